/*
 * A bottom-sheet dialog lists a product's upcoming draws and reports the draw the user taps to an
 * ISelectDrawOffset callback, then closes. Its inputs come either from the Bundle built by
 * newDrawSelect, read in onCreateView, or from fields that newDrawSelectForLucky sets directly.
 * onCreateView builds ConfirmDrawSelectViewModel from those inputs, so it must run before
 * onViewCreated, which sets up the sheet, the weekday toggles, the disclaimer panel and the reward
 * banner. The draw rows are rebuilt by refreshDrawNumberView: the first entry fills the layout's
 * firstDrawNumberView, and each later entry becomes a new DrawNumberView added to
 * scrollViewLinearLayout after the children the layout defines itself. Changing the weekday filter
 * re-filters in the view model and rebuilds the rows.
 */
package com.ixdaren.android.fragment.cart

import android.content.DialogInterface
import android.graphics.text.LineBreaker
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton

import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.android.view.toggle.ITabTextToggle
import com.ixdaren.android.view.toggle.Tab3TextSaToggleView
import com.ixdaren.android.view.toggle.Tab3TextToggleView
import com.ixdaren.android.viewmodels.cart.ConfirmDrawSelectViewModel
import com.ixdaren.android.viewmodels.draws.ProductDrawListModel
import com.ixdaren.android.widgets.draws.DrawNumberData
import com.ixdaren.android.widgets.draws.DrawNumberView
import com.ixdaren.android.widgets.reward.IRewardBannerMVP
import com.ixdaren.android.widgets.reward.RewardBanner
import com.ixdaren.android.widgets.texts.SuperScriptTextView
import com.ixdaren.api.model.Draw
import com.ixdaren.api.model.JurisdictionId
import com.ixdaren.api.model.LuckyDraw
import com.syretra.android.R
import com.syretra.android.databinding.FragmentDialogConfirmDrawSelectBinding

import kotlin.jvm.JvmStatic

/**
 * Implements ITabTextToggle so both weekday toggle views can report the chosen weekday through
 * onSelectWeekDay.
 */
class ConfirmDrawSelectDialogFragment : BottomSheetDialogFragment(), ITabTextToggle {

    /**
     * These defaults hold only when no arguments Bundle is attached; with a Bundle, getInt returns
     * 0 for a missing key.
     */
    private var drawCount: Int = 1
    private var drawOffset: Int = 0
    /**
     * Number of children scrollViewLinearLayout gets from the layout itself; children below this
     * index are never removed by clearPreviousDrawView.
     */
    private var xmlDefinedChildCount: Int = 0
    lateinit var viewModel: ConfirmDrawSelectViewModel
    lateinit var binding: FragmentDialogConfirmDrawSelectBinding
    /**
     * Receiver of the chosen draw index; after releaseResource nulls it, a tap only closes the
     * sheet.
     */
    private var callback: ISelectDrawOffset? = null

    /**
     * Filled either from the arguments in onCreateView or directly by newDrawSelectForLucky; a
     * non-null luckyDraw selects the lucky-draw view model constructor.
     */
    private var drawList: List<Draw>? = null
    private var preSelectedWeekDayOnFilter: String? = null
    private var luckyDraw: LuckyDraw? = null


    /**
     * Dismissing on pause means the sheet never stays open once the screen is left.
     */
    override fun onPause() {
        super.onPause()
        closeSelf()
    }

    /**
     * The isAdded check skips dismissing when the fragment is no longer attached, for example a
     * close tap arriving after onPause already dismissed it.
     */
    private fun closeSelf() {
        if (isAdded) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.closeTextButton).setOnClickListener {
            onClickCloseText()
        }

        // Back presses and outside taps no longer close the sheet; it closes only through the
        // close text, a draw selection or onPause.
        super.setCancelable(false)

