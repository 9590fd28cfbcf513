/*
 * Builds and shows Android AlertDialogs for errors, alerts, questions and confirmations, and pulls
 * display messages out of API error payloads. Most public methods only turn string resources into
 * text or wrap a BaseActivity.AndThen callback in a click listener, then pass on to a small set of
 * builders. Several of those builders return without showing anything when the context is null.
 * The showErrorAlert variants instead catch and log any exception. No state is kept between calls;
 * each call creates a new dialog.
 */
package com.ixdaren.base_activity_refactor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.json.ErrorInfo;
import com.ixdaren.api.json.JSONObjBase;
import com.syretra.android.BaseActivity;
import com.syretra.android.R;

public class ErrorAndAlertDialogs {
    /**
     * The default is returned only when jso itself is null. A non-null jso whose ErrorInfo or
     * DisplayMessage is null, or whose message is blank (e.g. "  "), gives null. A non-blank
     * message is returned as is.
     */
    public static String getErrorMessage(JSONObjBase jso, String defaultMessage) {
        if (jso != null && jso.ErrorInfo != null && jso.ErrorInfo.DisplayMessage != null) {
            if (!jso.ErrorInfo.DisplayMessage.trim().equals("")) {
                if (jso.ErrorInfo.DisplayMessage == null) {
                    return defaultMessage;
                }
                return jso.ErrorInfo.DisplayMessage;
            }
        } else if (jso == null) {
            // the default is only used when there is no object at all
            return defaultMessage;
        }
        return null;
    }

    /**
     * With a null default, the result is null whenever there is no non-blank message, including
     * when jso is null.
     */
    public static String getErrorMessage(JSONObjBase jso) {
        return getErrorMessage(jso, null);
    }

    /**
     * Returns the message only when it is non-null and not blank after trimming; otherwise returns
     * null.
     */
    public static String getErrorMessage(ErrorInfo errorInfo) {
        if (errorInfo == null || errorInfo.DisplayMessage == null ||
                errorInfo.DisplayMessage.trim().equals("")) {
            return null;
        }
        return errorInfo.DisplayMessage;
    }

    /**
     * Uses doFinish false, so pressing Ok leaves the activity open.
     */
    public static void showErrorAlert(String msg, Activity fromActivity) {
        ErrorAndAlertDialogs.showErrorAlert(msg, false, fromActivity);
    }

    /**
     * Title and button are fixed English literals. With doFinish true, Ok dismisses the dialog and
     * then finishes fromActivity. Any exception thrown while building or showing is caught and
     * logged.
     */
    public static void showErrorAlert(String msg, final boolean doFinish, final Activity fromActivity) {
        try {
            AlertDialog.Builder a_b = new AlertDialog.Builder(fromActivity);
            a_b.setTitle("Error")
                    .setPositiveButton("Ok", (dlg, which) -> {
                        dlg.dismiss();
                        if (doFinish) {
                            fromActivity.finish();
                        }
                    })
                    .setMessage(msg)
                    .setCancelable(true)
                    .create().show();
        } catch (Exception e) {
            // The stack trace is added to the log only when the exception has no message.
            if (e.getMessage() != null) {
                Log.e("the Lott", "error displaying dialog");
            } else {
                Log.e("the Lott", "error displaying dialog" + Log.getStackTraceString(e));
            }
        }
    }


