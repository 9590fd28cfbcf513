package com.ixdaren.android.fragment.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.viewmodels.cart.ConfirmToCartViewModel
import com.ixdaren.android.viewmodels.cart.IConfirmToCart
import com.ixdaren.api.model.Draw
import com.ixdaren.api.model.JurisdictionId
import com.syretra.android.R
import com.syretra.android.databinding.FragmentDialogConfirmToCartBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
========================================================
    ConfirmToCartDialogFragment
========================================================
 * This is the Confirm To Cart screen's Fragment
 *
 * This DialogFragment is just a container for the Confirm To cart screen
 * It should create the Framework for the screen and allow user interactions with the screen
 *
 * This Fragment is responsible for providing UI inputs to its ViewModel
 *
 */

class ConfirmToCartDialogFragment : BottomSheetDialogFragment() {
    lateinit var binding: FragmentDialogConfirmToCartBinding
    private val viewModel: ConfirmToCartViewModel by viewModel()
    private var drawFrag: ConfirmDrawSelectDialogFragment? = null

    /**
     * Both ids start at 0. Each factory sets one of them and marks the other as -1 (not set).
     * They are kept in the arguments, so a recreated sheet has them too.
     */
    private val ticketSerialNumber: Long get() = arguments?.getLong("ticketSerialNumber") ?: 0
    private val favouriteId: Int get() = arguments?.getInt("favouriteId") ?: 0

/**
========================================================
    Fragment Lifecycles - onCreateView
========================================================
 * onCreateView DataBinds the Fragment layout XML
 *
 * Importantly, it associates the binding / layout with a ViewModel
 */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_dialog_confirm_to_cart,container,false)
        binding.lifecycleOwner = this
        // The ids are copied into the ViewModel before it is bound, so the binding starts out with
        // them.
        viewModel.historyTicketSerial = ticketSerialNumber
        viewModel.favouriteId = favouriteId
        binding.vm = viewModel


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cancelTextButton.setOnClickListener {
            onClickCancelText()
        }
        // The fragment's dialog cannot be closed by the back key or an outside touch; only
        // closeSelf() closes it.
        super.setCancelable(false)

        // Opens the sheet fully expanded rather than peeking. The !! throws if the dialog has no
        // view with the design_bottom_sheet id.
        dialog?.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val parentLayout = bottomSheetDialog.findViewById<FrameLayout>(com.ixdaren.library.R.id.design_bottom_sheet)
            val behaviour = BottomSheetBehavior.from(parentLayout!!)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Tied to viewLifecycleOwner, so these observers stop when the view is destroyed.
        viewModel.dismissSheet.observe(viewLifecycleOwner,
            Observer { closeSelf() })

        viewModel.showErrorRetryDialog.observe(viewLifecycleOwner,
            Observer { showRetryDialog() })

        requireView().findViewById<Button>(R.id.addToCartOnlyButton).setOnClickListener{
            onClickAddToCartOnlyButton()
        }

        requireView().findViewById<Button>(R.id.addToCartNCheckOutButton).setOnClickListener{
            onClickAddToCartAndCheckoutButton()
        }

        requireView().findViewById<LinearLayout>(R.id.drawNumberPane).setOnClickListener{
            onClickSelectDrawPane ()
        }

    }

/**
========================================================
    OnClick Functions
========================================================
 * This function should call the showDrawSelectDialogueFragment
 */

    private fun onClickSelectDrawPane () {
        // Nothing opens when there is no jurisdiction id or the ViewModel has no product draws.
        with (viewModel) {
            val jurisdictionId = Syretra.getJurisdictionId()
            if (jurisdictionId != null) {
                val id = JurisdictionId.valueOf(jurisdictionId)
                // The picker reports through this object, and the choice goes on to the ViewModel.
                val selectDrawCallback = object: ISelectDrawOffset{
                    override fun onSelectDrawBy(startDrawIndex: Int, weekDayFilter: String?) {
                        onSelectStartingDrawByOffset(startDrawIndex, weekDayFilter)
                    }

                }

                val productDraws = this.productDraws
                if (productDraws != null) {
                    showDrawSelectDialogueFragment(selectDrawCallback,id, productDraws )
                }

            }
        }

    }
