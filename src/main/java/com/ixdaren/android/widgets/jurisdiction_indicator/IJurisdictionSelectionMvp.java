/*
 * Contract between the jurisdiction selection dialogue and its presenter. The view renders the
 * list with one selected item, can show a confirmation prompt and reports a chosen jurisdiction.
 * The presenter receives resume, selection, confirmation and setup calls.
 */
package com.ixdaren.android.widgets.jurisdiction_indicator;

import com.ixdaren.api.model.JurisdictionId;

import java.util.List;

interface IJurisdictionSelectionMvp {

    interface View {
        void displayJurisdictions(List<JurisdictionData> jurisdictionList, JurisdictionId selectedItem);
        void dismiss();
        void showPrompt(JurisdictionId jurisdictionId);
        void notifyOnSelectNewJurisdiction(JurisdictionId jurisdictionId);
    }

    interface Presenter {
        interface ForView {
            void onResume();
            void onSelectJurisdiction(JurisdictionId jurisdictionId);
            void onConfirmSelectJurisdiction(JurisdictionId jurisdictionId);
            void setNeedPrompt(boolean needConfirmation);
            void setSelectedJurisdiction(JurisdictionId jurisdictionId);
        }
    }

}
