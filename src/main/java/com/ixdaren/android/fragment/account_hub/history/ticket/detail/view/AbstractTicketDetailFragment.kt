/*
 * Implements the view side of the ticket history detail MVP contract. A subclass supplies the
 * presenter, which drives the screen by calling these show, dismiss and populate methods. User
 * actions go back to the presenter: pull-down refresh, header buttons, dialog answers, resume and
 * menu creation. One layout is inflated, and the ticket panel, entry pane, its divider and the
 * play-again button are cached from it. Other views are looked up through requireView on each
 * call, so those methods need a created view. Toolbar title and colours are stored in fields and
 * read back by the parent through the getters after it is notified.
 */
package com.ixdaren.android.fragment.account_hub.history.ticket.detail.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

import com.ixdaren.analytics.AnalyticsUtil
import com.ixdaren.android.activity.BottomBarActivity
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.fragment.account_hub.history.ticket.detail.ITicketHistoryDetailMvp
import com.ixdaren.android.fragment.account_hub.history.ticket.detail.TicketWinningNumberExtended
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketDetailsExtended
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.view.buttons.cart.AddToCartButton
import com.ixdaren.android.widgets.lotto_balls.lotto_ball_panel.LottoBallPanelView
import com.ixdaren.android.widgets.ticket.TicketPanelDataBuilder
import com.ixdaren.android.widgets.ticket.TicketPanelView
import com.ixdaren.android.widgets.ticket.entry.TicketEntryPaneView
import com.ixdaren.android.widgets.ticket.game_display.GamesBallsTableView
import com.ixdaren.api.ResponseUtil.TheLottThrowable
import com.ixdaren.api.model.JurisdictionId
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs
import com.ixdaren.base_activity_refactor.FrontPageRefactor
import com.syretra.android.R

import kotlin.math.roundToInt

import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

abstract class AbstractTicketDetailFragment : PullDownRefreshableFragment(), ITicketHistoryDetailMvp.IView {
    /**
     * Returned by getTitle; stays empty until the presenter calls updateTitleText.
     */
    private var title = ""

    @ColorRes
    private var toolBarBgColorResId: Int = 0

    @ColorRes
    private var toolBarFgColorResId: Int = 0

    /**
     * Assigned in inflateView and null before it, so every use goes through null-tolerant calls.
     */
    private var entryPane: TicketEntryPaneView? = null
    private var entryPaneDivider: View? = null
    protected var ticketPanel: TicketPanelView? = null
    private var playItAgainButton: AddToCartButton? = null

    /**
     * One listener instance is kept so showConfetti can remove the same object before adding it
     * again, which keeps registrations from stacking across repeated calls.
     */
    private val confettiLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { updateConfettiBoxHeight() }

    /**
     * Must be assigned before onResume, onCreateOptionsMenu, onPullDown or any button or dialog
     * callback, or accessing it throws UninitializedPropertyAccessException.
     */
    protected lateinit var presenter: ITicketHistoryDetailMvp.IPresenter.ForView


    init {
        // These parent flags are set at construction, before any lifecycle callback reads them.
        super.supportPullDownRefresh = true
        super.supportHeaderTextButton = true
    }


    // region to update ui elements caused by presenter...


    override fun showWinningNumbersPanel(jurisdiction: JurisdictionId, winNumExt: TicketWinningNumberExtended) {
        // Panel and divider are made visible first, then filled below.
        AndroidHelper.showView(requireView().findViewById(R.id.ticketDetailWinningBallPanel))
        AndroidHelper.showView(requireView().findViewById(R.id.ticketDetailWinningBallDivider))
        val winNum = winNumExt.ticketWinningNumber
        val productId = winNum.productId
        // A null productId passes a null name to valueOfWithFailSafe.
        val productType = LottoProductProvider.ProductType.valueOfWithFailSafe(productId?.name)
        val primaryNumbers = JavaUtil.buildIntArrayFrom(winNum.winNumbers)
        val secondaryNumbers: IntArray
        // powerball products show the single powerball as the secondary group, others show supplementaries
        if (productType.isPowerballFamilyMember) {
            secondaryNumbers = intArrayOf(winNum.pBWinNum!!)
        } else {
            secondaryNumbers = JavaUtil.buildIntArrayFrom(winNum.supplementaries)
        }
        requireView().findViewById<LottoBallPanelView>(R.id.ticketDetailWinningBallPanel)
                .cleanNumbers().updatePrimaryTitle(jurisdiction, productType).updatePrimaryBallGroup(jurisdiction, productType, primaryNumbers)
        // The secondary title and balls are set only when there are numbers; an empty
        // supplementaries list leaves the secondary part untouched by this call.
        if (secondaryNumbers.isNotEmpty()) {
            requireView().findViewById<LottoBallPanelView>(R.id.ticketDetailWinningBallPanel)
                    .updateSecondaryTitle(jurisdiction, productType)
                    .updateSecondaryBallGroup(jurisdiction, productType, secondaryNumbers)
        }
    }



