/*
 * Shows a screen with two wheel pickers where the user chooses a lottery system entry and a number
 * of games for one draw, then moves on to the next purchase step. newInstance packs the draw,
 * product name and purchase option into the arguments bundle, and onAttach reads them back, builds
 * the view model and sets its PowerHit and quick-pick flags. onViewCreated binds the views,
 * subscribes to the view model's price and error subjects, and only then applies the initial
 * selection. The view model is handed this fragment, and the public state and data methods here
 * are not called from within the class itself.
 */
package com.ixdaren.android.fragment.lotto_hub.system_game_selection_fragment.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixdaren.analytics.AnalyticsUtil;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.fragment.lotto_hub.confirmation_fragment.view.ConfirmationNavigateEvent;
import com.ixdaren.android.fragment.lotto_hub.marked_entry_fragment.MarkedEntryNavigateEvent;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.LottoPurchaseOptions;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.PowerHitQuickPickPurchase;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.SystemQuickPickPurchase;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.CallbackUtil;
import com.ixdaren.android.view.wheel_picker.WheelPicker;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.Draw;
import com.syretra.android.R;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The UI of the sacreen that lets the users selecting the system and games on
 * system quick pick and system marked your own purchase.
 *
 *
 */

public class SystemGameSelectionFragment extends IxdarenFragment {

    /**
     * Bundle keys written by newInstance and read back by onAttach; a mismatch between the two
     * would leave the matching field null.
     */
    private static final String PRODUCT_DRAW = "productDraw";
    private static final String PRODUCT_NAME = "productName";
    private static final String PURCHASE_OPTION = "purchaseOption";
    /**
     * Filled in onAttach from the arguments bundle rather than from saved instance state.
     */
    private Draw draw;
    private String productName;
    private LottoPurchaseOptions purchaseOption;
    private SystemGameSelectionViewModel viewModel;

    private FragmentCallbackListener fragmentCallbackListener;

    private WheelPicker systemWheelPicker;
    private TextView systemWheelLabel;
    private WheelPicker gameWheelPicker;
    private TextView gameWheelLabel;
    private ProgressBar progressBar;
    private TextView ticketCostTextView;
    private Button nextButton;
    /**
     * Product tint from the company theme, resolved in onAttach; getTopBarColor returns it, so it
     * stays 0 until then.
     */
    private int tintColor;


