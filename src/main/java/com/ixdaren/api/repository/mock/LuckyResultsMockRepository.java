/*
 * Returns lucky-lottery draw results from a preset object when one is set, otherwise from a
 * default JSON fixture. The chosen response goes to ResponseUtil.checkResponse with the caller's
 * handler. The object is static, so a value set by one test persists until it is replaced, for
 * example with null.
 */
package com.ixdaren.api.repository.mock;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.TestUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.GetLuckyLotteriesDrawResultsRequest;
import com.ixdaren.api.model.response.GetLuckyLotteriesResultsResponse;
import com.ixdaren.api.repository.LuckyResultsRepository;

public class LuckyResultsMockRepository implements LuckyResultsRepository {
    /**
     * No setter changes this path, so whenever the object is null this same default fixture is
     * parsed.
     */
    private static String getLotteriesDiscountJson = "history/lucky_lotteries_results.json";
    private static GetLuckyLotteriesResultsResponse getLuckyLotteriesResultsResponse;

    public static void setGetLuckyLotteriesResultsResponse(GetLuckyLotteriesResultsResponse getLuckyLotteriesResultsResponse) {
        LuckyResultsMockRepository.getLuckyLotteriesResultsResponse = getLuckyLotteriesResultsResponse;
    }

    @Override
    public void getLuckyLotteriesDrawResults(GetLuckyLotteriesDrawResultsRequest param, ResponseSubscriber handler) {
        // Setting the response back to null restores fixture-based behaviour on the next call.
        if (getLuckyLotteriesResultsResponse == null) {
            GetLuckyLotteriesResultsResponse json = TestUtil.parseJson(getLotteriesDiscountJson, GetLuckyLotteriesResultsResponse.class);
            ResponseUtil.checkResponse(json, handler);
        } else {
            ResponseUtil.checkResponse(getLuckyLotteriesResultsResponse, handler);
        }
    }
}
