package com.syretra.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;

import com.ixdaren.api.json.JSONObjBase;
import com.syretra.android.common.Common;

/**
 * Base for list screens that load data through makeRequestTask and, while resumed, refresh it
 * again updateEveryPeriod ms after each completed refresh.
 */
public abstract class RefreshableListBaseActivity<T extends JSONObjBase, I> extends AbstractListBaseActivity<T, I> {

    /**
     * second in ms
     */
    public static final long SECOND = 1000;
    /**
     * minute in ms
     */
    public static final long MINUTE = SECOND * 60;
    public static final int OPTION_REFRESH = 300;
    protected BaseRequestTask<T> refreshTask;
    /** Should the data get refreshed automatically when coming back from sub-activity? **/
    protected boolean refreshOnReResume = false;
    /** Should the data list be replaced when the data gets updated? **/
    protected boolean replaceOnUpdate = true;
    /** Is this the initial creation of this activity? **/
    protected boolean isFirst = true;
    /** Is this the first data retrieval? **/
    protected boolean isFirstDataFetch = true;

    private MenuItem refreshItem;

    /**
     * schedule the refresh automatically every X ms. Set 0 or less to disable auto-refresh. Default is 5 minutes.
     **/
    protected long updateEveryPeriod = MINUTE * 5;
    /**
     * Period after which the progress dialog gets displayed. Default is 10 minutes.
     **/
    private long showDialogIfLongerThanPeriod = MINUTE * 10;
    /**
     * Try to refresh data after X ms after the phone woke up again from sleep. Default is 30 seconds.
     **/
    private long refreshAutomaticallyEveryPeriod = SECOND * 30;

