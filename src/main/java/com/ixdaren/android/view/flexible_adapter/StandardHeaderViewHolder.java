/*
 * Concrete ExpandableViewHolder for header cells that adds nothing; its constructors pass the
 * view, adapter and optional sticky-header flag to the library.
 */
package com.ixdaren.android.view.flexible_adapter;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.ExpandableViewHolder;

public class StandardHeaderViewHolder extends ExpandableViewHolder {

    public StandardHeaderViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
    }

    public StandardHeaderViewHolder(View view, FlexibleAdapter adapter, boolean stickyHeader) {
        super(view, adapter, stickyHeader);
    }
}
