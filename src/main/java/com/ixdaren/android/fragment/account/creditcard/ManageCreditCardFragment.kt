/*
 * Shows the signed-in user's registered credit cards and lets them add, update or remove a card,
 * or start a deposit from one. When the view is created, the fragment empties the adapter and asks
 * the view model for the card list. A chain of observers then runs: each new card list triggers a
 * lookup of the auto-play deposit method, and only that result pushes the list and the active
 * auto-play card into the adapter. A row's edit tap stores the card in selectedCreditCard and
 * opens a bottom action sheet. The chosen action comes back through onActivityResult, and the add
 * and update dialogs report back the same way to trigger a reload.
 */
package com.ixdaren.android.fragment.account.creditcard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixdaren.analytics.Analytics
import com.ixdaren.android.fragment.FragmentCallbackListener
import com.ixdaren.android.fragment.IFragmentBuilder
import com.ixdaren.android.fragment.AbstractLoggedInFragmentBuilder
import com.ixdaren.android.fragment.account.funds.DepositFundsFragment
import com.ixdaren.android.fragment.account.funds.DepositFundsNavigateEvent
import com.ixdaren.android.fragment.account_hub.IxdarenAccountFragment
import com.ixdaren.android.utility.CallbackUtil
import com.ixdaren.android.utility.CommandPool
import com.ixdaren.android.utility.ICommand
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.view.bottom_action_cell.BottomActionCellViewModel
import com.ixdaren.android.view.bottom_action_cell.BottomCellActionFragment
import com.ixdaren.android.viewmodels.account.creditcard.ManageCreditCardViewModel
import com.ixdaren.api.model.RegisteredCreditCardDetails
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs
import com.syretra.android.BaseActivity
import com.syretra.android.R
import com.syretra.android.common.AppConstants
import com.syretra.android.databinding.FragmentManageCreditcardBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

class ManageCreditCardFragment : IxdarenAccountFragment() {

  companion object {
    fun newInstance(): ManageCreditCardFragment {
      return ManageCreditCardFragment()
    }

    /**
     * The builder needs no query commands, so the fragment is built directly with an empty command
     * array.
     */
    fun obtainBuilder(): IFragmentBuilder<ManageCreditCardFragment> {
      return object : AbstractLoggedInFragmentBuilder<ManageCreditCardFragment>() {
        override fun buildFragment(cp: CommandPool): ManageCreditCardFragment {
          return newInstance()
        }

        override fun buildQueryCommands(origin: Bundle?): Array<ICommand> {
          return arrayOf()
        }
      }
    }
  }


  /**
   * Row callbacks for the adapter; the deposit callback gets a 1-based position, because the
   * adapter adds one to the row index.
   */
  interface RecyclerViewItemClickListenerNew {
    fun onItemEditBtnClicked(creditCardDetails: RegisteredCreditCardDetails)
    fun onItemDepositBtnClicked(creditCardPosition: Int)
  }

  override fun getClassNameTag(): String = this.javaClass.simpleName

  /**
   * The enum names are used as selectionId strings in the action sheet and compared again in
   * onActivityResult, so renaming a constant changes both sides together.
   */
  private enum class Selection {
    UPDATE_CARD, REMOVE_CARD
  }

  private var binding: FragmentManageCreditcardBinding? = null

  val viewModel by viewModel<ManageCreditCardViewModel>()

  private var creditCardListAdapter: ManageCreditCardListAdapter? = null

  private var thisFragmentCallbackListener: FragmentCallbackListener? = null
  /**
   * Holds the card whose edit button was last tapped; if it is null when the sheet's result
   * arrives, the selection is ignored.
   */
  private var selectedCreditCard: RegisteredCreditCardDetails? = null

  override fun getTitle(): String = "Manage Credit Cards"

