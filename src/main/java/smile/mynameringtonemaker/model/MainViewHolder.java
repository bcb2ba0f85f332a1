/*
 * Looks up the views of one language row once, when the holder is created: the label, the set
 * button, the background layout and a check box. The adapter can then fill and restyle them on
 * each bind without searching the row layout again.
 */
package smile.mynameringtonemaker.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import smile.mynameringtonemaker.R;

public class MainViewHolder extends RecyclerView.ViewHolder {

    TextView txt_language;
    ImageButton img_set;
    CheckBox checkb;

    LinearLayout ll_background;


    public MainViewHolder(View viewItem, int viewType) {
        super(viewItem);
        txt_language = (TextView) viewItem.findViewById(R.id.txt_language);
        img_set = (ImageButton) viewItem.findViewById(R.id.img_set);
        ll_background = (LinearLayout) viewItem.findViewById(R.id.ll_background);
        checkb = (CheckBox) viewItem.findViewById(R.id.checkb);

    }
}
