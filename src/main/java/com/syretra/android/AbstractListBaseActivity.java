/*
 * Binds a subclass-supplied data object to a ListView, choosing plain or expandable behaviour at
 * runtime from whether the view found by id is an ExpandableListView. onCreate sets the layout and
 * wires a click listener that works out the clicked item and whether it is the last one, then
 * calls onListItemClick. setupListDataSource converts dataObject into lists. It creates the
 * matching inner adapter on the first call and afterwards swaps in the new data and notifies. Both
 * adapters build a row through inflateChildView only for a new view, keep a per-view cache map
 * filled by addViewMappingCache, and call populateChildView on every bind.
 */
package com.syretra.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base activity for a plain or expandable list view, with subclasses supplying the
 * layouts, the data and the row views.
 *
 * @param <T>
 *     The class you intend to use as the data container.
 * @param <I>
 *     The type of a single list item.
 */
public abstract class AbstractListBaseActivity<T, I> extends SimpleListBaseActivity {

    protected volatile boolean isCurrentlyRefreshing = false;

    /**
     * Source data, converted again by getDataArrayFromData on each setupListDataSource call.
     */
    protected T dataObject;

    /**
     * Holds either inner adapter and is cast to match the list type. It is null until
     * setupListDataSource first runs.
     */
    protected Object adapter;

    @Override
    public void Update() {}


    /**
     * Set dataObject before calling, since this rebinds from whatever it currently holds.
     */
    protected void updateListAndRefreshUsingExistingData() {
        setupListDataSource();
    }


    /**
     * getDataArrayFromData returns a raw list, so for an expandable list the subclass must return
     * one list per group, or the casts fail when the lists are used.
     */
    protected void setupListDataSource() {
        ListView list = (ListView) findViewById(getListViewLayoutID());

        if(list instanceof ExpandableListView) {
            // getGroupHeaders returns null unless overridden, which gives the expandable adapter
            // zero groups.
            ArrayList<ArrayList<I>> data = getDataArrayFromData(dataObject);

            if( adapter == null ) {
                adapter = new AbstractExpandableListBaseAdapter(this, getGroupHeaders(data), data);
                ((ExpandableListView)list).setAdapter((AbstractExpandableListBaseAdapter) adapter);
                ((AbstractExpandableListBaseAdapter) adapter).notifyDataSetChanged();
            } else {
                ((AbstractExpandableListBaseAdapter)adapter).UpdateData(getGroupHeaders(data), data);
                ((AbstractExpandableListBaseAdapter)adapter).notifyDataSetChanged();
            }
        } else {
            ArrayList<I> data = getDataArrayFromData(dataObject);

            if( adapter == null ) {
                // The -1 resource id is never used to build rows, because getView is overridden.
                adapter = new AbstractListBaseAdapter(this, -1, data);
                list.setAdapter((AbstractListBaseAdapter)adapter);
            } else {
                ((AbstractListBaseAdapter)adapter).UpdateData(data);
                ((AbstractListBaseAdapter)adapter).notifyDataSetChanged();
            }
        }
    }

    /**
     * Called once per newly inflated view, so the subclass can store the child views it needs in
     * the map instead of looking them up on every bind.
     */
    protected abstract void addViewMappingCache(HashMap<Integer, View> outViewMappingCacheMap, View view);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before the findViewById below, or the list is not found. The
        // listener type chosen here is fixed for the activity's life.
        super.onCreate(savedInstanceState);

        setContentView(getActivityLayoutID());
        onLayoutActivityInitialised();

        final ListView list = (ListView) this.findViewById(getListViewLayoutID());

