/*
 * Shows the saved credit cards as a list or an empty-state screen, and carries out the view side
 * of the presenter's requests. Creation order matters: onAttach gets the activity callback,
 * onViewCreated finds the views and sets up the RecyclerView, and only then is the presenter built
 * and started. This way the presenter's first calls find the views in place. A card tap goes to
 * the presenter, which asks for a bottom action sheet. The sheet's result returns through
 * onActivityResult to the presenter, which then opens the update web view or a delete
 * confirmation.
 */
package com.ixdaren.android.fragment.account_hub.creditcard_management_fragment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.account_hub.IxdarenAccountFragment;
import com.ixdaren.android.fragment.account_hub.creditcard_management_fragment.CreditCardManagementMVP;
import com.ixdaren.android.fragment.account_hub.creditcard_management_fragment.presenter.CreditCardManagementPresenter;
import com.ixdaren.android.fragment.account_hub.update_creditcard_webview_fragment.UpdateCreditCardWebViewNavigationEvent;
import com.ixdaren.android.fragment.account_hub.update_creditcard_webview_fragment.view.UpdateCreditCardTokenizationWebViewFragment;
import com.ixdaren.android.utility.CallbackUtil;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.view.bottom_action_cell.BottomActionCellViewModel;
import com.ixdaren.android.view.bottom_action_cell.BottomCellActionFragment;
import com.ixdaren.api.model.RegisteredCreditCardDetails;
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs;
import com.syretra.android.BaseActivity;
import com.syretra.android.R;

import java.util.List;

public class CreditCardManagementFragment extends IxdarenAccountFragment implements CreditCardManagementMVP.RequiredViewOps {

    /**
     * Request codes that tag results. The options code marks a bottom-sheet result arriving in
     * onActivityResult, and the update code is set as the update web view fragment's target
     * request code.
     */
    private final static int CREDIT_CARD_OPTIONS_REQUEST_CODE = 169;
    private final static int UPDATE_CREDIT_CARD_REQUEST_CODE = 170;

    private FragmentCallbackListener fragmentCallbackListener;
    private CreditCardManagementMVP.PresenterOps presenter;
    private RecyclerView creditCardList;
    private RelativeLayout layout_no_credit_cards;
    private CreditCardListAdapter adapter;

