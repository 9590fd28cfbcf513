/*
 * Lottery self-exclusion requests and their response, which reports whether the exclusion is
 * permanent and its start and end dates.
 */
package com.ixdaren.api.json.lotto;

import com.ixdaren.api.json.JSONObjBase;

import java.util.Date;

public class LottoSelfExcludeJSON extends JSONObjBase {
    public boolean isPermanent;
    public Date EndDate;
    public Date StartDate;

    /**
     * Both request classes are non-static inner classes, so constructing one needs an enclosing
     * LottoSelfExcludeJSON instance.
     */
    public class Request {
        public CustomerSession CustomerSession = new CustomerSession();
    }
    public class RequestWithPeriod extends Request {
        public String SelfExcludeDays;

        /**
         * Stores the period string unchanged, with no parsing or checks. The parent constructor
         * has already created the session.
         */
        public RequestWithPeriod(String selfExcludeDaysString){
            super();
            SelfExcludeDays = selfExcludeDaysString;
        }

    }

}
