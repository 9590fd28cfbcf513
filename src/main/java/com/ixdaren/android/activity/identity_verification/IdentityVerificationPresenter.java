/*
 * Drives exit from the verification screen. The first exit marks the flow as handled and asks the
 * interactor for fresh customer details, and either result, success or error, sends the view back.
 */
package com.ixdaren.android.activity.identity_verification;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.response.GetCustomerDetailsAPIResponse;

public class IdentityVerificationPresenter implements IdentityVerificationMvp.Presenter {

    // view
    private final IdentityVerificationMvp.View view;

    // model
    private final IdentityVerificationMvp.Model interactor;

    // state
    private boolean handled = false;


    public IdentityVerificationPresenter(IdentityVerificationMvp.View view) {
        this.interactor = new IdentityVerificationInteractor(this);
        this.view = view;
    }

    @Override
    public boolean isExitHandled() {
        return handled;
    }

    @Override
    public void exit() {
        // Set before the request is sent, so a back press while it is pending goes to the default
        // back handling instead of starting a second query.
        handled = true;
        interactor.queryCustomerVerificationStatus(Syretra.getCustomerSessionManager().getSessionId());
    }

    @Override
    public void onVerificationCheckComplete(GetCustomerDetailsAPIResponse response) {
        // The response is not inspected; the screen closes whatever the verification status turned
        // out to be.
        view.navigateBack();
    }

    @Override
    public void onVerificationCheckError(ResponseUtil.TheLottThrowable e) {
        view.navigateBack();
    }

}
