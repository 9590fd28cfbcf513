/*
 * Supplies canned membership-card responses. Renewal periods always come from a fixture path,
 * while renewal comes from a preset object when one is set, otherwise from a fixture. The fields
 * are public static, so tests can also assign them directly, and the values persist across calls
 * and instances.
 */
package com.ixdaren.api.repository.mock;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.TestUtil;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.GetRenewalPeriodParameters;
import com.ixdaren.api.model.request.RenewByOptParameters;
import com.ixdaren.api.model.response.GetLotteriesCardRenewPeriodsResponse;
import com.ixdaren.api.model.response.RenewByOptResponse;
import com.ixdaren.api.repository.MembershipRepository;

public class MembershipMockRepository implements MembershipRepository {
    /**
     * getRenewPeriods parses this fixture on every call. A test can point it at another file
     * before calling.
     */
    public static String cardReviewPeriodJson = "membership/renewperiod.json";
    public static String renewCardJson = "membership/renewsuccess.json";

    /**
     * When non-null, renewMembershipCardByOpt returns this object and never reads renewCardJson.
     */
    public static RenewByOptResponse renewCardResponse = null;

    @Override
    public void getRenewPeriods(GetRenewalPeriodParameters param, ResponseSubscriber handler) {
        GetLotteriesCardRenewPeriodsResponse json = TestUtil.parseJson(cardReviewPeriodJson, GetLotteriesCardRenewPeriodsResponse.class);
        ResponseUtil.checkResponse(json, handler);
    }

    @Override
    public void renewMembershipCardByOpt(RenewByOptParameters param, ResponseSubscriber handler) {
        if (renewCardResponse == null) {
            // The fixture is parsed as the base APIResponse type, whereas the preset object is a
            // RenewByOptResponse.
            APIResponse json = TestUtil.parseJson(renewCardJson, APIResponse.class);
            ResponseUtil.checkResponse(json, handler);
        } else {
            ResponseUtil.checkResponse(renewCardResponse, handler);
        }
    }

    static public void setRenewMembershipResponse(RenewByOptResponse response) {
        // The default path is cleared here, so the fixture route stays unusable until
        // renewCardJson is reassigned. A later call with null leaves both sources null.
        renewCardResponse = response;
        renewCardJson = null;
    }
}