    /**
     * Not cancelable, so Ok is the only way out. It dismisses, finishes the activity, and then
     * calls LottoHelper.logout with that activity and true, in that order.
     */
    public static void showErrorAlertAndLogout(String msg, Activity fromActivity, String title) {
        try {

            AlertDialog.Builder a_b = new AlertDialog.Builder(fromActivity);
            a_b.setTitle(title)
                    .setPositiveButton(AndroidHelper.getResString(R.string.ok_normal), (dlg, which) -> {
                        dlg.dismiss();
                        fromActivity.finish();
                        LottoHelper.logout(fromActivity, true);
                    })
                    .setMessage(msg)
                    .setCancelable(false)
                    .create().show();
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.e("the Lott", "error displaying dialog");
            } else {
                Log.e("the Lott", "error displaying dialog" + Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Cancelable dialog with a single Ok button that only dismisses.
     */
    public static void showAlert(Context context, String titleText, String contentText) {
        showCancelableAlert(context, titleText, contentText, "Ok", buildDismissListener());
    }

    /**
     * Shared listener for buttons that only close the dialog.
     */
    private static DialogInterface.OnClickListener buildDismissListener() {
        return (dialog, which) -> dialog.dismiss();
    }

    /**
     * Ok dismisses and then runs andRunThis. Because the dialog is cancelable, closing it with
     * back or an outside touch skips the action.
     */
    public static void showAlertAndThen(Context context, String titleText, String contentText, final BaseActivity.AndThen andRunThis) {
        showCancelableAlert(context, titleText, contentText, "Ok", buildDismissAndActionListener(andRunThis));
    }

    /**
     * A null context shows nothing. The dialog can be cancelled without calling the listener.
     */
    private static void showCancelableAlert(Context context, String titleText, String contentText,
                                            String positiveActionText, DialogInterface.OnClickListener listener) {
        if (context == null) return;
        AlertDialog.Builder a_b = new AlertDialog.Builder(context);
        a_b.setTitle(titleText)
                .setPositiveButton(positiveActionText, listener)
                .setMessage(contentText)
                .setCancelable(true)
                .create().show();
    }

    /**
     * andRunThis is called without a null check, so callers must pass a non-null action.
     */
    private static DialogInterface.OnClickListener buildDismissAndActionListener(BaseActivity.AndThen andRunThis) {
        return (dialog, which) -> {
            dialog.dismiss();
            andRunThis.doThis();
        };
    }

    /**
     * Not cancelable, so andRunThis runs only when Ok is pressed.
     */
    public static void showAlertNotCancelableAndThen(Context context, String titleText, String contentText, final BaseActivity.AndThen andRunThis) {
        showNotCancelableAlert(context, titleText, contentText, "Ok", buildDismissAndActionListener(andRunThis));
    }

    /**
     * Shows the dialog from buildNoCancelableDialogue; it does nothing when that returns null
     * because the context is null.
     */
    public static void showNotCancelableAlert(Context context, String titleText, String contentText,
                                              String positiveActionText, DialogInterface.OnClickListener listener) {
        AlertDialog alertDialog = buildNoCancelableDialogue(context, titleText, contentText, positiveActionText, listener);

        if (alertDialog == null) return;
        alertDialog.show();
    }

    /**
     * Returns the dialog without showing it, so callers can keep it and show it later. The window
     * may be null, so it is checked before the dim-behind flag is added.
     */
    public static AlertDialog buildNoCancelableDialogue(Context context, String titleText, String contentText,
                                                        String positiveActionText, DialogInterface.OnClickListener listener) {
        if (context == null) return null;
        AlertDialog.Builder a_b = new AlertDialog.Builder(context);
        a_b.setTitle(titleText)
                .setPositiveButton(positiveActionText, listener)
                .setMessage(contentText)
                .setCancelable(false);
        final AlertDialog alertDialog = a_b.create();
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return alertDialog;
    }

    /**
     * Settings dismisses and runs the action. Skip, back or an outside touch only close the
     * dialog.
     */
    public static void showAlertOrSettingsAndThen(String titleText, String contentText, final BaseActivity.AndThen andRunThis, Context activityContext) {
        if (activityContext == null) return;
        AlertDialog.Builder a_b = new AlertDialog.Builder(activityContext);
        a_b.setTitle(titleText)
                .setPositiveButton("Settings", buildDismissAndActionListener(andRunThis))
                .setNegativeButton("Skip", buildDismissListener())
                .setMessage(contentText)
                .setCancelable(true)
                .create().show();
    }

    /**
     * Retry dismisses and reruns the action. Cancel, back or an outside touch only close the
     * dialog.
     */
    public static void showAlertAndThenRetry(String titleText, String contentText, final BaseActivity.AndThen andRunThis, Context activityContext) {
        if (activityContext == null) return;
        AlertDialog.Builder a_b = new AlertDialog.Builder(activityContext);
        a_b.setTitle(titleText)
                .setPositiveButton("Retry", buildDismissAndActionListener(andRunThis))
                .setNegativeButton("Cancel", buildDismissListener())
                .setMessage(contentText)
                .setCancelable(true)
                .create().show();
    }

    /**
     * Does the same as showAlertNotCancelableAndThen: not cancelable, and Ok dismisses and then
     * runs andRunThis.
     */
    public static void showAlertAndThenNotCancelable(Context context, String titleText, String contentText, final BaseActivity.AndThen andRunThis) {
        showNotCancelableAlert(context, titleText, contentText, "Ok", buildDismissAndActionListener(andRunThis));
    }

    /**
     * Resolves both resources with the single-argument AndroidHelper.getResString, which is given
     * no context, then delegates to the String version.
     */
    public static void showAlertAndThenNotCancelable(Context context, int titleTextRes, int contentTextRes, final BaseActivity.AndThen andRunThis) {
        showAlertAndThenNotCancelable(context, AndroidHelper.getResString(titleTextRes), AndroidHelper.getResString(contentTextRes), andRunThis);
    }

    /**
     * Resolves the four labels through the given context and delegates to the String version,
     * which makes the dialog not cancelable.
     */
    public static void askQuestionAndThen(Context context, int titleStrRes, int contentStrRes, int negativeStrRes, int positiveStrRes,
                                          BaseActivity.AndThen negativeAction, BaseActivity.AndThen positiveAction) {
        askQuestionAndThen(context, AndroidHelper.getResString(context, titleStrRes), AndroidHelper.getResString(context, contentStrRes),
                AndroidHelper.getResString(context, negativeStrRes), AndroidHelper.getResString(context, positiveStrRes),
                negativeAction, positiveAction);
    }

    /**
     * Always passes isCancelable false.
     */
    public static void askQuestionAndThen(Context context, String titleText, String contentText, String negativeString, String positiveString,
                                          BaseActivity.AndThen negativeAction, BaseActivity.AndThen positiveAction) {
        buildDialogWithPositiveAndNegativeAction(titleText, contentText, negativeString, positiveString, negativeAction,
                positiveAction, context, false);
    }

    /**
     * Same as the other String version, but the caller chooses cancelability; note that context
     * comes after the actions here.
     */
    public static void askQuestionAndThen(String titleText, String contentText, String negativeString, String positiveString,
                                          BaseActivity.AndThen negativeAction, BaseActivity.AndThen positiveAction, Context context, boolean isCancelable) {
        buildDialogWithPositiveAndNegativeAction(titleText, contentText, negativeString, positiveString, negativeAction,
                positiveAction, context, isCancelable);
    }

    /**
     * Only the positive button carries an action; the negative button just dismisses.
     */
    public static void askForConfirmationAndThen(Context context, String titleText, String contentText, String negativeString, String positiveString,
                                                 BaseActivity.AndThen positiveAction, boolean isCancelable) {
        buildDialogWithPositiveAction(titleText, contentText, negativeString, positiveString, positiveAction, context, isCancelable);
    }

    /**
     * Each button dismisses first and then runs its action if that action is non-null, so either
     * action may be null. A null context shows nothing.
     */
    private static void buildDialogWithPositiveAndNegativeAction(String titleText, String contentText, String negativeString, String positiveString,
                                                                 final BaseActivity.AndThen negativeAction, final BaseActivity.AndThen positiveAction, Context context,
                                                                 boolean isCancelable) {
        if (context != null) {
            AlertDialog.Builder a_b = new AlertDialog.Builder(context);
            a_b.setTitle(titleText)
                    .setMessage(contentText)
                    .setNegativeButton(negativeString, (dialog, which) -> {
                        dialog.dismiss();
                        if (negativeAction != null) {
                            negativeAction.doThis();
                        }
                    })
                    .setPositiveButton(positiveString, (dialog, which) -> {
                        dialog.dismiss();
                        if (positiveAction != null) {
                            positiveAction.doThis();
                        }
                    })
                    .setCancelable(isCancelable)
                    .create().show();
        }
    }

    /**
     * The positive listener does not dismiss itself; it relies on AlertDialog closing after a
     * builder button is clicked.
     */
    private static void buildDialogWithPositiveAction(String titleText, String contentText, String negativeString, String positiveString,
                                                      final BaseActivity.AndThen positiveAction, Context context, boolean isCancelable) {
        if (context != null) {
            AlertDialog.Builder a_b = new AlertDialog.Builder(context);
            a_b.setTitle(titleText)
                    .setMessage(contentText)
                    .setNegativeButton(negativeString, buildDismissListener())
                    .setPositiveButton(positiveString, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (positiveAction != null) {
                                positiveAction.doThis();
                            }
                        }
                    })
                    .setCancelable(isCancelable)
                    .create().show();
        }
    }

    /**
     * The arguments are passed crosswise. The positiveStrRes text becomes the negative-button
     * label and only dismisses. The negativeStrRes text becomes the positive-button label and runs
     * negativeAction. Labels are resolved through context.getString, so context must be non-null
     * here.
     */
    public static void showConfirmation(Context context, boolean isCancelable, int titleStrRes, int contentStrRes, int negativeStrRes,
                                        BaseActivity.AndThen negativeAction, int positiveStrRes) {
        buildDialogWithPositiveAndNegativeAction(context.getString(titleStrRes), context.getString(contentStrRes),
                context.getString(positiveStrRes), context.getString(negativeStrRes),
                null, negativeAction, context, isCancelable);
    }

    /**
     * Shows a custom layout instead of the builder's title and message. Each text view is filled
     * through AndroidHelper with View.GONE passed for the hidden case. Both buttons run their
     * action first and then dismiss. Cancelability is not set, so the builder default applies.
     */
    public static void showConfirmation(final Context context, int headImageFileName, int appColorState,
                                        String headTitleText, String headBodyText,
                                        String titleText, String bodyText,
                                        String negativeActionString, String positiveActionString,
                                        final BaseActivity.AndThen negativeAction, final BaseActivity.AndThen positiveAction) {
        if (context == null) return;
        AlertDialog.Builder a_b = new AlertDialog.Builder(context);
        LayoutInflater viewInflate = LayoutInflater.from(context);
        View view = viewInflate.inflate(R.layout.dialog_image_top_round_corner, null);
        a_b.setView(view);
        // The dialog is created before the buttons are wired because their click handlers capture
        // alertDialog in order to dismiss it.
        final AlertDialog alertDialog = a_b.create();

        ImageView headImage = (ImageView) view.findViewById(R.id.logoIv);
        AndroidHelper.setImageResIdIfNotNull(headImage, headImageFileName);
        TextView headTitleTv = (TextView) view.findViewById(R.id.headTitleTv);
        AndroidHelper.setTextIfNotNull(headTitleTv, headTitleText, appColorState, View.GONE);
        TextView headBodyTv = (TextView) view.findViewById(R.id.headBodyTv);
        AndroidHelper.setTextIfNotNull(headBodyTv, headBodyText, View.GONE);
        TextView titleTv = (TextView) view.findViewById(R.id.titleTv);
        AndroidHelper.setTextIfNotNull(titleTv, titleText, View.GONE);
        TextView bodyTv = (TextView) view.findViewById(R.id.bodyTv);
        AndroidHelper.setTextIfNotNull(bodyTv, bodyText, View.GONE);
        TextView primaryTv = (TextView) view.findViewById(R.id.activateTextButton);
        if (primaryTv != null) {
            primaryTv.setText(positiveActionString);
            updateDrawableBgColor(primaryTv, appColorState);
            // Registers the click listener through the AppDynamics instrumentation call rather
            // than directly on the view.
            InstrumentationCallbacks.setOnClickListenerCalled(primaryTv, v -> {
                if (positiveAction != null) {
                    positiveAction.doThis();
                }
                alertDialog.dismiss();
            });
        }

        TextView secondaryTv = (TextView) view.findViewById(R.id.secondaryTextButton);
        // A null label hides the secondary button even when negativeAction is given, so that
        // action can never run.
        if (negativeActionString == null) {
            AndroidHelper.dismissView(secondaryTv);
        } else if (secondaryTv != null) {
            secondaryTv.setText(negativeActionString);
            // appColorState is used directly as a color int here, and also for the primary button
            // background and the head title.
            secondaryTv.setTextColor(appColorState);
            InstrumentationCallbacks.setOnClickListenerCalled(secondaryTv, v -> {
                if (negativeAction != null) {
                    negativeAction.doThis();
                }
                alertDialog.dismiss();
            });
        }

        // A transparent window background lets the layout's own background shape show, and the
        // dialog is centred on screen.
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }

        alertDialog.show();
    }

