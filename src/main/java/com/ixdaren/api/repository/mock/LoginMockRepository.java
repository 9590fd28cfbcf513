/*
 * Stands in for the login and account repository by serving canned responses from static state
 * instead of calling a server. Tests call the static setters to choose what each method returns,
 * and most async methods then pass either the stored object or an object parsed by
 * TestUtil.parseJson from a JSON path to ResponseUtil.checkResponse with the caller's subscriber.
 * Many results come in pairs of a JSON path and a ready-made response object, and each setter
 * clears its partner, so the setter called last decides the source. Because all state is static,
 * it is shared by every instance and stays in place from one test to the next until a setter
 * replaces it.
 */
package com.ixdaren.api.repository.mock;

import com.ixdaren.api.Resource;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.TestUtil;
import com.ixdaren.api.model.Balance;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.CancelLotteriesBetRequest;
import com.ixdaren.api.model.request.GetBalanceRequest;
import com.ixdaren.api.model.request.GetCustomerDetailsParameters;
import com.ixdaren.api.model.request.GetLotteriesDiscountRequest;
import com.ixdaren.api.model.request.GetLotteriesPurgeAccountRequest;
import com.ixdaren.api.model.request.GetTicketHistoryDetailsRequest;
import com.ixdaren.api.model.request.GetTicketHistorySummaryRequest;
import com.ixdaren.api.model.request.LegacyGetCustomerDetailsParameters;
import com.ixdaren.api.model.request.LoginParameters;
import com.ixdaren.api.model.request.ResetPasswordRequest;
import com.ixdaren.api.model.request.SetCustomerDetailsRequest;
import com.ixdaren.api.model.request.SetPasswordRequest;
import com.ixdaren.api.model.request.WithdrawRequest;
import com.ixdaren.api.model.response.Api400Exception;
import com.ixdaren.api.model.response.ApiCallback;
import com.ixdaren.api.model.response.ApiError400;
import com.ixdaren.api.model.response.CancelLotteriesBetResponse;
import com.ixdaren.api.model.response.GetBalanceResponse;
import com.ixdaren.api.model.response.GetCustomerDetailsAPIResponse;
import com.ixdaren.api.model.response.GetLotteriesDiscountResponse;
import com.ixdaren.api.model.response.GetLotteriesPurgeAccountResponse;
import com.ixdaren.api.model.response.GetPayTokenResponse;
import com.ixdaren.api.model.response.GetTicketHistoryDetailsResponse;
import com.ixdaren.api.model.response.GetTicketHistorySummaryResponse;
import com.ixdaren.api.model.response.LogonAPIResponse;
import com.ixdaren.api.model.response.ResetPasswordResponse;
import com.ixdaren.api.model.response.SetCustomerDetailsResponse;
import com.ixdaren.api.model.response.SetPasswordResponse;
import com.ixdaren.api.model.response.WithdrawResponse;
import com.ixdaren.api.model.response.iam.LoginResponse;
import com.ixdaren.api.repository.LoginRepository;

import java.math.BigDecimal;
import java.util.HashMap;

public class LoginMockRepository implements LoginRepository {

