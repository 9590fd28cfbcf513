/*
 * Lotteries cards linked to the account, each as a LotteriesAccountCard, along with the customer
 * session.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.CustomerSession;
import com.ixdaren.api.model.LotteriesAccountCard;

import java.util.List;

public class LinkedLotteriesCardsResponse extends APIResponse {

    @SerializedName("CustomerSession")
    public CustomerSession customerSession;

    /**
     * Null, not empty, when AccountCards is absent, so check it before iterating.
     */
    @SerializedName("AccountCards")
    public List<LotteriesAccountCard> accountCards;
}
