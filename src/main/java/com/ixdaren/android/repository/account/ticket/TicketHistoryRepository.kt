/*
 * Loads a user's ticket history one month at a time for a picker. Pages come from an in-memory
 * cache kept per month, and missing or further pages are fetched through TicketHistoryInteractor.
 * Results come back through repoCallback and are saved before the registered IGetTicketSummary
 * listener is told. A set of locked months marks requests in flight, so a second request for the
 * same month only gets onWaitForApiResponse. The listener must be set with
 * setQueryTicketSummaryCallback before querying. Ticket details are fetched separately, straight
 * from the API, and kept in a map keyed by serial.
 */
package com.ixdaren.android.repository.account.ticket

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

class TicketHistoryRepository(val sessionId: String) {

    /**
     * Page size for summary requests; both the first-page query and the default for
     * getMoreTicketHistoryForMonth ask for this many tickets.
     */
    private val MAX_COUNT: Int = 30

    /**
     * Single listener for summary results; while it is null, queryTicketHistorySummary drops
     * requests and releases the month lock.
     */
    private var queryTicketSummaryCallback: IGetTicketSummary? = null

    /**
     * CHECK reports whether the month is locked; ADD and REMOVE return the HashSet add or remove
     * result, which callers ignore.
     */
    enum class LockOperation { CHECK, ADD, REMOVE }

    /**
     * Keys of months with a summary request in flight, read and written only through processLock.
     */
    private val monthLock = HashSet<String>()

    // A month is locked while a summary request for it is in flight
    @Synchronized
    private fun processLock(op: LockOperation, month: HorizontalMagneticPickerItemData): Boolean =
        month.run { title + subTitle }.let {
            // The key is title followed by subTitle, so title "A" with subTitle "B" gives "AB";
            // two months whose joined strings match share one lock.
            with(monthLock) {
                when (op) {
                    LockOperation.CHECK -> contains(it)
                    LockOperation.ADD -> add(it)
                    LockOperation.REMOVE -> remove(it)
                }
            }
        }

    /*************************
     * Functions
     * - - getTicketHistoryForMonth ~ serves cached tickets or sends the first query
     * - - queryTicketHistorySummary ~ sends query requests
     * - - Note: results come back from the interactor through repoCallback
     ************************/
    fun getTicketHistoryForMonth(month: HorizontalMagneticPickerItemData,
                                 forceRefresh: Boolean = false) {
        // A month that is already locked is not queried twice; the listener is only told to keep
        // waiting.
        if (processLock(LockOperation.CHECK, month)) {
            queryTicketSummaryCallback?.onWaitForApiResponse(month)
            return
        }

        val cachedList = ticketSummaryCache.getTicketList(month)
        // A forced refresh or a month never cached starts again from offset 0. In both cases
        // isForceRefresh is passed as true, so the response clears any earlier pages of the month
        // before saving. Otherwise the cached list is returned at once, with forceRefresh false
        // and no lock taken.
        if (forceRefresh || cachedList == null) {
            processLock(LockOperation.ADD, month)
            queryTicketHistorySummaryForFirstTime(month, true)
        } else
            queryTicketSummaryCallback?.onReceiveTicketSummary(
                month,
                cachedList,
                ticketSummaryCache.getMoreToComeFlag(month),
                forceRefresh)
    }

    // Synchronous lookup of a cached ticket summary by ticket number.
    fun getTicketSummarySync(selectedMonth: HorizontalMagneticPickerItemData,
                             ticketNumber: String): TicketSummaryExtended? {
        // Reads only the cache, never the network; returns null when the month has no cached list
        // or no ticket has that number, and the first match if several do.
        val cachedList = ticketSummaryCache.getTicketList(selectedMonth)
        return cachedList?.firstOrNull { it.ticketSummary.ticketNumber == ticketNumber }
    }

    fun getMoreTicketHistoryForMonth(month: HorizontalMagneticPickerItemData,
                                     maxCount: Int = MAX_COUNT) {
        if (processLock(LockOperation.CHECK, month)) {
            queryTicketSummaryCallback?.onWaitForApiResponse(month)
            return
        }
        // When the cache says nothing more is to come, nothing is sent and the listener gets no
        // call.
        if (ticketSummaryCache.getMoreToComeFlag(month)) {
            processLock(LockOperation.ADD, month)
            // Uses the default offset of -1, so the request continues after the tickets already
            // known for the month.
            queryTicketHistorySummary(month, maxCount, isForceRefresh = false)
        }
    }

