/*
 * Runs the fingerprint login dialog, driving a scan through a FingerprintHelper and showing its
 * results with icon animations and status text. The helper comes from FingerprintManager on attach
 * and is null when fingerprint login is unavailable, so every use is guarded. Scanning starts in
 * onResume and stops in onPause or on cancel, so the sensor is active only while the dialog is in
 * front. Success and cancellation go to a target fragment through onActivityResult, or, inside
 * LoginActivity, through the shared LoginSharedViewModel followed by navigating up. On dismissal,
 * FingerprintManager forgets this instance so a new dialog can be shown.
 */
package com.ixdaren.android.fragment.activity_signleton_fragment.login_fragments.fingerprint_login_fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.feature.login.FingerprintResult;
import com.ixdaren.android.feature.login.LoginActivity;
import com.ixdaren.android.feature.login.LoginSharedViewModel;
import com.ixdaren.android.utility.KoinUtilKt;
import com.ixdaren.android.view.dialogs.IxdarenDialogFragment;
import com.syretra.android.R;

import org.koin.java.KoinJavaComponent;

public class FingerprintLoginFragment extends IxdarenDialogFragment implements AndroidFingerprintHelper.FingerprintHelperListener {

    private TextView txtFingerprintStatus;
    private TextView btnCancel;
    private ImageView imgFingerprintIcon;
    /**
     * Animated icons, loaded in onCreate and swapped into imgFingerprintIcon as the scan moves
     * between scanning, success and failure.
     */
    private AnimatedVectorDrawable showFingerprint;
    private AnimatedVectorDrawable scanFingerprint;
    private AnimatedVectorDrawable fingerprintToTick;
    private AnimatedVectorDrawable fingerprintToCross;
    private AnimatedVectorDrawable crossToFingerprint;
    private FingerprintHelper fingerprintHelper;

