/*
 * Loads the selectable options for the subscription's product and then lets the user edit ball
 * numbers, auto-fill them, and save them back into the subscription's bet details. onCreate starts
 * the options request through the interactor, which answers through onInitProductOptionSuccess or
 * onError. An auto-fill request needs the stored options and the table passed in, so it only runs
 * after options have loaded. When the user taps Done, the edited table is rebuilt as games using
 * the first existing game as a template, and the fragment is sent back to the subscription edit
 * screen.
 */
package com.ixdaren.android.fragment.account_hub.subscription_edit_number_fragment

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository
import com.ixdaren.android.fragment.account_hub.subscription_detail_fragment.view.SubscriptionDetailViewModel
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider
import com.ixdaren.android.view.lotto_ball_views.LottoBallTableDataHelper
import com.ixdaren.android.view.lotto_ball_views.Model
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.LotteriesOptionsSelectionSet
import com.ixdaren.api.model.response.LottoProductOptionsAPIResponse

class SubscriptionEditNumberPresenter(val fragment: SubscriptionEditNumberMVP.RequiredViewOps,
                                      val sharedPrefRepository: SharedPrefRepository,
                                      val viewModel: SubscriptionDetailViewModel) :
        SubscriptionEditNumberMVP.RequiredPresenterOps,
        SubscriptionEditNumberMVP.PresenterOps {

    /**
     * Requires viewModel.productId to be non-null when the presenter is built; the !! throws a
     * NullPointerException otherwise.
     */
    private val interactor: SubscriptionEditNumberMVP.ModelOps =
            SubscriptionEditNumberInteractor(this, sharedPrefRepository, viewModel.productId!!)

    /**
     * Stays null until product options load; while it is null, onAutoFillClicked never reaches the
     * interactor.
     */
    private var selectionOptions: HashMap<String, LotteriesOptionsSelectionSet>? = null
    /**
     * Holds the table from the last auto-fill click, so onAutoFillSuccess can hand it back to the
     * fragment.
     */
    private var markedEntryTableModels: List<Model>? = null

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onCreate() {
        getProductOptions(true)
    }

    override fun onDestroy(isConfigChange: Boolean) {

    }

    /**
     * The spinner is shown and retry hidden before the request, and both success and error
     * callbacks hide it again.
     */
    private fun getProductOptions(showLoading: Boolean) {
        if (showLoading) {
            fragment.showLoading()
            fragment.hideRetry()
        }
        interactor.getProductOption()
    }

    override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable) {
        fragment.hideLoading()
        fragment.handleError(theLottThrowable)
    }

    override fun onInitProductOptionSuccess(lottoProductOptionsAPIResponse: LottoProductOptionsAPIResponse) {
        // If the response has no entry for this product or no selection options, nothing is stored
        // and init is skipped, but loading is still hidden.
        lottoProductOptionsAPIResponse.productOptions[viewModel.productId]?.selectionOptions?.apply {
            selectionOptions = this
            fragment.init(this, viewModel)
        }
        fragment.hideLoading()
    }

    override fun onAutoFillError(theLottThrowable: ResponseUtil.TheLottThrowable) {
        fragment.hideLoading()
        fragment.handleError(theLottThrowable)
    }

    override fun onAutoFillSuccess() {
        markedEntryTableModels?.also { fragment.updateAutoFill(it) }
        fragment.hideLoading()
    }

    override fun onAutoFillClicked(tableData: List<Model>) {
        fragment.showLoading()
        markedEntryTableModels = tableData
        selectionOptions?.apply {
            // The Powerball flag comes from the product id; the power-hit flag comes from the
            // first row, or false when the table is empty.
            interactor.getAutoFillData(tableData,
                    this,
                    LottoProductProvider.ProductType.POWERBALL.`is`(viewModel.productId),
                    tableData.firstOrNull()?.isPowerHit ?: false
            )
        }
    }

    override fun getHeader(): String {
        // Missing parts become empty, so gameString "X" with a null cost gives "X - ".
        return "${viewModel.gameString ?: ""} - ${viewModel.costString ?: ""}"
    }

    override fun onDoneClicked(tableData: List<Model>) {
        val ballSelections = LottoBallTableDataHelper.buildBallSelectionModel(tableData)

        // Only when bet details exist with at least one game are the games replaced on that same
        // object and navigation run; otherwise Done does nothing.
        viewModel.betDetails?.also { betDetails ->
            if (betDetails.games.isNotEmpty()) {
                val game = betDetails.games[0]
                betDetails.games = ballSelectionsToGames(ballSelections, game)
                fragment.navigateBackToSubscriptionEdit(betDetails)
            }
        }
    }
}
