/*
 * Shows a user's ticket history as a month picker above a paged ticket list, acting as the passive
 * view half of an MVP pair. User input (month picks, reaching the list bottom, pull-to-refresh,
 * filter menu taps, ticket taps) is forwarded to the presenter, and the presenter calls back
 * through the view methods to switch between loading, list and empty screens and to update the
 * filter menu. The presenter is built in onAttach, and onViewCreated wires the listeners before
 * calling presenter.onCreate. Results from the filter dialog and the ticket detail screen return
 * through onActivityResult and are told apart by two request codes. The isFromAccount argument
 * decides whether the fragment adjusts the host's collapsing toolbar, bottom bar and toolbar
 * margin.
 */
package com.ixdaren.android.fragment.account_hub.ticket_history_fragment.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.ixdaren.analytics.AnalyticsUtil
import com.ixdaren.analytics.trackStateRF
import com.ixdaren.android.application.SharedPreferenceWrapper
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.fragment.FragmentNavigationEventBuilder
import com.ixdaren.android.fragment.IFragmentBuilder
import com.ixdaren.android.fragment.NavigateEvent
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.ITicketHistoryMVP
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.presenter.TicketHistoryPresenter
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.view.horizontal_magnetic_picker.HorizontalMagneticPickerItemData
import com.ixdaren.android.view.horizontal_magnetic_picker.IHorizontalMagneticPicker
import com.ixdaren.android.widgets.history.TicketListView
import com.ixdaren.android.widgets.ticket.filters.TicketHistoryFilterDialogFragment
import com.ixdaren.base_activity_refactor.FrontPageRefactor
import com.syretra.android.R
import com.syretra.android.common.AppConstants
import kotlinx.android.synthetic.main.ticket_history_fragment.*
import java.util.Objects

class TicketHistoryFragment : IxdarenFragment(), ITicketHistoryMVP.IView, IHorizontalMagneticPicker.IListener {

    companion object {
        /**
         * Extra keys under which the filter dialog's result Intent carries the chosen status and
         * product arrays; read back in onActivityResultFromFilterSelection.
         */
        val KEY_SELECTED_STATUS = "KEY_APPLIED_FILTERS_STATUS"
        val KEY_SELECTED_PRODUCT = "KEY_APPLIED_FILTERS_PRODUCT"
        /**
         * Stores isFromAccount in the arguments bundle; the lazy isFromAccount property reads it
         * through requireArguments, so an instance created without arguments throws on that first
         * read.
         */
        fun newInstance(isFromAccount: Boolean) = TicketHistoryFragment().apply { arguments = bundleOf(AppConstants.IntentKey.IS_FROM_ACCOUNT to isFromAccount) }
        fun obtainBuilder(): IFragmentBuilder<TicketHistoryFragment> {
            return TicketHistoryFragmentBuilder()
        }
    }

    /**
     * Lazy, so the arguments are read on first use in onStart or onViewCreated rather than at
     * construction; a missing key yields false.
     */
    private val isFromAccount by lazy { requireArguments().getBoolean(AppConstants.IntentKey.IS_FROM_ACCOUNT) }
    /**
     * Kept from onCreateOptionsMenu so presenter callbacks can change the filter items; while it
     * is null those callbacks do nothing.
     */
    private var menu: Menu? = null
    /**
     * Assigned only in onAttach and only when the account repository is non-null; otherwise the
     * first presenter call throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: ITicketHistoryMVP.IPresenter.ForView

    /**
     * Request codes that onActivityResult uses to tell the filter dialog result from the ticket
     * detail result.
     */
    private val REQUEST_CODE_TICKET_FILTER_DIALOG = 12345
    private val REQUEST_CODE_TICKET_DETAIL_FRAGMENT = 123456

