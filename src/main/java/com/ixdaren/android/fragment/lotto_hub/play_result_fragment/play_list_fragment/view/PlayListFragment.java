/*
 * Shows a product's draw list in a RecyclerView and acts as the View half of a presenter pair.
 * onAttach reads the product arguments and creates the presenter before any views exist.
 * onViewCreated builds the adapter, a header holding the more-draws text, reward banner and
 * dismissible message, and the swipe refresh, then calls presenter.onCreate. The presenter drives
 * display through showDrawList, showEmptyDrawList and the footer methods. Each footer method
 * clears existing footers before adding one. The adapter is a fragment field and outlives the
 * view, so onDestroyView detaches the header and the next onViewCreated adds a new one.
 */
package com.ixdaren.android.fragment.lotto_hub.play_result_fragment.play_list_fragment.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.play_list_fragment.PlayListFragmentMVP;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.play_list_fragment.presenter.PlayListPresenter;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.lotto_product_attr.lotto_product.CompanyProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.CallbackUtil;
import com.ixdaren.android.utility.I18nHelper;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.widgets.banners.DismissibleMessageView;
import com.ixdaren.android.widgets.reward.IRewardBannerMVP;
import com.ixdaren.android.widgets.reward.RewardBanner;
import com.ixdaren.api.model.Draw;
import com.syretra.android.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class PlayListFragment extends IxdarenFragment implements PlayListFragmentMVP.View {

    private View footerView;
    private String productId;
    private String productName;
    private PlayListAdapter playListAdapter;
    private PublishSubject<String> mClickSubject;
    private int tintColor;
    private RecyclerView playListRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private PlayListFragmentMVP.Presenter.ForView presenter;
    private RewardBanner rewardBanner;
    private IRewardBannerMVP.Listener rewardDisclaimerChangeListener;
    private LinearLayout headerView;
    private DismissibleMessageView dismissibleMessage;
    private boolean isVisibleToUser;

    public static PlayListFragment newInstance(String productId, String productName) {
        PlayListFragment playListFragment = new PlayListFragment();

        // These argument keys are read back in onAttach, so a fragment made without newInstance
        // has no productId.
        Bundle args = new Bundle();
        args.putString("productId", productId);
        args.putString("productName", productName);
        playListFragment.setArguments(args);
        return playListFragment;
    }

    @Override
    public void showDiscountMessageFor(CompanyProduct product, String productName, List<Draw> draws) {
        // The banner and header exist only between onViewCreated and onDestroyView, so calls
        // outside that window do nothing.
        if (rewardBanner == null || headerView == null) {
            return;
        }
        // The header's current width is passed to the banner. Before layout, getWidth returns 0.
        rewardBanner.setParentWidth(headerView.getWidth());
        rewardBanner.setProductDrawList(getSharedPref(), product, draws);
    }

    @Override
    public void registerRewardDisclaimerChangeListener() {
        // Requires a live view, because rewardBanner is assigned in onViewCreated and set to null
        // in onDestroyView.
        rewardBanner.addDisclaimerChangeListener(rewardDisclaimerChangeListener);
    }

    @Override
    public void unregisterRewardDisclaimerChangeListener() {
        rewardBanner.clearDisclaimerChangeListeners();
    }

    @Override
    public int getTopBarColor() {
        return LottoHelper.getCompanyThemeFactory().getProductThemeColor(productId).getTintColor();
    }

    @Override
    public int getTopBarBackBtnAndTitleColor() {
        return R.color.action_bar_back_and_title_general_color;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        productId = getArguments().getString("productId");
        productName = getArguments().getString("productName");
        // getTintColor gives a color resource id, which is why it is later passed to
        // setColorSchemeResources.
        tintColor = LottoHelper.getCompanyThemeFactory().getProductThemeColor(productId).getTintColor();
        // The presenter is created here, before onViewCreated, so the adapter built there can hold
        // it for row clicks.
        presenter = new PlayListPresenter(this,
                    CallbackUtil.getCallback(FragmentCallbackListener.class, this), productId, productName, getSharedPref());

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

        playListRecyclerView = (RecyclerView) view.findViewById(R.id.play_list);

        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        playListRecyclerView.setLayoutManager(recyclerViewLayoutManager);

        // The adapter is created only once per fragment instance, so draws already loaded stay
        // when the view is recreated.
        if (playListAdapter == null) {
            List<Draw> drawList = new ArrayList<>();
            playListAdapter = new PlayListAdapter(productId, presenter, drawList);
        }
        playListRecyclerView.setAdapter(playListAdapter);

        // The header, banner and disclaimer listener are set up only while the fragment is added
        // to its activity.
        if (isAdded()) {
            headerView = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.mtp_list_header, null);

            TextView textMoreDraws = (TextView)headerView.findViewById(R.id.text_more_draws);
            if(textMoreDraws != null) {
                LottoProductProvider.getLottoProduct(productId).updatePlayListHeader(textMoreDraws);
                // For SETFORLIFE the more-draws text starts hidden.
                if (productId.equals(LottoProductProvider.ProductType.SETFORLIFE.productId)) {
                    setHeaderVisibility(false);
                }
            }

            rewardBanner = (RewardBanner) headerView.findViewById(R.id.reward_banner);
            rewardBanner.setNeedDisclaimer(true);
            rewardBanner.setDisclaimerMessageTemplate(getString(R.string.reward_disclaimer_line_tpl));
            rewardBanner.setDisclaimerExtraInfoMessage(getString(R.string.reward_disclaimer_extra_info));
            // Creating the listener does not attach it. registerRewardDisclaimerChangeListener
            // adds it to the banner, and unregisterRewardDisclaimerChangeListener removes all
            // listeners.
            rewardDisclaimerChangeListener = new IRewardBannerMVP.Listener() {
                @Override
                public void onChangeDisclaimer(List<String> disclaimers) {
                    presenter.onChangeDisclaimer(disclaimers);
                }
            };

            playListAdapter.addHeader(headerView);
        }

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(tintColor);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.onSwipeRefresh();
            }
        });

        // The dismissible message lives inside the header inflated above. presenter.onCreate runs
        // last so that any view method it calls finds every view wired.
        dismissibleMessage  = (DismissibleMessageView) headerView.findViewById(R.id.banner_dismissible_message);
        presenter.onCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyToolbarTitleImageChanged(LottoHelper.getCompanyThemeFactory().getProductThemeColor(productId).getHeroSection());
        if (presenter != null){
            presenter.onResume();
        }
        // The message is set up again on every resume with the current shared preferences and
        // product.
        dismissibleMessage.setup(getSharedPref(), productId);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null){
            // Passing isChangingConfigurations lets the presenter tell a rotation apart from a
            // final destroy. Setting presenter to null makes the later presenter null checks skip.
            presenter.onDestroy(getActivity().isChangingConfigurations());
            presenter = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rewardBanner = null;
        // The header's children are removed and the header is detached from the adapter, which
        // survives the view. This stops the old header from being shown alongside the new one
        // added in the next onViewCreated.
        headerView.removeAllViews();
        playListAdapter.removeHeader(headerView);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // The stored flag gates showLoading and hideLoading.
        this.isVisibleToUser = visible;
    }

    //Super class overrides

    @Override
    protected void onRetryClick() {
        presenter.onRetryClick();
    }

    @Override
    public String getClassNameTag() {
        return PlayListFragment.class.getSimpleName();
    }

    @Override
    public String getTitle() {
        return productName;
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showLoadMoreError() {

    }

    @Override
    public void hideLoadMoreView() {

    }


    @Override
    public void showLoading() {
        // The loading indicator is shown only while this page is visible to the user.
        if (isVisibleToUser) {
            handleShowLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Hiding also runs when the page is not visible but an indicator is still showing, so a
        // spinner started before the page was hidden is still dismissed.
        if (isVisibleToUser || isShowingLoading()) {
            handleHideLoading();
        }
    }

    @Override
    public void updateSpecialDrawDisclaimer(String disclaimerText) {
        if(isAdded()) {
            // Clearing first keeps at most one footer in the list after this call.
            playListAdapter.emptyFooters();
            footerView = getActivity().getLayoutInflater().inflate(R.layout.playlist_disclaimer_panel, null);
            TextView specialDrawDisclaimerTextView = (TextView) footerView.findViewById(R.id.playlistDisclaimerText);

            //Styled text with clickable links
            SpannableString styledText = AndroidHelper.applyStylesToText(getContext(), disclaimerText, specialDrawDisclaimerTextView.getTextSize());

            // LinkMovementMethod makes the link spans in the styled text respond to taps.
            specialDrawDisclaimerTextView.setMovementMethod(LinkMovementMethod.getInstance());
            specialDrawDisclaimerTextView.setText(styledText);
            // setBreakStrategy exists only from API 23 (M), hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                specialDrawDisclaimerTextView.setBreakStrategy(android.text.Layout.BREAK_STRATEGY_SIMPLE);
            }
            playListAdapter.addFooter(footerView);
        }
    }

    @Override
    public void hideSwipeLoading() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showDrawSuppressionPanel(String drawSuppressionMessage) {
        if(isAdded()) {
            playListAdapter.emptyFooters();
            footerView = getActivity().getLayoutInflater().inflate(R.layout.less_draw_message_panel, null);
            TextView specialDrawDisclaimerTextView = (TextView) footerView.findViewById(R.id.less_draw_message_text);
            specialDrawDisclaimerTextView.setText(drawSuppressionMessage);
            playListAdapter.addFooter(footerView);
        }
    }

    @Override
    public void showEmptyDrawList(String lottoName) {

        // An empty list is shown through showDrawList, which makes the header text visible again.
        // The SETFORLIFE branch below then hides it, so this order matters.
        List<Draw> emptyDrawList = new ArrayList<Draw>();
        playListAdapter.emptyFooters();

        showDrawList(emptyDrawList);

        String message = null;

        // SETFORLIFE uses its own panel with no formatted message. Other products get the no-draws
        // template filled with lottoName.
        if(productId.equals(LottoProductProvider.ProductType.SETFORLIFE.productId)) {
            setHeaderVisibility(false);
            footerView = getActivity().getLayoutInflater()
                    .inflate(R.layout.empty_draw_sfl_message_panel, null);
        } else {
            message = I18nHelper.formatStr(getString(R.string.no_draws_available_tpl), lottoName);
            footerView = getActivity().getLayoutInflater()
                    .inflate(R.layout.empty_draw_message_panel, null);
            AndroidHelper.setTextIfNotNull((TextView) footerView.findViewById(R.id.textViewEmptyDrawMessage), message);
        }
        playListAdapter.addFooter(footerView);
    }

    @Override
    public void showDrawList(final List<Draw> drawList) {
        playListAdapter.emptyFooters();
        setHeaderVisibility(true);
        initializeDrawListAdapter(drawList);
    }

    private void initializeDrawListAdapter(final List<Draw> drawList) {
        // Draws are not bound after onDestroy, while the presenter is null, before the view
        // exists, or for a null list.
        if(presenter == null || playListRecyclerView == null || drawList == null)
        {return;}
        playListAdapter.initialize(drawList);
    }

    private void setHeaderVisibility(final boolean isVisible) {
        TextView textMoreDraws = (TextView)headerView.findViewById(R.id.text_more_draws);
        if (textMoreDraws == null) {
            return;
        }
        if (isVisible) {
            textMoreDraws.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the header text's space in the layout, so the header height stays
            // the same.
            textMoreDraws.setVisibility(View.INVISIBLE);
        }
    }

    public Observable<String> menuUpdated() {
        if (mClickSubject != null) {
            // A previous subject is completed before being replaced, so its subscribers get
            // onCompleted. Each call returns a new subject.
            mClickSubject.onCompleted();
            mClickSubject = null;
        }
        mClickSubject = PublishSubject.create();
        return mClickSubject;
    }
}
