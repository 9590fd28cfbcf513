/*
 * Shows a cancelable, untitled dialog with a transparent background that celebrates won surprise
 * games. The game count is stored in the fragment arguments and read back in onAttach to build the
 * presenter. In onViewCreated the views are bound before presenterOps.onCreate() is called, so the
 * presenter's text callback finds bonusTicketView already set. A looping fireworks animation then
 * starts, and the button closes the dialog.
 */
package com.ixdaren.android.fragment.cart_hub.surprise_game_fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.crittercism.app.Crittercism;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.view.dialogs.IxdarenDialogFragment;
import com.ixdaren.android.view.gradients.Gradient1;
import com.ixdaren.base_activity_refactor.FrontPageRefactor;
import com.syretra.android.R;

public class SurpriseGameFragment extends IxdarenDialogFragment implements SurpriseFragmentMVP.RequiredViewOps{

    private LottieAnimationView animationView;
    private TextView bonusTicketView;
    private static final String SURPRISE_GAME_COUNT = "SurpriseGamesCount";

    private SurpriseFragmentMVP.PresenterOps presenterOps;

    public static SurpriseGameFragment newInstance(int surpriseGamesCount) {
        SurpriseGameFragment fragment = new SurpriseGameFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SURPRISE_GAME_COUNT, surpriseGamesCount);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        // Defaults to 0 when no arguments were set. A fragment built without newInstance still
        // gets a presenter and shows the singular text.
        int surpriseGamesCount = 0;

        if(bundle != null)
            surpriseGamesCount = bundle.getInt(SURPRISE_GAME_COUNT);

        // The presenter is created here in onAttach, so presenterOps already exists when
        // onViewCreated calls onCreate on it.
        presenterOps = new SurpriseGamePresenter(this, surpriseGamesCount);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        animationView = view.findViewById(R.id.animation_view);
        bonusTicketView = view.findViewById(R.id.bonus_tickets_text);

        Button okBtn = view.findViewById(R.id.woohoo_btn);
        InstrumentationCallbacks.setOnClickListenerCalled(okBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowing state loss lets the tap close the dialog even after the host activity
                // has saved its state.
                dismissAllowingStateLoss();
            }
        });

        // Set up layout
        RelativeLayout dialogFrame = view.findViewById(R.id.dialog_frame);
        AndroidHelper.setBackgroundFromDrawable(dialogFrame, new Gradient1(60));

        // This call must come after the findViewById calls. The presenter calls setBonusTicketText
        // right away, and a null bonusTicketView would leave the text unset.
        presenterOps.onCreate();

        animateFireworks();
    }

    @Override
    public void setBonusTicketText(String bonusTicketText) {
        // Calls made before the view is bound are dropped, not stored for later.
        if(bonusTicketView != null)
            bonusTicketView.setText(bonusTicketText);
    }

    private void animateFireworks(){
        try {
            animationView.setVisibility(View.VISIBLE);
            animationView.setAnimation("lotti_anim_json/fire_works.json");
            animationView.loop(true);
            animationView.playAnimation();
        }catch (Exception e){
            Crittercism.logHandledException(e);
            FrontPageRefactor.goToHomeScreen(getActivity());
        }
    }

    @Override
    protected int getDialogLayoutRes() {
        return R.layout.suprise_game_dialog;
    }

    @Override
    protected boolean isDialogCancelable() {
        return true;
    }

    @Override
    protected boolean isTitleRequired() {
        return false;
    }

    @Override
    protected boolean isBackgroundTransparent() {
        return true;
    }
}
