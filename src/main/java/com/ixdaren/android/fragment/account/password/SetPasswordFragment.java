/*
 * Screen where the user enters a temporary password and a new password; the reset button is
 * enabled only when both inputs qualify. An empty temporary password disables the button. A new
 * password below its minimum clears the flag and also disables it. The temporary field becoming
 * non-empty, or the new password reaching its minimum, asks requestToEnableResetNowButton to
 * enable the button once both conditions hold. A tip box shows on the new password box's first
 * load and is dismissed on its first strong password. After showCompletionAnimation,
 * onActivityResult closes the screen.
 */
package com.ixdaren.android.fragment.account.password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.ixdaren.android.fragment.AbstractFullScreenFragment;
import com.ixdaren.android.fragment.AnimateDialogFragment;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.utility.AndroidExtKt;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.view.EnableDisableButton;
import com.ixdaren.android.view.account.PasswordEditView;
import com.ixdaren.android.view.account.PasswordValidateView;
import com.ixdaren.android.view.tips.ArrowUpPinkTipBox;
import com.syretra.android.R;
import com.syretra.android.common.AppConstants;

public class SetPasswordFragment extends AbstractFullScreenFragment {
    public static final String TAG = "SetPasswordFragment";

    private PasswordEditView tempPassEdit;
    private PasswordValidateView newPassEdit;
    private EnableDisableButton resetNowButton;
    private ArrowUpPinkTipBox tipBox;

    /**
     * Set when the new password reaches its minimum and cleared when it drops below it. It is kept
     * so that a later non-empty temporary password can still enable the button.
     */
    private boolean shouldEnableResetButtonDueToNewPassword = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AndroidExtKt.disableBackNavigation(SetPasswordFragment.this);
    }

    public static SetPasswordFragment newInstance(String userName) {
        Bundle bundle = new Bundle();
        bundle.putString("userName", userName);

        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void showLoading() {
        handleShowLoading(IxdarenFragment.LoadingMode.MASK);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_set_password, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView userNameText = view.findViewById(R.id.usernameText);

        PasswordEditView.IEmptyCheck emptyCheck = new PasswordEditView.IEmptyCheck() {
            @Override
            public void onEmpty() {
                onEmptyTempPassword();
            }

            @Override
            public void onNonEmpty() {
                onNonEmptyTempPassword();
            }
        };

        tempPassEdit = view.findViewById(R.id.tempPasswordEditView);
        tempPassEdit.addEmptyCheckCallBack(emptyCheck);

        PasswordValidateView.IPasswordValidation validationCallback = new PasswordValidateView.IPasswordValidation() {
            @Override
            public void onBelowMini() {
                onBelowMiniNewPassword();
            }

            @Override
            public void onLoadPassBoxFirstTime() {
                onLoadNewPasswordBoxFirstTime();
            }

            @Override
            public void onReachMini() {
                onReachMiniNewPassword();
            }

            @Override
            public void onReachStrongFirstTime() {
                onReachStrongNewPasswordFirstTime();
            }
        };

        newPassEdit = view.findViewById(R.id.newPasswordEditView);
        if (newPassEdit != null) {
            newPassEdit.addBasicValidationCallback(validationCallback);
        }

        resetNowButton = view.findViewById(R.id.resetNowButton);
        tipBox = view.findViewById(R.id.setPwdTipBox);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Shows the user name passed to newInstance. With no arguments, the text view keeps
            // its layout text.
            AndroidHelper.setTextViewValue(userNameText, bundle.getString("userName"));
        }

        // The button starts disabled, so only the password callbacks can enable it.
        disableResetNowButton();
    }

    private void onEmptyTempPassword() {
        disableResetNowButton();
    }

    private void onNonEmptyTempPassword() {
        requestToEnableResetNowButton();
    }
    
    /**
     * Needs both a non-empty temporary password and the flag. Example: the new password reaches
     * its minimum while the temporary field is empty, so nothing is enabled. When the temporary
     * field then reports non-empty, the button is enabled.
     */
    private void requestToEnableResetNowButton() {
        if (tempPassEdit.isNonEmpty()) {
            if (shouldEnableResetButtonDueToNewPassword) {
                enableResetNowButton();
            }
        }
    }

    public void onBelowMiniNewPassword() {
        shouldEnableResetButtonDueToNewPassword = false;
        disableResetNowButton();
    }

    /**
     * Every change to the button and tip box is queued with enQueueUiChange. The null checks cover
     * a view that was not found.
     */
    private void disableResetNowButton() {
        enQueueUiChange(() -> {
            if (resetNowButton != null) {
                resetNowButton.disableIt();
            }
        });
    }

    public void onLoadNewPasswordBoxFirstTime() {
        showTipBox();
    }

    private void showTipBox() {
        enQueueUiChange(() -> {
            if (tipBox != null) {
                tipBox.show();
            }
        });
    }

    public void onReachMiniNewPassword() {
        shouldEnableResetButtonDueToNewPassword = true;
        requestToEnableResetNowButton();
    }

    public void enableResetNowButton() {
        enQueueUiChange(() -> {
            if (resetNowButton != null) {
                resetNowButton.enableIt();
            }
        });
    }

    public void onReachStrongNewPasswordFirstTime() {
        dismissTipBox();
    }

    private void dismissTipBox() {
        enQueueUiChange(() -> {
            if (tipBox != null) {
                tipBox.dismiss();
            }
        });
    }

    @Nullable
    public String getTempPassword() {
        if (tempPassEdit == null) {
            return null;
        }

        return tempPassEdit.getTextValue();
    }

    @Nullable
    public String getNewPassword() {
        if (newPassEdit == null) {
            return null;
        }

        return newPassEdit.getTextValue();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // SET_PWD_COMPLETE is the request code passed with the completion animation; any other result is
        // ignored.
        if (requestCode == AppConstants.RequestCode.SET_PWD_COMPLETE) {
            finishFragmentResultOk();
        }
    }

    /**
     * Passes this fragment, the tick animation dialog and SET_PWD_COMPLETE, the request code that
     * onActivityResult checks.
     */
    public void showCompletionAnimation() {
        SetPasswordFragment fragment = this;

        enQueueUiChange(() -> {
            showDialogFragmentForResult(fragment,
                    AnimateDialogFragment.newInstance("lotti_anim_json/white_tick_completion.json"),
                    AppConstants.RequestCode.SET_PWD_COMPLETE);
        });
    }

    /**
     * With a target fragment, this pops the back stack synchronously and then reports RESULT_OK
     * with no data under the target's request code; if the fragment manager is null, nothing
     * happens. Without a target, the navigation controller pops the back stack instead.
     */
    private void finishFragmentResultOk() {
        Fragment prevFrag = getTargetFragment();
        if (prevFrag != null) {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.popBackStackImmediate();
                prevFrag.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
            }
        } else {
            NavController navController = NavHostFragment.findNavController(SetPasswordFragment.this);
            navController.popBackStack();
        }

    }

    @Override
    public String getClassNameTag() {
        return TAG;
    }

    /**
     * Both top bar methods return color resource ids, not resolved color values.
     */
    @Override
    public int getTopBarBackBtnAndTitleColor() {
        return R.color.default_account_fg_color;
    }

    @Override
    public int getTopBarColor() {
        return R.color.default_account_bg_color;
    }

    /**
     * Returning true consumes the back press. Together with back navigation being disabled in
     * onCreate, this means the user cannot leave this screen by going back.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

}
