/*
 * Sends a map of query parameters as one batch call and reports through an untyped subscriber.
 */
package com.ixdaren.api.repository;

import com.ixdaren.api.model.ResponseSubscriber;

import java.util.HashMap;

public interface LottoAutoFillBatchCallRepository {
    void getBatchCall(HashMap<String, Object> queryParameter, ResponseSubscriber subscriber);
}
