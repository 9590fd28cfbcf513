/*
 * Drives a ticket-history detail screen that subclasses specialise. On resume it takes the ticket
 * summary, which fixes the serial, the draw number, the title colours and the exchange banner. It
 * then hides the draw and game tables and requests the full ticket detail through the account's
 * ticket use case. The callback object sends the answer to onReceiveTicketDetailsExtended or
 * onError, and subclasses then fill the screen and header buttons from their hooks. Cancelling is
 * two-step: the interactor's cancel response either asks for confirmation or stores a
 * BonusTicketCancellationHelper that onConfirmBonusTicketCancellation later hands back to the
 * interactor.
 */
package com.ixdaren.android.fragment.account_hub.history.ticket.detail.presenter

import com.ixdaren.android.application.SharedPreferenceWrapper
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.fragment.account_hub.history.ticket.detail.BonusTicketCancellationHelper
import com.ixdaren.android.fragment.account_hub.history.ticket.detail.ITicketHistoryDetailMvp
import com.ixdaren.android.fragment.account_hub.history.ticket.detail.interactor.TicketDetailInteractor
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketDetailsExtended
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended
import com.ixdaren.android.lotto_product_attr.lotto_product.CompanyProduct
import com.ixdaren.android.usercase.account.AccountUserCase
import com.ixdaren.android.usercase.account.ticket.TicketHistoryUserCase
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.utility.buildConfettiColours
import com.ixdaren.android.utility.safeLet
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.LuckyLotteriesDrawResult
import com.ixdaren.api.model.response.CancelLotteriesBetResponse
import com.syretra.android.R

import java.util.ArrayList

/**
 * A drawNumber of 0 means no draw has been chosen yet, so onReceiveTicketSummaryExtended replaces
 * it with the summary's first draw number.
 */
