/*
 * Implements a screen where the user picks lotto numbers by hand on a ball table, then passes the
 * finished entry on as a purchase. onAttach reads the fragment arguments and builds the presenter.
 * onViewCreated binds the views and ends by calling presenter.onCreate. The presenter answers
 * through init with the product options. init then sets the system number and game count for the
 * purchase option, writes the header, asks for a price, and builds the table and keyboard. Changes
 * in the table switch the auto-fill/next button. A game-selection dialog can change the game
 * count, which rebuilds the table and re-prices it.
 */
package com.ixdaren.android.fragment.lotto_hub.marked_entry_fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdaren.analytics.AnalyticsUtil;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.data.shopping_cart.Type;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.lotto_hub.games_selection_fragment.StandardGameSelectionFragment;
import com.ixdaren.android.fragment.lotto_hub.marked_entry_fragment.presenter.MarkedEntryPresenter;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.powerhit_product.PowerHitProduct;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.LottoPurchaseOptions;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.MarkedEntryPurchase;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.PowerHitMarkedEntryPurchase;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.CallbackUtil;
import com.ixdaren.android.utility.CurrencyUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.view.AutoFillAndNextBtn;
import com.ixdaren.android.view.SetForLifeDrawIndicator;
import com.ixdaren.android.view.lotto_ball_views.LottoBallDataProvider;
import com.ixdaren.android.view.lotto_ball_views.LottoBallTableDataHelper;
import com.ixdaren.android.view.lotto_ball_views.MarkedEntryBallTable;
import com.ixdaren.android.view.lotto_ball_views.Model;
import com.ixdaren.android.view.lotto_keyboard_views.LottoKeyboard;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.Game;
import com.ixdaren.api.model.LotteriesOptionsSelectionSet;
import com.ixdaren.api.model.LotteriesOptionsSystem;
import com.ixdaren.api.model.response.LottoProductOptionsAPIResponse;
import com.syretra.android.R;

import java.util.HashMap;
import java.util.List;

/**
 * Serves as the view side of the marked-entry MVP pair. As LottoBallDataProvider it also holds the
 * ball table's model list, which the table stores and reads back through setTableData and
 * getTableData.
 */
public class MarkedEntryFragment extends IxdarenFragment implements MarkedEntryFragmentMVP.RequiredViewOps, LottoBallDataProvider {
    /**
     * Tags the StandardGameSelectionFragment request, so onActivityResult only reacts to results
     * coming back from that dialog.
     */
    public final static int STANDARD_GAMES_SELECTION_REQUEST_CODE = 330;

    // The presenter reference
    private MarkedEntryFragmentMVP.PresenterOps presenter;

    // Draw and Product reference
    private Draw draw;

    /**
     * Looked up from draw.productId in onAttach. It drives the set-for-life checks and the title.
     */
    private LottoProduct product;

    /**
     * Set only when the purchase option is POWERHIT_MARKED_ENTRY. It is sent with every price and
     * auto-fill request.
     */
    private boolean isPowerHit;

    private boolean isDeepLink;

    /**
     * Holds the last price pushed by the presenter through updatePrice. Next sends this value with
     * the purchase.
     */
    private double price;

    /**
     * Starts as the product's default in onAttach. For system and PowerHit entries, init replaces
     * it with the argument value. A standard entry can change it through the game-selection
     * result.
     */
    private int gameCount;

    /**
     * Stays zero until init runs. onRetryClick uses zero to mean the product options were never
     * loaded.
     */
    private int systemNumber;

    private int standardSystemNumber;

    /**
     * Holds a color resource id, which is resolved through getColor in onViewCreated. The old
     * set-for-life product replaces it with its orange resource.
     */
    private int tintColor;

    // View variables
    private RelativeLayout topbar_layout;

