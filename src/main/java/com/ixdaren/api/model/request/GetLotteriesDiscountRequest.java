/*
 * Session-based request built from a session id alone.
 */
package com.ixdaren.api.model.request;

public class GetLotteriesDiscountRequest extends SessionBasedRequest {
    public GetLotteriesDiscountRequest(String sessionId) {
        super(sessionId);
    }

    /**
     * Factory that only forwards to the constructor.
     */
    public static GetLotteriesDiscountRequest buildInstance(String sessionId) {
        return new GetLotteriesDiscountRequest(sessionId);
    }

}