    /**
     * Path read by both getCustomerDetails overloads whenever no response object has been set with
     * setQueryCustomerDetailsResponse.
     */
    private static String queryCustomerDetailsJson = "login/CustomerDetails.json";
    /**
     * Public, so callers can assign it directly and skip the setter that clears
     * getTicketHistoryDetailsJson.
     */
    public static GetTicketHistoryDetailsResponse getTicketHistoryDetailsResponse;
    private static GetCustomerDetailsAPIResponse queryCustomerDetailsResponse;
    private static String updateCustomerDetailsJson = "";
    private static SetCustomerDetailsResponse updateCustomerDetailsResponse;
    private static GetLotteriesPurgeAccountResponse lotteriesPurgeAccountResponse;
    private static LoginResponse loginResponse;
    private static WithdrawResponse withdrawResponse;
    /**
     * When non-null, both loginUser overloads report this error instead of a success; setting a
     * LoginResponse clears it.
     */
    private static ResponseUtil.TheLottThrowable loginError;
    private static GetBalanceResponse getBalanceResponse;
    private static ApiError400 apiError400;
    public static String getTicketHistoryDetailsJson = "history/ticket_details.json";
    private static String getTicketHistorySummaryJson = "history/ticket_summary.json";
    private static String getLotteriesPurgeAccountJson;
    public static GetTicketHistorySummaryResponse getTicketHistorySummaryResponse;
    private static GetPayTokenResponse getPayTokenAsyncResponse;
    private static SetPasswordResponse setPasswordResponse;
    private static ResetPasswordResponse resetPasswordResponse;

    private static LogonAPIResponse legacyLoginResponse;
    /**
     * Path parsed by the LoginParameters overload of loginUser whenever legacyLoginResponse is
     * null.
     */
    private static String legacyLoginJson = "login/LoginNeedUpdateTermsAndCondition.json";
    private static CancelLotteriesBetResponse cancelLotteriesBetResponseDefault;
    private static String getLotteriesDiscountJson;
    private static GetLotteriesDiscountResponse getLotteriesDiscountResponse;
    /**
     * Used by cancelTicket for a single call only and then set back to null, so it takes priority
     * over the default exactly once.
     */
    private static CancelLotteriesBetResponse cancelLotteriesBetResponseOnceOnly;

    public static void setWithdrawResponse(WithdrawResponse withdrawResponse) {
        LoginMockRepository.withdrawResponse = withdrawResponse;
    }

    public static void setResetPasswordResponse(ResetPasswordResponse response) {
        resetPasswordResponse = response;
    }

    public static void setSetPasswordResponse(SetPasswordResponse response) {
        setPasswordResponse = response;
    }

    public static void setGetPayTokenAsyncResponse(GetPayTokenResponse response) {
        getPayTokenAsyncResponse = response;
    }

    public static void setCancelLotteriesBetResponseDefault(CancelLotteriesBetResponse response) {
        cancelLotteriesBetResponseDefault = response;
    }

    public static void setCancelLotteriesBetResponseOnceOnly(CancelLotteriesBetResponse response) {
        cancelLotteriesBetResponseOnceOnly = response;
    }

    /**
     * Nulls the stored discount response, because getLotteriesDiscountList only parses this path
     * when that response is null.
     */
    public static void setGetLotteriesDiscountJson(String json) {
        getLotteriesDiscountJson = json;
        getLotteriesDiscountResponse = null;
    }

    public static void setGetLotteriesDiscountResponse(GetLotteriesDiscountResponse response) {
        getLotteriesDiscountResponse = response;
        getLotteriesDiscountJson = null;
    }

    public static void setGetLotteriesPurgeAccountJson(String getLotteriesPurgeAccountJson) {
        LoginMockRepository.getLotteriesPurgeAccountJson = getLotteriesPurgeAccountJson;
        lotteriesPurgeAccountResponse = null;
    }

    /**
     * Nulls the JSON path so that a later purge-account call cannot fall back to parsing it.
     */
    public static void setGetLotteriesPurgeAccountResponse(GetLotteriesPurgeAccountResponse response) {
        lotteriesPurgeAccountResponse = response;
        getLotteriesPurgeAccountJson = null;
    }

    public static void setGetTicketHistoryDetailsJson(String json) {
        getTicketHistoryDetailsJson = json;
        getTicketHistoryDetailsResponse = null;
    }

    public static void setGetTicketHistoryDetailsResponse(GetTicketHistoryDetailsResponse response) {
        getTicketHistoryDetailsResponse = response;
        getTicketHistoryDetailsJson = null;
    }

    public static void setGetTicketHistorySummaryJson(String json) {
        getTicketHistorySummaryJson = json;
        getTicketHistorySummaryResponse = null;
    }

