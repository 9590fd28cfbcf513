/*
 * A scrolling view that inflates a membership-activation prompt and routes its two taps. The
 * "activate now" tap opens a renew dialog in Activation mode for the card number the local card
 * service reports as not yet active. The "link a card" tap is forwarded to the parent presenter.
 * The constructors build the UI at once, but init(parent) must run before any tap does anything
 * useful. The XML theme flag is read before the UI is built, because building the UI decides
 * whether to recolour it.
 */
package com.ixdaren.android.view.activate_membership;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.application.SharedPreferenceWrapper;
import com.ixdaren.android.fragment.RefreshableFragmentActions;
import com.ixdaren.android.fragment.account_hub.activate_membershipcard_dialog_fragment.presenter.RenewMembershipCardPresenter;
import com.ixdaren.android.fragment.account_hub.activate_membershipcard_dialog_fragment.view.RenewMembershipCardDialogFragment;
import com.ixdaren.android.fragment.membership_fragments.BaseMembershipCardMVP;
import com.ixdaren.android.services.membership.LocalMembershipCardService;
import com.ixdaren.android.services.membership.MembershipCardService;
import com.ixdaren.android.utility.ShowFragmentUtil;
import com.syretra.android.R;

public class ActivateMembershipView extends ScrollView {
    /**
     * Request code passed to showFragmentForResult, so the parent fragment can recognise the renew
     * dialog's result when it comes back.
     */
    public static final int RENEW_MEMBERSHIP_REQUEST_CODE = 785401;
    /**
     * Defaults to true; only the constructors that take attributes can change it, so a view built
     * with the one-argument constructor always keeps the light styling.
     */
    private boolean isWhiteBgTheme = true;
    private Fragment parentFragment;
    private BaseMembershipCardMVP.BasePresenterOps parentPresenter;
    private IActivateMembershipViewParent parent;

    private MembershipCardService membershipCardService;
    private ImageView membershipCardImageView;
    private TextView addCardTextView;
    private TextView membershipInfoTextView;
    private TextView linkACardTextView;
    private Button activateNowButton;

    public interface IActivateMembershipViewParent extends RefreshableFragmentActions {
        Fragment getFragment();

        BaseMembershipCardMVP.BasePresenterOps getPresenter();
    }

    public ActivateMembershipView(Context context) {
        super(context);
        initUI();
    }

    public ActivateMembershipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Must run before initUI, which reads isWhiteBgTheme to decide whether to recolour the
        // views.
        this.setTheme(context, attrs);
        initUI();
    }

    public ActivateMembershipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.setTheme(context, attrs);
        initUI();
    }

    private void setTheme(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ActivateMembershipView);
        // Reads index 0 of the ActivateMembershipView styleable and falls back to true when the
        // attribute is absent; the array is recycled once read.
        isWhiteBgTheme = typedArray.getBoolean(0, true);
        typedArray.recycle();
    }

    /**
     * Supplies the fragment, the presenter and the card service that the tap handlers use; until
     * this is called the activate tap is ignored and the link tap has no presenter to call.
     */
    public void init(IActivateMembershipViewParent parent) {
        this.parent = parent;
        parentFragment = parent.getFragment();
        parentPresenter = parent.getPresenter();
        membershipCardService = LocalMembershipCardService.getInstance(SharedPreferenceWrapper.getInstance());
    }

    private void initUI() {
        inflate(getContext(), R.layout.activate_membership_view, this);

        membershipCardImageView = findViewById(R.id.image_membership_card);
        addCardTextView = findViewById(R.id.txt_add_card);
        membershipInfoTextView = findViewById(R.id.txt_membership_info);

        activateNowButton = findViewById(R.id.btn_activate_now);
        InstrumentationCallbacks.setOnClickListenerCalled(activateNowButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickActivateNowButton();
            }
        });

        linkACardTextView = findViewById(R.id.link_a_card_text);
        InstrumentationCallbacks.setOnClickListenerCalled(linkACardTextView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLinkMembershipCard();
            }
        });

        // Runs after every child view is looked up, because recolouring touches all of them.
        if (!isWhiteBgTheme) {
            switchToColourfulBackgroundMode();
        }
    }

    //region Private Functions
    private void switchToColourfulBackgroundMode() {
        // For a coloured background, swaps the card image and the button background and sets every
        // label and the button text to white.
        int white = getResources().getColor(R.color.WHITE);
        membershipCardImageView.setImageResource(R.drawable.membership_card_icon);
        addCardTextView.setTextColor(white);
        membershipInfoTextView.setTextColor(white);
        activateNowButton.setBackgroundResource(R.drawable.drawable_button_white_alpha_30);
        activateNowButton.setTextColor(white);
        linkACardTextView.setTextColor(white);
    }

    private void onClickActivateNowButton() {
        // Before init there is no fragment to host the dialog, so the tap does nothing.
        if (parentFragment == null) return;

        showRenewMembershipDialog(parentFragment);
    }

    private void showRenewMembershipDialog(Fragment parentFragment) {
        String tag = RenewMembershipCardDialogFragment.class.getSimpleName();

        // The card the service holds as not yet active is handed to the dialog together with the
        // Activation action type.
        Long notActiveMembershipCardNumber = membershipCardService.getNotActiveMembershipCardNumber();
        RenewMembershipCardDialogFragment dialog = RenewMembershipCardDialogFragment.newInstance(notActiveMembershipCardNumber,
                RenewMembershipCardPresenter.MembershipActionType.Activation);

        // The dialog is shown from the parent fragment with RENEW_MEMBERSHIP_REQUEST_CODE, and the
        // class's simple name serves as its fragment tag.
        ShowFragmentUtil.showFragmentForResult(parentFragment, dialog, RENEW_MEMBERSHIP_REQUEST_CODE, tag);
    }

    private void onClickLinkMembershipCard() {
        // Unlike the activate tap there is no null check here, so init must have supplied the
        // presenter.
        parentPresenter.onLinkMembershipCardSelect();
    }
    //endregion
}