abstract class AbstractTicketDetailPresenter(
    protected var account: AccountUserCase,
    protected var view: ITicketHistoryDetailMvp.IView,
    protected var sharedPref: SharedPreferenceWrapper,
    protected var ticketSummaryExt: TicketSummaryExtended?,
    protected var ticketSerial: Long,
    private val multiDrawTicket: Boolean,
    protected val multiDrawSingle: Boolean,
    protected var drawNumber: Int = 0
) : ITicketHistoryDetailMvp.IPresenter.ForView,
    ITicketHistoryDetailMvp.IPresenter.ForInteractor {

    /**
     * Recomputed from the summary on every onReceiveTicketSummaryExtended, and decides whether the
     * exchange banner is shown or hidden.
     */
    private var canShowExchangeTicketBanner = false

    protected val interactor: TicketDetailInteractor
    /**
     * Assigned only in updateHeader when company id, product id and product name are all present,
     * so confettiColours must not be read before that has happened.
     */
    protected lateinit var product: CompanyProduct
    private lateinit var helper: BonusTicketCancellationHelper

    /**
     * Rebuilt from the product on each read rather than cached.
     */
    protected val confettiColours: ArrayList<Int>
        get() = buildConfettiColours(product)

    /**
     * Routes the asynchronous getTicketDetail result back into this presenter, so failures share
     * the same isAdded-guarded error path as interactor errors.
     */
    private val getTicketDetailCallback = object : TicketHistoryUserCase.IGetTicketDetail {
        override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable) {
            this@AbstractTicketDetailPresenter.onError(theLottThrowable)
        }

        override fun onSuccess(detailExt: TicketDetailsExtended) {
            this@AbstractTicketDetailPresenter.onReceiveTicketDetailsExtended(detailExt)
        }
    }

    init {
        interactor = TicketDetailInteractor(this, sharedPref)
        // Outside the multi-draw single view, every cached ticket detail is dropped so the next
        // getTicketDetail cannot show stale data; the single-draw view of a multi-draw ticket
        // keeps the cache.
        if (!multiDrawSingle) {
            account.getTickets().removeAllTicketDetail()
        }
    }

    /**
     * A null summary shows an error and navigates back before any request is made; otherwise the
     * header is set up before the detail request starts loading.
     */
    override fun onResume() {
        if (ticketSummaryExt == null) {
            handleNullTicketSummary()
            return
        }
        onReceiveTicketSummaryExtended(ticketSummaryExt!!)
        view.hideDrawTable()
        view.hideGameTable()

        queryTicketDetailFor(ticketSerial)
    }

    private fun onReceiveTicketDetailsExtended(ticketDetailsExt: TicketDetailsExtended) {
        if (view.isAdded) {
            view.hideLoading()
            view.hideRetry()

            // falls back to the error path when the summary is missing
            safeLet(ticketSummaryExt, ticketDetailsExt) { sumExt, detailExt ->
                handleTicketSummaryAndDetails(sumExt, detailExt, multiDrawSingle, drawNumber)
            } ?: handleNullTicketSummary()
        }

        // Runs even when the view is no longer added, unlike the table population above.
        handleShowHideHeaderButtonWithTicketDetails()
    }

    abstract fun handleTicketSummaryAndDetails(
        summaryExt: TicketSummaryExtended,
        detailExt: TicketDetailsExtended,
        multiDrawSingle: Boolean,
        drawNumber: Int
    )

    abstract fun handleShowHideHeaderButtonWithTicketDetails()

    private fun handleShowHideHeaderButtonWithTicketSummary() {
        val msum = ticketSummaryExt

        if (msum != null) {
            // The first matching case wins: a cancellable ticket shows Cancel even when it is
            // resulted, unless this is the single-draw view of a multi-draw ticket.
            when {
                msum.ticketSummary.canCancel && !isMultiDrawSingle() -> view.showCancelButton()
                supportsDivisionButton() && msum.isResultedTicket() -> {
                    if (!msum.isSetForLifeProduct() && !msum.isLuckyProduct()) {
                        view.showDivisionButton(R.string.divisions_button_text)
                    } else {
                        view.showDivisionButton(R.string.prizes_button_text)
                    }
                }
                else -> view.hideHeaderButton()
            }
            return
        }

        handleNullTicketSummary()
    }

    /**
     * The summary's serial always replaces the current one, but drawNumber is only filled when
     * still 0; for example, a presenter built with 4125 keeps 4125 even if firstDrawNo is 4123.
     */
    fun onReceiveTicketSummaryExtended(sumExt: TicketSummaryExtended) {
        ticketSerial = sumExt.tickerSerial

        if (drawNumber == 0) {
            drawNumber = sumExt.ticketSummary.firstDrawNo
        }

        if (view.isAdded) {
            updateHeader(sumExt)
            calculateShowHideFlags(sumExt)
            if (canShowExchangeTicketBanner) {
                view.showExchangeTicketBanner()
            } else {
                view.hideExchangeTicketBanner()
            }
        }
    }

    private fun calculateShowHideFlags(sumExt: TicketSummaryExtended) {
        // The single-draw view of a multi-draw ticket never shows the exchange banner, even for an
        // exchange ticket.
        canShowExchangeTicketBanner = sumExt.isExchangeTicket() && !multiDrawSingle
    }

    private fun updateHeader(sumExt: TicketSummaryExtended) {
        val ticketSummary = sumExt.ticketSummary


        // If any of the three values is missing, the title stays as it was and product stays
        // unassigned.
        if (ticketSummary.companyId != null && ticketSummary.productId != null && !JavaUtil.isEmptyStr(ticketSummary.productName)) {
            product = CompanyProduct(ticketSummary.companyId.name, ticketSummary.productId.name)
            view.updateTitleColor(product.productTheme.tintColor, product.productTheme.secondaryBallTextColour)

            Syretra.getProductLongName(ticketSummary.productId.name)?.let {
                view.updateTitleText(it)
            }
        }
    }

    abstract fun supportsDivisionButton(): Boolean

    override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable) {
        if (view.isAdded) {
            view.handleError(theLottThrowable)
        }
    }

    override fun onReceiveLuckyDrawResult(results: Array<LuckyLotteriesDrawResult>) {}

    /**
     * Chooses the header buttons from cached detail when getTicketDetailSync already has it, and
     * otherwise from the summary alone.
     */
    override fun onPostCreateOptionsMenu() {
        when {
            account.getTickets().getTicketDetailSync(ticketSerial) != null -> handleShowHideHeaderButtonWithTicketDetails()
            else -> handleShowHideHeaderButtonWithTicketSummary()
        }
    }

    override fun onCreate() {
    }

    override fun onPause() {
    }

    override fun onDestroy(isConfigChange: Boolean) {
    }

    protected fun handleNullTicketSummary() {
        view.handleError(ResponseUtil.TheLottThrowable("Something went wrong. Please try again later!"))
        view.navigateBack()
    }

    private fun queryTicketDetail() {
        if (ticketSummaryExt == null) {
            handleNullTicketSummary()
            return
        }
        queryTicketDetailFor(ticketSerial)
    }

    private fun queryTicketDetailFor(ticketSerial: Long) {
        view.showLoading()
        account.getTickets().getTicketDetail(ticketSerial, getTicketDetailCallback)
    }

    /**
     * A serial of 0 or below is ignored; removing the cached entry first makes getTicketDetail
     * fetch again instead of returning the old detail.
     */
    override fun refreshTicketDetails() {
        if (ticketSerial <= 0) return
        account.getTickets().removeTicketDetail(ticketSerial)
        queryTicketDetailFor(ticketSerial)
    }

    override fun isMultiDrawTicket(): Boolean = multiDrawTicket

    override fun isMultiDrawSingle(): Boolean = multiDrawSingle

    override fun onErrorCancelTicket(theLottThrowable: ResponseUtil.TheLottThrowable) {
        view.hideLoading()
        view.showCancelFailure(theLottThrowable)
    }

    /**
     * A response that needs bonus tickets cancelled keeps a helper for the later confirmation;
     * otherwise the plain confirmation is shown.
     */
    override fun onReceiveCancelTicketResponse(response: CancelLotteriesBetResponse) {
        view.hideLoading()
        if (BonusTicketCancellationHelper.needCancelBonusTicket(response)) {
            helper = BonusTicketCancellationHelper(response, ticketSerial)
            view.showCancelBonusTicketConfirmationPrompt()
        } else {
            view.showCancelConfirmation()
        }
    }

    private fun needCancelBonusTicket(response: CancelLotteriesBetResponse): Boolean {
        return response.associatedSerials != null
    }

    override fun onCancelConfirmationAccepted() {
        view.navigateBack()
    }

    override fun onConfirmCancellation() {
        view.showLoading()
        val serial = ticketSerial
        if (serial > 0) {
            interactor.cancelTicket(serial)
        }
    }

    /**
     * Relies on helper having been set by onReceiveCancelTicketResponse, since lateinit throws if
     * it was never assigned.
     */
    override fun onConfirmBonusTicketCancellation() {
        view.showLoading()
        interactor.cancelTickets(helper)
    }
}
