/*
 * Fetches a customer's ticket history one month at a time and keeps the results in memory: ticket
 * summaries in a per-month list cache, and single-ticket details in a map keyed by serial. A
 * summary request goes through the interactor, which reports back through repoCallback; the
 * response is filtered, saved to the cache and then passed to the single IGetTicketSummary
 * listener. A per-month lock set stops a second summary request for the same month while one is in
 * flight. The listener must be registered with setQueryTicketSummaryCallback before any summary
 * query, or the query is dropped.
 */
package com.ixdaren.android.usercase.account.ticket

import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.ITicketHistoryMVP
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketDetailsExtended
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketListMemoryCache
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.interactor.TicketHistoryInteractor
import com.ixdaren.android.utility.I18nHelper
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.utility.LottoStrUtil
import com.ixdaren.android.utility.RequestBuilder
import com.ixdaren.android.view.horizontal_magnetic_picker.HorizontalMagneticPickerItemData
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.IxdarenAPI
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.TicketSummary
import com.ixdaren.api.model.TicketSummaryTicketType
import com.ixdaren.api.model.request.GetTicketHistorySummaryRequest
import com.ixdaren.api.model.response.GetTicketHistoryDetailsResponse
import com.ixdaren.api.model.response.GetTicketHistorySummaryResponse

//this class support callback for 3 scenarios:
//1. querying ticket summary for new month
//2. querying details of that ticket
//3. querying extended ticket summary
class TicketHistoryUserCase(sessionId: String) {

    /**
     * Page size used for the first page and as the default for later pages.
     */
    private val MAX_COUNT: Int = 30
    val sessionId: String = sessionId
    /**
     * Months that have a summary request in flight, keyed by title plus subTitle; only processLock
     * reads or changes it.
     */
    private val monthLock: HashSet<String> = HashSet()
    /**
     * Per-month summary lists together with each month's more-to-come flag, filled by
     * onPostOverwritePendingTicketSummaryList.
     */
    private val ticketSummaryCache = TicketListMemoryCache()
    /**
     * Ticket details keyed by serial; entries stay until removed or until clear runs.
     */
    private val ticketDetailCache = HashMap<Long, TicketDetailsExtended>()

    /**
     * Picks what processLock does with a month key: test membership, insert it or delete it.
     */
    enum class LockOperation {
        CHECK,
        ADD,
        REMOVE
    }

    /**
     * For one request, onSendApiRequest fires before the network call and then exactly one of
     * onReceiveTicketSummary or onFailTicketSummary follows; onWaitForApiResponse is sent instead
     * when that month already has a request running.
     */
    interface IGetTicketSummary {
        fun onSendApiRequest(requestedMonth: HorizontalMagneticPickerItemData, isLoadingFirstPage: Boolean)

        fun onWaitForApiResponse(requestedMonth: HorizontalMagneticPickerItemData)

        fun onFailTicketSummary(
            requestedMonth: HorizontalMagneticPickerItemData,
            theLottThrowable: ResponseUtil.TheLottThrowable?,
            wasForceRefreshed: Boolean
        )

        fun onReceiveTicketSummary(
            requestedMonth: HorizontalMagneticPickerItemData,
            ticketList: List<TicketSummaryExtended>,
            hasMoreToCome: Boolean,
            wasForceRefreshed: Boolean
        )
    }

    /**
     * Either method may be called synchronously from getTicketDetail when the ticket is already
     * cached.
     */
    interface IGetTicketDetail {
        fun onError(theLottThrowable: ResponseUtil.TheLottThrowable)

        fun onSuccess(detailExt: TicketDetailsExtended)
    }

    /**
     * Routes the interactor's results back into this class; it is declared before interactor
     * because property initializers run in order, and interactor needs it already built.
     */
    private val repoCallback = object : ITicketHistoryMVP.IRepository.ForInteractor {
        override fun onReceiveTicketSummary(
            month: HorizontalMagneticPickerItemData,
            response: GetTicketHistorySummaryResponse,
            wasForceRefreshed: Boolean
        ) {
            onReceiveTicketSummaryResponse(response, wasForceRefreshed, month)
        }
        override fun onErrorTicketSummary(
            month: HorizontalMagneticPickerItemData,
            theLottThrowable: ResponseUtil.TheLottThrowable,
            wasForceRefreshed: Boolean
        ) {
            onErrorTicketSummaryResponse(month, theLottThrowable, wasForceRefreshed)
        }
    }
    private val interactor: TicketHistoryInteractor = TicketHistoryInteractor(repoCallback)

    private var queryTicketSummaryCallback: IGetTicketSummary? = null

