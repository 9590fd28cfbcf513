/*
 * Shows the lucky lotto result list page and forwards its events to the presenter. onAttach reads
 * the product id and name from the arguments built by newInstance, resolves the theme tint and
 * creates the presenter. onViewCreated then sets up the list, header and swipe refresh, and each
 * onResume asks the presenter to fetch. The presenter calls back into the loading, retry and
 * initializeResultList methods, which gate their overlays on isVisibleToUser and drop results once
 * the presenter or list is gone.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_list_fragment.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_list_fragment.LuckyResultListFragmentMVP;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_list_fragment.presenter.LuckyResultListPresenter;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.CallbackUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.model.DrawResult;
import com.syretra.android.R;

import java.util.List;

/**
 * This class is responsible for the lucky lotto result list View.
 * It delegates the UI events and lifecycle events to the presenter.
 */
public class LuckyResultListFragment extends IxdarenFragment implements LuckyResultListFragmentMVP.RequiredViewOps
{

    private String productId;
    // RecyclerView instance to load list of draw results
    private RecyclerView mPlayList;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LuckyResultListFragmentMVP.PresenterOps presenter;
    private LuckyResultListAdapter resultListAdapter;
    /**
     * Argument keys shared by newInstance and onAttach; both must use the same strings, or
     * onAttach reads null.
     */
    private static final String PRODUCT_ID = "productId";
    private static final String PRODUCT_NAME = "productName";
    private int tintColor;
    private String productName;
    /**
     * Updated by setUserVisibleHint. The loading and retry overlays are only shown while this is
     * true; one this page showed is hidden even after it turns false.
     */
    private boolean isVisibleToUser;

    /**
     * Creates the page for one product; the id picks the theme, holders and header text, and the
     * name becomes the toolbar title.
     */
    public static LuckyResultListFragment newInstance(final String productId, final String productName)
    {

        final LuckyResultListFragment fragment = new LuckyResultListFragment();
        final Bundle args = new Bundle();
        args.putString(LuckyResultListFragment.PRODUCT_ID, productId);
        args.putString(LuckyResultListFragment.PRODUCT_NAME, productName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(final Context context)
    {
        super.onAttach(context);
        // Needs the arguments set by newInstance; getArguments returns null for a fragment built
        // any other way, and this line would then throw.
        productId = getArguments().getString(PRODUCT_ID);
        final String compnayId = LottoHelper.getCompanyId();
        productName = getArguments().getString(PRODUCT_NAME);
        tintColor = LottoThemeProvider.getCompanyThemeFactory(compnayId)
                .getProductThemeColor(productId)
                .getTintColor();
        FragmentCallbackListener fragmentCallbackListener = CallbackUtil.getCallback(FragmentCallbackListener.class,this);
        // The presenter is created at attach time, so it already exists when onViewCreated hands
        // it to the adapter.
        presenter = new LuckyResultListPresenter(this, fragmentCallbackListener,new SharedPrefRepositoryImpl(getContext()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The layout must hold play_list and swipe_refresh_layout, which onViewCreated looks up.
        return inflater.inflate(R.layout.mtp_list_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        mPlayList = view.findViewById(R.id.play_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mPlayList.setLayoutManager(layoutManager);

        // The adapter is built once per fragment instance and reused if the view is recreated; it
        // starts with no data until initializeResultList fills it.
        if (resultListAdapter == null)
        {
            resultListAdapter = new LuckyResultListAdapter(productId, presenter, null);
        }

        mPlayList.setAdapter(resultListAdapter);

        // The header is inflated with the activity's inflater and no parent, and the product
        // updates its more-draws text when the layout has that view.
        if (isAdded())
        {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            final View resultListHeader = inflater.inflate(R.layout.mtp_result_list_header, null);
            final TextView textMoredraws = resultListHeader.findViewById(R.id.text_more_draws);
            if (textMoredraws != null)
            {
                LottoProductProvider.getLottoProduct(productId).updateResultListHeader(textMoredraws);
            }
            resultListAdapter.addHeader(resultListHeader);
        }
        // presenter.onCreate runs here, after the list is set up, rather than in the fragment's
        // onCreate.
        presenter.onCreate();

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // tintColor was resolved in onAttach, so it is set before this view exists.
        swipeRefreshLayout.setColorSchemeResources(tintColor);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                LuckyResultListFragment.this.presenter.onSwipeRefresh();
            }
        });


    }

    @Override
    public void onResume()
    {
        super.onResume();
        String companyId = LottoHelper.getCompanyId();

        // The int returned by getHeroSection is passed on as the toolbar title image.
        int heroImageUrl = LottoThemeProvider.getCompanyThemeFactory(companyId).getProductThemeColor(productId).getHeroSection();
        notifyToolbarTitleImageChanged(heroImageUrl);
        if (presenter != null)
            presenter.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (presenter != null)
            presenter.onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (presenter != null)
        {
            // Passes whether the activity is being recreated for a configuration change, then
            // drops the presenter so that later callbacks guarded by null checks do nothing.
            presenter.onDestroy(getActivity().isChangingConfigurations());
            presenter = null;
        }
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.refreshmenuitem, menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        final int itemId = item.getItemId();
        // The refresh item comes from refreshmenuitem, inflated in onCreateOptionsMenu; other
        // items fall through to the superclass.
        if (itemId == R.id.buttonItemRefresh)
        {
            if (presenter != null)
            {
                // The toolbar refresh reuses the swipe path, so it fetches without the loading
                // overlay.
                presenter.onSwipeRefresh();
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getClassNameTag()
    {
        return LuckyResultListFragment.class.getSimpleName();
    }


    @Override
    public String getTitle()
    {
        return productName;
    }

    @Override
    public int getTopBarColor()
    {
        return R.color.luckylotto_Topbar;
    }

    @Override
    public int getTopBarBackBtnAndTitleColor()
    {
        return R.color.BLACK;
    }

    @Override
    public void showLoading()
    {
        if (isVisibleToUser)
            handleShowLoading();
    }

    @Override
    public void hideLoading()
    {
        if (isVisibleToUser || isShowingLoading())
            handleHideLoading();

        // Runs even when the page is hidden, so the swipe spinner stops on both success and error.
        if (swipeRefreshLayout != null)
        {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showRetry()
    {
        if (isVisibleToUser)
            handleShowRetry();
    }

    @Override
    public void hideRetry()
    {
        if (isVisibleToUser || isShowingRetry())
            handleHideRetry();
    }

    @Override
    protected void onRetryClick()
    {
        // Retry shows the loading overlay before fetching again, unlike swipe refresh.
        presenter.onRetryClick();
    }

    @Override
    public void initializeResultList(List<DrawResult> lottoResult)
    {
        // A null list leaves the adapter's current rows in place.
        if (null != lottoResult)
        {
            initializeResultListAdapter(lottoResult);
        }
    }

    private void initializeResultListAdapter(List<DrawResult> lottoResults)
    {
        // Results that arrive after onDestroy, or before the list view exists, are ignored because
        // presenter or mPlayList is then null.
        if (presenter != null && mPlayList != null && lottoResults != null)
        {
            resultListAdapter.initialize(lottoResults);
        }
    }
}