    public static void setGetTicketHistorySummaryResponse(GetTicketHistorySummaryResponse response) {
        getTicketHistorySummaryResponse = response;
        getTicketHistorySummaryJson = null;
    }

    /**
     * Clears loginError, because both loginUser overloads check the error before they look at the
     * response.
     */
    public static void setLoginResponse(LoginResponse loginResponse) {
        LoginMockRepository.loginResponse = loginResponse;
        loginError = null;
    }

    /**
     * Overload that makes both loginUser calls fail: it nulls the success response and keeps this
     * throwable.
     */
    public static void setLoginResponse(ResponseUtil.TheLottThrowable theLottThrowable) {
        loginResponse = null;
        loginError = theLottThrowable;
    }

    public static void setQueryCustomerDetailsJson(String queryCustomerDetailsJson) {
        LoginMockRepository.queryCustomerDetailsJson = queryCustomerDetailsJson;
        queryCustomerDetailsResponse = null;
    }

    public static void setQueryCustomerDetailsResponse(GetCustomerDetailsAPIResponse response) {
        queryCustomerDetailsResponse = response;
        queryCustomerDetailsJson = null;
    }

    public static void setUpdateCustomerDetailsJson(String updateCustomerDetailsJson) {
        LoginMockRepository.updateCustomerDetailsJson = updateCustomerDetailsJson;
        updateCustomerDetailsResponse = null;
    }

    public static void setUpdateCustomerDetailsResponse(SetCustomerDetailsResponse updateCustomerDetailsResponse) {
        LoginMockRepository.updateCustomerDetailsResponse = updateCustomerDetailsResponse;
        updateCustomerDetailsJson = null;
    }

    public static void setGetBalanceResponse(GetBalanceResponse getBalanceResponse) {
        LoginMockRepository.getBalanceResponse = getBalanceResponse;
    }

    public static void setApiError400(ApiError400 apiError400) {
        LoginMockRepository.apiError400 = apiError400;
    }

    /**
     * Picks a response in priority order: the once-only response, then the default, then a
     * built-in success. With both unset, the caller gets success true, a refund of 10.0 and an
     * account balance of 1000.0.
     */
    @Override
    public void cancelTicket(CancelLotteriesBetRequest parameters, ResponseSubscriber<CancelLotteriesBetResponse> subscriber) {
        CancelLotteriesBetResponse responseObj = new CancelLotteriesBetResponse();

        CancelLotteriesBetResponse res;
        if (cancelLotteriesBetResponseOnceOnly != null) {
            res = cancelLotteriesBetResponseOnceOnly;
            // Clearing this field here is what makes the next call fall through to the default or
            // built-in response.
            cancelLotteriesBetResponseOnceOnly = null;
        } else if (cancelLotteriesBetResponseDefault != null) {
            res = cancelLotteriesBetResponseDefault;
        } else {
            responseObj.success = true;
            responseObj.refundAmount = BigDecimal.valueOf(10.0);
            responseObj.accountBalance = BigDecimal.valueOf(1000.0);
            res = responseObj;
        }

        // Forces success to true on the chosen object itself, so a stored default with
        // associatedSerials reports success on this and every later call.
        if (res.associatedSerials != null) {
            res.success = true;
        }

        ResponseUtil.checkResponse(res, subscriber);
    }

    @Override
    public void getBalance(GetBalanceRequest parameters, ResponseSubscriber<GetBalanceResponse> subscriber) {

        if (getBalanceResponse != null) {
            ResponseUtil.checkResponse(getBalanceResponse, subscriber);
            return;
        }

        GetBalanceResponse responseObj = new GetBalanceResponse();
        Balance balance = new Balance();
        balance.totalAvailableBalance = BigDecimal.valueOf(1000000);
        balance.lotteriesSpendableBalance = BigDecimal.valueOf(1000000);
        balance.sharedBalance = BigDecimal.valueOf(1000000);
        balance.lotteriesBalance = BigDecimal.ZERO;
        balance.wageringBalance = BigDecimal.ZERO;
        responseObj.balance = balance;
        responseObj.success = true;

        ResponseUtil.checkResponse(responseObj, subscriber);

    }