    /**
     * Stores every input in the arguments bundle so the framework can rebuild the fragment with
     * the same values.
     */
    public static SystemGameSelectionFragment newInstance(Draw draw, String productName, LottoPurchaseOptions purchaseOption) {
        SystemGameSelectionFragment fragment = new SystemGameSelectionFragment();

        Bundle args = new Bundle();

        args.putSerializable(PRODUCT_DRAW, draw);
        args.putString(PRODUCT_NAME, productName);
        args.putSerializable(PURCHASE_OPTION, purchaseOption);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments is null unless the fragment came from newInstance, so these reads assume
        // that factory was used.
        draw = (Draw) getArguments().getSerializable(PRODUCT_DRAW);
        productName = getArguments().getString(PRODUCT_NAME);
        purchaseOption = (LottoPurchaseOptions) getArguments().getSerializable(PURCHASE_OPTION);
        // getCompanyId reads shared preferences through getContext, which super.onAttach has just
        // made available; draw.productId also requires a non-null draw.
        tintColor = LottoThemeProvider.getCompanyThemeFactory(getCompanyId()).getProductThemeColor(draw.productId).getTintColor();
        viewModel = new SystemGameSelectionViewModel(draw, this);
        fragmentCallbackListener = CallbackUtil.getCallback(FragmentCallbackListener.class, this);

        // Placed before buildSystemNumberOptionList, so anything that build reads from the
        // PowerHit flag already sees its final value.
        if (LottoPurchaseOptions.POWERHIT_QUICKPICK.equals(purchaseOption)
                || LottoPurchaseOptions.POWERHIT_MARKED_ENTRY.equals(purchaseOption)) {
            viewModel.setIsPowerHit(true);
        }

        viewModel.buildSystemNumberOptionList();

        // Each of the four known options sets the quick-pick flag and logs one analytics event;
        // any other option leaves the flag unchanged and logs nothing.
        if (LottoPurchaseOptions.SYSTEM_QUICKPICK == purchaseOption) {
            viewModel.setQuickPick(true);
            AnalyticsUtil.systemQuickPick(draw.productId);
        } else if (LottoPurchaseOptions.POWERHIT_QUICKPICK == purchaseOption) {
            viewModel.setQuickPick(true);
            AnalyticsUtil.powerhitQuickPick(draw.productId);
        } else if (LottoPurchaseOptions.SYSTEM_MARKED_ENTRY == purchaseOption) {
            viewModel.setQuickPick(false);
            AnalyticsUtil.systemMarkYourOwn(draw.productId);
        } else if (LottoPurchaseOptions.POWERHIT_MARKED_ENTRY == purchaseOption) {
            viewModel.setQuickPick(false);
            AnalyticsUtil.powerhitMarkYourOwn(draw.productId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.mtp_system_game_selection_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        // The view model is cleaned up before the base class tears down the fragment.
        viewModel.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = (ProgressBar) view.findViewById(com.facebook.R.id.progress_bar);
        ticketCostTextView = (TextView) view.findViewById(R.id.text_ticket_cost);
        gameWheelLabel = (TextView) view.findViewById(R.id.text_game);
        systemWheelLabel = (TextView) view.findViewById(R.id.text_system);
        nextButton = (Button) view.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickNextButton(view);
            }
        });

        systemWheelPicker = (WheelPicker) view.findViewById(R.id.system_wheel);
        // findViewById returns null when the layout has no such id, so the pickers are
        // null-checked here and in the init methods.
        if (systemWheelPicker != null) {
            systemWheelPicker.setTypeface(AndroidHelper.createDefaultFontTypeFace(getContext()));
        }

        gameWheelPicker = (WheelPicker) view.findViewById(R.id.game_wheel);
        if (gameWheelPicker != null) {
            gameWheelPicker.setTypeface(AndroidHelper.createDefaultFontTypeFace(getContext()));
        }

        // Subscribing before initializeScreen means any price or error emitted while the initial
        // selection is applied already has a subscriber.
        subscribeToActions();

