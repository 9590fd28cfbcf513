/*
 * Displays the quick pick options for one draw as a vertical list and forwards lifecycle and user
 * events to StandardQuickPickPresenter. newInstance stores the product name and Draw in the
 * arguments. onAttach reads them back and builds the presenter, which must exist before onCreate
 * logs analytics and before onViewCreated hands it to the adapter. onViewCreated wires the list,
 * then calls presenter.onCreate to start the fetch whose result returns through
 * initializeQuickPickList. onDestroy releases the presenter, and the null checks elsewhere cover
 * calls that arrive after that.
 */
package com.ixdaren.android.fragment.lotto_hub.standard_quick_pick_fragment.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdaren.analytics.AnalyticsUtil;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.extension.DrawExt;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.lotto_hub.standard_quick_pick_fragment.StandardQuickPickFragmentMVP;
import com.ixdaren.android.fragment.lotto_hub.standard_quick_pick_fragment.presenter.StandardQuickPickPresenter;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.CallbackUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.view.SetForLifeDrawIndicator;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.LottoQuickPurchaseOption;
import com.syretra.android.R;

import java.util.List;

public class StandardQuickPickFragment extends IxdarenFragment implements StandardQuickPickFragmentMVP.RequiredViewOps {


    /**
     * Bundle keys shared by newInstance and onAttach; both must use the same constants, or the
     * arguments read back as null.
     */
    private static final String PRODUCT_NAME = "productName";
    private static final String PRODUCT_DRAW = "productDraw";

    private String productName;
    private Draw draw;
    private StandardQuickPickFragmentMVP.PresenterOps presenter;
    private StandardQuickPickAdapter standardEntryAdapter;

    private SetForLifeDrawIndicator setForLifeDrawIndicator;
    private RecyclerView quickPickList;


    public static StandardQuickPickFragment newInstance(final String productName, Draw draw) {

        StandardQuickPickFragment fragment = new StandardQuickPickFragment();
        final Bundle args = new Bundle();
        args.putString(PRODUCT_NAME, productName);
        // Fragment arguments are kept by the framework when the fragment is recreated, so the Draw
        // is available again in onAttach.
        args.putSerializable(PRODUCT_DRAW, draw);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Resolved from the host through CallbackUtil; the presenter later uses it to navigate
        // when an option is tapped.
        FragmentCallbackListener fragmentCallbackListener = CallbackUtil.getCallback(FragmentCallbackListener.class, this);

        final Bundle args = getArguments();
        // Without arguments, draw stays null, yet onCreate, onViewCreated and the title getters
        // all dereference it, so this fragment is expected to be created through newInstance.
        if (args != null) {
            draw = (Draw) args.getSerializable(PRODUCT_DRAW);
            productName = args.getString(PRODUCT_NAME);
        }

        presenter = new StandardQuickPickPresenter(this, fragmentCallbackListener, productName, draw, new SharedPrefRepositoryImpl(getContext()));

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsUtil.standardQuickPick(draw.productId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mtp_standard_quick_pick_layout, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        quickPickList = (RecyclerView) view.findViewById(R.id.quick_pick_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        quickPickList.setLayoutManager(linearLayoutManager);

        // The adapter is kept across view recreation, for example when coming back from the back
        // stack, and it starts with no data. initializeQuickPickList fills it once options arrive.
        if (standardEntryAdapter == null) {
            standardEntryAdapter = new StandardQuickPickAdapter(draw.productId, presenter, null);
        }

        quickPickList.setAdapter(standardEntryAdapter);

        setForLifeDrawIndicator = (SetForLifeDrawIndicator) view.findViewById(R.id.setforlife_tab);
        // The set-for-life indicator is shown and filled only for products whose type reports
        // isSetForLife; otherwise it keeps the layout's own visibility.
        if (LottoProductProvider.ProductType.valueOfWithFailSafe(draw.productId).isSetForLife()) {
            buildSetForLifeOptions();
        }

        // Called last so that the list and adapter exist before the presenter's fetch can deliver
        // results.
        if (presenter != null) {
            presenter.onCreate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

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
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Passes whether the activity is being recreated for a configuration change, then
            // drops the presenter so that later initializeQuickPickList calls do nothing.
            presenter.onDestroy(getActivity().isChangingConfigurations());
            presenter = null;
        }
    }

    @Override
    public void initializeQuickPickList(List<LottoQuickPurchaseOption> data) {

        // Results are ignored once the presenter is released, before the list view exists, or when
        // data is null.
        if ((presenter != null) && (quickPickList != null) && (data != null)) {
            standardEntryAdapter.initialize(data);
        }
    }


    @Override
    public void showLoading() {
        handleShowLoading();
    }

    @Override
    public void hideLoading() {
        handleHideLoading();
    }

    @Override
    public void showRetry() {
        handleShowRetry();
    }

    @Override
    public void hideRetry() {
        handleHideRetry();
    }

    /**
     * Called by the base fragment's retry control; the presenter shows loading again and
     * refetches.
     */
    @Override
    protected void onRetryClick() {
        presenter.onRetryClick();
    }

    @Override
    public String getClassNameTag() {
        return StandardQuickPickFragment.class.getSimpleName();
    }

    @Override
    public int getTopBarColor() {
        // The tint comes from the company theme for the app's company id and from this draw's
        // product.
        return LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(draw.productId).getTintColor();
    }


    private void buildSetForLifeOptions() {
        if (setForLifeDrawIndicator != null) {
            setForLifeDrawIndicator.setVisibility(View.VISIBLE);
            setForLifeDrawIndicator.setData(draw);
        }
    }

    @Override
    public String getTitle() {
        // Older set-for-life products use the quick sets title; all other products use the quick
        // pick title.
        if (DrawExt.buildInstanceFrom(draw).getProduct().isOldSetForLife()) {
            return getString(R.string.select_a_quicksets_title);
        } else {
            return getString(R.string.select_a_quickpick_title);
        }
    }

    @Nullable
    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public int getTopBarBackBtnAndTitleColor() {
        return R.color.action_bar_back_and_title_general_color;
    }
}