    override fun dismissTicketEntryPane() {
        // Pane and divider are hidden together, matching populateTicketEntryPane, which shows
        // both.
        AndroidHelper.dismissView(entryPane)
        AndroidHelper.dismissView(entryPaneDivider)
    }

    override fun showWinningBanner(displayValue: String) {
        AndroidHelper.showView(requireView().findViewById(R.id.ticketDetailWinBanner))
        AndroidHelper.setTextIfNotNull(requireView().findViewById<TextView>(R.id.winBannerMsg), displayValue)
    }

    override fun showHoldTightBanner() {
        AndroidHelper.showView(requireView().findViewById(R.id.ticketDetailHoldTightBanner))
    }

    override fun dismissWinningBallPanel() {
        AndroidHelper.dismissView(requireView().findViewById(R.id.ticketDetailWinningBallPanel))
    }

    override fun dismissWinningBanner() {
        // The message is cleared as well as the banner hidden, so no old amount remains in the
        // view.
        AndroidHelper.setTextIfNotNull(requireView().findViewById(R.id.winBannerMsg), "")
        AndroidHelper.dismissView(requireView().findViewById(R.id.ticketDetailWinBanner))
    }

    override fun dismissHoldTightBanner() {
        AndroidHelper.dismissView(requireView().findViewById(R.id.ticketDetailHoldTightBanner))
    }


    /**
     * Shows the retry option, then handles the error as usual.
     */
    override fun handleError(theLottThrowable: TheLottThrowable?) {
        // Retry is offered before the parent's usual error handling runs.
        super.showRetry()
        super.handleError(theLottThrowable)
    }

    private fun handleErrorNoRetry(theLottThrowable: TheLottThrowable?) {
        // Skips the retry option; the add-to-cart error path uses this.
        super.handleError(theLottThrowable)
    }

    private fun alertThenGoBack(error: TheLottThrowable?) {
        // Does nothing when there is no error or the fragment has no context.
        if (error == null || context == null) return
        ErrorAndAlertDialogs.showAlertAndThenNotCancelable(context, context!!.getString(R.string.alert_default_title),
                context!!.getString(R.string.ticket_detail_error_message)) {
            // Going back happens only after the user closes the non-cancelable alert.
            backViaHandlerPost()
        }
    }


