/*
 * Translates between day-of-week text and enum constants, and works out the weekday of a draw
 * date. checkDaysOfWeek reads exact strings, including three comma-joined combinations, and
 * toString writes those same combinations back, so checkDaysOfWeek(d.toString()) returns d for
 * every constant. parseDay and parseDayOfWeek both pass a draw date to DateTimeHelper with
 * DRAW_DATE_PATTERN and map the resulting Calendar weekday to text or to a constant.
 */
package com.ixdaren.api.model;

import com.ixdaren.api.helpers.DateTimeHelper;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Enum days of week
 */
public enum DaysOfWeek implements Serializable {
    None,
    Monday,
    Tuesday,
    Wednesday,
    Thursday,
    Friday,
    Saturday,
    Sunday,
    MondayWednesday,
    LottoStrikeDays,
    EveryDay;

    /**
     * Shared by parseDay and parseDayOfWeek, so changing it changes how both read draw dates.
     */
    public static final String DRAW_DATE_PATTERN = "yyyy-MM-dd'T'hh:mm:ss";
    public static final String NONE_STR = "None";
    public static final String MONDAY_STR = "Monday";
    public static final String TUESDAY_STR = "Tuesday";
    public static final String WEDNESDAY_STR = "Wednesday";
    public static final String THURSDAY_STR = "Thursday";
    public static final String FRIDAY_STR = "Friday";
    public static final String SATURDAY_STR = "Saturday";
    public static final String SUNDAY_STR = "Sunday";
    /**
     * Combined values must match exactly, including the comma-space separators and the day order.
     */
    public static final String MONDAY_WEDNESDAY_STR = "Monday, Wednesday";
    public static final String LOTTO_STRIKE_DAYS_STR = "Monday, Wednesday, Saturday";
    public static final String EVERY_DAY_STR = "Sunday, Monday, Tuesday, Wednesday, Thursday, Friday, Saturday";

    public static DaysOfWeek checkDaysOfWeek(String day) {

        // Needed because a switch on a null String throws NullPointerException.
        if (day == null) {
            return None;
        }

        // Matching is exact and case-sensitive, so "monday" or "Wednesday, Monday" fall to the
        // default and give None, as does "None" itself.
        switch (day) {
            case MONDAY_STR:
                return Monday;
            case TUESDAY_STR:
                return Tuesday;
            case WEDNESDAY_STR:
                return Wednesday;
            case THURSDAY_STR:
                return Thursday;
            case FRIDAY_STR:
                return Friday;
            case SATURDAY_STR:
                return Saturday;
            case SUNDAY_STR:
                return Sunday;
            case MONDAY_WEDNESDAY_STR:
                return MondayWednesday;
            case LOTTO_STRIKE_DAYS_STR:
                return LottoStrikeDays;
            case EVERY_DAY_STR:
                return EveryDay;
            default:
                return None;
        }

    }

    @Override
    public String toString() {
        if (equals(MondayWednesday))
            return MONDAY_WEDNESDAY_STR;
        if (equals(EveryDay))
            return EVERY_DAY_STR;
        if (equals(LottoStrikeDays))
            return LOTTO_STRIKE_DAYS_STR;
        return name();
    }

    /**
     * Returns the same text as parseDayOfWeek(drawDate).toString().
     */
    public static String parseDay(String drawDate) {
        // Calendar numbers weekdays from SUNDAY to SATURDAY, and any other value from the helper
        // yields "None".
        switch (DateTimeHelper.parseDayOfWeek(drawDate, DRAW_DATE_PATTERN)) {
            case Calendar.SUNDAY:
                return SUNDAY_STR;
            case Calendar.MONDAY:
                return MONDAY_STR;
            case Calendar.TUESDAY:
                return TUESDAY_STR;
            case Calendar.WEDNESDAY:
                return WEDNESDAY_STR;
            case Calendar.THURSDAY:
                return THURSDAY_STR;
            case Calendar.FRIDAY:
                return FRIDAY_STR;
            case Calendar.SATURDAY:
                return SATURDAY_STR;
            default:
                return NONE_STR;
        }
    }

    public static DaysOfWeek parseDayOfWeek(String drawDate) {
        switch (DateTimeHelper.parseDayOfWeek(drawDate, DRAW_DATE_PATTERN)) {
            case Calendar.SUNDAY:
                return Sunday;
            case Calendar.MONDAY:
                return Monday;
            case Calendar.TUESDAY:
                return Tuesday;
            case Calendar.WEDNESDAY:
                return Wednesday;
            case Calendar.THURSDAY:
                return Thursday;
            case Calendar.FRIDAY:
                return Friday;
            case Calendar.SATURDAY:
                return Saturday;
            default:
                return None;
        }
    }

}