        // The show listener runs once the dialog's bottom sheet frame exists, so its
        // BottomSheetBehavior can be fetched there.
        dialog?.setOnShowListener { dialog1: DialogInterface? ->
            val bottomSheetDialog = dialog1 as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(com.ixdaren.library.R.id.design_bottom_sheet) as FrameLayout?
            val behavior = BottomSheetBehavior.from<View>(bottomSheet as View)
            // Opens fully expanded and sized to its content rather than at peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isFitToContents = true
            // keep the sheet expanded when the user starts dragging it
            behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Forcing STATE_EXPANDED as soon as a drag starts cancels the drag, so the
                    // sheet cannot be pulled down or swiped away.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }

        // Weekday toggles apply only to Mon/Wed products; both toggle variants receive the same
        // current filter and candidate days and report back to onSelectWeekDay. For other products
        // both are hidden.
        if (viewModel.product.isMonWedLottoProduct) {
            requireView().findViewById<Tab3TextToggleView>(R.id.nswWeekDayToggleView)
                    .applyFilterWeekDay(viewModel.getWeekDayFilter(), viewModel.getCandidateWeekDays())
            requireView().findViewById<Tab3TextToggleView>(R.id.nswWeekDayToggleView).setCallback(this)

            requireView().findViewById<Tab3TextSaToggleView>(R.id.saWeekDayToggleView)
                    .applyFilterWeekDay(viewModel.getWeekDayFilter(), viewModel.getCandidateWeekDays())
            requireView().findViewById<Tab3TextSaToggleView>(R.id.saWeekDayToggleView).setCallback(this)
        } else {
            AndroidHelper.dismissView(requireView().findViewById<Tab3TextToggleView>(R.id.nswWeekDayToggleView))
            AndroidHelper.dismissView(requireView().findViewById<Tab3TextSaToggleView>(R.id.saWeekDayToggleView))
        }


        // The toggle starts hidden and becomes visible only when the view model yields disclaimer
        // text here or the reward banner later reports disclaimer lines.
        requireView().findViewById<ToggleButton>(R.id.disclaimerIconToggleButton).setOnCheckedChangeListener { _: CompoundButton?, checked: Boolean -> onChangeDisclaimerToggle(checked) }

        requireView().findViewById<ToggleButton>(R.id.disclaimerIconToggleButton).visibility = View.GONE
        val disclaimerStr = viewModel.buildDisclaimerText(true)
        if (disclaimerStr != null) {
            requireView().findViewById<SuperScriptTextView>(R.id.disclaimerTopPanelTextView).setTextValue(disclaimerStr)
            requireView().findViewById<ToggleButton>(R.id.disclaimerIconToggleButton).visibility = View.VISIBLE
        }


        // The child count must be captured before refreshDrawNumberView adds rows; otherwise added
        // rows would count as layout-defined and never be removed.
        initPredefinedViewCount()
        refreshDrawNumberView()


        // The reward banner reports its own disclaimer lines through the listener, and a null list
        // is ignored.
        with(requireView().findViewById<RewardBanner>(R.id.rewardBanner)) {

            setDisclaimerMessageTemplate(getString(R.string.reward_disclaimer_line_tpl))
            setDisclaimerExtraInfoMessage(getString(R.string.reward_disclaimer_extra_info))
            addDisclaimerChangeListener(object : IRewardBannerMVP.Listener {
                override fun onChangeDisclaimer(disclaimerList: List<String>?) {
                    disclaimerList?.let {
                        onDisclaimerChanged(disclaimerList)
                    }
                }
            })
            setNeedDisclaimer(true)
            setProductDrawList(SharedPrefRepositoryImpl(context), viewModel.product, viewModel.drawList)

        }
    }


    /**
     * Rebuilds the whole panel text on each call: the view model's disclaimer first, then every
     * banner line, each followed by a line break. Replacing rather than appending keeps repeated
     * callbacks from duplicating lines.
     */
    private fun onDisclaimerChanged(disclaimerList: List<String>) {
        val strBuilder = StringBuilder()

        // append normal disclaimer
        viewModel.buildDisclaimerText(true)?.let{
            strBuilder.append(it)
            strBuilder.appendln()
        }

        // append disclaimer text from reward banner
        disclaimerList.forEach { txt ->
            strBuilder.append(txt)
            strBuilder.appendln()
        }

        // Styles are applied at the panel's current text size, so any superscript spans match the
        // surrounding text.
        val spanText = AndroidHelper.applyStylesToText(context, strBuilder.toString(), requireView().findViewById<SuperScriptTextView>(R.id.disclaimerTopPanelTextView).textSize)

        with(requireView().findViewById<SuperScriptTextView>(R.id.disclaimerTopPanelTextView)) {
            // make links in the text clickable
            movementMethod = LinkMovementMethod.getInstance()
            text = spanText
            // breakStrategy exists only from API 23, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                breakStrategy = LineBreaker.BREAK_STRATEGY_SIMPLE
            }
        }

