/*
 * Request body for a deposit from a stored card, with the amount and a recurring-payment flag.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CustomerSession;

public class CreditCardDepositParameters {
    @SerializedName("CustomerSession")
    public CustomerSession customerSession = new CustomerSession();

    /**
     * This is an int, while BraintreeCreditCardDepositRequest uses a long for the same
     * CreditCardId key.
     */
    @SerializedName("CreditCardId")
    public int creditCardId;

    @SerializedName("DepositAmount")
    public double depositAmount;

    @SerializedName("RecurringPay")
    public boolean recurringPay;

}
