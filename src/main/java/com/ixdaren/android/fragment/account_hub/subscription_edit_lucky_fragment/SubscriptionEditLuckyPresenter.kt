/*
 * Drives the lucky-lottery subscription edit screen by mutating a shared LuckyLotteriesSubsModel
 * and asking an interactor to price it. On construction it pushes a product-specific random ticket
 * preset to the view, and onCreate sends the sequential maximum. Random entries are priced
 * directly; sequential entries are validated first. Price callbacks store the cost and update the
 * view, and onDoneClick hands the same model back. After onDetach the view is null, so every view
 * call becomes a no-op.
 */
package com.ixdaren.android.fragment.account_hub.subscription_edit_lucky_fragment

import com.ixdaren.android.application.Syretra
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.api.ResponseUtil
import com.ixdaren.model.LuckyLotteriesSubsModel

class SubscriptionEditLuckyPresenter(
    private var fragment: SubscriptionEditLuckyMVP.RequiredViewOps?,
    private val sharedPrefRepository: SharedPrefRepository,
    private val myModel: LuckyLotteriesSubsModel
) : SubscriptionEditLuckyMVP.RequiredPresenterOps, SubscriptionEditLuckyMVP.PresenterOps {

    companion object {

        /**
         * Used when the product is neither LUCKYLOTTO2 nor LUCKYLOTTO5, or when that product's
         * config is null.
         */
        const val defaultPreset = 2
    }

    /**
     * Computed once on first use, from onCreate or from validating a sequential entry.
     */
    private val maxTicketCount by lazy {

        LottoHelper.getMaxSequentialNumberCount(sharedPrefRepository.companyId, myModel.productId)
    }

    /**
     * Lazily created with this presenter as its callback target.
     */
    private val interactor: SubscriptionEditLuckyInteractor by lazy {
        SubscriptionEditLuckyInteractor(this, sharedPrefRepository, myModel.productId)
    }

    /**
     * Runs during construction, so the view receives the preset before onCreate is called.
     */
    init {
        //set picked random ticket presets count
        val randomTicketCountPreset = when {
            LottoProductProvider.ProductType.LUCKYLOTTO2.`is`(myModel.productId) -> {
                Syretra.configManager.luckyLotto2ProductConfig?.randomTicketCountPreset ?: defaultPreset
            }
            LottoProductProvider.ProductType.LUCKYLOTTO5.`is`(myModel.productId) -> {
                Syretra.configManager.luckyLotto5ProductConfig?.randomTicketCountPreset ?: defaultPreset
            }
            else -> {
                defaultPreset
            }
        }

        fragment?.setRandomTicketCount(randomTicketCountPreset)
    }


    override fun getTicketCount(): Int {
        return myModel.ticketCount
    }

    override fun onRandomEntry(numberOfTickets: Int) {

        // Prices the argument directly, so the later model updates do not affect which count is
        // requested.
        getPrice(numberOfTickets)

        myModel.ticketCount = numberOfTickets
        myModel.sequential = false

    }

    override fun onSequentialEntry(numberStr: String) {

        val number = numberStr.toIntOrNull()
        // Rejects non-numeric, zero or over-limit input. With a maximum of 10, "12" shakes the
        // view, hides the price, clears the field and skips pricing.
        if (number == null || number > maxTicketCount || number == 0) {

            fragment?.shake()
            fragment?.hidePrice()
            fragment?.setNumber("")
            return
        }
        // A leading zero such as "05" parses to 5 but is not priced. The field is rewritten as "5"
        // after a shake.
        if (numberStr.firstOrNull() != null && numberStr.firstOrNull() == '0') {

            fragment?.shake()
            fragment?.setNumber(number.toString())
            return
        }

        // The model is updated before the request, so onDoneClick submits the sequential count
        // even if pricing fails.
        myModel.sequential = true
        myModel.ticketCount = number
        getPrice(myModel.ticketCount)
    }

    private fun getPrice(ticketCount: Int) {

        // Shows loading and hides any retry state before each request. Both price callbacks hide
        // the loading indicator again.
        fragment?.showLoading()
        fragment?.hideRetry()

        interactor.getPrice(ticketCount)
    }

    override fun onCreate() {

        fragment?.setMaxSequentialCount(maxTicketCount)
    }

    override fun onResume() {}

    override fun onPause() {}

    override fun onDetach() {

        fragment = null
    }

    override fun onDestroy(isConfigChange: Boolean) {}

    override fun onGetPriceSuccess(price: Double) {
        // Stored on the shared model so onDoneClick submits the latest priced cost.
        myModel.cost = price
        fragment?.hideLoading()
        fragment?.setPrice(price)
    }

    override fun onGetPriceError(theLottThrowable: ResponseUtil.TheLottThrowable) {
        fragment?.hideLoading()
        fragment?.hidePrice()
        fragment?.handleError(theLottThrowable)
    }

    override fun onDoneClick() {
        fragment?.submitSelections(myModel)
    }

}