    /**
     * Replaced in onResume and nulled in onPause, so a refresh that completes while paused
     * schedules nothing.
     */
    private Handler autoRefreshHandler = new Handler();
    private final Runnable autoUpdateDataThread = new Runnable() {
        public void run() {
            doRefreshTask();
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Drop the pending auto-refresh before nulling the handler; otherwise it would still fire
        // while paused.
        autoRefreshHandler.removeCallbacks(autoUpdateDataThread);
        autoRefreshHandler = null;
    }

    protected String noDataErrorMessage;

    protected void onRefreshCompleted(T obj) {
        // A period of 0 or less stops the chain. The default is 5 * 60 * 1000 = 300000 ms.
        if (updateEveryPeriod > 0 && autoRefreshHandler != null) {
            // re-schedule for next update
            autoRefreshHandler.removeCallbacks(autoUpdateDataThread);
            // Uptime does not advance during deep sleep, so a sleeping device stretches the wait.
            autoRefreshHandler.postAtTime(autoUpdateDataThread, SystemClock.uptimeMillis() + updateEveryPeriod);
        }

        setSupportProgressBarIndeterminateVisibility(Boolean.FALSE);

        toggleStopRefresh();
        isCurrentlyRefreshing = false;
        supportInvalidateOptionsMenu();

        if (obj != null) {
            // The first result always replaces the data, because no adapter exists yet, even when
            // replaceOnUpdate is false.
            if (adapter == null || replaceOnUpdate) {
                dataObject = obj;
                setupListDataSource();
            } else {
                updateListDataSource(obj);
            }
            dataLoadedSuccesfullyInList();
        } else if (noDataErrorMessage != null) {
            showErrorAlert(noDataErrorMessage);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.refreshmenuitem, menu);
        refreshItem = menu.findItem(R.id.buttonItemRefresh);

        // Invalidating the menu rebuilds refreshItem, so the spinner is restored from the flag.
        if (!isCurrentlyRefreshing) {
            toggleStopRefresh();
        } else {
            toggleStartRefresh();
        }

        return super.onCreateOptionsMenu(menu);
    }

    protected void dataLoadedSuccesfullyInList() {
    }

    /**
     * Clears the flag even before the menu exists.
     */
    private void toggleStopRefresh() {
        isCurrentlyRefreshing = false;
        if (refreshItem == null) {
            return;
        }
        final View actionView = refreshItem.getActionView();
        if (actionView != null) {
            // End animation
            actionView.clearAnimation();
            refreshItem.setActionView(null);
        }
    }

    private void toggleStartRefresh() {
        if (refreshItem == null) {
            return;
        }
        View action = getMenuProgressView(thisActivity);
        refreshItem.setActionView(action);
    }

    public static View getMenuProgressView(final Activity act) {
        LayoutInflater inflater = act.getLayoutInflater();
        View action = inflater.inflate(R.layout.progress_item_layout, null, false);
        return action;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        switch (item.getItemId()) {
        // The numeric option and the menu item both refresh. False is returned either way.
        case OPTION_REFRESH:
        case R.id.buttonItemRefresh:
            Update();
            return false;
        }

        return false;
    }

    /**
     * Creates the task to refresh this activities data
     * 
     * @return task to refresh the data on this page.
     */
    @SuppressWarnings("unchecked")
    protected abstract BaseRequestTask<T> makeRequestTask();

    protected void updateDataForAdapter(T next, BaseAdapter dataAdapter) {
    }

    protected void updateDataForExpandableAdapter(T next, BaseExpandableListAdapter dataAdapter) {
    }

    /**
     * Only these two adapter types are updated in place. Any other adapter keeps its old data.
     */
    protected void updateListDataSource(T next) {
        if (adapter instanceof BaseAdapter) {
            BaseAdapter adaptor = (BaseAdapter) adapter;
            updateDataForAdapter(next, adaptor);
            adaptor.notifyDataSetChanged();
        } else if (adapter instanceof BaseExpandableListAdapter) {
            BaseExpandableListAdapter adaptor = (BaseExpandableListAdapter) adapter;
            updateDataForExpandableAdapter(next, adaptor);
            adaptor.notifyDataSetChanged();
        }
    }

    @Override
    public void onReResume() {
        super.onReResume();
        // A refresh happens here only if the connectivity check passes.
        if (refreshOnReResume && Common.isInternetOn(this, true)) {
            Update();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.isInternetOn(this, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh handler is needed because onPause discarded the previous one. Later resumes
        // schedule the next auto-refresh one period ahead.
        autoRefreshHandler = new Handler();
        // Only the first resume loads automatically.
        if (isFirst) {
            Update();
            isFirst = false;
        } else if (updateEveryPeriod > 0) {
            autoRefreshHandler.postAtTime(autoUpdateDataThread, SystemClock.uptimeMillis() + updateEveryPeriod);
        }
    }

    /**
     * perform the refresh task
     */
    @SuppressWarnings("unchecked")
    protected void doRefreshTask() {
        // Prevents overlapping tasks. The flag is cleared only when a refresh completes.
        if (isCurrentlyRefreshing) {
            return;
        }
        // Returning here while offline schedules nothing, so auto-refresh stops until another
        // refresh completes.
        if (!Common.isInternetOn(this, true)) {
            return;
        }
        toggleStartRefresh();
        isCurrentlyRefreshing = true;
        // We show a progress dialog if there is no data in the list:
        boolean showDialog = (dataObject == null);
        setSupportProgressBarIndeterminateVisibility(true);
        supportInvalidateOptionsMenu();
        // A new task is made for every refresh.
        refreshTask = makeRequestTask();
        refreshTask.setShowDialog(showDialog);
        refreshTask.execute();
    }

    @Override
    public void Update() {
        doRefreshTask();
    }

    @Override
    public ActivityCategory getActivityCategory() {
        return ActivityCategory.NONE;
    }

    /**
     * schedule the refresh automatically every X ms. Set 0 or less to disable auto-refresh.
     * 
     * @return period in ms when the auto-refresh takes place. Default is 5 minutes.
     **/
    public long getUpdateEveryPeriod() {
        return updateEveryPeriod;
    }

    /**
     * Takes effect at the next completed refresh. A callback that is already scheduled still
     * fires.
     */
    public void setUpdateEveryPeriod(long updateEveryPeriod) {
        this.updateEveryPeriod = updateEveryPeriod;
    }

    /**
     * @return Period in ms when dialog gets displayed while updating. Default is 10 minutes.
     **/
    public long getShowDialogIfLongerThanPeriod() {
        return showDialogIfLongerThanPeriod;
    }

    /**
     * 
     * @param showDialogIfLongerThanPeriod
     *        Period in ms when dialog gets displayed while updating. Default is 10 minutes.
     */
    public void setShowDialogIfLongerThanPeriod(long showDialogIfLongerThanPeriod) {
        this.showDialogIfLongerThanPeriod = showDialogIfLongerThanPeriod;
    }

    /**
     * @return Try to refresh data after X ms after the phone woke up again from sleep. Default is 30 seconds.
     **/
    public long getRefreshAutomaticallyEveryPeriod() {
        return refreshAutomaticallyEveryPeriod;
    }

    /**
     * 
     * @param refreshAutomaticallyEveryPeriod
     */
    public void setRefreshAutomaticallyEveryPeriod(long refreshAutomaticallyEveryPeriod) {
        this.refreshAutomaticallyEveryPeriod = refreshAutomaticallyEveryPeriod;
    }

}
