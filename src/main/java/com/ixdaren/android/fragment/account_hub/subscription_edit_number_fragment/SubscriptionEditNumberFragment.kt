/*
 * Shows a subscription's bet numbers on a lotto ball table, lets the user change them, and passes
 * the edited bet details back to the fragment that opened this one. A SubscriptionDetailViewModel
 * comes in through the arguments bundle that newInstance builds. onAttach reads it to pick the
 * product theme and create the presenter. onViewCreated then wires the table, the clear button and
 * the autofill/done button before calling presenter.onCreate. The
 * SubscriptionEditNumberMVP.RequiredViewOps methods (init, setTableData, updateAutoFill,
 * navigateBackToSubscriptionEdit and the loading calls) are how the screen gets filled, refreshed
 * and closed.
 */
package com.ixdaren.android.fragment.account_hub.subscription_edit_number_fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl
import com.ixdaren.android.fragment.account_hub.subscription_detail_fragment.view.SubscriptionDetailViewModel
import com.ixdaren.android.fragment.account_hub.subscription_edit_fragment.SubscriptionEditFragment
import com.ixdaren.android.fragment.lotto_hub.marked_entry_fragment.ClearActionBottomSheetFragment
import com.ixdaren.android.fragment.lotto_hub.marked_entry_fragment.TableChangeActionListener
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.android.view.AutoFillAndNextBtn
import com.ixdaren.android.view.lotto_ball_views.LottoBallDataProvider
import com.ixdaren.android.view.lotto_ball_views.LottoBallTableDataHelper
import com.ixdaren.android.view.lotto_ball_views.Model
import com.ixdaren.api.model.LotteriesOptionsSelectionSet
import com.ixdaren.api.model.SubscriptionBetDetails
import com.syretra.android.R
import kotlinx.android.synthetic.main.edit_favourite_number_fragment.*

class SubscriptionEditNumberFragment : IxdarenFragment(), SubscriptionEditNumberMVP.RequiredViewOps, LottoBallDataProvider {


    private lateinit var presenter: SubscriptionEditNumberMVP.PresenterOps

    // Evaluated on first access, which happens in onAttach. The cast is non-nullable, so it throws
    // if the arguments lack this key, and the fragment must therefore be created through
    // newInstance.
    private val subscriptionViewModel: SubscriptionDetailViewModel by lazy {
        arguments?.getSerializable(KEY_SUBSCRIPTION_DETAIL) as SubscriptionDetailViewModel
    }

    // Product theme colour resolved in onAttach; it stays 0 until then, and onViewCreated applies
    // it to the header.
    private var tintColor: Int = 0

    private var productId: String? = null

    companion object {

        const val KEY_SUBSCRIPTION_DETAIL = "subscription view model"

        fun newInstance(subscriptionViewModel: SubscriptionDetailViewModel): SubscriptionEditNumberFragment =
                SubscriptionEditNumberFragment().apply {
                    this.arguments = Bundle().apply {
                        putSerializable(KEY_SUBSCRIPTION_DETAIL, subscriptionViewModel)
                    }
                }

    }


    // Stored by setTableData and returned by getTableData; init reads it when marking the bet's
    // numbers on the table.
    private var lottoBallTableData: List<Model>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // context is non-null here because super.onAttach has just run.
        val sharedPrefRepository = SharedPrefRepositoryImpl(this.context!!)
        this.productId = subscriptionViewModel.productId

