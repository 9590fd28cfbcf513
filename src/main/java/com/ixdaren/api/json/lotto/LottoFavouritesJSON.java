/*
 * Saved lottery favourites and the request that stores new ones. The response lists
 * LottoFavouriteDraw entries with their games and a last-update time. Request.Bets holds new
 * favourites built from the same Game type. LottoFavouriteDraw and its Game are also reused by the
 * cost and edit-favourite requests.
 */
package com.ixdaren.api.json.lotto;

import com.ixdaren.api.json.JSONObjBase;

import java.util.ArrayList;
import java.util.Date;

public class LottoFavouritesJSON extends JSONObjBase {
    public Date LastUpdate;
    public ArrayList<LottoFavouriteDraw> Favourites;

    public static class LottoFavouriteDraw {

        public long FavouriteId;
        public String DaysOfWeek;
        public String DefaultProductLogoUrl;
        public long DrawCount;
        public String FavouriteName;
        public boolean ProductRestructure;
        public String ProductId;
        public boolean Sequential;
        public ArrayList<Game> Games;
        public boolean Valid;

        /**
         * Only an exact match with the shared "SetForLife" constant returns true, and ProductId
         * must be non-null.
         */
        public boolean isSetForLife() {
            return ProductId.equals(com.ixdaren.api.json.lotto.LottoOpenDrawsJSON.SET_FOR_LIFE_PRODUCT_ID);
        }

        /**
         * Static, so other classes can create and share these games freely. LotteriesCostBetJSON
         * copies them by reference.
         */
        public static class Game {
            public boolean AutoPick;
            public boolean Boxed;
            public long GameId;
            public int PowerBallNumber;
            public boolean PowerHit;
            public String ProductId;
            public ArrayList<Integer> Selections;
            public long SystemNumber;
        }
    }

    public static class Request {
        public CustomerSession CustomerSession;
        /**
         * Starts empty, so callers can add bets without creating the list.
         */
        public ArrayList<Bet> Bets = new ArrayList<Bet>();
        /**
         * Holds the same fields as the cost request's Bet, including DrawOffset and
         * FirstDrawNumber.
         */
        public static class Bet{
            public long DrawCount;
            public long DrawOffset;
            public long FirstDrawNumber;
            public String DaysOfWeek;
            public String FavouriteName;
            public int GameCount;
            public String ProductId;
            public boolean Sequential;
            public ArrayList<LottoFavouriteDraw.Game> Games = new ArrayList<LottoFavouriteDraw.Game>();
        }
    }
}
