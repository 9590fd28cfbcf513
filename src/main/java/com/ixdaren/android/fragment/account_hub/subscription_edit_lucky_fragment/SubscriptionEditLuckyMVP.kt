/*
 * Declares the contracts for the lucky-lottery subscription edit screen. The view shows or hides a
 * price, shakes on bad input, takes ticket counts and submits the chosen model. The presenter
 * reacts to random or sequential entry and to lifecycle calls. The model layer prices a ticket
 * count.
 */
package com.ixdaren.android.fragment.account_hub.subscription_edit_lucky_fragment

import com.ixdaren.android.fragment.LifeCycleEvents
import com.ixdaren.android.fragment.RefreshableFragmentActions
import com.ixdaren.api.ResponseUtil
import com.ixdaren.model.LuckyLotteriesSubsModel

interface SubscriptionEditLuckyMVP {

    interface RequiredViewOps : RefreshableFragmentActions {

        fun showPrice(price: String)

        fun hidePrice()

        fun shake()

        fun setMaxSequentialCount(maxTicketCount: Int)

        fun setRandomTicketCount(number: Int)

        fun submitSelections(model: LuckyLotteriesSubsModel)

        fun setPrice(price: Double)

        fun setNumber(numberStr: String)

    }

    interface PresenterOps : LifeCycleEvents {

        fun onRandomEntry(numberOfTickets: Int)

        fun onSequentialEntry(numberStr: String)

        fun getTicketCount(): Int

        fun onDetach()

        fun onDoneClick()

    }

    interface RequiredPresenterOps {

        fun onGetPriceSuccess(price: Double)

        fun onGetPriceError(theLottThrowable: ResponseUtil.TheLottThrowable)

    }

    interface ModelOps {

        /**
         * Returns nothing, so the price comes back through the RequiredPresenterOps callbacks.
         */
        fun getPrice(ticketCount: Int)
    }

}
