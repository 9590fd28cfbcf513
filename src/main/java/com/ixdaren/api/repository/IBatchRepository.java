/*
 * Sends a map of query parameters as one batch call and delivers a BatchResponse to the
 * subscriber.
 */
package com.ixdaren.api.repository;

import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.response.BatchResponse;

import java.util.HashMap;

public interface IBatchRepository {
    void batch(HashMap<String, Object> queryParameter, ResponseSubscriber<BatchResponse> subscriber);
}
