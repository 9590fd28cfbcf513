/*
 * Fetches the customer's details for a session through the login repository and reports the
 * outcome to the presenter. On success the details, when present, are stored in the customer
 * session manager before the presenter is told, so whatever screen follows sees the refreshed
 * record. Errors are passed to the presenter unchanged.
 */
package com.ixdaren.android.activity.identity_verification;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LegacyGetCustomerDetailsParameters;
import com.ixdaren.api.model.response.GetCustomerDetailsAPIResponse;
import com.ixdaren.api.repository.LoginRepository;

public class IdentityVerificationInteractor implements IdentityVerificationMvp.Model {

    private final LoginRepository repo;
    private final IdentityVerificationMvp.Presenter presenter;

    /**
     * The presenter creates this object with itself as the argument, so each of the two holds a
     * reference to the other.
     */
    public IdentityVerificationInteractor(IdentityVerificationMvp.Presenter presenter) {
        this.presenter = presenter;
        this.repo = IxdarenAPI.getLoginRepository();
    }

    @Override
    public void queryCustomerVerificationStatus(String sessionId) {

        ResponseSubscriber<GetCustomerDetailsAPIResponse> rs = new ResponseSubscriber<GetCustomerDetailsAPIResponse>() {

            @Override
            public void onError(ResponseUtil.TheLottThrowable e) {
                presenter.onVerificationCheckError(e);
            }

            @Override
            public void onSuccess(GetCustomerDetailsAPIResponse response) {
                // A null response or null details only skips the store; the presenter is still
                // told the check completed.
                if (response != null && response.customerDetails != null) {
                    Syretra.getCustomerSessionManager().setCustomerDetails(response.customerDetails);
                }
                presenter.onVerificationCheckComplete(response);
            }

        };


        // The call returns through rs, so the presenter's callback runs whenever the repository
        // delivers the result, not within this method.
        LegacyGetCustomerDetailsParameters parameters = new LegacyGetCustomerDetailsParameters(sessionId);
        repo.getCustomerDetails(parameters, rs);
    }
}
