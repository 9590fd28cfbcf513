/*
 * Gson model of login state: flags for being logged in, a login attempt and a sub-account, plus
 * login details that stay null when absent.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

public class Lottery {
    @SerializedName("IsLoggedIn")
    public boolean isLoggedIn;
    @SerializedName("AttempedLogin")
    public boolean attempedLogin;
    @SerializedName("HasSubAccount")
    public boolean hasSubAccount;
    @SerializedName("LoginDetails")
    public LoginDetail loginDetails;

}
