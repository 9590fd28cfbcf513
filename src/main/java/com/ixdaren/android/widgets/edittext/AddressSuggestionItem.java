package com.ixdaren.android.widgets.edittext;

/**
 * Mimic the structure of QASItem
 * A plain entity to represent an Address item.
 */

public class AddressSuggestionItem {
    // Empty item.  moniker = empty-id, address = ''
    public static final String EMPTY_ID = "empty-id";
    /**
     * Moniker of the hint row that ends every suggestion list; it tells that row apart from real
     * matches.
     */
    public static final String HINT_ID = "hint-id";

    /**
     * Address text shown in the suggestion list
     */
    public final String address;

    /**
     * ItemMoniker of the matching QASItem
     */
    public final String moniker;

    public AddressSuggestionItem() {
        this(EMPTY_ID, "");
    }

    public AddressSuggestionItem(String moniker, String address) {
        this.address=address;
        this.moniker=moniker;
    }

    /**
     * The address is the item's text form, and it is what the list shows.
     */
    @Override
    public String toString() {
        return address;
    }
}
