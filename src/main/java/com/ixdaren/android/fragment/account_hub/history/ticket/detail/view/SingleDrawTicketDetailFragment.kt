/*
 * Shows a single draw of a ticket. onCreate unpacks the arguments built by one of the companion
 * factories and hands them to a SingleDrawTicketDetailPresenter. The view methods it overrides
 * render the balls table and open draw results. A layout listener on the confetti window is
 * registered in onResume and removed in onPause, so it is only attached while the fragment is
 * resumed. The deep-link builder records a ticket serial and cancel flag from a query bundle and
 * later builds a fragment from them.
 */
package com.ixdaren.android.fragment.account_hub.history.ticket.detail.view

import android.os.Build
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.ixdaren.android.application.SharedPreferenceWrapper
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.fragment.AbstractLoggedInFragmentBuilder
import com.ixdaren.android.fragment.IFragmentBuilder
import com.ixdaren.android.fragment.account_hub.history.ticket.detail.BundleUtil
import com.ixdaren.android.fragment.account_hub.history.ticket.detail.presenter.SingleDrawTicketDetailPresenter
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketDetailsExtended
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_detail_fragment.view.LottoResultDetailNavigateEvent
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment
import com.ixdaren.android.utility.CommandPool
import com.ixdaren.android.utility.ICommand
import com.ixdaren.android.widgets.ticket.game_display.BallRowDataBuilder
import com.ixdaren.android.widgets.ticket.game_display.GameBallsRowView
import com.ixdaren.android.widgets.ticket.game_display.HeaderRowView
import com.syretra.android.R
import nl.dionsegijn.konfetti.KonfettiView

open class SingleDrawTicketDetailFragment : AbstractTicketDetailFragment() {
    override fun getClassNameTag(): String = IxdarenFragment.TAG

