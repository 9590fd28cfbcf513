/*
 * Drives a jurisdiction picker. onResume sends the view one row for each entry of the fixed
 * seven-entry order and marks the stored selection. A pick is either passed straight to the view
 * or held behind a prompt, which onConfirmSelectJurisdiction later passes on. The selection and
 * the prompt flag are set from outside, and the view only reflects them at the next onResume or
 * pick.
 */
package com.ixdaren.android.widgets.jurisdiction_indicator;

import com.ixdaren.api.model.JurisdictionId;
import com.syretra.android.R;

import java.util.ArrayList;
import java.util.List;

class JurisdictionSelectionPresenter implements IJurisdictionSelectionMvp.Presenter.ForView {
    /**
     * False by default, so picks skip the prompt until setNeedPrompt(true) is called.
     */
    private boolean needPrompt;
    /**
     * Marks the selected row and is the company reference for isDifferentCompany; it stays
     * AustraliaVIC until setSelectedJurisdiction is called.
     */
    private JurisdictionId selectedJurisdiction = JurisdictionId.AustraliaVIC;
    private final IJurisdictionSelectionMvp.View view;
    /**
     * Row order used by buildJurisdictions.
     */
    private static final JurisdictionId[] orderedJurisdictionList = {
            JurisdictionId.AustraliaACT, JurisdictionId.AustraliaNSW, JurisdictionId.AustraliaNT,
            JurisdictionId.AustraliaQLD, JurisdictionId.AustraliaSA, JurisdictionId.AustraliaTAS,
            JurisdictionId.AustraliaVIC
    };

    JurisdictionSelectionPresenter(IJurisdictionSelectionMvp.View view) {
        this.view = view;
    }

    private List<JurisdictionData> buildJurisdictions() {
        List<JurisdictionData> jurisdictions = new ArrayList<>();
        for (JurisdictionId jurisdictionId : orderedJurisdictionList) {
            int logoId = getJurisdictionLogoResId(jurisdictionId);
            // Ids with sellsScratchClubProduct get logo_gc as an extra logo, and the third
            // argument is true only for the selected id.
            JurisdictionData data = jurisdictionId.sellsScratchClubProduct
                    ? new JurisdictionData(
                    jurisdictionId, jurisdictionId.abbr,
                    selectedJurisdiction.equals(jurisdictionId), logoId, R.drawable.logo_gc)
                    : new JurisdictionData(
                    jurisdictionId, jurisdictionId.abbr,
                    selectedJurisdiction.equals(jurisdictionId), logoId);
            jurisdictions.add(data);
        }
        return jurisdictions;
    }

    /**
     * ACT shares the NSW logo, and NT and TAS share the VIC logo; any id not listed gives 0.
     */
    private int getJurisdictionLogoResId(JurisdictionId jurisdictionId) {
        switch (jurisdictionId) {
            case AustraliaACT:
            case AustraliaNSW: return R.drawable.logo_nsw;
            case AustraliaNT:
            case AustraliaTAS:
            case AustraliaVIC: return R.drawable.logo_ixdaren;
            case AustraliaQLD: return R.drawable.logo_gc;
            case AustraliaSA: return R.drawable.logo_sal;
            default: return 0;
        }
    }

    /**
     * Picking the current selection again never counts as a company change, whatever its company.
     */
    private boolean isDifferentCompany(JurisdictionId newPickedJurisdictionId) {
        return selectedJurisdiction != newPickedJurisdictionId
                && selectedJurisdiction.company != newPickedJurisdictionId.company;
    }

    /* interface implementations */

    @Override
    public void onConfirmSelectJurisdiction(JurisdictionId jurisdictionId) {
        // Runs after the user accepts the prompt, so the company check is not repeated.
        view.notifyOnSelectNewJurisdiction(jurisdictionId);
    }

    /**
     * displays the jurisdictions on the view
     */
    @Override
    public void onResume() {
        view.displayJurisdictions(buildJurisdictions(), selectedJurisdiction);
    }

    /**
     * a user has selected a new jurisdiction
     * Action:
     *  - different company and needPrompt = true => show prompt for the user to choose,
     *  - otherwise => notify the view of the newly selected jurisdiction.
     * @param newPickedJurisdictionId newly selected jurisdiction id
     */
    @Override
    public void onSelectJurisdiction(JurisdictionId newPickedJurisdictionId) {
        // A pick within the same company skips the prompt even when needPrompt is true.
        if (isDifferentCompany(newPickedJurisdictionId) && needPrompt) {
            view.showPrompt(newPickedJurisdictionId);
            return ;
        }
        view.notifyOnSelectNewJurisdiction(newPickedJurisdictionId);
    }

    @Override
    public void setNeedPrompt(boolean yes) {
        this.needPrompt = yes;
    }

    @Override
    public void setSelectedJurisdiction(JurisdictionId jurisdictionId) {
        this.selectedJurisdiction = jurisdictionId;
    }
}
