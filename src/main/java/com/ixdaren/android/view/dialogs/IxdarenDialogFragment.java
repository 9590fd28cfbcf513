/*
 * Base dialog fragment: each subclass supplies a layout and four display flags, which are applied
 * when the view is created. It also turns errors, warnings and info messages into snackbars. Every
 * handler funnels into one private method. That method ignores a null throwable and starts a
 * logout when LottoHelper reports a logout error. Otherwise it shows the throwable's displayable
 * text, either from a caller-given root view or from the activity's root coordinator. The callback
 * listener captured in onAttach is read only when logging out, to tell LogoutThread whether the
 * user is at the account hub.
 */
package com.ixdaren.android.view.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.snackbar.Snackbar;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.fragment.ExceptionHandler;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.utility.CallbackUtil;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LogUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.ResponseUtil.TheLottThrowable;
import com.syretra.android.LogoutThread;
import com.syretra.android.R;

public abstract class IxdarenDialogFragment extends DialogFragment implements ExceptionHandler {

    private FragmentCallbackListener fragmentCallbackListener;

    protected Snackbar snackbar;

    protected abstract int getDialogLayoutRes();

    protected abstract boolean isTitleRequired();

    protected abstract boolean isBackgroundTransparent();

    protected abstract boolean isDialogCancelable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initDialog runs before inflation because window features such as FEATURE_NO_TITLE must
        // be requested before content is set on the window.
        initDialog();
        return inflater.inflate(getDialogLayoutRes(), container, false);
    }

    /**
     * Initialise the dialog for first time use
     */
    protected void initDialog() {
        // getDialog() can return null; then only the cancelable flag at the end is applied.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Outside touches are switched off here whatever isDialogCancelable returns; that flag
            // only feeds setCancelable below.
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                if (!isTitleRequired()) {
                    window.requestFeature(Window.FEATURE_NO_TITLE);
                }
                if (isBackgroundTransparent()) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            }
        }
        setCancelable(isDialogCancelable());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored only for logoutUser, which passes it to LottoHelper.isAtAccountHub.
        fragmentCallbackListener = CallbackUtil.getCallback(FragmentCallbackListener.class, this);
    }

    @Override
    public void handleError(@NonNull TheLottThrowable error) {
        // Passes no action text or listener, and no root view, so the message goes to the
        // activity's root_coordinator.
        handleErrorWithAction(error, null, null);
    }

    @Override
    public void handleErrorWithAction(@NonNull TheLottThrowable error, String actionString, LottoHelper.ISnackBarActionListener listener) {
        handleErrorOrWarning(error, IxdarenFragment.MessageType.ERROR, actionString, listener);
    }

    /**
     * Shows the error from rootView, such as a view inside this dialog, rather than from the
     * activity's coordinator; a null rootView falls back to the coordinator path.
     */
    public void handleErrorOnTopOfDialog(View rootView, @NonNull TheLottThrowable error) {
        handleErrorOrWarning(rootView, error, IxdarenFragment.MessageType.ERROR, null, null);
    }

    @Override
    public void handleWarning(@NonNull TheLottThrowable warning) {
        handleWarningWithAction(warning, null, null);
    }

    @Override
    public void handleWarningWithAction(@NonNull TheLottThrowable warning, String actionString, LottoHelper.ISnackBarActionListener listener) {
        handleErrorOrWarning(warning, IxdarenFragment.MessageType.WARNING, actionString, listener);
    }

    /**
     * Same fallback as handleErrorOnTopOfDialog: a null rootView sends the warning to the
     * activity's coordinator.
     */
    public void handleWarning(View rootView, @NonNull TheLottThrowable warning) {
        handleErrorOrWarning(rootView, warning, IxdarenFragment.MessageType.WARNING, null, null);
    }

    /**
     * handle message on the snack bar
     *
     * @param message      custom message
     * @param actionString the text for the action button
     * @param listener     the listener for the action button click
     */
    @Override
    public void handleInfoWithAction(@NonNull TheLottThrowable message, String actionString, LottoHelper.ISnackBarActionListener listener) {
        // Uses MessageType.MESSAGE, but still passes through the logout check, so a logout error
        // given as info also logs the user out.
        handleErrorOrWarning(message, IxdarenFragment.MessageType.MESSAGE, actionString, listener);
    }

    private void handleErrorOrWarning(@Nullable TheLottThrowable throwable, IxdarenFragment.MessageType type, String actionString, LottoHelper.ISnackBarActionListener listener) {
        handleErrorOrWarning(null, throwable, type, actionString, listener);
    }

    private void handleErrorOrWarning(@Nullable View rootView, @Nullable TheLottThrowable throwable, IxdarenFragment.MessageType type, String actionString, LottoHelper.ISnackBarActionListener listener) {
        // A null throwable is dropped silently, with no snackbar and no logout.
        if (throwable == null) {
            return;
        }
        // The logout check comes before any display, so a logout error never shows a snackbar;
        // instead a separate "session timeout exception" is logged as handled.
        if (LottoHelper.isLogoutError(throwable)) {
            logoutUser();
            LogUtil.logHandledException(new Throwable("session timeout exception"));
        } else if (rootView == null) {
            handleShowSnackBar(throwable.toDisplayableString(), type, actionString, listener);
        } else {
            handleShowSnackBar(rootView, throwable.toDisplayableString(), type, actionString, listener);
        }
    }

    @Override
    public void dismissSnackBar() {
        LottoHelper.dismissSnackBar(snackbar);
    }

    /**
     * Shared preferences
     *
     * @return {@link SharedPrefRepository}
     */
    protected SharedPrefRepository getSharedPref() {
        // Builds a new repository on each call from getContext().
        return new SharedPrefRepositoryImpl(getContext());
    }

    /**
     * Show a notification in the form of a snack bar
     *
     * @param message custom message
     */
    private void handleShowSnackBar(String message, IxdarenFragment.MessageType type, String actionString, LottoHelper.ISnackBarActionListener listener) {
        Activity activity = getActivity();
        // Nothing is shown when the fragment has no activity or when JavaUtil.isValidStr rejects
        // the message.
        if (activity != null && JavaUtil.isValidStr(message)) {
            // The snackbar anchors to the view with id root_coordinator in the hosting activity's
            // layout, not to the dialog.
            View view = activity.findViewById(R.id.root_coordinator);
            LottoHelper.createSnackBar(view, message, type, actionString, listener).show();
        }
    }

    /**
     * Show a notification in the form of a snack bar
     *
     * @param rootView     where the snackbar will show from, nothing is shown if null
     * @param actionString the text for the action button, null if no button required
     * @param listener     the listener for the action button click
     * @param message      custom message
     */
    private void handleShowSnackBar(@Nullable View rootView, String message, IxdarenFragment.MessageType type, String actionString, LottoHelper.ISnackBarActionListener listener) {
        if (rootView != null && JavaUtil.isValidStr(message)) {
            LottoHelper.createSnackBar(rootView, message, type, actionString, listener).show();
        }
    }

    /**
     * Logs the user out
     */
    private void logoutUser() {
        // The activity and the account-hub flag are read at call time, and execute() then starts
        // the logout.
        LogoutThread logoutThread = new LogoutThread(getActivity(), LottoHelper.isAtAccountHub(fragmentCallbackListener));
        logoutThread.execute();
    }
}
