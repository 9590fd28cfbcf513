/*
 * Response listing quick-pick purchase options, each with a name, a number of games and a cost.
 */
package com.ixdaren.api.json.lotto;

import com.ixdaren.api.json.JSONObjBase;

import java.math.BigDecimal;
import java.util.ArrayList;

public class GetLottoQuickPicksJSON extends JSONObjBase {

    public static class QuickPick
    {
        public BigDecimal Cost;
        public int GameCount;
        public String Name;
    }

    public ArrayList<QuickPick> Options	;
}
