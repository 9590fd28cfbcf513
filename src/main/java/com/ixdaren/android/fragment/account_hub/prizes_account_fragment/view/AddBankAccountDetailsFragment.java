/*
 * Shows a non-cancelable dialog for entering a BSB, account number and account name, and acts as
 * the passive view of a presenter that holds the logic. Starting values go into arguments in
 * newInstance, are read back in onAttach and handed to a new presenter there. onViewCreated binds
 * the widgets, routes every field's focus loss and text edit to the presenter, then calls
 * presenter.onCreate. The presenter drives the screen through the View callbacks: title mode,
 * field text, per-field errors, save button state and spinner. After a successful save the
 * response goes to the target fragment through onActivityResult and the dialog closes.
 */
package com.ixdaren.android.fragment.account_hub.prizes_account_fragment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdaren.android.application.SharedPreferenceWrapper;
import com.ixdaren.android.fragment.account_hub.prizes_account_fragment.IAddBankAccountDetails;
import com.ixdaren.android.fragment.account_hub.prizes_account_fragment.presenter.AddBankAccountDetailsPresenter;
import com.ixdaren.android.view.dialogs.IxdarenDialogFragment;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.CustomerDetails;
import com.syretra.android.R;

public class AddBankAccountDetailsFragment extends IxdarenDialogFragment implements IAddBankAccountDetails.View {

    /**
     * Extra key for the response placed in the Intent that navigateBackAfterAddSuccess passes to
     * the target fragment; it is public so the receiving fragment can read the response back.
     */
    public static final String ADD_LOTTERIES_PURGE_ACCOUNT_RESPONSE_KEY = "ADD_LOTTERIES_PURGE_ACCOUNT_RESPONSE_KEY";

    /**
     * Argument keys: newInstance is the only writer and onAttach the only reader.
     */
    private static final String BANK_DETAILS_CUSTOMER_DETAILS = "BANK_DETAILS_CUSTOMER_DETAILS";
    private static final String BANK_DETAILS_BSB = "BANK_DETAILS_BSB";
    private static final String BANK_DETAILS_ACC_NUM = "BANK_DETAILS_ACC_NUM";
    private static final String BANK_DETAILS_ACC_NAME = "BANK_DETAILS_ACC_NAME";

