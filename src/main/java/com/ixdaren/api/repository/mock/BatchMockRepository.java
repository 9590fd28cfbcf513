/*
 * Test double for batch requests that never succeeds: each call reports an error straight to the
 * subscriber, synchronously, without sending anything.
 */
package com.ixdaren.api.repository.mock;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.response.BatchResponse;
import com.ixdaren.api.repository.IBatchRepository;

import java.util.HashMap;

public class BatchMockRepository implements IBatchRepository {

    @Override
    public void batch(HashMap<String, Object> parameters, ResponseSubscriber<BatchResponse> subscriber) {
        subscriber.onError(new ResponseUtil.TheLottThrowable("not impl batch"));
    }
}
