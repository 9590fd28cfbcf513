/*
 * Shows the signed-in user's subscriptions and the backup-payment cell, and acts as the view half
 * of an MVP pair with SubscriptionManagementPresenter. onAttach resolves the navigation listener,
 * gets the PayPalViewModel and builds the presenter, whose reference reaches this class only
 * through setPresenter. onViewCreated binds the views and then calls presenter.onCreate, so the
 * presenter can call the show and hide methods here to pick the unverified, empty or list layout.
 * Taps on list items and on the payment cell go to the presenter. Choices from the card-selection
 * and add-card dialogs come back through onActivityResult, and LiveData from the PayPal view model
 * drives the BrainTree nomination steps.
 */
package com.ixdaren.android.fragment.account_hub.subscription_management_fragment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdaren.analytics.AnalyticsUtil;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.analytics.credit_card_actions.AnalyticCardAdd;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.fragment.AbstractLoggedInFragmentBuilder;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.IFragmentBuilder;
import com.ixdaren.android.fragment.account.creditcard.AddCardDialog;
import com.ixdaren.android.fragment.account_hub.IxdarenAccountFragment;
import com.ixdaren.android.fragment.account_hub.add_autoplay_creditcard_webview_fragment.AddAutoPlayCreditCardWebViewNavigationEvent;
import com.ixdaren.android.fragment.account_hub.add_autoplay_creditcard_webview_fragment.view.AddAutoPlayCreditCardTokenizationWebViewFragment;
import com.ixdaren.android.fragment.account_hub.subscription_detail_fragment.SubscriptionDetailNavigateEvent;
import com.ixdaren.android.fragment.account_hub.subscription_detail_fragment.view.SubscriptionDetailFragment;
import com.ixdaren.android.fragment.account_hub.subscription_management_fragment.SubscriptionManagementMVP;
import com.ixdaren.android.fragment.account_hub.subscription_management_fragment.presenter.SubscriptionManagementPresenter;
import com.ixdaren.android.fragment.account_hub.update_creditcard_webview_fragment.UpdateCreditCardWebViewNavigationEvent;
import com.ixdaren.android.fragment.account_hub.update_creditcard_webview_fragment.view.UpdateCreditCardTokenizationWebViewFragment;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.BottomWheelActionFragment;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.CreditCardSelectionModel;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.Model;
import com.ixdaren.android.managers.AbstractBrainTreeFragmentUtil;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.CallbackUtil;
import com.ixdaren.android.utility.CommandPool;
import com.ixdaren.android.utility.ICommand;
import com.ixdaren.android.utility.KoinUtilKt;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.view.SubscribeAddCreditCardData;
import com.ixdaren.android.view.SubscribeAddCreditCardView;
import com.ixdaren.android.view.gradients.CustomDrawable;
import com.ixdaren.android.viewmodels.account.PayPalViewModel;
import com.ixdaren.api.model.RegisteredCreditCardDetails;
import com.ixdaren.api.model.Subscription;
import com.ixdaren.api.model.response.Paypal;
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs;
import com.ixdaren.base_activity_refactor.FrontPageRefactor;
import com.syretra.android.BaseActivity;
import com.syretra.android.R;
import com.syretra.android.common.AppConstants;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.List;

public class SubscriptionManagementFragment extends IxdarenAccountFragment implements SubscriptionManagementMVP.RequiredViewOps {
    //region Members

    private static final int CREDITCARD_DIALOG_REQUEST_CODE = 201;

    /**
     * Created on the first showSubscriptionList call and reused after that; while it is null,
     * hideSubscriptionList does nothing.
     */
    private SubscriptionRvAdapter subRvAdapter;
    /**
     * Assigned only in setPresenter. onViewCreated and every click handler dereference it, so it
     * must be set before the view is created.
     */
    private SubscriptionManagementMVP.PresenterOps presenter;

    private PayPalViewModel payPalViewModel;
    /**
     * Built in onAttach. When BrainTree is added it shows the card spinner and requests a billing
     * agreement, and its SDK listener is removed in onDestroyView.
     */
    private AbstractBrainTreeFragmentUtil payPalManager;

