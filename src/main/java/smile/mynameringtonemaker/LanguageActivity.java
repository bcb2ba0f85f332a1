/*
 * Language picker that shows eight languages in a vertical RecyclerView, one row per language,
 * each built from a display name, a locale code and a selected flag. add_language_data rebuilds
 * three static parallel lists and a static LanguageData list from them. It must run before the
 * adapter is created in onCreate, because the adapter receives that list. Each call resets every
 * selected flag to false.
 */
package smile.mynameringtonemaker;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import smile.mynameringtonemaker.model.LanguageData;
import smile.mynameringtonemaker.model.LanguageRecycleAdapter;

public class LanguageActivity extends Activity {

   public static SharedPreferences shareprefkey;
    /**
     * The three lists are parallel: index i describes the same language in each, e.g. index 2 is
     * Germany with de_DE and false.
     */
    public static ArrayList<String> lng = new ArrayList<String>();
    public static ArrayList<String> lng_code = new ArrayList<String>();
    public static ArrayList<Boolean> lng_set = new ArrayList<Boolean>();

    RecyclerView myRecycleView;
    static LanguageRecycleAdapter mAdapter;
    ImageView ivBack;
    public static ArrayList<LanguageData> lngDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_language);

        ivBack = (ImageView) findViewById(R.id.ivBack);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        myRecycleView = (RecyclerView)findViewById(R.id.recycler_view1);
        myRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // Must come before the adapter is constructed, since lngDataList is only assigned inside
        // this call.
        add_language_data();

        mAdapter = new LanguageRecycleAdapter(this, lngDataList);
        myRecycleView.setAdapter(mAdapter);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    /**
     * Clearing each list first stops repeated calls from appending duplicates. lngDataList is
     * replaced with a new list rather than cleared, so an adapter built earlier keeps its old
     * list.
     */
    public static void add_language_data() {

        lng.clear();
        lng.add("US");
        lng.add("CANADA_FRENCH");
        lng.add("Germany");
        lng.add("Japanese");
        lng.add("Korean ");
        lng.add("Polish");
        lng.add("Spanish ");
        lng.add("Swedish");

        lng_code.clear();
        lng_code.add("en_US");
        lng_code.add("fr_CA");
        lng_code.add("de_DE");
        lng_code.add("ja_JP");
        lng_code.add("ko_KR");
        lng_code.add("pl_PL");
        lng_code.add("es_ES");
        lng_code.add("sv_SE");

        lng_set.clear();
        // Adds one false flag per name, so lng_set matches lng in size and no language starts
        // selected.
        for(int i=0; i<lng.size(); i++){

            lng_set.add(false);
        }

        lngDataList = new ArrayList<>();
        // The loop is bounded by lng's size and reads lng_set and lng_code at the same index, so
        // all three must hold the same number of entries.
        for (int i = 0; i < lng.size(); i++) {
            lngDataList.add(new LanguageData(lng.get(i),lng_set.get(i),lng_code.get(i)));
        }
    }



}