    private fun onErrorTicketSummaryResponse(
        month: HorizontalMagneticPickerItemData,
        theLottThrowable: ResponseUtil.TheLottThrowable?,
        wasForceRefreshed: Boolean
    ) {
        // The listener is told first, then the month is unlocked, so a retry started from
        // onFailTicketSummary still sees the month as busy.
        queryTicketSummaryCallback?.onFailTicketSummary(month, theLottThrowable, wasForceRefreshed)
        processLock(LockOperation.REMOVE, month)
    }

    private fun onReceiveTicketSummaryResponse(
        response: GetTicketHistorySummaryResponse?,
        wasForceRefreshed: Boolean,
        month: HorizontalMagneticPickerItemData
    ) {
        // A null response gets no listener call, and the month's lock is left as it is.
        if (response != null) {
            val summaryExtList = buildTicketSummaryExtendedListFrom(response.ticketHistories)
            // Counts the entries the filter dropped. For example, 30 returned with 2 exchange
            // tickets gives 28 kept and ignoredCount 2, which is handed to the cache with the
            // list.
            val ignoredCount = response.ticketHistories.size - summaryExtList.size
            onPostOverwritePendingTicketSummaryList(summaryExtList, month, response.moreToCome, wasForceRefreshed, ignoredCount)
        }
    }

    private fun onPostOverwritePendingTicketSummaryList(
        summaryExtList: List<TicketSummaryExtended>,
        month: HorizontalMagneticPickerItemData,
        hasMoreToCome: Boolean,
        wasForceRefreshed: Boolean,
        ignoredCount: Int = 0
    ) {
        // A forced refresh replaces the month's list rather than adding to it.
        if (wasForceRefreshed) {
            ticketSummaryCache.clearCache(month)
        }
        ticketSummaryCache.saveTickets(month, hasMoreToCome, summaryExtList, ignoredCount)
        // Unlocking before the listener call lets the listener ask for the next page straight
        // away.
        processLock(LockOperation.REMOVE, month)
        queryTicketSummaryCallback?.onReceiveTicketSummary(month, summaryExtList, hasMoreToCome, wasForceRefreshed)

    }

