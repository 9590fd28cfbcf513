/*
 * Wraps an API response so callers can test success or composite failure and turn its error info
 * into a throwable carrying the display message and error number.
 */
package com.ixdaren.android.extension;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.ErrorInfo;

public class ApiResponseExt {

    private final APIResponse ret;

    public static ApiResponseExt buildInstance(APIResponse ret) {
        return new ApiResponseExt(ret);
    }

    ApiResponseExt(APIResponse ret) {
        this.ret = ret;
    }

    /**
     * Reads ret.errorInfo with no null check, so call it only when the response has error info.
     */
    public ResponseUtil.TheLottThrowable buildErrorFromErrorInfo() {
        return new ResponseUtil.TheLottThrowable(ret.errorInfo.displayMessage, ret.errorInfo.errorNo);
    }

    /**
     * Takes only the first composite error; use existsCompositeError first, or get(0) has no
     * element to read.
     */
    public ResponseUtil.TheLottThrowable buildErrorFromFirstCompositeErrorInfo() {
        ErrorInfo errorInfo = ret.compositeErrorInfo.get(0);
        return new ResponseUtil.TheLottThrowable(errorInfo.displayMessage, errorInfo.errorNo);
    }

    public boolean existsCompositeError() {
        return !ret.compositeSuccess && ret.compositeErrorInfo != null && ret.compositeErrorInfo.size() > 0;
    }

    public boolean isSuccess() {
        return ret.success;
    }
}
