/*
 * Shows one prize division of a lucky lottery draw. onCreate first reads the product's theme
 * colours. It then uses the division data passed in, or shows loading and asks the interactor for
 * the draw's results, picking the division from the reply. Both paths end in processDivisionData,
 * which sends a header line and the split ticket numbers to the view. Interactor callbacks check
 * viewDestroyed, set by onDestroy, so replies that arrive late never touch a destroyed view.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_division_ticket_numbers_fragment.presenter

import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_division_ticket_numbers_fragment.LuckyDivisionTicketNumbersMVP
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_division_ticket_numbers_fragment.interactor.LuckyDivisionTicketNumbersInteractor
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider
import com.ixdaren.android.lotto_product_attr.lotto_theme.LuckyLottoTheme
import com.ixdaren.android.utility.CurrencyUtil
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.LuckyLotteriesDrawResult
import com.ixdaren.api.model.response.GetLuckyLotteriesResultsResponse
import com.syretra.android.R

class LuckyDivisionTicketNumbersPresenter(val view: LuckyDivisionTicketNumbersMVP.View, val productId: String, val drawNum: Int, val divisionNum: Int, val divisionData: LuckyLotteriesDrawResult?): LuckyDivisionTicketNumbersMVP.Presenter.ForView, LuckyDivisionTicketNumbersMVP.Presenter.ForInteractor {
    /**
     * The interactor gets this presenter as its ForInteractor callback target, so results come
     * back through onReceiveLuckyLotteriesDrawResults or onError.
     */
    val interactor: LuckyDivisionTicketNumbersMVP.Interactor = LuckyDivisionTicketNumbersInteractor(this)

    private var viewDestroyed: Boolean = false

    /**
     * Both colour ids stay 0 until onCreate runs, so top bar getters called earlier return 0.
     */
    var productColourResId: Int = 0
    var productDarkColourResId: Int = 0

    override fun onCreate() {
        val companyThemeFactory = LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId())

        // The cast requires the theme for productId to be a LuckyLottoTheme; any other theme type
        // throws ClassCastException here.
        val luckyLottoTheme = companyThemeFactory.getProductThemeColor(productId) as LuckyLottoTheme
        productColourResId = luckyLottoTheme.tintColor
        productDarkColourResId = luckyLottoTheme.darkTintColor

        if (divisionData == null) {
            view.showLoading()
            interactor.queryLuckyLotteriesDrawResults(productId, drawNum)
        } else {
            processDivisionData(divisionData)
        }
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun onDestroy(isConfigChange: Boolean) {
        viewDestroyed = true
    }

    override fun onGetTopBarColor(): Int {
        return productColourResId
    }

    override fun onGetTopBarBackBtnAndTitleColor(): Int {
        return R.color.WHITE
    }

    override fun onGetTitle(): String {
        return JavaUtil.ordinal(divisionNum) + " Prize"
    }

    override fun onReceiveLuckyLotteriesDrawResults(results: GetLuckyLotteriesResultsResponse?) {
        if (viewDestroyed) return
        view.hideLoading()

        // A null response only hides loading and leaves the header and list untouched.
        results?.let {
            val divisionDatum: LuckyLotteriesDrawResult = getSelectedDivision(it, divisionNum)
            processDivisionData(divisionDatum)
        }
    }

    private fun processDivisionData(divisionDatum: LuckyLotteriesDrawResult) {
        val winnerCount: Int = divisionDatum.winnerCount
        val dividend: Double = divisionDatum.dividend

        val headerText = getHeaderText(winnerCount, dividend)
        view.showHeader(headerText, productDarkColourResId)

        val winningNumbers: String = divisionDatum.winningNumbers
        val listOfTicketNumbers: List<String> = getListOfTicketNumbers(winningNumbers)
        view.showTicketNumbers(listOfTicketNumbers)
    }

    override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable?) {
        if (viewDestroyed) return
        view.hideLoading()

        // A null throwable is ignored after loading is hidden.
        theLottThrowable?.let {
            view.handleError(it)
        }
    }

    /**
     * divisionNum is 1-based: with five results, division 4 reads index 3. When fewer results
     * exist than divisionNum, a default-constructed LuckyLotteriesDrawResult is returned instead
     * of throwing.
     */
    fun getSelectedDivision(results: GetLuckyLotteriesResultsResponse, divisionNum: Int): LuckyLotteriesDrawResult {
        val data = results.results;

        if (data.size < divisionNum) {
            return LuckyLotteriesDrawResult()
        }

        return results.results[divisionNum - 1]
    }

    fun getHeaderText(winnerCount: Int, dividend: Double): String {
        // For example, 3 winners give "3 Prizes of " plus the formatted dividend plus " each".
        return winnerCount.toString() + " Prizes of " + CurrencyUtil.formatCurrency(dividend, 0, 2) + " each"
    }

    fun getListOfTicketNumbers(winningNumbers: String): List<String> {
        // Splits on each single space, so "12 34 56" gives three entries; an empty string gives a
        // list holding one empty string.
        return winningNumbers.split(" ")
    }
}
