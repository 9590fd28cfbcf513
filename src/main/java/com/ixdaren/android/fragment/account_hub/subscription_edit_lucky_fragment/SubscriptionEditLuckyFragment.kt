/*
 * Lets the user change how many tickets a lucky subscription holds, either by picking a random
 * count from 1 to 10 on a horizontal picker or by typing a sequential count. The subscription
 * model arrives in the arguments bundle through newInstance and is read lazily. onAttach builds
 * the presenter from it, so the presenter exists before onViewCreated wires the listeners and
 * calls presenter.onCreate. User input goes to the presenter through onRandomEntry,
 * onSequentialEntry and onDoneClick, and the presenter answers through the view methods that show
 * or hide the price, set the number, shake the field or submit. On submit the fragment calls
 * back() and hands the updated model to its target fragment through onActivityResult.
 */
package com.ixdaren.android.fragment.account_hub.subscription_edit_lucky_fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl
import com.ixdaren.android.fragment.account_hub.subscription_edit_fragment.SubscriptionEditFragment
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.utility.CurrencyUtil
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.android.view.CustomTabBarIndicator
import com.ixdaren.android.view.HorizontalPicker
import com.ixdaren.api.ResponseUtil
import com.ixdaren.model.LuckyLotteriesSubsModel
import com.syretra.android.R

