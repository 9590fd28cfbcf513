/*
 * Logon data gathered at sign-in: customer identity, balances, wagering and lotteries data, the
 * session, terms version fields, account flags, and customer type and origin. It only holds parsed
 * values; no method compares the terms versions or checks the flags against each other.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.Balance;
import com.ixdaren.api.model.CustomerSession;
import com.ixdaren.api.model.Lottery;
import com.ixdaren.api.model.IxdarenOnline;
import com.ixdaren.api.model.Wagering;

import java.math.BigDecimal;

/*
*  Deprecated
* */
@Deprecated
public class LogonAPIResponse extends APIResponse {

    @SerializedName("CustomerReference")
    public String customerReference;

    @SerializedName("FirstName")
    public String firstName;

    @SerializedName("Balance")
    public Balance balance;

    @SerializedName("Wagering")
    public Wagering wagering;

    @SerializedName("Lotteries")
    public Lottery lotteries;

    /**
     * Kept as the raw string sent; nothing here parses it into a date.
     */
    @SerializedName("LastLogin")
    public String lastLogin;

    @SerializedName("Jurisdiction")
    public String jurisdiction;

    @SerializedName("CustomerSession")
    public CustomerSession customerSession;

    @SerializedName("IxdarenOnline")
    public IxdarenOnline ixdarenOnline;

    /**
     * An exact BigDecimal total, separate from the structured Balance object above.
     */
    @SerializedName("TotalBalance")
    public BigDecimal totalBalance;

    /**
     * Accepted and required terms versions are plain strings; comparing them is left to callers.
     */
    @SerializedName("AcceptedTCVersion")
    public String acceptedTCVersion;

    @SerializedName("RequiredTCVersion")
    public String requiredTCVersion;

    @SerializedName("RequiredTCVersionLink")
    public String requiredTCVersionLink;

    /**
     * These four flags are primitive booleans, so a missing key reads as false; a reply without
     * PasswordExpired looks not expired.
     */
    @SerializedName("PasswordSuggestChange")
    public boolean passwordSuggestChange;

    @SerializedName("IdentityVerified")
    public boolean identityVerified;

    @SerializedName("AccountLinkingEnabled")
    public boolean accountLinkingEnabled;

    @SerializedName("PasswordExpired")
    public boolean passwordExpired;

    @SerializedName("CustomerType")
    @Expose
    public String customerType;

    @SerializedName("CustomerOriginSource")
    @Expose
    public String customerOriginSource;
}
