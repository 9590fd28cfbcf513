/*
 * Serves canned subscription responses in place of a live backend: each endpoint takes either a
 * preset response object or a JSON fixture path from static fields and hands the result, with the
 * caller's handler, to ResponseUtil.checkResponse. Tests call the static setters before invoking
 * the repository. For the five endpoints that have both a path and an object, each setter clears
 * the other field, so whichever was set last wins. Because the state is static, every instance
 * shares it and it persists between tests until reset. setupSubscription has only a path, and the
 * auto-play deposit and PayPal endpoints have only objects.
 */
package com.ixdaren.api.repository.mock;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.TestUtil;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.EditSubscriptionParameters;
import com.ixdaren.api.model.request.GetSubscriptionDetailParameters;
import com.ixdaren.api.model.request.GetSubscriptionListParameters;
import com.ixdaren.api.model.request.LottoSetupSubscriptionParameters;
import com.ixdaren.api.model.request.NominateAutoPlayCardParameters;
import com.ixdaren.api.model.request.SessionAPIRequest;
import com.ixdaren.api.model.request.SubscriptionCreditCardAuthoriseParameters;
import com.ixdaren.api.model.response.AutoPlayDepositApiResponse;
import com.ixdaren.api.model.response.EditSubscriptionAPIResponse;
import com.ixdaren.api.model.response.GetSubscriptionDetailAPIResponse;
import com.ixdaren.api.model.response.GetSubscriptionListApiResponse;
import com.ixdaren.api.model.response.LottoSetupSubscriptionAPIResponse;
import com.ixdaren.api.model.response.SubscriptionSummaryResponse;
import com.ixdaren.api.repository.LottoSubscriptionRepository;

import kotlin.coroutines.Continuation;

public class LottoSubscriptionMockRepository implements LottoSubscriptionRepository {
    /**
     * Default fixture for setupSubscription. This endpoint has no object setter, so every call
     * parses this path, and the value stays until setSetupSubscriptionJson replaces it.
     */
    private static String setupSubscriptionJson = "subscriptions/SetupSubscriptionFail.json";
    /**
     * These paths have no default fixture, unlike setupSubscription. Each one pairs with the
     * response object field of the same endpoint below.
     */
    private static String authoriseCreditCardJson = "";
    private static String subscriptionListJson = "";
    private static String subscriptionDetailJson = "";
    private static String editSubscriptionJson = "";
    private static String nominateAutoPlayCardJson = "";

    /**
     * Preset responses. When one is non-null, its endpoint sends that object and ignores its
     * fixture path.
     */
    private static APIResponse authoriseCreditCardResponse = null;
    private static EditSubscriptionAPIResponse editSubscriptionResponse = null;
    private static GetSubscriptionListApiResponse subscriptionListResponse = null;
    private static GetSubscriptionDetailAPIResponse subscriptionDetailResponse = null;
    private static APIResponse nominateAutoPlayCardResponse = null;

    public static void setSetupSubscriptionJson(String json) {
        setupSubscriptionJson = json;
    }

    /**
     * Clearing the object is what lets the new path take effect, because the endpoint checks the
     * object first.
     */
    public static void setAuthoriseCreditCardJson(String json) {
        authoriseCreditCardJson = json;
        authoriseCreditCardResponse = null;
    }

    public static void setSubscriptionListJson(String json) {
        subscriptionListJson = json;
        subscriptionListResponse = null;
    }

    public static void setSubscriptionDetailJson(String json) {
        subscriptionDetailJson = json;
        subscriptionDetailResponse = null;
    }

    public static void setEditSubscriptionJson(String json) {
        editSubscriptionJson = json;
        editSubscriptionResponse = null;
    }

    public static void setNominateAutoPlayCardJson(String json) {
        nominateAutoPlayCardJson = json;
        nominateAutoPlayCardResponse = null;
    }

    /**
     * Nulling the path keeps the two sources from both holding a value. Passing null here leaves
     * both fields null.
     */
    public static void setSubscriptionListResponse(GetSubscriptionListApiResponse response) {
        subscriptionListResponse = response;
        subscriptionListJson = null;
    }

    public static void setSubscriptionDetailResponse(GetSubscriptionDetailAPIResponse response) {
        subscriptionDetailResponse = response;
        subscriptionDetailJson = null;
    }

    public static void setEditSubscriptionResponse(EditSubscriptionAPIResponse response) {
        editSubscriptionResponse = response;
        editSubscriptionJson = null;
    }

    public static void setNominateAutoPlayCardResponse(APIResponse response) {
        nominateAutoPlayCardResponse = response;
        nominateAutoPlayCardJson = null;
    }

