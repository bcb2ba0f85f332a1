/*
 * Shows a list of languages in a RecyclerView and checks the row whose position matches the
 * integer saved under "Key" in HomeActivity's shared preferences. Tapping a row's button saves
 * that position and the row's code under "lng", then closes the hosting screen. Those preferences
 * are the only state shared with the rest of the app.
 */
package smile.mynameringtonemaker.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import smile.mynameringtonemaker.HomeActivity;
import smile.mynameringtonemaker.R;

public class LanguageRecycleAdapter extends RecyclerView.Adapter<MainViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    ArrayList<LanguageData> lngList = new ArrayList<>();


    public LanguageRecycleAdapter(Context context, ArrayList<LanguageData> languageDataList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Copies the entries into the adapter's own list, so adding to or removing from the
        // caller's list later does not change what is shown.
        this.lngList.addAll(languageDataList);
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_lng, parent, false);
        return new MainViewHolder(view, viewType);
    }

    @Override
    public int getItemCount() {
        return lngList.size();
    }

    @Override
    public void onBindViewHolder(final MainViewHolder holder, final int position) {

        // Alternates row backgrounds: even positions (0, 2, ...) get the first drawable and odd
        // positions get the second.
        if (position % 2 == 0) {
            holder.ll_background.setBackgroundResource(R.drawable.list_patti_1);
        } else {
            holder.ll_background.setBackgroundResource(R.drawable.list_patti_2);
        }

        Log.e("", "Key Change" + HomeActivity.shareprefkey.getInt("Key", 0));
         // If nothing has been saved yet, getInt returns 0, so the first row shows as checked.
         if(position==HomeActivity.shareprefkey.getInt("Key", 0)){
             holder.img_set.setBackgroundResource(R.drawable.rsz_checkbox_fill);
         }
         else
         {
             holder.img_set.setBackgroundResource(R.drawable.rsz_checkbox_unfill);
         }

        holder.txt_language.setText(lngList.get(position).getLanguageName());

        holder.img_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("", "lag code" + lngList.get(position).getLanguageCode());
                SharedPreferences.Editor editor = HomeActivity.shareprefkey.edit();
                // The saved position draws the check mark, and commit writes both values before
                // the screen closes.
                editor.putInt("Key", position);
                editor.putString("lng", lngList.get(position).getLanguageCode());
                editor.commit();
                // The cast on the next line requires the adapter's context to be an Activity.
                notifyDataSetChanged();
                ((Activity) context).finish();

            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        super.onAttachedToRecyclerView(recyclerView);
    }


}
