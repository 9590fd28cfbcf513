/*
 * Base FlexibleAdapter item whose identity is its id string: equals and hashCode use only id, so
 * cells with equal ids count as the same item. It also holds the header it sits under, set by
 * AbstractHeaderCell.addSubItem, and the click listener that AbstractListAdapter hands down on
 * updateDataSet.
 */
package com.ixdaren.android.view.flexible_adapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.ISectionable;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.io.Serializable;

public abstract class AbstractListCell<VH extends FlexibleViewHolder, HEADER extends AbstractHeaderCell,
        E extends AbstractListAdapter.OnClickListener> extends AbstractFlexibleItem<VH> implements Serializable,
        ISectionable<VH, HEADER>{

    protected E onClickListener;

    private final String id;

    protected HEADER header;

    /**
     * The id must be non-null, because equals and hashCode call methods on it.
     */
    public AbstractListCell(String id) {
        super();
        this.id = id;
    }

    @Override
    public HEADER getHeader() {
        return header;
    }

    @Override
    public void setHeader(HEADER header) {
        this.header = header;
    }

    @Override
    public boolean equals(Object obj) {
        // Any AbstractListCell subclass can compare equal, as only id is checked.
        if (obj instanceof AbstractListCell) {
            AbstractListCell inItem = (AbstractListCell) obj;
            return this.id.equals(inItem.id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    public String getId(){
        return  id;
    }

    public void setOnClickListener(E onClickListener){
        this.onClickListener = onClickListener;
    }
}