    public static void setAuthoriseCreditCardResponse(APIResponse response) {
        authoriseCreditCardResponse = response;
        authoriseCreditCardJson = null;
    }

    @Override
    public void setupSubscription(LottoSetupSubscriptionParameters params, ResponseSubscriber handler) {
        // The fixture is parsed on every call, so a changed path applies at once, with no cached
        // result to reset.
        LottoSetupSubscriptionAPIResponse json = TestUtil.parseJson(setupSubscriptionJson,
                LottoSetupSubscriptionAPIResponse.class);
        ResponseUtil.checkResponse(json, handler);
    }

    @Override
    public void authoriseCreditCard(SubscriptionCreditCardAuthoriseParameters parameters, ResponseSubscriber handler) {
        // The object is checked first, then the fixture. After setAuthoriseCreditCardResponse(r),
        // the handler receives r. After setAuthoriseCreditCardJson(p), the object is null, so p is
        // parsed instead.
        if (authoriseCreditCardResponse == null) {
            APIResponse json = TestUtil.parseJson(authoriseCreditCardJson, APIResponse.class);
            ResponseUtil.checkResponse(json, handler);
        } else {
            ResponseUtil.checkResponse(authoriseCreditCardResponse, handler);
        }
    }

    @Override
    public void getSubscriptionList(GetSubscriptionListParameters param, ResponseSubscriber handler) {
        GetSubscriptionListApiResponse json;
        if (subscriptionListResponse == null) {
            json = TestUtil.parseJson(subscriptionListJson, GetSubscriptionListApiResponse.class);
            ResponseUtil.checkResponse(json, handler);
        } else {
            ResponseUtil.checkResponse(subscriptionListResponse, handler);
        }
    }

    @Override
    public void getSubscriptionDetail(GetSubscriptionDetailParameters param, ResponseSubscriber handler) {
        GetSubscriptionDetailAPIResponse json;
        if (subscriptionDetailResponse == null) {
            json = TestUtil.parseJson(subscriptionDetailJson, GetSubscriptionDetailAPIResponse.class);
            ResponseUtil.checkResponse(json, handler);
        } else {
            ResponseUtil.checkResponse(subscriptionDetailResponse, handler);
        }
    }

    @Override
    public void editSubscription(EditSubscriptionParameters param, ResponseSubscriber handler) {
        if (editSubscriptionResponse == null) {
            EditSubscriptionAPIResponse json = TestUtil.parseJson(editSubscriptionJson, EditSubscriptionAPIResponse.class);
            ResponseUtil.checkResponse(json, handler);
        } else {
            ResponseUtil.checkResponse(editSubscriptionResponse, handler);
        }
    }

    @Override
    public void nominateAutoPlayCard(NominateAutoPlayCardParameters param, ResponseSubscriber handler) {
        if (nominateAutoPlayCardResponse == null) {
            APIResponse json = TestUtil.parseJson(nominateAutoPlayCardJson, APIResponse.class);
            ResponseUtil.checkResponse(json, handler);
        } else {
            ResponseUtil.checkResponse(nominateAutoPlayCardResponse, handler);
        }
    }

    /**
     * These have no default and no fixture fallback. No other setter clears them, so a value set
     * by one test remains for later ones.
     */
    private static AutoPlayDepositApiResponse autoPlayDepositApiResponse;
    private static APIResponse nominateAutoPlayPayPalResponse;

    public static void setAutoPlayDepositApiResponse(AutoPlayDepositApiResponse response) {
        autoPlayDepositApiResponse = response;
    }

    public static void setNominateAutoPlayPayPalResponse(APIResponse response) {
        nominateAutoPlayPayPalResponse = response;
    }


    @Override
    public void getAutoPlayDepositMethod(SessionAPIRequest param, ResponseSubscriber handler) {
        // The last object set goes straight to checkResponse, including null if none was set.
        ResponseUtil.checkResponse(autoPlayDepositApiResponse, handler);
    }

    @Override
    public void nominateAutoPlayPayPal(SessionAPIRequest param, ResponseSubscriber handler) {
        ResponseUtil.checkResponse(nominateAutoPlayPayPalResponse, handler);
    }

    @Override
    public Object getSubscriptionSummary(SessionAPIRequest param, Continuation<? super SubscriptionSummaryResponse> continuation) {
        // Under Kotlin's suspend calling convention, a returned value other than the suspension
        // marker is the result. Callers therefore receive a null summary, and the continuation is
        // never used.
        return null;
    }
}
