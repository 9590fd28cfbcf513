/*
 * Shows a themed modal prompt as its own activity, configured entirely by the intent extras
 * written in buildIntent. The static starters choose button text, confetti and close-button
 * settings for four variants and start the activity for a result under the caller's request code.
 * Confirming animates the card away and finishes with RESULT_OK. The optional close button fades
 * the card and rotates it out, then finishes without setting a result, so the caller receives
 * RESULT_CANCELED. Requested confetti starts after the first layout pass and is reset when either
 * button is pressed and on destroy.
 */
package com.ixdaren.android.activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.animation.LottoAnimationListener;
import com.ixdaren.android.animation.LottoAnimatorListener;
import com.ixdaren.android.lotto_product_attr.lotto_product.CompanyProduct;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.KotlinUtilKt;
import com.syretra.android.R;

import nl.dionsegijn.konfetti.KonfettiView;

public class ConfirmDialogActivity extends AppCompatActivity {
    /**
     * The winning variant uses "Woohoo!", shows confetti and has no close button.
     */
    public static void startWinningDialog(Activity activity, int requestCode, String companyId, String productId, String title, String message) {
        startActivity(activity, requestCode, companyId, productId, title, message, "Woohoo!", true, false);
    }

    /**
     * The cancelable variant shows the close button but no confetti.
     */
    public static void startCancelableDialog(Activity activity, int requestCode, String companyId, String productId, String title, String message) {
        startActivity(activity, requestCode, companyId, productId, title, message, "OK", false, true);
    }

    /**
     * The confirmation and no-win variants are built with identical settings: "OK", no confetti
     * and no close button.
     */
    public static void startConfirmationDialog(Activity activity, int requestCode, String companyId, String productId, String title, String message) {
        startActivity(activity, requestCode, companyId, productId, title, message, "OK", false, false);
    }

    public static void startNoWinDialog(Activity activity, int requestCode, String companyId, String productId, String title, String message) {
        startActivity(activity, requestCode, companyId, productId, title, message, "OK", false, false);
    }

    /**
     * buildIntent leaves the component unset, so the target class is set here before starting; the
     * request code comes back in the caller's onActivityResult.
     */
    private static void startActivity(Activity activity, int requestCode, String companyId, String productId, String title, String message, String buttonText, boolean hasConfettiParticle, boolean isCancelable) {
        Intent intent = buildIntent(companyId, productId, title, message, buttonText, hasConfettiParticle, isCancelable);
        intent.setClass(activity, ConfirmDialogActivity.class);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Every setting travels as an extra. FLAG_ACTIVITY_CLEAR_TOP makes Android clear the
     * activities above an existing instance of the target in the task instead of stacking another
     * one. Callers that use this directly must set the component themselves.
     */
    public static Intent buildIntent(String companyId, String productId, String title, String message, String buttonText, boolean hasConfettiParticle, boolean isCancelable) {
        Intent intent =  new Intent();
        intent.putExtra(TITLE, title);
        intent.putExtra(PRODUCT_ID, productId);
        intent.putExtra(COMPANY_ID, companyId);
        intent.putExtra(MESSAGE, message);
        intent.putExtra(BUTTON_TEXT, buttonText);
        intent.putExtra(CONFETTI_FEELING, hasConfettiParticle);
        intent.putExtra(IS_CANCELABLE, isCancelable);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String BUTTON_TEXT = "button_text";
    private static final String IS_CANCELABLE = "is_cancelable";
    private static final String CONFETTI_FEELING = "confetti_feeling";
    private static final String PRODUCT_ID = "product_id";
    private static final String COMPANY_ID = "company_id";


    private KonfettiView confettiBox;
    private RelativeLayout containerLayout;
    private String companyId;
    private String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mtp_dialog_activity);
        View container = findViewById(R.id.dialog_container);
        Intent intent = getIntent();

        String title = intent.getStringExtra(TITLE);
        String message = intent.getStringExtra(MESSAGE);
        String buttonText = intent.getStringExtra(BUTTON_TEXT);
        this.companyId = intent.getStringExtra(COMPANY_ID);
        this.productId = intent.getStringExtra(PRODUCT_ID);

        // When the extra is absent, the dialog defaults to cancelable and to no confetti.
        boolean isCancelable = intent.getBooleanExtra(IS_CANCELABLE, true);
        boolean hasConfettiParticle = intent.getBooleanExtra(CONFETTI_FEELING, false);

        confettiBox = container.findViewById(R.id.scanTicketResultConfettiView);
        containerLayout = container.findViewById(R.id.container_layout);
        TextView titleTxt = container.findViewById(R.id.prompt_title);
        TextView messageTxt = container.findViewById(R.id.prompt_text);
        Button confirmBtn = container.findViewById(R.id.prompt_action_btn);
        ImageView roundImageView = container.findViewById(R.id.lotto_round_logo);
        // The circular logo comes from the company's theme factory, looked up by companyId and
        // then by productId, both read from the extras above.
        roundImageView.setImageResource(LottoThemeProvider.getCompanyThemeFactory(
                companyId).getProductThemeColor(productId).getProductLogoInCircle());

        titleTxt.setText(title);
        messageTxt.setText(message);

        setupConfirmButton(buttonText, confirmBtn);
        setupCancelButton(container, isCancelable);
        setupConfetti(hasConfettiParticle);
    }

