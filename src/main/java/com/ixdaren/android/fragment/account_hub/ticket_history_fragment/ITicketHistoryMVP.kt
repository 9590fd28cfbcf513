/*
 * Declares the contract between the ticket history screen, its presenter and the data layer. The
 * view receives the month list, ticket rows, filter state and empty-screen content. The presenter
 * receives refresh, filter, scroll and cancellation events from the view, and the interactor
 * starts summary and detail queries. Summary results come back through IRepository.ForInteractor
 * tagged with the month and force-refresh flag they were requested with. Detail results go to a
 * QueryTicketDetailsCallback passed in with each call.
 */
package com.ixdaren.android.fragment.account_hub.ticket_history_fragment

import com.ixdaren.android.fragment.LifeCycleEvents
import com.ixdaren.android.fragment.RefreshableFragmentActions
import com.ixdaren.android.view.horizontal_magnetic_picker.HorizontalMagneticPickerItemData
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.request.GetTicketHistorySummaryRequest
import com.ixdaren.api.model.response.GetTicketHistoryDetailsResponse
import com.ixdaren.api.model.response.GetTicketHistorySummaryResponse

interface ITicketHistoryMVP {

    interface IView : RefreshableFragmentActions {
        fun scrollToTopOfTheList()
        fun setMonthList(monthList: List<HorizontalMagneticPickerItemData>)
        /**
         * The ticket list may be null, and the flag says whether a load-more cell is needed.
         */
        fun displayTickets(ticketHistories: List<TicketSummaryExtended>?, isLoadMoreCellRequired: Boolean)
        fun enableFilterButton()
        fun disableFilterButton()
        /**
         * Receives the current status and product selections together with the full product list
         * to choose from.
         */
        fun showFilterDialog(
            selectedStatusList:Array<String>,
            selectedProductList:Array<String>,
            allProductList:Array<String>,
        )
        /**
         * Both the button text and its click action may be null.
         */
        fun showEmptyScreen(messageToShow:String, messageOnButton:String?, onClickAction: (() -> Unit)?)
        fun goToHomeScreen()
        fun selectMonthSmoothly(monthIndex: Int)
        fun selectMonthInstantly(monthIndex: Int)
        fun showTicketListScreen()
        fun clearList()
        fun setFilterIndicator(filtered:Boolean)
    }


    interface IPresenter {

        interface ForView : LifeCycleEvents {

            fun onRefreshRequest()
            fun onClickFilterButton()
            fun onCancelFilterSelection()
            /**
             * Either selection array may be null.
             */
            fun onReturnFromFilterSelection(filteredStatus: Array<String>?, filteredProduct: Array<String>?)
            fun onReachBottom()
            fun getTicketSummary(ticketNumber:String):TicketSummaryExtended?
            fun requestTicketSummaryFromRepoFor(monthIndex: Int, monthData: HorizontalMagneticPickerItemData)
            fun isFilter(): Boolean
            fun onTicketCancelled()
        }
    }

    interface IRepository {

        /**
         * Both callbacks carry the month and force-refresh flag of the request, so the receiver
         * can tie a result or error to the month that asked for it.
         */
        interface ForInteractor {
            fun onReceiveTicketSummary(
                month: HorizontalMagneticPickerItemData,
                response: GetTicketHistorySummaryResponse,
                wasForceRefreshed: Boolean,
            )
            fun onErrorTicketSummary(
                month: HorizontalMagneticPickerItemData,
                theLottThrowable: ResponseUtil.TheLottThrowable,
                wasForceRefreshed: Boolean,
            )
        }
    }

    interface IInteractor {
        fun queryTicketHistorySummary(
            month: HorizontalMagneticPickerItemData,
            request: GetTicketHistorySummaryRequest,
            isForceRefreshed: Boolean,
        )
        fun queryTicketDetails(
            sessionId: String,
            serials: List<Long>,
            callback: QueryTicketDetailsCallback
        )
        interface QueryTicketDetailsCallback {
            // Results are keyed by Long serial, and the list of serials is passed back with them.
            fun onSuccess(response: HashMap<Long, GetTicketHistoryDetailsResponse>, serials: List<Long>)
            fun onError(theLottThrowable: ResponseUtil.TheLottThrowable)
        }
    }
}
