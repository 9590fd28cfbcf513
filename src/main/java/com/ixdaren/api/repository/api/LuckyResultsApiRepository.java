/*
 * Requests draw results for lucky lotteries without blocking. It passes the subscriber to a
 * CallbackWithCheckResponse instead of writing out onResponse and onFailure as the other
 * repositories here do.
 */
package com.ixdaren.api.repository.api;

import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.GetLuckyLotteriesDrawResultsRequest;
import com.ixdaren.api.repository.LuckyResultsRepository;

public class LuckyResultsApiRepository implements LuckyResultsRepository {

    @Override
    public void getLuckyLotteriesDrawResults(GetLuckyLotteriesDrawResultsRequest request, ResponseSubscriber subscriber) {
        CallBuilder.Companion.getLuckyDrawResultResponseCaller(request)
                .enqueue(new CallbackWithCheckResponse<>(subscriber));
    }
}
