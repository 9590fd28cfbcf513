/*
 * Request and response for pricing a lottery bet before purchase. The request holds a company id
 * and a Bet, and the response returns the commission and the subscription amount. A Bet can be
 * filled from a saved favourite through copyFromFavourite, which reuses the favourite's Game type.
 */
package com.ixdaren.api.json.lotto;

import com.ixdaren.api.json.JSONObjBase;

import java.math.BigDecimal;
import java.util.ArrayList;

public class LotteriesCostBetJSON extends JSONObjBase {
    public BigDecimal Commission;
    public BigDecimal Subscription;


    public static class Request
    {
        /**
         * Null until the caller assigns a Bet, so it must be set before the request is used.
         */
        public Bet Bet = null;
        public String CompanyId = "";

        public static class Bet
        {
            public String DaysOfWeek;
            public long DrawCount;
            public String FavouriteName;
            public int GameCount;
            public String ProductId;
            public boolean Sequential;
            public ArrayList<LottoFavouritesJSON.LottoFavouriteDraw.Game> Games = new ArrayList<LottoFavouritesJSON.LottoFavouriteDraw.Game>();

            /**
             * Defaults of zero. copyFromFavourite never touches these two fields or GameCount, so
             * they keep whatever the caller set.
             */
            public long DrawOffset = 0;
            public long FirstDrawNumber = 0;

            /**
             * Copies the descriptive fields and the game list from a favourite. A null argument
             * leaves this Bet unchanged.
             */
            public void copyFromFavourite(LottoFavouritesJSON.LottoFavouriteDraw d)
            {
                if(d != null)
                {
                    DaysOfWeek = d.DaysOfWeek;
                    DrawCount = d.DrawCount;
                    ProductId = d.ProductId;
                    Sequential = d.Sequential;
                    FavouriteName = d.FavouriteName;
                    // Builds a fresh list, so adding games later never changes the favourite's
                    // list. The Game objects themselves are shared by reference, and a null source
                    // list leaves the list empty.
                    Games = new ArrayList<LottoFavouritesJSON.LottoFavouriteDraw.Game>();
                    if(d.Games != null){
                        for(LottoFavouritesJSON.LottoFavouriteDraw.Game g: d.Games) {
                            Games.add(g);

                        }
                    }

                }
            }
        }
    }


}