/** ========================================
 *      On Select Draw Dialogue Fragment
 * ========================================
 * This function is called when the draw number pane is clicked
 *
 * It should be responsible for initialising the fragment and
 * calling the show() method on it
 */

    private fun showDrawSelectDialogueFragment (callback: ISelectDrawOffset, jurisdictionId: JurisdictionId, drawList: List<Draw>)  {
        //If this fragment is already added, don't show a preexisting fragment
        if ((drawFrag != null && drawFrag!!.isAdded)) return

        // Seeds the picker with the current start index, draw count and weekday filter so it opens
        // on the existing selection.
        val drawOffset = viewModel.startDrawIndex
        val productDrawCount = viewModel.drawCount
        val preSelectWeekDayFilter = viewModel.buildPreSelectWeekDayForFilter()

        // fragmentManager is null while detached; the picker is then not shown.
        val fm = fragmentManager
        if (fm != null) {
            //release any previous draw fragment
            drawFrag?.releaseResource()
            drawFrag = null
            drawFrag = ConfirmDrawSelectDialogFragment.newDrawSelect(jurisdictionId, drawList, drawOffset,productDrawCount, preSelectWeekDayFilter) // Newinstance
            val tag = ConfirmDrawSelectDialogFragment::class.java.simpleName
            drawFrag?.setCallBack(callback) //set callback on the new instance
            // showNow commits at once, so isAdded is true right away and the guard above blocks a
            // second tap.
            drawFrag?.showNow(fm,tag)
        }


    }

/** ========================================
 *      On Interface Callback
 * ========================================
 * This function passes on the selected offset to the viewModel
 */

    private fun onSelectStartingDrawByOffset (offset: Int, weekDayFilter: String?) {
        viewModel.onSelectDraw(offset, weekDayFilter)
    }

/**
 ========================================================
  *  On Click - buttons
========================================================
 * On click functions
 */

    private fun onClickAddToCartAndCheckoutButton () {
        // The sheet closes first, then the caller gets the confirmed data; with no caller the data
        // goes nowhere.
        closeSelf()
        caller?.addToCartAndCheckout(viewModel.getConfirmedData())
    }

    private fun onClickAddToCartOnlyButton () {
        closeSelf()
        caller?.addToCartOnly(viewModel.getConfirmedData())
    }

/**
========================================================
    Fragment Lifecycles - onResume
========================================================
 * Initiates the fetch product data query
 */

    override fun onResume() {
        super.onResume()
        // Runs on every resume, passing both ids (one of them -1) and the caller to the ViewModel.
        viewModel.startQueryIfNeededFor(ticketSerialNumber, favouriteId, caller)
    }


    private fun onClickCancelText () {
        closeSelf()
    }

/** ========================================
 *      SETUP - ticketSerialNumber
 *      SETUP - ID
 * ========================================
 * Make sure you only use either or
 */

    private fun setTicketSerialNumber (historyTicketSerialNumber: Long) {
        // -1 marks favouriteId as unused; set only one of the two ids.
        this.arguments = bundleOf("ticketSerialNumber" to historyTicketSerialNumber, "favouriteId" to -1)
    }

    private fun setFavouriteId(favouriteId: Int) {
        // Mirrors setTicketSerialNumber, so exactly one id is valid.
        this.arguments = bundleOf("favouriteId" to favouriteId, "ticketSerialNumber" to -1L) //setting it as -1L as it is not "setup"
    }

    private var caller: IConfirmToCart? = null
    private fun setAddToCartCallback (cart:IConfirmToCart ) {
        this.caller = cart
    }

    private fun closeSelf () {
        // Calls dismiss only while the fragment is added, so a later close, such as a dismissSheet
        // event after a button click, does nothing.
        if (isAdded) dismiss()
    }

/** ========================================
 *      Show Retry Dialog
 * ========================================
 * Called when the ViewModel signals an error
 * It will show an alert widget and ask if user wants the app to retry the query
 */
    private fun showRetryDialog() {
        // Inside with(viewModel), onRetry and onCancelRetry resolve on the ViewModel.
        with(viewModel) {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.confirm_to_cart_dialog_error_title)
                .setMessage(R.string.confirm_to_cart_dialog_error_message)
                .setPositiveButton(R.string.confirm_to_cart_dialog_confirm_action) { _, _ ->
                    onRetry()
                }
                .setNegativeButton(R.string.cancel) { _, _ ->
                    onCancelRetry()
                }
                .show()
        }

    }

    override fun getTheme(): Int {
        // Same style as ConfirmToCartDialog, so both sheets look alike.
        return R.style.BottomSheetDialogTheme
    }


    companion object {

/** ========================================
*      Convenience Initialise Functions to be called when creating this dialog
* ========================================
*/

        @JvmStatic
        fun newFromFavourite(button: IConfirmToCart, favouriteId: Int): ConfirmToCartDialogFragment {
            // The id goes into the fragment arguments; the callback is a plain field on this
            // instance.
            val fragment = ConfirmToCartDialogFragment()
            fragment.setFavouriteId(favouriteId)
            fragment.setAddToCartCallback(button)
            return fragment
        }

        @JvmStatic
        fun newFromTicketHistory(button: IConfirmToCart, ticketSerialNumber: Long) : ConfirmToCartDialogFragment {
            val fragment = ConfirmToCartDialogFragment()
            fragment.setTicketSerialNumber(ticketSerialNumber)
            fragment.setAddToCartCallback(button)
            return fragment
        }
    }

}
