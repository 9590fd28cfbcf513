/*
 * Lets the user edit the numbers of a saved favourite on a lotto ball table with a keypad. The
 * view model is built from the shared view model's edited favourite and drives the screen through
 * LiveData streams: game config sets up the table and keyboard, and other streams clear games,
 * autofill, switch the button state, tint the header and button, and show loading or errors. User
 * actions flow back the other way: table changes report selection and completeness, and the
 * autofill and next clicks pass the current table data. The fragment is its own
 * LottoBallDataProvider, so it holds the table's model list.
 */
package com.ixdaren.android.feature.favourites.favouriteChangeNumbers

import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.ixdaren.android.extension.productTheme
import com.ixdaren.android.feature.favourites.FavouriteNewFragment
import com.ixdaren.android.fragment.lotto_hub.marked_entry_fragment.ClearActionBottomSheetFragment
import com.ixdaren.android.fragment.lotto_hub.marked_entry_fragment.TableChangeActionListener
import com.ixdaren.android.view.AutoFillAndNextBtn
import com.ixdaren.android.view.lotto_ball_views.LottoBallDataProvider
import com.ixdaren.android.view.lotto_ball_views.LottoBallTableDataHelper
import com.ixdaren.android.view.lotto_ball_views.Model
import com.syretra.android.R

