/*
 * Holds plain data for one drawer row, read by OptionAdapter; every field is public and mutable.
 */
package com.bellatia.doionlinesdk.adapters.items;

/**
 * One row of the drawer: a heading, or an option that may show a switch. isFirst and isLast draw
 * the lines that open and close a group.
 */
public class OptionItem {
    public String title;
    public boolean isHeading;
    public boolean isSelected;
    public boolean isSwitch;
    /**
     * This value is shown only when isSwitch is true.
     */
    public boolean switchValue;
    public boolean isFirst;
    public boolean isLast;

    /**
     * All six flags are boolean and set by position, so arguments must follow this exact order.
     */
    public OptionItem(String title, boolean isHeading, boolean isSelected, boolean isSwitch, boolean switchValue,
                      boolean isFirst, boolean isLast) {
        this.title = title;
        this.isHeading = isHeading;
        this.isSelected = isSelected;
        this.isSwitch = isSwitch;
        this.switchValue = switchValue;
        this.isFirst = isFirst;
        this.isLast = isLast;
    }
}
