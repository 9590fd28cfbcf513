package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for quick pick purchase options of one product in one draw for a company.
 */
public class LottoQuickPickPurchaseOptionsParameters {
    @SerializedName("CompanyId")
    public String companyId;
    @SerializedName("ProductId")
    public String productId;
    /**
     * An unset draw number is sent as 0.
     */
    @SerializedName("DrawNumber")
    public int drawNumber;
}
