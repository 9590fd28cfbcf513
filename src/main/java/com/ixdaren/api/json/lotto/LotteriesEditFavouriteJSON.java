/*
 * Request to save changes to a favourite bet identified by FavouriteId, whose response returns a
 * favourite id.
 */
package com.ixdaren.api.json.lotto;

import com.ixdaren.api.json.JSONObjBase;

public class LotteriesEditFavouriteJSON extends JSONObjBase {

    public static class Request{
        public LottoFavouritesJSON.LottoFavouriteDraw Bet = null;
        public CustomerSession CustomerSession = null;
        public long FavouriteId = 0;
    }

    public long FavouriteId;

}
