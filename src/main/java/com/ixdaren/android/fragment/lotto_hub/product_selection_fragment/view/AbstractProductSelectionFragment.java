/*
 * Builds the home screen of lottery products as a grid of tiles, one per recognised product, and
 * passes user actions to a presenter that implements the ProductSelectionMVP contract. The
 * presenter is created in onAttach and started in onViewCreated. It then calls back through the
 * ForView methods to fill the grid, update tile subtitles, show loading and retry states, and open
 * the dropdown menu or the SMS reminder. Lifecycle callbacks are forwarded to the presenter until
 * onDestroy clears it. Subclasses supply only the final tile through addSyndiMate and may replace
 * the tile builders.
 */
package com.ixdaren.android.fragment.lotto_hub.product_selection_fragment.view;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixdaren.analytics.AnalyticsUtil;
import com.ixdaren.android.activity.ActivityFirstLaunchTutorial;
import com.ixdaren.android.activity.BottomBarActivity;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.application.TutorialHelper;
import com.ixdaren.android.data.analytics.home.AnalyticsSyndiMateTapped;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.fragment.AbstractAnonymousFragmentBuilder;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.IFragmentBuilder;
import com.ixdaren.android.fragment.TutorialDialogFragment;
import com.ixdaren.android.fragment.lotto_hub.product_selection_fragment.ProductSelectionMVP;
import com.ixdaren.android.fragment.lotto_hub.product_selection_fragment.presenter.ProductSelectionPresenter;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.lotto_product_attr.lotto_product.CompanyProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.setforlife_product.SetForLife744Product;
import com.ixdaren.android.lotto_product_attr.lotto_product.setforlife_product.SetForLifeProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.setforlife_product.SetForLifeProductBase;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.CallbackUtil;
import com.ixdaren.android.utility.CommandPool;
import com.ixdaren.android.utility.ICommand;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.view.dialogs.DebugEnvironmentSelectionDialog;
import com.ixdaren.android.widgets.products.ProductGridTileView;
import com.ixdaren.android.widgets.products.SetForLifeGridTileView;
import com.ixdaren.android.widgets.products.TileSize;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.JurisdictionId;
import com.ixdaren.api.model.Product;
import com.ixdaren.api.model.Tutorial;
import com.ixdaren.domain.smsverification.SmsVerificationReminderUseCase;
import com.syretra.android.BaseActivity;
import com.ixdaren.android.application.SflTutorialHelper;
import com.ixdaren.android.fragment.SflTutorialDialogFragment;
import com.syretra.android.R;
import com.syretra.android.common.Common;
import com.syretra.android.common.FlavourUtil;
import com.syretra.android.informationActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public abstract class AbstractProductSelectionFragment extends IxdarenFragment implements ProductSelectionMVP.ForView {
    /**
     * Public request code. This class only declares it and never reads it.
     */
    public static final int IS_GET_LINKED_CARDS_API_FAILED = 60271;
    // Keys for arguments.
    private static final String IS_DEEP_LINK_KEY = "IsDeepLinkKey";
    /**
     * Full-screen dropdown overlay. Tapping its background closes it, and its visibility is what
     * onOptionsItemSelected and onBackPressed check to know whether the menu is open.
     */
    protected LinearLayout menuView;
    // Whether the fragment is invoked through deep link or normal flow.
    private boolean isDeepLink;
    // Set once the deep-linked tutorial has been shown.
    private boolean isDeepLinkForTutorialHandled;
    // tutorialType to be displayed (in case of deep link)
    private String tutorialType;
    /**
     * Number of products in the last list from the presenter, including ones later skipped as
     * unknown. The span lookup in onViewCreated reads it.
     */
    protected int mProductCount;
    private TextView appVersionTextView;
    private ProductSelectionMVP.PresenterOps presenter;
    private LinearLayout menuItems;
    private TextView playResponsibleTextView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Maps a product id to its tile so updateGridTileView can change subtitles later. resetGrid
     * creates or clears it, so it is null until the first grid is built.
     */
    private Map<String, ProductGridTileView> productGridMap;
    protected GridLayout productGridLayout;
    /**
     * Kept on the fragment, not the view, so a reminder that was showing comes back when the view
     * is recreated while the fragment instance survives.
     */
    private boolean isSmsVerificationShown = false;
    private ViewGroup smsVerificationReminder;
    private Lazy<SmsVerificationReminderUseCase> smsVerificationReminderUseCase = KoinJavaComponent.inject(SmsVerificationReminderUseCase.class);
    private Lazy<TutorialHelper> tutorialHelper = KoinJavaComponent.inject(TutorialHelper.class);
    private View membershipMenuItem;

    /**
     * Stores only the deep-link flag. tutorialType stays null, so checkAndShowTutorialIfAny falls
     * back to asking the config for a null type when the flag is true.
     */
    public static ProductSelectionFragment newInstance(boolean isShowFromDeepLink) {
        ProductSelectionFragment fragment = new ProductSelectionFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_DEEP_LINK_KEY, isShowFromDeepLink);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Deep-link factory that also carries the tutorial type to show on the first resume. onCreate
     * reads it back under the literal key "tutorialType".
     */
    public static ProductSelectionFragment newDeepLinkInstance(
        boolean isShowFromDeepLink,
        String tutorialType
    ) {
        ProductSelectionFragment fragment = new ProductSelectionFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_DEEP_LINK_KEY, isShowFromDeepLink);
        args.putString("tutorialType", tutorialType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builder used by fragment navigation. It always makes a deep-link instance with no tutorial
     * type and supplies no query commands.
     */
    public static IFragmentBuilder obtainBuilder() {
        return new AbstractAnonymousFragmentBuilder() {
            @Override
            public ProductSelectionFragment buildFragment(CommandPool params) {
                return AbstractProductSelectionFragment.newInstance(true);
            }

            @Override
            public ICommand[] buildQueryCommands(Bundle queryParams) {
                return null;
            }
        };
    }

    @Override
    public boolean isOnBoardSlideSupported() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentCallbackListener fragmentCallbackListener = CallbackUtil.getCallback(FragmentCallbackListener.class, this);
        presenter = new ProductSelectionPresenter(this, fragmentCallbackListener, new SharedPrefRepositoryImpl(context), smsVerificationReminderUseCase.getValue());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        Bundle arguments = getArguments();
        isDeepLink = arguments.getBoolean(IS_DEEP_LINK_KEY, false);
        tutorialType = arguments.getString("tutorialType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mtp_product_selection_layout, container, false);
        initSmsVerificationReminder(view);
        return view;
    }

    private void initSmsVerificationReminder(View view) {
        smsVerificationReminder = view.findViewById(R.id.smsVerificationReminderView);
        if (isSmsVerificationShown) {
            showSmsVerificationReminder();
        }
    }

    @Override
    public boolean shouldShowJurisdictionIndicator() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Two-column span rule: the first and last positions take both columns, the rest take one.
        // With mProductCount 5, positions 0 and 4 span 2 and positions 1 to 3 span 1. When the
        // count is 0, every position spans 1.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mProductCount > 0) {
                    if (position == 0 || (position == mProductCount - 1)) {
                        return 2;
                    }
                }
                return 1;
            }
        });

        productGridLayout = view.findViewById(R.id.product_recycler_view);

        Common.setupHomeScreenBanner(getActivity());

        // Starts the presenter before the refresh, menu and banner views below are wired up.
        presenter.onCreate();

        setupRefreshLayout(view);
        setupMenuView(view);
        setupScanTicketBanner(view);
        setupPlayResponsibleBanner(view);
    }

    private void setupRefreshLayout(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Pull-to-refresh goes to the presenter, which is expected to end the spinner through
        // stopRefreshing.
        refreshLayout.setOnRefreshListener(() -> presenter.onRefresh());
    }

    private void setupScanTicketBanner(View view) {
        view.findViewById(R.id.layout_scan_your_ticket).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickScanTicketBanner();
            }
        });
    }

    private void setupPlayResponsibleBanner(View view) {
        appVersionTextView = view.findViewById(R.id.text_product_version);
        playResponsibleTextView = view.findViewById(R.id.textViewGamble);
        playResponsibleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickPlayResponsiblyTextView();
            }
        });

        // The environment picker on the version label is only wired up outside production builds.
        if (!Syretra.isProdEnvironment()) {
            appVersionTextView.setOnClickListener(v -> new DebugEnvironmentSelectionDialog(requireContext()).show());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateAppVersion();
        checkAndShowTutorialIfAny();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    /**
     * Shows at most one tutorial dialog per resume. The first resume after a deep link asks the
     * helper to validate the tutorial named by tutorialType from config; every later resume, or a
     * normal launch, asks for the first pending tutorial. The shown tutorial is then marked as
     * displayed, and the deep-link path is marked handled, so the config tutorial is not requested
     * again.
     */
    private void checkAndShowTutorialIfAny() {
        if (shouldShowTutorial()) {
            Tutorial tutorialToShow;
            if (isDeepLink && (!isDeepLinkForTutorialHandled)) {
                tutorialToShow = tutorialHelper.getValue().getValidatedTutorialToDisplay(
                    Syretra.configManager.getTutorialFromConfig(tutorialType)
                );
            } else {
                tutorialToShow = tutorialHelper.getValue().getFirstTutorialToDisplay();
            }

            if (tutorialToShow != null) {
                showDialogFragmentNoResult(TutorialDialogFragment.Companion.newInstance(tutorialToShow));
                tutorialHelper.getValue().setTutorialAlreadyDisplayed(tutorialToShow.getType(), true);
                if (isDeepLink) {
                    isDeepLinkForTutorialHandled = true;
                }
            }
        }
    }

    private void showRedDot() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ActionBar actionBar = activity.getActionBar();
        if (actionBar == null) {
            return;
        }

        actionBar.setCustomView(R.layout.membership_red_dot);
    }

    /**
     * Reads this app's own package info. If the lookup fails, the label keeps whatever text and
     * visibility it already had.
     */
    private void updateAppVersion() {
        PackageManager manager = getContext().getPackageManager();
        String appPackageName = getContext().getPackageName();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(appPackageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (info == null) {
            return;
        }

        appVersionTextView.setVisibility(View.VISIBLE);
        appVersionTextView.setText(LottoHelper.getProductVersionText(info, this));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissMenuView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy(getActivity().isChangingConfigurations());
            presenter = null;
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();

        if (presenter.shouldShownMembershipAlertPulse()) {
            inflater.inflate(R.menu.dropdown_menu_alert_pulse, menu);
        } else {
            inflater.inflate(R.menu.dropdown_menu, menu);
        }

        setupMoreMenu(menu);
        setupMembershipQuickAccessMenu(menu);

        // Posted so the lookup runs after the inflated menu's action views are attached to the
        // activity. The tooltip shows on its own only until the preference says it has been seen,
        // and a long press shows it again. Returning false leaves the long press unconsumed.
        new Handler().post(() -> {
            membershipMenuItem = Objects.requireNonNull(getActivity()).findViewById(R.id.membership_menu);
            if (!getSharedPref().isToolTipShown()) {
                showTooltip();
            }
            membershipMenuItem.setOnLongClickListener(v -> {
                showTooltip();
                return false;
            });
        });
    }

    private void showTooltip() {
        // Chooses the tooltip text by comparing the stored jurisdiction's company with the one for
        // AustraliaSA; every other company gets the non-SA text.
        if (getSharedPref().getJurisdiction().company == JurisdictionId.AustraliaSA.company) {
            MembershipTooltip membershipTooltip =
                new MembershipTooltip(Objects.requireNonNull(getContext()), AndroidHelper.getResString(R.string.membership_tooltip_for_sa), getSharedPref());
            membershipTooltip.showToolTip(membershipMenuItem);
        } else {
            MembershipTooltip membershipTooltip =
                new MembershipTooltip(Objects.requireNonNull(getContext()), AndroidHelper.getResString(R.string.membership_tooltip_for_non_sa), getSharedPref());

            membershipTooltip.showToolTip(membershipMenuItem);
        }
    }

    /**
     * Action views don't route taps through onOptionsItemSelected, so a click listener is set on
     * the action view itself.
     */
    private void setupMembershipQuickAccessMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.membership_menu);
        if (menuItem != null) {
            menuItem.setVisible(true);
            View view = menuItem.getActionView();
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickMembershipQuickAccessImageIcon();
                    }
                });
            }
        }
    }

    /**
     * Swaps the overflow icon for a notification variant while an app update is available.
     */
    private void setupMoreMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.spinner_menu);
        if (menuItem != null) {
            int drawRes = R.drawable.mtp_icon_more;
            if (Syretra.isUpdateAvailable()) {
                drawRes = R.drawable.icon_more_notification;
            }

            menuItem.setIcon(ContextCompat.getDrawable(getActivity(), drawRes));
        }
    }

    /**
     * Shows the update row and its divider only while an update is available. It runs once while
     * the menu view is being set up.
     */
    private void setUpgradeMenuItemVisibility() {
        LinearLayout updateItem = menuView.findViewById(R.id.cell_update);
        updateItem.setVisibility(Syretra.isUpdateAvailable() ? View.VISIBLE : View.GONE);
        menuView.findViewById(R.id.upgradeDivider).setVisibility(Syretra.isUpdateAvailable() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The current dropdown visibility is passed to the presenter so it can choose between
        // showMenuView and closeMenuView.
        switch (item.getItemId()) {
            case R.id.membership_menu:
                onClickMembershipQuickAccessImageIcon();
                break;

            case R.id.spinner_menu:
                presenter.onMenuMoreClick(menuView.getVisibility());
        }

        return super.onOptionsItemSelected(item);
    }

    private void onClickMembershipQuickAccessImageIcon() {
        presenter.onClickQuickAccessMembership();
    }

    @Override
    protected boolean displayBackButton() {
        return false;
    }

    @Override
    public String getTitle() {
        return "";
    }

    /**
     * Sizes tiles so four rows fit between the fixed banners, bars and dividers. For example, with
     * a screen height of 2000, scan 150, bottom 150, head 150, status 50, banner 100 and divider
     * 10, height is (2000 - 600 - 30) / 4 = 342 after integer division. With a width of 1080,
     * width is (1080 - 10) / 2 = 535. It returns 0 by 0 when the context, display spec or
     * resources are missing.
     */
    protected TileSize calculateGridTileSize() {
        if (getContext() == null || Syretra.displaySpec == null) {
            return new TileSize(0, 0);
        }

        Resources resources = getContext().getResources();
        if (resources == null) {
            return new TileSize(0, 0);
        }

        int scanYourTicketHeight = (int) resources.getDimension(R.dimen.scan_height);
        int togamblingBannerHeight = (int) resources.getDimension(R.dimen.responsibility_banner_height);
        int productDividerHeight = (int) resources.getDimension(R.dimen.product_divider_height);
        int bottomHeight = (int) resources.getDimension(R.dimen.layout_bottom_height);
        int headHeight = (int) resources.getDimension(R.dimen.layout_head_height);
        int statusBarHeight = (int) resources.getDimension(R.dimen.system_status_bar_height);
        int screenHeightPx = Syretra.displaySpec.heightPx;
        int screenWidthPx = Syretra.displaySpec.widthPx;

        int tileHeight = (screenHeightPx - scanYourTicketHeight - bottomHeight - headHeight - statusBarHeight - togamblingBannerHeight - productDividerHeight * 3) / 4;
        int tileWidth = (screenWidthPx - productDividerHeight) / 2;

        return new TileSize(tileWidth, tileHeight);
    }

    /**
     * Builds a set-for-life tile. A tap asks the presenter for this product's draw list. The main
     * title is empty, and the subtitle gets an asterisk only when the chosen product variant has a
     * valid disclaimer.
     */
    protected void addSetForLifeProductTile(int i, TileSize size, Product product, final String productId, CompanyProduct companyProduct) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        SetForLifeGridTileView tileView = new SetForLifeGridTileView(context, i, size);

        tileView.setImageRes(productId, companyProduct.getProductTheme().getProductRoundLogoDrawRes());
        tileView.setOnClickListener(v -> onClickProductTile(productId, product.fullProductName));

        String mainTitle = "";
        // The variant is picked from the company product's old or new set-for-life flag, and is
        // used only to read its disclaimer.
        SetForLifeProductBase product1 = companyProduct.isOldSetForLifeProduct() ? new SetForLifeProduct() : new SetForLife744Product();
        String subTitle = product1.getProductDisclaimer();
        if (JavaUtil.isValidStr(subTitle)) {
            subTitle = "$20,000 A MONTH\nFOR 20 YEARS" + "*";
        } else {
            subTitle = "$20,000 A MONTH\nFOR 20 YEARS";
        }
        tileView.showSubTitles(mainTitle, subTitle);

        productGridLayout.addView(tileView);
        // Each tile is registered by product id so later presenter updates can find it. A
        // duplicate id replaces the earlier map entry, though both tiles stay in the grid.
        productGridMap.put(productId, tileView);
    }

    /**
     * Same as the set-for-life builder but with the plain tile type and no subtitles. Subtitles
     * can arrive later through updateGridTileView.
     */
    protected void addNormalProductTile(int i, TileSize size, Product product, final String productId, CompanyProduct companyProduct) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        ProductGridTileView tileView = new ProductGridTileView(context, i, size);

        tileView.setImageRes(productId, companyProduct.getProductTheme().getProductRoundLogoDrawRes());
        tileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickProductTile(productId, product.fullProductName);
            }
        });

        productGridLayout.addView(tileView);
        productGridMap.put(productId, tileView);

    }

    /**
     * Makes sure the grid starts empty and productGridMap is non-null and empty before tiles are
     * added, because both tile builders call put on it.
     */
    protected void resetGrid() {
        if (productGridLayout != null && productGridLayout.getChildCount() > 0) {
            productGridLayout.removeAllViews();
        }
        if (productGridMap == null) {
            productGridMap = new HashMap<>();
        } else {
            productGridMap.clear();
        }
    }

    private Point getScreenSize() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return null;
        }
        WindowManager wm = activity.getWindowManager();
        if (wm == null) {
            return null;
        }
        Display display = wm.getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        return screenSize;
    }

    /**
     * Tiles only forward the product id and full name; the presenter decides what to show.
     */
    private void onClickProductTile(String productId, String productFullName) {
        presenter.requestToShowDrawListFor(productId, productFullName);
    }


    protected void onClickSyndiMateGridTile() {
        String url = Syretra.configManager.getContentEndPoint("SyndiMate");
        showSyndiMateWebsite(url);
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


    /**
     * The retry control comes from the parent fragment, and its tap goes straight to the
     * presenter.
     */
    @Override
    protected void onRetryClick() {
        presenter.onRetryClick();
    }

    @Override
    public void hideRetry() {
        handleHideRetry();
    }

    @Override
    public void showMenuView() {
        openMenuView();
    }

    @Override
    public void closeMenuView() {
        dismissMenuView();
    }

    @Override
    public void showTutorialView() {
        showTutorialScreen();
    }

    @Override
    public boolean shouldShowTutorial() {
        return true;
    }

    @Override
    public void showMapLocator() {
        LottoHelper.startStoreLocatorActivity(getActivity());
        AnalyticsUtil.trackNavigation("RetailLocator", "tapped");
    }

    @Override
    public void showSflTutorial(SflTutorialHelper.SflTutorialType tutorialType, BaseActivity.AndThen action1, BaseActivity.AndThen action2) {
        showDialogFragmentNoResult(SflTutorialDialogFragment.Companion.newInstance(tutorialType, action1, action2));
    }

    @Override
    public void showSmsVerificationReminder() {
        isSmsVerificationShown = true;
        smsVerificationReminder.setAlpha(0f);
        smsVerificationReminder.setVisibility(View.VISIBLE);
        smsVerificationReminder.animate().alpha(1f).setDuration(350).start();

        smsVerificationReminder.findViewById(R.id.closeIcon).setOnClickListener(view -> hideSmsVerificationReminder());
        smsVerificationReminder.findViewById(R.id.setupNowBtn).setOnClickListener(v -> {
            hideSmsVerificationReminder();
            navigateToSmsVerificationSettings();
            AnalyticsUtil.smsReminderAction();
        });
        AnalyticsUtil.smsReminderLaunch();
    }

    /**
     * Clearing the flag stops the reminder from coming back when the view is rebuilt.
     */
    private void hideSmsVerificationReminder() {
        smsVerificationReminder.setVisibility(View.GONE);
        isSmsVerificationShown = false;
    }

    private void navigateToSmsVerificationSettings() {
        // Opens the account tab with a typeId extra of 245. It does nothing when the fragment is
        // not attached.
        BottomBarActivity bottomBarActivity = (BottomBarActivity) getActivity();
        if (bottomBarActivity != null) {
            Bundle extras = new Bundle();
            extras.putInt("typeId", 245);
            bottomBarActivity.navigateToMenuWithBundle(BottomBarActivity.BottomMenu.ACCOUNT, extras);
        }
    }

    @Override
    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void updatePlayResponsibleTo(int resId) {
        playResponsibleTextView.setText(resId);
    }

    @Override
    public void updateGridTileView(String productId, String titleString, String subtitleString) {
        if (productGridMap == null) {
            return;
        }

        ProductGridTileView tileView = productGridMap.get(productId);
        if (tileView == null) {
            return;
        }

        tileView.showSubTitles(titleString, subtitleString);

    }

    @Override
    public void showSyndiMateWebsite(String url) {
        new AnalyticsSyndiMateTapped().sendAnalytics();
        AndroidHelper.openUrlWithDefaultBrowser(getContext(), url);
    }


    @Override
    public String getClassNameTag() {
        return ProductSelectionFragment.class.getSimpleName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data, getActivity());
    }

    @Override
    public boolean onBackPressed() {
        // Short-circuits: if the dropdown was open, this press only starts closing it and is
        // consumed, so the parent's back handling doesn't run.
        return dismissMenuView() || super.onBackPressed();
    }

    @Override
    public void onClickPlayResponsiblyTextView() {
        String url = Syretra.configManager.getContentEndPoint("ResponsibleGambling");
        AndroidHelper.openUrlWithDefaultBrowser(getContext(), url);
    }

    @Override
    public void onClickScanTicketBanner() {
        Common.doTicketScan(this);
    }

    /*
        MARK: menu navigation part
     */

    private void setupMenuView(View view) {
        menuItems = view.findViewById(R.id.menu_items);
        menuView = view.findViewById(R.id.dropdown_view);

        LinearLayout retailerCell = menuView.findViewById(R.id.cell_retailer);
        LinearLayout helpCell = (LinearLayout) menuView.findViewById(R.id.cell_help);
        LinearLayout callCell = (LinearLayout) menuView.findViewById(R.id.cell_call);
        LinearLayout updateCell = (LinearLayout) menuView.findViewById(R.id.cell_update);

        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissMenuView();
            }
        });

        retailerCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissMenuView();
                presenter.onRetailLocatorClick();
            }
        });

        helpCell.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent informationIntent = new Intent(getActivity(), informationActivity.class);
                getActivity().startActivity(informationIntent);
                AnalyticsUtil.trackNavigation("Help", "tapped");
                dismissMenuView();
            }
        });

        callCell.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dialing goes through the system dialer intent. If starting it throws, a
                // call-failed error is reported through handleError and the menu stays open.
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:5550100"));
                    startActivity(intent);
                    dismissMenuView();
                    AnalyticsUtil.trackNavigation("CallContactCenter", "tapped");
                } catch (Exception e) {
                    handleError(new ResponseUtil.TheLottThrowable("Your call has failed."));
                }
            }
        });

        setUpgradeMenuItemVisibility();
        updateCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickUpgradeMenuItem();
            }
        });
    }

    /**
     * Closes the menu first, then shows the update dialog only while the fragment is attached to
     * an activity.
     */
    private void onClickUpgradeMenuItem() {
        dismissMenuView();
        BaseActivity bActivity = (BaseActivity) getActivity();
        if (bActivity != null) {
            FlavourUtil.showUpdateInstallDialogFromFragment(this, false);
        }
    }


    /**
     * Only opens from GONE, so a second request while it is visible does nothing. The visibility
     * is set before the slide-down starts on the inner items.
     */
    private void openMenuView() {
        if (menuView != null && menuView.getVisibility() == View.GONE) {
            menuView.setVisibility(View.VISIBLE);
            Animation slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.mtp_slide_down_in);
            slideInAnimation.setInterpolator(getActivity(), android.R.interpolator.anticipate_overshoot);
            menuItems.startAnimation(slideInAnimation);
        }
    }

    /**
     * Returns true when it starts closing an open menu. Visibility becomes GONE only when the
     * slide-out finishes, so the menu still counts as visible during the animation.
     */
    private boolean dismissMenuView() {
        if (menuView != null && menuView.getVisibility() == View.VISIBLE) {
            Animation slideOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.mtp_slide_up_out);
            slideOutAnimation.setInterpolator(getActivity(), android.R.interpolator.accelerate_quad);
            slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    menuView.setVisibility(View.GONE);
                }
            });
            menuItems.startAnimation(slideOutAnimation);
            return true;
        }
        return false;
    }

    /**
     * Runs only on the second launch. A deep-linked start records false for the launch count and
     * skips the tutorial; otherwise it starts the first-launch tutorial activity and records true.
     */
    private void showTutorialScreen() {
        if (Syretra.getIsSecondLaunch()) {

            if (isDeepLink) {
                Syretra.getApplicationPreferences().setAppLaunchCount(false);
                return;
            }

            final Context context = getContext();
            Intent intent = new Intent(context, ActivityFirstLaunchTutorial.class);
            getActivity().startActivity(intent);

            Syretra.getApplicationPreferences().setAppLaunchCount(true);
        }
    }


    @Override
    public void populateProductList(List<Product> products) {
        if (products == null) {
            return;
        }

        mProductCount = products.size();

        populateProductGrid(products);
    }


    /**
     * Rebuilds the whole grid in list order. Products whose type resolves to NONE are skipped but
     * still use up their index, so positions follow the list, not the tiles. After the loop, i
     * equals the list size and is passed to addSyndiMate as the next position. For example, three
     * products give i = 3 even if one was skipped.
     */
    public void populateProductGrid(List<Product> products) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        //before populate the product grid, clean up gridLayout
        resetGrid();

        TileSize size = calculateGridTileSize();

        int i;
        String companyId = LottoHelper.getCompanyId();
        for (i = 0; i < products.size(); i++) {
            Product product = products.get(i);
            final String productId = product.id;
            CompanyProduct companyProduct = new CompanyProduct(companyId, productId);

            if (companyProduct.getProductEnumType() == LottoProductProvider.ProductType.NONE) {
                continue;
            }

            if (companyProduct.isSetForLifeProduct()) {
                addSetForLifeProductTile(i, size, product, productId, companyProduct);
            } else {
                addNormalProductTile(i, size, product, productId, companyProduct);
            }
        }

        addSyndiMate(context, size, i);

    }

    @Override
    public void navigateToFavourites() {
        ((BottomBarActivity) getActivity()).navigateToMenu(BottomBarActivity.BottomMenu.FAVOURITE);
    }


    @Override
    public void navigateToSubscriptions() {
        BottomBarActivity bottomBarActivity = (BottomBarActivity) getActivity();
        Bundle extras = new Bundle();
        extras.putInt("typeId", 250);
        bottomBarActivity.navigateToMenuWithBundle(BottomBarActivity.BottomMenu.ACCOUNT, extras);
    }

    /**
     * Subclass hook that adds the final tile after the products, with the same tile size and the
     * next index.
     */
    public abstract void addSyndiMate(Context context, TileSize size, int i);

    @Override
    public void showOnBoardSlide() {

    }
}
