/*
 * Supplies fixed lottery agency data from bundled JSON files instead of calling a server. The name
 * and postcode searches both parse the same agency file and pass it to ResponseUtil.checkResponse,
 * and the closed-agency lookups, async and sync, both parse a second file into a
 * CoordinateStringModel array.
 */
package com.ixdaren.api.repository.mock;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.TestUtil;
import com.ixdaren.api.model.CoordinateStringModel;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LotteryAgencyByNameParameters;
import com.ixdaren.api.model.request.LotteryAgencyByPostcodeParameters;
import com.ixdaren.api.model.response.LotteryAgencyResponse;
import com.ixdaren.api.repository.LotteryAgencyRepository;

import retrofit2.Response;

public class LotteryAgencyMockRepository implements LotteryAgencyRepository {

    /**
     * Both search methods read this file, so the search parameters have no effect on the result.
     */
    private static String getLotteryAgenciesJson = "agency/qld4000r5km.json";
    private static String getClosedAgenciesJson = "agency/closed_agencies.json";

    @Override
    public void getLotteryAgenciesByName(LotteryAgencyByNameParameters parameters, ResponseSubscriber subscriber) {
        LotteryAgencyResponse obj = TestUtil.parseJson(getLotteryAgenciesJson, LotteryAgencyResponse.class);
        ResponseUtil.checkResponse(obj, subscriber);
    }

    @Override
    public void getLotteryAgenciesByPostcode(LotteryAgencyByPostcodeParameters parameters, ResponseSubscriber subscriber) {
        LotteryAgencyResponse obj = TestUtil.parseJson(getLotteryAgenciesJson, LotteryAgencyResponse.class);
        ResponseUtil.checkResponse(obj, subscriber);
    }

    @Override
    public void getClosedAgency(String url, String apiKey, ResponseSubscriber subscriber) {
        CoordinateStringModel[] obj = TestUtil.parseJson(getClosedAgenciesJson, CoordinateStringModel[].class);
        subscriber.onSuccess(obj);
    }
    @Override
    public Response<CoordinateStringModel[]> getClosedAgencySync(String url, String apiKey) {
        CoordinateStringModel[] obj = TestUtil.parseJson(getClosedAgenciesJson, CoordinateStringModel[].class);
        return Response.success(obj);
    }

}
