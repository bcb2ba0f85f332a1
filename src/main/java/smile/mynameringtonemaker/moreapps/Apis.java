/*
 * Public static settings for the more-apps code: the service host, app id, device id and API key,
 * plus an app list that is kept for the life of the process.
 */
package smile.mynameringtonemaker.moreapps;

import java.util.ArrayList;

public class Apis {

    public static  String Host="http://apps-service.example/diversity/service/app_link/";

    public static String GLOB_ID="YOUR_APP_ID";
    public static String DEVICE_ID="";
    public static String APIKEY="YOUR_API_KEY";

    public static  ArrayList<MoreHolder> apps_list=new ArrayList<>();

    public static String PRIVACY_POLICY = "";
    public static String MORE_APPS = "";
}
