/*
 * Builds the main option list; for each row it inflates ui_list_option_main and sets the icon from
 * the item's resource id and the title text.
 */
package com.bellatia.doionlinesdk.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellatia.doionlinesdk.R;
import com.bellatia.doionlinesdk.adapters.items.OptionMainItem;

/**
 * Main list rows from ui_list_option_main: icon and title.
 */
public class OptionMainAdapter extends ArrayAdapter<OptionMainItem> {

    /**
     * The resource id 0 is passed because getView inflates its own layout.
     */
    public OptionMainAdapter(Activity activity) {
        super(activity, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.ui_list_option_main, parent, false);
        OptionMainItem item = getItem(position);
        ((ImageView) v.findViewById(R.id.ivItem)).setImageResource(item.iconResId);
        ((TextView) v.findViewById(R.id.tvItem)).setText(item.title);
        return v;
    }
}
