/*
 * Request and response for one lottery bet's details. The request names the bet by serial number
 * within a session. The response's BetDetail holds the bet's totals and draw range, its Game
 * selections and one Draw per covered draw. Each Draw carries its results, its prizes and a map of
 * GameWin lists. Game and Draw are inner classes, so building one by hand needs an enclosing
 * BetDetail instance.
 */
package com.ixdaren.api.json.lotto;

import com.ixdaren.api.json.JSONObjBase;
import com.ixdaren.api.json.racing.DateOnly;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class GetLotteriesBetDetailsJSON extends JSONObjBase {
    public BetDetail BetDetails;

    public static class Request {
        public long SerialNumber;
        /**
         * Inside Request the name CustomerSession resolves to the nested class below, so this
         * session holds only a SessionId, not the package-level type.
         */
        public CustomerSession CustomerSession = new CustomerSession();

        public static class CustomerSession {
            public String SessionId;
        }
    }

    public static class BetDetail {
        public double Commission;
        public String DaysOfWeek;
        public long DrawCount;
        public ArrayList<Draw> Draws;
        public DateOnly FirstDrawDate;
        public long FirstDrawNumber;
        public long GameCount;
        public ArrayList<Game> Games;
        public boolean HighWinsExist;
        public String IssuingCompanyId;
        public DateOnly LastDrawDate;
        public long LastDrawNumber;
        public String ProductId;
        public Date PurchaseTime;
        public String ReceiptNo;
        public boolean Sequential;
        public double Subscription;
        public int TotalFreeTicketCount;
        public double TotalPrize;
        public boolean isCancelled;

        public class Game {
            public boolean AutoPick;
            public boolean Boxed;
            public long GameId;
            public int PowerBallNumber;
            public boolean PowerHit;
            public String ProductId;
            public ArrayList<Integer> Selections;
            public long SystemNumber;
        }

        public class Draw {
            public DateOnly DrawDate;
            public long DrawNumber;
            public String DrawLogoUrl;
            public String DrawDisplayName;
            public String ProductId;
            public long TotalFreeTicketCount;
            public BigDecimal TotalPrize;
            public long DrawStatus;
            public ArrayList<Integer> ResultWinning;
            public ArrayList<Integer> ResultSupplementary;
            public int ResultPowerBall;
            public HashMap<String, ArrayList<GameWin> > GameWins;

            /**
             * Exact, case-sensitive match on "SetForLife", so a "SetForLife744" draw returns false
             * here. ProductId must be non-null.
             */
            public boolean isOldSetForLife(){
                return ProductId.equals("SetForLife");
            }

            /**
             * Matches only the exact "SetForLife744" id and needs a non-null ProductId.
             */
            public boolean isSetForLife744(){
                return ProductId.equals("SetForLife744");
            }

            /**
             * True only when all three tests pass. For example, status 17 with a prize of 0.00 and
             * no free tickets is true, while status 16 is false whatever the prize. floatValue
             * compares the prize numerically, so 0 and 0.00 both count as zero. TotalPrize must be
             * non-null.
             */
            public boolean isNoWin() {
                if(DrawStatus >= 17 && TotalPrize.floatValue() == 0 && TotalFreeTicketCount == 0){
                    return true;
                }
                return false;
            }

        }

    }

}
