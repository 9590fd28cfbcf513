/*
 * Request and response for a product's division odds. Each division, keyed by string, has a
 * description and its own map from string to integer odds.
 */
package com.ixdaren.api.json.lotto;

import com.ixdaren.api.json.JSONObjBase;

import java.util.HashMap;

public class LottoDivisionOddsJSON extends JSONObjBase {
    /**
     * Non-static inner classes, so building either one needs an enclosing response instance.
     */
    public class Request {
        public String ProductId;
    }

    public class LottoDivisionOdds {
        public String Description;
        public HashMap<String, Integer> Odds;

    }

    public HashMap<String, LottoDivisionOdds> DivisionOdds;
}
