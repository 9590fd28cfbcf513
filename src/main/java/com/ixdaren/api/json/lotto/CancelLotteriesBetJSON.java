/*
 * Request and response for cancelling a lottery bet: the request names the bet by serial number,
 * and the response returns the balance and refund.
 */
package com.ixdaren.api.json.lotto;

import com.ixdaren.api.json.JSONObjBase;

import java.math.BigDecimal;

public class CancelLotteriesBetJSON extends JSONObjBase {
    public BigDecimal AccountBalance;
    public double RefundAmount;

    public static class Request {
        public long SerialNumber;
        public CustomerSession CustomerSession = new CustomerSession();
    }
}
