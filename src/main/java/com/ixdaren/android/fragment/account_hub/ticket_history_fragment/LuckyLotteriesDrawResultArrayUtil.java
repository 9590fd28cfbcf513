package com.ixdaren.android.fragment.account_hub.ticket_history_fragment;

import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.model.LuckyLotteriesDrawResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Looks up which division a single winning number belongs to across all draw results.
 */
class LuckyLotteriesDrawResultArrayUtil {

    /**
     * Key= winning-number, Value= division no
     */
    public final Map<Integer, Integer> numberToDivisionMap;

    LuckyLotteriesDrawResultArrayUtil(LuckyLotteriesDrawResult[] resultArray) {
        this.numberToDivisionMap = buildNumberToDivisionMap(resultArray);
    }

    private Map<Integer, Integer> buildNumberToDivisionMap(LuckyLotteriesDrawResult[] resultArray) {
        Map<Integer, Integer> numberToDivisionMap = new HashMap<>();
        for (LuckyLotteriesDrawResult result : resultArray) {
            for (int number : JavaUtil.buildIntArrayFrom(result.winningNumbers)) {
                // Numbers below 1 never enter the map, so looking them up gives division 0.
                if (number < 1) {
                    continue;
                }
                // If a number appears in several results, the later result's division overwrites
                // the earlier one.
                numberToDivisionMap.put(number, result.divisionNo);
            }
        }
        return numberToDivisionMap;
    }

    /**
     * @param winningNumber A winning number.
     * @return Returns a Division No. of the individual Winning Number. Returns 0 in case no Prize Winner arises
     * from the individual Winning Number.
     */
    public int findDivisionNo(int winningNumber) {
        if (!numberToDivisionMap.containsKey(winningNumber)) {
            return 0;
        }

        return numberToDivisionMap.get(winningNumber);
    }

}
