package com.ixdaren.android.fragment.fav_hub;

import com.ixdaren.api.model.DaysOfWeek;

import java.io.Serializable;

/**
 * Class represents draw count and days of week grouped
 */
public class FavouriteDrawCountDataObject implements Serializable{
    /**
     * drawCount
     */
    private final int drawCount;
    /**
     * days of week
     */
    private final DaysOfWeek daysOfWeek;

    /**
     * Immutable pairing of a draw count with its draw days, returned by the wheel picker model as
     * its value.
     */
    public FavouriteDrawCountDataObject(int drawCount, DaysOfWeek daysOfWeek) {
        this.drawCount = drawCount;
        this.daysOfWeek = daysOfWeek;
    }

    public DaysOfWeek getDaysOfWeek() {
        return daysOfWeek;
    }

    public int getDrawCount() {
        return drawCount;
    }
}
