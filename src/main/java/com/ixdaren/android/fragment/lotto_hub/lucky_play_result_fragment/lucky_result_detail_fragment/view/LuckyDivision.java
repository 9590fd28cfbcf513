/*
 * Pairs a prize division from the API model with a ticket number; the detail list uses these
 * immutable pairs as row data and as the payload passed back on a row tap.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_detail_fragment.view;

import com.ixdaren.api.model.Division;

public class LuckyDivision {

    public final Division division;
    public final String ticketNumber;

    public LuckyDivision(Division division, String ticketNumber) {
        this.division = division;
        this.ticketNumber = ticketNumber;
    }
}
