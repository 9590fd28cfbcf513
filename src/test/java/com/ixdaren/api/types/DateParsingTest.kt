/*
 * Checks how API date-time text without a zone becomes a date value and back. DateTimeBuilder tags
 * it UTC, and the default Gson of RetrofitInitializer round-trips it on a TicketSummary field.
 * DateTimeSerializer reads it in a zone the caller sets, and HostSystemDateTimeSerializer reads it
 * at a fixed offset. Each test builds its own parser, so no test depends on another.
 */
package com.ixdaren.api.types

import com.google.gson.GsonBuilder
import com.google.gson.JsonPrimitive
import com.ixdaren.api.json.history.FundsHistoryJSON
import com.ixdaren.api.json.racing.HostSystemDateTimeSerializer
import com.ixdaren.api.json.sports.DateTimeSerializer
import com.ixdaren.api.model.TicketSummary
import com.ixdaren.api.retrofit.RetrofitInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

/** Dates as the APIs send them: "yyyy-MM-dd'T'HH:mm:ss" text. */
class DateParsingTest {

    @Test
    fun apiTimestampKeepsItsTextAndIsTaggedUtc() {
        // The text carries no zone, so the builder only tags it UTC and formatting it back must
        // give the same digits.
        val dateTime = DateTimeBuilder().buildFromUtcTimeStamp("2015-07-06T14:30:14")
        assertEquals("2015-07-06T14:30:14", dateTime.toApiFormatString())
        assertEquals("UTC", dateTime.timeZone.id)
        // Text in any other layout, here day/month/year with slashes, gives null instead of
        // throwing.
        assertNull(DateTimeBuilder().buildFromUtcTimeStamp("06/07/2015"))
    }

    @Test
    fun accountGsonReadsAndWritesDateTimeFields() {
        val gson = RetrofitInitializer.obtainDefaultGson()
        // A leap-day time one second before midnight shows that no day or month rolls over on the
        // way in.
        val summary = gson.fromJson("""{"TxnTime":"2020-02-29T23:59:59"}""", TicketSummary::class.java)
        assertEquals("2020-02-29T23:59:59", summary.txnTime.toApiFormatString())
        // Serialising writes the same TxnTime key in the same format, so the value survives a full
        // round trip.
        assertTrue(gson.toJson(summary).contains(""""TxnTime":"2020-02-29T23:59:59""""))
    }

    @Test
    fun legacyDatesAreReadInTheGivenZone() {
        // as BaseRequestTask registers it for the legacy replies
        val gson = GsonBuilder().registerTypeAdapter(Date::class.java, DateTimeSerializer().apply { theTimeZone = "GMT" }).create()
        // With the zone set to GMT, midnight starting the epoch's second day is one day after it:
        // 24 × 60 × 60 × 1000 = 86,400,000 ms.
        val history = gson.fromJson("""{"AccountHistoryDetails":[{"TransactionTime":"1970-01-02T00:00:00"}]}""", FundsHistoryJSON::class.java)
        assertEquals(86_400_000L, history.AccountHistoryDetails[0].TransactionTime.time)
    }

    @Test
    fun hostSystemDatesAreBrisbaneTime() {
        // 10:00 reading as epoch 0 means the text is taken at UTC+10, as the test name says: 10:00
        // minus 10 hours gives 0 ms.
        val date = HostSystemDateTimeSerializer().deserialize(JsonPrimitive("1970-01-01T10:00:00"), null, null)
        assertEquals(0L, date.myDateGMT.time)
    }
}
