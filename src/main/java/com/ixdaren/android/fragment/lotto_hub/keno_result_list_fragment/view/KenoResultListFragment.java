/*
 * Shows the Keno draw-result list screen and acts as the view side of its presenter. The presenter
 * is built in onAttach and driven through onCreate, onResume, onPause and onDestroy. It receives
 * user actions from swipe-to-refresh, the refresh menu item, the retry area, the scan area and
 * list row taps via the adapter. It calls back into this view to fill the list, report inserts at
 * the top or bottom, set the jackpot text and toggle the loading, retry and swipe indicators.
 * These callbacks guard against null, because views exist only after onViewCreated and the
 * presenter is dropped in onDestroy.
 */
package com.ixdaren.android.fragment.lotto_hub.keno_result_list_fragment.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.lotto_hub.keno_result_list_fragment.KenoListResultMVP;
import com.ixdaren.android.fragment.lotto_hub.keno_result_list_fragment.presenter.KenoResultListPresenter;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.utility.CallbackUtil;
import com.ixdaren.api.model.DrawResult;
import com.syretra.android.R;

import java.util.List;

public class KenoResultListFragment extends IxdarenFragment implements KenoListResultMVP.RequiredViewOps {

    /**
     * Request code passed to startActivityForResult when launching the external scanner.
     */
    protected static final int SCAN_REQUESTCODE = 6564;

    /**
     * Set in onAttach and cleared in onDestroy. Methods that may run outside that window check it
     * for null.
     */
    private KenoListResultMVP.PresenterOps presenter;
    private RelativeLayout retryButton;
    private TextView text_jackport;
    private RecyclerView mKenoResultList;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Refresh menu item. It stays null until onCreateOptionsMenu runs, so the loading toggles skip
     * it before then.
     */
    private MenuItem refreshItem;
    private LinearLayout ll_scan;
    /**
     * Kept across view recreation, because onViewCreated builds it only when absent; a recreated
     * view reattaches the same adapter.
     */
    private KenoResultListAdapter kenoResultListAdapter;
    private RelativeLayout rl_loading, rl_retry;


