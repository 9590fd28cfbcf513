package com.ixdaren.android.view.flexible_adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IExpandable;
import eu.davidea.flexibleadapter.items.IHeader;
import eu.davidea.viewholders.ExpandableViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Header cell in a FlexibleAdapter list that owns its sub items and can be expanded or collapsed.
 */
public abstract class AbstractHeaderCell<VH extends ExpandableViewHolder> extends AbstractListCell<VH, AbstractHeaderCell,
        AbstractListAdapter.OnClickListener> implements  IExpandable<VH, AbstractListCell>, IHeader<VH>{

    private List<AbstractListCell> mSubItems;

    public AbstractHeaderCell(String id){
        super(id);
    }

    @Override
    public int getLayoutRes() {
        return getHeaderLayoutRes();
    }

    @Override
    public VH createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        return createHeaderViewHolder(adapter, inflater, parent);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, VH holder, int position, List payloads) {
        bindHeaderViewHolder(adapter, holder, position, payloads);
    }

    @Override
    public List<AbstractListCell> getSubItems() {
        // When no sub items exist a new empty list is returned, so adding to that result is lost;
        // use addSubItem.
        return (mSubItems == null) ? new ArrayList<>() : mSubItems;
    }

    @Override
    public String toString() {
        return "ExpandableHeaderItem[//SubItems" + mSubItems + "]";
    }

    /**
     * {@inheritDoc}
     *
     * @return {@code 0}, there's no expansion in this case.
     */
    @Override
    public int getExpansionLevel() {
        // Headers sit at the top level, so their expansion level is always 0.
        return 0;
    }

    public final boolean hasSubItems() {
        return mSubItems != null && mSubItems.size() > 0;
    }

    /**
     * Removes the specified element from this header's subitem list.
     *
     * @param subItem the subItem to remove
     * @return {@code true} if this header's subitem list contained the specified
     * element
     */
    public boolean removeSubItem(AbstractListCell subItem){
        // Sub items match by id (see AbstractListCell.equals), so this removes the first sub item
        // with the same id.
        return subItem != null && mSubItems != null && mSubItems.remove(subItem);
    }

    /**
     * Removes the element at the specified position from this header's subitem list, if it's already created and if the specified index is valid.
     *
     * @param position the index of the subItem to remove
     * @return {@code true} if the sub item has been removed, {@code false} otherwise.
     */
    public boolean removeSubItem(int position){
        if (mSubItems != null && position >= 0 && position < mSubItems.size()) {
            mSubItems.remove(position);
            return true;
        }

        return false;
    }

    /**
     * Appends the specified element to the end of this header's subitem list,
     * if it's already created otherwise it will create the sub item list if it's not already created.
     *
     * @param subItem the subItem to add
     */
    public void addSubItem(AbstractListCell subItem) {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        mSubItems.add(subItem);
        // Links the sub item back to this header, so getHeader() on the sub item returns it.
        subItem.setHeader(this);
    }

    /**
     * Inserts the specified element at the specified position of this header's subitem list, if it's already created and if the specified index is valid,
     * otherwise appends it to the end.
     *
     * @param position the index to insert at
     * @param subItem  the subItem to add
     */
    public void addSubItem(int position, AbstractListCell subItem) {
        // A position equal to the size or out of range falls back to appending.
        if ((mSubItems != null && position >= 0 && position < mSubItems.size())) {
            mSubItems.add(position, subItem);
            subItem.setHeader(this);
        }else{
            addSubItem(subItem);
        }
    }

    protected abstract int getHeaderLayoutRes();
    protected abstract VH createHeaderViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent);
    protected abstract void bindHeaderViewHolder(FlexibleAdapter adapter, VH holder, int position, List payloads);
}
