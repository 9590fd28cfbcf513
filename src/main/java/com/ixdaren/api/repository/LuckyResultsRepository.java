/*
 * Declares lucky lottery draw results, with a subscriber typed to GetLuckyLotteriesResultsResponse
 * rather than a raw ResponseSubscriber.
 */
package com.ixdaren.api.repository;

import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.GetLuckyLotteriesDrawResultsRequest;
import com.ixdaren.api.model.response.GetLuckyLotteriesResultsResponse;

public interface LuckyResultsRepository {

    void getLuckyLotteriesDrawResults(GetLuckyLotteriesDrawResultsRequest request, ResponseSubscriber<GetLuckyLotteriesResultsResponse> subscriber);
}
