/*
 * Declares the contracts for the screen that shows lucky-division ticket numbers, split into view,
 * presenter and interactor roles. The presenter requests results through
 * Interactor.queryLuckyLotteriesDrawResults, and the interactor answers through
 * Presenter.ForInteractor with either a response or an error. The presenter then drives the View
 * through showHeader and showTicketNumbers.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_division_ticket_numbers_fragment

import android.content.Context

import com.ixdaren.android.fragment.LifeCycleEvents
import com.ixdaren.android.fragment.RefreshableFragmentActions
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.response.GetLuckyLotteriesResultsResponse

interface LuckyDivisionTicketNumbersMVP {

    interface View : RefreshableFragmentActions {
        fun getContext(): Context?
        fun showHeader(content: String, bgColour: Int)
        fun showTicketNumbers(ticketNumbers: List<String>)
    }

    interface Presenter {

        interface ForView : LifeCycleEvents {
            fun onGetTitle(): String
            fun onGetTopBarColor(): Int
            fun onGetTopBarBackBtnAndTitleColor(): Int // Top bar button color and title color
        }

        interface ForInteractor {
            /**
             * Both callbacks accept null, so implementations must handle a missing response or a
             * missing error.
             */
            fun onReceiveLuckyLotteriesDrawResults(response: GetLuckyLotteriesResultsResponse?)
            fun onError(theLottThrowable: ResponseUtil.TheLottThrowable?)
        }
    }

    interface Interactor {
        fun queryLuckyLotteriesDrawResults(productId: String, drawNum: Int)
    }
}