    /**
     * Before saving, looks up details for the tickets that LottoStrUtil reports as pending so
     * their display status can be refreshed. If there are none, or the details query fails, the
     * list is saved unchanged.
     */
    private fun overwritePendingTicketSummaryAsync(
        summaryExtList: List<TicketSummaryExtended>,
        month: HorizontalMagneticPickerItemData,
        hasMoreToCome: Boolean,
        wasForceRefreshed: Boolean,
        ignoredCount: Int = 0
    ) {
        val pendingSerialList = LottoStrUtil.buildPendingSerialListFrom(summaryExtList)
        if (pendingSerialList.isNullOrEmpty()) {
            onPostOverwritePendingTicketSummaryList(summaryExtList, month, hasMoreToCome, wasForceRefreshed, ignoredCount)
        } else {
            interactor.queryTicketDetails(
                sessionId,
                pendingSerialList,
                object : ITicketHistoryMVP.IInteractor.QueryTicketDetailsCallback {
                    override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable) {
                        onPostOverwritePendingTicketSummaryList(summaryExtList, month, hasMoreToCome, wasForceRefreshed, ignoredCount)
                    }

                    override fun onSuccess(
                        detailResponseMap: HashMap<Long, GetTicketHistoryDetailsResponse>,
                        serials: List<Long>
                    ) {
                        handleTicketSummaryAndDetails(summaryExtList, detailResponseMap, month, hasMoreToCome, wasForceRefreshed, ignoredCount)
                    }
                })
        }
    }

    /**
     * Overwrites displayStatus on each summary whose serial has a detail response in the map. A
     * null map, a missing serial or a detail that cannot be built leaves that summary as it was.
     * The list is saved in every case.
     */
    private fun handleTicketSummaryAndDetails(
        summaryExtList: List<TicketSummaryExtended>,
        detailMap: HashMap<Long, GetTicketHistoryDetailsResponse>?,
        month: HorizontalMagneticPickerItemData,
        hasMoreToCome: Boolean,
        wasForceRefreshed: Boolean,
        ignoredCount: Int = 0
    ) {
        if (detailMap != null) {
            summaryExtList.forEach { tsExt ->
                if (detailMap.containsKey(tsExt.tickerSerial)) {
                    val details = detailMap[tsExt.tickerSerial]
                    val extDetails = TicketDetailsExtended.buildInstanceFrom(details)
                    if (extDetails != null) {
                        tsExt.displayStatus = extDetails.calcDisplayStatus()
                    }
                }
            }
        }
        onPostOverwritePendingTicketSummaryList(summaryExtList, month, hasMoreToCome, wasForceRefreshed, ignoredCount)
    }

    /**
     * Reads the cached list for the month; a month never fetched gives a null list from the cache,
     * which JavaUtil.isEmptyList then judges.
     */
    fun isTicketHistoryEmptyForMonth(month: HorizontalMagneticPickerItemData): Boolean
        = JavaUtil.isEmptyList(ticketSummaryCache.getTicketList(month))

    /**
     * True once the last saved page for the month reported no more tickets to come.
     */
    fun hasRetrievedAllTicketsForMonth(month: HorizontalMagneticPickerItemData): Boolean = !ticketSummaryCache.getMoreToComeFlag(month)

    /**
     * return all cached tickets for a specific period
     * when cache is null, or force refresh is true, start inquiring new ticket history
     */
    fun getTicketHistoryForMonth(month: HorizontalMagneticPickerItemData, isForceRefreshed: Boolean = false) {
        // When a request is already running, the listener only gets a wait notice and no second
        // request is sent.
        if (processLock(LockOperation.CHECK, month)) { //another operation is ongoing
            queryTicketSummaryCallback?.onWaitForApiResponse(month)
        } else { //start load/fetch ticket list
            val cachedList = ticketSummaryCache.getTicketList(month)
            if (isForceRefreshed || cachedList == null) {  // we have to make a new query
                // The lock is taken before the query. The first page is always sent with the
                // forced flag, so its response clears any earlier list for the month.
                processLock(LockOperation.ADD, month)
                queryTicketHistorySummaryForFirstTime(month, true)
            } else {
                // A cache hit answers synchronously, with no network call.
                queryTicketSummaryCallback?.onReceiveTicketSummary(month, cachedList, ticketSummaryCache.getMoreToComeFlag(month), isForceRefreshed)
            }
        }
    }

    /**
     * fetch the cached ticket summary extended from memory cache and return with NULL value if not found
     */
    fun getTicketSummarySync(selectedMonth: HorizontalMagneticPickerItemData, ticketNumber: String): TicketSummaryExtended? {
        // Returns the first cached summary with the same ticketNumber. The result is null if the
        // month has no cached list or nothing matches.
        return ticketSummaryCache.getTicketList(selectedMonth)?.firstOrNull() { x -> x.ticketSummary.ticketNumber == ticketNumber}
    }

    /**
     * retrieve more tickets even some cache history exists
     */
    fun getMoreTicketHistoryForMonth(month: HorizontalMagneticPickerItemData, maxCount: Int = MAX_COUNT) {
        if (processLock(LockOperation.CHECK, month)) { //another operation is ongoing
            queryTicketSummaryCallback?.onWaitForApiResponse(month)
        } else { //start load/fetch ticket list
            // No request is made, and the listener hears nothing, when the month's flag says there
            // are no more tickets.
            if (ticketSummaryCache.getMoreToComeFlag(month)) {
                processLock(LockOperation.ADD, month)
                // No offset is given, so queryTicketHistorySummary starts after the tickets
                // already known for the month.
                queryTicketHistorySummary(month, maxCount, isForceRefreshed = false)
            }
        }
    }

    private fun queryTicketHistorySummaryForFirstTime(month: HorizontalMagneticPickerItemData, isForceRefreshed: Boolean = false) {
        // Offset 0 marks this as the first page, so onSendApiRequest receives isFirstPage true.
        queryTicketHistorySummary(month, MAX_COUNT, 0, isForceRefreshed)
    }

    private fun queryTicketHistorySummary(month: HorizontalMagneticPickerItemData, maxCount: Int, offset: Int = -1, isForceRefreshed: Boolean) {
        // With no listener registered the month is unlocked and nothing is sent, because nobody
        // would receive the result.
        if (queryTicketSummaryCallback == null) {
            processLock(LockOperation.REMOVE, month)
            return
        }
        val dateFrom = month.getPurchaseDateStart()
        val dateTo = month.getPurchaseDateEnd()
        // A negative offset means "continue from the cache". For example, with 30 tickets already
        // known for the month, the next page starts at offset 30.
        val queryOffset: Int = if (offset >= 0) offset else ticketSummaryCache.getKnownTicketCountFor(month)
        val isFirstPage: Boolean = (offset == 0)
        queryTicketSummaryCallback!!.onSendApiRequest(month, isFirstPage)

        val request = GetTicketHistorySummaryRequest()
        request.customerSession = RequestBuilder.buildCustomerSession(sessionId)
        // Both bounds get a literal "z" appended after the value from the month item.
        request.purchaseDateStart = I18nHelper.formatStr("%sz", dateFrom)
        request.purchaseDateEnd = I18nHelper.formatStr("%sz", dateTo)
        request.maxCount = maxCount
        request.offset = queryOffset
        interactor.queryTicketHistorySummary(month, request, isForceRefreshed)
    }

    /**
     * Drops exchange tickets and any entry TicketSummaryExtended cannot build from; a null input
     * list gives an empty result.
     */
    private fun buildTicketSummaryExtendedListFrom(summaryList: List<TicketSummary>?): List<TicketSummaryExtended> {
        //map to TicketSummaryExtended
        val summaryExtList = ArrayList<TicketSummaryExtended>()
        summaryList?.forEach { ts ->
            if (ts.ticketType != TicketSummaryTicketType.ExchangeTicket) {
                val tsExt = TicketSummaryExtended.buildInstanceFrom(ts)
                if (tsExt != null) {
                    summaryExtList.add(tsExt)
                }
            }
        }
        return summaryExtList
    }

    /**
     * Synchronized so that checks and changes to monthLock from different callback threads do not
     * interleave. ADD and REMOVE return whether the set actually changed.
     */
    @Synchronized
    private fun processLock(op: LockOperation, month: HorizontalMagneticPickerItemData): Boolean {
        val key: String = month.title + month.subTitle

        return when (op) {
            LockOperation.CHECK -> {
                monthLock.contains(key)
            }
            LockOperation.ADD -> {
                monthLock.add(key)
            }
            LockOperation.REMOVE -> {
                monthLock.remove(key)
            }
        }
    }

    /**
     * Replaces any earlier listener, since only one is held; returns this for chaining.
     */
    fun setQueryTicketSummaryCallback(callBack: IGetTicketSummary): TicketHistoryUserCase {
        this.queryTicketSummaryCallback = callBack
        return this
    }

    /**
     * Empties both caches but leaves the month locks and the listener in place, so requests
     * already in flight still report and save their results afterwards.
     */
    fun clear(): TicketHistoryUserCase {
        ticketSummaryCache.clearAll()
        ticketDetailCache.clear()
        return this
    }

    fun getTicketDetail(ticketSerial: Long, callback: IGetTicketDetail) {
        // A key mapped to null falls through to a fresh query.
        if (ticketDetailCache.containsKey(ticketSerial)) { //already in cache
            val details = ticketDetailCache[ticketSerial]
            if (details != null) {
                callback.onSuccess(details)
                return
            }
        }

        queryTicketDetail(ticketSerial, callback)
    }

    private fun queryTicketDetail(ticketSerial: Long, callback: IGetTicketDetail) {
        val loginRepository = IxdarenAPI.getLoginRepository()
        val request = RequestBuilder.buildGetTicketDetailsRequest(sessionId, ticketSerial)
        loginRepository.getTicketHistoryDetails(
            request,
            object : ResponseSubscriber<GetTicketHistoryDetailsResponse> {
                // When the error carries no throwable, the caller's callback is not invoked at
                // all.
                override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable?) {
                    if (theLottThrowable != null) {
                        callback.onError(theLottThrowable)
                    }
                }

                override fun onSuccess(response: GetTicketHistoryDetailsResponse?) {
                    if (response == null) {
                        // A successful call with no body is reported as an error with a default
                        // throwable.
                        callback.onError(ResponseUtil.TheLottThrowable())
                    } else {
                        onReceiveTicketDetailResponse(response, callback)
                    }
                }
            })
    }

    private fun onReceiveTicketDetailResponse(detail: GetTicketHistoryDetailsResponse, callback: IGetTicketDetail) {
        val detailExt = TicketDetailsExtended.buildInstanceFrom(detail)
        if (detailExt != null) {
            // The entry is stored under the serial read from the built detail, not the serial that
            // was requested.
            ticketDetailCache[detailExt.getSerialNumber()] = detailExt
            callback.onSuccess(detailExt)
        } else {
            // Details that TicketDetailsExtended cannot build are reported as an error and are not
            // cached.
            callback.onError(ResponseUtil.TheLottThrowable())
        }
    }

    /**
     * Removing a serial that is not cached does nothing.
     */
    fun removeTicketDetail(ticketSerial: Long) {
        if (ticketDetailCache.containsKey(ticketSerial)) {
            ticketDetailCache.remove(ticketSerial)
        }
    }

    fun removeAllTicketDetail() {
        ticketDetailCache.clear()
    }

    /**
     * Returns the cached detail without any network call, or null when the serial is not cached.
     */
    fun getTicketDetailSync(ticketSerial: Long): TicketDetailsExtended? {
        if (ticketDetailCache.containsKey(ticketSerial)) {
            return ticketDetailCache[ticketSerial]
        }
        return null
    }

}
