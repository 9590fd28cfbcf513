/*
 * Request body that adds a credit card to the customer session it carries, giving the card type,
 * number and expiry.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CreditCardType;
import com.ixdaren.api.model.CustomerSession;

public class AddCreditCardParameters {
    /**
     * Created eagerly, so callers can set the session id on it without a null check.
     */
    @SerializedName("CustomerSession")
    public CustomerSession customerSession = new CustomerSession();
    @SerializedName("CardType")
    public CreditCardType cardType;
    @SerializedName("CardNumber")
    public String cardNumber;
    /**
     * Month and year are plain ints that read 0 if never set; no range is checked here.
     */
    @SerializedName("ExpiryMonth")
    public int expiryMonth;
    @SerializedName("ExpiryYear")
    public int expiryYear;
}
