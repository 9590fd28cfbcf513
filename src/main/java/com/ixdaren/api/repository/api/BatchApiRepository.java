/*
 * Sends a batch request built from the given parameter map to the service from getTheLottService.
 * Unlike AddressApiRepository it enqueues directly, and it routes the reply through
 * CallbackWithCheckResponse to the subscriber.
 */
package com.ixdaren.api.repository.api;

import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.response.BatchResponse;
import com.ixdaren.api.repository.IBatchRepository;
import com.ixdaren.api.retrofit.RetrofitInitializer;

import java.util.HashMap;

public class BatchApiRepository implements IBatchRepository {

    @Override
    public void batch(HashMap<String, Object> params, ResponseSubscriber<BatchResponse> subscriber) {
        RetrofitInitializer.getTheLottService().batch(params).enqueue(new CallbackWithCheckResponse<>(subscriber));
    }
}
