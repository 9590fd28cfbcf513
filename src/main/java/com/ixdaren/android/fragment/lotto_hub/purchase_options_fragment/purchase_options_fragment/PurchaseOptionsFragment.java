/*
 * Hosts the purchase options screen for one draw. A ViewPager shows entry tabs chosen by product:
 * only standard for Set for Life, standard, system and Powerhit for Powerball, and standard and
 * system otherwise. Above the pager sit a draw number banner, a special event banner and a play
 * message. Below it sits a disclaimer, plus, when the SLR division amount setting is on, a reward
 * banner whose disclaimer is appended. onCreate reads the draw, the product name and the tint from
 * the arguments. onViewCreated finds views before filling them: the pager adapter and indicators
 * must exist before the build options methods run, and the banner and disclaimer views before the
 * methods that fill them.
 */
package com.ixdaren.android.fragment.lotto_hub.purchase_options_fragment.purchase_options_fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixdaren.analytics.AnalyticsUtil;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.SpecialEventDataModel;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.extension.DrawExt;
import com.ixdaren.android.fragment.lotto_hub.purchase_options_fragment.powerhit_purchase_fragment.view.PowerhitPurchaseFragment;
import com.ixdaren.android.fragment.lotto_hub.purchase_options_fragment.standard_purchase_fragment.view.StandardEntryFragment;
import com.ixdaren.android.fragment.lotto_hub.purchase_options_fragment.system_purchase_fragment.view.SystemEntryFragment;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.lotto_product_attr.lotto_product.CompanyProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.LottoSelectionOptions;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.DisclaimerBuilder;
import com.ixdaren.android.utility.I18nHelper;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.view.CustomTabBarIndicator;
import com.ixdaren.android.view.SetForLifeDrawIndicator;
import com.ixdaren.android.widgets.play_message.PlayMessageWidget;
import com.ixdaren.android.widgets.reward.IRewardBannerMVP;
import com.ixdaren.android.widgets.reward.RewardBanner;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.JurisdictionId;
import com.syretra.android.R;

import java.util.ArrayList;
import java.util.List;

public class PurchaseOptionsFragment extends IxdarenFragment {
    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String PRODUCT_NAME = "productName";
    private static final String PRODUCT_DRAW = "productDraw";
    private Draw draw;

    private String productName;
    private TextView drawNumberTv;
    private TextView drawDateTv;

    private TextView specialDrawBannerTitleTv;
    private TextView specialDrawBannerSubTv;
    private TextView specialDrawBannerSflSubTv;
    private LinearLayout specialDrawBannerLayout;

    private PlayMessageWidget playMessageWidget;

    /**
     * Built once from draw in onCreate; onViewCreated and showSpecialEventBanner ask it whether
     * the product is Set for Life.
     */
    private DrawExt drawExt;
    private TextView disclaimerTvNew;
    /**
     * Kept in fields so the reward banner listener can re-render the special draw disclaimer
     * together with the reward disclaimer.
     */
    String specialDrawDisclaimer;
    String rewardDisclaimer;

    private RewardBanner rewardBanner;

    /**
     * A color resource id, passed to the tab indicator for the product's tint.
     */
    private int tintColor;
    private LinearLayout drawBannerLayout;
    private MenuItem infoMenuItem;

    public PurchaseOptionsFragment() {
    }

