/*
 * Callback carrying two flags about whether ball and entry counts are at their minimum.
 */
package com.ixdaren.android.fragment.lotto_hub.marked_entry_fragment;

public interface TableChangeActionListener {
    void onChange(boolean ballsNumberMinimum, boolean entriesNumberMinimum);
}
