/*
 * Shows a screen where the user picks how often a lotto subscription repeats, either by a count of
 * draws or by jackpot value, and which stored payment method backs it, then hands the choice back
 * to the fragment that opened it. The fragment builds both option lists from the product of the
 * passed Draw and preselects the passed subscription, or else the first by-draw entry, holding the
 * current choice in selectedSubscription. Clicks on the subscription and payment cells open bottom
 * wheel dialogs, whose results come back through onActivityResult keyed by request code. Decisions
 * go to the presenter made in onAttach, which calls back through the RequiredViewOps methods.
 * payPalViewModel and payPalManager run account nomination through live data observed in
 * onActivityCreated.
 */
package com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.analytics.AnalyticsUtil;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.analytics.credit_card_actions.AnalyticCardAdd;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.account.creditcard.AddCardDialog;
import com.ixdaren.android.fragment.account_hub.add_autoplay_creditcard_webview_fragment.AddAutoPlayCreditCardWebViewNavigationEvent;
import com.ixdaren.android.fragment.account_hub.add_autoplay_creditcard_webview_fragment.view.AddAutoPlayCreditCardTokenizationWebViewFragment;
import com.ixdaren.android.fragment.account_hub.update_creditcard_webview_fragment.UpdateCreditCardWebViewNavigationEvent;
import com.ixdaren.android.fragment.account_hub.update_creditcard_webview_fragment.view.UpdateCreditCardTokenizationWebViewFragment;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.CreditCardSelectionModel;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.Model;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.SaveSubscriptionPresenter;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.SubscribeByDrawModel;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.SubscribeByJackpotModel;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.managers.AbstractBrainTreeFragmentUtil;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.CallbackUtil;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.KoinUtilKt;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.view.CustomTabBarIndicator;
import com.ixdaren.android.view.SubscribeAddCreditCardView;
import com.ixdaren.android.view.SubscriptionCell;
import com.ixdaren.android.viewmodels.account.PayPalViewModel;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.CreditCardType;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.RegisteredCreditCardDetails;
import com.ixdaren.api.model.SetupSubscriptionDetail;
import com.ixdaren.api.model.SubscriptionType;
import com.ixdaren.api.model.response.ConfigAPIResponse;
import com.ixdaren.api.model.response.Paypal;
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs;
import com.syretra.android.BaseActivity;
import com.syretra.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the passive view of the save subscription MVP pair: it renders cells and dialogs, and
 * leaves the loading of cards, nomination and done handling to the presenter.
 */