        // Looks up the theme by the company id stored in shared preferences and the productId
        // assigned on the line above, so the order of these two lines matters.
        val lottoTheme = LottoThemeProvider.getCompanyThemeFactory(sharedPrefRepository.companyId).getProductThemeColor(productId)
        this.tintColor = lottoTheme.tintColor
        // Created on every attach, so the presenter already exists when onViewCreated calls into
        // it.
        presenter = SubscriptionEditNumberPresenter(this, sharedPrefRepository, subscriptionViewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.edit_favourite_number_fragment, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Apply the product's tint colour to the header
        layout_header.setBackgroundColor(Syretra.getAndroidHelper().getColor(tintColor))
        btn_next_autofill.setConfirmButtonText("Done")
        btn_next_autofill.setState(AutoFillAndNextBtn.State.DISABLE)
        // Both buttons hand the table's current data to the presenter, which decides what autofill
        // or done means.
        btn_next_autofill.setOnBtnClickListener(object : AutoFillAndNextBtn.BtnClickListener {
            override fun onAutoFillClick() {
                presenter.onAutoFillClicked(lotto_ball_table.tableData)
            }

            override fun onNextClick() {
                presenter.onDoneClicked(lotto_ball_table.tableData)
            }
        })

        // When the table reports it is filled, the button takes button_color and becomes Next only
        // if isNextAllowed, otherwise Disabled. When it is not filled, the button returns to
        // Autofill and is tinted with the top bar colour. The null check guards the synthetic view
        // reference in case the view is no longer present when the callback arrives.
        lotto_ball_table.registerTableChangeListener(object : TableChangeActionListener {
            override fun onChange(isFilled: Boolean, isNextAllowed: Boolean) {
                if (btn_next_autofill != null) {
                    if (isFilled) {
                        btn_next_autofill.getBackground().setColorFilter(getColorValue(R.color.button_color), PorterDuff.Mode.SRC_ATOP)

                        btn_next_autofill.setState(if (isNextAllowed) AutoFillAndNextBtn.State.ON_NEXT else AutoFillAndNextBtn.State.DISABLE)

                    } else {
                        btn_next_autofill.setState(AutoFillAndNextBtn.State.AUTO_FILL)
                        context?.let {
                            btn_next_autofill.getBackground().setColorFilter(ContextCompat.getColor(it, topBarColor), PorterDuff.Mode.SRC_ATOP)
                        }
                    }
                }
            }
        })
        btn_clear.setOnClickListener {
            lotto_ball_table.clearSelectedGame()
        }
        // A long press opens a bottom sheet that offers clearing the selected game or all games.
        // Returning true consumes the long press, so the plain click handler does not also clear.
        btn_clear.setOnLongClickListener {
            val fragment = ClearActionBottomSheetFragment()
            fragment.setOnClearListener(object : ClearActionBottomSheetFragment.OnClearListener {
                override fun onClearGame() {
                    lotto_ball_table.clearSelectedGame()
                }

                override fun onClearAll() {
                    lotto_ball_table.clearAllGames()
                }
            })
            showDialogFragmentNoResult(fragment)
            true
        }
        // Called last, once every listener is registered, so any table updates the presenter
        // triggers reach a fully wired screen.
        presenter.onCreate()

    }


    override fun setTableData(lottoBallTableData: List<Model>) {
        this.lottoBallTableData = lottoBallTableData
    }

    override fun showLoading() {
        handleShowLoading()
    }

    override fun hideLoading() {
        handleHideLoading()
    }


    override fun getClassNameTag(): String = SubscriptionEditNumberFragment::class.java.simpleName

    override fun getTitle(): String = getString(R.string.subs_myo_title)

    // Recomputed on each call, using LottoHelper's company id rather than the shared-preferences
    // id that onAttach uses.
    override fun getTopBarColor(): Int {

        val lottoTheme = LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(productId)

        return lottoTheme.tintColor

    }

    override fun getSubtitle(): String? = null

    override fun getTopBarBackBtnAndTitleColor(): Int = R.color.action_bar_back_and_title_general_color

    override fun hasBottomBar(): Boolean = false

    override fun getTableData(): List<Model>? = lottoBallTableData

    // Does nothing unless the view model has bet details and their games list passes
    // JavaUtil.isValidList. The table is first initialised with this fragment as its data
    // provider, then the saved numbers are marked. The keypad is bound only when isNumberEditable
    // is true, and a final invalidate refreshes both the table and the keyboard. The null checks
    // cover a call that arrives after the views are gone.
    override fun init(
        selectionOptions: HashMap<String, LotteriesOptionsSelectionSet>,
        viewModel: SubscriptionDetailViewModel
    ) {
        viewModel.betDetails?.let {
            if (text_system_games != null) {
                text_system_games.text = presenter.getHeader()
            }
            if (lotto_entry_keypad != null) {
                if (JavaUtil.isValidList(it.games)) {
                    lotto_ball_table?.initTable(this, it.games)
                    LottoBallTableDataHelper.markNumbersOnTable(getTableData(), it.games)

                    if (it.isNumberEditable) {
                        lotto_ball_table?.bindKeyboard(lotto_entry_keypad, selectionOptions)
                    }

                    lotto_ball_table?.invalidateTableAndKeyboard()
                }
            }
        }
    }

    // Replaces the table's games with the models the presenter supplies, for example after
    // autofill.
    override fun updateAutoFill(markedEntryTableModels: List<Model>) {
        lotto_ball_table?.reloadTableWithGames(markedEntryTableModels)
    }

    // The isAdded check stops back() and the result delivery when the fragment is detached. After
    // popping back, the edited bet details go straight to the target fragment's onActivityResult
    // with RESULT_OK and NUMBERS_CHANGED_REQUEST_CODE. If no target fragment is set, only the back
    // navigation happens.
    override fun navigateBackToSubscriptionEdit(betDetails: SubscriptionBetDetails) {

        if (!isAdded) return;
        back()

        targetFragment?.let { targetFragment ->
            val intent = Intent(targetFragment.context, targetFragment.javaClass)
            val bundle = Bundle()
            // Here the key carries SubscriptionBetDetails, not a view model.
            bundle.putSerializable(SubscriptionEditFragment.KEY_SUBSCRIPTION_DETAIL, betDetails)
            intent.putExtras(bundle)
            targetFragment.onActivityResult(SubscriptionEditFragment.NUMBERS_CHANGED_REQUEST_CODE,
                    Activity.RESULT_OK, intent)
        }
    }


}