  override fun onAttach(context: Context) {
    super.onAttach(context)
    thisFragmentCallbackListener = CallbackUtil.getCallback(FragmentCallbackListener::class.java, this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding =
      DataBindingUtil.inflate(inflater, R.layout.fragment_manage_creditcard, container, false)
    binding?.lifecycleOwner = viewLifecycleOwner
    binding?.vm = viewModel

    return binding?.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding?.btnAddCreditCard?.setOnClickListener { addingCard() }

    val creditCardListLayoutManager = LinearLayoutManager(activity)
    creditCardListLayoutManager.orientation = LinearLayoutManager.VERTICAL

    binding?.creditCardList?.layoutManager = creditCardListLayoutManager

    creditCardListAdapter =
      ManageCreditCardListAdapter(object :
        RecyclerViewItemClickListenerNew {
        override fun onItemEditBtnClicked(creditCardDetails: RegisteredCreditCardDetails) {
          // The card is read only when the sheet's result reaches onActivityResult, so storing it
          // after launching still pairs the choice with this card.
          launchBottomActionSheet(buildBottomActionViewModels())
          selectedCreditCard = creditCardDetails
        }

        override fun onItemDepositBtnClicked(creditCardPosition: Int) {
          // The position passed on is the adapter's 1-based value; the first row gives 1.
          navigator.navigateTo(DepositFundsNavigateEvent(DepositFundsFragment.newInstance(creditCardPosition)))
        }
      })
    binding?.creditCardList?.adapter = creditCardListAdapter

    // Clears the rows and requests fresh data; the observers registered next repopulate the
    // adapter.
    refreshCardList()

    observe()

    Analytics.trackState("Funds: Manage Credit Card", HashMap(), "")
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Cancelled or non-OK results do nothing, so dismissing the sheet or a dialog leaves the list
    // as it is.
    if (resultCode == Activity.RESULT_OK) {
      when (requestCode) {
        // bottom action sheet
        AppConstants.RequestCode.CREDIT_CARD_OPTIONS_REQUEST_CODE -> {
          // The value is the selectionId of the chosen cell; a null or unknown string matches
          // neither branch and is ignored.
          val value: String? = data?.getStringExtra("bottom-action-selection")
          when {
            value == Selection.UPDATE_CARD.name -> selectedCreditCard?.let { updatingCard(it) }
            value == Selection.REMOVE_CARD.name -> selectedCreditCard?.let { removingCard(it) }
          }
        }
        // update card dialog
        AppConstants.RequestCode.UPDATE_CREDIT_CARD_REQUEST_CODE -> refreshCardList()
        // add card dialog
        AppConstants.RequestCode.ADD_CREDIT_CARD_REQUEST_CODE -> refreshCardList()
      }
    }
  }

  /**
   * Calling updateCardList with no arguments uses its defaults, an empty list and no auto-play
   * method, so old rows disappear until the query result arrives.
   */
  private fun refreshCardList() {
    creditCardListAdapter?.updateCardList()
    viewModel.queryCardList()
  }

  fun launchBottomActionSheet(viewModelList: List<BottomActionCellViewModel>) {
    val fragment = BottomCellActionFragment.newInstance(viewModelList)
    showDialogFragmentForResult(
      this,
      fragment,
      AppConstants.RequestCode.CREDIT_CARD_OPTIONS_REQUEST_CODE
    )
  }

  private fun observe() {

    viewModel.removeCardSuccess.observe(viewLifecycleOwner, Observer {
      if (it) refreshCardList()
    })

    // The new list value itself is not used here; the adapter waits for the auto-play result so
    // both are applied together.
    viewModel.creditCardList.observe(viewLifecycleOwner, Observer {
      viewModel.getAutoPlayDepositMethod()
    })

    viewModel.autoPlayDepositMethod.observe(viewLifecycleOwner, Observer {
      // Reads the latest card list when the auto-play method arrives and drops null entries; a
      // null list value is passed through as null, which shows no rows.
      creditCardListAdapter?.updateCardList(viewModel.creditCardList.value?.filterNotNull(), it)
    })

    viewModel.generalLottError.observe(viewLifecycleOwner, Observer {
      // Only session-expiry errors are handed to the base handler; other errors are not handled by
      // this observer.
      if (it.hasSessionExpired()) {
        super.handleError(it)
      }
    })
  }

  private fun addingCard() {
    showDialogFragmentForResult(this, AddCardDialog.newInstance(), AppConstants.RequestCode.ADD_CREDIT_CARD_REQUEST_CODE)
  }

  /**
   * Checks whether the card is the current auto-play deposit card, so the update dialog can be
   * told. A missing auto-play method gives a null id and therefore false.
   */
  private fun updatingCard(selectedCreditCard: RegisteredCreditCardDetails) {
    val thisCardId = selectedCreditCard.creditCardId
    val activeMethodId = viewModel.autoPlayDepositMethod.value?.creditCard?.internalCardId

    val isThisTheActiveAutoPlayCard = activeMethodId != null && thisCardId == activeMethodId

    showDialogFragmentForResult(
      this,
      UpdateCardDialog.newInstance(selectedCreditCard, isThisTheActiveAutoPlayCard),
      AppConstants.RequestCode.UPDATE_CREDIT_CARD_REQUEST_CODE
    )
  }

  private fun removingCard(card: RegisteredCreditCardDetails) {
    // Removal runs only from the confirming button's callback. A successful delete sets
    // removeCardSuccess, and its observer reloads the list.
    ErrorAndAlertDialogs.askQuestionAndThen(
      getString(R.string.delete_credit_card_title),
      "Are you sure you want to delete ${JavaUtil.formatAddSpaceToText(card.cardNumber, 4)}".trimIndent(),
      getString(R.string.cancel_button_text),
      getString(R.string.delete_button_text),
      null,
      BaseActivity.AndThen {
        viewModel.removeCreditCard(card.creditCardId)
      },
      context,
      true
    )
  }

  /**
   * The list order is the order the cells appear in the sheet. Each selectionId must equal a
   * Selection name for onActivityResult to recognise it.
   */
  private fun buildBottomActionViewModels(): List<BottomActionCellViewModel> {

    val updateCard = BottomActionCellViewModel().apply {
      iconResId = R.drawable.ico_update
      text = getString(R.string.update_card_text)
      selectionId = Selection.UPDATE_CARD.name
    }
    val deleteCard = BottomActionCellViewModel().apply {
      iconResId = R.drawable.ico_bin
      text = getString(R.string.delete_card_title)
      selectionId = Selection.REMOVE_CARD.name
    }

    return arrayListOf(updateCard, deleteCard)
  }

}
