/*
 * Contract between the jurisdiction indicator widget and its presenter. The presenter sets the
 * switch state and the image and picks which dialogue to show. The view passes indicator clicks
 * back to it.
 */
package com.ixdaren.android.widgets.jurisdiction_indicator;

import com.ixdaren.api.model.JurisdictionId;

interface IJurisdictionIndicatorMvp {

    interface View {
        void disableSwitch();
        void enableSwitch();
        void setImage(int resId, String contentDesc);
        void showAutoDetectSelection(JurisdictionId jurisdictionId);
        void showJurisdictionSelection(JurisdictionId jurisdictionId, boolean cancelable);
        void onClickIndicator();
    }

    interface Presenter {
        interface ForView {
            void onClickIndicator();
            void init();
        }
    }

}
