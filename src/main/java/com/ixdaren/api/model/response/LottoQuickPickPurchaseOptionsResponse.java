package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.LottoQuickPurchaseOption;

import java.util.List;

public class LottoQuickPickPurchaseOptionsResponse extends APIResponse {

    /**
     * Null rather than empty when the Options key is absent.
     */
    @SerializedName("Options")
    public List<LottoQuickPurchaseOption> options;
}
