/*
 * Home screen that makes sure a NameRingtone folder exists on external storage, opens the private
 * MyPrefs preferences into a static field and sends three buttons to the language,
 * ringtone-creation and saved-ringtone screens. An interstitial ad is built and loaded in
 * onCreate. It is shown only from the language button, and only if it has already loaded. Each
 * time it closes it is loaded again, so a fresh ad can be ready for the next tap.
 */
package smile.mynameringtonemaker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class HomeActivity extends Activity {

    Button btn_lng,btn_create,btn_my_ringtone;
    /**
     * Static so other classes can reach the same preferences through the class; it is assigned in
     * onCreate, so it holds nothing before this screen has been created.
     */
    public static SharedPreferences shareprefkey;
    ImageView ivBack;
    File ringtoneDirectory;

    /*Add Ads*/
    InterstitialAd mInterstitialAdMob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_home);

        // The field must be assigned before loadAdmobAd runs, because that method calls loadAd on
        // it directly.
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();


        // Runs on every creation of this screen; the exists check inside makes repeated calls
        // harmless.
        CreateDirectory();

        shareprefkey = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        btn_lng = (Button)findViewById(R.id.btn_lng);
        btn_create = (Button)findViewById(R.id.btn_create);
        btn_my_ringtone = (Button)findViewById(R.id.btn_my_ringtone);

        btn_lng.setOnClickListener(new LanguageOpenClickListener());
        btn_create.setOnClickListener(new CreateRingtoneClickListener());
        btn_my_ringtone.setOnClickListener(new MyRingtoneOpenClickListener());

        ivBack = (ImageView) findViewById(R.id.ivBack);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }
    private InterstitialAd createAdmobFullAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdClosed() {
                // Requesting a new ad after each close means a later tap on the language button
                // can show another one instead of finding nothing loaded.
                loadAdmobAd();
            }
        });

        return interstitialAd;
    }

    private void loadAdmobAd() {
        AdRequest interstitialMobRequest = new AdRequest.Builder().build();
        mInterstitialAdMob.loadAd(interstitialMobRequest);
    }

    private void ShowGoogleInterstitial() {
        // When no ad has finished loading, the tap just opens the screen without showing anything.
        // The null check covers a call made before onCreate set the field.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }



    class LanguageOpenClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            startActivity(new Intent(HomeActivity.this,LanguageActivity.class));
            // This is the only listener here that shows an interstitial; the create and
            // my-ringtone buttons only start their screens.
            ShowGoogleInterstitial();
        }
    }

    class CreateRingtoneClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {

            startActivity(new Intent(HomeActivity.this,CreateRingtone.class));

        }
    }

    class MyRingtoneOpenClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {

            startActivity(new Intent(HomeActivity.this,MyRingtoneList.class));

        }
    }

    /*Create folder in Sd Card*/
    private void CreateDirectory() {

        // The folder is the external storage root plus /NameRingtone, and mkdirs also creates any
        // missing parent folders.
        ringtoneDirectory = new File(Environment.getExternalStorageDirectory() + "/NameRingtone");

        if (!ringtoneDirectory.exists()) {
            ringtoneDirectory.mkdirs();
        }
    }
}
