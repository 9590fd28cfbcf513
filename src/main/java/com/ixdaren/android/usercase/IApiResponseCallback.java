package com.ixdaren.android.usercase;

import com.ixdaren.api.ResponseUtil;

/**
 * <pre>
 *     Just notify whether it is success or error
 *     don't attach data, this interface is just used as simply loading mask(completing)
 *     just like success and error message pop
 * </pre>
 */
public interface IApiResponseCallback {
    /**
     * Signals completion only; when the response data is needed, use IGenericCallBack.
     */
    void onSuccess();

    void onError(ResponseUtil.TheLottThrowable errorInfo);
}
