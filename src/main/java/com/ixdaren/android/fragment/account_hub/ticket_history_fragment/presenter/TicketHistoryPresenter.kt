/*
 * Drives a month-by-month ticket history screen. It builds twelve month entries for a picker,
 * keeps the selected month and the status and product filters, asks the ticket repository for
 * pages, and turns the repository's callbacks into view updates. onCreate must run before
 * onResume, because the first resume reads monthList. requestTicketSummaryFromRepoFor is the only
 * place that sets selectedMonthIndex, and it starts each fetch. Results for any month other than
 * the selected one are dropped. Filters are applied on the client side. While the filter dialog is
 * open, plain SETFORLIFE is taken out of selectedProducts and put back afterwards whenever
 * SETFORLIFE744 stays selected.
 */
package com.ixdaren.android.fragment.account_hub.ticket_history_fragment.presenter

import com.ixdaren.android.application.SharedPreferenceWrapper
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.ITicketHistoryMVP
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider.ProductType
import com.ixdaren.android.usercase.account.AccountUserCase
import com.ixdaren.android.usercase.account.ticket.TicketHistoryUserCase
import com.ixdaren.android.utility.DateTimeUtil
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.android.view.horizontal_magnetic_picker.HorizontalMagneticPickerItemData
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.Product
import java.util.Calendar
import java.util.TimeZone