        initializeScreen();
    }

    private void onClickNextButton(View nextButton) {
        navigateTo();
    }

    private void navigateTo() {
        fragmentCallbackListener.navigateTo(buildNavigateEvent());
    }

    /**
     * Installs the picker listeners, then restores the selection. If the stored system entry is
     * null or empty, or the game number is 0, only the default system entry is selected. Otherwise
     * the stored system entry is reapplied first and the stored game number second. For example,
     * entry "8" with game number 0 falls back to the default.
     */
    public void initializeScreen() {
        initSystemPicker();

        initGamePicker();

        if (viewModel.getSelectedSystemEntry() == null || viewModel.getSelectedSystemEntry().equals("")
                || viewModel.getSelectedGameNumber() == 0) {
            viewModel.onSelectSystemEntry(viewModel.getDefaultSystemEntry());
        } else {
            viewModel.onSelectSystemEntry(viewModel.getSelectedSystemEntry());
            viewModel.onSelectGameNumber(viewModel.getSelectedGameNumber());
        }
    }

    /**
     * Game values arrive as strings and are parsed to int, so every game list entry must be a
     * decimal number or parseInt throws NumberFormatException.
     */
    private void initGamePicker() {
        if (gameWheelPicker != null) {
            gameWheelPicker.setCyclic(false);
            gameWheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    onSelectGameNumber(Integer.parseInt((String) data));
                }
            });

            gameWheelPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
                @Override
                public void onWheelScrolled(int distance) {
                }

                @Override
                public void onWheelSelected(int position) {
                }

                @Override
                public void onWheelScrollStateChanged(int status) {
                    // Any non-zero scroll state clears the game selection in the view model until
                    // onItemSelected reports a new value.
                    if (status != 0) {
                        onScrollGameWheel();
                    }
                }
            });
        }
    }

    public void onScrollGameWheel() {
        viewModel.onDeselectGameCount();
    }

    private void onSelectGameNumber(int gameNumber) {
        viewModel.onSelectGameNumber(gameNumber);
    }

    /**
     * Same setup as the game picker, but the selected system value is passed on as the raw string,
     * without parsing.
     */
    private void initSystemPicker() {
        if (systemWheelPicker != null) {
            systemWheelPicker.setCyclic(false);
            systemWheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    onSelectSystemNumber((String) data);
                }
            });

            systemWheelPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
                @Override
                public void onWheelScrolled(int distance) {
                }

                @Override
                public void onWheelSelected(int position) {
                }

                @Override
                public void onWheelScrollStateChanged(int status) {
                    // A non-zero scroll state clears the system selection until a new item is
                    // selected.
                    if (status != 0) {
                        onScrollSystemWheel();
                    }
                }
            });
        }
    }

    public void onScrollSystemWheel() {
        viewModel.onDeselectSystemNumber();
    }

    private void onSelectSystemNumber(String systemNumber) {
        viewModel.onSelectSystemEntry(systemNumber);
    }

    /**
     * Loads both lists into the pickers and selects items by string match. For example, entries
     * ["7","8","9"] with "8" selected gives position 1, and game number 3 is looked up as "3". A
     * value that is not in its list gives indexOf -1. The system label uses the view model's API
     * system number, not the entry string. Neither picker is null-checked here.
     */
    public void configViewToData(String selectedSystemEntry, List<String> systemEntries, int gameNumber, List<String> gameNumbersString) {
        systemWheelPicker.setData(systemEntries);
        systemWheelPicker.setSelectedItemPosition(systemEntries.indexOf(selectedSystemEntry));
        systemWheelLabel.setText(viewModel.getSystemText(viewModel.getApiSystemNumber()));

        gameWheelPicker.setData(gameNumbersString);
        gameWheelPicker.setSelectedItemPosition(gameNumbersString.indexOf(String.valueOf(gameNumber)));
        gameWheelLabel.setText(viewModel.getGameText(gameNumber));
    }

    /**
     * Pending state: hides the cost, shows the spinner, and disables the next button and dims it
     * to 30% opacity until activateIdleState or activateIdleErrorState runs.
     */
    public void activateWaitForIdleState() {
        if (ticketCostTextView != null) {
            ticketCostTextView.setVisibility(View.INVISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (nextButton != null) {
            nextButton.setClickable(false);
            nextButton.setEnabled(false);
            nextButton.setAlpha(0.3f);
        }
    }

    /**
     * Both quick-pick options go to confirmation with the total price and a ready-built purchase.
     * Both marked-entry options go to the marked-entry screen with the system and game numbers.
     * Any other option returns null, which navigateTo passes on unchanged. A null purchaseOption
     * throws in the switch.
     */
    private NavigateEvent buildNavigateEvent() {
        switch (purchaseOption) {
            case SYSTEM_QUICKPICK:
                return new ConfirmationNavigateEvent(productName, draw, viewModel.getTotalPrice(),
                        new SystemQuickPickPurchase(draw, viewModel.getApiSystemNumber(), viewModel.getSelectedGameNumber(),
                                viewModel.buildPurchaseTypeStr(), productName));
            case SYSTEM_MARKED_ENTRY:
                return new MarkedEntryNavigateEvent(productName, draw, false,
                        viewModel.getApiSystemNumber(), viewModel.getSelectedGameNumber(), LottoPurchaseOptions.SYSTEM_MARKED_ENTRY);
            case POWERHIT_QUICKPICK:
                return new ConfirmationNavigateEvent(productName, draw, viewModel.getTotalPrice(),
                        new PowerHitQuickPickPurchase(draw, viewModel.getApiSystemNumber(), viewModel.getSelectedGameNumber(),
                                viewModel.buildPurchaseTypeStr(), productName));
            case POWERHIT_MARKED_ENTRY:
                return new MarkedEntryNavigateEvent(productName, draw, false,
                        viewModel.getApiSystemNumber(), viewModel.getSelectedGameNumber(), LottoPurchaseOptions.POWERHIT_MARKED_ENTRY);
        }
        return null;
    }

    @Override
    public String getClassNameTag() {
        return "SystemGameSelectionFragment";
    }

    @Override
    public String getTitle() {
        // Both PowerHit options use the PowerHit title resource; every other option gets the fixed
        // System title.
        if (LottoPurchaseOptions.POWERHIT_MARKED_ENTRY == purchaseOption ||
                LottoPurchaseOptions.POWERHIT_QUICKPICK == purchaseOption) {
            return getString(R.string.customise_your_powerhit_entry_title);
        }
        return "Customise your System entry";
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public boolean hasBottomBar() {
        return false;
    }

    @Override
    public int getTopBarBackBtnAndTitleColor() {
        return R.color.action_bar_back_and_title_general_color;
    }

    @Override
    public int getTopBarColor() {
        return tintColor;
    }

    /**
     * Restores the next button and the cost text. The alpha animation runs only when the button is
     * not already fully opaque, so repeated price updates do not restart it.
     */
    public void activateIdleState() {
        if (nextButton != null) {
            nextButton.setClickable(true);
            nextButton.setEnabled(true);
            if (nextButton.getAlpha() != 1.0f) {
                nextButton.animate().alpha(1.0f).setDuration(200);
            }
        }

        if (ticketCostTextView != null) {
            ticketCostTextView.setVisibility(View.VISIBLE);
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * After an error the button stays disabled and dimmed, and both the spinner and the cost are
     * hidden, so neither a stale price nor a loading state is shown.
     */
    public void activateIdleErrorState() {
        if (nextButton != null) {
            nextButton.setClickable(false);
            nextButton.setEnabled(false);
            nextButton.setAlpha(0.3f);
        }

        if (ticketCostTextView != null) {
            ticketCostTextView.setVisibility(View.INVISIBLE);
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns null when the fragment is not attached, so it depends on callers such as onAttach
     * running while a context exists.
     */
    public String getCompanyId() {
        if (getContext() != null) {
            return new SharedPrefRepositoryImpl(getContext()).getCompanyId();
        }
        return null;
    }

    /**
     * Observed on the main thread because the handler changes views. Each emitted price replaces
     * the cost text and switches the screen back to idle.
     */
    private Subscription subscribeUpdateTotalPriceAction() {
        return viewModel.totalPriceSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String totalPrice) {
                        if (ticketCostTextView != null) {
                            ticketCostTextView.setText(totalPrice);
                        }
                        activateIdleState();
                    }
                });
    }

    private Subscription subscribeGeneralErrorAction() {
        return viewModel.generalErrorSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error message is wrapped with code -1 so the base class's
                        // handleError can show it.
                        SystemGameSelectionFragment.this.handleError(new ResponseUtil.TheLottThrowable(throwable.getMessage(), -1L));
                        activateIdleErrorState();
                    }
                });
    }

    /**
     * Subscribes only when the inherited subscription container exists and is still active;
     * otherwise neither subject is observed, and price updates and errors never reach the screen.
     */
    private void subscribeToActions() {
        if (mSubscriptions != null && !mSubscriptions.isUnsubscribed()) {
            mSubscriptions.add(subscribeUpdateTotalPriceAction());
            mSubscriptions.add(subscribeGeneralErrorAction());
        }
    }
}