    /**
     * mutate() gives this view its own copy of the drawable state, so recolouring does not change
     * other views that share the same background. Only shape, gradient and color drawables are
     * recoloured; any other type stays as it is.
     */
    private static void updateDrawableBgColor(TextView primaryTv, int appColorState) {
        Drawable mDrawable = primaryTv.getBackground();
        if (mDrawable != null) {
            mDrawable = mDrawable.mutate();
        }
        if (mDrawable instanceof ShapeDrawable) {
            ((ShapeDrawable) mDrawable).getPaint().setColor(appColorState);
        } else if (mDrawable instanceof GradientDrawable) {
            ((GradientDrawable) mDrawable).setColor(appColorState);
        } else if (mDrawable instanceof ColorDrawable) {
            ((ColorDrawable) mDrawable).setColor(appColorState);
        }
    }


    /*****************************************************************************************
     *                              Overload version of commonly used functions
     ****************************************************************************************/

    public static void showAlert(Context context, int titleStrRes, int messageStrRes) {
        // Resolves both strings through context.getString before showAlert's null check runs, so
        // context must be non-null.
        showAlert(context, context.getString(titleStrRes), context.getString(messageStrRes));
    }

    /**
     * Resolves both strings through context.getString, so context must be non-null; Ok then
     * dismisses and runs andRunThis.
     */
    public static void showAlertAndThen(Context context, int titleStrRes, int messageStrRes, final BaseActivity.AndThen andRunThis) {
        showAlertAndThen(context, context.getString(titleStrRes), context.getString(messageStrRes), andRunThis);
    }
}