class SubscriptionEditLuckyFragment : IxdarenFragment(),
        SubscriptionEditLuckyMVP.RequiredViewOps,
        HorizontalPicker.OnItemSelected,
        HorizontalPicker.OnItemClicked {

    companion object {
        /**
         * Stores the model as a Serializable under KEY_SUBSCRIPTION_DETAIL so the lazy
         * luckySubsModel can read it back; a fragment created without these arguments fails on the
         * cast the first time luckySubsModel is read.
         */
        fun newInstance(model: LuckyLotteriesSubsModel): SubscriptionEditLuckyFragment {
            val fragment = SubscriptionEditLuckyFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_SUBSCRIPTION_DETAIL, model)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The same key also labels the result extra in submitSelections, so the target reads the
         * updated model under it.
         */
        const val KEY_SUBSCRIPTION_DETAIL = "subscription view model"
    }

    /**
     * Lazy, so the arguments are read only on first use; onAttach is the first reader, when it
     * builds the presenter.
     */
    private val luckySubsModel: LuckyLotteriesSubsModel by lazy {
        arguments?.getSerializable(KEY_SUBSCRIPTION_DETAIL) as LuckyLotteriesSubsModel
    }

    private var presenter: SubscriptionEditLuckyMVP.PresenterOps? = null
    /**
     * Holds the product's theme tint, set in onViewCreated; initToggle and getSliderIndicatorBall
     * read it, so they must run after it is set.
     */
    internal var tintColor: Int = 0
    /**
     * Picker labels, where index i shows a ticket count of i + 1; that is why onItemSelected adds
     * one and setupHorizontalPicker subtracts one.
     */
    val randomNumberList = arrayOf<CharSequence>("1", "2", "3", "4", "5", "6", "7", "8", "9", "10")
    /**
     * Count preselected on the picker when the subscription is sequential; the presenter can
     * replace it through setRandomTicketCount.
     */
    private var defaultRandomCount = 2

    override fun hasBottomBar(): Boolean {
        return false
    }

    override fun getClassNameTag(): String {
        return SubscriptionEditLuckyFragment::class.java.simpleName
    }

    override fun getTitle(): String {
        return getString(R.string.edit_numbers)
    }

    override fun getTopBarColor(): Int {
        return LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(luckySubsModel.productId).getTintColor()
    }

    override fun getTopBarBackBtnAndTitleColor(): Int {
        return R.color.action_bar_back_and_title_general_color
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.subs_edit_lucky_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before setupHorizontalPicker and initToggle below, because both read
        // tintColor.
        tintColor = LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(luckySubsModel.productId).getTintColor()

        requireView().findViewById<EditText>(R.id.subs_lucky_sequential_entry)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Every edit sends the trimmed text to the presenter, including text set by setNumber
            // or toggleChanged.
            override fun afterTextChanged(s: Editable) {
                val editText = requireView().findViewById<EditText>(R.id.subs_lucky_sequential_entry)
                if (editText != null) {
                    presenter?.onSequentialEntry(editText.text.toString().trim())
                }
            }
        })

        InstrumentationCallbacks.setOnClickListenerCalled(requireView().findViewById<View>(R.id.subs_lucky_done_button) as Button, object : View.OnClickListener {
            override fun onClick(v: View) {
                // The presenter decides whether the selection can be submitted; the button is
                // enabled only while a price is shown.
                presenter?.onDoneClick()
            }
        })

        // Order matters: the picker gets its values before initToggle, because toggleChanged(0)
        // reads the picker's selectedItem, and presenter.onCreate runs last, once all listeners
        // are in place.
        setupHorizontalPicker(luckySubsModel)
        initToggle()
        presenter?.onCreate()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val fragContext = getContext()
        if (fragContext != null) {
            // The presenter is created only once a context is available; until then every
            // presenter call in this class is skipped by its safe call.
            presenter = SubscriptionEditLuckyPresenter(
                    this,
                    SharedPrefRepositoryImpl(fragContext),
                    luckySubsModel
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        presenter?.onDetach()
    }

    private fun initToggle() {
        // Tab 0 is RANDOM and tab 1 is SEQUENTIAL, in the order of the labels passed to setup.
        val selectedItem = if (luckySubsModel.sequential) 1 else 0
        requireView().findViewById<CustomTabBarIndicator>(R.id.subs_lucky_random_sequential_toggle).let {
            it.setup(
                    arrayOf("RANDOM", "SEQUENTIAL"),
                    tintColor,
                    selectedItem
            )

            it.setOnClickListener(CustomTabBarIndicator.onTabClickListener { position -> toggleChanged(position) })
            // Applies the initial mode at once, so the visible input matches the model before any
            // tab is clicked.
            toggleChanged(selectedItem)
        }
    }

    override fun shake() {
        requireView().findViewById<EditText>(R.id.subs_lucky_sequential_entry)?.let {
            val shake = AnimationUtils.loadAnimation(context, R.anim.animation_shake)
            it.startAnimation(shake)
        }
    }

    override fun setMaxSequentialCount(maxTicketCount: Int) {
        requireView().findViewById<EditText>(R.id.subs_lucky_sequential_entry).apply {
            hint = String.format(getString(R.string.subs_lucky_max_count_template), maxTicketCount)
        }
    }

    override fun setRandomTicketCount(number: Int) {
        this.defaultRandomCount = number
    }

    override fun setNumber(numberStr: String) {
        requireView().findViewById<EditText>(R.id.subs_lucky_sequential_entry).let {
            // Skipping setText when the text already matches avoids firing the TextWatcher again,
            // which would send the same value back to onSequentialEntry.
            if (it.text.toString() != numberStr) {
                it.setText(numberStr)
            }
            // Keeps the cursor at the end of the new text.
            it.setSelection(numberStr.length)
        }
    }

    override fun setPrice(price: Double) {
        requireView().findViewById<TextView>(R.id.subs_lucky_text_price).let {
            // Formats the price with exactly two fraction digits before filling the template.
            it.text = String.format(getString(R.string.subs_lucky_price_template), CurrencyUtil.formatCurrency(price, 2, 2))
            it.visibility = View.VISIBLE
        }

        // Done stays enabled only while a price is visible; hidePrice disables it again.
        requireView().findViewById<Button>(R.id.subs_lucky_done_button).isEnabled = true
    }

    override fun showPrice(price: String) {
        requireView().findViewById<TextView>(R.id.subs_lucky_text_price).let {
            it.text = price
            it.visibility = View.VISIBLE
        }

        requireView().findViewById<Button>(R.id.subs_lucky_done_button).isEnabled = true
    }

    override fun hidePrice() {
        requireView().findViewById<TextView>(R.id.subs_lucky_text_price)?.visibility = View.GONE
        requireView().findViewById<Button>(R.id.subs_lucky_done_button).isEnabled = false
    }

    override fun submitSelections(model: LuckyLotteriesSubsModel) {
        // Leaves this screen first, then delivers the result to the target fragment; with no
        // target, the updated model goes nowhere.
        back()

        val target = targetFragment
        if (target != null) {
            val intent = Intent(target.context, target.javaClass)

            val bundle = Bundle()
            bundle.putSerializable(KEY_SUBSCRIPTION_DETAIL, model)
            intent.putExtras(bundle)

            // Calls onActivityResult directly with LUCKY_CHANGED_REQUEST_CODE, so the target can
            // tell this result from its other requests.
            target.onActivityResult(
                    SubscriptionEditFragment.LUCKY_CHANGED_REQUEST_CODE,
                    Activity.RESULT_OK, intent)
        }
    }

    override fun handleError(theLottThrowable: ResponseUtil.TheLottThrowable) {
        // Hides the keyboard before the base class handles the error.
        AndroidHelper.dismissKeyboard(activity)
        super.handleError(theLottThrowable)
    }

    override fun showLoading() {
        handleShowLoading()
    }

    override fun hideLoading() {
        handleHideLoading()
    }

    override fun onItemClicked(index: Int) {}

    override fun onItemSelected(index: Int) {
        // Turns the zero-based picker index into a ticket count, so index 4 sends 5 tickets.
        presenter?.onRandomEntry(index + 1)
    }

    private fun setupHorizontalPicker(model: LuckyLotteriesSubsModel) {
        requireView().findViewById<HorizontalPicker>(R.id.subs_lucky_random_entry_picker)?.let {
            it.setOnItemClickedListener(this)
            it.setOnItemSelectedListener(this)
            it.setValues(this.randomNumberList)
            it.setOnItemClickedListener(this)
            it.setOnItemSelectedListener(this)
            it.setSideItems(3)

            // A sequential subscription has no random count to show, so the picker starts at
            // defaultRandomCount; otherwise it shows the model's ticketCount, and 3 tickets
            // selects index 2.
            val numTickets = if (model.sequential) this.defaultRandomCount else model.ticketCount
            it.setSelectedItem(numTickets - 1)
        }

        requireView().findViewById<ImageView>(R.id.subs_lucky_random_entry_circle)?.let {
            it.setImageDrawable(this.getSliderIndicatorBall())
        }
    }

    private fun toggleChanged(position: Int) {
        // Position 0 shows the picker and the ball and hides the text field; any other position
        // shows the text field instead.
        if (position == 0) {
            //Random ==============//
            AndroidHelper.dismissKeyboard(activity)
            val sequentialEntry = requireView().findViewById<EditText>(R.id.subs_lucky_sequential_entry)

            if (sequentialEntry != null) {
                sequentialEntry.visibility = View.GONE
            }
            requireView().findViewById<HorizontalPicker>(R.id.subs_lucky_random_entry_picker)?.let {
                it.visibility = View.VISIBLE

                // Preselect the presenter's ticket count when it fits the picker's 1..10 range
                if (presenter?.getTicketCount() in (1..10)) {
                    // The fallback of 1 only satisfies the nullable call, since the range check
                    // above has already confirmed a value.
                    val selectedTicketCount = presenter?.getTicketCount() ?: 1
                    it.setSelectedItem(selectedTicketCount - 1)
                }

                // Reports the picker's count on every switch to random, even when the selection is
                // unchanged; index 1 sends 2.
                presenter?.onRandomEntry(it.selectedItem + 1)
            }

            requireView().findViewById<ImageView>(R.id.subs_lucky_random_entry_circle)?.let {
                it.visibility = View.VISIBLE
            }
        } else {
            //Sequential =============//
            requireView().findViewById<HorizontalPicker>(R.id.subs_lucky_random_entry_picker)?.let {
                it.visibility = View.GONE
            }

            requireView().findViewById<ImageView>(R.id.subs_lucky_random_entry_circle)?.let {
                it.visibility = View.GONE
            }

            requireView().findViewById<EditText>(R.id.subs_lucky_sequential_entry)?.let {
                it.visibility = View.VISIBLE
                // Pre-fills the field with the presenter's count, or 0 when there is no presenter;
                // the TextWatcher then passes that text to onSequentialEntry.
                it.setText((presenter?.getTicketCount() ?: 0).toString())
                it.setSelection(it.text.length)
                it.requestFocus()

                AndroidHelper.showKeyboard(
                        requireView().findViewById<EditText>(R.id.subs_lucky_sequential_entry),
                        false
                )
            }
        }
    }

    private fun getSliderIndicatorBall(): Drawable? {
        val ball = Syretra.getAndroidHelper().getDrawable(R.drawable.mtp_circle_lucky_random_selector)

        ball?.let {
            // SRC_ATOP paints the tint only where the drawable already has pixels, so the ball
            // keeps its shape and takes the product colour.
            it.setColorFilter(
                    Syretra.getAndroidHelper().getColor(tintColor),
                    PorterDuff.Mode.SRC_ATOP
            )
        }

        return ball
    }
}