    private void setupConfirmButton(String buttonText, Button confirmBtn) {
        confirmBtn.setText(buttonText);
        InstrumentationCallbacks.setOnClickListenerCalled(confirmBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickConfirmButton(v);
            }
        });
    }

    private void setupConfetti(boolean hasConfettiParticle) {
        if (hasConfettiParticle) {
            // Waiting for a global layout means the container has its size before confetti is
            // emitted. The listener removes itself on its first call so confetti fires once. The
            // older removeGlobalOnLayoutListener name is used below Jelly Bean, where
            // removeOnGlobalLayoutListener does not exist.
            containerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        containerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        containerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }

                    emitConfetti();
                }
            });
        }
    }

    private void setupCancelButton(View container, boolean isCancelable) {
        ImageView cancelBtn =  container.findViewById(R.id.prompt_close_btn);

        if (isCancelable) {
            cancelBtn.setVisibility(View.VISIBLE);

            // Both branches start the close button fully transparent, using ImageView's int
            // overload before Jelly Bean; it then fades in over 300 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                cancelBtn.setAlpha(0f);
            } else {
                cancelBtn.setAlpha(0);
            }
            cancelBtn.animate().setDuration(300).alpha(1);
            InstrumentationCallbacks.setOnClickListenerCalled(cancelBtn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickCancelButton(v);
                }
            });
        }
    }

    private void onClickConfirmButton(View v) {
        // Disabling the button stops a second tap from starting another exit animation and a
        // second finish.
        v.setEnabled(false);
        stopConfetti();

        // The card shrinks to 80% and fades out over 200 ms; the result is set and the activity
        // finished only when that animation ends.
        containerLayout.animate()
                .setDuration(200)
                .scaleX(0.8f)
                .scaleY(0.8f)
                .alpha(0)
                .setListener(new LottoAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Runs two animations in sequence: the close button fades out, then the card rotates out, and
     * only then does the activity finish.
     */
    private void onClickCancelButton(final View v) {
        final Animation fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.mtp_fade_out);
        v.startAnimation(fadeAnimation);
        stopConfetti();

        fadeAnimation.setAnimationListener(new LottoAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.GONE);
                final Animation rotateOut = AnimationUtils.loadAnimation(ConfirmDialogActivity.this, R.anim.mtp_rotate_out);

                containerLayout.startAnimation(rotateOut);
                rotateOut.setAnimationListener(new LottoAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        containerLayout.setVisibility(View.GONE);
                        finish();
                    }
                });
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Resetting on destroy stops any confetti that is still running.
        stopConfetti();
        super.onDestroy();
    }

    /**
     * The stored company and product ids select which confetti the helper plays.
     */
    private void emitConfetti() {
        CompanyProduct companyProduct = CompanyProduct.newInstance(companyId, productId);
        KotlinUtilKt.startConfettiAnimation(this, confettiBox, companyProduct);
    }

    /**
     * confettiBox is assigned in onCreate, so this guard covers calls made before the view was
     * looked up.
     */
    private void stopConfetti() {
        if (this.confettiBox != null) {
            confettiBox.reset();
        }
    }
}