    private MarkedEntryBallTable markedEntryBallTable;
    /**
     * Holds the product's standard systems, keyed by the system number as a string (system 7 is
     * found under "7"). It is set in init, and only when the ball table is bound.
     */
    private HashMap<String, LotteriesOptionsSystem> standardProductOptions;
    /**
     * Stays null until init. While it is null, auto-fill clicks are ignored and the keyboard
     * cannot be bound.
     */
    private HashMap<String, LotteriesOptionsSelectionSet> selectionOptions;


    private AutoFillAndNextBtn btn_next_autofill;

    private LottoKeyboard keyboardView;

    private TextView entryAndGameInfoTextView;

    private TextView text_gamePrice;

    private ProgressBar progress_bar;

    private ImageView down_arrow;

    private String productName;

    private LottoPurchaseOptions purchaseOption;

    /**
     * Cleared in onAttach, then filled by the ball table through setTableData.
     */
    private List<Model> lottoBallTableData;

    // Factory method of the fragment with arguments
    public static MarkedEntryFragment newInstance(String productName, Draw draw, boolean isDeepLink, int systemNumber, int gameNumber, LottoPurchaseOptions purchaseOption){
        // The argument keys written here must match the ones read back in onAttach and init
        // ("SystemNumber" and "gameCount" are read only in init).
        MarkedEntryFragment fragment = new MarkedEntryFragment();

        Bundle args = new Bundle();
        args.putString("productName", productName);
        args.putSerializable("productDraw", draw);
        args.putBoolean("IsDeepLinkKey", isDeepLink);
        args.putInt("SystemNumber", systemNumber);
        args.putInt("gameCount", gameNumber);
        args.putSerializable("purchaseOptions", purchaseOption);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);

        // Resolves the host's FragmentCallbackListener, which the presenter gets so it can
        // navigate on Next.
        FragmentCallbackListener callback = CallbackUtil.getCallback(FragmentCallbackListener.class, this);

        Bundle bundle = getArguments();
        if(bundle != null){
            draw = (Draw) bundle.getSerializable("productDraw");
            productName = bundle.getString("productName");
            product = LottoProductProvider.getLottoProduct(draw.productId);
            // Uses the product default as the game count for now. System and PowerHit entries
            // overwrite it in init from the arguments.
            gameCount = product.getProductStandardGameSelectionDefault();
        }
        SharedPrefRepositoryImpl sharedPrefRepository = new SharedPrefRepositoryImpl(getContext());
        // Reads the theme color with the company id from shared preferences. getTopBarColor uses
        // LottoHelper's company id instead.
        tintColor = LottoThemeProvider.getCompanyThemeFactory(sharedPrefRepository.getCompanyId()).getProductThemeColor(draw.productId).getTintColor();
        // The presenter must exist before onViewCreated calls presenter.onCreate. Its results come
        // back through the RequiredViewOps methods of this fragment.
        presenter = new MarkedEntryPresenter(this, callback, productName, draw, sharedPrefRepository);

        isDeepLink = getArguments().getBoolean("IsDeepLinkKey", false);
        purchaseOption = (LottoPurchaseOptions) getArguments().getSerializable("purchaseOptions");
        lottoBallTableData = null;
        if(LottoPurchaseOptions.POWERHIT_MARKED_ENTRY.equals(purchaseOption)){
            isPowerHit = true;
        }

        // Only standard marked entries log this analytics event when the fragment attaches.
        if(purchaseOption == LottoPurchaseOptions.STANDARD_MARKED_ENTRY) {
            AnalyticsUtil.standardMarkYourOwn(draw.productId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.mtp_markedentry_fragment, container, false);
    }