    public static PurchaseOptionsFragment newInstance(String productName, Draw draw) {
        PurchaseOptionsFragment fragment = new PurchaseOptionsFragment();
        Bundle args = new Bundle();
        args.putString(PRODUCT_NAME, productName);
        args.putSerializable(PRODUCT_DRAW, draw);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        if (args != null) {
            // Arguments are read in onCreate here, so draw and drawExt are ready before
            // onViewCreated uses them.
            draw = (Draw) args.getSerializable(PRODUCT_DRAW);
            drawExt = DrawExt.buildInstanceFrom(draw);
            productName = args.getString(PRODUCT_NAME);
        }
        // draw.productId here expects the arguments to have been set through newInstance.
        tintColor =
                LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(draw.productId)
                        .getTintColor();

        // Records a purchase options analytics event for the product each time onCreate runs.
        AnalyticsUtil.purchaseOptions(draw.productId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.mtp_purchase_options_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialize ViewPager
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.draw_result_viewPager);
        // The child fragment manager makes the tab fragments children of this fragment, so their
        // lifecycle follows it.
        pagerAdapter = new PurchaseOptionsPagerAdapter(getChildFragmentManager());


        // Initialize CustomTabBarIndicator
        tabBarIndicator = (CustomTabBarIndicator) view.findViewById(R.id.custom_tab);

        //SetForLife
        setForLifeDrawIndicator = (SetForLifeDrawIndicator) view.findViewById(R.id.setforlife_tab);

        drawBannerLayout = (LinearLayout) view.findViewById(R.id.drawNumberBannerLayout);

        // Set for Life hides the draw number banner and shows its own draw indicator; the other
        // two branches keep the banner visible.
        if (drawExt.getProduct().isSetForLife()) {
            buildSetForLifeOptions();
            AndroidHelper.dismissView(drawBannerLayout);
        } else if (LottoProductProvider.ProductType.POWERBALL.is(draw.productId)) {
            buildPowerballOptions();
            AndroidHelper.showView(drawBannerLayout);
        } else {
            buildNormalOptions();
            AndroidHelper.showView(drawBannerLayout);
        }

        // Set only after the build options methods have added the tabs.
        viewPager.setAdapter(pagerAdapter);

        // Called on every branch, including Set for Life, where buildSetForLifeOptions has already
        // hidden this indicator.
        tabBarIndicator.setupWithViewPager(viewPager, tintColor);

        drawNumberTv = (TextView) view.findViewById(R.id.drawNumberTv);
        drawDateTv = (TextView) view.findViewById(R.id.drawDateTv);

        specialDrawBannerLayout = (LinearLayout) view.findViewById(R.id.specialEventBanner);
        specialDrawBannerTitleTv = (TextView) view.findViewById(R.id.specialEventBannerTitleTv);
        specialDrawBannerSubTv = (TextView) view.findViewById(R.id.specialEventBannerSubTv);
        specialDrawBannerSflSubTv = (TextView) view.findViewById(R.id.specialEventBannerSflSubTv);

        playMessageWidget = (PlayMessageWidget) view.findViewById(R.id.playMessage);

        // These fill the views found just above, so they must run after the findViewById calls.
        processDrawNumberBanner();
        processSpecialEventBanner();
        processPlayMessage();

        disclaimerTvNew = (TextView) view.findViewById(R.id.playlistDisclaimerText);

        // Centers each line of the disclaimer horizontally.
        disclaimerTvNew.setGravity(Gravity.CENTER_HORIZONTAL);

        // Simple breaking places as many words as fit on each line instead of balancing line
        // lengths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setBreakStrategy needs API 23.
            disclaimerTvNew.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
        }