import kotlinx.android.synthetic.main.edit_favourite_number_fragment.*

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FavouriteChangeNumbersNewFragment : FavouriteNewFragment(), LottoBallDataProvider {

    private val lottoBallDataProvider: LottoBallDataProvider by lazy {
        this
    }

    /**
     * Backing store for getTableData and setTableData; it stays null until setTableData is called.
     */
    private var lottoBallTableData: List<Model>? = null
    /**
     * Koin creates this lazily with sharedViewModel.editedFavDetails, so the shared view model
     * must already hold the favourite being edited when viewModel is first read, which can happen
     * in the top bar colour getters.
     */
    internal val viewModel: FavouriteChangeNumbersNewViewModel by viewModel {
        parametersOf(sharedViewModel.editedFavDetails)
    }
    private var tableInitialized = false
    private var drawSheetShowing = false

    override fun hasBottomBar() = false

    /**
     * Uses the general action bar colour when the favourite's product has a theme, and black
     * otherwise, including while favouriteDetails has no value yet.
     */
    override fun getTopBarBackBtnAndTitleColor() =
        if (viewModel.favouriteDetails.value?.productTheme() != null)
            R.color.action_bar_back_and_title_general_color
        else
            R.color.BLACK

    /**
     * Uses the product theme's tintColor when there is one, and white otherwise; productTheme() is
     * evaluated twice here.
     */
    override fun getTopBarColor() =
        if (viewModel.favouriteDetails.value?.productTheme() != null)
            viewModel.favouriteDetails.value?.productTheme()!!.tintColor
        else
            R.color.WHITE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
            = inflater.inflate(R.layout.edit_favourite_number_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The confirm label is set to the done string before any observer can change the button
        // state.
        btn_next_autofill.setConfirmButtonText(getString(R.string.done))
        initObservers()
        initListeners()
    }

    private fun initObservers() {
        // Order matters: the table is first initialised with this fragment as its data provider.
        // Next, the numbers from the pair's first value are marked into tableData. The keypad is
        // then bound with the second value, and both are redrawn last.
        viewModel.gameConfig.observe(viewLifecycleOwner, Observer {
            lotto_ball_table?.initTable(this, it.first)
            LottoBallTableDataHelper.markNumbersOnTable(tableData, it.first)
            lotto_ball_table?.bindKeyboard(lotto_entry_keypad, it.second)
            lotto_ball_table?.invalidateTableAndKeyboard()
        })
        viewModel.clearSelectedGame.observe(viewLifecycleOwner, Observer { lotto_ball_table.clearSelectedGame() })
        viewModel.clearAllGames.observe(viewLifecycleOwner, Observer { lotto_ball_table.clearAllGames() })
        viewModel.onEditDoneEvent.observe(viewLifecycleOwner, Observer { onEditDone() })
        viewModel.nextButtonState.observe(viewLifecycleOwner, Observer { setNextButtonState(it) })
        viewModel.nextButtonBackground.observe(viewLifecycleOwner, Observer { setNextButtonBackground(it) })
        viewModel.autoFillNumbers.observe(viewLifecycleOwner, Observer { autoFillNumbers(it) })
        viewModel.entryTypeDescription.observe(viewLifecycleOwner, Observer { setEntryTypeDescription(it) })
        viewModel.productTintColor.observe(viewLifecycleOwner, Observer { setEntryTypeBackground(it) })
        viewModel.isLoading.observe(viewLifecycleOwner, Observer { setLoading(it) })
        viewModel.error.observe(viewLifecycleOwner, Observer { handleError(it) })
    }

    private fun initListeners() {

        btn_next_autofill.setOnBtnClickListener(object : AutoFillAndNextBtn.BtnClickListener {
            override fun onAutoFillClick() {
                // Autofill does nothing while tableData is null.
                tableData?.let { viewModel.onAutoFillClick(it) }
            }

            override fun onNextClick() {
                // The selection model is built from tableData even if it is null, and the helper
                // receives it as is.
                viewModel.onNextClick(LottoBallTableDataHelper.buildBallSelectionModel(tableData))
            }
        })

        lotto_ball_table.registerTableChangeListener(object : TableChangeActionListener {
            override fun onChange(isSelected: Boolean, isComplete: Boolean) {
                viewModel.onNumberSelectionChanged(isSelected, isComplete)
            }
        })

        // A short click clears the selected game on the table directly, bypassing the view model.
        btn_clear.setOnClickListener { lotto_ball_table.clearSelectedGame() }
        // A long click offers a choice, and both options go through the view model, which then
        // fires clearSelectedGame or clearAllGames back to the observers. Returning true consumes
        // the long click.
        btn_clear.setOnLongClickListener {
            val dialog = ClearActionBottomSheetFragment()
            dialog.setOnClearListener(object : ClearActionBottomSheetFragment.OnClearListener {
                override fun onClearGame() {
                    viewModel.onClearSelectedGameClick()
                }
                override fun onClearAll() {
                    viewModel.onClearAllGamesClick()
                }
            })
            showDialogFragmentNoResult(dialog)
            true
        }
    }

    /**
     * Maps each view model state one to one onto the button's own state enum.
     */
    private fun setNextButtonState(state: FavouriteChangeNumbersNewViewModel.NextButtonState) {
        when (state) {
            FavouriteChangeNumbersNewViewModel.NextButtonState.NEXT -> btn_next_autofill.setState(AutoFillAndNextBtn.State.ON_NEXT)
            FavouriteChangeNumbersNewViewModel.NextButtonState.AUTO_FILL -> btn_next_autofill.setState(AutoFillAndNextBtn.State.AUTO_FILL)
            FavouriteChangeNumbersNewViewModel.NextButtonState.DISABLED -> btn_next_autofill.setState(AutoFillAndNextBtn.State.DISABLE)
        }
    }

    /**
     * colorRes is a resource id resolved through the context. SRC_ATOP recolours the existing
     * background drawable while keeping its shape.
     */
    private fun setNextButtonBackground(colorRes: Int) = btn_next_autofill.background.setColorFilter(
        ContextCompat.getColor(requireContext(), colorRes),
        PorterDuff.Mode.SRC_ATOP
    )

    /**
     * Replaces the games on the table with the models chosen by the view model's autofill.
     */
    private fun autoFillNumbers(numbers: List<Model>) = lotto_ball_table.reloadTableWithGames(numbers)
    private fun setEntryTypeBackground(colorRes: Int) {
        val color = ContextCompat.getColor(requireContext(), colorRes)
        layout_header.background = ColorDrawable(color)
    }
    private fun setEntryTypeDescription(description: String) {
        text_system_games.text = description
    }
    /**
     * GONE, not INVISIBLE, so the indicator takes no layout space when hidden.
     */
    private fun setLoading(loading: Boolean) {
        if (loading) {
            loading_indicator.visibility = View.VISIBLE
        } else {
            loading_indicator.visibility = View.GONE
        }
    }
    /**
     * Leaves this screen by popping back to the previous navigation destination.
     */
    private fun onEditDone() = findNavController().navigateUp()

    override fun getTableData(): List<Model>? = lottoBallTableData

    override fun setTableData(lottoBallTableData: List<Model>?) {
        this.lottoBallTableData = lottoBallTableData
    }

    companion object {
        /**
         * Takes no arguments; the favourite to edit reaches the view model through
         * sharedViewModel.
         */
        fun newInstance(): FavouriteChangeNumbersNewFragment {
            return FavouriteChangeNumbersNewFragment()
        }
    }
}