    @Override
    public BigDecimal getBalanceSpendable(GetBalanceRequest param) {
       return getBalanceResponse.balance.lotteriesSpendableBalance;
    }

    @Override
    public GetBalanceResponse getBalance(GetBalanceRequest param) throws Exception {
        return getBalanceResponse;
    }

    @Override
    public void getCustomerDetails(GetCustomerDetailsParameters parameters, ResponseSubscriber subscriber) {
        getMockCustomerDetails(subscriber);
    }

    /**
     * Serves both getCustomerDetails overloads; the request parameters are never read, so every
     * caller gets the same customer.
     */
    private void getMockCustomerDetails(ResponseSubscriber subscriber) {
        if (queryCustomerDetailsResponse == null) {
            GetCustomerDetailsAPIResponse obj = TestUtil.parseJson(queryCustomerDetailsJson, GetCustomerDetailsAPIResponse.class);
            ResponseUtil.checkResponse(obj, subscriber);
        } else {
            ResponseUtil.checkResponse(queryCustomerDetailsResponse, subscriber);
        }
    }

    @Override
    public void getLotteriesDiscountList(GetLotteriesDiscountRequest request, ResponseSubscriber subscriber) {
        if (getLotteriesDiscountResponse == null) {
            GetLotteriesDiscountResponse res = TestUtil.parseJson(getLotteriesDiscountJson, GetLotteriesDiscountResponse.class);
            ResponseUtil.checkResponse(res, subscriber);
        } else {
            ResponseUtil.checkResponse(getLotteriesDiscountResponse, subscriber);
        }
    }

    @Override
    public void getLotteriesPurgeAccount(GetLotteriesPurgeAccountRequest request, ResponseSubscriber<GetLotteriesPurgeAccountResponse> subscriber) {
        if (lotteriesPurgeAccountResponse == null) {
            GetLotteriesPurgeAccountResponse obj = TestUtil.parseJson(getLotteriesPurgeAccountJson, GetLotteriesPurgeAccountResponse.class);
            ResponseUtil.checkResponse(obj, subscriber);
        } else {
            ResponseUtil.checkResponse(lotteriesPurgeAccountResponse, subscriber);
        }
    }

    @Override
    public void getTicketHistoryDetails(GetTicketHistoryDetailsRequest request, ResponseSubscriber<GetTicketHistoryDetailsResponse> subscriber) {
        if (getTicketHistoryDetailsJson != null) {
            GetTicketHistoryDetailsResponse obj = TestUtil.parseJson(getTicketHistoryDetailsJson, GetTicketHistoryDetailsResponse.class);
            ResponseUtil.checkResponse(obj, subscriber);
        }
        if (getTicketHistoryDetailsResponse != null) {
            ResponseUtil.checkResponse(getTicketHistoryDetailsResponse, subscriber);
        }
    }

    /**
     * customerSession is ignored. Every id maps to the same response instance, and duplicate ids collapse
     * into one key. With no response set, or null or empty ids, the subscriber still gets
     * onSuccess with an empty map. The map never passes through ResponseUtil.checkResponse.
     */
    @Override
    public void getTicketHistoryDetailsViaBatch(String customerSession, long[] historyIds, ResponseSubscriber<HashMap<Long, GetTicketHistoryDetailsResponse>> getTicketHistoryDetailsResponseSubscriber) {
        HashMap<Long, GetTicketHistoryDetailsResponse> _map = new HashMap<>();

        if (getTicketHistoryDetailsResponse != null) {
            if (historyIds != null && historyIds.length > 0)
                for (long id : historyIds)
                    _map.put(id, getTicketHistoryDetailsResponse);
        }

        getTicketHistoryDetailsResponseSubscriber.onSuccess(_map);
    }

