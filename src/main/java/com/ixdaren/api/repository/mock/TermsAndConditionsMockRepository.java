/*
 * Answers terms-and-conditions version updates from either a fixture path or a preset APIResponse.
 * The two static setters clear each other, so normally only the source set last is non-null when
 * the endpoint runs.
 */
package com.ixdaren.api.repository.mock;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.TestUtil;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.SetTermsAndConditionsVersionParameters;
import com.ixdaren.api.repository.TermsAndConditionsRepository;

public class TermsAndConditionsMockRepository implements TermsAndConditionsRepository {

    private static String setTermResponseJson;

    private static APIResponse setTermResponse;

    public static void setSetTermResponseJson(String json) {
        setTermResponseJson = json;
        setTermResponse = null;
    }

    public static void setSetTermResponse(APIResponse response) {
        TermsAndConditionsMockRepository.setTermResponse = response;
        setTermResponseJson = null;
    }

    @Override
    public void setTermsAndConditionsVersion(SetTermsAndConditionsVersionParameters param, ResponseSubscriber handler) {
        // Both sources are checked in turn rather than as alternatives. If both fields are null,
        // the handler is never called.
        if (setTermResponseJson != null) {
            APIResponse response = TestUtil.parseJson(setTermResponseJson, APIResponse.class);
            // A fixture that parses to null is dropped, and the handler is not invoked for it.
            if (response != null) {
                ResponseUtil.checkResponse(response, handler);
            }
        }
        if (setTermResponse != null) {
            ResponseUtil.checkResponse(setTermResponse, handler);
        }
    }
}
