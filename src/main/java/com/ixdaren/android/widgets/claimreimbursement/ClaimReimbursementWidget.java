/*
 * Shows one unclaimed reimbursement (formatted amount, card number labelled with the club name,
 * and an optional nickname) and drives a Lottie claim button through three looks by choosing frame
 * ranges. initUi must be called before populateUi or any transition, because none of the
 * constructors inflate the layout or bind the views. populateUi stores the identifier and puts the
 * widget in the ready state, which attaches the click handler. A tap stops further clicks, plays
 * the press frames and later hands the identifier to the registered IClaimListener.
 * transitionToClaimingState loops frames 17–75, and transitionToClaimedState switches to green
 * styling and plays frames 76–87.
 */
package com.ixdaren.android.widgets.claimreimbursement;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.ixdaren.android.utility.CurrencyUtil;
import com.ixdaren.android.viewmodels.membership.reimbursement.OneClaimDataModel;
import com.ixdaren.android.widgets.texts.LabelTopTextViewLinearView;
import com.syretra.android.R;

public class ClaimReimbursementWidget extends LinearLayout {

    public interface IClaimListener {
        void onClaim(Long identifier);
    }

    private final TypedArray styledAttr;
    private TextView textView;

    private final int[] attrIdArray = R.styleable.LabelTopTextView;

    private LinearLayout             widgetLayout;
    private TextView                 beforeLabel;
    private TextView                 afterLabel;
    private TextView                 amountText;
    private LabelTopTextViewLinearView cardV;
    private TextView                 nicknameTv;
    private View                     nicknameL;
    private OneClaimDataModel dataModel;
    private LottieAnimationView claimButtonView;

    /**
     * Stays null until populateUi runs, and onClickClaimButton ignores taps while it is null.
     */
    private Long identifier;

    /**
     * Needs initUi to have run first, since it writes straight into the bound views. It ends in
     * the ready state, so repopulating also re-attaches the click handler.
     */
    public void populateUi(OneClaimDataModel dataModel) {
        this.identifier = dataModel.identifier;
        this.dataModel = dataModel;

        String amountStr = CurrencyUtil.formatCurrency(dataModel.unclaimedAmount);
        amountText.setText(amountStr);
        cardV.setText(dataModel.displayableNumber);
        cardV.setLabel(dataModel.clubName);
        // Nickname
        if (dataModel.nickName != null && !dataModel.nickName.equals("")) {
            nicknameL.setVisibility(VISIBLE);
            nicknameTv.setText(dataModel.nickName);
        } else {
            nicknameL.setVisibility(GONE);
        }

        transitionToReadyToClaimState();
    }

    /**
     * Leaves styledAttr null and inflates nothing, so a view built in code still needs initUi.
     */
    public ClaimReimbursementWidget(Context context) {
        super(context);
        styledAttr = null;
    }



    public ClaimReimbursementWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        styledAttr = getContext().obtainStyledAttributes(attrs, attrIdArray, 0, 0);
        styledAttr.recycle();

    }

    public ClaimReimbursementWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        styledAttr = getContext().obtainStyledAttributes(attrs, attrIdArray, defStyleAttr, 0);
        styledAttr.recycle();
    }

    public void initUi() {

        View rootView = inflate(getContext(), R.layout.claim_reimbursement_widget, this);
        widgetLayout = rootView.findViewById(R.id.reimbursementWidget);
        beforeLabel = rootView.findViewById(R.id.beforeReimbursementTv);
        afterLabel = rootView.findViewById(R.id.afterReimbursementTv);
        amountText = rootView.findViewById(R.id.unclaimedAmountTv);
        cardV = rootView.findViewById(R.id.reimbursementCard);
        nicknameTv = rootView.findViewById(R.id.reimbursementNicknameText);
        nicknameL = rootView.findViewById(R.id.reimbursementNicknameLayout);
        claimButtonView = rootView.findViewById(R.id.claimButtonLav);

    }

    private void setListener() {
        claimButtonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickClaimButton();
            }
        });
    }

    /**
     * Receives the identifier once the press animation's delay has passed; null means taps are
     * ignored.
     */
    private IClaimListener listener;

    public void setOnClaimListener(IClaimListener listener) {
        this.listener = listener;
    }

    public void onClickClaimButton() {
        // If either the listener or the identifier is missing, nothing happens and the click
        // handler stays attached.
        if (listener != null && identifier != null) {
            claimButtonView.setOnClickListener(null);
            // Limits playback to the press segment. With a repeat count of 0 it plays frames 0–16
            // once.
            claimButtonView.setMinAndMaxFrame(0, 16);
            claimButtonView.setRepeatMode(LottieDrawable.RESTART);
            claimButtonView.setRepeatCount(0);
            claimButtonView.playAnimation();

            // Stops taking clicks at once, plays the press frames, then after 200 ms reports the
            // identifier. Only transitionToReadyToClaimState turns clicks back on.
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            listener.onClaim(identifier);
                        }
                    },
                    200);

        }
    }

    public void transitionToReadyToClaimState() {
        widgetLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.cornered_green_bg_purple_border));
        amountText.setTextColor(getResources().getColor(R.color.reimbursement_purple));
        beforeLabel.setTextColor(getResources().getColor(R.color.reimbursement_purple));
        afterLabel.setVisibility(GONE);
        beforeLabel.setVisibility(VISIBLE);

        // Clears animator listeners before the reset. Setting the range to 0..0 leaves the button
        // frozen on its first frame, and setListener makes it clickable again.
        claimButtonView.removeAllAnimatorListeners();
        claimButtonView.setMinAndMaxFrame(0, 0);
        claimButtonView.setRepeatCount(0);
        claimButtonView.playAnimation();
        setListener();
    }

    /**
     * Only changes the animation and leaves background, colours and click handling as they are.
     */
    public void transitionToClaimingState() {

        claimButtonView.setMinAndMaxFrame(17, 75);
        claimButtonView.setRepeatMode(LottieDrawable.RESTART);
        // A repeat count of 999 keeps the 17–75 segment cycling until another transition sets a
        // new frame range.
        claimButtonView.setRepeatCount(999);
        claimButtonView.playAnimation();
    }

    /**
     * Swaps the purple styling for green and the before label for the after label. The click
     * handler is not changed here.
     */
    public void transitionToClaimedState() {
        widgetLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.cornered_green_bg_green_border));
        amountText.setTextColor(getResources().getColor(R.color.reimbursement_green));
        afterLabel.setTextColor(getResources().getColor(R.color.reimbursement_green));
        afterLabel.setVisibility(VISIBLE);
        beforeLabel.setVisibility(GONE);

        claimButtonView.removeAllAnimatorListeners();
        claimButtonView.setMinAndMaxFrame(76, 87);
        claimButtonView.setRepeatMode(LottieDrawable.RESTART);
        claimButtonView.setRepeatCount(0);

        claimButtonView.playAnimation();

    }

}