    // Resizes the confetti box whenever the layout changes.
    private val ticketDetailScreenLayoutListener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            updateConfettiBoxHeight()
        }
    }

    /**
     * Defaults to true and is overwritten only when arguments exist; onStart reads it to decide
     * whether to hide the bottom bar.
     */
    private var isFromAccount = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These defaults (no summary or detail, not multi-draw, draw 0) stand when the fragment
        // has no arguments at all.
        var summary: TicketSummaryExtended? = null
        var mDetail: TicketDetailsExtended? = null
        var multiDrawSingle = false
        var multDrawSingleNum = 0

        arguments?.let {
            val bundler = BundleUtil(it)
            summary = bundler.fetchTicketSummaryExt()
            multiDrawSingle = bundler.isMultiDrawSingle()
            multDrawSingleNum = bundler.fetchMultiDrawSingleDrawNum()

            mDetail = bundler.fetchTicketDetailsExt()

            isFromAccount = bundler.fetchIsFromAccount()
        }

        // Without a ticket summary (the deep-link bundle holds only a serial) the presenter gets
        // none, and reports the missing ticket and goes back.
        summary?.let {
            initPresenter(it, mDetail, multiDrawSingle, multDrawSingleNum)
        } ?: run {
            presenter = SingleDrawTicketDetailPresenter(Syretra.getAccountRepository(), this, SharedPreferenceWrapper.getInstance(), null, false, 0)
        }
    }

    /**
     * Open so a subclass can build a different presenter; onCreate calls it only when a summary
     * was found in the arguments.
     */
    open fun initPresenter(summaryExt : TicketSummaryExtended , detailExt : TicketDetailsExtended?, multiDrawSingleFlag : Boolean, drawNumber : Int) {
        presenter = SingleDrawTicketDetailPresenter(
            Syretra.getAccountRepository(),
            this,
            SharedPreferenceWrapper.getInstance(),
            summaryExt,
            multiDrawSingleFlag,
            drawNumber
        )
    }

    // START - Lifecycle routines.
    override fun onStart() {
        super.onStart()
        // Hides the bottom bar on every start, not just the first, when the screen was opened from
        // outside the account area.
        if (!isFromAccount) {
            setBottomBar(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered on each resume and removed in onPause, so the pair must stay balanced or
        // registrations accumulate across resumes.
        view?.findViewById<LinearLayout>(R.id.ticketDetailConfettiWindow)?.viewTreeObserver
            ?.addOnGlobalLayoutListener(ticketDetailScreenLayoutListener)
    }

    override fun onPause() {
        super.onPause()

        // requireView throws if the view is already gone; reset clears any confetti still running
        // before the screen pauses.
        val konfettiBox = requireView().findViewById<KonfettiView?>(R.id.ticketDetailConfettiBox)
        konfettiBox?.reset()

        // API 16 introduced removeOnGlobalLayoutListener; older devices only have the deprecated
        // removeGlobalOnLayoutListener, and both remove the same listener object.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            val confettiWindow = view!!.findViewById<LinearLayout>(R.id.ticketDetailConfettiWindow)
            confettiWindow?.viewTreeObserver
                ?.removeOnGlobalLayoutListener(ticketDetailScreenLayoutListener)
        } else {
            val confettiWindow = view!!.findViewById<LinearLayout>(R.id.ticketDetailConfettiWindow)
            confettiWindow?.viewTreeObserver
                ?.removeGlobalOnLayoutListener(ticketDetailScreenLayoutListener)
        }
    }
    // END - Lifecycle routines.

    override fun onRetryClick() {
        // Retry re-runs the presenter's resume step; presenter is assigned in every onCreate path,
        // so the non-null assertion holds once the fragment is created.
        presenter!!.onResume()
    }

    override fun populateGameTable(summaryExt: TicketSummaryExtended, detailExt: TicketDetailsExtended, multiDrawSingle : Boolean, drawNumber: Int) {
        // The header row goes into ticketDetailTable first, so the bet rows appended below line up
        // under its columns.
        showDetailTable()
        val headerRow = HeaderRowView(context)
        headerRow.inflateView()
        // Power ball products get a third column heading to match the extra ball column in each
        // row.
        if(detailExt.isPowerBallProduct) {
            headerRow.showThirdColumnHead()
        }
        requireView().findViewById<LinearLayout>(R.id.ticketDetailTable).addView(headerRow)

        // we iterate through each and add a row!
        context?.apply {
            // One row per bet, appended in array order: three bets give a header plus three rows.
            // A null array adds only the header, and rows are added only while a context is
            // attached.
            detailExt.ticketBetExtArray?.forEach {
                val gamesBallsRow = GameBallsRowView(this)
                gamesBallsRow.show(BallRowDataBuilder(summaryExt, detailExt, it!!, multiDrawSingle, drawNumber).build())
                requireView().findViewById<LinearLayout>(R.id.ticketDetailTable).addView(gamesBallsRow)
            }
        }
    }

    override fun populateDrawTable(summaryExt: TicketSummaryExtended, detailExt: TicketDetailsExtended) {
        // nothing to do here!
    }

    override fun navigateToMultiSingleDetail(summaryExt: TicketSummaryExtended, detailExt: TicketDetailsExtended, drawNum: Int) {
        // nothing to do here!
    }

    override fun navigateToDivisions(companyId: String, productName: String, productId: String, drawNo: Int, drawDate: String) {
        // The draw date is not carried into the navigation event; only company, product and draw
        // number are.
        fragmentCallbackListener.navigateTo(LottoResultDetailNavigateEvent(companyId, productName, productId, drawNo))
    }

    companion object {
        /**
         * Stores only the summary, multi-draw flag and origin flag; no details or draw number go
         * into the bundle.
         */
        fun newInstanceFromTicketList(summary: TicketSummaryExtended, multiDrawSingle: Boolean, isFromAccount: Boolean) : SingleDrawTicketDetailFragment {
            val frag = SingleDrawTicketDetailFragment()
            frag.arguments = BundleUtil().putTicketSummaryExt(summary).putMultiDrawSingle(multiDrawSingle).putIsFromAccount(isFromAccount).getArgs()
            return frag
        }

        fun newInstanceFromMultiTicketDetail(summaryExt: TicketSummaryExtended, detailExt: TicketDetailsExtended, drawNum: Int) : SingleDrawTicketDetailFragment {
            val frag = SingleDrawTicketDetailFragment()
            // The multi-draw flag is forced to true and the chosen draw number is stored. The
            // origin flag is not stored, so onCreate keeps whatever BundleUtil reports for it.
            frag.arguments = BundleUtil().putTicketDetailsExt(detailExt).putTicketSummaryExt(summaryExt).putMultiDrawSingleDrawNum(drawNum).putMultiDrawSingle(true).getArgs()
            return frag
        }

        fun obtainBuilder(): IFragmentBuilder<SingleDrawTicketDetailFragment> {
            return object : AbstractLoggedInFragmentBuilder<SingleDrawTicketDetailFragment>() {
                /**
                 * Hold values from the last query; if buildQueryCommands never saw the keys,
                 * buildFragment uses serial 0 and not cancelable.
                 */
                private var ticketSerial: Long = 0
                private var cancelable = false

                override fun buildFragment(cp: CommandPool): SingleDrawTicketDetailFragment {
                    return newInstanceFromDeepLink(ticketSerial, cancelable)
                }

                /**
                 * Only records the query values for buildFragment and returns no commands; keys
                 * that are absent leave the earlier values untouched.
                 */
                override fun buildQueryCommands(query: Bundle?): Array<ICommand> {
                    query?.let{
                        if (it.containsKey("can-cancel")) {
                            cancelable = it.getBoolean("can-cancel")
                        }
                        if (it.containsKey("ticketSerial")) {
                            ticketSerial = it.getLong("ticketSerial")
                        }
                    }
                    return arrayOf()
                }
            }
        }

        fun newInstanceFromDeepLink(ticketSerial: Long, canCancel: Boolean = false) : SingleDrawTicketDetailFragment {
            val frag = SingleDrawTicketDetailFragment()
            val bun = Bundle()
            // Uses the same keys the builder reads from a query. With no ticket summary in this
            // bundle, onCreate takes its summary-less presenter path.
            bun.putLong("ticketSerial", ticketSerial)
            bun.putBoolean("can-cancel", canCancel)
            frag.arguments = bun
            return frag
        }
    }
}