        if(list instanceof ExpandableListView) {
            final AbstractListBaseActivity<T, I> thisActivity = this;

            ((ExpandableListView)list).setOnChildClickListener(new ExpandableListView.OnChildClickListener(){
                @Override
                public boolean onChildClick(ExpandableListView parent,
                                            View view, int groupPosition, int childPosition, long id) {
                    // Reads the adapter field at click time, because it stays null until
                    // setupListDataSource runs.
                    AbstractExpandableListBaseAdapter adapter = (AbstractExpandableListBaseAdapter) AbstractListBaseActivity.this.adapter;
                    I rValue = null;
                    // A position past the group's data gives a null item.
                    if(childPosition < adapter.dataModel.get(groupPosition).size()) {
                        rValue = adapter.dataModel.get(groupPosition).get(childPosition);
                    }
                    boolean isLastItem;
                    // Only the last child of the last group counts as last. With 3 headers and 4
                    // children in group 2, childPosition 3 gives 3 >= 3, so it is true.
                    boolean isLastGroup = groupPosition == adapter.groupHeaders.size() - 1;
                    if(isLastGroup) {
                        isLastItem = childPosition >= adapter.dataModel.get(groupPosition).size() - 1;
                    } else {
                        isLastItem = false;
                    }
                    thisActivity.onListItemClick(parent, view, groupPosition, childPosition, id, rValue, isLastItem);
                    // Returning true marks the click as handled.
                    return true;
                }
            });
        } else {
            final AbstractListBaseActivity<T, I> thisActivity = this;

            InstrumentationCallbacks.setOnItemClickListenerCalled(list, new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AbstractListBaseAdapter adapter = (AbstractListBaseAdapter) list.getAdapter();
                    I rValue = null;
                    if(position < adapter.dataModel.size()) {
                        rValue = adapter.dataModel.get(position);
                    }
                    // With 5 items, position 4 gives 4 <= 4, so it is the last item. A plain list
                    // always reports group position 0.
                    boolean isLastItem = (adapter.dataModel.size() - 1) <= position;
                    thisActivity.onListItemClick(list, view, 0, position, id, rValue, isLastItem);
                }
            });

        }
    }


    /**
     * Expandable subclasses override this to give one header per group; the default null means no
     * groups.
     */
    protected ArrayList<String> getGroupHeaders(ArrayList<ArrayList<I>> data) {
        return null;
    }

    /**
     * Expandable subclasses must override this, because getGroupView returns its result as the
     * group row.
     */
    protected View configureGroupView(View convertView, int groupPosition, boolean isExpanded,
                                      String groupModel, ArrayList<I> childDataModel) {return null;}

    /**
     * Called only when no recycled view is available; item may be null for positions past the
     * data.
     */
    protected abstract View inflateChildView(boolean isTheLastItem, boolean isEvenIndexedItem, int position,
                                             int expandableListGroupPosition, I itemModel);

    /**
     * Called on every bind, for new and recycled views, with the cache map taken from the view's
     * tag.
     */
    protected abstract void populateChildView(boolean isTheLastItem, boolean isEvenIndexedItem, int position,
                                              int expandableListGroupPosition, I itemModel, View view,
                                              HashMap<Integer, View> viewMappingCacheObject);

    /**
     * Returns the items of a plain list, or one list of items per group for an expandable list.
     */
    protected abstract ArrayList getDataArrayFromData(T tData);

    protected abstract int getActivityLayoutID();
    protected abstract int getListViewLayoutID();
    protected abstract void onListItemClick(ListView listView, View clickedView, int expandableListGroupPosition, int position, long id, I item, boolean isTheLastItem);

