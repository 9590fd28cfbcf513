/*
 * Presenter for the indicator: it reads sign-in state, company and jurisdiction from shared
 * preferences and tells the view what to show.
 */
package com.ixdaren.android.widgets.jurisdiction_indicator;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.api.model.JurisdictionId;

class JurisdictionIndicatorPresenter implements IJurisdictionIndicatorMvp.Presenter.ForView {

    private final IJurisdictionIndicatorMvp.View view;
    private final SharedPrefRepository sharedPref;

    JurisdictionIndicatorPresenter(IJurisdictionIndicatorMvp.View view, SharedPrefRepository sharedPref) {
        this.view = view;
        this.sharedPref = sharedPref;
    }

    @Override
    public void init() {
        // The switch state and image are set before any auto-detect dialogue is requested.
        initSwitch();
        initImage();
        // Only a stored value of None opens the auto-detect dialogue with the detected
        // jurisdiction; a null stored value does not.
        if (JurisdictionId.None.equals(sharedPref.getJurisdiction())) {
            view.showAutoDetectSelection(sharedPref.getDetectedJurisdiction());
        }
    }

    private void initImage() {
        String desc = "HomeScreen: " + sharedPref.getCompanyId();
        int resId = sharedPref.getCompanyEnumType().getCompanyTheme().getNavigationBarImage();
        view.setImage(resId, desc);
    }

    private void initSwitch() {
        boolean signedIn = sharedPref.isSignedOn();
        if (signedIn) {
            view.disableSwitch();
        }
        else {
            view.enableSwitch();
        }
    }

    @Override
    public void onClickIndicator() {
        boolean signedOn = sharedPref.isSignedOn();
        // Signed-on users cannot switch, so the click is ignored, matching disableSwitch.
        if (signedOn) {
            return;
        }
        JurisdictionId jurisdiction = sharedPref.getJurisdiction();
        // When nothing is stored, the selection opens on DEFAULT_JURISDICTION, and this path
        // always asks for a cancelable dialogue.
        if (jurisdiction == null || JurisdictionId.None == jurisdiction) {
            jurisdiction = JurisdictionIndicatorView.DEFAULT_JURISDICTION;
        }
        view.showJurisdictionSelection(jurisdiction, true);
    }
}