public class SaveSubscriptionFragment extends IxdarenFragment
        implements SaveSubscriptionFragmentMVP.RequiredViewOps {
    /**
     * The three keys below are private to the arguments Bundle written by newInstance and read
     * back in onAttach.
     */
    private static final String INIT_SUBSCRIPTION = "InitSubscription";
    private static final String PRODUCT_NAME = "productName";
    private static final String PRODUCT_DRAW = "productDraw";
    private Draw draw;
    /**
     * The by-draw options, one model per value from the product's subscribeByDrawValues, with at
     * most the preferred one marked selected; it is rebuilt on each onViewCreated.
     */
    private List<Model<SetupSubscriptionDetail>>  subscribeByDrawDataModelList;
    /**
     * Stays null when the product returns no jackpot values; setupCell checks for null before it
     * reads the size.
     */
    private List<Model<SetupSubscriptionDetail>> subscribeByJackpotDataModelList;
    /**
     * Public extra key under which onConfirmSubscription puts selectedSubscription for the target
     * fragment to read.
     */
    public static final String SUBSCRIPTION_DATA = "SubscriptionData";
    private SubscriptionCell subscribeCell;
    private SubscribeAddCreditCardView paymentCell;
    private CustomTabBarIndicator tabBarIndicator;
    private TextView titleText;
    private Button doneButton;

    private SaveSubscriptionFragmentMVP.PresenterOps presenter;

    /**
     * The preselected subscription passed to newInstance, or null; it picks the starting tab and
     * the entry marked selected.
     */
    private Model<SetupSubscriptionDetail> initSubscription;
    /**
     * True while the jackpot tab (position 1) is active; it decides which list the subscription
     * dialog shows and which title the cell gets.
     */
    private boolean isSubscribeByJackpot;
    /**
     * The subscription that is returned on confirm; it is changed by the wheel dialog result and
     * by tab clicks.
     */
    private Model<SetupSubscriptionDetail> selectedSubscription;

    private FragmentCallbackListener fragmentCallbackListener;

    private PayPalViewModel payPalViewModel;
    private AbstractBrainTreeFragmentUtil payPalManager;
    /**
     * Request codes used by showDialogFragmentForResult, so that onActivityResult can tell the
     * subscription wheel result from the payment wheel result.
     */
    private static final int SUBSCRIPTION_DIALOG_REQUEST_CODE = 200;
    private static final int CREDITCARD_DIALOG_REQUEST_CODE = 201;

    /**
     *  Method to init new instance for SaveSubscriptionFragment
     * @param productName name of the lotto product
     * @param draw given draw for lotto_product
     * @param initSubscription subscription to preselect, may be null
     * @return return new instance of this SaveSubscriptionFragment
     */
    public static SaveSubscriptionFragment newInstance(String productName, Draw draw, Model<SetupSubscriptionDetail> initSubscription) {
        SaveSubscriptionFragment fragment = new SaveSubscriptionFragment();
        Bundle args = new Bundle();
        args.putString(PRODUCT_NAME, productName);
        args.putSerializable(PRODUCT_DRAW, draw);
        // A null initSubscription is stored as a null value, so onAttach reads back null and
        // initSubscriptionData falls back to the first by-draw option.
        args.putSerializable(INIT_SUBSCRIPTION, initSubscription);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the fragment take part in the host's options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The presenter, view model and payment helper are built only when arguments exist;
        // onResume checks the presenter for null for that reason.
        Bundle bundle = getArguments();

        if (bundle != null) {
            draw = (Draw) bundle.getSerializable(PRODUCT_DRAW);
            String productName = bundle.getString(PRODUCT_NAME);

            // The view model is scoped to this fragment and shared by the presenter and
            // payPalManager, so live data posted by either reaches the observers set in
            // observeModel.
            payPalViewModel = KoinUtilKt.getViewModel(this, PayPalViewModel.class);
            presenter = new SaveSubscriptionPresenter(this, draw, productName, new SharedPrefRepositoryImpl(getContext()), payPalViewModel);
            // Unchecked cast: the Bundle holds whatever newInstance was given, which is a Model of
            // SetupSubscriptionDetail or null.
            initSubscription = (Model<SetupSubscriptionDetail>) bundle.getSerializable(INIT_SUBSCRIPTION);

            // The anonymous helper reacts once the external account is added: it shows the payment
            // cell spinner first, then asks for the billing agreement.
            payPalManager = new AbstractBrainTreeFragmentUtil(this, payPalViewModel) {
                @Override
                public void onBrainTreeAdded() {
                    //Show progress while the PayPal account is being added and nominated
                    SaveSubscriptionFragment.this.handleProgress(true);
                    requestBillingAgreement();
                }
            };
        }
        // Resolved on every attach, outside the Bundle check; the add card and update card paths
        // use it to push web view screens.
        fragmentCallbackListener = CallbackUtil.getCallback(FragmentCallbackListener.class, SaveSubscriptionFragment.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates; every view lookup and wiring step waits for onViewCreated, when the view
        // exists.
        return inflater.inflate(R.layout.mtp_save_subscription_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The fields below are assigned before initSubscriptionData runs, because that method and
        // setupTabBar call subscribeCell and tabBarIndicator straight away.
        super.onViewCreated(view, savedInstanceState);

        ImageView favouritesImage = view.findViewById(R.id.favourites_image);
        doneButton = view.findViewById(R.id.btn_done);
        titleText = view.findViewById(R.id.text_name_your_favourite);
        tabBarIndicator = view.findViewById(R.id.custom_tab);
        subscribeCell = view.findViewById(R.id.subscribe_cell);
        paymentCell = view.findViewById(R.id.payment_cell);

        //Bottom Text
        TextView subscriptionBottomText = view.findViewById(R.id.subscriptionBottomTv);

        // The bottom note depends on the product of the draw: the product type for which
        // isLuckyLotteries5 is true gets its own raffle text, and every other one gets the pause
        // or stop text.
        if (LottoProductProvider.ProductType.valueOfWithFailSafe(draw.productId).isLuckyLotteries5()) {
            subscriptionBottomText.setText(R.string.lucky_lotteries_is_a_raffle_style_game);
        } else {
            subscriptionBottomText.setText(R.string.you_can_pause_or_stop_subscriptions_at_any_time);
        }

        // The subscription cell opens the option wheel here; the payment cell hands its click to
        // the presenter, which answers through showCreditCardOptions or
        // navigateToAddCreditCardScreen.
        subscribeCell.setOnSubscribeClickListener(SaveSubscriptionFragment.this::onClickSubscribeCell);
        paymentCell.setOnSubscribeClickListener(() -> presenter.onCreditCardCellClicked());
        // Done starts disabled at 30 percent alpha; the presenter turns it on through
        // enableDoneBtn once its conditions hold.
        disableDoneBtn();

        // The click listener is set through the instrumentation helper, and a Done tap goes only
        // to the presenter, which ends in onConfirmSubscription on success.
        InstrumentationCallbacks.setOnClickListenerCalled(doneButton, v -> presenter.onDoneClick());

        AndroidHelper.setBackgroundFromDrawable(favouritesImage, LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(draw.productId).getSubscriptionIconBackground());
        // Lists, tabs and the first selection are built before presenter.onCreate, so any callback
        // the presenter makes finds selectedSubscription and the cells already set.
        initSubscriptionData();

        presenter.onCreate();

        // Runs after presenter.onCreate; it may show a one-button dialog over the screen when the
        // config asks for it.
        handleIxdarenLottoMessage();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Observers are bound to the view lifecycle owner, so they are dropped in onDestroyView
        // and added again when the view is recreated.
        observeModel();
    }

    /**
     * Wires the nomination flow: a client token starts payPalManager, a returned nonce is sent to
     * addAndNominatePayPalAccount with true, and the loaded details, errors and cancellations go
     * to the presenter.
     */
    private void observeModel() {

        if (payPalViewModel != null) {
            // isLoading drives only the payment cell spinner, the same method the brain tree
            // callback calls with true.
            payPalViewModel.isLoading().observe(getViewLifecycleOwner(), this::handleProgress);
            payPalViewModel.getUserCancelledBrainTreeAgreement().observe(getViewLifecycleOwner(), userCancelled -> {
                // Only a true value reaches the presenter; a false value posted to this live data
                // is ignored.
                if (userCancelled) {
                    presenter.onUserCancelledPayPalNomination();
                }
            });
            payPalViewModel.getGeneralLottError().observe(getViewLifecycleOwner(), presenter::onReceivePayPalError);
            payPalViewModel.getClientToken().observe(getViewLifecycleOwner(), token -> payPalManager.initBrainTree(token));

            payPalViewModel.getPaymentNonce().observe(getViewLifecycleOwner(), nonce -> payPalViewModel.addAndNominatePayPalAccount(nonce, true));

            payPalViewModel.getPayPalUserDetails().observe(getViewLifecycleOwner(), paypal -> presenter.onReceivePayPalDetails(paypal));
        }
    }

    @Override
    public void onConfirmSubscription() {
        // Does nothing when no selection exists; otherwise it returns RESULT_OK to the target
        // fragment and then pops this fragment.
        if (selectedSubscription != null) {
            //pass data back to the target fragment
            Intent returnIntent = new Intent();
            returnIntent.putExtra(SUBSCRIPTION_DATA, selectedSubscription);
            // Calls the target fragment directly rather than through the framework, so the result
            // arrives at once with the target request code set by whoever opened this screen.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, returnIntent);
            dismiss();
        }
    }

    @Override
    public void showSubscriptionLimit(int subscriptionLimit, String productName) {
        // The title is formatted with the product name, and the body with the limit and the name;
        // closing the alert runs back, which leaves the screen.
        String errorTitle = getString(R.string.subscription_limit_error_title, productName);
        String errorBody = getString(R.string.subscription_limit_error_message, subscriptionLimit, productName);
        ErrorAndAlertDialogs.showAlertAndThen(requireContext(), errorTitle, errorBody, this::back);
    }

    @Override
    public void showSubscriptionSummaryError() {
        // Cancel leaves via back, and retry hands control to the presenter to load the summary
        // again.
        ErrorAndAlertDialogs.askQuestionAndThen(requireContext(),  R.string.error_oops_title, R.string.error_something_went_wrong, R.string.cancel, R.string.error_retry, this::back, ()-> presenter.onRetrySubscriptionError());
    }

    private void onClickSubscribeCell() {
        // A new wheel is built on each click and filled with the list of the active tab; its
        // choice comes back under SUBSCRIPTION_DIALOG_REQUEST_CODE.
        BottomWheelActionFragment<SetupSubscriptionDetail> dialogSubscriptionLimitReach = new BottomWheelActionFragment<>();
        dialogSubscriptionLimitReach.setupData(isSubscribeByJackpot ? subscribeByJackpotDataModelList : subscribeByDrawDataModelList);
        showDialogFragmentForResult(this, dialogSubscriptionLimitReach, SUBSCRIPTION_DIALOG_REQUEST_CODE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(presenter != null) {
            // The presenter is resumed on each return to the screen, for example after a card web
            // view pops, so it can reload payment state.
            presenter.onResume();
        }

    }

    private void dismiss() {
        // Pops the top entry of the parent's child back stack at once, which removes this screen
        // because it lives in that stack.
        getParentFragment().getChildFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK skip all branches, but every result still reaches super at
        // the end.
        if (Activity.RESULT_OK == resultCode) {
            if (SUBSCRIPTION_DIALOG_REQUEST_CODE == requestCode && subscribeCell != null) {
                // The wheel returns the chosen model under the key Selected_Model; it becomes the
                // new selection, and its mapToString text is shown in the cell.
                selectedSubscription = (Model<SetupSubscriptionDetail>) data.getSerializableExtra("Selected_Model");
                subscribeCell.updateSelection(selectedSubscription.mapToString());
            }else if (CREDITCARD_DIALOG_REQUEST_CODE == requestCode && paymentCell != null) {
                CreditCardSelectionModel selectedCreditCardModel = (CreditCardSelectionModel) data.getSerializableExtra("Selected_Model");

                // Each selection type leads to one action: an external account or a stored card
                // goes to the presenter for nomination, and add a card opens the add flow with
                // false, so no backup payment analytics event is sent.
                if (selectedCreditCardModel != null) {
                    switch (selectedCreditCardModel.getSelectionType()) {
                        case payWithPayPal: {
                            Paypal paypal = (Paypal) selectedCreditCardModel.getSelectedCardDetails();
                            navigateToPayWithPayPalScreen(paypal);
                            break;
                        }
                        case creditCard: {
                            RegisteredCreditCardDetails creditCard = (RegisteredCreditCardDetails) selectedCreditCardModel.getSelectedCardDetails();
                            navigateToAuthoriseCreditCardScreen(creditCard);
                            break;
                        }
                        case addACard: {
                            navigateToAddCreditCardScreen(false);
                            break;
                        }
                    }
                }
            } else if (requestCode == 766) {
                //return from adding card via dialog - continue nomination
                presenter.getAutoPlayMethodAndCards();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getClassNameTag() {
        return SaveSubscriptionFragment.class.getSimpleName();
    }

    @Override
    public String getTitle() {
        // A fixed English title, not a string resource, so it is not localised.
        return "Create your subscription";
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public int getTopBarBackBtnAndTitleColor() {
        return R.color.action_bar_back_and_title_general_color;
    }

    @Override
    public boolean hasBottomBar() {
        return false;
    }

    @Override
    public int getTopBarColor() {
        // The top bar uses the tint of the draw's product theme, the same colour setupTabBar gives
        // the tab indicator.
        return LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId())
                .getProductThemeColor(draw.productId).getTintColor();
    }

    @Override
    public void initTitle(String name) {
        // Blank or null names are ignored, and the layout's own title text stays.
        if (titleText != null && JavaUtil.isValidStr(name)) {
            titleText.setText(name);
        }
    }

    @Override
    public void enableDoneBtn() {
        if (doneButton != null) {
            doneButton.setEnabled(true);
            // A 50 ms fade to full alpha marks the button as active; disableDoneBtn fades it back
            // to 0.3.
            doneButton.animate().alpha(1.0f).setDuration(50);
        }
    }

    @Override
    public void disableDoneBtn() {
        if (doneButton != null) {
            doneButton.setEnabled(false);
            doneButton.animate().alpha(0.3f).setDuration(50);
        }
    }

    @Override
    public void showCreditCardOptions(List<Model<CreditCardSelectionModel>> creditCardOptions, boolean hasCards) {
        // The presenter builds the option list, and this view only shows it; the result returns
        // under CREDITCARD_DIALOG_REQUEST_CODE and is routed in onActivityResult.
        BottomWheelActionFragment<CreditCardSelectionModel> dialogCCSelection = new BottomWheelActionFragment<>();
        dialogCCSelection.setupData(creditCardOptions);
        showDialogFragmentForResult(this, dialogCCSelection, CREDITCARD_DIALOG_REQUEST_CODE);
        // Logs that the backup payment cell was opened, with the true flag and whether the user
        // already has cards.
        AnalyticsUtil.subscriptionBackupPaymentClick("SubscriptionCreationBackupPayment", true, hasCards);
    }

    /**
     * navigate to add card dialog if the payment gateway is enabled
     * navigate to creditcard payment page otherwise
     */
    @Override
    public void navigateToAddCreditCardScreen(boolean hasCards) {

        // The config flag picks the flow: when it is on, the add card dialog returns through
        // onActivityResult with its request code; when it is off, a tokenising web view is pushed
        // through fragmentCallbackListener with analytics tagged to the setup subscription page.
        if (Syretra.configManager.isPaymentGatewayEnabled()) {
            // navigate to add card dialog
            showDialogFragmentForResult(this, AddCardDialog.Companion.newInstance(true), 766);
        } else {
            // navigate to creditcard payment page
            AnalyticCardAdd analyticCardAdd = new AnalyticCardAdd();
            analyticCardAdd.pageName = AnalyticCardAdd.PageName.SETUP_SUBSCRIPTION;
            AddAutoPlayCreditCardTokenizationWebViewFragment creditCardPaymentFragment = AddAutoPlayCreditCardTokenizationWebViewFragment.newInstance(analyticCardAdd);
            fragmentCallbackListener.navigateTo(new AddAutoPlayCreditCardWebViewNavigationEvent(creditCardPaymentFragment));
        }

        // The second analytics event is sent only when cards already exist; the add a card path
        // from the wheel passes false and sends nothing.
        if (hasCards) {
            AnalyticsUtil.subscriptionBackupPaymentClick("SubscriptionCreationBackupPayment", false, false);
        }

    }

    @Override
    public void showAuthorisedCC(String time, String type, CreditCardType creditCardType, SubscribeAddCreditCardView.State state) {
        if (paymentCell != null) {
            // Fills the cell with the authorised method's text, type and state, then removes any
            // spinner left by handleProgress.
            paymentCell.setup(time, type, creditCardType, state);
            paymentCell.hideLoading();
        }
    }

    @Override
    public void showError(ResponseUtil.TheLottThrowable throwable) {
        handleError(throwable);
    }

    @Override
    public void handleProgress(boolean isLoading) {
        if (paymentCell != null) {
            paymentCell.handleProgress(isLoading);
        }
    }

    @Override
    public void handleAuthoriseCreditCard(boolean isSuccess, String description, LottoHelper.AuthorisationRequester authorisationRequester) {
        // Only authorisations started from the authorisation screen are logged; other requesters
        // get no analytics event here.
        if (authorisationRequester == LottoHelper.AuthorisationRequester.AUTHORISATION_SCREEN) {
            AnalyticsUtil.authoriseSubscriptionBackupPayment("SetSubscriptionCreationBackupPayment", isSuccess, description);
        }
    }

    @Override
    public void navigateToEditCreditCardScreen(RegisteredCreditCardDetails creditCard) {
        // The alert cannot be dismissed, so the user has to go through the update web view opened
        // in the callback.
        ErrorAndAlertDialogs.showAlertAndThenNotCancelable(getContext(),
                getString(R.string.update_card_dialog_title),
                getString(R.string.update_card_dialog_content),
                new BaseActivity.AndThen() {
                    @Override
                    public void doThis() {
                        // Creates the update card web view fragment with the card and a true flag,
                        // then pushes it through the shared navigation callback.
                        UpdateCreditCardTokenizationWebViewFragment creditCardPaymentFragment = UpdateCreditCardTokenizationWebViewFragment.newInstance(creditCard, true);

                        fragmentCallbackListener.navigateTo(new UpdateCreditCardWebViewNavigationEvent(creditCardPaymentFragment));
                    }
                });
    }

    private void navigateToAuthoriseCreditCardScreen(RegisteredCreditCardDetails creditCard) {
        // Both helpers below only forward the wheel choice to the presenter, which owns nomination
        // and authorisation.
        presenter.cardSelectedForNomination(creditCard);
    }

    private void navigateToPayWithPayPalScreen(Paypal paypal) {
        presenter.paypalSelectedForNomination(paypal);
    }

    private void initSubscriptionData() {
        // The preferred text is the mapToString form of initSubscription; options are matched to
        // it by string equality, not by object identity.
        String initSubscriptionPrefer = null;
        if (initSubscription != null){
            initSubscriptionPrefer = initSubscription.mapToString();
        }
        boolean ixdarenLotto = LottoProductProvider.ProductType.TATTSLOTTO.is(draw.productId);
        // Both lists must exist before setupTabBar, since setupCell reads their sizes to decide if
        // the cell is clickable.
        initSubscribeByDrawData(initSubscriptionPrefer);

        initSubscribeByJackpotData(initSubscriptionPrefer);

        // The jackpot tab is shown only when the product defines jackpot values, the same null
        // check that leaves subscribeByJackpotDataModelList null.
        boolean hasJackpotTab = LottoProductProvider.getLottoProduct(draw.productId).subscribeByJackpotValues() != null;
        setupTabBar(hasJackpotTab);

        // With no initial subscription the first by-draw option is chosen, so the product's
        // by-draw values are expected to be non-empty.
        selectedSubscription = initSubscription != null ? initSubscription : subscribeByDrawDataModelList.get(0);
        // The starting tab state follows the selection's type, so a preselected jackpot
        // subscription opens with jackpot titles and the jackpot list.
        isSubscribeByJackpot = selectedSubscription.mapToValue().type == SubscriptionType.Jackpot;
        // IxdarenLotto in jackpot mode uses the literal "Subscribe to every" title. Other products
        // use the jackpot or draw title strings.
        subscribeCell.setup(isSubscribeByJackpot ? ixdarenLotto? "Subscribe to every" : getString(R.string.subscribe_to_jackpot_title) : getString(R.string.subscribe_to_title), selectedSubscription.mapToString());
    }

    private void initSubscribeByDrawData(String preferSubscription){
        subscribeByDrawDataModelList = new ArrayList<>();
        // Every value makes one model through the product's factory with selected false; for
        // values 1, 5 and 10, a preferred text equal to the second model's mapToString marks only
        // that model.
        int[] subscribeValues = LottoProductProvider.getLottoProduct(draw.productId).subscribeByDrawValues();
        for (int i : subscribeValues) {
            SubscribeByDrawModel subscribeByDrawModel = LottoProductProvider.getLottoProduct(draw.productId).createSubscribeByDrawModel(i, draw.drawNumber, false);
            subscribeByDrawDataModelList.add(subscribeByDrawModel);
            if (preferSubscription != null && preferSubscription.equals(subscribeByDrawModel.mapToString())) {
                subscribeByDrawModel.setSelected(true);
            }
        }
    }

    private void initSubscribeByJackpotData(String preferSubscription){
        long[] subscribeByJackpotValues = LottoProductProvider.getLottoProduct(draw.productId).subscribeByJackpotValues();
        // No list is built when the product has no jackpot values, and the jackpot tab and wheel
        // are then not offered.
        if (subscribeByJackpotValues != null) {
            subscribeByJackpotDataModelList = new ArrayList<>();
            for (long subscribeValue : subscribeByJackpotValues) {
                // Unlike the by-draw models, jackpot models are built directly, passing the
                // product type so their text fits the product.
                SubscribeByJackpotModel subscribeByJackpotModel = new SubscribeByJackpotModel(subscribeValue, draw.drawNumber, false, LottoProductProvider.getProductType(draw.productId));
                subscribeByJackpotDataModelList.add(subscribeByJackpotModel);
                if (preferSubscription != null && preferSubscription.equals(subscribeByJackpotModel.mapToString())) {
                    subscribeByJackpotModel.setSelected(true);
                }
            }
        }
    }

    private void setupTabBar(boolean isDefault2TabBar) {
        // The tab colour comes from the product theme; the default tab is 0 (by draw) unless
        // initSubscription maps to another position through the presenter.
        int tintcolor = LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(draw.productId).getTintColor();

        int defaultTabIndicatorPosition = 0;
        if (initSubscription != null){
            defaultTabIndicatorPosition = SaveSubscriptionPresenter.getTabIndicatorPosition(initSubscription.mapToValue().type);
        }

        boolean ixdarenLotto = LottoProductProvider.ProductType.TATTSLOTTO.is(draw.productId);
        // Both labels are always passed, even when the bar is hidden; the second label reads By
        // Event when ixdarenLotto is true and By Jackpot otherwise.
        tabBarIndicator.setup(new String[]{"By Draw", ixdarenLotto? "By Event" : "By Jackpot"}, tintcolor, defaultTabIndicatorPosition);
        // Clickability is set once for the default tab: a list of one option leaves the cell
        // inert, while two or more make it clickable.
        setupCell(defaultTabIndicatorPosition);

        // Without jackpot values the bar keeps its layout visibility and gets no tab listener, so
        // the draw list stays the only one.
        if (isDefault2TabBar) {
            tabBarIndicator.setVisibility(View.VISIBLE);
            tabBarIndicator.setOnClickListener(new CustomTabBarIndicator.onTabClickListener() {
                @Override
                public void onTabClick(int position) {
                    // Position 1 selects the jackpot list and any other position the draw list;
                    // the title comes from ixdarenLotto and the active tab.
                    isSubscribeByJackpot = 1 == position;
                    subscribeCell.updateTitle(isSubscribeByJackpot ? ixdarenLotto ? "Subscribe to every" : getString(R.string.subscribe_to_jackpot_title) : getString(R.string.subscribe_to_title));

                    List<Model<SetupSubscriptionDetail>> listItem = isSubscribeByJackpot ? subscribeByJackpotDataModelList : subscribeByDrawDataModelList;

                    // Switching tabs replaces selectedSubscription with the entry the presenter
                    // finds selected in the new list, so a choice made on the other tab is not
                    // kept.
                    int defItemPosition = SaveSubscriptionPresenter.getSelectedDataPosition(listItem);
                    selectedSubscription = listItem.get(defItemPosition);
                    subscribeCell.updateSelection(selectedSubscription.mapToString());

                    // On IxdarenLotto the event tab leaves the cell unclickable. Every other tab
                    // click makes it clickable, whatever the list size, unlike the size check in
                    // setupCell.
                    subscribeCell.setOnClickable(!isSubscribeByJackpot || !ixdarenLotto);
                }
            });
        }
    }

    private void handleIxdarenLottoMessage() {
        //show the Saturday Lotto notice for IxdarenLotto when enabled in the config
        boolean ixdarenLotto = LottoProductProvider.ProductType.TATTSLOTTO.is(draw.productId);
        // The config is read once when the view is created; a config loaded later does not bring
        // the notice back on this screen.
        ConfigAPIResponse configAPIResponse = Syretra.configManager.getConfig();
        // Config may not be loaded yet. The notice is then skipped, and it is also skipped for
        // every product other than IxdarenLotto.
        if (ixdarenLotto && configAPIResponse != null && configAPIResponse.isShowingSaturdayLottoMessage()) {
            // The dialog uses the product's circle logo and tint; it has only an OK action and a
            // callback that does nothing.
            Resources resources = getContext().getResources();
            String lineTitle = resources.getString(R.string.satl_header_line);
            String lineBody = resources.getString(R.string.satl_head_body_line);
            LottoTheme productTheme = LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(draw.productId);
            int iconHeader = productTheme.getProductLogoInCircle();
            int iconColor = Syretra.getAndroidHelper().getColor(productTheme.getTintColor());
            BaseActivity.AndThen andThen = () -> {};
            ErrorAndAlertDialogs.showConfirmation(getContext(), iconHeader, iconColor, lineTitle, lineBody, null, null, null, "OK",null, andThen);
        }
    }

    /**
     * Positions other than 0 and 1, or a null list, leave the cell's clickable state as it was.
     */
    private void setupCell(int selectedTabPosition) {
        if (selectedTabPosition == 0 && subscribeByDrawDataModelList != null) {
            boolean isEnable = subscribeByDrawDataModelList.size() > 1;
            subscribeCell.setOnClickable(isEnable);
        } else if(selectedTabPosition == 1 && subscribeByJackpotDataModelList != null) {
            boolean isEnable = subscribeByJackpotDataModelList.size() > 1;
            subscribeCell.setOnClickable(isEnable);
        }
    }

    @Override
    public void onDestroyView() {
        if (payPalManager != null) {
            // Removes the SDK listener before the view goes away, so payment callbacks stop once
            // the view-scoped observers are gone.
            payPalManager.removeSDKListener();
        }
        super.onDestroyView();
    }

}
