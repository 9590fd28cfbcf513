/*
 * Drives the result detail screen from a DrawResult. onCreate shows the result directly when it
 * already has dividends; otherwise it shows loading and asks a LottoResultsDetailInteractor to
 * fetch the draw, which calls back into onResultDetailsSuccess or onResultDetailsError. Success
 * fills the draw panel, the ball panels, the headers and one list row per dividend, while an error
 * is reported before navigating back. Header texts, the info icon and the winning combinations
 * link all come from the product type resolved from the draw's product id.
 */
package com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_detail_fragment.presenter

import com.ixdaren.android.application.Syretra
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_detail_fragment.LottoResultDetailMVP
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_detail_fragment.interactor.LottoResultsDetailInteractor
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_detail_fragment.view.DrawResultDetailRow
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.DrawResult
import com.ixdaren.api.model.JurisdictionId

/**
 * Presenter for the lotto result detail screen which contains the business logic to display the
 * view, set up its behaviour, get and set data to the view.
 */
class LottoResultDetailPresenter(
        private val view: LottoResultDetailMVP.RequiredViewOps,
        private val companyId: String,
        private var drawResult: DrawResult): LottoResultDetailMVP.PresenterOps, LottoResultDetailMVP.RequiredPresenterOps {

    /**
     * Shows the result details, loading them first if the dividends are missing.
     */
    override fun onCreate() {

        when {
            // A non-empty dividends list means the draw can be shown without a network call.
            drawResult.dividends != null && !drawResult.dividends.isEmpty() -> onResultDetailsSuccess(drawResult)
            else -> {
                view.showLoading()
                LottoResultsDetailInteractor(this, companyId, productId, drawNo).getResultDetails()
            }
        }

    }

    /**
     * Read once from the constructor's draw result. Property initializers finish before onCreate
     * can be called, so the interactor receives these values.
     */
    private val productId = drawResult.productId
    private val drawNo = drawResult.drawNumber
    private val productType = LottoProductProvider.ProductType.valueOfWithFailSafe(productId)

    override fun onResume() {

    }

    override fun onPause() {

    }

    public override fun shouldShowInfoIcon(): Boolean {
        return productType.lottoProduct.shouldShowResultDetailsInfoIcon(drawNo)
    }

    private fun getHeader1Text(): String {
        return productType.lottoProduct.header1Text
    }

    private fun getHeader2Text(): String {
        return productType.lottoProduct.header2Text
    }

    private fun getHeader3Text(): String {
        return productType.lottoProduct.header3Text
    }

    /**
     * The theme color comes from the company id given by LottoHelper, not from the constructor's
     * companyId. No web view is shown when the product gives no URL.
     */
    override fun onInfoClick() {
        val companyId = LottoHelper.getCompanyId()
        val theme = LottoThemeProvider.getCompanyThemeFactory(companyId).getProductThemeColor(productId)
        val tintColor = theme.tintColor
        val winningCombinationsUrl = productType.lottoProduct.getWinningCombinationsUrl(drawNo)

        if (!winningCombinationsUrl.isNullOrEmpty()) {
            view.showWinningCombinations(tintColor, winningCombinationsUrl)
        }
    }

    /**
     * Clears the loading and retry states before reporting the error, then leaves the screen
     * because there is nothing to show.
     */
    override fun onResultDetailsError(theLottThrowable: ResponseUtil.TheLottThrowable) {
        view.hideLoading()
        view.hideRetry()
        view.handleError(theLottThrowable)
        view.navigateBack()
    }



    override fun onResultDetailsSuccess(result: DrawResult) {

        view.hideLoading()

        // The same jurisdiction and product type are passed to both panel updates.
        val id = JurisdictionId.valueOfWithFailSafe(Syretra.getJurisdictionId())

        view.updateResultDetailDrawPanel(id, productType, result)
        val primaryBalls: IntArray = JavaUtil.buildIntArrayFrom(result.primaryNumbers)
        val secondaryBalls: IntArray = JavaUtil.buildIntArrayFrom(result.secondaryNumbers)
        view.updateResultDetailBallPanel(id, productType, primaryBalls, secondaryBalls) // pass secondary numbers here
        view.updateHeaders(getHeader1Text(), getHeader2Text(),getHeader3Text())

        // Builds one row per dividend, in the order the result lists them.
        val drawResultDetailRows = mutableListOf<DrawResultDetailRow>()
        val dividends = result.dividends

        dividends.forEach {
            drawResultDetailRows.add(
                    DrawResultDetailRow(
                            result.productId,
                            it
                    )
            )
        }

        view.updateListData(drawResultDetailRows)

    }

    override fun onDestroy(isConfigChange: Boolean) {

    }
}
