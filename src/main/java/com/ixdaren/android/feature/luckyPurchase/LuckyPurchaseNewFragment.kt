/*
 * Lets the user choose numbers for a lucky product, either to enter a draw or, in edit mode, to
 * change the numbers of an existing subscription. newInstance packs the arguments, and onAttach
 * unpacks them into fields that later become the Koin parameters of the view model. onViewCreated
 * sets up and tints the number widget, which is the first read of the view model.
 * onActivityCreated then binds the layout and subscribes to the view model's events. Those events
 * drive everything else: the draw-selection dialog, the confirmation screen, retry dialogs, or
 * handing the selection back to the target fragment.
 */
package com.ixdaren.android.feature.luckyPurchase

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.fragment.account_hub.subscription_edit_fragment.SubscriptionEditFragment
import com.ixdaren.android.fragment.cart.ConfirmDrawSelectDialogFragment
import com.ixdaren.android.fragment.cart.ISelectDrawOffset
import com.ixdaren.android.fragment.lotto_hub.confirmation_fragment.view.ConfirmationNavigateEvent
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider
import com.ixdaren.android.utility.DisclaimerBuilder
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.android.widgets.LuckySelectNumbersWidget
import com.ixdaren.api.model.LuckyDraw
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs
import com.ixdaren.model.LuckyLotteriesSubsModel
import com.syretra.android.BaseActivity
import com.syretra.android.R
import com.syretra.android.databinding.LuckySelectNumbersViewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LuckyPurchaseNewFragment : IxdarenFragment() {

    /**
     * These fields are set only in onAttach and only when arguments exist, so the fragment must be
     * built through one of the newInstance factories.
     */
    private lateinit var draw: LuckyDraw
    private lateinit var productId: String
    private var isSequential: Boolean = false
    private var isEditNumbersOnly: Boolean = false
    private lateinit var binding: LuckySelectNumbersViewBinding

    /**
     * The view model is created lazily, and parametersOf is evaluated on its first read. That read
     * happens in setupWidget during onViewCreated, after onAttach has filled the lateinit fields;
     * reading it earlier would throw on an uninitialised field.
     */
    internal val luckyPurchaseViewModel: LuckyPurchaseViewModel by viewModel { parametersOf(draw, isSequential, productId, isEditNumbersOnly) }

    /**
     * Recomputed on every read from the company and productId. The value is used as a colour
     * resource id: it is passed to ContextCompat.getColor and returned as the top bar colour.
     */
    private val productColor: Int
        get() = LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(productId).tintColor


    override fun onAttach(context: Context) {
        super.onAttach(context)

        val args = arguments
        if (args != null) {
            draw = args.getSerializable(ARG_DRAW) as LuckyDraw
            // A missing product string becomes the empty string rather than null.
            productId = args.getString(ARG_PRODUCT) ?: ""
            isSequential = args.getBoolean(ARG_SEQ)
            isEditNumbersOnly = args.getBoolean(ARG_EDIT)
        }
    }

    companion object {
        private const val ARG_DRAW = "Draw"
        private const val ARG_PRODUCT = "Product"
        private const val ARG_SEQ = "IsSequential"
        private const val ARG_EDIT = "IsEditNumbersOnly"

        /**
         * Purchase mode: the product id is taken from the draw itself, and edit mode is off.
         */
        fun newInstance(draw: LuckyDraw, isSequential: Boolean): LuckyPurchaseNewFragment {
            val fragment = LuckyPurchaseNewFragment()
            val args = Bundle()
            args.putSerializable(ARG_DRAW, draw)
            args.putString(ARG_PRODUCT, draw.productId)
            args.putBoolean(ARG_SEQ, isSequential)
            args.putBoolean(ARG_EDIT, false)
            fragment.arguments = args
            return fragment
        }

        /**
         * Edit mode: a default-constructed LuckyDraw is stored because the view model parameters
         * always include a draw.
         */
        fun newInstance(productId: String, isSequential: Boolean): LuckyPurchaseNewFragment {
            val fragment = LuckyPurchaseNewFragment()
            val args = Bundle()
            args.putSerializable(ARG_DRAW, LuckyDraw())
            args.putString(ARG_PRODUCT, productId)
            args.putBoolean(ARG_SEQ, isSequential)
            args.putBoolean(ARG_EDIT, true)
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LuckySelectNumbersViewBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Runs after onViewCreated, so the widget already holds its initial lists when the binding and
     * observers are attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.vm = luckyPurchaseViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        observeEvents()
    }

    private fun observeEvents() {
        with(luckyPurchaseViewModel) {

            // Every handler except confirm-entry and the loading observer hides the loading
            // overlay before acting.
            eventGotoDrawSelection.observe(viewLifecycleOwner, Observer {
                handleHideLoading()
                gotoDrawSelect()
            })

            eventShowNumbers.observe(viewLifecycleOwner, Observer {
                handleHideLoading()
                updateWidget()
            })

            eventOpenDrawsError.observe(viewLifecycleOwner, Observer {
                handleHideLoading()
                // Cancel does nothing and keeps the screen; retry asks the view model to reload
                // the current draws.
                ErrorAndAlertDialogs.askQuestionAndThen(context,
                        getString(R.string.error_oops_title),
                        getString(R.string.error_something_went_wrong),
                        getString(R.string.cancel_captial),
                        getString(R.string.retry_capital),
                        BaseActivity.AndThen {},
                        BaseActivity.AndThen { onCurrentDrawsRetry() })
            })

            eventApiError.observe(viewLifecycleOwner, Observer {
                handleHideLoading()
                // Unlike the open-draws error, cancelling here leaves the screen through back().
                ErrorAndAlertDialogs.askQuestionAndThen(context,
                        getString(R.string.error_oops_title),
                        getString(R.string.error_something_went_wrong),
                        getString(R.string.cancel_captial),
                        getString(R.string.retry_capital),
                        BaseActivity.AndThen { back() },
                        BaseActivity.AndThen { onRetryApi() })
            })

            eventGotoSubscriptions.observe(viewLifecycleOwner, Observer {
                handleHideLoading()
                submitSelections()
            })

            eventGotoConfirmEntry.observe(viewLifecycleOwner, Observer {
                // The confirmation event carries the product name, current draw, cost and
                // navigation data taken from the view model at the moment it fires.
                fragmentCallbackListener.navigateTo(ConfirmationNavigateEvent(
                        productName,
                        currentDraw,
                        selectedCost,
                        getNavData()))
            })

            // The emitted value is ignored; any emission shows the full-screen loader.
            isFullScreenLoading.observe(viewLifecycleOwner, Observer { handleShowLoading() })
        }
    }

    fun submitSelections() {
        // The result goes to the target fragment through onActivityResult, under
        // SubscriptionEditFragment's lucky request code and subscription detail extra key.
        back()
        // The screen is popped before this point, but the selections are still read from this
        // fragment's view model reference.
        val m = LuckyLotteriesSubsModel()
        m.productId = luckyPurchaseViewModel.selectedProductId
        m.ticketCount = luckyPurchaseViewModel.selectedNumber
        m.sequential = luckyPurchaseViewModel.isSequential
        m.cost = luckyPurchaseViewModel.selectedCost
        // If no target fragment is set, the selection is not delivered anywhere.
        getTargetFragment()?.also {
            // The intent's class is only the target's own class; the data travels in the
            // serialised extra.
            val intent = Intent(it.context, it::class.java)
            val bundle = Bundle()
            bundle.putSerializable(SubscriptionEditFragment.KEY_SUBSCRIPTION_DETAIL, m)

            intent.putExtras(bundle)
            it.onActivityResult(SubscriptionEditFragment.LUCKY_CHANGED_REQUEST_CODE, Activity.RESULT_OK, intent)
        }
    }

    private fun setupWidget() {
        // Called once per view; later refreshes go through updateWidget, which swaps the number
        // lists and toggles mode without calling initialise again.
        with(requireView().findViewById<LuckySelectNumbersWidget>(R.id.my_widget)) {
            numbersSequential = luckyPurchaseViewModel.numbersSequential
            numbersRandom = luckyPurchaseViewModel.numbersRandom
            // The draw-date footer is shown only when buying, not when editing numbers.
            if (!isEditNumbersOnly) {
                footer = "*Draw date subject to change."
            }
            initialise(productColor, luckyPurchaseViewModel.isSequential, luckyPurchaseViewModel)
        }
        // Styles the asterisk that the footer's leading "*" refers to.
        DisclaimerBuilder.setTextSuperscriptSymbols(requireView().findViewById<TextView>(R.id.lsn_disclaimer_symbol), "*")
    }

    private fun updateWidget() {
        with(requireView().findViewById<LuckySelectNumbersWidget>(R.id.my_widget)) {
            numbersSequential = luckyPurchaseViewModel.numbersSequential
            numbersRandom = luckyPurchaseViewModel.numbersRandom
            toggleChanged(luckyPurchaseViewModel.isSequential)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupWidget()

        // Tint the drop-down arrow and divider with the product colour
        context?.also {
            requireView().findViewById<ImageView>(R.id.lsn_drop_down)
                    .drawable.setColorFilter(ContextCompat.getColor(it, productColor), PorterDuff.Mode.SRC_ATOP)
            requireView().findViewById<FrameLayout>(R.id.lsn_divider)
                    .background.setColorFilter(ContextCompat.getColor(it, productColor), PorterDuff.Mode.SRC_ATOP)
        }
    }

    private fun gotoDrawSelect() {
        // Both the jurisdiction id and the open draws must be non-null here, or the !! operators
        // throw. The dialog opens at the view model's current draw and offset.
        val draws = ConfirmDrawSelectDialogFragment.newDrawSelectForLucky(
                Syretra.getJurisdictionId()!!,
                luckyPurchaseViewModel.openDraws!!,
                luckyPurchaseViewModel.currentDraw,
                luckyPurchaseViewModel.selectedOffset)
        draws.setCallBack(object : ISelectDrawOffset {
            // Only the start index is kept; the week-day filter argument is ignored.
            override fun onSelectDrawBy(startIndex: Int, weekDayFilter: String?) {
                luckyPurchaseViewModel.selectedOffset = startIndex
            }

        })
        // showNow commits the dialog transaction immediately instead of queueing it.
        draws.showNow(childFragmentManager, ConfirmDrawSelectDialogFragment::class.java.simpleName)
    }

    /**
     * Edit mode uses a fixed title; otherwise the title is looked up for the product id.
     */
    override fun getTitle(): String =
            if (isEditNumbersOnly) "Edit Numbers"
            else LottoHelper.getLuckyLottoProductTitle(productId)

    override fun getTopBarColor(): Int = productColor

    override fun getTopBarBackBtnAndTitleColor(): Int = R.color.action_bar_back_and_title_general_color

    override fun getClassNameTag(): String = "LuckyPurchaseNewFragment"

}
