/*
 * Shows how in-store prizes get paid out, as cheque, online account or bank account rows, along
 * with a verify-now row and separate layouts for active and inactive members. A presenter created
 * in onAttach drives the screen by calling the ViewOps show, hide, enable, disable and navigate
 * methods here. Taps on rows and buttons go straight back to that presenter. Results from the
 * verification activity, the dialogs, the wheel picker and the card scanner come back through
 * onActivityResult, which routes them by request code to the presenter. The isFromAccount argument
 * decides the toolbar, bottom bar and margin changes, the analytics call, and which variant of the
 * info web view opens.
 */
package com.ixdaren.android.fragment.account_hub.prizes_account_fragment.view;

import static android.app.Activity.RESULT_OK;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixdaren.analytics.AnalyticsUtilKtKt;
import com.ixdaren.android.activity.identity_verification.IdentityVerificationActivity;
import com.ixdaren.android.activity.scan_activities.ScanService;
import com.ixdaren.android.application.SharedPreferenceWrapper;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.account_hub.IxdarenAccountFragment;
import com.ixdaren.android.fragment.account_hub.prize_payment_info_webview_fragment.PrizePaymentInfoWebviewFragment;
import com.ixdaren.android.fragment.account_hub.prize_payment_info_webview_fragment.PrizesPaymentInfoWebviewNavigationEvent;
import com.ixdaren.android.fragment.account_hub.prizes_account_fragment.AccountPrizesMvp;
import com.ixdaren.android.fragment.account_hub.prizes_account_fragment.presenter.AccountPrizesPresenter;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.BottomWheelActionFragment;
import com.ixdaren.android.fragment.membership_fragments.BaseMembershipCardMVP;
import com.ixdaren.android.services.membership.LocalMembershipCardService;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.CallbackUtil;
import com.ixdaren.android.view.activate_membership.ActivateMembershipView;
import com.ixdaren.android.view.thelott_confirmation_dialog.ConfirmationDialogViewModel;
import com.ixdaren.android.view.thelott_confirmation_dialog.TheLottConfirmationDialog;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.CustomerDetails;
import com.ixdaren.api.model.PaymentMethod;
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs;
import com.syretra.android.BaseActivity;
import com.syretra.android.LogoutThread;
import com.syretra.android.R;
import com.syretra.android.common.AppConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AccountPrizesFragment extends IxdarenAccountFragment implements AccountPrizesMvp.ViewOps, ActivateMembershipView.IActivateMembershipViewParent {

    /**
     * Request code for the wheel picker of online-account payment methods. Its result is only read
     * when the result code is RESULT_OK.
     */
    private static final int ACTION_BOTTOM_SHEET_REQUEST_CODE = 3819;
    /**
     * Request code for the bank-details dialog. Any non-null result data makes onActivityResult
     * reload the screen through presenter.onCreate.
     */
    private static final int ADD_LOTTERIES_PURGE_ACCOUNT_REQUEST_CODE = 55350;
    // Chequ/Online/Bank account row
    private static final int PRIZE_CONFLICT_DIALOG_REQUEST_CODE = 469757;
    /**
     * Cheque row views. The row takes clicks, the tick marks the chosen method, and only the title
     * is greyed when the row is disabled.
     */
    private View chequeRow;
    private ImageView chequeTickImageView;
    private TextView chequeTitle;

    /**
     * Online row views. The subtitle, selected-option text and divider are always shown or
     * dismissed together by showOnlineAccountOption and hideOnlineAccountOption.
     */
    private View onlineRow;
    private ImageView onlineTickImageView;
    private TextView onlineAccountSelectedOptionTextView;
    private TextView onlineAccountTitle;
    private TextView onlineSubTitleTextView;
    private View onlineSubTitleDivider;

    /**
     * Bank row views. The name, BSB and account number views get a label prefix when the presenter
     * supplies their values.
     */
    private View bankRow;
    private ImageView bankTickImageView;
    private TextView bankAccountTitle;
    private TextView bankEditDetailTextView;
    private TextView bankAccountNumTextView;
    private TextView bankBsbTextView;
    private TextView bankAccountNameTextView;

    // Verify now button
    private LinearLayout verifyRow;
    private Button verifyButton;
    /**
     * Set to true right after a wheel picker is shown and back to false by its dismiss listener.
     * While it is true, showAccountOptionWheelPicker returns early, so repeated taps cannot stack
     * sheets.
     */
    private boolean sheetPresent = false;
    /**
     * Read from the arguments in onCreate. When false, onStart shows the collapsing toolbar, hides
     * the bottom bar and adds a top margin, and onBackPressed hides the toolbar again.
     */
    private boolean isFromAccount;

    // Info menu
    private MenuItem menuItem;

    /**
     * Resolved on each attach. navigateToPrizePaymentInfoPage checks it for null before
     * navigating.
     */
    private FragmentCallbackListener fragmentCallbackListener;
    /**
     * Created by navigateToScanScreen. onActivityResult forwards to it only after it exists and it
     * recognises the request code.
     */
    private ScanService scanService;

    // ActivateMemberShipView
    private ActivateMembershipView inactiveMembershipLayout;
    private View activeMembershipLayout;

    /**
     * A public no-argument constructor lets the framework re-create the fragment. The arguments
     * bundle is restored separately, so isFromAccount still comes back in onCreate.
     */
    public AccountPrizesFragment() {
    }

    /**
     * Stores the flag in the arguments bundle rather than in a field, so it survives re-creation
     * through the no-argument constructor.
     */
    public AccountPrizesFragment(boolean isFromAccount) {
        Bundle args = new Bundle();
        args.putBoolean(AppConstants.IntentKey.IS_FROM_ACCOUNT, isFromAccount);
        setArguments(args);
    }

    public static AccountPrizesFragment newInstance(boolean isFromAccount) {
        return new AccountPrizesFragment(isFromAccount);
    }

    /**
     * Request code for IdentityVerificationActivity. On return, the result code and data are
     * ignored.
     */
    private static final int VERIFY_FROM_MY_PRIZES = 9527;

    /**
     * Returned by getTitle to the embedded ActivateMembershipView.
     */
    private static final String TITLE = "In-Store Prizes";
    private AccountPrizesMvp.PresenterOps presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        fragmentCallbackListener = CallbackUtil.getCallback(FragmentCallbackListener.class, this);
        LocalMembershipCardService membershipCardService = LocalMembershipCardService.getInstance(SharedPreferenceWrapper.getInstance());

        // Built here, before onCreate and onViewCreated, so the click listeners and the
        // presenter.onCreate call in onViewCreated find it set. A new presenter is built on every
        // attach.
        presenter = new AccountPrizesPresenter(this, membershipCardService, SharedPreferenceWrapper.getInstance());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no arguments were set. A missing key reads as false, which
        // takes the non-account path.
        isFromAccount = requireArguments().getBoolean(AppConstants.IntentKey.IS_FROM_ACCOUNT);
        setHasOptionsMenu(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isFromAccount) {
            // Only on the non-account path. The toolbar and layout changes are made on the host
            // activity's views, so they are re-applied each time the fragment starts.
            Objects.requireNonNull(getActivity()).findViewById(R.id.collapsing_toolbar_layout).setVisibility(View.VISIBLE);
            setBottomBar(false);
            setTopMargin();
        }
    }

    private void setTopMargin() {
        CollapsingToolbarLayout.LayoutParams layoutParams =
                (CollapsingToolbarLayout.LayoutParams) Objects.requireNonNull(getActivity()).findViewById(R.id.mainFragmentContainer).getLayoutParams();
        // The cast assumes the container's layout params are CollapsingToolbarLayout params; any
        // other type throws ClassCastException. Only the top margin is set, to 24dp converted to
        // pixels.
        layoutParams.setMargins(0, AndroidHelper.dpToPx(24), 0, 0);
        // The params are set back on the view so the changed margin is applied.
        Objects.requireNonNull(getActivity()).findViewById(R.id.mainFragmentContainer).setLayoutParams(layoutParams);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.mtp_infor_menu_item_black_disclaimer, menu);
        menuItem = menu.findItem(R.id.info_menu_item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.info_menu_item) {
            // Only the info item is handled here. The call still falls through to super, so the
            // return value is always super's.
            if (presenter != null) {
                presenter.onInfoClick();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.prizes_account_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activeMembershipLayout = view.findViewById(R.id.prizes_layout_active_member);
        inactiveMembershipLayout = view.findViewById(R.id.membership_loggedin_no_card_layout);
        // Passes this fragment as the parent, which gives the membership view access to
        // getPresenter, getFragment and getTitle.
        inactiveMembershipLayout.init(this);

        // All rows are bound before presenter.onCreate runs, because the presenter's first show,
        // hide and enable calls use these fields.
        initChequeRow(view);
        initVerifyRow(view);
        initOnlineAccountRow(view);
        initBankAccountRow(view);
        // Analytics state is tracked only when the screen was not opened from the account hub.
        if (!isFromAccount) {
            AnalyticsUtilKtKt.trackStateRF("QuickAccessManagePrizes");
        }
        presenter.onCreate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes are tested in order. Conflict-dialog and renew results need RESULT_OK, and
        // the scanner check comes last as the fallback.
        if (requestCode == VERIFY_FROM_MY_PRIZES) {

            this.onActivityResultFromVerifyNowActivity();

        } else if (requestCode == ADD_LOTTERIES_PURGE_ACCOUNT_REQUEST_CODE) {

            // A dismissed dialog with null data leaves the screen as it is. Any returned data
            // triggers a full reload.
            if (data != null) {
                presenter.onCreate();
            }

        } else if (requestCode == ACTION_BOTTOM_SHEET_REQUEST_CODE) {

            if (resultCode == RESULT_OK) {
                this.onActivityResultFromBottomSheet(resultCode, data);
            }

        } else if (resultCode == RESULT_OK && requestCode == PRIZE_CONFLICT_DIALOG_REQUEST_CODE) {

            // Passes the action the user picked in the conflict dialog, read from the
            // DialogActionSelection extra, on to the presenter.
            presenter.onConflictActionSelected(data.getStringExtra("DialogActionSelection"));

        } else if (resultCode == RESULT_OK && requestCode == ActivateMembershipView.RENEW_MEMBERSHIP_REQUEST_CODE) {

            // Returning from the renew membership flow
            onActivityResultForRenewMembership(data);

        } else if (scanService != null && scanService.isScanServiceRequestCode(requestCode)) {
            scanService.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onActivityResultForRenewMembership(Intent data) {

        // The balance is refreshed first. Any replace-card response is then handed to the
        // presenter before presenter.onCreate reloads the screen.
        refreshBalance();

        APIResponse response;
        if (data != null) {

            response = (APIResponse) data.getSerializableExtra("REPLACE_LOTTERIES_CARD_RESPONSE_KEY");
            if (response != null) {
                presenter.handleReplaceCardResponse(response);
            }
        }

        presenter.onCreate();
    }

    /**
     * Skipped when the fragment is no longer added, so the presenter does not update a detached
     * view.
     */
    private void onActivityResultFromVerifyNowActivity() {
        if (isAdded()) {
            presenter.onReturnFromVerification();
        }
    }

    @Override
    public String getClassNameTag() {
        return getClass().getSimpleName();
    }

    /**
     * The row only reports taps. The presenter decides which tick and enabled state follow.
     */
    private void initChequeRow(View view) {
        chequeRow = view.findViewById(R.id.chequeRowLayout);
        chequeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onClickChequeOption();
            }
        });
        chequeTickImageView = view.findViewById(R.id.chequeTickedImageView);

        chequeTitle = view.findViewById(R.id.chequeTitleTextView);
    }

    /**
     * The verify button asks the presenter, which may then call navigateToGreenIdView.
     */
    private void initVerifyRow(View view) {
        verifyRow = view.findViewById(R.id.verifyNowRowLayout);
        verifyButton = view.findViewById(R.id.verifyNowButton);
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onClickVerifyNow();
            }
        });
    }

    private void initOnlineAccountRow(View view) {
        onlineRow = view.findViewById(R.id.onlineAcctRowLayout);
        onlineRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onClickOnlineAccountOption();
            }
        });
        onlineAccountTitle = view.findViewById(R.id.onlineAccountOptionTitleTextView);
        onlineAccountSelectedOptionTextView = view.findViewById(R.id.onlineAccountOptionSelectedTextView);
        onlineTickImageView = view.findViewById(R.id.onlineAccountTickedImageView);
        onlineSubTitleTextView = view.findViewById(R.id.onlineAccountOptionSubtitleTextView);
        onlineSubTitleDivider = view.findViewById(R.id.onlineAccountSubTitleDivider);

    }

    /**
     * The row tap and the edit link report separately. The edit link leads to
     * navigateToEditBankAccountDetailsView with the current details.
     */
    private void initBankAccountRow(View view) {
        bankRow = view.findViewById(R.id.bankAcctRowLayout);
        bankRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onClickBankOption();
            }
        });
        bankAccountTitle = view.findViewById(R.id.bankAccountOptionTitleTextView);
        bankEditDetailTextView = view.findViewById(R.id.bankOptionEditLinkTextView);
        bankEditDetailTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onClickEditBankDetailButton();
            }
        });
        bankTickImageView = view.findViewById(R.id.bankAccountTickedImageView);
        bankAccountNameTextView = view.findViewById(R.id.bankAccNameTextView);
        bankBsbTextView = view.findViewById(R.id.bankBsbTextView);
        bankAccountNumTextView = view.findViewById(R.id.bankAccTextView);
    }

    /**
     * Enabled text shows in black. disableTextView turns it to the inactive navigation colour and
     * marks it disabled.
     */
    private void enableTextView(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setEnabled(true);
    }

    /**
     * Same as the one-argument form, but with a caller-chosen colour. The bank edit link uses this
     * for its purple.
     */
    private void enableTextView(TextView textView, int color) {
        textView.setTextColor(color);
        textView.setEnabled(true);
    }

    private void disableTextView(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.navigation_item_inactive));
        textView.setEnabled(false);
    }

    /**
     * Reads the chosen option from the Selected_Model extra and maps it to its API value.
     * PaymentMethod.valueOf needs that value to match an enum constant name exactly; otherwise it
     * throws IllegalArgumentException.
     */
    private void onActivityResultFromBottomSheet(int resultCode, Intent data) {
        if (data == null || resultCode != RESULT_OK) return;

        SimpleStringOptionDataModel selectedDataModel = (SimpleStringOptionDataModel) data.getSerializableExtra("Selected_Model");
        SimpleStringOptionDataObject simpleStringOptionDataObject = selectedDataModel.mapToValue();
        presenter.onSelectOnlineAccountMethod(PaymentMethod.valueOf(simpleStringOptionDataObject.getApiValue()));
    }

    // region ---- AccountPrizesMvp.ViewOps methods implementation ----
    @Override
    public void showActiveMemberScreen() {
        activeMembershipLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideActiveMemberScreen() {
        activeMembershipLayout.setVisibility(View.GONE);
    }

    @Override
    public void showInactiveMemberScreen() {
        inactiveMembershipLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideInactiveMemberScreen() {
        inactiveMembershipLayout.setVisibility(View.GONE);
    }

    @Override
    public void navigateToGreenIdView() {
        // The result comes back under VERIFY_FROM_MY_PRIZES and leads to
        // presenter.onReturnFromVerification.
        Intent intent = new Intent(getContext(), IdentityVerificationActivity.class);
        startActivityForResult(intent, VERIFY_FROM_MY_PRIZES);
    }

    @Override
    public void navigateToEditBankAccountDetailsView(CustomerDetails customerDetails, String bsb, String accNumber, String accName) {
        AddBankAccountDetailsFragment addBankAccountDetailsFragment = AddBankAccountDetailsFragment.newInstance(customerDetails, bsb, accNumber, accName);
        // The dialog is tagged with its class simple name. Its result arrives under
        // ADD_LOTTERIES_PURGE_ACCOUNT_REQUEST_CODE.
        showDialogFragmentForResult(this, addBankAccountDetailsFragment, ADD_LOTTERIES_PURGE_ACCOUNT_REQUEST_CODE, AddBankAccountDetailsFragment.class.getSimpleName());
    }

    @Override
    public void updateOnlineAccountOptionWithAfterPayMethod() {
        // Only the label text changes. The text view null check covers calls made before
        // onViewCreated has bound it.
        String method = getContext().getString(R.string.after_auto_pay);
        if (onlineAccountSelectedOptionTextView != null) onlineAccountSelectedOptionTextView.setText(method);
    }

    @Override
    public void updateOnlineAccountOptionWithImmediatelyAfterDrawMethod() {
        String method = getContext().getString(R.string.immediately_after_draw);
        if (onlineAccountSelectedOptionTextView != null) onlineAccountSelectedOptionTextView.setText(method);
    }

    @Override
    public void showAccountOptionWheelPicker(final String selectedOption, String[] allOptions, Map<String, Integer> labelSet) {

        // Does nothing when detached or when a sheet is already open.
        if (!isAdded()) return;
        if (sheetPresent) return;

        BottomWheelActionFragment bottomWheelActionFragment = new BottomWheelActionFragment();

        List<SimpleStringOptionDataModel> dataModels = new ArrayList<>();
        // Builds one model per option with the label resource taken from labelSet. Every option
        // needs an entry there, because the Integer is unboxed into a resource id. Example: with
        // selectedOption "B" and allOptions ["A","B"], only B's model is marked selected.
        for (String option : allOptions) {
            SimpleStringOptionDataObject dataObject = new SimpleStringOptionDataObject(option, getContext().getString(labelSet.get(option)));
            SimpleStringOptionDataModel dataModel = new SimpleStringOptionDataModel(dataObject);
            dataModel.setSelected(selectedOption.equals(option));
            dataModels.add(dataModel);
        }
        bottomWheelActionFragment.setupData(dataModels);
        bottomWheelActionFragment.addOnDismissListener(new BottomWheelActionFragment.DismissListener() {
            @Override
            public void onDismiss() {
                sheetPresent = false;
            }
        });
        // The result arrives under ACTION_BOTTOM_SHEET_REQUEST_CODE. The flag is set after showing
        // and is cleared by the dismiss listener.
        showDialogFragmentForResult(this, bottomWheelActionFragment, ACTION_BOTTOM_SHEET_REQUEST_CODE);

        sheetPresent = true;
    }

    @Override
    public void showChequeRow() {
        // Rows and option views go through dismissView, while the ticks go through hideView.
        AndroidHelper.showView(chequeRow);
    }

    @Override
    public void hideChequeRow() {
        AndroidHelper.dismissView(chequeRow);
    }

    @Override
    public void showChequeTick() {
        AndroidHelper.showView(chequeTickImageView);
    }

    @Override
    public void hideChequeTick() {
        AndroidHelper.hideView(chequeTickImageView);
    }

    @Override
    public void enableChequeRow() {
        // Unlike the online and bank rows, only the title changes here. The cheque row view stays
        // enabled.
        enableTextView(chequeTitle);
    }

    @Override
    public void disableChequeRow() {
        disableTextView(chequeTitle);
    }

    @Override
    public void showOnlineAccountRow() {
        AndroidHelper.showView(onlineRow);
    }

    @Override
    public void hideOnlineAccountRow() {
        AndroidHelper.dismissView(onlineRow);
    }

    @Override
    public void showOnlineAccountTick() {
        AndroidHelper.showView(onlineTickImageView);
    }

    @Override
    public void hideOnlineAccountTick() {
        AndroidHelper.hideView(onlineTickImageView);
    }

    @Override
    public void showOnlineAccountOption() {
        AndroidHelper.showView(onlineSubTitleTextView);
        AndroidHelper.showView(onlineAccountSelectedOptionTextView);
        AndroidHelper.showView(onlineSubTitleDivider);
    }

    @Override
    public void hideOnlineAccountOption() {
        AndroidHelper.dismissView(onlineSubTitleTextView);
        AndroidHelper.dismissView(onlineAccountSelectedOptionTextView);
        AndroidHelper.dismissView(onlineSubTitleDivider);
    }

    @Override
    public void enableOnlineAccountRow() {
        // The row view is enabled along with its title, so its click listener works again.
        // Disabling it stops clicks from reaching onClick.
        onlineRow.setEnabled(true);
        enableTextView(onlineAccountTitle);
    }

    @Override
    public void disableOnlineAccountRow() {
        onlineRow.setEnabled(false);
        disableTextView(onlineAccountTitle);
    }

    @Override
    public void showBankAccountRow() {
        AndroidHelper.showView(bankRow);
    }

    @Override
    public void hideBankAccountRow() {
        AndroidHelper.dismissView(bankRow);
    }

    @Override
    public void showBankAccountTick() {
        AndroidHelper.showView(bankTickImageView);
    }

    @Override
    public void hideBankAccountTick() {
        AndroidHelper.hideView(bankTickImageView);
    }

    @Override
    public void showEditBankAccountButton() {
        AndroidHelper.showView(bankEditDetailTextView);
    }

    @Override
    public void hideEditBankAccountButton() {
        AndroidHelper.dismissView(bankEditDetailTextView);
    }

    @Override
    public void showAccName(final String accName) {
        // Each bank field is shown with a fixed label prefix. For example, accName "J Smith"
        // displays as "Name: J Smith".
        bankAccountNameTextView.setText("Name: " + accName);
        AndroidHelper.showView(bankAccountNameTextView);
    }

    @Override
    public void hideAccName() {
        AndroidHelper.dismissView(bankAccountNameTextView);
    }

    @Override
    public void showBsb(final String bsb) {
        bankBsbTextView.setText("BSB: " + bsb);
        AndroidHelper.showView(bankBsbTextView);
    }

    @Override
    public void hideBsb() {
        AndroidHelper.dismissView(bankBsbTextView);
    }

    @Override
    public void showAccNumber(final String accNum) {
        bankAccountNumTextView.setText("ACC: " + accNum);
        AndroidHelper.showView(bankAccountNumTextView);
    }

    @Override
    public void hideAccNumber() {
        AndroidHelper.dismissView(bankAccountNumTextView);
    }

    @Override
    public void enableEditBankAccountButton() {
        // The edit link is enabled in perfect_purple rather than black. It is disabled in the same
        // grey as the other text.
        enableTextView(bankEditDetailTextView, getResources().getColor(R.color.perfect_purple));
    }

    @Override
    public void disableEditBankAccountButton() {
        disableTextView(bankEditDetailTextView);
    }

    @Override
    public void enableBankAccountRow() {
        // Enables the row view and all four of its text views together, so their colours stay in
        // step.
        bankRow.setEnabled(true);
        enableTextView(bankAccountTitle);
        enableTextView(bankBsbTextView);
        enableTextView(bankAccountNumTextView);
        enableTextView(bankAccountNameTextView);
    }

    @Override
    public void disableBankAccountRow() {
        bankRow.setEnabled(false);
        disableTextView(bankAccountTitle);
        disableTextView(bankBsbTextView);
        disableTextView(bankAccountNumTextView);
        disableTextView(bankAccountNameTextView);
    }

    @Override
    public void navigateToPrizePaymentInfoPage() {
        //Define press info screen
        PrizesPaymentInfoWebviewNavigationEvent navigationEvent;
        // The isFromAccount flag is passed through, so the info page opens in the variant matching
        // how this screen was entered.
        if (isFromAccount) {
            navigationEvent = new PrizesPaymentInfoWebviewNavigationEvent(PrizePaymentInfoWebviewFragment.newInstance(true));
        } else {
            navigationEvent = new PrizesPaymentInfoWebviewNavigationEvent(PrizePaymentInfoWebviewFragment.newInstance(false));
        }
        if (fragmentCallbackListener != null) {
            fragmentCallbackListener.navigateTo(navigationEvent);
        }
    }

    @Override
    public void navigateBack() {
        // Goes back through the inherited backViaHandlerPost rather than popping directly.
        backViaHandlerPost();
    }

    @Override
    public void showInfo(int info) {
        // info is a string resource id, resolved before it is passed to handleInfo.
        handleInfo(getString(info));
    }

    @Override
    public void showVerifyNowOption() {
        AndroidHelper.showView(verifyRow);
    }

    @Override
    public void hideVerifyNowOption() {
        AndroidHelper.dismissView(verifyRow);
    }

    @Override
    public void navigateToScanScreen(ScanService.EntryType entryType) {
        if (!isAdded()) {
            return;
        }
        // Of the listener's callbacks, only onManualSuccess acts, linking the entered card number
        // through the presenter. The instance is kept in the field so onActivityResult can route
        // scanner results back to it.
        scanService = new ScanService(entryType, new ScanService.ScanServiceListener() {
            @Override
            public void onManualSuccess(String cardNo) {
                presenter.tryLinkCard(cardNo);
            }

            @Override
            public void onScanSuccess(String barcode) {
            }

            @Override
            public void onScanManualSuccess(String barcode, String accNumber) {
            }

            @Override
            public Fragment getFragment() {
                return AccountPrizesFragment.this;
            }
        });
        scanService.execute();
    }

    @Override
    public void handleCardConflicts(String title, String message, List<ConfirmationDialogViewModel> actionItems) {
        // The dialog result arrives under PRIZE_CONFLICT_DIALOG_REQUEST_CODE and is passed to
        // presenter.onConflictActionSelected.
        TheLottConfirmationDialog confirmationDialog = TheLottConfirmationDialog.newInstance(title, message, actionItems);
        showDialogFragmentForResult(this, confirmationDialog, PRIZE_CONFLICT_DIALOG_REQUEST_CODE);
    }

    @Override
    public void handleLogout() {
        // The logout runs on a LogoutThread against the host activity.
        new LogoutThread(getActivity(), true).execute();
    }

    @Override
    public void handleMutiLinkFail(final List<String> failedLinkCards) {
        // The presenter builds the message from the failed card numbers. The alert cannot be
        // cancelled, and confirming it removes those same cards through the presenter.
        String message = presenter.buildConflictDialogMessage(failedLinkCards);

        ErrorAndAlertDialogs.showAlertNotCancelableAndThen(getActivity(), getString(R.string.conflict_dialog_title), message, new BaseActivity.AndThen() {
            @Override
            public void doThis() {
                presenter.removeCards(failedLinkCards);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Undoes the toolbar change from onStart on the non-account path before the inherited back
        // handling runs.
        if (!isFromAccount) {
            Objects.requireNonNull(getActivity()).findViewById(R.id.collapsing_toolbar_layout).setVisibility(View.GONE);
        }
        return super.onBackPressed();
    }

    // endregion ---- end of AccountPrizesMvp.ViewOps methods implementation ----

    // region ---- ActivateMemberShipView.IActivateMembershipViewParent methods implementation ----
    @Override
    public BaseMembershipCardMVP.BasePresenterOps getPresenter() {
        // Returns the same presenter that drives this screen, so the membership view and the prize
        // rows share its state.
        return presenter;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public String getTitle() {
        return TITLE;
    }
    // endregion ---- end of ActivateMemberShipView.IActivateMembershipViewParent methods implementation ----
}