    /**
     * The view fields stay null until onViewCreated binds them, so the callbacks that may run
     * earlier or later check them for null.
     */
    private View nonEmptySubscriptionLayout;
    private RelativeLayout emptySubscriptionLayout;
    private Button subscriptionButton;
    private TextView subscriptionUnverifiedUserText;
    private RecyclerView subRv;
    private SubscribeAddCreditCardView creditCardPane;
    /**
     * Every navigation to another screen goes through this listener.
     */
    private FragmentCallbackListener fragmentCallbackListener;

    /**
     * Forwards a tapped row to the presenter, which decides what happens, for example calling
     * navigateToDetailScreen.
     */
    SubscriptionRvAdapter.IOnItemClickListener subRvOnClickListener =
            new SubscriptionRvAdapter.IOnItemClickListener() {
                @Override
                public void onClickOn(Subscription subscription) {
                    onClickSubscription(subscription);
                }
            };

    private void onClickSubscription(Subscription subscription) {
        presenter.onClickListItem(subscription);
    }

    //endregion

    //region Instantiation

    public static SubscriptionManagementFragment newInstance() {
        return new SubscriptionManagementFragment();
    }

    /**
     * The builder creates a new fragment each time, and its buildQueryCommands returns null, so it
     * supplies no query commands.
     */
    public static IFragmentBuilder obtainBuilder() {
        return new AbstractLoggedInFragmentBuilder() {
            @Override
            public SubscriptionManagementFragment buildFragment(CommandPool pool) {
                return newInstance();
            }

            @Override
            public ICommand[] buildQueryCommands(Bundle params) {
                return null;
            }
        };
    }

    @Override
    public String getClassNameTag() {
        return this.getClass().getSimpleName();
    }

    //endregion

