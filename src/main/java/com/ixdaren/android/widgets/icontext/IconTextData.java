/*
 * Immutable pair of a text value and the drawable resource id used as its left background.
 */
package com.ixdaren.android.widgets.icontext;

public class IconTextData {
    public final String value;
    public final int leftBgResId;

    public IconTextData(int leftBgResId, String value) {
        this.value = value;
        this.leftBgResId = leftBgResId;
    }
}