        // Makes the toggle reachable even when the view model itself had no disclaimer text.
        viewModel.shouldShowRewardBanner.value = true
        requireView().findViewById<ToggleButton>(R.id.disclaimerIconToggleButton).visibility = View.VISIBLE
    }

    /**
     * Checked shows the disclaimer panel, unchecked hides it.
     */
    private fun onChangeDisclaimerToggle(toggleValue: Boolean) {
        if (toggleValue) {
            AndroidHelper.showView(requireView().findViewById<SuperScriptTextView>(R.id.disclaimerTopPanelTextView))
        } else {
            AndroidHelper.dismissView(requireView().findViewById<SuperScriptTextView>(R.id.disclaimerTopPanelTextView))
        }
    }

    private fun refreshDrawNumberView() {
        clearPreviousDrawView()
        updateNewDrawView()
    }

    /**
     * Recomputes displayDataList with the config flag. An empty list hides the first row and adds
     * nothing; otherwise entry 0 fills firstDrawNumberView and each later entry is appended, so 4
     * entries give the first row plus 3 added views.
     */
    private fun updateNewDrawView() {
        val isSLRDivisionAmountEnabled = Syretra.configManager.isSLRDivisionAmountEnabled
        viewModel.calcDrawNumberDataModelList(isSLRDivisionAmountEnabled)
        if (viewModel.displayDataList.isEmpty()) {
            AndroidHelper.dismissView(requireView().findViewById<DrawNumberView>(R.id.firstDrawNumberView))
            return
        }
        // isFirst is true only for index 0.
        var isFirst = true
        for (i in 0 until viewModel.displayDataList.size) {
            val displayDataModel: DrawNumberData = viewModel.displayDataList[i]

            if (isFirst) {
                isFirst = false
                // Shown explicitly because an earlier refresh with an empty list may have hidden
                // it.
                AndroidHelper.showView(requireView().findViewById<DrawNumberView>(R.id.firstDrawNumberView))
                populateFirstDrawNumberView(displayDataModel)

                if (displayDataModel.highlight) {
                    setHighlight(requireView().findViewById(R.id.firstDrawNumberView))
                }

            } else {
                val drawNumberView = buildNewDrawNumberView(displayDataModel)
                requireView().findViewById<LinearLayout>(R.id.scrollViewLinearLayout).addView(drawNumberView)

            }
        }
    }

    /**
     * Added rows get a click listener only when their data is clickable, unlike the first row,
     * which always gets one.
     */
    private fun buildNewDrawNumberView(displayDataModel: DrawNumberData): DrawNumberView {
        val drawNumberView = DrawNumberView(context)
        drawNumberView.setData(displayDataModel)
        if (displayDataModel.clickable) {
            drawNumberView.setOnClickListener { onClickDrawNumberView(displayDataModel) }
        }

        if (displayDataModel.highlight) {
            setHighlight(drawNumberView)
        }

        return drawNumberView
    }



    /**
     * Tints the view's background with a transparent form of the current product's theme tint
     * colour, taken from the lotto provider's theme factory.
     */
    fun setHighlight(view: View) {
        val companyThemeFactory = LottoThemeProvider.getCompanyThemeFactory(Syretra.getLottoProviderId())
        val productThemeColor = companyThemeFactory.getProductThemeColor(viewModel.product.productId)
        val resCol = productThemeColor.tintColor


        view.setBackgroundColor(
                LottoHelper.createTransparentColorValue(
                    Syretra.getAndroidHelper().getColor(resCol)
                )
        )

    }

    private fun populateFirstDrawNumberView(drawNumberDataModel: DrawNumberData) {
        requireView().findViewById<DrawNumberView>(R.id.firstDrawNumberView).setData(drawNumberDataModel)
        requireView().findViewById<DrawNumberView>(R.id.firstDrawNumberView).setOnClickListener { onClickDrawNumberView(drawNumberDataModel) }
    }

    /**
     * Reports the row's index with the current weekday filter and closes the sheet; the highlight
     * and listener changes that follow always target firstDrawNumberView, whichever row was
     * tapped.
     */
    private fun onClickDrawNumberView(drawNumberDataModel: DrawNumberData) {
        // Call callback and communicate "selected" draw index
        onSelectDrawBy(drawNumberDataModel.index)

        if (drawNumberDataModel.highlight) {
            setHighlight(requireView().findViewById(R.id.firstDrawNumberView))
        }
        requireView().findViewById<DrawNumberView>(R.id.firstDrawNumberView).setOnClickListener { onSelectDrawBy(drawNumberDataModel.index) }
    }

    /**
     * Clears the first row, then removes children one at a time at index xmlDefinedChildCount so
     * the next one shifts into place, stopping once only layout-defined children remain or after
     * 121 removals.
     */
    private fun clearPreviousDrawView() {
        requireView().findViewById<DrawNumberView>(R.id.firstDrawNumberView).clearData()
        for (i in 0..120) {
            if (requireView().findViewById<LinearLayout>(R.id.scrollViewLinearLayout).childCount <= xmlDefinedChildCount) {
                break
            }
            requireView().findViewById<LinearLayout>(R.id.scrollViewLinearLayout).removeViewAt(xmlDefinedChildCount)
        }
    }

    /**
     * The count is recorded only while still below 1, so a later call after rows were added does
     * not overwrite it.
     */
    private fun initPredefinedViewCount() {
        if (xmlDefinedChildCount < 1) {
            xmlDefinedChildCount = requireView().findViewById<LinearLayout>(R.id.scrollViewLinearLayout).childCount
        }
    }

    private fun onClickCloseText() {
        closeSelf()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only newDrawSelect attaches arguments; on the lucky path they are absent and the fields
        // set by newDrawSelectForLucky are used instead.
        if (arguments != null) {
            drawCount = requireArguments().getInt("draw-count")
            drawOffset = requireArguments().getInt("draw-off-set")
            drawList = (requireArguments().getSerializable("drawList") as ProductDrawListModel).drawList
            preSelectedWeekDayOnFilter = requireArguments().getString("pre-select-week-day")
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_confirm_draw_select, container, false)
        binding.let {
            it.lifecycleOwner = this
            val jurisdictionId = JurisdictionId.valueOfWithFailSafe(Syretra.getJurisdictionId())
            drawList?.let { drawList ->
                if (luckyDraw != null) {
                    // The lucky-draw constructor takes neither the draw count nor the weekday
                    // filter.
                    viewModel = ConfirmDrawSelectViewModel(jurisdictionId, drawList, luckyDraw!!, drawOffset)
                    it.vm = viewModel
                } else {
                    viewModel = ConfirmDrawSelectViewModel(jurisdictionId, drawList, drawOffset, drawCount, preSelectedWeekDayOnFilter)
                    it.vm = viewModel
                }
            }
        }

        return binding.root
    }

    /**
     * The host must register a callback for selections to be reported; without one, a tap only
     * closes the sheet.
     */
    fun setCallBack(callback: ISelectDrawOffset) {
        this.callback = callback
    }

    /**
     * Passes the view model's current weekday filter along with the index, then closes the sheet.
     */
    private fun onSelectDrawBy(startProductDrawIndex: Int) {
        callback?.onSelectDrawBy(startProductDrawIndex, viewModel.getWeekDayFilter())
        onClickCloseText()
    }

    /**
     * Called by either weekday toggle; re-filters the draws, then rebuilds every row.
     */
    override fun onSelectWeekDay(value: String) {
        viewModel.applyWeekDayFilter(value)
        refreshDrawNumberView()
    }

    /**
     * Drops the callback so this fragment no longer holds a reference to the host.
     */
    fun releaseResource() {
        callback = null
    }

    /**
     * Gives the dialog the app's bottom-sheet style.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    companion object {
        @JvmStatic
        fun newDrawSelect(jurisdictionId: JurisdictionId, drawList: List<Draw>, startingDrawOffset: Int, drawCount: Int, preSelectedWeekDay: String?): ConfirmDrawSelectDialogFragment {
            val drawSelectDialogFragment = ConfirmDrawSelectDialogFragment()

            // The product id is read from the first draw, so an empty drawList throws here.
            val productId = drawList[0].productId
            // The list is wrapped in ProductDrawListModel so it can be stored in the Bundle as
            // Serializable.
            val productDrawListModel = ProductDrawListModel.buildInstance(jurisdictionId.name, productId, drawList)

            val args = Bundle()
            args.putInt("draw-count", drawCount)
            args.putSerializable("drawList", productDrawListModel)
            args.putInt("draw-off-set", startingDrawOffset)
            // The key is added only for a non-null weekday; getString then returns null for a
            // missing key, so the filter stays null.
            if (preSelectedWeekDay != null) { args.putString("pre-select-week-day", preSelectedWeekDay) }
            drawSelectDialogFragment.arguments = args

            return drawSelectDialogFragment
        }

        @JvmStatic
        fun newDrawSelectForLucky(jurisdictionId: String, drawList: List<Draw>, luckyDraw: LuckyDraw, startingDrawOffset: Int): ConfirmDrawSelectDialogFragment {
            val drawSelectDialogFragment = ConfirmDrawSelectDialogFragment()
            // These fields are set directly and no arguments are attached, so onCreateView skips
            // reading a Bundle and takes the lucky-draw constructor.
            drawSelectDialogFragment.drawList = drawList
            drawSelectDialogFragment.luckyDraw = luckyDraw
            drawSelectDialogFragment.drawOffset = startingDrawOffset
            drawSelectDialogFragment.preSelectedWeekDayOnFilter = ""
            return drawSelectDialogFragment
        }
    }
}
