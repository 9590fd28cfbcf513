package com.ixdaren.android.view.flexible_adapter;

import com.ixdaren.android.utility.JavaUtil;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

/**
 * Base adapter that copies each new data list and applies the shared click listener to every cell
 * before handing it to FlexibleAdapter.
 */
public abstract class AbstractListAdapter<T extends AbstractListCell, E extends AbstractListAdapter.OnClickListener> extends FlexibleAdapter<T> {

    private E onClickListener;

    public AbstractListAdapter(List<T> data) {
        super(data);
    }

    public AbstractListAdapter(List<T> data, Object listeners) {
        super(data, listeners);
    }

    public AbstractListAdapter(List<T> data, Object listeners, boolean stableIds) {
        super(data, listeners, stableIds);
    }

    /**
     * stop pass by reference when updating adapter {@link FlexibleAdapter} data list
     * @param data copy by value
     */
    @Override
    public void updateDataSet(List<T> data) {
        // Runs on the caller's cells before the copy. The copy is shallow, so the adapter holds
        // those same cell objects with the listener set.
        addOnclickListener(data);
        // The adapter keeps its own list, so later changes to the caller's list do not change the
        // adapter's list. The cells themselves are shared.
        super.updateDataSet(JavaUtil.shallowCopy(data));
    }

    /**
     * stop pass by reference when updating adapter {@link FlexibleAdapter} data list
     * @param data copy by value
     */
    @Override
    public void updateDataSet(List<T> data, boolean animate) {
        addOnclickListener(data);
        super.updateDataSet(JavaUtil.shallowCopy(data), animate);
    }

    /**
     * assign the on click listener to every cell, including the sub items of headers
     */
    private void addOnclickListener(List list){

        // With no listener set, cells keep whatever listener they already had. Call
        // setOnclickListener before updateDataSet for it to take effect.
        if(onClickListener != null && JavaUtil.isValidList(list)){

            for (T abstractListCell : (List<T>) list) {

                abstractListCell.setOnClickListener(onClickListener);

                if(abstractListCell instanceof AbstractHeaderCell){

                    AbstractHeaderCell headerCell = (AbstractHeaderCell) abstractListCell;

                    // Recursive, so headers nested inside sub items also pass the listener down.
                    addOnclickListener(headerCell.getSubItems());
                }
            }
        }
    }

    /**
     * Convenience method for std set up
     */
    public void standardSetup(boolean stickyHeaders){
        // Expects the adapter to already hold its items; headers present at that point are
        // expanded.
        expandItemsAtStartUp()
                // don't auto collapse other menus on expand
                .setAutoCollapseOnExpand(false)
                // automatically scroll to menu on expand
                .setAutoScrollOnExpand(true)
                // no limit on animated items
                .setAnimateToLimit(Integer.MAX_VALUE)
                // don't notify moves of filtered items
                .setNotifyMoveOfFilteredItems(false)
                // Unfiltered items are notified
                .setNotifyChangeOfUnfilteredItems(true)
                // Set stickyHeaders to true to have Scroll Headers
                .setStickyHeaders(stickyHeaders)
                // Display stickyHeaders on startup
                .setDisplayHeadersAtStartUp(true)
                // animate on reverse scrolling
                .setAnimationOnReverseScrolling(true);
    }

    public interface OnClickListener{}

    public void setOnclickListener(E onClickListener){
        this.onClickListener = onClickListener;
    }
}
