/*
 * Groups the three contracts of the identity-verification screen: the activity as the view, the
 * presenter that controls exit, and the interactor that queries verification status.
 */
package com.ixdaren.android.activity.identity_verification;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.response.GetCustomerDetailsAPIResponse;

public class IdentityVerificationMvp {

    interface View {
        void navigateBack();
    }

    interface Presenter {
        /**
         * True once exit has been called; the activity uses this to decide whether back starts the
         * exit or acts normally.
         */
        boolean isExitHandled();

        void exit();

        void onVerificationCheckComplete(GetCustomerDetailsAPIResponse response);

        void onVerificationCheckError(ResponseUtil.TheLottThrowable e);
    }

    interface Model {
        void queryCustomerVerificationStatus(String sessionId);
    }


}