    /**
     * Values are stored as fragment arguments, so the platform can recreate the dialog with them.
     * Any of them may be null, and the presenter then receives null.
     */
    public static AddBankAccountDetailsFragment newInstance(CustomerDetails customerDetails, String bsb, String accNum, String accName) {
        AddBankAccountDetailsFragment fragment = new AddBankAccountDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BANK_DETAILS_CUSTOMER_DETAILS, customerDetails);
        bundle.putString(BANK_DETAILS_BSB, bsb);
        bundle.putString(BANK_DETAILS_ACC_NUM, accNum);
        bundle.putString(BANK_DETAILS_ACC_NAME, accName);
        fragment.setArguments(bundle);
        return fragment;
    }

    private IAddBankAccountDetails.Presenter presenter;

    private TextView titleTextView;
    private View cancelTextView;
    private TextInputLayout bsbEditTextWrapper;
    private EditText bsbEditText;
    private TextInputLayout accNumberEditTextWrapper;
    private EditText accNumberEditText;
    private TextInputLayout accNameEditTextWrapper;
    private EditText accNameEditText;
    private View saveButton;
    private View loadingSpinner;

    private CustomerDetails customerDetails;
    private String bsb;
    private String accNum;
    private String accName;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window exists by this point, so the dialog theme's animations can be set on
        // its attributes.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.AppTheme_Dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With no arguments all four values stay null and the presenter is still built with them.
        Bundle bundle = getArguments();
        if (bundle != null) {
            customerDetails = (CustomerDetails) bundle.getSerializable(BANK_DETAILS_CUSTOMER_DETAILS);
            bsb = bundle.getString(BANK_DETAILS_BSB);
            accNum = bundle.getString(BANK_DETAILS_ACC_NUM);
            accName = bundle.getString(BANK_DETAILS_ACC_NAME);
        }
        // The presenter is built here, ahead of onViewCreated, because the listeners and
        // presenter.onCreate there depend on it. A new presenter is created on every attach.
        presenter = new AddBankAccountDetailsPresenter(this, SharedPreferenceWrapper.getInstance(), customerDetails, bsb, accNum, accName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleTextView = (TextView) view.findViewById(R.id.bank_details_title);
        cancelTextView = view.findViewById(R.id.bank_details_cancel);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss, unlike dismiss, does not throw if the host's state has
                // already been saved.
                dismissAllowingStateLoss();
            }
        });

        bsbEditTextWrapper = (TextInputLayout) view.findViewById(R.id.bank_details_bsb_wrapper);
        bsbEditText = (EditText) view.findViewById(R.id.bank_details_bsb);
        initInputField(bsbEditText);

        accNumberEditTextWrapper = (TextInputLayout) view.findViewById(R.id.bank_details_acc_number_wrapper);
        accNumberEditText = (EditText) view.findViewById(R.id.bank_details_acc_number);
        initInputField(accNumberEditText);

        accNameEditTextWrapper = (TextInputLayout) view.findViewById(R.id.bank_details_acc_name_wrapper);
        accNameEditText = (EditText) view.findViewById(R.id.bank_details_acc_name);
        initInputField(accNameEditText);

        saveButton = view.findViewById(R.id.bank_details_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends what the three fields show at click time, which may differ from the
                // argument values if the user edited them.
                presenter.onClickSaveButton(bsbEditText.getText().toString(), accNumberEditText.getText().toString(), accNameEditText.getText().toString());
            }
        });

        loadingSpinner = view.findViewById(R.id.loading_spinner);

        // Called only after every widget is bound, so any view callback the presenter makes from
        // onCreate finds non-null fields.
        presenter.onCreate();
    }

    /**
     * One shared setup for the three inputs: both listeners branch on the field's id, and an id
     * not listed is simply ignored.
     */
    private void initInputField(final EditText field) {
        field.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only focus loss is reported, with the field's full current text.
                if (!hasFocus) {
                    switch (field.getId()) {
                        case R.id.bank_details_bsb:
                            presenter.onBsbFieldLoseFocus(bsbEditText.getText().toString());
                            break;
                        case R.id.bank_details_acc_number:
                            presenter.onAccNumberFieldLoseFocus(accNumberEditText.getText().toString());
                            break;
                        case R.id.bank_details_acc_name:
                            presenter.onAccNameFieldLoseFocus(accNameEditText.getText().toString());
                            break;
                    }
                }
            }
        });
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    switch (field.getId()) {
                        case R.id.bank_details_bsb:
                            presenter.onBsbFieldTextChanged(s.toString());
                            // The BSB field gets two calls in this order. The second also carries
                            // the cursor position after the edit, and moveBsbFieldCursorPositionTo
                            // is the matching way to put the cursor back.
                            presenter.onBsbFieldContentChange(s.toString(), bsbEditText.getSelectionStart());
                            break;
                        case R.id.bank_details_acc_number:
                            presenter.onAccNumberFieldTextChanged(s.toString());
                            break;
                        case R.id.bank_details_acc_name:
                            presenter.onAccNameFieldTextChanged(s.toString());
                            break;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected int getDialogLayoutRes() {
        return R.layout.add_bank_account_details_fragment;
    }

    @Override
    protected boolean isDialogCancelable() {
        // Returns false, so the dialog is built as not cancelable and the cancel control is the
        // way to close it.
        return false;
    }

    @Override
    protected boolean isBackgroundTransparent() {
        return false;
    }

    @Override
    protected boolean isTitleRequired() {
        return false;
    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void showLoading() {
        // The spinner is only shown or hidden; the fields and save button keep their state while
        // it shows.
        loadingSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingSpinner.setVisibility(View.GONE);
    }

    @Override
    public void setToAddBankAccountDetailsMode() {
        // Title text is the only thing that differs between add and edit mode here.
        titleTextView.setText(this.getResources().getString(R.string.bank_account_details_title_add));
    }

    @Override
    public void setToEditBankAccountDetailsMode() {
        titleTextView.setText(this.getResources().getString(R.string.bank_account_details_title_edit));
    }

    @Override
    public void setBsbField(String bsb) {
        // setText fires the field's TextWatcher again, so the presenter receives its own text back
        // through onBsbFieldTextChanged and onBsbFieldContentChange.
        bsbEditText.setText(bsb);
    }

    @Override
    public void showErrorInBsbField() {
        String errorMessage = this.getResources().getString(R.string.bank_account_details_error_message_bsb);
        // setError with non-empty text also enables the layout's error display if it was off.
        bsbEditTextWrapper.setError(errorMessage);
    }

    @Override
    public void hideErrorInBsbField() {
        // Turning error display off removes the message; the next showErrorInBsbField turns it
        // back on.
        bsbEditTextWrapper.setErrorEnabled(false);
    }

    @Override
    public void moveBsbFieldCursorPositionTo(int index) {
        // EditText.setSelection throws IndexOutOfBoundsException unless index lies between 0 and
        // the current text length.
        bsbEditText.setSelection(index);
    }

    @Override
    public void setAccNumberField(String number) {
        accNumberEditText.setText(number);
    }

    @Override
    public void showErrorInAccNumberField() {
        String errorMessage = this.getResources().getString(R.string.bank_account_details_error_message_acc_number);
        accNumberEditTextWrapper.setError(errorMessage);
    }

    @Override
    public void hideErrorInAccNumberField() {
        accNumberEditTextWrapper.setErrorEnabled(false);
    }

    @Override
    public void setAccNameField(String name) {
        accNameEditText.setText(name);
    }

    @Override
    public void showErrorInAccNameField() {
        String errorMessage = this.getResources().getString(R.string.bank_account_details_error_message_acc_name);
        accNameEditTextWrapper.setError(errorMessage);
    }

    @Override
    public void hideErrorInAccNameField() {
        accNameEditTextWrapper.setErrorEnabled(false);
    }

    @Override
    public void enableSaveButton() {
        saveButton.setEnabled(true);
    }

    @Override
    public void disableSaveButton() {
        // The button's enabled state is set only by the presenter; no input listener in this class
        // changes it.
        saveButton.setEnabled(false);
    }

    @Override
    public void dismissKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when an editor is taking input, using the window token of
        // the view that has focus in the dialog.
        if (inputManager.isAcceptingText()) {
            inputManager.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), 0);
        }

        // Clearing focus fires each field's focus listener with hasFocus false, so the presenter's
        // lose-focus handler runs for the field that had focus.
        removeFocusFromEditText(bsbEditText);
        removeFocusFromEditText(accNumberEditText);
        removeFocusFromEditText(accNameEditText);
    }

    private void removeFocusFromEditText(EditText editText) {
        editText.clearFocus();
    }

    @Override
    public void navigateBackAfterAddSuccess(APIResponse response) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(ADD_LOTTERIES_PURGE_ACCOUNT_RESPONSE_KEY, response);
        // Needs a target fragment set before the dialog is shown. The result is delivered directly
        // and synchronously, before the dismiss that follows.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, returnIntent);
        dismissAllowingStateLoss();
    }

    @Override
    public void handleError(ResponseUtil.TheLottThrowable throwable) {
        // Error display is delegated to the base dialog, anchored on this fragment's root view.
        handleErrorOnTopOfDialog(getView(), throwable);
    }
}
