/*
 * Builds a PurchaseSuccessFragment from the purchase data and swaps it into the content container,
 * moving the given image as a shared element. On Lollipop and later the fragment gets a 200 ms
 * enter transition that combines transform, bounds and fade-out, and PurchaseSuccessFragment
 * listens for its end to start the circular reveal; the return transition is cleared. The
 * transaction goes on the back stack under the fragment's simple class name.
 */
package com.ixdaren.android.fragment.lotto_hub.purchase_success_fragment.view;

import android.os.Build;
import android.transition.ChangeBounds;
import android.transition.ChangeTransform;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.animation.LottoTransitionListener;
import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.response.LottoPurchaseAPIResponse;
import com.syretra.android.R;

// view
@Deprecated
public class PurchaseSuccessNavigateEvent extends NavigateEvent {

    /**
     * Duration in milliseconds, applied to the whole transition set.
     */
    private static final int TRANSITION_DURATION = 200;


    private final String productName;
    private final Draw draw;
    private final LottoPurchaseAPIResponse lottoQuickPurchaseAPIResponse;
    private final ImageView sharedElement;
    private final boolean subscriptionFail;

    public PurchaseSuccessNavigateEvent(String productName, Draw draw, LottoPurchaseAPIResponse lottoQuickPurchaseAPIResponse,
                                        ImageView sharedElement, boolean subscriptionFail) {

        super();
        this.productName = productName;
        this.draw = draw;
        this.lottoQuickPurchaseAPIResponse = lottoQuickPurchaseAPIResponse;
        this.sharedElement = sharedElement;
        this.subscriptionFail = subscriptionFail;
    }



    @Override
    public void navigate(FragmentManager fragmentManager, int containerViewId) {
        // The flag and data travel through the fragment's arguments, not through this event, so
        // they survive the fragment being recreated.
        PurchaseSuccessFragment fragment = PurchaseSuccessFragment.newInstance(productName, draw, lottoQuickPurchaseAPIResponse, subscriptionFail);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TransitionSet transitions = new TransitionSet();

            ChangeTransform changeTransform = new ChangeTransform();
            transitions.addTransition(changeTransform);

            ChangeBounds changeBounds = new ChangeBounds();
            transitions.addTransition(changeBounds);

            // Fade.OUT only fades views out, so it adds nothing to views that appear.
            Fade fade = new Fade(Fade.OUT);
            transitions.addTransition(fade);

            transitions.setDuration(TRANSITION_DURATION);

            transitions.addListener(new LottoTransitionListener() {

                @Override
                public void onTransitionEnd(Transition transition) {
                    super.onTransitionEnd(transition);
                }
            });

            fragment.setSharedElementEnterTransition(transitions);
            // With no return transition, popping back to the previous screen does not animate the
            // image back.
            fragment.setSharedElementReturnTransition(null);
        }

        // The image is mapped to the name "buy", which must match a view's transition name in the
        // new fragment's layout for the shared-element animation to run; commitAllowingStateLoss
        // still commits after the activity has saved its state, and in that case the change can be
        // lost on restore.
        fragmentManager.beginTransaction()
                .addSharedElement(sharedElement, "buy")
                .replace(R.id.containerContent, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }
}