    override fun onAttach(context: Context) {
        super.onAttach(context)

        Syretra.getAccountRepository()?.also {
            presenter = TicketHistoryPresenter(
                this,
                SharedPreferenceWrapper.getInstance(),
                    it
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onStart() {
        super.onStart()

        // Only outside the account hub does the fragment show the collapsing toolbar, hide the
        // bottom bar and push the toolbar down; onBackPressed hides the toolbar again.
        if (!isFromAccount){
            activity?.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)?.visibility = View.VISIBLE
            setBottomBar(false)
            setTopMargin()
        }
    }

    private fun setTopMargin(){
       // The cast requires the toolbar's params to be CollapsingToolbarLayout.LayoutParams, or it
       // throws ClassCastException; the top margin is 24dp converted to pixels, and the params are
       // reassigned so the new margin takes effect.
       val holder = (Objects.requireNonNull(activity)!!.findViewById<View>(R.id.toolbar).layoutParams as CollapsingToolbarLayout.LayoutParams).apply {
           setMargins(0,AndroidHelper.dpToPx(24),0,0)
       }
        activity?.findViewById<View>(R.id.toolbar)?.layoutParams = holder
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        this.menu = menu

        inflater.inflate(R.menu.filter_menu_item, menu)

        // Both filter items come from the inflated menu, and setFilterIndicator leaves just one of
        // them visible to match the presenter's current filter state.
        setFilterIndicator(presenter.isFilter())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // Both items trigger the same presenter call; they differ only in how they look.
            R.id.filter_menu_item_active -> onClickActivatedFilterButton()

            R.id.filter_menu_item_inactive -> onClickDeactivatedFilterButton()

            else -> {
            }
        }

        // Always defers to the superclass result, so this method itself never marks the item as
        // handled.
        return super.onOptionsItemSelected(item)
    }

    private fun onClickActivatedFilterButton() {
        presenter.onClickFilterButton()
    }

    private fun onClickDeactivatedFilterButton() {
        presenter.onClickFilterButton()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ticket_history_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Month picks on the controller come back to this fragment through onItemSelect.
        monthController.setListener(this)

        ticketHistoryList?.setCallback(object : TicketListView.ITicketListListener {
            override fun onClickOnTicket(ticketIdentifier: String) {
                onSelectTicket(ticketIdentifier)
            }

            override fun onReachBottom() {
                onReachListBottom()
            }

            override fun onRequestToRefresh() {
                presenter.onRefreshRequest()
            }
        })

        ticketHistoryEmptyScreen.setOnRefreshListener { presenter.onRefreshRequest() }

        // presenter.onCreate runs after every listener is attached, so its first callbacks find
        // the views ready.
        if (!isFromAccount)   trackStateRF("QuickAccessViewEntries")
        presenter.onCreate()
    }

    private fun onReachListBottom() {
        presenter.onReachBottom()
    }

    override fun onPause() {
        super.onPause()

        dismissSnackBar()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result from the detail screen, whatever its resultCode, is passed on as a possible
        // cancellation so the presenter can refresh.
        if (requestCode == REQUEST_CODE_TICKET_FILTER_DIALOG)
            onActivityResultFromFilterSelection(resultCode, data)
        else if (requestCode == REQUEST_CODE_TICKET_DETAIL_FRAGMENT) {
            presenter.onTicketCancelled()
        }
    }

    private fun onActivityResultFromFilterSelection(resultCode: Int, data: Intent?) {
        // Result codes other than OK and CANCELED are ignored; with OK, a null Intent or missing
        // extras passes null arrays.
        when (resultCode) {
            Activity.RESULT_OK -> {
                val selectedStatusList = data?.getStringArrayExtra(KEY_SELECTED_STATUS)
                val selectedProductList = data?.getStringArrayExtra(KEY_SELECTED_PRODUCT)

                presenter.onReturnFromFilterSelection(selectedStatusList, selectedProductList)
            }

            Activity.RESULT_CANCELED -> {
                presenter.onCancelFilterSelection()
            }
        }
    }






    override fun onItemSelect(position: Int, selectedData: HorizontalMagneticPickerItemData) {
        onSelectMonth(position, selectedData)
    }

    private fun onSelectMonth(selectedIndex: Int, selectedMonth: HorizontalMagneticPickerItemData) {
        // Passes both the index and the item so the presenter can load that month and keep track
        // of the selected position.
        presenter.requestTicketSummaryFromRepoFor(selectedIndex, selectedMonth)
    }


















    //  View for the Presenter ==========================================================================================

    override fun setFilterIndicator(isActive: Boolean) {
        // Exactly one of the two filter items is visible: active when a filter is applied,
        // inactive otherwise.
        menu?.findItem(R.id.filter_menu_item_active)?.isVisible = isActive
        menu?.findItem(R.id.filter_menu_item_inactive)?.isVisible = !isActive
    }

    override fun setMonthList(monthList: List<HorizontalMagneticPickerItemData>) {
        monthController.setData(monthList)
    }

    override fun selectMonthSmoothly(index: Int) {
        monthController.selectIndexSmoothly(index)
    }

    override fun selectMonthInstantly(index: Int) {
        monthController.selectIndexInstantly(index)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }




    // ------------------  MVP Ticket List ----------------------

    override fun showLoading() {
        AndroidHelper.showView(ticketHistoryLoadingSpinner)
        AndroidHelper.showView(rl_loading)
    }

    override fun hideLoading() {
        AndroidHelper.dismissView(ticketHistoryLoadingSpinner)
        AndroidHelper.dismissView(rl_loading)
        // Also stops both swipe-refresh indicators, so a refresh started from either the empty
        // screen or the list ends here.
        ticketHistoryEmptyScreen?.isRefreshing = false
        ticketHistoryList?.hideSwipeLoading()
    }

    override fun showFilterDialog(
        selectedStatusList: Array<String>,
        selectedProductList: Array<String>,
        allProductList: Array<String>
    ) {
        val ticketFilterDialogFragment = TicketHistoryFilterDialogFragment.newInstance(
            selectedStatusList,
            selectedProductList,
            allProductList
        )
        AnalyticsUtil.trackState("MyTicketsFilter")
        // Shown with this fragment as target and the filter request code so that the user's choice
        // comes back through onActivityResult.
        showDialogFragmentForResult(
            this,
            ticketFilterDialogFragment,
            REQUEST_CODE_TICKET_FILTER_DIALOG,
            TicketHistoryFilterDialogFragment::class.java.simpleName
        )
    }




    override fun getTitle(): String {
        return getString(R.string.ticket_history_title)
    }

    override fun getClassNameTag(): String {
        return TicketHistoryFragment::class.java.simpleName
    }

    override fun clearList() {
        ticketHistoryList?.clear()
    }

    override fun scrollToTopOfTheList() {
        ticketHistoryList?.scrollToTop()
    }

    override fun displayTickets(tickets: List<TicketSummaryExtended>?, isLoadMoreCellRequired: Boolean) {
        // Appends rather than replaces, so pages build up; the presenter calls clearList to start
        // over. A null list is passed on as null.
        ticketHistoryList?.append(tickets?.toList(), isLoadMoreCellRequired)
    }

    override fun showTicketListScreen() {
        AndroidHelper.showView(ticketHistoryList)
        AndroidHelper.dismissView(ticketHistoryEmptyScreen)
    }

    override fun showEmptyScreen(message: String, buttonMessage: String?, listener: (() -> Unit)?) {
        // The message and button each appear only when JavaUtil.isValidStr accepts their text; the
        // button's click listener is replaced on every call.
        if (JavaUtil.isValidStr(message)) {
            ticketHistoryEmptyScreenMessage?.text = message
            AndroidHelper.showView(ticketHistoryEmptyScreenMessage)

        } else AndroidHelper.dismissView(ticketHistoryEmptyScreenMessage)

        if (JavaUtil.isValidStr(buttonMessage)) {
            ticketHistoryEmptyScreenButton?.text = buttonMessage
            AndroidHelper.showView(ticketHistoryEmptyScreenButton)

            ticketHistoryEmptyScreenButton?.setOnClickListener{
                listener?.invoke()
            }

        } else {
            AndroidHelper.dismissView(ticketHistoryEmptyScreenButton)
        }


        // The empty screen and the list are shown one at a time, never both.
        AndroidHelper.showView(ticketHistoryEmptyScreen)
        AndroidHelper.dismissView(ticketHistoryList)
    }

    override fun goToHomeScreen() {
        FrontPageRefactor.goToHomeScreen(activity)
    }

    override fun enableFilterButton() {
        // Addresses the first two menu entries by position rather than by id, changing both
        // whichever one is visible.
        menu?.getItem(0)?.isEnabled = true
        menu?.getItem(1)?.isEnabled = true
    }

    override fun disableFilterButton() {
        menu?.getItem(0)?.isEnabled = false
        menu?.getItem(1)?.isEnabled = false
    }

    fun onSelectTicket(ticketNumber: String?) {
        // Invalid identifiers are ignored; a null summary from the presenter is skipped in
        // navigateToTicketDetail.
        if (JavaUtil.isValidStr(ticketNumber)) {
            val ticket = presenter.getTicketSummary(ticketNumber!!)
            navigateToTicketDetail(ticket, REQUEST_CODE_TICKET_DETAIL_FRAGMENT)
        }
    }

    private fun navigateToTicketDetail(summaryExt: TicketSummaryExtended?, code: Int) {
        // With no summary or no callback listener nothing happens, not even the analytics event.
        if (summaryExt != null && fragmentCallbackListener != null) {
            AnalyticsUtil.trackState("MyTicketsDetail")
            val fragmentNavigationEventBuilder = FragmentNavigationEventBuilder()
            // The two branches differ only in the last argument, which equals isFromAccount.
            val ev:NavigateEvent? = if (isFromAccount){
                fragmentNavigationEventBuilder.buildNavEventToTicketDetail(
                    summaryExt,
                    this@TicketHistoryFragment,
                    code,
                    true)
            }else{
                fragmentNavigationEventBuilder.buildNavEventToTicketDetail(
                    summaryExt,
                    this@TicketHistoryFragment,
                    code,
                    false)
            }
            ev?.apply {
                fragmentCallbackListener!!.navigateTo(this)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Reverses the toolbar shown in onStart, again only outside the account hub.
        if (!isFromAccount) activity?.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)?.visibility = View.GONE
        return super.onBackPressed()
    }

    override fun getTopBarBackBtnAndTitleColor() = R.color.BLACK

    override fun getTopBarColor() = R.color.WHITE
}
