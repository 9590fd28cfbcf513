/*
 * Serializable Gson model of a stored credit card: ids, a masked-or-raw number string, type,
 * expiry, auto-deposit time and a set of status flags for trust, verification and confirmation.
 * Every primitive here reads as zero or false when the JSON lacks it.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegisteredCreditCardDetails implements Serializable {
    @SerializedName("CreditCardId")
    public int creditCardId;
    @SerializedName("AutoDepositTime")
    public String autoDepositTime;
    @SerializedName("CardNumber")
    public String cardNumber;
    @SerializedName("CardType")
    public CreditCardType cardType;
    /**
     * Month and year are separate ints, each reading 0 if missing.
     */
    @SerializedName("ExpiryMonth")
    public int expiryMonth;
    @SerializedName("ExpiryYear")
    public int expiryYear;
    @SerializedName("NotificationEmailSent")
    public boolean notificationEmailSent;
    /**
     * Unlike the other keys, this serialized name starts in lower case, and Gson matches it
     * case-sensitively.
     */
    @SerializedName("verificationAttemptsLeft")
    public int verificationAttemptsLeft;
    @SerializedName("Authorised")
    public boolean authorised;
    @SerializedName("IsActive")
    public boolean isActive;
    @SerializedName("IsUsedBefore")
    public boolean isUsedBefore;
    @SerializedName("IsTrusted")
    public boolean isTrusted;
    @SerializedName("IsConfirmationDepositAllowed")
    public boolean isConfirmationDepositAllowed;
    @SerializedName("IsConfirmationInitiated")
    public boolean isConfirmationInitiated;
    @SerializedName("IsVerificationAllowed")
    public boolean isVerificationAllowed;
    /**
     * Like the other flags, false when absent, so a missing value cannot be told from a real
     * false.
     */
    @SerializedName("IsInProgressOfAutoTrust")
    public boolean isInProgressOfAutoTrust;
    @SerializedName("UpdateRequired")
    public boolean updateRequired;
}
