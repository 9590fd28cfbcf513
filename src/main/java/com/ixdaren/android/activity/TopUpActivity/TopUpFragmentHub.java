/*
 * Holds the top-up parameters in its fragment arguments and opens the deposit-funds screen with
 * them when the base hub calls goToNextScreen. newInstance packs the values under the same keys
 * that TopUpActivity reads from its intent. onViewCreated unpacks them into fields before calling
 * the superclass, so any base-class logic running from that call already sees them. The remaining
 * overrides set the top bar to white with black controls and hide the bottom bar.
 */
package com.ixdaren.android.activity.TopUpActivity;

import android.os.Bundle;
import android.view.View;

import com.ixdaren.android.animation.FragmentAnimationUtil;
import com.ixdaren.android.fragment.account.funds.DepositFundsFragment;
import com.ixdaren.android.fragment.hub_fragments.BaseHubFragment;
import com.ixdaren.android.utility.ShowFragmentUtil;
import com.syretra.android.R;

public class TopUpFragmentHub extends BaseHubFragment {

    private boolean isTopUpForInsufficientLottoBalance;
    private double topUpAmountRequired;
    private double totalTicketPrice;

    /**
     * Builds the fragment through arguments rather than constructor fields, because the framework
     * restores arguments when it recreates a fragment and plain fields would be lost.
     */
    public static TopUpFragmentHub newInstance(boolean isTopUpForInsufficientLottoBalance, double topUpAmountRequired, double totalTicketPrice) {

        TopUpFragmentHub fragment = new TopUpFragmentHub();

        Bundle arguments = new Bundle();
        arguments.putBoolean("isTopUpForInsufficientLottoBalance", isTopUpForInsufficientLottoBalance);
        arguments.putDouble("TopUpAmountRequired", topUpAmountRequired);
        arguments.putDouble("TotalTicketPrice", totalTicketPrice);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        Bundle args = getArguments();
        // With no arguments at all the fields keep their Java defaults of false, 0 and 0; if only
        // a key is missing, the flag defaults to true instead.
        if (args != null) {

            this.isTopUpForInsufficientLottoBalance = args.getBoolean("isTopUpForInsufficientLottoBalance", true);
            this.topUpAmountRequired = args.getDouble("TopUpAmountRequired", 0);
            this.totalTicketPrice = args.getDouble("TotalTicketPrice", 0);
        }

        // Called after the fields are set, so anything the base class does during this call reads
        // the unpacked values.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void goToNextScreen() {

        // Uses the child fragment manager, so the deposit screen is nested inside this hub's own
        // container rather than replacing the hub in the activity.
        ShowFragmentUtil.showFragment(DepositFundsFragment.Companion.newInstance(isTopUpForInsufficientLottoBalance, topUpAmountRequired, totalTicketPrice),
                getChildFragmentManager(), R.id.containerContent, FragmentAnimationUtil.AnimationMode.NONE, false);
    }

    @Override
    public String getClassNameTag() {
        // getClass returns the runtime class, so a subclass would report its own simple name.
        return getClass().getSimpleName();
    }

    @Override
    public int getTopBarColor() {
        return R.color.WHITE;
    }

    @Override
    public int getTopBarBackBtnAndTitleColor() {
        return R.color.BLACK;
    }

    @Override
    public boolean hasBottomBar() {
        return false;
    }
}