    /**
     * Lets the presenter finish its menu setup once the options menu is created.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The parent builds the menu first, then the presenter finishes its setup on it.
        super.onCreateOptionsMenu(menu, inflater)
        presenter.onPostCreateOptionsMenu()
    }

    // region to show config of action bar/toolbar

    override fun updateTitleText(productName: String) {
        // The parent reads the stored value back through getTitle when notified.
        title = productName
        super.onChangeFragmentTitle(this)
    }

    override fun updateTitleColor(@ColorRes bgColorResId: Int, @ColorRes fgColorResId: Int) {
        toolBarBgColorResId = bgColorResId
        toolBarFgColorResId = fgColorResId
        // The parent reads both ids back through getTopBarColor and getTopBarBackBtnAndTitleColor.
        super.onChangeToolbarColor(this)

        val subHeaderButton = super.headerButton
        // Example: fgColorResId 0 gives R.color.WHITE; any other id is used as given.
        subHeaderButton?.setTextColor(Syretra.getAndroidHelper().getColor(if (fgColorResId == 0) R.color.WHITE else fgColorResId))
    }

    // endregion

    // header button asks for confirmation before cancelling the ticket
    override fun showCancelButton() {
        // Only the yes answer calls onConfirmCancellation; the no answer has a null action.
        val theBtnAction = View.OnClickListener {
            ErrorAndAlertDialogs.askQuestionAndThen(context, R.string.cancel_ticket_title,
                    R.string.cancel_ticket_confirmation,
                    R.string.dialog_no, R.string.dialog_yes, null) {
                presenter.onConfirmCancellation()
            }
        }
        // getString needs an attached fragment; when not added, the header button is left as it
        // was.
        if (isAdded) AndroidHelper.enableTextViewButton(super.headerButton, getString(R.string.cancel_button_text), theBtnAction)
    }


    override fun showDivisionButton(@StringRes resId: Int) {
        val theBtnAction = View.OnClickListener { onClickDivisionButton() }
        if (isAdded) AndroidHelper.enableTextViewButton(super.headerButton, getString(resId), theBtnAction)
    }


    private fun onClickDivisionButton() {
        // The analytics state is recorded before the presenter handles the tap.
        AnalyticsUtil.trackState("MyTicketsDivisions")
        presenter.onClickDivisionsButton()
    }

    override fun showExchangeTicketBanner() {
        val exchangeTcktBanner = requireView().findViewById<TextView>(R.id.exchangeTicketBanner)
        AndroidHelper.showView(exchangeTcktBanner)
    }

    override fun hideExchangeTicketBanner() {
        AndroidHelper.dismissView(requireView().findViewById<View>(R.id.exchangeTicketBanner))
    }

    override fun hideHeaderButton() {
        AndroidHelper.disableTextViewButton(super.headerButton)
    }

    // endregion
    override fun getTitle(): String {
        return title
    }

    override fun getTopBarColor(): Int {
        return toolBarBgColorResId
    }

    override fun getTopBarBackBtnAndTitleColor(): Int {
        return toolBarFgColorResId
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflated with attachToRoot false, so the caller adds the view to its container.
        val ret = inflater.inflate(R.layout.ticket_history_detail_fragment, container, false)
        ticketPanel = ret.findViewById(R.id.ticketDetailTicketPanel)
        entryPane = ret.findViewById(R.id.ticketDetailTicketEntryPane)
        entryPaneDivider = ret.findViewById(R.id.ticketDetailTicketEntryPaneDivider)
        playItAgainButton = ret.findViewById(R.id.playItAgainButton)
        // The play-again button starts hidden; populateTicketPanel sets its ticket and callback
        // but does not change its visibility.
        AndroidHelper.showOrDismissViewIf(playItAgainButton, false)
        return ret
    }


    override fun onPullDown() {
        // The spinner is stopped at once rather than when the reload ends, and confetti is reset
        // before the presenter reloads the details.
        stopPullDownRefreshAnimation()
        stopConfetti()
        presenter.refreshTicketDetails()
    }

    private fun stopPullDownRefreshAnimation() {
        swipeLayout.isRefreshing = false
    }


    override fun onResume() {
        super.onResume()
        // The presenter is told after the parent's resume work.
        presenter.onResume()
    }

    override fun populateTicketPanel(summaryExt: TicketSummaryExtended, detailExt: TicketDetailsExtended, multiDrawSingle: Boolean, drawNumber: Int, jurisdiction: JurisdictionId) {
        // Checkout goes to the cart tab, add-to-cart errors are shown without retry, and customer
        // verification requests are ignored.
        val addToCartCallbacks = object : AddToCartButton.IAddCartButton {
            override fun onRequestToCheckout() {
                navigateToShoppingCart()
            }

            override fun onAddToCartError(theLottThrowable: TheLottThrowable?) {
                handleErrorNoRetry(theLottThrowable)
            }

            override fun onRequestToVerifyCustomer() {
            }

        }
        val dataBox = TicketPanelDataBuilder().buildForTicketDetailView(jurisdiction,summaryExt, detailExt, multiDrawSingle, drawNumber)
        // When the builder returns null, the panel and play-again button keep their previous
        // state.
        if (dataBox != null) {
            ticketPanel?.show(dataBox, false)
            playItAgainButton?.setTicketNumber(summaryExt.tickerSerial)
            playItAgainButton?.setCallback(addToCartCallbacks)
        }
    }

    private fun navigateToShoppingCart() {
        // Navigation is passed to enQueueUiChange instead of running directly.
        enQueueUiChange(Runnable {
            FrontPageRefactor.goToTabWithCleanCurrentTab(activity, BottomBarActivity.BottomMenu.CART)
        })
    }


    override fun populateTicketEntryPane(summaryExt: TicketSummaryExtended, detailExt: TicketDetailsExtended, jurisdiction: JurisdictionId) {
        // Either obtainBuilder or build may return null; the safe-call chain then yields null.
        val data = TicketEntryPaneView.obtainBuilder(summaryExt, detailExt)
                ?.setJurisdiction(jurisdiction)?.build()

        if (data == null) {
            // This goes through the overriding handleError, so retry is offered; the pane stays
            // hidden.
            handleError(TheLottThrowable("invalid ticket: " + summaryExt.ticketSummary.ticketNumber))
            return
        }
        entryPane?.show(data)
        AndroidHelper.showView(entryPane)
        AndroidHelper.showView(entryPaneDivider)
    }

    override fun populateNumberTable(detailExt: TicketDetailsExtended) {
        // nothing to populate here
    }

    override fun hideDrawTable() {
        AndroidHelper.dismissView(requireView().findViewById<LinearLayout>(R.id.ticketDetailTable))
        AndroidHelper.dismissView(requireView().findViewById<View>(R.id.ticketDetailDrawTableTopDivider))
        AndroidHelper.dismissView(requireView().findViewById<View>(R.id.ticketDetailDrawTableFootDivider))
    }

    override fun hideGameTable() {
        val gameTable = requireView().findViewById<GamesBallsTableView>(R.id.ticketDetailGameTable)
        // findViewById may return null here, in which case nothing is hidden.
        gameTable?.let {
            gameTable.visibility = View.GONE
        }

    }

    override fun navigateBack() {
        // A target fragment, if set, gets RESULT_CANCELED with no data before the screen goes
        // back.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
        backViaHandlerPost()
    }


    override fun showConfetti(colourResIds: ArrayList<Int>) {
        if ("automation".equals("release", ignoreCase = true)) return
        val window = requireView().findViewById<LinearLayout>(R.id.ticketDetailConfettiWindow)
        if (window != null) {
            // Removing before adding leaves exactly one registration of this listener.
            window.viewTreeObserver?.removeOnGlobalLayoutListener(confettiLayoutListener)
            window.viewTreeObserver?.addOnGlobalLayoutListener(confettiLayoutListener)
        }

        startConfettiAnimation(colourResIds)
    }

    /**
     * Runs on every global layout of the confetti window and gives the confetti box the window's
     * height. Example: window 800 px and box 600 px set the box to 800; on the next layout the
     * heights match and it returns.
     */
    fun updateConfettiBoxHeight () {
        val box = requireView().findViewById<KonfettiView>(R.id.ticketDetailConfettiBox)
        var lp = box?.layoutParams
        if ( lp != null ) {
            val window = requireView().findViewById<LinearLayout>(R.id.ticketDetailConfettiWindow)
            // The early return matters because reassigning layoutParams requests a new layout,
            // which would fire the listener again.
            if (lp.height == window.height) return
            lp.height = window.height
        }
        // When the box is absent, lp is null and the safe call skips the assignment.
        requireView().findViewById<KonfettiView>(R.id.ticketDetailConfettiBox)?.layoutParams = lp
    }