    public static FingerprintLoginFragment newInstance() {
        return new FingerprintLoginFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The manager returns null when the feature flag, the hardware or enrollment rules
        // fingerprint login out, and it has already run init on the shared helper before this
        // second init.
        fingerprintHelper = FingerprintManager.getInstance().getFingerprintInstance(getContext());
        if (fingerprintHelper != null) {
            fingerprintHelper.init(getContext());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActivity is non-null here because the fragment is attached; each cast requires the
        // drawable resource to be an animated vector.
        showFingerprint = (AnimatedVectorDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.show_fingerprint);
        scanFingerprint = (AnimatedVectorDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.scan_fingerprint);
        fingerprintToTick = (AnimatedVectorDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.fingerprint_to_tick);
        fingerprintToCross = (AnimatedVectorDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.fingerprint_to_cross);
        crossToFingerprint = (AnimatedVectorDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.cross_to_fingerprint);

        // Add animation callbacks to switch to the fingerprint scan animation
        // once the show or cross-to-fingerprint animation finishes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            showFingerprint.registerAnimationCallback(new Animatable2.AnimationCallback() {
                @Override
                public void onAnimationStart(Drawable drawable) {
                    super.onAnimationStart(drawable);
                }

                @Override
                public void onAnimationEnd(Drawable drawable) {
                    super.onAnimationEnd(drawable);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        imgFingerprintIcon.setImageDrawable(scanFingerprint);
                        scanFingerprint.start();
                    }
                }
            });

            // After a failed scan the cross turns back into a fingerprint, and this callback then
            // restarts the scan animation; these callbacks are registered only on API 23 and up,
            // where Animatable2 exists.
            crossToFingerprint.registerAnimationCallback(new Animatable2.AnimationCallback() {
                @Override
                public void onAnimationStart(Drawable drawable) {
                    super.onAnimationStart(drawable);
                }

                @Override
                public void onAnimationEnd(Drawable drawable) {
                    super.onAnimationEnd(drawable);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        imgFingerprintIcon.setImageDrawable(scanFingerprint);
                        scanFingerprint.start();
                    }
                }
            });

        }

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Stops the scan so the sensor is released when the dialog is cancelled.
        if (fingerprintHelper != null) {
            fingerprintHelper.stopListening();
        }
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Setting the fragment instance to null so that other components can create the instance again when needed
        FingerprintManager.getInstance().fingerprintDialogDismiss();
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding views
        imgFingerprintIcon = view.findViewById(R.id.imgFingerprintIcon);
        txtFingerprintStatus = view.findViewById(R.id.txtFingerprintStatus);
        btnCancel = view.findViewById(R.id.txtCancel);

        // The cancel button takes the same path as a too-many-attempts lockout: it reports a
        // cancellation and then closes.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clicked, stop listening and cleanup
                onFingerprintScanCancelled();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fingerprintHelper != null) {
            // The return value is ignored; if no scan can start, the dialog still shows the scan
            // animation but receives no callbacks.
            fingerprintHelper.startListening(this);
        }

        // Start the fingerprint scan animation when the fragment is visible
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imgFingerprintIcon.setImageDrawable(scanFingerprint);
            scanFingerprint.start();
        }
    }

    @Override
    public void onPause() {
        if (fingerprintHelper != null) {
            // Stopping here pairs with onResume, and the helper's selfCancelled flag keeps the
            // resulting cancel error from showing as a failed scan.
            fingerprintHelper.stopListening();
        }
        super.onPause();
    }

    /**
     * Milliseconds between showing the tick and closing the dialog with a success result.
     */
    private static final long SUCCESS_DELAY = 1000;

    @Override
    public void onFingerprintAuthenticated() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Set the fingerprint icon to tick animation
            imgFingerprintIcon.setImageDrawable(fingerprintToTick);
            fingerprintToTick.start();
        }

        // Update the fingerprint status text
        txtFingerprintStatus.setText(R.string.fingerprint_recognized);

        // Successful authentication, report the result after a short delay
        imgFingerprintIcon.postDelayed(() -> {
            // Close the dialog and report success
            dismissAllowingStateLoss();
            // The result intent carries no extras, so only the result code tells the target
            // fragment what happened.
            Intent intent = new Intent();

            if (getTargetFragment() != null)
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            else {
                // Without a target fragment, success is delivered only when LoginActivity hosts
                // the dialog; in any other activity the dialog just closes.
                if (getActivity() instanceof LoginActivity)
                    loginUsingIam();
            }

            dismiss();
        }, SUCCESS_DELAY);
    }

    /**
     * Passes the saved credentials to the login screen. It copies the stored user name and
     * password into the shared view model, posts SUCCESS, then navigates up; a missing password
     * becomes an empty string.
     */
    private void loginUsingIam() {
        LoginSharedViewModel model = KoinUtilKt.getSharedViewModel(this, LoginSharedViewModel.class);
        final SharedPrefRepository sharedPrefRepository = KoinJavaComponent.get(SharedPrefRepository.class);
        model.setUserName(sharedPrefRepository.getSavedUserName());
        model.setPassword(sharedPrefRepository.getUserPassword() != null ? sharedPrefRepository.getUserPassword() : "");
        // setValue must run on the main thread, and it does here, since this runs from a Runnable
        // posted to a view.
        model.getFingerprintLoginResult().setValue(FingerprintResult.SUCCESS);

        NavController navController = NavHostFragment.findNavController(this);
        navController.navigateUp();
    }

    @Override
    public void onFingerprintScanCancelled() {
        // User cancelled, report it and close the dialog
        Intent intent = new Intent();

        // Mirrors the success path with RESULT_CANCELED, or, when LoginActivity hosts the dialog,
        // with a CANCEL result and navigating up.
        if (getTargetFragment() != null)
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, intent);
        else {
            if (getActivity() instanceof LoginActivity) {
                LoginSharedViewModel model = KoinUtilKt.getSharedViewModel(this, LoginSharedViewModel.class);
                model.getFingerprintLoginResult().setValue(FingerprintResult.CANCEL);

                NavController navController = NavHostFragment.findNavController(this);
                navController.navigateUp();
            }
        }

        dismissAllowingStateLoss();
    }

    /**
     * Milliseconds that the cross and the error text stay on screen, 1600 here, before the dialog
     * returns to scanning or closes.
     */
    private static final long ERROR_DELAY = 1600;

    @Override
    public void onFingerprintScanError(boolean tooManyAttempts) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Set the fingerprint icon to cross animation
            imgFingerprintIcon.setImageDrawable(fingerprintToCross);
            fingerprintToCross.start();
        }

        // Update the fingerprint status text
        if (!tooManyAttempts)
            txtFingerprintStatus.setText(R.string.fingerprint_not_recognized);
        else
            txtFingerprintStatus.setText(R.string.fingerprint_too_many_attempts);

        // Example: a rejected finger gives tooManyAttempts false, so the cross shows with the "not
        // recognized" text, and 1.6 s later the icon animates back and the text prompts for the
        // sensor again. An error code of 7 from the helper gives true, shows the lockout text, and
        // 1.6 s later reports a cancellation.
        if (!tooManyAttempts) {
            // Reset the fingerprint icon and status text back to scanning after a small delay
            imgFingerprintIcon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        imgFingerprintIcon.setImageDrawable(crossToFingerprint);
                        crossToFingerprint.start();
                    }
                    txtFingerprintStatus.setText(R.string.touch_sensor);
                }
            }, ERROR_DELAY);
        } else {
            // If too many attempts error then close the screen after a small delay
            imgFingerprintIcon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onFingerprintScanCancelled();
                    dismissAllowingStateLoss();
                }
            }, ERROR_DELAY);
        }
    }

    @Override
    protected int getDialogLayoutRes() {
        return R.layout.mtp_fingerprint_login_fragment;
    }

    @Override
    protected boolean isBackgroundTransparent() {
        // These base-class hooks make the dialog opaque, not cancelable and without a title.
        return false;
    }

    @Override
    protected boolean isDialogCancelable() {
        return false;
    }

    @Override
    protected boolean isTitleRequired() {
        return false;
    }
}