class TicketHistoryPresenter(
    val view: ITicketHistoryMVP.IView,
    sharedPreference: SharedPreferenceWrapper,
    accountRepository: AccountUserCase,
) : ITicketHistoryMVP.IPresenter.ForView, TicketHistoryUserCase.IGetTicketSummary {
    /**
     * Ordered oldest first, so lastIndex is the current month; it stays empty until onCreate runs.
     */
    private var monthList: List<HorizontalMagneticPickerItemData> = mutableListOf()
    /**
     * Reading this before onScreenLoadingForFirstTime or requestTicketSummaryFromRepoFor has set
     * it (for example from getTicketSummary) throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedMonth: HorizontalMagneticPickerItemData
    /**
     * The value -1 marks that no month has been chosen yet, and onResume treats it as the
     * first-load signal.
     */
    private var selectedMonthIndex: Int = -1
    /**
     * Holds enum names that are matched against displayStatus.name in filterByStatus.
     */
    private var selectedStatus: List<String> = listOf()
    private var selectedProducts = mutableListOf<String>()
    private var allProducts = listOf<String>()
    private var hasTicketsToDisplay = false
    /**
     * Set on a plain resume, so that the next month request skips its scroll-to-top exactly once.
     */
    private var shouldRetainTicketListIndex = false
    /**
     * Set by onTicketCancelled and consumed by the next onResume, which then force-refreshes.
     */
    private var needToRefresh = false
    private var isFilterActive = false
    /**
     * The repository is cleared and then given this presenter as its callback, so responses arrive
     * in the on* overrides below.
     */
    private var repo: TicketHistoryUserCase = accountRepository.getTickets().clear()
        .setQueryTicketSummaryCallback(this)

    /**
     * Synchronous lookup that is scoped to the currently selected month.
     */
    override fun getTicketSummary(ticketNumber: String): TicketSummaryExtended? {
        return repo.getTicketSummarySync(
            selectedMonth,
            ticketNumber
        )
    }

    init {
        // A missing config or product cache falls back to an empty list, so getAllProducts still
        // runs.
        val supportedProducts = Syretra.configManager.config?.lottoSupportedProducts
            ?: mutableListOf<String>()
        val cachedProducts = Syretra.products ?: mutableListOf()
        allProducts = getAllProducts(
            supportedProducts = supportedProducts,
            cachedProducts = cachedProducts
        )
    }

    /**
     * Returns the supported ids followed by the valid cached ids that are neither Set For Life nor
     * Keno, with duplicates removed and insertion order kept. For example, supported [A, B] with
     * cached B, C and a Keno id gives [A, B, C].
     */
    fun getAllProducts(
        supportedProducts: List<String>,
        cachedProducts: List<Product>
    ): List<String> {
        val productList: MutableSet<String> = mutableSetOf()

        // isValidId runs before valueOfWithFailSafe, so the later type checks only see ids that
        // passed validation.
        cachedProducts
            .map { it.id }
            .filter { LottoProductProvider.ProductType.isValidId(it) }
            .filterNot { LottoProductProvider.ProductType.valueOfWithFailSafe(it).isSetForLife() }
            .filterNot { LottoProductProvider.ProductType.valueOfWithFailSafe(it).isKeno() }

            .forEach {
                productList.add(it)
            }

        return supportedProducts
            .toMutableSet().apply { addAll(productList) }
            .toList()
    }

    override fun onCreate() {
        // Start of the current month at midnight. getPastTwelveMonths moves this calendar back
        // twelve months while it runs.
        val today = DateTimeUtil.resetToFirstDayOfMonthAndZeroTime(Calendar.getInstance())

        val tz = TimeZone.getDefault()
        monthList = getPastTwelveMonths(today, tz)
        view.setMonthList(monthList)
    }

    override fun onResume() {
        // The first load takes priority over a pending refresh; otherwise the selection is simply
        // restored.
        when {
            isScreenNeverLoaded() -> onScreenLoadingForFirstTime()
            needToRefresh -> onScreenRefresh()
            else -> onScreenResume()
        }
    }

    private fun onScreenRefresh() {
        needToRefresh = false
        shouldRetainTicketListIndex = false
        view.scrollToTopOfTheList()
        // The same month is reselected instantly and then reloaded from page one, ignoring cached
        // data.
        view.selectMonthInstantly(selectedMonthIndex)
        repo.getTicketHistoryForMonth(selectedMonth, isForceRefreshed = true)
    }

    private fun isScreenNeverLoaded() = selectedMonthIndex == -1

    private fun onScreenLoadingForFirstTime() {
        // selectedMonth is assigned before the view selection; last() throws if onCreate has not
        // filled monthList.
        selectedMonth = monthList.last()
        view.selectMonthSmoothly(monthList.lastIndex)
    }

    private fun onScreenResume() {
        shouldRetainTicketListIndex = true
        view.selectMonthInstantly(selectedMonthIndex)
    }

    /**
     * Each entry spans from the first moment of its month up to the start of the next month. With
     * cal on 1 March, the first entry is March (1 Mar to 1 Apr), the next is February (1 Feb to 1
     * Mar), and so on. After twelve steps the list is reversed so the oldest month comes first.
     */
    fun getPastTwelveMonths(cal: Calendar, timeZone: TimeZone): List<HorizontalMagneticPickerItemData> {
        val montLst = mutableListOf<HorizontalMagneticPickerItemData>()
        val today = cal.clone() as Calendar
        // This calendar runs one month ahead of cal and supplies each entry's end bound.
        today.add(Calendar.MONTH, 1)

        for (i in 0..11) {

            val monthAndYearString = DateTimeUtil.getLocalDateMonthAndYearString(cal.time)
            // The formatted string must hold month and year separated by a space; without a space,
            // split[1] throws IndexOutOfBoundsException.
            val split = monthAndYearString.split(" ")
            val month = split[0]
            val year = split[1]

            val targetMap = HashMap<String, String>()

            // Both bounds are local date strings converted to the API's UTC format using the given
            // time zone.
            val purchaseStart = DateTimeUtil.getApiFormatDateInUtcFromGivenTimeZone(
                DateTimeUtil.getLocalDateFullString(cal.time),
                timeZone
            )
            val purchaseEnd = DateTimeUtil.getApiFormatDateInUtcFromGivenTimeZone(
                DateTimeUtil.getLocalDateFullString(today.time),
                timeZone
            )

            targetMap[HorizontalMagneticPickerItemData.PURCHASE_DATE_START] = purchaseStart
            targetMap[HorizontalMagneticPickerItemData.PURCHASE_DATE_END] = purchaseEnd

            montLst.add(
                HorizontalMagneticPickerItemData(
                    title = month, subTitle = year, isFirstOptionOn = false, isSecondOptionOn = false,
                    extra = targetMap
                )
            )
            cal.add(Calendar.MONTH, -1)
            today.add(Calendar.MONTH, -1)
        }
        return montLst.reversed()
    }

    private fun clearTickets() {
        view.clearList()
        hasTicketsToDisplay = false
    }

    fun showTickets(
        isLastMonthSelected: Boolean,
        rawTicketList: List<TicketSummaryExtended>?,
        isMoreToCome: Boolean,
        isCacheEmpty: Boolean,
    ) {
        // Status filtering runs first, then product filtering. A null list becomes an empty one
        // only while a filter is active.
        val ticketList = if (isFilterActive) {
            filterByProduct(filterByStatus(rawTicketList))
        } else {
            rawTicketList
        }

        // Once set, the flag stays true across later pages until clearTickets runs, so an empty
        // later page still keeps the list screen.
        if (JavaUtil.isValidList(ticketList)) hasTicketsToDisplay = true
        // Example: no more pages, nothing shown yet and an empty cache leads to the empty screen
        // with the play button only when the current month is selected.
        when {
            isMoreToCome -> showTicketListScreen(ticketList, isMoreToCome)
            hasTicketsToDisplay -> showTicketListScreen(ticketList, isMoreToCome)
            isCacheEmpty -> if (isLastMonthSelected) showEmptyScreenWithButton() else showEmptyScreenWithNoButton()
            else -> showEmptyScreenWithNoButton()
        }
    }


    private fun showTicketListScreen(
        filteredList: List<TicketSummaryExtended>?,
        isMoreToCome: Boolean,
    ) {
        view.showTicketListScreen()
        view.displayTickets(filteredList, isMoreToCome)
    }


    private fun showEmptyScreenWithNoButton() {
        view.showEmptyScreen(
            "There are no tickets matching your current month and filter setting(s)",
            null,
            null
        )
    }

    private fun showEmptyScreenWithButton() {
        view.showEmptyScreen(
            "It looks like you haven't bought any tickets this month! Why not grab one now?",
            "PLAY A GAME"
        ) { navigateToHomeScreen() }
    }

    fun navigateToHomeScreen() {
        view.goToHomeScreen()
    }

    /**
     * A null input gives an empty list; an empty status selection lets every ticket through.
     */
    private fun filterByStatus(tickets: List<TicketSummaryExtended>?): List<TicketSummaryExtended>? {
        val mutableList = mutableListOf<TicketSummaryExtended>()
        if (tickets == null) return mutableList
        if (selectedStatus.isEmpty()) return tickets

        tickets.forEach {
            if (it.displayStatus.name in selectedStatus) {
                mutableList.add(it)
            }
        }
        return mutableList
    }

    /**
     * Matches productId.name against the selected ids, with the same null and empty rules as
     * filterByStatus.
     */
    private fun filterByProduct(tickets: List<TicketSummaryExtended>?): List<TicketSummaryExtended>? {
        val mutableList = mutableListOf<TicketSummaryExtended>()
        if (tickets == null) return mutableList

        if (selectedProducts.isEmpty()) return tickets

        tickets.forEach {
            if (it.ticketSummary.productId.name in selectedProducts) {
                mutableList.add(it)
            }
        }
        return mutableList
    }

    /**
     * When either status array is null, the result depends only on whether both are null, and
     * products are not compared. Otherwise both pairs must match element by element in the same
     * order.
     */
    private fun isFilterUnchanged(
        currentStatusFilters: Array<String>?,
        newStatusFilters: Array<String>?,
        currentProductFilters: Array<String>?,
        newProductFilters: Array<String>?
    ): Boolean {
        return when {
            currentStatusFilters == null || newStatusFilters == null -> currentStatusFilters == newStatusFilters
            currentProductFilters == null || newProductFilters == null -> currentProductFilters == newProductFilters
            else -> {
                currentStatusFilters.contentEquals(newStatusFilters) &&
                        currentProductFilters.contentEquals(newProductFilters)
            }
        }
    }

    private fun handleError(
        theLottThrowable: ResponseUtil.TheLottThrowable?,
        wasForceRefreshed: Boolean
    ) {
        view.hideLoading()
        // The retry action remembers whether the failed call was a forced refresh.
        view.handleErrorWithAction(theLottThrowable,
            "Retry",
            object : LottoHelper.ISnackBarActionListener {
                override fun onActionClick() {
                    onRetryClick(wasForceRefreshed)
                }
            })
    }

    /**
     * A failed forced refresh reloads page one; any other failure asks for the next page again.
     */
    private fun onRetryClick(wasForceRefreshed: Boolean) {
        if (wasForceRefreshed)
            repo.getTicketHistoryForMonth(selectedMonth, wasForceRefreshed)
        else
            repo.getMoreTicketHistoryForMonth(selectedMonth)
    }

    override fun requestTicketSummaryFromRepoFor(
        position: Int,
        selectedItem: HorizontalMagneticPickerItemData
    ) {
        selectedMonthIndex = position
        selectedMonth = selectedItem

        clearTickets()
        // The retain flag is consumed here, so only one request after a resume keeps the scroll
        // position.
        if (shouldRetainTicketListIndex) shouldRetainTicketListIndex = false
        else view.scrollToTopOfTheList()

        repo.getTicketHistoryForMonth(selectedMonth)
    }

    override fun onClickFilterButton() {
        view.disableFilterButton()

        //while Set For Life 744 is selected, the plain Set For Life id is left out of the dialog
        if (selectedProducts.contains(ProductType.SETFORLIFE744.productId)) {
            selectedProducts.remove(ProductType.SETFORLIFE.productId)
        }

        val statusFilters = selectedStatus.toTypedArray()
        // Only ids that exist in allProducts are pre-checked in the dialog.
        val productFilters = selectedProducts.filter { allProducts.contains(it) }.toTypedArray()
        val productIds = allProducts.toTypedArray()
        view.showFilterDialog(statusFilters, productFilters, productIds)
    }

    override fun onReachBottom() {
        repo.getMoreTicketHistoryForMonth(selectedMonth)
    }

    override fun onReturnFromFilterSelection(
        filtersStatus: Array<String>?,
        filtersProduct: Array<String>?
    ) {
        view.enableFilterButton()

        //early out if selected filters remains the same
        val statusFilters = selectedStatus.toTypedArray()
        val productFilters = selectedProducts.toTypedArray()
        // The comparison uses the list as trimmed by onClickFilterButton, so an untouched dialog
        // compares equal. The removed SETFORLIFE id is then restored before returning.
        if (isFilterUnchanged(statusFilters, filtersStatus, productFilters, filtersProduct)) {
            if (selectedProducts.contains(ProductType.SETFORLIFE744.productId)) {
                selectedProducts.add(ProductType.SETFORLIFE.productId)
            }
            return
        }

        // A null array leaves that filter as it was.
        filtersStatus?.let { selectedStatus = it.toList() }

        filtersProduct?.let { product ->
            val productSelected = mutableListOf<String>()

            productSelected.addAll(product)
            // The dialog returns only SETFORLIFE744, so the plain SETFORLIFE id is added to keep
            // both product ids filtered together.
            if (product.contains(ProductType.SETFORLIFE744.productId)) {
                //add set for life product also
                val productId = ProductType.SETFORLIFE.productId
                productSelected.add(productId)
            }

            selectedProducts = productSelected
        }

        // The filter counts as active if either list is non-empty. The list is cleared and page
        // one is fetched again so the new filter applies to fresh results.
        isFilterActive = selectedStatus.isNotEmpty() || selectedProducts.isNotEmpty()
        view.setFilterIndicator(isFilterActive)
        view.scrollToTopOfTheList()
        clearTickets()

        repo.getTicketHistoryForMonth(selectedMonth)
    }

    override fun isFilter(): Boolean {
        return isFilterActive
    }

    override fun onRefreshRequest() {
        // This path does not clear the list first; onReceiveTicketSummary clears it when the
        // forced result arrives.
        repo.getTicketHistoryForMonth(selectedMonth, isForceRefreshed = true)
    }

    override fun onCancelFilterSelection() {
        // Undoes the removal made in onClickFilterButton, because a cancelled dialog returns no
        // selection.
        if (selectedProducts.contains(ProductType.SETFORLIFE744.productId)) {
            //restore the set for life product to the product list
            val productId = ProductType.SETFORLIFE.productId
            selectedProducts.add(productId)
        }
        view.enableFilterButton()
    }

    override fun onPause() {
    }

    override fun onSendApiRequest(
        requestedMonth: HorizontalMagneticPickerItemData,
        isLoadingFirstPage: Boolean
    ) {
        // The spinner appears only for the first page of the month that is still selected.
        if (selectedMonth == requestedMonth && isLoadingFirstPage)
            view.showLoading()
    }

    override fun onWaitForApiResponse(requestedMonth: HorizontalMagneticPickerItemData) {
        view.showLoading()
    }

    override fun onReceiveTicketSummary(
        requestedMonth: HorizontalMagneticPickerItemData,
        ticketList: List<TicketSummaryExtended>,
        hasMoreToCome: Boolean,
        wasForceRefreshed: Boolean
    ) {

        // Responses for a month the user has already left are ignored.
        if (selectedMonth == requestedMonth) {
            if (wasForceRefreshed) {
                clearTickets()
            }

            // The empty screen with a play button is offered only for the newest month.
            val isLastMonthSelected = selectedMonthIndex == monthList.lastIndex
            showTickets(
                isLastMonthSelected,
                ticketList,
                hasMoreToCome,
                repo.isTicketHistoryEmptyForMonth(selectedMonth)
            )
            view.hideLoading()
        }
    }

    override fun onFailTicketSummary(
        requestedMonth: HorizontalMagneticPickerItemData,
        theLottThrowable: ResponseUtil.TheLottThrowable?,
        wasForceRefreshed: Boolean
    ) {
        // Errors for months that are no longer selected are ignored.
        if (selectedMonth == requestedMonth) {
            handleError(theLottThrowable, wasForceRefreshed)
            view.hideLoading()
        }
    }

    override fun onTicketCancelled() {
        // Refreshing is deferred until onResume rather than done immediately.
        needToRefresh = true
    }

    override fun onDestroy(isConfigChange: Boolean) {
    }
}
