/*
 * Holds the current jurisdiction and offers account operations built on the app's API layer. The
 * jurisdiction comes from a code through a fail-safe lookup and can be replaced later. The
 * membership card service is created on first request from the shared-preferences wrapper.
 * resetPassword builds a request, sends it through the login repository with a subscriber, and
 * reports the result to the caller's IResetPassword. No state is shared between calls apart from
 * these two fields.
 */
package com.ixdaren.android.repository.data;

import com.ixdaren.android.application.SharedPreferenceWrapper;
import com.ixdaren.android.services.membership.LocalMembershipCardService;
import com.ixdaren.android.services.membership.MembershipCardService;
import com.ixdaren.android.usercase.ApiAddressUseCase;
import com.ixdaren.android.utility.RequestBuilder;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.JurisdictionId;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.ResetPasswordRequest;
import com.ixdaren.api.model.response.ResetPasswordResponse;

public class DataRepository extends ApiAddressUseCase {

    private JurisdictionId jurisdiction;

    private MembershipCardService membershipCardSvc;

    /**
     * An unknown or empty code does not fail here; valueOfWithFailSafe picks the jurisdiction.
     */
    public static DataRepository buildInstance(String jurisdictionCode) {
        JurisdictionId id = JurisdictionId.valueOfWithFailSafe(jurisdictionCode);
        return new DataRepository(id);
    }

    public DataRepository(JurisdictionId jurisdiction) {
        this.jurisdiction = jurisdiction;
    }

    public JurisdictionId getJurisdiction() {
        return jurisdiction;
    }

    /**
     * Created on first use and cached in the field, so every later call returns the same service;
     * the check has no locking.
     */
    public MembershipCardService getMembershipCardService() {
        if (membershipCardSvc == null)
            membershipCardSvc = LocalMembershipCardService.getInstance(SharedPreferenceWrapper.getInstance());

        return membershipCardSvc;
    }

    public void setJurisdiction(JurisdictionId jurisdiction) {
        this.jurisdiction = jurisdiction;
    }

    /**
     * Asynchronous: the method returns once the request is handed to the login repository, and the
     * result arrives later through callback.
     */
    public void resetPassword(String phone, String password, String confirmPassword, IResetPassword callback) {
        ResetPasswordRequest request = RequestBuilder.buildResetPasswordRequest(phone,password,confirmPassword);

        // define response subscriber
        ResponseSubscriber subscriber = new ResponseSubscriber<ResetPasswordResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable) {
                callback.onError(throwable);
            }

            @Override
            public void onSuccess(ResetPasswordResponse response) {
                callback.onSuccess();
            }
        };

        // Request Api to reset password
        IxdarenAPI.getLoginRepository().resetPassword(request,subscriber);
    }

    /**
     * Callback for resetPassword; onError receives the API layer's throwable unchanged.
     */
    public interface IResetPassword {
        void onSuccess();
        void onError(ResponseUtil.TheLottThrowable error);
    }
}
