/*
 * Request and response for lottery draw results. The request filters by company, product, draw
 * number or date string, and can ask for dividends. A response may fill the single DrawResult, the
 * DrawResults list, or both. Each result holds the primary and secondary numbers, ticket numbers
 * and per-division Dividend entries.
 */
package com.ixdaren.api.json.lotto;

import com.ixdaren.api.json.JSONObjBase;
import com.ixdaren.api.json.racing.DateOnly;

import java.math.BigDecimal;
import java.util.ArrayList;

public class LottoDrawsResultsJSON extends JSONObjBase {

    public static class DrawResult
    {
        public ArrayList<Dividend> Dividends;
        public DateOnly DrawDate;
        public String DrawDisplayName;
        public String DrawLogoUrl;
        public long DrawNumber;
        public ArrayList<Integer> PrimaryNumbers;
        public String ProductId;
        public ArrayList<Integer> SecondaryNumbers;
        public ArrayList<Long> TicketNumbers;

        /**
         * Compares with the shared constant from LottoOpenDrawsJSON. Only an exact "SetForLife" id
         * matches, so "SetForLife744" returns false. ProductId must be non-null.
         */
        public boolean isSetForLife(){
            return ProductId.equals(com.ixdaren.api.json.lotto.LottoOpenDrawsJSON.SET_FOR_LIFE_PRODUCT_ID);
        }

        /**
         * Exact, case-sensitive match on the product id, which must be non-null.
         */
        public boolean isKeno(){
            return ProductId.equals("Keno");
        }

        /**
         * A non-static inner class tied to its DrawResult. Unlike the open-draws Dividend, it
         * carries a CompanyId and a numeric PoolTransferredTo.
         */
        public class Dividend
        {
            public BigDecimal BlocDividend;
            public long BlocNumberOfWinners;
            public BigDecimal CompanyDividend;
            public String CompanyId;
            public long CompanyNumberOfWinners;
            public int Division;
            public String PoolTransferType;
            public long PoolTransferredTo;
        }
    }
    public DrawResult DrawResult;

    public ArrayList<DrawResult> DrawResults;

    public static class Request
    {

        public String CompanyId;
        /**
         * Sent as a plain string, not a DateOnly, so the caller formats it.
         */
        public String DrawDate;
        public long DrawNo;
        public boolean GetDividends;
        public String ProductId;

    }
}
