/*
 * Hosts the lucky play list screen and implements the view side for its presenter. onAttach reads
 * the product id and name from the arguments and builds the presenter. onViewCreated sets up the
 * recycler view, the adapter and a header holding the reward banner and its disclaimer listener.
 * Lifecycle and menu events go to the presenter, which calls back through RequiredViewOps to fill
 * the list, update the banner, replace the disclaimer footer and toggle the indicators. Loading
 * and retry indicators are shown only while the page is marked visible to the user.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_play_list_fragment.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_play_list_fragment.LuckyPlayListFragmentMVP;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_play_list_fragment.presenter.LuckyPlayListPresenter;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.lotto_product_attr.lotto_product.CompanyProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.CallbackUtil;
import com.ixdaren.android.utility.DisclaimerBuilder;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.widgets.reward.IRewardBannerMVP;
import com.ixdaren.android.widgets.reward.RewardBanner;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.LuckyDraw;
import com.syretra.android.R;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class LuckyPlayListFragment extends IxdarenFragment implements LuckyPlayListFragmentMVP.RequiredViewOps
{
    /**
     * Bundle keys shared by newInstance and onAttach.
     */
    private final static String PRODUCT_ID = "productId";
    private final static String PRODUCT_NAME = "productName";

    private String productId;
    private String productName;

    private RecyclerView playListRecyclerView;
    private LuckyPlayListAdapter drawListAdapter;

    private LinearLayout headerView;
    private RewardBanner rewardBanner;
    private IRewardBannerMVP.Listener rewardDisclaimerChangeListener;

    private LuckyPlayListFragmentMVP.PresenterOps presenter;
    private PublishSubject<String> mClickSubject;

    private boolean isVisibleToUser;

    /**
     * Storing the values as fragment arguments lets Android hand them back when it recreates the
     * fragment.
     */
    public static LuckyPlayListFragment newInstance(String productId, String productName)
    {
        LuckyPlayListFragment newFragmentInstance = new LuckyPlayListFragment();
        Bundle args = new Bundle();
        args.putString(PRODUCT_ID,productId);
        args.putString(PRODUCT_NAME,productName);
        newFragmentInstance.setArguments(args);

        return newFragmentInstance;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // Requires arguments, as newInstance provides; a fragment built without them fails here.
        productId = getArguments().getString(PRODUCT_ID);
        productName = getArguments().getString(PRODUCT_NAME);

        FragmentCallbackListener parent = CallbackUtil.getCallback(FragmentCallbackListener.class, this);

        // A new presenter is made on each attach, and it creates its own interactor in turn.
        this.presenter = new LuckyPlayListPresenter(this, parent, new SharedPrefRepositoryImpl(getContext()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.mtp_lucky_play_list_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        playListRecyclerView = (RecyclerView) view.findViewById(R.id.play_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        playListRecyclerView.setLayoutManager(layoutManager);

        // The adapter outlives a destroyed view while this fragment instance stays, so a rebuilt
        // view reuses it; it starts with a null list until initializeDrawList.
        if (drawListAdapter == null)
        {
            drawListAdapter = new LuckyPlayListAdapter(productId, this.presenter, null);
        }

        playListRecyclerView.setAdapter(drawListAdapter);

        // headerView, rewardBanner and the listener are set only here; register, unregister and
        // onDestroyView all rely on them.
        if (isAdded())
        {
            // Inflated with no parent because the adapter, not a view group, places it as a list
            // header.
            headerView = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.mtp_list_header, null);

            TextView moreDrawsText = (TextView) headerView.findViewById(R.id.text_more_draws);

            if (moreDrawsText != null)
            {
                LottoProductProvider.getLottoProduct(productId).updatePlayListHeader(moreDrawsText);
            }


            rewardBanner = (RewardBanner) headerView.findViewById(R.id.reward_banner);
            rewardBanner.setNeedDisclaimer(true);
            rewardBanner.setDisclaimerMessageTemplate(getString(R.string.reward_disclaimer_line_tpl));
            rewardBanner.setDisclaimerExtraInfoMessage(getString(R.string.reward_disclaimer_extra_info));

            // One listener per created view; the presenter adds it in onResume and clears it in
            // onPause.
            rewardDisclaimerChangeListener = new IRewardBannerMVP.Listener()
            {
                @Override
                public void onChangeDisclaimer(List<String> disclaimerWithChangedParts)
                {
                    presenter.onChangeDisclaimer(disclaimerWithChangedParts);
                }
            };

            drawListAdapter.addHeader(headerView);
        }

        // Called after the header exists, and resets the presenter's background flag.
        presenter.onCreate();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The toolbar image is chosen from the company theme and this product's colour on every
        // resume.
        notifyToolbarTitleImageChanged(LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(productId).getHeroSection());

        // The presenter is null after onDestroy, so later callbacks skip it.
        if(this.presenter != null)
        {
            this.presenter.onResume();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if(this.presenter != null)
        {
            this.presenter.onPause();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if(this.presenter != null)
        {
            // Tells the presenter whether the activity is being recreated for a configuration
            // change, then drops it so later callbacks ignore it.
            this.presenter.onDestroy(getActivity().isChangingConfigurations());
            this.presenter = null;
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Nulling the banner makes showDiscountMessageFor ignore later results; the header is
        // emptied and detached because the adapter may be reused by the next onViewCreated, which
        // adds a fresh header.
        this.rewardBanner = null;
        headerView.removeAllViews();

        drawListAdapter.removeHeader(headerView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // This flag gates the loading and retry indicators; while it is false, their show calls do
        // nothing, and a hide call only hides an indicator this page showed.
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
        switch (item.getItemId())
        {
            case R.id.buttonItemRefresh:
            {
                // The result from super is returned in every case, so this method never reports
                // the item as consumed on its own.
                if(presenter != null)
                {
                    presenter.onClickRefresh();
                }
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getClassNameTag()
    {
        return LuckyPlayListFragment.class.getSimpleName();
    }

    @Override
    public String getTitle()
    {
        return productName;
    }

    @Override
    public int getTopBarBackBtnAndTitleColor()
    {
        return R.color.BLACK;
    }

    @Override
    public int getTopBarColor()
    {
        return R.color.luckylotto_Topbar;
    }

    @Override
    public void initializeDrawList(List<LuckyDraw> drawList)
    {
        // A null list is ignored, so the adapter keeps its previous rows.
        if(drawList != null)
        {
            initializeDrawListAdapter(drawList);
        }
    }

    @Override
    public void showDiscountMessageFor(CompanyProduct product, List<Draw> drawList)
    {
        // Null after onDestroyView, or when the header was never built, in which case the update
        // is skipped.
        if(rewardBanner == null)
        {
            return;
        }

        rewardBanner.setProductDrawList(getSharedPref(),product,drawList);
    }

    @Override
    public void registerRewardDisclaimerChangeListener()
    {
        rewardBanner.addDisclaimerChangeListener(rewardDisclaimerChangeListener);
    }

    @Override
    public void unregisterRewardDisclaimerChangeListener()
    {
        // Clears every listener on the banner, not only the one this fragment added.
        rewardBanner.clearDisclaimerChangeListeners();
    }

    @Override
    public void showLoading()
    {
        if(isVisibleToUser)
        {
            handleShowLoading();
        }
    }

    @Override
    public void hideLoading()
    {
        // Runs while visible or while an indicator is still showing, so an indicator shown before
        // the page was hidden can still be removed.
        if(isVisibleToUser || isShowingLoading())
        {
            handleHideLoading();
        }
    }

    @Override
    protected void onRetryClick()
    {
        presenter.onRetryClick();
    }

    @Override
    public void showRetry()
    {
        if(isVisibleToUser)
        {
            handleShowRetry();
        }
    }

    @Override
    public void hideRetry()
    {
        if(isVisibleToUser || isShowingRetry())
        {
            handleHideRetry();
        }
    }

    @Override
    public void updateSpecialDrawDisclaimer(String disclaimerText)
    {
        // Old footers are emptied before the new one is added, so only one disclaimer footer
        // exists at a time.
        if(isAdded())
        {
            drawListAdapter.emptyFooters();
            View footerView = getActivity().getLayoutInflater().inflate(R.layout.playlist_disclaimer_panel, null);

            TextView disclaimerTextView = (TextView) footerView.findViewById(R.id.playlistDisclaimerText);
            DisclaimerBuilder.setTextSuperscriptSymbols(disclaimerTextView, AndroidHelper.applyStylesToText(getContext(), disclaimerText));


            // setBreakStrategy exists only from API 23, so older devices keep their default line
            // breaking.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                disclaimerTextView.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
            }

            drawListAdapter.addFooter(footerView);
        }
    }

    private void initializeDrawListAdapter(List<LuckyDraw> drawList)
    {
        // The adapter is filled only while a presenter exists and the view has been created.
        if(this.presenter != null && this.playListRecyclerView != null && drawList != null)
        {
            drawListAdapter.initialize(drawList);
        }
    }

    /**
     * Each call completes and drops the previous subject, so its subscribers get onCompleted;
     * callers must resubscribe to the new one.
     */
    public Observable<String> menuUpdated()
    {
        if (this.mClickSubject != null)
        {
            this.mClickSubject.onCompleted();
            this.mClickSubject = null;
        }

        this.mClickSubject = PublishSubject.create();

        return this.mClickSubject;
    }
}
