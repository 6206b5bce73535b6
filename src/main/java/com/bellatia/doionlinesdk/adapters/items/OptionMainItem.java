/*
 * Holds plain data for one main list row, read by OptionMainAdapter: a drawable resource id and a
 * title.
 */
package com.bellatia.doionlinesdk.adapters.items;

/**
 * One row of the main list: an icon and its title.
 */
public class OptionMainItem {
    public int iconResId;
    public String title;

    public OptionMainItem(int iconResId, String title) {
        this.iconResId = iconResId;
        this.title = title;
    }
}
