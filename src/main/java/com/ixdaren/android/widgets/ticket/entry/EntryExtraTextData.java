/*
 * Holds the resource ids for the boxed label under a ticket entry: an icon, a bold text, an
 * optional normal text (0 when absent) and the style the view uses to pick the box.
 */
package com.ixdaren.android.widgets.ticket.entry;

public class EntryExtraTextData {
    public final int iconResId;
    public final int boldTextResId;
    public final int normalTextResId;
    public final int styleResId;

    public EntryExtraTextData(int iconResId, int boldTextResId, int normalTextResId, int styleResId) {
        this.iconResId = iconResId;
        this.boldTextResId = boldTextResId;
        this.normalTextResId = normalTextResId;
        this.styleResId = styleResId;
    }
}
