/*
 * The customer's saved lotteries favourites, parsed into an ArrayList of LotteriesFavourite; null
 * when Favourites is absent.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.LotteriesFavourite;

import java.util.ArrayList;

public class LottoGetFavouritesAPIResponse extends APIResponse{

    @SerializedName("Favourites")
    public ArrayList<LotteriesFavourite> favourites;
}
