/*
 * Parses a date with a pattern and answers age checks on it. When parsing yields null, isInvalid
 * stays true and calendar keeps the current time, so isTooYoung reads true and isTooOld false.
 */
package com.ixdaren.android.utility

import java.util.Calendar

class DateUtilV2
    (pattern: String, dateStr: String) {
    private val calendar: Calendar = Calendar.getInstance()
    var isInvalid = true

    init {
        val date = DateTimeUtil.parseDate(pattern, dateStr)
        if (date != null) {
            calendar.time = date
            isInvalid = false
        }
    }

    val isTooOld: Boolean
        get() = calendar.get(Calendar.YEAR) <= 1900

    // True when the date lies less than 18 years before today.
    val isTooYoung: Boolean
        get() {
            val yearsBeforeToday = Calendar.getInstance()
            yearsBeforeToday.add(Calendar.YEAR, -18)
            return yearsBeforeToday.before(calendar)
        }
}
