/*
 * Starts Green ID verification for the current session. It builds a request holding the channel
 * web client id and a CustomerSession that carries the inherited sessionId. The request is
 * enqueued on the AccountService given to the constructor, and the method returns at once. Neither
 * the response nor the failure handler passes anything back to the caller.
 */
package com.ixdaren.android.usercase;

import com.ixdaren.api.config.ChannelConstants;
import com.ixdaren.api.model.CustomerSession;
import com.ixdaren.api.model.request.InitiateGreenIdVerificationRequest;
import com.ixdaren.api.model.response.InitiateGreenIdVerificationResponse;
import com.ixdaren.api.retrofit.AccountService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <pre>
 *     Logic for Green ID Verification
 * </pre>
 */
public class ApiGreenIdUseCase extends ApiAccountUseCase {

    private final AccountService account;

    /**
     * The account service is passed in, while the parent class reaches repositories through
     * IxdarenAPI.
     */
    public ApiGreenIdUseCase(String sessionId, AccountService account) {
        super(sessionId);
        this.account = account;
    }

    public void initiateGreenIdAsync() {
        InitiateGreenIdVerificationRequest request = new InitiateGreenIdVerificationRequest();
        request.webClientId = ChannelConstants.theLottAndroid_WebClientId;
        request.customerSession = new CustomerSession();
        // Reads sessionId at call time, so setSessionId must run before this for a renewed session
        // to be used.
        request.customerSession.sessionId = sessionId;

        // Retrofit enqueue sends the request in the background and invokes one of the handlers
        // later.
        account.initiateGreenIdVerification(request).enqueue(new Callback<InitiateGreenIdVerificationResponse>() {
            @Override
            public void onResponse(Call<InitiateGreenIdVerificationResponse> call,
                Response<InitiateGreenIdVerificationResponse> response) {


            }

            @Override
            public void onFailure(Call<InitiateGreenIdVerificationResponse> call, Throwable t) {

            }
        });
    }
}
