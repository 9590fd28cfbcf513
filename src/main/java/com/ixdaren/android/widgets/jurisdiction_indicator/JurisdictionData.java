/*
 * Mutable row model for the jurisdiction list. It holds the jurisdiction, its state abbreviation,
 * its logo resource ids and whether it is the current pick.
 */
package com.ixdaren.android.widgets.jurisdiction_indicator;

import com.ixdaren.api.model.JurisdictionId;

public class JurisdictionData {

    public JurisdictionId jurisdiction;
    public String stateAbbr;
    public int companyLogo;
    public int scratchLogo;
    public boolean isSelected;

    /**
     * Leaves scratchLogo at 0, so the second logo slot in the list row gets no image.
     */
    public JurisdictionData(JurisdictionId id, String stateAbbr, boolean selected, int companyLogo) {
        this.jurisdiction = id;
        this.stateAbbr = stateAbbr;
        this.companyLogo = companyLogo;
        this.isSelected = selected;
    }

    public JurisdictionData(JurisdictionId id, String stateAbbr, boolean selected, int companyLogo, int scratchLogo) {
        this.jurisdiction = id;
        this.stateAbbr = stateAbbr;
        this.companyLogo = companyLogo;
        this.scratchLogo = scratchLogo;
        this.isSelected = selected;
    }
}