    /**
     * First page: the explicit offset of 0 also makes onSendApiRequest report a first-page load.
     */
    private fun queryTicketHistorySummaryForFirstTime(
        month: HorizontalMagneticPickerItemData,
        isForceRefresh: Boolean = false
    ) = queryTicketHistorySummary(month, MAX_COUNT, 0, isForceRefresh)

    // A negative offset continues after the tickets already cached for the month
    private fun queryTicketHistorySummary(
        month: HorizontalMagneticPickerItemData, maxCount: Int, offset: Int = -1,
        isForceRefresh: Boolean
    ) {
        // Without a listener no result could be delivered, so the lock taken by the caller is
        // released here before returning.
        queryTicketSummaryCallback ?: run { processLock(LockOperation.REMOVE, month); return }

        val (startDate, endDate) = month.run { getPurchaseDateStart() to getPurchaseDateEnd() }
        // Example: offset -1 with 30 tickets known for the month gives off = 30, so the next page
        // starts at the 31st ticket.
        val off = if (offset >= 0) offset else ticketSummaryCache.getKnownTicketCountFor(month)
        // isLoadingFirstPage is true only for an explicit offset of 0, not for a continuation that
        // resolves to 0.
        queryTicketSummaryCallback?.onSendApiRequest(month, offset == 0)

        val request = GetTicketHistorySummaryRequest().also {
            it.customerSession = (RequestBuilder.buildCustomerSession(sessionId))
            // Both dates go through I18nHelper with a literal z appended.
            it.purchaseDateStart = (I18nHelper.formatStr("%sz", startDate))
            it.purchaseDateEnd = (I18nHelper.formatStr("%sz", endDate))
            it.maxCount = (maxCount)
            it.offset = (off)
        }

        // The reply arrives later through repoCallback, with isForceRefresh echoed back as
        // wasForceRefreshed.
        interactor.queryTicketHistorySummary(month, request, isForceRefresh)
    }

    // from the interactor
    private val repoCallback = object : ITicketHistoryMVP.IRepository.ForInteractor {
        // Forwards the month and refresh flag unchanged to onReceiveTicketSummaryResponse, which
        // takes the arguments in a different order.
        override fun onReceiveTicketSummary(month: HorizontalMagneticPickerItemData,
                                            response: GetTicketHistorySummaryResponse,
                                            wasForceRefreshed: Boolean) {
            onReceiveTicketSummaryResponse(response, wasForceRefreshed, month)
        }

        override fun onErrorTicketSummary(month: HorizontalMagneticPickerItemData,
                                          theLottThrowable: ResponseUtil.TheLottThrowable,
                                          wasForceRefreshed: Boolean) {
            onErrorTicketSummaryResponse(month, theLottThrowable, wasForceRefreshed)
        }
    }

    private fun onErrorTicketSummaryResponse(
        month: HorizontalMagneticPickerItemData,
        theLottThrowable: ResponseUtil.TheLottThrowable?,
        wasForceRefreshed: Boolean
    ) {
        // The listener is told before the lock is removed, so a retry for the same month made
        // inside onFailTicketSummary only gets onWaitForApiResponse.
        queryTicketSummaryCallback?.onFailTicketSummary(
            month,
            theLottThrowable,
            wasForceRefreshed
        )
        processLock(LockOperation.REMOVE, month)
    }

    private fun onReceiveTicketSummaryResponse(
        response: GetTicketHistorySummaryResponse?,
        wasForceRefreshed: Boolean,
        month: HorizontalMagneticPickerItemData
    ) {
        response ?: return
        // build new ticket ext list here, this will help to filter off nuisance tickets
        val newTicketExtList = buildTicketSummaryExtendedListFrom(response.ticketHistories)
        // ignoredCount is the number of returned tickets dropped by the filter: 30 returned with 2
        // dropped gives 28 saved and an ignoredCount of 2, which the cache receives with the kept
        // list.
        onPostOverwritePendingTicketSummaryList(
            newTicketExtList, month, response.moreToCome,
            wasForceRefreshed, response.ticketHistories.size - newTicketExtList.size
        )
    }