    @Override
    public void getPayToken(String customerSession, ResponseSubscriber<GetPayTokenResponse> subscriber) {
        if (getPayTokenAsyncResponse != null) {
            ResponseUtil.checkResponse(getPayTokenAsyncResponse, subscriber);
        }
    }

    @Override
    public void setPassword(SetPasswordRequest parameters, ResponseSubscriber<SetPasswordResponse> subscriber) {
        if (setPasswordResponse == null) {
            SetPasswordResponse obj = new SetPasswordResponse();
            obj.success = true;
            ResponseUtil.checkResponse(obj, subscriber);
        } else {
            ResponseUtil.checkResponse(setPasswordResponse, subscriber);
        }
    }

    @Override
    public WithdrawResponse withdraw(WithdrawRequest parameters) {
        if (withdrawResponse != null) {
            return withdrawResponse;
        } else {
            return null;
        }
    }

    @Override
    public void getTicketHistorySummary(GetTicketHistorySummaryRequest request, ResponseSubscriber<GetTicketHistorySummaryResponse> subscriber) {
        if (getTicketHistorySummaryResponse != null) {
            ResponseUtil.checkResponse(getTicketHistorySummaryResponse, subscriber);
        }
        if (getTicketHistorySummaryJson != null) {
            GetTicketHistorySummaryResponse obj = TestUtil.parseJson(getTicketHistorySummaryJson, GetTicketHistorySummaryResponse.class);
            ResponseUtil.checkResponse(obj, subscriber);
        }
    }

    @Override
    public void loginUser(String clientId, String scope, String grantType, String userName, String password, ApiCallback<LoginResponse> callback) {
        if (loginError == null) {
            callback.onSuccess(loginResponse);
        } else {
            callback.onError(new Api400Exception(loginError.errorType.name(), loginError.errorMessage));
        }
    }

    @Override
    public void setCustomerDetails(SetCustomerDetailsRequest request, ResponseSubscriber<SetCustomerDetailsResponse> subscriber) {
        // The update JSON path starts out empty, so a test that expects parsed data must set a
        // path or a response object first.
        if (updateCustomerDetailsResponse == null) {
            SetCustomerDetailsResponse obj = TestUtil.parseJson(updateCustomerDetailsJson, SetCustomerDetailsResponse.class);
            ResponseUtil.checkResponse(obj, subscriber);
        } else {
            ResponseUtil.checkResponse(updateCustomerDetailsResponse, subscriber);
        }
    }

    @Override
    public void resetPassword(ResetPasswordRequest request, ResponseSubscriber<ResetPasswordResponse> subscriber) {
        if (resetPasswordResponse == null) {
            ResetPasswordResponse obj = new ResetPasswordResponse();
            obj.success = true;
            ResponseUtil.checkResponse(obj, subscriber);
        } else {
            ResponseUtil.checkResponse(resetPasswordResponse, subscriber);
        }
    }

    @Override
    public void loginUser(LoginParameters parameters, ResponseSubscriber subscriber) {
        if (loginError != null) {
            subscriber.onError(loginError);
        } else if (legacyLoginResponse == null) {
            LogonAPIResponse obj = TestUtil.parseJson(legacyLoginJson, LogonAPIResponse.class);
            ResponseUtil.checkResponse(obj, subscriber);
        } else {
            ResponseUtil.checkResponse(legacyLoginResponse, subscriber);
        }
    }

    @Override
    public void getCustomerDetails(LegacyGetCustomerDetailsParameters parameters, ResponseSubscriber subscriber) {
        getMockCustomerDetails(subscriber);
    }

    @Override
    public Resource<LoginResponse> refreshToken(String clientId, String scope, String grantType, String refreshToken) {
        return new Resource.Success(loginResponse);

    }
}
