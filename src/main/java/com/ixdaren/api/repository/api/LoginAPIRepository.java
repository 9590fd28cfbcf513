/*
 * Implements the account-side repository by turning each call into a Retrofit request, mostly on
 * an AccountService, with token login and refresh going to the IAM service from
 * RetrofitInitializer. Asynchronous methods enqueue the call and hand the result to a
 * ResponseSubscriber or ApiCallback. Some do this through the shared CallbackWithCheckResponse or
 * CallbackIamImpl wrappers; others use inline callbacks that send the body to
 * ResponseUtil.checkResponse and failures to ResponseUtil.processError. Synchronous methods block
 * the calling thread on execute(). Bulk ticket details go through the shared batch client instead
 * of a per-ticket request.
 */
package com.ixdaren.api.repository.api;

import com.ixdaren.android.utility.RequestBuilder;
import com.ixdaren.api.Resource;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.CancelLotteriesBetRequest;
import com.ixdaren.api.model.request.GetBalanceRequest;
import com.ixdaren.api.model.request.GetCustomerDetailsParameters;
import com.ixdaren.api.model.request.GetLotteriesDiscountRequest;
import com.ixdaren.api.model.request.GetLotteriesPurgeAccountRequest;
import com.ixdaren.api.model.request.GetPayTokenResponseRequest;
import com.ixdaren.api.model.request.GetTicketHistoryDetailsRequest;
import com.ixdaren.api.model.request.GetTicketHistorySummaryRequest;
import com.ixdaren.api.model.request.LegacyGetCustomerDetailsParameters;
import com.ixdaren.api.model.request.LoginParameters;
import com.ixdaren.api.model.request.ResetPasswordRequest;
import com.ixdaren.api.model.request.SetCustomerDetailsRequest;
import com.ixdaren.api.model.request.SetPasswordRequest;
import com.ixdaren.api.model.request.WithdrawRequest;
import com.ixdaren.api.model.response.ApiCallback;
import com.ixdaren.api.model.response.BatchResponse;
import com.ixdaren.api.model.response.CancelLotteriesBetResponse;
import com.ixdaren.api.model.response.GetBalanceResponse;
import com.ixdaren.api.model.response.GetLotteriesDiscountResponse;
import com.ixdaren.api.model.response.GetLotteriesPurgeAccountResponse;
import com.ixdaren.api.model.response.GetPayTokenResponse;
import com.ixdaren.api.model.response.GetTicketHistoryDetailsResponse;
import com.ixdaren.api.model.response.GetTicketHistorySummaryResponse;
import com.ixdaren.api.model.response.ResetPasswordResponse;
import com.ixdaren.api.model.response.SetCustomerDetailsResponse;
import com.ixdaren.api.model.response.SetPasswordResponse;
import com.ixdaren.api.model.response.WithdrawResponse;
import com.ixdaren.api.model.response.iam.LoginResponse;
import com.ixdaren.api.repository.LoginRepository;
import com.ixdaren.api.retrofit.AccountService;
import com.ixdaren.api.retrofit.RetrofitInitializer;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginAPIRepository implements LoginRepository {

    /**
     * Service given to the constructor. Every method uses it except withdraw, the blocking
     * getBalance, the batch ticket lookup and the two IAM calls, which get their services from
     * RetrofitInitializer or IxdarenAPI.
     */
    private final AccountService accountService;

    public LoginAPIRepository(AccountService accountService) {
        this.accountService = accountService;
    }

    /**
     * Raw ResponseSubscriber and CallbackWithCheckResponse types, so the login body reaches the
     * subscriber without compile-time type checking; the IAM overload further down takes separate
     * credentials and an ApiCallback instead.
     */
    @Override
    @Deprecated
    public void loginUser(LoginParameters body, final ResponseSubscriber responseSubscriber) {

        CallbackWithCheckResponse callbackWithCheckResponse = new CallbackWithCheckResponse<>(responseSubscriber);
        accountService.loginUser(body).enqueue(callbackWithCheckResponse);
    }

    @Override
    public void setPassword(SetPasswordRequest body, final ResponseSubscriber<SetPasswordResponse> responseSubscriber) {

        // Typed counterpart of the pattern above: the wrapper is bound to SetPasswordResponse, so
        // the subscriber receives that type.
        accountService.setPassword(body).enqueue(new CallbackWithCheckResponse<SetPasswordResponse>(responseSubscriber));
    }

    @Override
    public WithdrawResponse withdraw(WithdrawRequest withdrawRequest) throws Exception {
        // This local variable shadows the field, so withdraw uses the service from
        // RetrofitInitializer rather than the one passed to the constructor.
        final AccountService accountService = RetrofitInitializer.getAccountService();
        Call<WithdrawResponse> call = accountService.withdraw(withdrawRequest);
        // execute() blocks until the HTTP exchange ends and throws IOException on a network
        // failure, which propagates through the throws clause.
        final Response<WithdrawResponse> response = call.execute();
        // Only a 2xx status returns the parsed body. Any other status becomes a generic Exception
        // that carries neither the status code nor the error body.
        if (response.isSuccessful()) {
            return response.body();
        } else {
            throw new Exception("RESPONSE UNSUCCESSFUL");
        }
    }

    @Override
    public void getBalance(GetBalanceRequest getBalanceRequest, final ResponseSubscriber<GetBalanceResponse> responseSubscriber) {
        accountService.getBalance(getBalanceRequest).enqueue(new CallbackWithCheckResponse<GetBalanceResponse>(responseSubscriber));
    }

    @Override
    public GetBalanceResponse getBalance(GetBalanceRequest getBalanceRequest) throws Exception {
        // Same blocking pattern as withdraw, again through RetrofitInitializer's service; the
        // asynchronous getBalance overload above uses the injected field instead.
        final AccountService accountService = RetrofitInitializer.getAccountService();
        Call<GetBalanceResponse> call = accountService.getBalance(getBalanceRequest);
        final Response<GetBalanceResponse> response = call.execute();
        if (response.isSuccessful()) {
            return response.body();
        } else {
            throw new Exception("RESPONSE UNSUCCESSFUL");
        }
    }

    /**
     * Two overloads choose the legacy or current customer-details endpoint only by parameter type;
     * both feed the same raw subscriber through CallbackWithCheckResponse.
     */
    @Override
    public void getCustomerDetails(LegacyGetCustomerDetailsParameters body, final ResponseSubscriber responseSubscriber) {
        accountService.getCustomerDetails(body).enqueue(new CallbackWithCheckResponse<>(responseSubscriber));
    }

    @Override
    public void getCustomerDetails(GetCustomerDetailsParameters body, final ResponseSubscriber responseSubscriber) {
        accountService.getCustomerDetails(body).enqueue(new CallbackWithCheckResponse<>(responseSubscriber));
    }

    @Override
    public void setCustomerDetails(SetCustomerDetailsRequest setCustomerDetailsRequest, final ResponseSubscriber<SetCustomerDetailsResponse> responseSubscriber) {
        // Inline callback in place of CallbackWithCheckResponse: the body goes to checkResponse
        // and transport failures go to processError.
        accountService.setCustomerDetails(setCustomerDetailsRequest).enqueue(new Callback<SetCustomerDetailsResponse>() {
            @Override
            public void onResponse(Call<SetCustomerDetailsResponse> call, Response<SetCustomerDetailsResponse> response) {
                // Retrofit leaves body() null for a non-2xx status, so an HTTP error reaches
                // checkResponse as a null body and not through onFailure.
                ResponseUtil.checkResponse(response.body(), responseSubscriber);
            }

            @Override
            public void onFailure(Call<SetCustomerDetailsResponse> call, Throwable t) {
                // onFailure covers transport problems, such as no connection or a body that could
                // not be converted, but not HTTP error statuses.
                ResponseUtil.processError(t, responseSubscriber);
            }
        });
    }

    @Override
    public void cancelTicket(CancelLotteriesBetRequest body, final ResponseSubscriber<CancelLotteriesBetResponse> responseSubscriber) {

        Call<CancelLotteriesBetResponse> call = accountService.cancelLotteriesBet(body);
        call.enqueue(new Callback<CancelLotteriesBetResponse>() {
            @Override
            public void onResponse(Call<CancelLotteriesBetResponse> call, Response<CancelLotteriesBetResponse> response) {
                // A body with a non-null associatedSerials is marked successful before the check,
                // so checkResponse sees success = true even if the server sent false. A null body
                // skips this step and still reaches checkResponse.
                CancelLotteriesBetResponse realResponse = response.body();

                if (realResponse != null && realResponse.associatedSerials != null) {
                    // if associatedSerials exist, then treat it as success
                    realResponse.success = true;
                }

                ResponseUtil.checkResponse(realResponse, responseSubscriber);
            }

            @Override
            public void onFailure(Call<CancelLotteriesBetResponse> call, Throwable t) {
                ResponseUtil.processError(t, responseSubscriber);
            }
        });
    }

    @Override
    public void getLotteriesDiscountList(GetLotteriesDiscountRequest body, final ResponseSubscriber responseSubscriber) {
        // Raw subscriber, so the GetLotteriesDiscountResponse body is delivered untyped.
        accountService.getLotteriesDiscount(body).enqueue(new Callback<GetLotteriesDiscountResponse>() {
            @Override
            public void onResponse(Call<GetLotteriesDiscountResponse> call, Response<GetLotteriesDiscountResponse> response) {
                ResponseUtil.checkResponse(response.body(), responseSubscriber);
            }

            @Override
            public void onFailure(Call<GetLotteriesDiscountResponse> call, Throwable t) {
                ResponseUtil.processError(t, responseSubscriber);
            }
        });
    }

    @Override
    public void getTicketHistoryDetails(GetTicketHistoryDetailsRequest body, final ResponseSubscriber<GetTicketHistoryDetailsResponse> responseSubscriber) {
        accountService.getTicketHistoryDetails(body).enqueue(new CallbackWithCheckResponse<>(responseSubscriber));
    }

    @Override
    public void getTicketHistoryDetailsViaBatch(
            String customerSession,
            long[] ticketHistoryIds, final ResponseSubscriber<HashMap<Long, GetTicketHistoryDetailsResponse>> responseSubscriber) {

        // One batch payload carries the session and every requested id, so all tickets are fetched
        // in a single round trip rather than one getTicketHistoryDetails call each.
        final HashMap<String, Object> request = RequestBuilder.buildGetTicketDetailsBatchRequest(customerSession, ticketHistoryIds);

        // Adapter subscriber that converts the generic BatchResponse into the Long-keyed map the
        // caller expects.
        ResponseSubscriber<BatchResponse> batchResponseSubscriber = new ResponseSubscriber<BatchResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable useThisOne) {
                // A null caller subscriber causes batch errors to be dropped here.
                if (null == responseSubscriber) {
                    return;
                }
                responseSubscriber.onError(useThisOne);
            }

            @Override
            public void onSuccess(BatchResponse dangerousObj) {
                // The conversion, with its own null checks, happens in onReceiveBatchResponse.
                onReceiveBatchResponse(dangerousObj, responseSubscriber);
            }
        };
        // Sent through IxdarenAPI's batch client, not the injected AccountService.
        IxdarenAPI.getBatch().batch(request, batchResponseSubscriber);
    }

    /**
     * Ends in exactly one call on resultSubscriber: onError if the reply or its results are null,
     * or if ResponseUtil.buildTicketDetailsMap returns null; onSuccess with the map otherwise.
     */
    void onReceiveBatchResponse(
            BatchResponse batchResponse,
            ResponseSubscriber<HashMap<Long, GetTicketHistoryDetailsResponse>> resultSubscriber) {
        if (null == batchResponse || null == batchResponse.results) {
            resultSubscriber.onError(new ResponseUtil.TheLottThrowable("null batch response"));
            return;
        }
        HashMap<Long, GetTicketHistoryDetailsResponse> resultMap = ResponseUtil.buildTicketDetailsMap(batchResponse.results);
        // buildTicketDetailsMap can return null. That case is reported as its own error, so
        // onSuccess never receives a null map.
        if (null == resultMap) {
            resultSubscriber.onError(new ResponseUtil.TheLottThrowable("no result map"));
            return;
        }
        resultSubscriber.onSuccess(resultMap);
    }

    @Override
    public void getTicketHistorySummary(GetTicketHistorySummaryRequest body, final ResponseSubscriber<GetTicketHistorySummaryResponse> responseSubscriber) {
        // getAccountService() returns the injected field, so this behaves the same as direct field
        // access.
        getAccountService().getTicketHistorySummary(body).enqueue(new CallbackWithCheckResponse<GetTicketHistorySummaryResponse>(responseSubscriber));
    }

    @Override
    public void getLotteriesPurgeAccount(GetLotteriesPurgeAccountRequest body, final ResponseSubscriber<GetLotteriesPurgeAccountResponse> responseSubscriber) {
        accountService.getLotteriesPurgeAccount(body).enqueue(new Callback<GetLotteriesPurgeAccountResponse>() {
            @Override
            public void onResponse(Call<GetLotteriesPurgeAccountResponse> call, Response<GetLotteriesPurgeAccountResponse> response) {
                ResponseUtil.checkResponse(response.body(), responseSubscriber);
            }

            @Override
            public void onFailure(Call<GetLotteriesPurgeAccountResponse> call, Throwable t) {
                ResponseUtil.processError(t, responseSubscriber);
            }
        });
    }

    private AccountService getAccountService() {
        return accountService;
    }

    @Override
    public void resetPassword(final ResetPasswordRequest body, final ResponseSubscriber<ResetPasswordResponse> responseSubscriber) {

        accountService.resetPassword(body).enqueue(new CallbackWithCheckResponse<ResetPasswordResponse>(responseSubscriber));
    }

    @Override
    public BigDecimal getBalanceSpendable(GetBalanceRequest balanceRequest) {
        // Blocking lookup that reduces the full balance reply to lotteriesSpendableBalance.
        Call<GetBalanceResponse> call = accountService.getBalance(balanceRequest);
        try {
            final GetBalanceResponse getBalanceResponse = call.execute().body();
            // Null is returned in three cases: no body (including any non-2xx status), a body
            // without a balance block, or an IOException, which is printed and swallowed. Callers
            // get null, not zero.
            if (getBalanceResponse != null && getBalanceResponse.balance != null) {
                return getBalanceResponse.balance.lotteriesSpendableBalance;
            } else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void getPayToken(String customerSession, final ResponseSubscriber<GetPayTokenResponse> responseSubscriber) {
        // The raw session string is wrapped by RequestBuilder.buildCustomerSession into the
        // request's customerSession field; no other request fields are set here.
        GetPayTokenResponseRequest request = new GetPayTokenResponseRequest();
        request.customerSession = RequestBuilder.buildCustomerSession(customerSession);
        accountService.getPayToken(request).enqueue(new CallbackWithCheckResponse<GetPayTokenResponse>(responseSubscriber));
    }

    @Override
    public void loginUser(final String clientId, final String scope, final String grantType, final String userName, String password, final ApiCallback<LoginResponse> cbk) {
        // The ApiCallback is wrapped in CallbackIamImpl, which receives the Retrofit outcome. The
        // credentials go to the IAM service as separate arguments, not as a request body.
        final CallbackIamImpl<LoginResponse> callback = new CallbackIamImpl<>(cbk);
        RetrofitInitializer.getIAMService().loginUser(clientId, scope, grantType, userName, password).enqueue(callback);
    }

    @Override
    public Resource<LoginResponse> refreshToken(final String clientId, final String scope, final String grantType, String refreshToken) {
        // Blocking refresh that reports every outcome as a Resource and never throws IOException
        // to the caller.
        final Call<LoginResponse> call = RetrofitInitializer.getIAMService().refreshToken(clientId, scope, grantType, refreshToken);
        try {
            final Response<LoginResponse> response = call.execute();
            if (response.isSuccessful()) {
                // A 2xx status wraps the body, which may be null, in Resource.Success.
                return new Resource.Success<>(response.body());
            } else {
                // A non-2xx status is converted by ResponseUtil.convertErrorToThrowable, which
                // reads the error response.
                return new Resource.Error<>(ResponseUtil.convertErrorToThrowable(response));
            }
        } catch (IOException e) {
            // A network failure produces a TheLottThrowable built with no arguments, so the
            // IOException's details are not carried into the Resource.
            return new Resource.Error<>(new ResponseUtil.TheLottThrowable());
        }
    }
}
