/*
 * Asks the bet-cost API for the price of a lucky subscription with a given ticket count and
 * reports the result to the presenter. getPrice builds a one-draw bet from the product id, the
 * ticket count and the company id stored in shared preferences, then sends it. The answer comes
 * back through the presenter's onGetPriceSuccess or onGetPriceError callbacks, not as a return
 * value. The presenter must therefore be ready to handle those callbacks at any time after calling
 * getPrice.
 */
package com.ixdaren.android.fragment.account_hub.subscription_edit_lucky_fragment

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.IxdarenAPI
import com.ixdaren.api.model.LotteriesBet
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.request.LottoBetCostParameters
import com.ixdaren.api.model.response.LottoBetCostResponse

class SubscriptionEditLuckyInteractor(val presenter: SubscriptionEditLuckyMVP.RequiredPresenterOps,
                                      val sharedPrefRepository: SharedPrefRepository,
                                      val prodId: String) : SubscriptionEditLuckyMVP.ModelOps {

    private val lottoBetCostRepository = IxdarenAPI.getLottoBetCostRepository()

    override fun getPrice(ticketCount: Int) {
        lottoBetCostRepository.getOneLottoBetCost(getLottoBetCostParameters(ticketCount), object : ResponseSubscriber<LottoBetCostResponse> {
            override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable) {
                presenter.onGetPriceError(theLottThrowable)
            }

            override fun onSuccess(lottoBetCostResponse: LottoBetCostResponse?) {
                // A null response reaches neither callback, so the presenter gets no answer for
                // that request.
                lottoBetCostResponse?.let {
                    presenter.onGetPriceSuccess(it.totalPrice.toDouble())
                }
            }
        })
    }

    /**
     * A ticketCount of 5 gives a bet with gameCount 5 and drawCount 1 for prodId.
     */
    private fun getLottoBetCostParameters(ticketCount: Int): LottoBetCostParameters {
        val parameters = LottoBetCostParameters()
        var bet = LotteriesBet()

        bet.productId = prodId
        bet.gameCount = ticketCount
        bet.drawCount = 1

        parameters.bet = bet
        // The company id is read from preferences on every call, so a change there affects the
        // next price request.
        parameters.companyId = sharedPrefRepository.companyId
        return parameters
    }
}