    private fun startConfettiAnimation(colourResIds: ArrayList<Int>) {
        val ah = Syretra.getAndroidHelper()

        // positions are scaled by the screen width in dp, the stream rate by the screen diagonal
        val width = ah.screenWidthDp * 1f
        // Example: a 6.0 inch diagonal gives 15 × 6.0 = 90 particles per second.
        val particlesPerSecond = (15 * AndroidHelper.getDiagonalInch(activity)).roundToInt()
        // Colour resource ids are resolved to colour ints; context must be non-null here.
        val colorInts = colourResIds.map { context!!.resources.getColor(it) }

        requireView().findViewById<KonfettiView>(R.id.ticketDetailConfettiBox).build()
                .addColors(colorInts)
                .setDirection(0.0, 359.0)
                .setSpeed(5f, 10f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(Shape.RECT, Shape.CIRCLE)
                .addSizes(Size(6, 10f))
                .setPosition(width * 1.5f, 2 * width, (width * -0.5).toFloat(), (width * -0.5).toFloat())
                .streamFor(particlesPerSecond, 0L)
    }

    private fun stopConfetti() {
        // Clears the confetti, so pulling down to refresh ends any running stream.
        requireView().findViewById<KonfettiView>(R.id.ticketDetailConfettiBox).reset()
    }



    /**
     * For subclasses: shows the table and its dividers, then removes old rows so the caller can
     * add fresh ones.
     */
    protected fun showDetailTable() {
        AndroidHelper.showView(requireView().findViewById<LinearLayout>(R.id.ticketDetailTable))
        AndroidHelper.showView(requireView().findViewById<View>(R.id.ticketDetailDrawTableFootDivider))
        AndroidHelper.showView(requireView().findViewById<View>(R.id.ticketDetailDrawTableTopDivider))
        requireView().findViewById<LinearLayout>(R.id.ticketDetailTable).removeAllViews()
    }


    override fun showCancelConfirmation() {
        // The balance refresh starts before the dialog; the presenter hears only after the user
        // accepts the non-cancelable alert.
        refreshBalance()
        ErrorAndAlertDialogs.showAlertAndThenNotCancelable(
                context, AndroidHelper.getResString(R.string.cancel_ticket_success_title),
                AndroidHelper.getResString(R.string.cancel_ticket_success_body)
        ) { presenter.onCancelConfirmationAccepted() }
    }


    override fun showCancelBonusTicketConfirmationPrompt() {
        // Only the yes answer reaches the presenter, through onClickYesToAllBonusTickets.
        ErrorAndAlertDialogs.askQuestionAndThen(context, R.string.are_you_sure,
                R.string.cancel_bonus_ticket_confirmation,
                R.string.dialog_no, R.string.dialog_yes, null) { onClickYesToAllBonusTickets() }
    }

    private fun onClickYesToAllBonusTickets() {
        presenter.onConfirmBonusTicketCancellation()
    }


    override fun showCancelFailure(theLottThrowable: TheLottThrowable) {
        // Calls the parent handler directly, so unlike handleError no retry is offered.
        super.handleError(theLottThrowable)
    }


}
