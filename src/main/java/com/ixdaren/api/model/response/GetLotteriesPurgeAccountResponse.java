/*
 * Purge account on record: account name, BSB number, account number and account type, each kept as
 * a string.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;

public class GetLotteriesPurgeAccountResponse extends APIResponse {

    @SerializedName("AccountName")
    public String accountName;

    @SerializedName("BSBNumber")
    public String bsbNumber;

    /**
     * Both number fields are strings, so leading zeros are kept as sent.
     */
    @SerializedName("AccountNumber")
    public String accountNumber;

    @SerializedName("AccountType")
    public String accountType;
}
