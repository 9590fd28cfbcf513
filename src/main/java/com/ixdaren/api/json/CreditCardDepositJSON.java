/*
 * Deposit response with the resulting balance as a BigDecimal, plus a Request that sends the
 * session, CVV, amount as a double and card id.
 */
package com.ixdaren.api.json;

import java.math.BigDecimal;

public class CreditCardDepositJSON extends JSONObjBase{
    public BigDecimal Balance;

    public class Request{
        public CustomerSession CustomerSession = new CustomerSession();
        public String CVV;
        public double DepositAmount;
        public long CreditCardId;
    }
}
