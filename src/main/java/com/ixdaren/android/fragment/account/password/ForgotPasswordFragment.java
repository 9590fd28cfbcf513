/*
 * Form screen for asking for a password reset from a user name, surname and date of birth.
 * newInstance stores an optional preset user name under the "userName" argument, and onViewCreated
 * writes it into the user name field. One shared text watcher calls onChangeField after each edit
 * in any of the three fields. That check queues enabling the reset button only when the date field
 * holds a date and both name fields are non-empty, and queues disabling it otherwise. The getters
 * return null when a field was not found in the layout.
 */
package com.ixdaren.android.fragment.account.password;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdaren.android.fragment.account_hub.IxdarenAccountFragment;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.view.EnableDisableButton;
import com.ixdaren.android.widgets.texts.LabelTopDateEditTextLinearView;
import com.ixdaren.android.widgets.texts.LabelTopEditTextLinearView;
import com.syretra.android.R;

public class ForgotPasswordFragment extends IxdarenAccountFragment {
    public static final String TAG = "ForgotPasswordFragment";

    private LabelTopEditTextLinearView userNameEdit;
    private LabelTopEditTextLinearView surNameEdit;
    private LabelTopDateEditTextLinearView dobEdit;

    private EnableDisableButton resetNowButton;

    /**
     * Only onTextChanged does work, so the button state is worked out again on every change in any
     * of the three fields.
     */
    private TextWatcher onChangeFieldWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onChangeField();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public static ForgotPasswordFragment newInstance(String preSetUserName) {
        ForgotPasswordFragment fragment = new ForgotPasswordFragment();

        Bundle bundle = new Bundle();
        bundle.putString("userName", preSetUserName);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void showLoading() {
        handleShowLoading(IxdarenFragment.LoadingMode.MASK);
    }

    /**
     * The change is queued through enQueueUiChange rather than run at once. The null check covers
     * a call made before onViewCreated has found the button, or a layout without it.
     */
    public void disableResetPasswordButton() {

        enQueueUiChange(() -> {
            if (resetNowButton != null) {
                resetNowButton.disableIt();
            }
        });
    }

    public void enableResetPasswordButton() {
        enQueueUiChange(new Runnable() {
            @Override
            public void run() {
                if (resetNowButton != null) {
                    resetNowButton.enableIt();
                }
            }
        });
    }

    /**
     * Returns null for a missing or empty date field. Otherwise it returns the field's formatted
     * date-time string, not the raw text.
     */
    public String getDob() {
        if (dobEdit == null
                || dobEdit.getText() == null
                || dobEdit.getText().isEmpty()) {
            return null;
        }

        return dobEdit.getDateTimeFormatString();
    }

    public String getSurName() {
        if (surNameEdit == null) {
            return null;
        }

        return surNameEdit.getText();
    }

    @Override
    public String getTitle() {
        return getString(R.string.forgot_password_title);
    }

    public String getUserName() {
        if (userNameEdit == null) {
            return null;
        }

        return userNameEdit.getText();
    }

    private String obtainPreSetUserName() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            return bundle.getString("userName");
        }

        return null;
    }

    /**
     * Reads all three fields without null checks. Example: a valid date and a user name with an
     * empty surname queues disableResetPasswordButton.
     */
    private void onChangeField() {
        if (dobEdit.isDate()
                && userNameEdit.isNonEmpty()
                && surNameEdit.isNonEmpty()) {
            enableResetPasswordButton();
        } else {
            disableResetPasswordButton();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forgot_password,container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        userNameEdit = view.findViewById(R.id.usernameEditText);

        String preSetUserName = obtainPreSetUserName();
        if (userNameEdit != null) {
            // The preset name is written before the watcher is attached, so this write does not
            // call onChangeField while surNameEdit and dobEdit are still unset.
            if (preSetUserName != null) {
                userNameEdit.setText(preSetUserName);
            }
            userNameEdit.addTextChangedListener(onChangeFieldWatcher);
        }

        surNameEdit = view.findViewById(R.id.surnameEditText);
        if (surNameEdit != null) {
            surNameEdit.addTextChangedListener(onChangeFieldWatcher);
        }
        dobEdit = view.findViewById(R.id.dobEditText);
        if (dobEdit != null) {
            dobEdit.addTextChangedListener(onChangeFieldWatcher);
        }

        // Nothing here sets the button's state before the first field edit, so until then it keeps
        // whatever state the layout gives it.
        resetNowButton = view.findViewById(R.id.resetPasswordButton);
    }

    @Override
    public String getClassNameTag() {
        return TAG;
    }

    @Override
    public boolean hasBottomBar() {
        return false;
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

}
