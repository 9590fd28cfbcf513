/*
 * Response holding a game count and its total cost.
 */
package com.ixdaren.api.json.lotto;

import com.ixdaren.api.json.JSONObjBase;

import java.math.BigDecimal;

public class ReverseCostLotteriesBetJSON extends JSONObjBase {
    public int GameCount;
    public BigDecimal TotalCost;
}
