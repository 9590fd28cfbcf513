/*
 * Binds registered credit cards to list rows, marks the row whose id matches the auto-play deposit
 * method, and forwards each row's edit and deposit taps to the listener. Both pieces of state
 * change only through updateCardList, which replaces them together and redraws every row.
 */
package com.ixdaren.android.fragment.account.creditcard

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixdaren.android.viewmodels.account.creditcard.CreditCardDataModel
import com.ixdaren.api.model.RegisteredCreditCardDetails
import com.ixdaren.api.model.response.AutoPlayDepositApiResponse
import com.syretra.android.databinding.MtpCreditCardListItemNewBinding

class ManageCreditCardListAdapter(private val rvItemClickListener: ManageCreditCardFragment.RecyclerViewItemClickListenerNew?) :
  RecyclerView.Adapter<ManageCreditCardListAdapter.CreditCardViewHolder>() {

  /**
   * Null until the first update, in which case getItemCount returns 0.
   */
  private var creditCardList: List<RegisteredCreditCardDetails>? = null
  private var autoPlayDepositMethod: AutoPlayDepositApiResponse? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditCardViewHolder {
    val itemBinding: MtpCreditCardListItemNewBinding = MtpCreditCardListItemNewBinding.inflate(
      LayoutInflater.from(parent.context), parent, false
    )
    return CreditCardViewHolder(itemBinding)
  }

  override fun onBindViewHolder(
    creditCardViewHolder: CreditCardViewHolder,
    position: Int
  ) {
    creditCardList?.get(position)?.let { creditCard: RegisteredCreditCardDetails ->
        val creditCardDataModel = CreditCardDataModel(creditCard)

        val thisCardId = creditCard.creditCardId
        val activeMethodId = autoPlayDepositMethod?.creditCard?.internalCardId

      // True only when an auto-play method exists and its internal card id is non-null and equal
      // to this card's id. For example, active id 42 and card id 42 give true, while a null active
      // id gives false.
      val isThisTheActiveAutoPlayCard = autoPlayDepositMethod != null && activeMethodId != null && thisCardId == activeMethodId

      creditCardDataModel.autoPlayDepositMethod = isThisTheActiveAutoPlayCard

        creditCardViewHolder.itemBinding.model = creditCardDataModel
        // Listeners are set again on every bind because view holders are recycled across cards.
        creditCardViewHolder.itemBinding.btnEditCard.setOnClickListener {
          rvItemClickListener?.onItemEditBtnClicked(
            creditCard
          )
        }
        creditCardViewHolder.itemBinding.btnDeposit.setOnClickListener {
          // Passes the row index plus one, so the third row sends 3. The index is captured at bind
          // time and stays current because every update rebinds all rows.
          rvItemClickListener?.onItemDepositBtnClicked(
            position + 1
          )
        }
      }
  }

  override fun getItemCount(): Int {
    return creditCardList?.size ?: 0
  }

  class CreditCardViewHolder(val itemBinding: MtpCreditCardListItemNewBinding) :
    RecyclerView.ViewHolder(itemBinding.root)

  /**
   * With no arguments this empties the list and clears the auto-play card.
   */
  fun updateCardList(
    cardList: List<RegisteredCreditCardDetails>? = ArrayList(),
    autoPlayMethod: AutoPlayDepositApiResponse? = null
  ) {
    creditCardList = cardList
    autoPlayDepositMethod = autoPlayMethod
    /**
     * Every row is redrawn, because both the list and the active auto-play card may have changed.
     */
    notifyDataSetChanged()
  }
}
