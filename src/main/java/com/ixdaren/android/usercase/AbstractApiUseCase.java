/*
 * Base for the use cases: turns a server ErrorInfo into a TheLottThrowable and declares a callback
 * that receives either a typed response or an error.
 */
package com.ixdaren.android.usercase;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.ErrorInfo;

public class AbstractApiUseCase {

    public static ResponseUtil.TheLottThrowable buildError(ErrorInfo errorInfo) {
        // No error details available: fall back to a generic error
        if (errorInfo == null) {
            return new ResponseUtil.TheLottThrowable();
        }
        return new ResponseUtil.TheLottThrowable(errorInfo.displayMessage, errorInfo.errorNo);
    }

    /**
     * Callers get exactly one of the two methods per request, as the subclasses relay it.
     */
    public interface IGenericCallBack<T> {
        void onReceiveResponse(T response);

        void onReceiveError(ResponseUtil.TheLottThrowable errorInfo);
    }
}
