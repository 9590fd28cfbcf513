/*
 * Picks the first child screen of the membership hub. With free membership enabled, a valid
 * sign-in plus at least one locally stored card leads to FreeMembershipFragment, which receives
 * the pay-in-store config flag; otherwise the empty-state fragment is shown. With free membership
 * disabled, MembershipCardFragment is placed into R.id.containerContent without animation.
 */
package com.ixdaren.android.fragment.membership_fragments;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.animation.FragmentAnimationUtil;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.fragment.hub_fragments.BaseHubFragment;
import com.ixdaren.android.fragment.membership.FreeMembershipEmptyFragment;
import com.ixdaren.android.fragment.membership.FreeMembershipFragment;
import com.ixdaren.android.fragment.membership_fragments.membership_card_fragment.view.MembershipCardFragment;
import com.ixdaren.android.utility.ShowFragmentUtil;
import com.syretra.android.R;

public class MembershipFragmentHub extends BaseHubFragment
{

    public MembershipFragmentHub() {
        super();
    }

    public static MembershipFragmentHub newInstance() {
        return new MembershipFragmentHub();
    }

    @Override
    public String getClassNameTag() {
        return this.getClass().getSimpleName();
    }

    private boolean existsAnyLocalCard() {
        // The count is returned directly rather than through a callback, and any count above zero
        // yields true.
        return Syretra.getDataRepository().getMembershipCardService().countLocalCardSync() > 0;
    }

    private boolean existsValidLogin(){
        // All three checks must hold, and evaluation stops at the first false one, so the session
        // and repository are not checked when signed off.
        return Syretra.getIsSignedOn() && Syretra.isSessionActive() && Syretra.getAccountRepository() != null;
    }

    @Override
    protected void goToNextScreen() {
        final FragmentManager childFragmentManager = getChildFragmentManager();

        if (Syretra.configManager.isFreeMembershipEnabled()) {
            // existsValidLogin is evaluated first, so the local card count is read only when the
            // login is valid.
            if(existsValidLogin() && existsAnyLocalCard()) {
                ShowFragmentUtil.showFragmentNoAniNoStack(FreeMembershipFragment.newInstance(Syretra.configManager.isPayInStoreEnabled()), childFragmentManager);
            } else {
                ShowFragmentUtil.showFragmentNoAniNoStack(FreeMembershipEmptyFragment.newInstance(), childFragmentManager);
            }
        } else {
            ShowFragmentUtil.showFragment(MembershipCardFragment.newInstance(), childFragmentManager, R.id.containerContent, FragmentAnimationUtil.AnimationMode.NONE, false);
        }
    }

}
