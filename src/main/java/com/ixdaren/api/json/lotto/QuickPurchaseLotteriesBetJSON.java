/*
 * Request and response for quick-buying a lottery bet by product, draw number and game count. The
 * response gives the balance before and after, the total cost and commission, and one
 * PurchaseResult per purchased item.
 */
package com.ixdaren.api.json.lotto;

import com.ixdaren.api.json.ErrorInfo;
import com.ixdaren.api.json.JSONObjBase;

import java.math.BigDecimal;
import java.util.ArrayList;

public class QuickPurchaseLotteriesBetJSON extends JSONObjBase {
    public BigDecimal AccountBalanceAfter;
    public BigDecimal AccountBalanceBefore;
    public ArrayList<PurchaseResult> PurchaseResults;
    public double TotalCommission;
    public BigDecimal TotalCost;

    public static class Request {
        public CustomerSession CustomerSession;
        public int DrawNumber;
        public String FavouriteName;
        public int GameCount;
        public String ProductId;
    }

    /**
     * Holds the bet and item serial numbers, cost, commission and an ErrorInfo for each purchased
     * item.
     */
    public class PurchaseResult {
        public long BetSerialNumber;
        public double Commission;
        public double Cost;
        public ErrorInfo ErrorInfo;
        public long ItemSerialNumber;
        public String ProductId;

}
}
