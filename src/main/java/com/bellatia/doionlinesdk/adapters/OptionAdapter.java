/*
 * Builds the drawer rows. Each call inflates ui_list_item_option and shows either its title layout
 * or its item layout. It then sets the switch check box, the group edge lines and the selected
 * state from the OptionItem. No row view is reused, so every bind starts from the layout's
 * defaults.
 */
package com.bellatia.doionlinesdk.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bellatia.doionlinesdk.R;
import com.bellatia.doionlinesdk.adapters.items.OptionItem;

/**
 * Drawer rows from ui_list_item_option: a heading shows only its title, an option its title and,
 * when it is a switch, a check box holding the switch's value.
 */
public class OptionAdapter extends ArrayAdapter<OptionItem> {

    public OptionAdapter(Activity activity) {
        super(activity, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.ui_list_item_option, parent, false);
        OptionItem item = getItem(position);
        TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        TextView tvItem = (TextView) v.findViewById(R.id.tvItem);
        CheckBox cbItem = (CheckBox) v.findViewById(R.id.cbItem);

        // The title is written into both layouts, but only one of them is visible in any row.
        v.findViewById(R.id.layoutTitle).setVisibility(item.isHeading ? View.VISIBLE : View.GONE);
        v.findViewById(R.id.layoutItem).setVisibility(item.isHeading ? View.GONE : View.VISIBLE);
        tvTitle.setText(item.title);
        tvItem.setText(item.title);
        cbItem.setVisibility(item.isSwitch ? View.VISIBLE : View.GONE);
        // The value is set even when the box is hidden, where it has no visible effect.
        cbItem.setChecked(item.switchValue);
        // vTop shows on a group's first row and vBottom2 on its last, so a single row that is both
        // shows both lines.
        v.findViewById(R.id.vTop).setVisibility(item.isFirst ? View.VISIBLE : View.GONE);
        v.findViewById(R.id.vBottom2).setVisibility(item.isLast ? View.VISIBLE : View.GONE);
        v.setSelected(item.isSelected);
        return v;
    }
}
