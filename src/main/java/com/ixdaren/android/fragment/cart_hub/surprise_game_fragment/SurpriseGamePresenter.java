/*
 * Chooses the bonus ticket wording from the surprise game count and pushes it to the view when
 * onCreate runs. The other lifecycle callbacks do nothing.
 */
package com.ixdaren.android.fragment.cart_hub.surprise_game_fragment;

import com.ixdaren.analytics.AnalyticsUtil;

public class SurpriseGamePresenter implements SurpriseFragmentMVP.PresenterOps{

    private final int surpriseGamesCount;
    private final AnalyticsUtil analyticsUtil;
    private SurpriseFragmentMVP.RequiredViewOps fragment;

    SurpriseGamePresenter(SurpriseFragmentMVP.RequiredViewOps fragment, int surpriseGamesCount) {
        this.fragment = fragment;
        this.surpriseGamesCount = surpriseGamesCount;
        analyticsUtil = AnalyticsUtil.newInstance();
    }

    @Override
    public void onCreate() {
        String bonusTicketText = "You have won a bonus ticket.";

        // Only counts above 1 use the plural wording. A count of 1, 0 or a negative count all give
        // the singular text.
        if(surpriseGamesCount > 1)
            bonusTicketText = "You have won bonus tickets.";

        fragment.setBonusTicketText(bonusTicketText);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy(boolean configChanges) {

    }
}
