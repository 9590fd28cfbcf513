/*
 * Callback for an API call: onSuccess gets the parsed response, onError the failure.
 */
package com.ixdaren.api.model;

import com.ixdaren.api.ResponseUtil;

public interface ResponseSubscriber<T> {
    enum ErrorType {
        GENERAL, SPECIFIC
    }

    void onSuccess(T response);

    void onError(ResponseUtil.TheLottThrowable error);
}