//==============================================================================
//  Custom Adapter
//==============================================================================

    protected class AbstractExpandableListBaseAdapter extends BaseExpandableListAdapter {

        /**
         * Package-visible so the activity's click listener can read items directly.
         */
        ArrayList<ArrayList<I>> dataModel;
        /**
         * Group count comes from this list, not from dataModel.
         */
        private ArrayList<String> groupHeaders;
        private Activity activity;

        public AbstractExpandableListBaseAdapter(Activity activity, ArrayList<String> groupHeaders, ArrayList<ArrayList<I>> dataModel) {
            this.activity = activity;
            this.groupHeaders = groupHeaders;
            this.dataModel = dataModel;
        }

        /**
         * Does not notify; setupListDataSource calls notifyDataSetChanged afterwards.
         */
        public void UpdateData(ArrayList<String> groupHeaders, ArrayList<ArrayList<I>> dataModel){
            this.groupHeaders = groupHeaders;
            this.dataModel = dataModel;
        }

        /**
         * Appends in place without notifying; groupPos must name an existing group.
         */
        public void addItem(I child, int groupPos){
            if(null != dataModel){
                ArrayList<ArrayList<I>> data = dataModel;
                data.get(groupPos).add(child);
            }
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return dataModel.get(groupPosition).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are positions within the group, yet hasStableIds reports true.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            I child = (childPosition >= dataModel.get(groupPosition).size()) ? null
                    : (I) getChild(groupPosition, childPosition);
            boolean isLastGroupItem = groupPosition == dataModel.size() - 1;
            // only the last child of the last group counts as the last item
            isLastChild = isLastChild && isLastGroupItem;

            // Parity restarts at 0 in each group.
            boolean isEvenIndexedItem = (childPosition % 2 == 0);
            View view;

            // reuse views
            if (convertView == null) {

                // A new map is tagged on each new view so that a recycled convertView carries its
                // own cache back into populateChildView.
                HashMap<Integer, View> viewMappingCache = new HashMap<>();

                view = inflateChildView(isLastChild, isEvenIndexedItem, childPosition, groupPosition, child);

                view.setTag(viewMappingCache);

                addViewMappingCache(viewMappingCache, view);
                populateChildView(isLastChild, isEvenIndexedItem, childPosition, groupPosition, child, view, viewMappingCache);
            } else {
                view = convertView;

                @SuppressWarnings({ "unchecked" })
                HashMap<Integer, View> viewMappingCache = (HashMap<Integer, View>) convertView.getTag();
                populateChildView(isLastChild, isEvenIndexedItem, childPosition, groupPosition, child, view, viewMappingCache);
            }

            return view;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // No data means no children; the log below records every call.
            if(dataModel == null) return 0;

            Log.i("RefreshableListBaseActivity", "getChildrenCount(" + groupPosition + ") = " + dataModel.get(groupPosition).size());

            // Both branches return the same group size.
            boolean isLastGroup = groupHeaders.size() - 1 == groupPosition;
            if(isLastGroup) {
                return dataModel.get(groupPosition).size();
            }
            return dataModel.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupHeaders.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groupHeaders != null ? groupHeaders.size() : 0;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            String groupModel = (String) getGroup(groupPosition);

            // Passes the group's child list along with the header string.
            return configureGroupView(convertView, groupPosition, isExpanded, groupModel, dataModel.get(groupPosition));
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public boolean areAllItemsEnabled()
        {
            return true;
        }
    }

    protected class AbstractListBaseAdapter extends ArrayAdapter<I> {

        /**
         * Rows and count come from this list, not from the list given to ArrayAdapter.
         */
        ArrayList<I> dataModel;

        public AbstractListBaseAdapter(Context content, int textViewResourceId, ArrayList<I> dataModel) {
            // ArrayAdapter gets the same list at first, but getView and getCount read dataModel.
            super(content, textViewResourceId, dataModel);
            this.dataModel = dataModel;
        }

        /**
         * Replaces the list without notifying; setupListDataSource notifies afterwards.
         */
        public void UpdateData(ArrayList<I> dataModel){
            this.dataModel = dataModel;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            I item = (position >= dataModel.size()) ? null
                    : dataModel.get(position);
            boolean isEvenIndexedItem = (position % 2 == 0);
            // Uses getCount, so with 5 items position 4 is the last.
            boolean isTheLastItem = position >= getCount() - 1;
            View view;

            // reuse views
            if (convertView == null) {

                HashMap<Integer, View> viewMappingCache = new HashMap<>();

                view = inflateChildView(isTheLastItem, isEvenIndexedItem, position, 0, item);

                view.setTag(viewMappingCache);

                addViewMappingCache(viewMappingCache, view);
                populateChildView(isTheLastItem, isEvenIndexedItem, position, 0, item, view, viewMappingCache);
            } else {
                view = convertView;
                @SuppressWarnings({ "unchecked" })
                HashMap<Integer, View> viewMappingCache = (HashMap<Integer, View>) convertView.getTag();
                populateChildView(isTheLastItem, isEvenIndexedItem, position, 0, item, view, viewMappingCache);
            }

            return view;
        }

        @Override
        public int getCount() {
            // A null list shows as an empty list.
            return dataModel == null ? 0 : dataModel.size();
        }
    }
}