    public static KenoResultListFragment newInstance(){
        return new KenoResultListFragment();
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        //Wire presenter and view
        FragmentCallbackListener mListener = CallbackUtil.getCallback(FragmentCallbackListener.class, KenoResultListFragment.this);
        if(this instanceof KenoListResultMVP.RequiredViewOps) {
            presenter = new KenoResultListPresenter(this, mListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and the refresh item gets added.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        return inflater.inflate(R.layout.mtp_keno_list_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        text_jackport = (TextView) view.findViewById(R.id.text_jackpot);
        rl_loading = (RelativeLayout) view.findViewById(R.id.rl_loading);
        rl_retry   = (RelativeLayout) view.findViewById(R.id.rl_retry);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.onSwipeRefresh();
            }
        });
        mKenoResultList = (RecyclerView) view.findViewById(R.id.keno_result_list);

        // Results are laid out as a vertical linear list.
        LinearLayoutManager draw_layout_manager = new LinearLayoutManager(getActivity());
        draw_layout_manager.setOrientation(LinearLayoutManager.VERTICAL);
        mKenoResultList.setLayoutManager(draw_layout_manager);

        if(kenoResultListAdapter == null){
            // Created with no data. The list is supplied later through initializeKenoResultList.
            kenoResultListAdapter = new KenoResultListAdapter(presenter, null);
        }
        mKenoResultList.setAdapter(kenoResultListAdapter);

        ll_scan = (LinearLayout) view.findViewById(R.id.llScan);
        InstrumentationCallbacks.setOnClickListenerCalled(ll_scan, new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                navigateToScanScreen();
            }
        });

        // Uses the same view id as rl_retry, so the area the user taps is the one that showRetry
        // and hideRetry toggle.
        retryButton = (RelativeLayout) view.findViewById(R.id.rl_retry);
        InstrumentationCallbacks.setOnClickListenerCalled(retryButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onRetryClick();
            }
        });
        // Called last, after every view and listener is set, so view callbacks the presenter makes
        // from here find them ready.
        presenter.onCreate();
    }

    /**
     * Implicit intent for an external barcode scanner, restricted to CODE_128. If no installed
     * activity handles the action, a short message is shown instead.
     */
    private void navigateToScanScreen(){
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        intent.putExtra("SCAN_MODE", "PRODUCT_MODE");
        intent.putExtra("SCAN_FORMATS", "CODE_128");
        try {
            startActivityForResult(intent, SCAN_REQUESTCODE);
        } catch (ActivityNotFoundException e) {
            showToastMessage("No scanner app found");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(presenter != null){
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(presenter != null){
            presenter.onPause();
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if (presenter != null){
            // Passes whether the activity is being destroyed for a configuration change such as
            // rotation. The presenter is then dropped, so the null checks elsewhere skip it.
            presenter.onDestroy(getActivity().isChangingConfigurations());
            presenter = null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.refreshmenuitem, menu);
        // Kept so the loading toggles can swap this item's action view.
        refreshItem = menu.findItem(R.id.buttonItemRefresh);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();
        if (id == R.id.buttonItemRefresh && presenter != null){
            presenter.onClickRefresh();
        }

        // The superclass is still called for every item, including refresh, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getClassNameTag(){
        return KenoResultListFragment.class.getSimpleName();
    }

    @Override
    public void initializeKenoResultList(List<DrawResult> drawResult){
        // A null list is ignored, and the adapter keeps whatever it held.
        if(drawResult != null){
            initializeKenoResultListAdapter(drawResult);
        }
    }

    @Override
    public void notifyInsertToTop(int itemCount) {
        // Ignored if the adapter has not been created yet.
        if (kenoResultListAdapter != null){
            kenoResultListAdapter.insertTop(itemCount);
        }
    }

    @Override
    public void notifyInsertToBottom(int positionStart, int itemCount) {
        if (kenoResultListAdapter != null) {
            kenoResultListAdapter.insertBottom(positionStart, itemCount);
        }
    }

    private void initializeKenoResultListAdapter(List<DrawResult> result){
        // Fills the existing adapter only when the presenter and the list view both exist.
        // Otherwise the call is silently dropped.
        if (presenter != null && mKenoResultList != null) {
            if (result != null) {
                kenoResultListAdapter.initialize(result);
            }
        }
    }

    @Override
    public void updateJackpotAmount(String jackpotAmount){
        if(text_jackport != null){
            text_jackport.setText(jackpotAmount);
        }
    }

    @Override
    public void showLoading() {

        // While loading, the refresh menu item's icon is replaced by a progress view, and the
        // loading overlay is shown as well.
        toggleStartRefresh();
        if (rl_loading != null){
            rl_loading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (rl_loading != null){
            rl_loading.setVisibility(View.GONE);
        }
        // Removes the menu progress view after the overlay is hidden.
        toggleStopRefresh();
    }

    @Override
    public void showRetry() {
        if (rl_retry != null){
            rl_retry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideRetry() {
        if (rl_retry != null){
            rl_retry.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoadMoreView() {
        if (kenoResultListAdapter != null){
        }
    }

    @Override
    public void showLoadMoreError() {
        if (kenoResultListAdapter != null){
        }
    }

    @Override
    public void hideSwipeLoading() {
        // Stops only the swipe spinner. The loading overlay and the menu progress are handled by
        // hideLoading.
        if (swipeRefreshLayout != null){
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void showToastMessage(String message){
        // Short toast on the host activity, used here for the missing-scanner case.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    private void toggleStopRefresh(){
        if (refreshItem != null){
            // Does nothing if the item or its action view is missing, so it is safe to call when
            // no loading was started.
            View actionView = refreshItem.getActionView();
            if (actionView != null){
                actionView.clearAnimation();
                // Clearing the action view restores the item's normal icon.
                refreshItem.setActionView(null);
            }
        }
    }

    private void toggleStartRefresh(){
        if (refreshItem != null){
            // A new progress view is inflated on every call.
            refreshItem.setActionView(KenoResultListFragment.getMenuProgressView(getActivity()));
        }
    }

    public static View getMenuProgressView(Activity activity){
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // Inflated with no parent, so it is not attached here. The caller installs it as the menu
        // item's action view.
        return layoutInflater.inflate(R.layout.mtp_progress_item_layout, null);
    }

    @Override
    public String getTitle(){
        return "Keno";
    }
}
