/*
 * Builds the Tutorial data for two welcome dialogs that share an icon and a formatted "Welcome"
 * title. The spend-limit variant also carries a skip button and the deep-link id its submit button
 * opens.
 */
package com.ixdaren.android.utility;

import com.ixdaren.api.model.Tutorial;

public class TutorialDialogDataBuilder {
    public static Tutorial buildForWelcome(String appFullName) {
        Tutorial tutorial = initDataForWelcome(appFullName);
        tutorial.setBody("Have fun playing your favourite lottery games.");
        tutorial.setSubmitBtnTitle("THANKS!");
        return tutorial;
    }

    /**
     * Shared base for both builders; each caller sets the body and buttons afterwards.
     */
    private static Tutorial initDataForWelcome(String appFullName) {
        Tutorial tutorial = new Tutorial();
        tutorial.setIcon("lotti_anim_json/welcome_smile_face.json");
        tutorial.setTitle(I18nHelper.formatStr("Welcome %s!", appFullName));
        return tutorial;
    }

    public static Tutorial buildForSetSpendLimit(String appFullName, int deepLinkTypeIdForSetUpLimit) {
        Tutorial tutorial = initDataForWelcome(appFullName);
        tutorial.setBody("Have fun and play responsibly.\n\nWould you like to set up a weekly spend limit now?");

        tutorial.setSubmitBtnTitle("SET MY LIMIT");
        // The id is stored as text, so 7 becomes "7".
        tutorial.setDeepLinkTypeIdForSubmit(String.valueOf(deepLinkTypeIdForSetUpLimit));

        tutorial.setSkipBtnTitle("MAYBE LATER");
        return tutorial;
    }
}
