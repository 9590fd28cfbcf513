/*
 * Presenter for the purchase success screen: the fragment builds it in onAttach with itself as the
 * view, plus a callback listener, the draw and a shared-preference repository, and then forwards
 * its lifecycle calls to it. It keeps one piece of state, whether the screen is paused, and turns
 * a play-again click straight back into a navigation call on the view.
 */
package com.ixdaren.android.fragment.lotto_hub.purchase_success_fragment.presenter;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.lotto_hub.purchase_success_fragment.PurchaseSuccessFragmentMVP;
import com.ixdaren.api.model.Draw;

// presenter
public class PurchaseSuccessPresenter implements PurchaseSuccessFragmentMVP.PresenterOps, PurchaseSuccessFragmentMVP.RequiredPresnterOps {

    private final PurchaseSuccessFragmentMVP.RequiredViewOps fragment;
    private final FragmentCallbackListener fragmentCallbackListener;
    private final SharedPrefRepository sharedPrefRepository;


    /* Detect background */
    private boolean isBackground;


    private final Draw draw;



    public PurchaseSuccessPresenter(PurchaseSuccessFragmentMVP.RequiredViewOps fragment, FragmentCallbackListener fragmentCallbackListener, Draw draw, SharedPrefRepository sharedPrefRepository) {
        // Starts in the foreground; onPause is the only place that sets the flag.
        isBackground = false;
        this.fragment = fragment;
        this.fragmentCallbackListener = fragmentCallbackListener;
        this.sharedPrefRepository = sharedPrefRepository;
        this.draw = draw;
    }

    @Override
    public void onCreate() {
        isBackground = false;
    }

    @Override
    public void onResume() {
        if(isBackground){
            isBackground = false;
        }
    }

    @Override
    public void onPause() {
        // Set on pause and cleared again by onCreate or onResume, so it is true only between a
        // pause and the next resume.
        isBackground = true;
    }

    @Override
    public void onDestroy(boolean configChange) {

    }

    @Override
    public void PlayAgainButtonClicked() {

        // No model work happens here; the view alone decides where play again leads.
        fragment.NavigateToPlayListFragment();
    }


}
