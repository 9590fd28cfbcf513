/*
 * Shows a product's recent draw results as a swipe-refreshable list and hands loading and results
 * to a ResultListPresenter. onAttach reads the product from the arguments, picks the theme tint
 * and builds the presenter. onViewCreated sets up the RecyclerView, adapter, first header and
 * swipe listener, then calls presenter.onCreate, and each onResume lets the presenter fetch.
 * Results come back through initializeResultList and addMoreResultsHeader, while showLoading and
 * hideLoading are gated on the page being visible. onDestroy notifies and drops the presenter,
 * after which lifecycle calls skip it.
 */
package com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_list_fragment.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_list_fragment.ResultListFragmentMVP;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_list_fragment.presenter.ResultListPresenter;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.CallbackUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.model.DrawResult;
import com.syretra.android.R;

import java.util.List;

public class ResultListFragment extends IxdarenFragment implements ResultListFragmentMVP.RequiredViewOps {

    /**
     * Argument keys shared by newInstance and onAttach.
     */
    private static final String PRODUCT_NAME = "productName";
    private static final String PRODUCT_ID = "productId";
    private ResultListFragmentMVP.PresenterOps presenter;
    private String productId;
    private String productName;
    private RecyclerView mPlayList;
    private ResultListAdapter resultListAdapter;
    private int tintColor;
    /**
     * Tracks the last setUserVisibleHint value; it starts false, so no loading indicator is shown
     * until the page is reported visible.
     */
    private boolean isVisibleToUser;

    private SwipeRefreshLayout swipeRefreshLayout;

    public static ResultListFragment newInstance(String productId, String productName) {
        ResultListFragment fragment = new ResultListFragment();
        Bundle args = new Bundle();
        args.putString(PRODUCT_ID, productId);
        args.putString(PRODUCT_NAME, productName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments must be non-null, so the fragment needs to be created through newInstance.
        productId = getArguments().getString(PRODUCT_ID);
        String companyId = LottoHelper.getCompanyId();
        productName = getArguments().getString(PRODUCT_NAME);

        // Computed once; the value is passed to setColorSchemeResources, which takes color
        // resource ids.
        this.tintColor = LottoThemeProvider.getCompanyThemeFactory(companyId).
                getProductThemeColor(productId).getTintColor();

        FragmentCallbackListener fragmentCallbackListener =
                CallbackUtil.getCallback(FragmentCallbackListener.class, this);
        // Built here so the presenter exists before onViewCreated gives it to the adapter and the
        // swipe listener.
        this.presenter = new ResultListPresenter(this, fragmentCallbackListener, productId, productName,
                new SharedPrefRepositoryImpl(getContext()));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mtp_list_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPlayList = (RecyclerView) view.findViewById(R.id.play_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mPlayList.setLayoutManager(linearLayoutManager);


        // The adapter field outlives a destroyed view, so a recreated view reuses it, and
        // initialize(null) runs before it is attached again.
        if (resultListAdapter == null) {
            resultListAdapter = new ResultListAdapter(productId, presenter, null);
        }
        resultListAdapter.initialize(null);
        mPlayList.setAdapter(resultListAdapter);

        // getActivity is needed for the inflater, so the header is only added while the fragment
        // is attached.
        if (isAdded()) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View header = inflater.inflate(R.layout.mtp_result_list_header, null);
            TextView textMoreDraws = (TextView) header.findViewById(R.id.text_more_draws);
            // The product fills in the header text when the layout provides text_more_draws.
            if (textMoreDraws != null) {
                LottoProductProvider.getLottoProduct(productId).updateResultListHeader(textMoreDraws);
            }
            resultListAdapter.addHeader(header);
        }
        // Called after the list is ready and before the swipe listener is set; onResume then
        // performs the first fetch.
        presenter.onCreate();
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(tintColor);
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        presenter.onSwipeRefresh();
                    }
                }
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar image comes from the current company's theme and is refreshed on each
        // resume.
        notifyToolbarTitleImageChanged(LottoThemeProvider
                .getCompanyThemeFactory(LottoHelper.getCompanyId())
                .getProductThemeColor(productId).getHeroSection());

        // The presenter is null after onDestroy, so late lifecycle calls do nothing.
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onRetryClick() {
        presenter.onRetryClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Tells the presenter whether this is a configuration change, then drops it so later
            // calls are skipped.
            presenter.onDestroy(getActivity().isChangingConfigurations());
            presenter = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public String getClassNameTag() {
        return ResultListFragment.class.getSimpleName();
    }

    @Override
    public String getTitle() {
        return productName;
    }

    @Override
    public void showLoading() {
        // A fetch started while the page is off screen shows no indicator.
        if (isVisibleToUser) {
            handleShowLoading();
        }
    }

    @Override
    public void hideLoading() {
        // An indicator shown by this page is hidden even if the page is no longer visible.
        if (isVisibleToUser || isShowingLoading()) {
            handleHideLoading();
        }
    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void showLoadMoreError() {
    }

    @Override
    public void hideLoadMoreView() {
    }

    @Override
    public void hideSwipeLoading() {
        // Null before onViewCreated, so an early callback is ignored.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void initializeResultList(List<DrawResult> payload) {
        if (payload != null) {
            initializeResultListAdapter(payload);
        }
    }

    @Override
    public void addMoreResultsHeader() {
        // Runs after every successful load; getActivity is needed, so nothing is added once the
        // fragment is detached.
        if (isAdded()) {
            View header = getActivity().getLayoutInflater().inflate(R.layout.mtp_more_results_banner_cell, null);
            resultListAdapter.addHeader(header);
        }
    }

    @Override
    public int getTopBarBackBtnAndTitleColor() {
        return R.color.action_bar_back_and_title_general_color;
    }

    @Override
    public int getTopBarColor() {
        // Looked up on each call, unlike tintColor, so the current company id is used.
        return LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId())
                .getProductThemeColor(productId).getTintColor();
    }

    private void initializeResultListAdapter(List<DrawResult> payload) {
        // Results are dropped if they arrive after onDestroy, when presenter is null, or before
        // onViewCreated sets mPlayList.
        if (presenter != null && mPlayList != null && payload != null) {
            // init product play list view
            resultListAdapter.initialize(payload);
        }
    }

}
