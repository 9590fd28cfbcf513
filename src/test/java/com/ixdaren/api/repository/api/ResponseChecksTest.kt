/*
 * Checks reply handling against a local HTTP server whose status and body each test sets. The
 * account endpoint points at that server before each test and is cleared after.
 * checkResultsCorrectness is called directly on hand-built batches. AddressApiRepository is driven
 * through its callback search, awaited with a latch, and its blocking search, with a good reply, a
 * failed reply and an error status.
 */
package com.ixdaren.api.repository.api

import com.ixdaren.api.ApiHelper
import com.ixdaren.api.ResponseUtil.TheLottThrowable
import com.ixdaren.api.config.IxdarenConfig
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.response.AddressSearchResponse
import com.ixdaren.api.model.response.BatchRandomSetResponse
import com.ixdaren.api.model.response.GetRandomSetResponse
import com.ixdaren.api.retrofit.RetrofitInitializer
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** How replies are accepted: the random-set batch check and the repositories' success and error paths. */
class ResponseChecksTest {

    /**
     * JUnit builds a new instance for each test, so status and body restart at 200 and empty. The
     * handler reads them again on every request.
     */
    private lateinit var server: HttpServer
    private var status = 200
    private var body = ""

    @Before
    fun startServer() {
        // Port 0 lets the system choose a free loopback port, and the endpoint below reads back
        // the port chosen.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Every path gets the current status and body, with the body's byte length sent as the
        // content length.
        server.createContext("/") { exchange ->
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        IxdarenConfig.apiAccountEndpoint = "http://localhost:${server.address.port}/transactions/"
        RetrofitInitializer.invalidApiBuilder()
    }

    @After
    fun stopServer() {
        server.stop(0)
        IxdarenConfig.apiAccountEndpoint = ""
        RetrofitInitializer.invalidApiBuilder()
    }

    @Test
    fun batchRandomSetsNeedNumbersInEveryEntry() {
        // A batch keeps its entries in a map under the keys r0, r1 and so on.
        fun entry(success: Boolean, numbers: IntArray?) = GetRandomSetResponse().apply { this.success = success; this.numbers = numbers }
        fun batch(vararg entries: GetRandomSetResponse) = BatchRandomSetResponse().apply {
            success = true
            results = HashMap(entries.withIndex().associate { "r${it.index}" to it.value })
        }
        // Two successful entries with numbers pass. An entry that failed without numbers, a
        // successful batch with no results, or no reply at all each fail the check.
        assertTrue(ApiHelper.checkResultsCorrectness(batch(entry(true, intArrayOf(1, 2)), entry(true, intArrayOf(3)))))
        assertFalse(ApiHelper.checkResultsCorrectness(batch(entry(true, intArrayOf(1)), entry(false, null))))
        assertFalse(ApiHelper.checkResultsCorrectness(BatchRandomSetResponse().apply { success = true }))
        assertFalse(ApiHelper.checkResultsCorrectness(null))
        // a failed reply goes on so its own ErrorInfo is shown
        assertTrue(ApiHelper.checkResultsCorrectness(BatchRandomSetResponse()))
    }

    /**
     * Runs the callback search and blocks for up to 10 seconds until either callback fires,
     * returning the reply or the error. If neither arrives, the assert fails the test.
     */
    private fun searchAsync(): Pair<AddressSearchResponse?, TheLottThrowable?> {
        var result: Pair<AddressSearchResponse?, TheLottThrowable?> = null to null
        val done = CountDownLatch(1)
        AddressApiRepository().searchPartialAddress(object : ResponseSubscriber<AddressSearchResponse> {
            override fun onSuccess(response: AddressSearchResponse) { result = response to null; done.countDown() }
            override fun onError(error: TheLottThrowable) { result = null to error; done.countDown() }
        }, "King St")
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return result
    }

    @Test
    fun successfulReplyReachesOnSuccess() {
        body = """{"Success":true,"MatchingAddresses":[{}]}"""
        // A reply listing one empty address reaches onSuccess and the blocking call alike, each
        // with one match.
        assertEquals(1, searchAsync().first!!.matchingAddresses.size)
        assertEquals(1, AddressApiRepository().searchPartialAddressSync("King St").matchingAddresses.size)
    }

    @Test
    fun failedReplyAndErrorStatusReachOnErrorWithTheServerMessage() {
        body = """{"Success":false,"ErrorInfo":{"ErrorNo":42,"DisplayMessage":"No match"}}"""
        // A reply with Success false becomes an error whose display text is the server message
        // followed by its number, as "(# 42)". A 400 status with the same body gives the same
        // text, and the blocking call returns null.
        assertEquals("No match (# 42)", searchAsync().second!!.toDisplayableString())
        status = 400
        assertEquals("No match (# 42)", searchAsync().second!!.toDisplayableString())
        assertNull(AddressApiRepository().searchPartialAddressSync("King St"))
    }
}