    @Override
    protected void onRetryClick(){
        // If systemNumber is zero, init has not run, so the retry reloads everything through
        // onCreate. Otherwise only the failed price request is sent again.
        if(systemNumber == 0){
            presenter.onCreate();
        }else {
            presenter.requireUpdatePrice(systemNumber, gameCount, isPowerHit);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SetForLifeDrawIndicator setforlifeTab = view.findViewById(R.id.setforlife_tab);
        if (product.lottoType.isSetForLife()){
            setforlifeTab.setData(draw);
            setforlifeTab.setVisibility(View.VISIBLE);

            if (product.lottoType.isOldSetForLife()){
                // Replaces the theme tint with a fixed color resource. This only affects the top
                // bar set just below; getTopBarColor still returns the theme tint.
                tintColor = R.color.setforlife_orange;
            }
        }

        // top bar layout
        topbar_layout = view.findViewById(R.id.topbar_layout_marked_entry);
        topbar_layout.setBackgroundColor(Syretra.getAndroidHelper().getColor(tintColor));

        // auto fill and next button
        btn_next_autofill = view.findViewById(R.id.auto_fill_and_next_btn);
        // The button stays disabled until the table reports a valid selection.
        btn_next_autofill.setState(AutoFillAndNextBtn.State.DISABLE);
        btn_next_autofill.setOnBtnClickListener(new AutoFillAndNextBtn.BtnClickListener() {
            @Override
            public void onAutoFillClick() {
                // Both the table and the selection options must be ready. Before init delivers the
                // options, a tap does nothing.
                if(markedEntryBallTable == null || selectionOptions == null){
                    return;
                }

                presenter.onAutoFillClicked(markedEntryBallTable.getTableData(), selectionOptions, isPowerHit);
            }

            @Override
            public void onNextClick() {
                onClickNextButton();
            }
        });

        // ball table
        markedEntryBallTable = view.findViewById(R.id.markedentry_ball_table);
        // If the table is invalid, the button is disabled. If it is valid but incomplete, the
        // button offers auto-fill, tinted with the top bar color. If it is valid and complete, the
        // button offers next, tinted with button_color.
        markedEntryBallTable.registerTableChangeListener(new TableChangeActionListener() {
            @Override
            public void onChange(boolean complete, boolean valid) {
                if(btn_next_autofill == null){
                    return;
                }
                if(valid) {
                    btn_next_autofill.setState(complete ? AutoFillAndNextBtn.State.ON_NEXT : AutoFillAndNextBtn.State.AUTO_FILL);

                    // Set btn background colors
                    if(complete) {
                        btn_next_autofill.getBackground().setColorFilter(getColorValue(R.color.button_color), PorterDuff.Mode.SRC_ATOP);
                    }else {
                        btn_next_autofill.getBackground().setColorFilter(ContextCompat.getColor(getContext(), getTopBarColor()), PorterDuff.Mode.SRC_ATOP);
                    }
                }else {
                    btn_next_autofill.setState(AutoFillAndNextBtn.State.DISABLE);
                }
            }
        });

        // keyboard
        keyboardView = view.findViewById(R.id.markedentry_keyboard);

        // entry and game info header
        entryAndGameInfoTextView = view.findViewById(R.id.headers_txtview);

        // game price
        text_gamePrice = view.findViewById(R.id.text_gamePrice);

        // progress bar
        progress_bar = view.findViewById(R.id.progress_bar);

        // clear button
        LinearLayout btn_clear = view.findViewById(R.id.btn_clear);
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickClearButton();
            }
        });
        // Returning true consumes the long press, so the short-click clear does not also fire.
        btn_clear.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onLongClickClearButton();
                return true;
            }
        });

        // down arrow
        down_arrow = view.findViewById(R.id.icon_down_arrow);

        // Starts loading the product options. Their result arrives in init, which needs the views
        // bound above, so this call must come last.
        presenter.onCreate();

    }


    /**
     * Wraps the table selection in the purchase type that matches the option. Standard entries are
     * labelled "Standard entry", and the other two use a label built from the system type. Any
     * other option makes the button do nothing.
     */
    private void onClickNextButton(){
        if(LottoPurchaseOptions.STANDARD_MARKED_ENTRY.equals(purchaseOption)){
            MarkedEntryPurchase markedEntryPurchase = new MarkedEntryPurchase(draw, LottoBallTableDataHelper.buildBallSelectionModel(markedEntryBallTable.getTableData()), systemNumber, gameCount, "Standard entry", productName, Type.SystemType.Standard);
            presenter.onNextClicked(productName, draw, price, markedEntryPurchase);
        }else if(LottoPurchaseOptions.SYSTEM_MARKED_ENTRY.equals(purchaseOption)){
            MarkedEntryPurchase markedEntryPurchase = new MarkedEntryPurchase(draw, LottoBallTableDataHelper.buildBallSelectionModel(markedEntryBallTable.getTableData()), systemNumber, gameCount, buildSystemPurchaseStr(), productName, Type.SystemType.System);
            presenter.onNextClicked(productName, draw, price, markedEntryPurchase);
        }else if(LottoPurchaseOptions.POWERHIT_MARKED_ENTRY.equals(purchaseOption)){
            PowerHitMarkedEntryPurchase markedEntryPurchase = new PowerHitMarkedEntryPurchase(draw, LottoBallTableDataHelper.buildBallSelectionModel(markedEntryBallTable.getTableData()), systemNumber, gameCount, buildPowerHitPurchaseStr(), productName);
            presenter.onNextClicked(productName, draw, price, markedEntryPurchase);
        }
    }

    /**
     * Opens a bottom sheet that offers to clear either the selected game or every game.
     */
    private void onLongClickClearButton(){
        ClearActionBottomSheetFragment clearActionBottomSheetFragment = new ClearActionBottomSheetFragment();
        clearActionBottomSheetFragment.setOnClearListener(new ClearActionBottomSheetFragment.OnClearListener() {
            @Override
            public void onClearGame() {
                if(markedEntryBallTable == null){
                    return;
                }
                markedEntryBallTable.clearSelectedGame();
            }

            @Override
            public void onClearAll() {
                if(markedEntryBallTable == null){
                    return;
                }
                markedEntryBallTable.clearAllGames();
            }
        });
        showDialogFragmentNoResult(clearActionBottomSheetFragment);
    }

    /**
     * A short press shows the tutorial when it applies, then clears only the selected game.
     */
    private void onClickClearButton(){
        if(markedEntryBallTable == null){
            return;
        }
        showTutorialScreen();
        markedEntryBallTable.clearSelectedGame();
    }

    /**
     * Builds the label from the product's system entry type for the current company and system
     * number, with " entry" added at the end.
     */
    private String buildSystemPurchaseStr(){
        LottoProduct lottoProduct = LottoProductProvider.getLottoProduct(draw.productId);
        String systemType = lottoProduct.getSystemEntryType(LottoHelper.getCompanyId(), systemNumber);
        return systemType + " entry";
    }

    /**
     * Same as buildSystemPurchaseStr, but reads the entry type from the PowerHitProduct singleton.
     */
    private String buildPowerHitPurchaseStr(){
        PowerHitProduct powerHitProduct = PowerHitProduct.getInstance();
        String systemType = powerHitProduct.getSystemEntryType(LottoHelper.getCompanyId(), systemNumber);
        return systemType + " entry";
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getTitle() {
        // Gives the old set-for-life product its own app bar title.
        if (product.lottoType.isOldSetForLife()){
            return getString(R.string.mark_your_own_appbar_title_sfl);
        }
        return getString(R.string.mark_your_own_appbar_title);
    }

    // Sets the heading text and requests a price update
    public void setNormalHeader(int standardSystemNumber, int systemNumber, int gameCount){
        String companyId = LottoHelper.getCompanyId();
        String headerText = presenter.getEntryAndGameInfo(companyId, draw.productId, purchaseOption, systemNumber, gameCount);
        AndroidHelper.setTextIfNotNull(entryAndGameInfoTextView, headerText);
        // A price is requested only while the price view is bound.
        if(text_gamePrice != null){
            presenter.requireUpdatePrice(this.systemNumber, gameCount, isPowerHit);
        }
    }

    /**
     * The PowerHit header comes from PowerHitProduct and does not request a price; init sends that
     * request right after calling this.
     */
    private void setPowerHitHeader(int standardSystemNumber, int systemNumber, int gameCount){
        String companyId = LottoHelper.getCompanyId();
        PowerHitProduct powerHitProduct = PowerHitProduct.getInstance();
        String headerText = powerHitProduct.getSystemGamePrefixHeaderText(companyId, systemNumber, gameCount);
        entryAndGameInfoTextView.setText(headerText);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to a successful result from the game-selection dialog that carries data.
        if(resultCode == Activity.RESULT_OK && requestCode == STANDARD_GAMES_SELECTION_REQUEST_CODE && data != null){
            // Falls back to 10 games if the extra is missing. setNormalHeader then refreshes the
            // header and requests a new price.
            gameCount = data.getIntExtra("numberOfGames", 10);
            setNormalHeader(standardSystemNumber, systemNumber, gameCount);
            if(markedEntryBallTable != null){
                // standardProductOptions is set in init under the same table check, so it is
                // available here once init has run with a bound table.
                int baseNoOfSelections = standardProductOptions.get(String.valueOf(systemNumber)).primarySelectionCount;
                boolean powerHitEquals = LottoPurchaseOptions.POWERHIT_MARKED_ENTRY.equals(purchaseOption);
                // Rebuilds the games for the new count and replaces the games in the existing
                // table.
                markedEntryBallTable.updateTableGames(LottoBallTableDataHelper.buildGames(draw.productId, gameCount, baseNoOfSelections, systemNumber, powerHitEquals));
            }
        }
    }

    @Override
    public void updatePrice(double price) {
        // The price is stored even when the text view is gone, so Next still sends the latest
        // value.
        this.price = price;
        if(text_gamePrice != null){
            text_gamePrice.setText(CurrencyUtil.formatCurrency(price, 2, 2));
        }
    }

    @Override
    public void init(LottoProductOptionsAPIResponse response) {
        // All three branches read the product's entry from the response by draw.productId.
        this.selectionOptions = response.productOptions.get(draw.productId).selectionOptions;
        this.standardSystemNumber = response.productOptions.get(draw.productId).stdSystem;
        // A standard entry takes the product's standard system and keeps the current game count.
        // Tapping the top bar opens the game-selection dialog.
        if(LottoPurchaseOptions.STANDARD_MARKED_ENTRY.equals(purchaseOption)){
            this.systemNumber = response.productOptions.get(draw.productId).stdSystem;
            down_arrow.setVisibility(View.VISIBLE);
            if(topbar_layout != null){

                topbar_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showGameSelectionDialog();
                        AnalyticsUtil.standardGameSelection(draw.productId);
                    }
                });
            }
            setNormalHeader(standardSystemNumber, systemNumber, gameCount);
        }else if(LottoPurchaseOptions.SYSTEM_MARKED_ENTRY.equals(purchaseOption)){
            // System entries take their system number and game count from the arguments, and the
            // top bar cannot be tapped.
            this.systemNumber = getArguments().getInt("SystemNumber");
            this.gameCount = getArguments().getInt("gameCount");
            if(down_arrow != null){
                down_arrow.setVisibility(View.GONE);
            }
            if(topbar_layout != null){
                topbar_layout.setClickable(false);
            }

            setNormalHeader(standardSystemNumber, systemNumber, gameCount);
        }else if(LottoPurchaseOptions.POWERHIT_MARKED_ENTRY.equals(purchaseOption)){
            this.systemNumber = getArguments().getInt("SystemNumber");
            this.gameCount = getArguments().getInt("gameCount");
            if(down_arrow != null){
                down_arrow.setVisibility(View.GONE);
            }
            if(topbar_layout != null){
                topbar_layout.setClickable(false);
            }

            setPowerHitHeader(standardSystemNumber, systemNumber, gameCount);
        }
        // Runs for every option. For standard and system entries, setNormalHeader has already sent
        // one price request, so this sends a second.
        presenter.requireUpdatePrice(systemNumber, gameCount, isPowerHit);

        // init table
        if(markedEntryBallTable != null){
            this.standardProductOptions = response.productOptions.get(draw.productId).systems.Standard;
            // The base number of selections is the primary selection count of the current system,
            // looked up by its string key.
            int baseNoOfSelections = standardProductOptions.get(String.valueOf(systemNumber)).primarySelectionCount;
            boolean powerHitEquals = LottoPurchaseOptions.POWERHIT_MARKED_ENTRY.equals(purchaseOption);
            initTableAndKeyboard(LottoBallTableDataHelper.buildGames(draw.productId, gameCount, baseNoOfSelections, systemNumber, powerHitEquals));
        }
    }

    /**
     * The table is set up and bound to the keyboard only when the keyboard view exists. It
     * receives this fragment as its LottoBallDataProvider.
     */
    private void initTableAndKeyboard(List<Game> games){
        if(keyboardView != null) {
            markedEntryBallTable.initTable(this, games);
            markedEntryBallTable.bindKeyboard(keyboardView, selectionOptions);
        }
    }

    @Override
    public void showPriceLoading() {
        // The spinner takes the price text's place while a price loads. The text is made
        // invisible, not gone, so the layout keeps its size.
        if(progress_bar != null && text_gamePrice != null) {
            progress_bar.setVisibility(View.VISIBLE);
            text_gamePrice.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void hidePriceLoading() {
        if(progress_bar != null && text_gamePrice != null) {
            progress_bar.setVisibility(View.INVISIBLE);
            text_gamePrice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateAutoFill(List<Model> games) {
        // Copies the field into a local before the null check, then reloads the table with the
        // auto-filled games.
        MarkedEntryBallTable markedEntryBallTable = this.markedEntryBallTable;
        if(markedEntryBallTable != null){
            markedEntryBallTable.reloadTableWithGames(games);
        }

    }

    @Override
    public void showLoading() {
        // Loading and retry handling is passed to IxdarenFragment's shared handlers.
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

    @Override
    public String getClassNameTag() {
        return MarkedEntryFragment.class.getSimpleName();
    }

    @Override
    public boolean hasBottomBar() {
        return false;
    }

    @Override
    public int getTopBarColor() {
        // Recomputes the product tint with LottoHelper's company id. It does not include the
        // set-for-life orange override from onViewCreated.
        return LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(draw.productId).getTintColor();
    }

    @Override
    public int getTopBarBackBtnAndTitleColor() {
        return R.color.action_bar_back_and_title_general_color;
    }

    private void showGameSelectionDialog(){
        // Removes any dialog already shown under this tag, so repeated taps cannot stack two
        // dialogs.
        super.removeFragmentByTagIfExists("StandardGameSelectionFragment");
        // Sends the current system and game count. The chosen count comes back to onActivityResult
        // under STANDARD_GAMES_SELECTION_REQUEST_CODE.
        this.showDialogFragmentForResult(this, StandardGameSelectionFragment.newInstance(draw, systemNumber, gameCount), STANDARD_GAMES_SELECTION_REQUEST_CODE, "StandardGameSelectionFragment");
    }

    private void showTutorialScreen(){
        // Sessions opened from a deep link never show the tutorial.
        if(isDeepLink){
            return;
        }
        // The tutorial appears only on the first marked-entry launch, and showing it records the
        // launch so it is not shown again.
        if(Syretra.getIsFirstMarkedEntryLaunch()) {
            MarkedEntryTutorialFragment markedEntryTutorialFragment = new MarkedEntryTutorialFragment();
            showDialogFragmentNoResult(markedEntryTutorialFragment);
            Syretra.getApplicationPreferences().setMarkedEntryLaunchCount();
        }
    }

    @Override
    public void setTableData(List<Model> models) {
        // Called by the ball table to keep its current model list here; getTableData returns the
        // same list.
        this.lottoBallTableData = models;
    }

    @Override
    public List<Model> getTableData() {
        return lottoBallTableData;
    }
}