    private fun onPostOverwritePendingTicketSummaryList(
        summaryExtList: List<TicketSummaryExtended>,
        month: HorizontalMagneticPickerItemData,
        hasMoreToCome: Boolean,
        wasForceRefreshed: Boolean,
        ignoredCount: Int
    ) {
        with(ticketSummaryCache) {
            // A forced refresh replaces the month's pages instead of adding to them.
            if (wasForceRefreshed) clearCache(month) // remove cached
            saveTickets(
                month,
                hasMoreToCome,
                summaryExtList,
                ignoredCount
            )
            // The lock is released before the listener runs, so the listener can ask for the next
            // page straight away.
            processLock(LockOperation.REMOVE, month)
        }
        // The listener receives only this page's tickets, not the whole cached month.
        queryTicketSummaryCallback?.onReceiveTicketSummary(
            month,
            summaryExtList,
            hasMoreToCome,
            wasForceRefreshed
        )
    }

    private fun overwritePendingTicketSummaryAsync(summaryExtList: List<TicketSummaryExtended>,
                                                   month: HorizontalMagneticPickerItemData,
                                                   hasMoreToCome: Boolean,
                                                   wasForceRefreshed: Boolean,
                                                   ignoredCount: Int
    ) {
        val pendingList = LottoStrUtil.buildPendingSerialListFrom(summaryExtList)
        if (pendingList.isNullOrEmpty())
            onPostOverwritePendingTicketSummaryList(
                summaryExtList, month, hasMoreToCome,
                wasForceRefreshed, ignoredCount
            )
        else {
            val queryDetailCallback = object : ITicketHistoryMVP.IInteractor.QueryTicketDetailsCallback {
                override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable) =
                    onPostOverwritePendingTicketSummaryList(
                        summaryExtList, month, hasMoreToCome,
                        wasForceRefreshed, ignoredCount
                    )

                override fun onSuccess(
                    detailResponseMap: HashMap<Long, GetTicketHistoryDetailsResponse>,
                    serials: List<Long>
                ) {
                    handleTicketSummaryAndDetails(
                        summaryExtList, detailResponseMap, month,
                        hasMoreToCome, wasForceRefreshed, ignoredCount
                    )
                }
            }
            interactor.queryTicketDetails(sessionId, pendingList, queryDetailCallback)
        }
    }

    private fun handleTicketSummaryAndDetails(summaryExtList: List<TicketSummaryExtended>,
                                              detailMap: HashMap<Long,
                                                  GetTicketHistoryDetailsResponse>?,
                                              month: HorizontalMagneticPickerItemData,
                                              hasMoreToCome: Boolean,
                                              wasForceRefreshed: Boolean,
                                              ignoredCount: Int
    ) {
        detailMap?.let {
            summaryExtList.forEach { ext ->
                if (detailMap.containsKey(ext.tickerSerial)) {
                    TicketDetailsExtended.buildInstanceFrom(detailMap[ext.tickerSerial])?.let {
                            extended ->
                        ext.displayStatus = extended.calcDisplayStatus()
                    }
                }
            }
        }

        onPostOverwritePendingTicketSummaryList(
            summaryExtList, month, hasMoreToCome,
            wasForceRefreshed, ignoredCount
        )
    }

    /**
     * A null list yields an empty list; a ticket is left out when it is an exchange ticket or when
     * TicketSummaryExtended.buildInstanceFrom returns null.
     */
    private fun buildTicketSummaryExtendedListFrom(
        summaryList: List<TicketSummary>?
    ): List<TicketSummaryExtended> = mutableListOf<TicketSummaryExtended>().apply {
        summaryList?.forEach {
            if (it.ticketType != TicketSummaryTicketType.ExchangeTicket) // filter unusable ticket type
                TicketSummaryExtended.buildInstanceFrom(it)?.let(this::add)
        }
    }

    /**
     * Checks only the cache through JavaUtil.isEmptyList and sends no request.
     */
    fun isTicketHistoryEmptyForMonth(month: HorizontalMagneticPickerItemData) =
        JavaUtil.isEmptyList(ticketSummaryCache.getTicketList(month))

    /**
     * The inverse of the more-to-come flag that the cache saved from the month's last page
     * response.
     */
    fun hasRetrievedAllTicketsForMonth(
        month: HorizontalMagneticPickerItemData
    ): Boolean = !ticketSummaryCache.getMoreToComeFlag(month)

    /****************
     * Ticket summary cache, kept per month
     ****************/
    private val ticketSummaryCache = TicketListMemoryCache()

    /****************
     * Ticket list callback
     ****************/
    interface IGetTicketSummary {
        // Delivers one page; hasMoreToCome comes from the response, or from the cache flag when
        // the page was served from the cache.
        fun onReceiveTicketSummary(
            requestedMonth: HorizontalMagneticPickerItemData,
            ticketList: List<TicketSummaryExtended>, hasMoreToCome: Boolean,
            wasForceRefreshed: Boolean
        )

        // Called after a failed request, with the throwable the interactor reported.
        fun onFailTicketSummary(
            requestedMonth: HorizontalMagneticPickerItemData,
            theLottThrowable: ResponseUtil.TheLottThrowable?,
            wasForceRefreshed: Boolean
        )

        fun onSendApiRequest(
            requestedMonth: HorizontalMagneticPickerItemData,
            isLoadingFirstPage: Boolean
        )

        // Sent instead of a request when the month is already locked.
        fun onWaitForApiResponse(requestedMonth: HorizontalMagneticPickerItemData)
    }

    /**
     * Declared after repoCallback because property initializers run in order; declared earlier,
     * the interactor would receive repoCallback before it is assigned.
     */
    private val interactor = TicketHistoryInteractor(repoCallback)

    /**
     * Returns this repository for chaining; it must be called before any summary query, or the
     * query is dropped.
     */
    fun setQueryTicketSummaryCallback(
        callBack: IGetTicketSummary
    ): TicketHistoryRepository = apply {
        queryTicketSummaryCallback = callBack
    }

    /**
     * Empties both caches but leaves the month locks and the listener in place, so a request
     * already in flight still unlocks its month and reports when it returns.
     */
    fun clear(): TicketHistoryRepository = apply {
        ticketSummaryCache.clearAll()
        ticketDetailCache.clear()
    }

    /****************
     * Get ticket details
     ****************/
    private val ticketDetailCache: MutableMap<Long, TicketDetailsExtended?> = HashMap()

    /**
     * Result callback for getTicketDetail; onError may receive a new TheLottThrowable when the
     * reply is empty or cannot be built into details.
     */
    interface IGetTicketDetail {
        fun onSuccess(detailExt: TicketDetailsExtended)
        fun onError(theLottThrowable: ResponseUtil.TheLottThrowable?)
    }

    fun getTicketDetail(ticketSerial: Long, callback: IGetTicketDetail) {

        // A cached entry is served without a request; a missing key, or a key mapped to null,
        // falls through to a network query.
        if (ticketDetailCache.containsKey(ticketSerial)) {
            ticketDetailCache[ticketSerial]?.let { callback.onSuccess(it); return }
        }
        queryTicketDetail(ticketSerial, callback)
    }

    private fun queryTicketDetail(serial: Long, callback: IGetTicketDetail) {
        // Goes straight to the API's login repository instead of through the interactor used for
        // summaries.
        IxdarenAPI.getLoginRepository().let { repo ->
            RequestBuilder.buildGetTicketDetailsRequest(sessionId, serial)
                .run {
                    repo.getTicketHistoryDetails(this,
                        object : ResponseSubscriber<GetTicketHistoryDetailsResponse> {
                            override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable?) {
                                theLottThrowable?.let { callback.onError(it) }
                            }

                            override fun onSuccess(response: GetTicketHistoryDetailsResponse?) {
                                // An empty reply is reported as an error with a new
                                // TheLottThrowable.
                                if (response == null)
                                    callback.onError(ResponseUtil.TheLottThrowable())
                                else onReceiveTicketDetailResponse(response, callback)
                            }
                        })
                }
        }
    }

    private fun onReceiveTicketDetailResponse(
        response: GetTicketHistoryDetailsResponse,
        callback: IGetTicketDetail
    ) {
        val ext = TicketDetailsExtended.buildInstanceFrom(response)
        if (ext != null) {
            // Cached under the serial read from the response, not the serial the caller asked for;
            // a detail that cannot be built is reported as an error and is not cached.
            ticketDetailCache[ext.getSerialNumber()] = ext
            callback.onSuccess(ext)
        } else {
            callback.onError(ResponseUtil.TheLottThrowable())
        }
    }

    /**
     * Drops one cached detail, so the next getTicketDetail for that serial queries again.
     */
    fun removeTicketDetail(ticketSerial: Long) {
        if (ticketDetailCache.containsKey(ticketSerial)) {
            ticketDetailCache.remove(ticketSerial)
        }
    }

    /**
     * Clears only the detail cache; summary pages stay cached.
     */
    fun removeAllTicketDetail() {
        ticketDetailCache.clear()
    }

    /**
     * Lookup in the cache only: null means the detail was never fetched or was stored as null, and
     * no request is ever sent.
     */
    fun getTicketDetailSync(ticketSerial: Long): TicketDetailsExtended? {
        if (ticketDetailCache.containsKey(ticketSerial)) {
            return ticketDetailCache[ticketSerial]
        }
        return null
    }
}