        // The special draw disclaimer and the reward banner are only set up when this
        // configuration flag is on.
        if (Syretra.configManager.isSLRDivisionAmountEnabled()) {
            updateSpecialDrawDisclaimer();
            processRewardBanner(view);
        }
    }

    /**
     * Sets the draw number and date text and, when a jurisdiction id is known, colors the banner
     * with the product tint of that jurisdiction's company. A null jurisdiction id returns early
     * and leaves the banner's background as it was.
     */
    private void processDrawNumberBanner() {
        DrawExt drawExt = DrawExt.buildInstanceFrom(draw);
        AndroidHelper.setTextIfNotNull(drawNumberTv, drawExt.buildDrawNumberString());
        // The date is prefixed with " - ", so a date string "X" shows as " - X" after the draw
        // number.
        AndroidHelper.setTextIfNotNull(drawDateTv, I18nHelper.formatStr(" - %s", drawExt.buildDrawDateString()));

        String jurisdictionId = Syretra.getJurisdictionId();

        if (jurisdictionId == null) {
            return;
        }

        JurisdictionId jurIdEnum = JurisdictionId.valueOfWithFailSafe(jurisdictionId);

        // The company comes from the jurisdiction here, while tintColor in onCreate comes from
        // LottoHelper.getCompanyId.
        CompanyProduct companyProduct = new CompanyProduct(jurIdEnum.company.name(), draw.productId);

        if (drawBannerLayout != null) {
            int bannerColorId = companyProduct.getProductTheme().getTintColor();
            // Both Saturday lotto tint ids use satlotto_ixdaren_tint_dark as the banner background.
            if (R.color.satlotto_gc_tint == bannerColorId || R.color.satlotto_ixdaren_tint == bannerColorId) {
                bannerColorId = R.color.satlotto_ixdaren_tint_dark;
            }
            // getColorValue turns the resource id into the color value the background needs.
            drawBannerLayout.setBackgroundColor(getColorValue(bannerColorId));
        }
    }

    // Compose disclaimer and set it up
    public void updateSpecialDrawDisclaimer() {
        // Mon/Wed lotto uses its own builder, told whether the signed-in company is SALOTTERIES.
        // Every other product gets the per-draw disclaimer built from its product, company and
        // draw type.
        if (LottoProductProvider.ProductType.MONWEDLOTTO.is(draw.productId)) {
            boolean isSasIxdarenLottoMonWed = LottoProductProvider.CompanyType.SALOTTERIES.is(getSharedPref().getCompanyId());
            specialDrawDisclaimer = DisclaimerBuilder.buildForMonWed(draw, isSasIxdarenLottoMonWed);
        } else {
            specialDrawDisclaimer = LottoHelper.buildPerDrawDisclaimer(draw.productId, getSharedPref().getCompanyId(), draw.drawType);
        }
        // Shows the special draw disclaimer on its own; the reward listener later re-renders it
        // with the reward text added.
        DisclaimerBuilder.setTextSuperscriptSymbols(disclaimerTvNew, specialDrawDisclaimer);
    }

    /**
     * Only set up for a signed-on user. It configures the reward banner's disclaimer templates and
     * listener before handing it this single draw.
     */
    private void processRewardBanner(View container) {

        rewardBanner = (RewardBanner) container.findViewById(R.id.reward_banner);

        SharedPrefRepository sharedPrefRepo = getSharedPref();

        if (sharedPrefRepo.isSignedOn()) {
            // The company product is taken from the signed-in company type, not from the
            // jurisdiction.
            CompanyProduct companyProduct = sharedPrefRepo.getCompanyEnumType().getCompanyProduct(draw.productId);

            // The banner takes a list, so the single draw is wrapped in one.
            List<Draw> draws = new ArrayList<>();
            draws.add(draw);

            rewardBanner.setNeedDisclaimer(true);
            rewardBanner.setDisclaimerMessageTemplate(getString(R.string.reward_disclaimer_line_tpl));
            rewardBanner.setDisclaimerExtraInfoMessage(getString(R.string.reward_disclaimer_extra_info));

            // append the reward disclaimer once the banner provides it
            rewardBanner.addDisclaimerChangeListener(new IRewardBannerMVP.Listener() {
                @Override
                public void onChangeDisclaimer(List<String> disclaimer) {
                    // Only the first disclaimer line is used; a null or empty list leaves the
                    // disclaimer text unchanged.
                    if (disclaimer != null && !disclaimer.isEmpty()) {
                        // toString drops any spans the styling added, keeping plain text for the
                        // combined disclaimer.
                        rewardDisclaimer = AndroidHelper.applyStylesToText(getContext(), disclaimer.get(0)).toString();

                        DisclaimerBuilder.setTextSuperscriptSymbols(disclaimerTvNew, specialDrawDisclaimer, rewardDisclaimer);
                    }
                }
            });

            rewardBanner.setParentWidth(container.getWidth());
            // Called after the listener and disclaimer templates are set on the banner.
            rewardBanner.setProductDrawList(sharedPrefRepo, companyProduct, draws);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A null draw hides the banner; otherwise it is shown only when the draw yields a special
     * event model.
     */
    private void processSpecialEventBanner() {
        if (draw == null) {
            hideSpecialEventBanner();
            return;
        }

        DrawExt drawExt = DrawExt.buildInstanceFrom(draw);
        // Passes the SLR division amount flag and true to build the model; a null result means no
        // special event to show.
        SpecialEventDataModel specialEventDataModel = drawExt.buildSpecialEventDataModel(Syretra.configManager.isSLRDivisionAmountEnabled(), true);

        if (specialEventDataModel == null) {
            hideSpecialEventBanner();
        } else {
            showSpecialEventBanner(specialEventDataModel);
        }
    }

    /**
     * Shows the banner and title, then fills exactly one of the two subtitle views: the Set for
     * Life one or the general one, hiding the other.
     */
    private void showSpecialEventBanner(SpecialEventDataModel specialEventDataModel) {
        AndroidHelper.showView(specialDrawBannerLayout);

        AndroidHelper.setTextIfNotNull(specialDrawBannerTitleTv, specialEventDataModel.title, View.GONE);

        if (drawExt.getProduct().isSetForLife()) {
            AndroidHelper.showView(specialDrawBannerSflSubTv);
            AndroidHelper.dismissView(specialDrawBannerSubTv);

            DisclaimerBuilder.setTextSuperscriptSymbols(specialDrawBannerSflSubTv, specialEventDataModel.subTitle);
        } else {
            AndroidHelper.showView(specialDrawBannerSubTv);
            AndroidHelper.dismissView(specialDrawBannerSflSubTv);

            DisclaimerBuilder.setTextSuperscriptSymbols(specialDrawBannerSubTv, specialEventDataModel.subTitle);
        }
    }

    /**
     * Clears all three texts to empty strings before dismissing the whole banner layout.
     */
    private void hideSpecialEventBanner() {
        AndroidHelper.setTextIfNotNull(specialDrawBannerTitleTv, "", View.GONE);
        AndroidHelper.setTextIfNotNull(specialDrawBannerSubTv, "", View.GONE);
        AndroidHelper.setTextIfNotNull(specialDrawBannerSflSubTv, "", View.GONE);

        AndroidHelper.dismissView(specialDrawBannerLayout);
    }

    private void processPlayMessage() {
        // The widget is keyed by the draw's product id and draw number.
        playMessageWidget.setProductAndDrawNumber(draw.productId, draw.drawNumber);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public String getClassNameTag() {
        return PurchaseOptionsFragment.class.getSimpleName();
    }

    @Override
    public String getTitle() {
        return productName;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    // view section

    private PurchaseOptionsPagerAdapter pagerAdapter;
    private CustomTabBarIndicator tabBarIndicator;
    private SetForLifeDrawIndicator setForLifeDrawIndicator;

    /**
     * Adds the standard tab, then the system tab; the order of addFragment calls sets the tab
     * order.
     */
    private void buildNormalOptions() {

        StandardEntryFragment standardEntryFragment = StandardEntryFragment.newInstance(productName, draw);
        SystemEntryFragment systemEntryFragment = SystemEntryFragment.newInstance(productName, draw);

        if (pagerAdapter != null) {
            pagerAdapter.addFragment(standardEntryFragment, LottoSelectionOptions.STANDARD.name);
            pagerAdapter.addFragment(systemEntryFragment, LottoSelectionOptions.SYSTEM.name);
        }
    }

    /**
     * Powerball gets the normal standard and system tabs with Powerhit added as the third.
     */
    private void buildPowerballOptions() {

        buildNormalOptions();
        PowerhitPurchaseFragment powerhitPurchaseFragment = PowerhitPurchaseFragment.newInstance(productName, draw);

        if (pagerAdapter != null) {
            pagerAdapter.addFragment(powerhitPurchaseFragment, LottoSelectionOptions.POWERHIT.name);
        }
    }

    /**
     * Set for Life gets a single standard tab. It swaps the tab bar for the Set for Life draw
     * indicator, which is given the draw.
     */
    private void buildSetForLifeOptions() {
        //SetForLife only display standard entry tab
        StandardEntryFragment standardEntryFragment = StandardEntryFragment.newInstance(productName, draw);

        if (pagerAdapter != null) {
            pagerAdapter.addFragment(standardEntryFragment, LottoSelectionOptions.STANDARD.name);
        }

        // Hidden here, though onViewCreated still sets it up with the pager afterwards.
        if (tabBarIndicator != null) tabBarIndicator.setVisibility(View.GONE);

        if (setForLifeDrawIndicator != null) {
            setForLifeDrawIndicator.setVisibility(View.VISIBLE);
            setForLifeDrawIndicator.setData(draw);
        }
    }
}