    //region life cycle

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.fragmentCallbackListener = CallbackUtil.getCallback(
                FragmentCallbackListener.class,
                this);
        payPalViewModel = KoinUtilKt.getViewModel(this, PayPalViewModel.class);
        // The instance is not kept here; the field is filled by setPresenter.
        new SubscriptionManagementPresenter(this, new SharedPrefRepositoryImpl(getContext()), payPalViewModel);
        // Overrides only onBrainTreeAdded, so the billing agreement is requested once BrainTree
        // has been set up with the client token from observeModel.
        payPalManager = new AbstractBrainTreeFragmentUtil(this, payPalViewModel) {
            @Override
            public void onBrainTreeAdded() {
                showLoadingForCreditCard();
                requestBillingAgreement();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subscription_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nonEmptySubscriptionLayout = view.findViewById(R.id.nonEmptyLayout);
        emptySubscriptionLayout = (RelativeLayout) view.findViewById(R.id.layout_no_subscription);
        // The image can be missing from the inflated layout, so the gradient is set only when it
        // is found.
        ImageView subscriptionImage = (ImageView) view.findViewById(R.id.subscription_image);
        if (subscriptionImage != null) {
            AndroidHelper.setBackgroundFromDrawable(subscriptionImage, getSubscriptionImageGradientDrawable());
        }
        subscriptionButton = (Button) view.findViewById(R.id.subscription_btn);
        subscriptionUnverifiedUserText = (TextView) view.findViewById(R.id.subscription_unverified_text);
        subRv = (RecyclerView) view.findViewById(R.id.subscription_list);
        creditCardPane = view.findViewById(R.id.payment_cell);
        AndroidHelper.setListener(creditCardPane, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onClickCreditCardCell();
            }
        });
        // Called last so that every view field is bound before the presenter starts calling back
        // into this view.
        presenter.onCreate();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Observers use getViewLifecycleOwner, so they stop when the view is destroyed and are
        // added again the next time this runs.
        observeModel();
    }

    private void observeModel() {
        // A true value shows the card spinner. A false value hides it only if the pane has been
        // bound.
        payPalViewModel.isLoading().observe(getViewLifecycleOwner(), loading -> {
            if (loading) {
                showLoadingForCreditCard();
            } else if (creditCardPane != null){
                creditCardPane.hideLoading();
            }
        });

        // Only a true value is passed on; false is ignored.
        payPalViewModel.getUserCancelledBrainTreeAgreement().observe(getViewLifecycleOwner(), cancelled -> {
            if (cancelled) {
                presenter.onUserCancelledPayPalNomination();
            }
        });

        payPalViewModel.getGeneralLottError().observe(getViewLifecycleOwner(), error -> {
            presenter.onReceivePayPalError(error);
        });

        // Start of the PayPal chain: token, then initBrainTree, then onBrainTreeAdded, then the
        // billing agreement. The nonce observer below adds and nominates the account, and the
        // details observer hands the result to the presenter.
        payPalViewModel.getClientToken().observe(getViewLifecycleOwner(), token -> {
            payPalManager.initBrainTree(token);
        });

        payPalViewModel.getPaymentNonce().observe(getViewLifecycleOwner(), paymentMethodNonce -> {
            payPalViewModel.addAndNominatePayPalAccount(paymentMethodNonce, true);
        });

        payPalViewModel.getPayPalUserDetails().observe(getViewLifecycleOwner(), payPalDetails -> {
            presenter.onReceivePayPalDetails(payPalDetails);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored, but super still receives every result.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CREDITCARD_DIALOG_REQUEST_CODE) {
                onActivityResultForCreditCardDialogue(data);
            } else if (requestCode == AppConstants.RequestCode.ADD_CREDIT_CARD_REQUEST_CODE){
                // result of the add card dialog
                presenter.getAutoPlayMethodAndCards();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void onActivityResultForCreditCardDialogue(Intent data) {
        // The wheel dialog returns its choice under the "Selected_Model" extra. If that extra is
        // absent, nothing happens.
        CreditCardSelectionModel selectionModel = (CreditCardSelectionModel) data.getSerializableExtra("Selected_Model");
        if (selectionModel != null) {
            // The selection type decides how getSelectedCardDetails is cast: payWithPayPal means a
            // Paypal, and creditCard means a RegisteredCreditCardDetails.
            switch (selectionModel.getSelectionType()) {
                case payWithPayPal:
                    navigateToPayWithPayPalScreen((Paypal) selectionModel.getSelectedCardDetails());
                    break;
                case creditCard:
                    navigateToAuthoriseCreditCardScreen((RegisteredCreditCardDetails) selectionModel.getSelectedCardDetails());
                    break;
                case addACard:
                    // Passes false, so the backup-payment analytics event in
                    // navigateToAddCreditCardScreen is not sent for this path.
                    navigateToAddCreditCardScreen(false);
                    break;
            }
        }
    }

    //endregion

    //region SubscriptionManagementMvp.RequiredViewOps

    @Override
    public void navigateToDetailScreen(Subscription subscription) {
        // Without a listener, neither the navigation nor the analytics event happens.
        if (fragmentCallbackListener != null) {
            SubscriptionDetailFragment subscriptionDetailFragment;
            subscriptionDetailFragment = SubscriptionDetailFragment.newInstance(subscription.itemNo);
            SubscriptionDetailNavigateEvent subDetailEvent = new SubscriptionDetailNavigateEvent(subscriptionDetailFragment);
            fragmentCallbackListener.navigateTo(subDetailEvent);
            AnalyticsUtil.subscriptionManagementItemSelection(subscription);
        }
    }

    @Override
    public void navigateToAddCreditCardScreen(boolean isFromSubNomination) {
        // With the payment gateway enabled, the add-card dialog opens for a result that returns
        // through ADD_CREDIT_CARD_REQUEST_CODE. Otherwise the tokenization web view is pushed
        // through the listener, and no result comes back to this fragment.
        if (Syretra.configManager.isPaymentGatewayEnabled()){
            showDialogFragmentForResult(this, AddCardDialog.Companion.newInstance(true), AppConstants.RequestCode.ADD_CREDIT_CARD_REQUEST_CODE);
        } else {
            AnalyticCardAdd analyticCardAdd = new AnalyticCardAdd();
            analyticCardAdd.pageName = AnalyticCardAdd.PageName.SUBSCRIPTION_MANAGEMENT;

            AddAutoPlayCreditCardTokenizationWebViewFragment addAutoPlayCardWebView = AddAutoPlayCreditCardTokenizationWebViewFragment.newInstance(analyticCardAdd);
            AddAutoPlayCreditCardWebViewNavigationEvent addAutoPlayCCEvent = new AddAutoPlayCreditCardWebViewNavigationEvent(addAutoPlayCardWebView);
            fragmentCallbackListener.navigateTo(addAutoPlayCCEvent);
        }

        // The analytics event is sent only when the presenter reached here from a subscription
        // nomination.
        if (isFromSubNomination) {
            AnalyticsUtil.subscriptionBackupPaymentClick("SubscriptionManagementBackupPayment", false, false);
        }
    }

    @Override
    public void showCreditCardOptions(List<Model<CreditCardSelectionModel>> creditCardOptions, boolean isFromSubNomination) {
        // The user's pick comes back in onActivityResult under CREDITCARD_DIALOG_REQUEST_CODE and
        // is handled by onActivityResultForCreditCardDialogue.
        BottomWheelActionFragment bottomWheelActionFragment = new BottomWheelActionFragment();
        bottomWheelActionFragment.setupData(creditCardOptions);
        showDialogFragmentForResult(this, bottomWheelActionFragment, CREDITCARD_DIALOG_REQUEST_CODE);
        AnalyticsUtil.subscriptionBackupPaymentClick("SubscriptionManagementBackupPayment", true, isFromSubNomination);
    }

    @Override
    public void handleAuthoriseCreditCard(boolean success, String message, LottoHelper.AuthorisationRequester requester) {
        // Only authorisations made from the authorisation screen are logged. For any other
        // requester this method does nothing.
        if (requester == LottoHelper.AuthorisationRequester.AUTHORISATION_SCREEN) {
            AnalyticsUtil.authoriseSubscriptionBackupPayment("SetSubscriptionManagementBackupPayment", success, message);
        }
    }

    @Override
    public void showSuspendedAlert() {
        ErrorAndAlertDialogs.showAlert(getContext(), null, getString(R.string.suspended_alert_text));
    }

    @Override
    public void navigateToEditCreditCardScreen(final RegisteredCreditCardDetails registeredCreditCardDetails) {
        // The alert cannot be cancelled, and the update web view opens only from doThis.
        ErrorAndAlertDialogs.showAlertAndThenNotCancelable(getContext(), getString(R.string.update_card_dialog_title), getString(R.string.update_card_dialog_content), new BaseActivity.AndThen() {

            @Override
            public void doThis() {
                UpdateCreditCardTokenizationWebViewFragment updateCreditCardTokenizationFragment = UpdateCreditCardTokenizationWebViewFragment.newInstance(registeredCreditCardDetails, true);
                UpdateCreditCardWebViewNavigationEvent updateCreditCardEvent = new UpdateCreditCardWebViewNavigationEvent(updateCreditCardTokenizationFragment);
                fragmentCallbackListener.navigateTo(updateCreditCardEvent);
            }
        });
    }

    @Override
    public void showCreditCard(SubscribeAddCreditCardData data) {
        // The presenter or PayPal callbacks can run while the pane is unbound, so the update is
        // skipped in that case.
        if (creditCardPane == null) {
            return;
        }
        creditCardPane.showCreditCard(data);
    }

    @Override
    public void showLoadingForCreditCard() {
        // Same guard as showCreditCard, because onBrainTreeAdded and the loading observer can both
        // reach here.
        if (creditCardPane == null) {
            return;
        }
        creditCardPane.showLoading();
    }


    @Override
    public void showUnverifiedUserLayout() {
        setupLayoutForUnverifiedUser();
    }

    @Override
    public void hideUnverifiedUserLayout() {
        // The unverified and no-subscription states share emptySubscriptionLayout, so both hide
        // methods hide the same container.
        if (emptySubscriptionLayout != null) {
            emptySubscriptionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoSubscriptionsLayout() {
        setupLayoutForUserWithNoSubscription();
    }

    @Override
    public void hideNoSubscriptionsLayout() {
        if (emptySubscriptionLayout != null) {
            emptySubscriptionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSubscriptionList(List<Subscription> subscriptions) {
        // Needs both the bound list and an attached activity, because the layout manager is built
        // from the activity.
        if (subRv != null && getActivity() != null) {
            // The first call creates the adapter, and later calls only replace its data. The
            // adapter, layout manager and animator are set again on every call.
            if (this.subRvAdapter == null) {
                this.subRvAdapter = new SubscriptionRvAdapter(subscriptions, subRvOnClickListener);
            } else {
                this.subRvAdapter.updateDataSet(subscriptions);
            }
            AndroidHelper.showViewIfNotVisible(subRv);
            subRv.setAdapter(this.subRvAdapter);
            subRv.setLayoutManager(new SmoothScrollLinearLayoutManager(getActivity()));
            subRv.setHasFixedSize(false);
            subRv.setItemAnimator(new DefaultItemAnimator());
        }
    }

    @Override
    public void hideSubscriptionList() {
        // A null adapter means the list was never shown, so there is nothing to hide.
        if (subRv != null && subRvAdapter != null) {
            subRv.setVisibility(View.GONE);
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

    @Override
    protected void onRetryClick() {
        // The retry tap is dropped if no presenter has been set.
        if (presenter != null) presenter.onRetryClick();
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    //endregion

    //region Private Methods
    private void setupLayoutForUnverifiedUser() {
        // Shows the shared empty container, but with the setup button hidden and the unverified
        // text shown. setupLayoutForUserWithNoSubscription uses the opposite pair.
        AndroidHelper.showView(emptySubscriptionLayout);
        AndroidHelper.dismissView(nonEmptySubscriptionLayout);
        AndroidHelper.dismissView(subscriptionButton);
        AndroidHelper.showView(subscriptionUnverifiedUserText);
    }

    private void setupLayoutForUserWithNoSubscription() {
        AndroidHelper.dismissView(nonEmptySubscriptionLayout);
        AndroidHelper.showView(emptySubscriptionLayout);

        if (subscriptionButton != null) {
            subscriptionButton.setVisibility(View.VISIBLE);
            // The button text is fixed in code rather than read from resources, and tapping the
            // button returns to the home screen.
            subscriptionButton.setText("Setup a subscription today");

            subscriptionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrontPageRefactor.goToHomeScreen(getActivity());
                }
            });
        }
        if (subscriptionUnverifiedUserText != null) {
            subscriptionUnverifiedUserText.setVisibility(View.GONE);
        }
    }

    private CustomDrawable getSubscriptionImageGradientDrawable() {
        // Six colour stops for the gradient behind the subscription image on the empty layout.
        return new CustomDrawable(new int[]{
                Color.parseColor("#4A59A2"),
                Color.parseColor("#406AAE"),
                Color.parseColor("#3073B5"),
                Color.parseColor("#3277B6"),
                Color.parseColor("#4193BC"),
                Color.parseColor("#60B9AB")});
    }

    @Override
    public void setPresenter(SubscriptionManagementMVP.PresenterOps presenter) {
        this.presenter = presenter;
    }

    private void navigateToAuthoriseCreditCardScreen(RegisteredCreditCardDetails details) {
        // Despite the name, this only passes the chosen card to the presenter, which decides what
        // comes next.
        presenter.cardSelectedForNomination(details);
    }

    private void navigateToPayWithPayPalScreen(Paypal payPalDetails) {
        // Passes the chosen PayPal account to the presenter, as
        // navigateToAuthoriseCreditCardScreen does for cards.
        presenter.paypalSelectedForNomination(payPalDetails);
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before the view is torn down. The field is null only if onAttach
        // never ran.
        if (payPalManager != null){
            payPalManager.removeSDKListener();
        }
        super.onDestroyView();
    }
    //endregion

    @Override
    public String getSubtitle() {
        // No subtitle is shown for this screen.
        return null;
    }

    @Override
    public String getTitle() {
        // The title is a fixed English string, not read from resources.
        return "My Subscriptions";
    }

}