    @Override
    public String getClassNameTag(){
        return getClass().getSimpleName();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //this method allows the fragment to talk to the fragment's container activity
        fragmentCallbackListener = CallbackUtil.getCallback(FragmentCallbackListener.class, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mtp_creditcard_management_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layout_no_credit_cards = (RelativeLayout ) view.findViewById(R.id.layout_no_credit_cards) ;

        creditCardList = (RecyclerView) view.findViewById(R.id.credit_card_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        creditCardList.setLayoutManager(linearLayoutManager);

        // This runs after the views are found, because init at once calls showLoading and the list
        // or empty-screen methods that touch these views.
        initPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from the options sheet is handled; any other result code or request
        // code is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == CREDIT_CARD_OPTIONS_REQUEST_CODE){
            // The value read under this key goes to the presenter, which matches it against its
            // Selection ids, "Edit" or "Remove".
            String selectionId = data.getStringExtra("bottom-action-selection");
            presenter.onBottomSheetSelection(selectionId);
        }

    }

    private void initPresenter() {
        // Each call builds a new presenter and interactor and starts a fresh fetch, so a recreated
        // view reloads current data.
        presenter = new CreditCardManagementPresenter(this, new SharedPrefRepositoryImpl(getContext()));
        presenter.init();
    }

    public static CreditCardManagementFragment newInstance() {
        return new CreditCardManagementFragment();
    }


    // -------------------------------------------------------------------------------------
    // P=>V
    // -------------------------------------------------------------------------------------
    @Override
    public void showListCreditCards(List<RegisteredCreditCardDetails> result) {
        if (creditCardList != null){
            creditCardList.setVisibility(View.VISIBLE);
        }

        // A new adapter is built for each result rather than updating the old one. Its listener
        // sends every tap to the presenter, which keeps the tapped card.
        adapter = new CreditCardListAdapter(result, new RecyclerViewItemClickListener(){
            @Override
            public void onListItemClicked(RegisteredCreditCardDetails registeredCreditCardDetails) {
                presenter.onListItemClick(registeredCreditCardDetails);
            }
        });

        creditCardList.setAdapter(adapter);
    }

    interface RecyclerViewItemClickListener{
        void onListItemClicked(RegisteredCreditCardDetails registeredCreditCardDetails);
    }

    @Override
    public void launchBottomActionSheet(List<BottomActionCellViewModel> viewModels) {
        // The sheet is shown for a result under the options request code, which is how its choice
        // reaches onActivityResult.
        showDialogFragmentForResult(this, BottomCellActionFragment.newInstance(viewModels), CREDIT_CARD_OPTIONS_REQUEST_CODE);
    }

    @Override
    public void showNoCardsScreen() {
        if (layout_no_credit_cards != null){
            layout_no_credit_cards.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideNoCardScreen() {
        if (layout_no_credit_cards != null){
            layout_no_credit_cards.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideCreditCardList() {
        if (creditCardList != null){
            creditCardList.setVisibility(View.GONE);
        }
    }

    @Override
    public void launchUpdateWebView(RegisteredCreditCardDetails selectedCreditCard) {
        // The selected card is handed to the web view fragment. That fragment is wrapped in a
        // navigation event and opened by the activity through fragmentCallbackListener, which
        // onAttach must already have set.
        final UpdateCreditCardTokenizationWebViewFragment updateCreditCardTokenizationWebViewFragment =
                UpdateCreditCardTokenizationWebViewFragment.newInstance(selectedCreditCard, false);
        updateCreditCardTokenizationWebViewFragment.setTargetFragment(this, UPDATE_CREDIT_CARD_REQUEST_CODE);

        //Turning the fragment into an object which can be passed to the Activity
        UpdateCreditCardWebViewNavigationEvent updateCreditCardWebViewNavigationEvent = new UpdateCreditCardWebViewNavigationEvent(updateCreditCardTokenizationWebViewFragment);

        //opening the new fragment in the Activity
        fragmentCallbackListener.navigateTo(updateCreditCardWebViewNavigationEvent);
    }

    /**
     * The %s is filled with the card number run through JavaUtil.formatAddSpaceToText with group
     * size 4, the same formatting the list rows use.
     */
    private final static String INSTRUCTION_FORMAT = "Are you sure you want to delete\n%s";

    @Override
    public void launchRemoveCreditCardConfirmationDialog(final RegisteredCreditCardDetails selectedCreditCard) {
        // Opening the dialog removes nothing; only the AndThen callback passes the card to the
        // presenter, which starts the remove request.
        ErrorAndAlertDialogs.askQuestionAndThen(
                this.getString(R.string.delete_card_title),
                String.format(INSTRUCTION_FORMAT, JavaUtil.formatAddSpaceToText(selectedCreditCard.cardNumber, 4)),
                this.getString(R.string.cancel),
                this.getString(R.string.proceed),
                null,
                new BaseActivity.AndThen() {
                    @Override
                    public void doThis() {
                        presenter.proceedRemoveCreditCard(selectedCreditCard);
                    }
                },
                getContext(),
                true
        );
    }

    // -------------------------------------------------------------------------------------
    // V=>P
    // -------------------------------------------------------------------------------------

    @Override
    protected void onRetryClick() {
        // Does nothing until initPresenter has created the presenter; after that it restarts the
        // same load sequence as the first fetch.
        if(presenter != null) presenter.onRetryClick();
    }

    @Override
    public void showLoading() {
        // This and the three methods below map the presenter's loading and retry calls onto
        // inherited handlers.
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
    public String getTitle() {
        return "Manage Credit Cards";
    }
}
