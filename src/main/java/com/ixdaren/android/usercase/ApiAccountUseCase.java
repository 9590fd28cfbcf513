/*
 * Keeps the customer session id and changes the weekly lottery spend limit. It writes the new
 * limit into the given details, builds a request with the current session, and sends it through
 * the login repository. The result goes to an IApiResponseCallback as plain success or error, with
 * no data.
 */
package com.ixdaren.android.usercase;

import com.ixdaren.android.utility.RequestBuilder;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.CustomerDetails;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.SetCustomerDetailsRequest;
import com.ixdaren.api.model.response.SetCustomerDetailsResponse;

/**
 * <pre>
 *     Account related logic
 * </pre>
 */
public class ApiAccountUseCase extends AbstractApiUseCase {

    // in case of the session expired, need to update
    protected String sessionId;

    public ApiAccountUseCase(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * A null or unchanged id is ignored, so the stored session can only be replaced by a different
     * non-null value.
     */
    public void setSessionId(String sessionId) {
        if (sessionId != null && !sessionId.equals(this.sessionId)) {
            this.sessionId = sessionId;
        }
    }

    public void updateWeeklySpendLimitTo(final IApiResponseCallback callback, Double newLimit, CustomerDetails details) {
        // This changes the caller's own details object, so the new limit stays there even if the
        // request fails.
        details.lotteriesMaximumWeeklySpend = newLimit;
        SetCustomerDetailsRequest request = RequestBuilder.buildSetCustomerDetail(sessionId, details);

        // The call is asynchronous: this method returns at once and the callback runs when the
        // repository answers.
        IxdarenAPI.getLoginRepository().setCustomerDetails(request, new ResponseSubscriber<SetCustomerDetailsResponse>() {
            @Override
            public void onSuccess(SetCustomerDetailsResponse setCustomerDetailsResponse) {
                callback.onSuccess();
            }

            @Override
            public void onError(ResponseUtil.TheLottThrowable errorInfo) {
                callback.onError(errorInfo);
            }
        });

    }
}
