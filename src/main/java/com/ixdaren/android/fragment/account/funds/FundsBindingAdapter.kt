/*
 * Data-binding adapters that choose string resources for the deposit and withdraw screens from the
 * selected card id and related flags. The special ids come from DepositViewModel and
 * WithdrawViewModel. The deposit adapters take an Int id and the withdraw adapters a Long id, so
 * the same attribute name binds to different adapters by view type and value type.
 */
package com.ixdaren.android.fragment.account.funds

import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter

import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.viewmodels.account.funds.DepositViewModel
import com.ixdaren.android.viewmodels.account.funds.WithdrawViewModel
import com.syretra.android.R

// Deposit ids: 5000 is the PayPal entry, 5001 a new card
@BindingAdapter("selectedCardId", "topUpRequired", "isCardExpired")
fun setDepositBtnText(btn: AppCompatButton, selectedCardId: Int, topUpRequired: Boolean, isCardExpired: Boolean) {
    // Only paypalCardId looks at topUpRequired; every other id gets plain deposit text.
    val resId = when(selectedCardId) {
        DepositViewModel.paypalCardId -> {if(topUpRequired) R.string.top_up_with_paypal else R.string.deposit_with_paypal}
        DepositViewModel.addNewCardAndDepositId ->  {R.string.add_card_and_deposit}
        else -> {R.string.deposit}
    }
    btn.setText(resId)
}

@BindingAdapter("selectedCardId")
fun setCashAdvanceWarningText(textView: TextView, selectedCardId: Int) {
    // The PayPal entry gets the R.string.empty resource, and every other id gets the cash advance
    // warning rendered as HTML.
    AndroidHelper.setTextFromHTML(textView, if(selectedCardId == DepositViewModel.paypalCardId) R.string.empty else R.string.cash_advance_warning)
}

// Withdraw ids: 6000 is the PayPal entry, 6001 a new card
@BindingAdapter("selectedCardId")
fun setWithdrawBtnText(btn: AppCompatButton, selectedCardId: Long) {
    // Only the two special ids change the label; any real bank account id falls through to the
    // plain withdraw text.
    val resId = when(selectedCardId) {
        WithdrawViewModel.paypalCardId -> {R.string.withdraw_to_paypal}
        WithdrawViewModel.addNewBankAccountId -> {R.string.funds_withdraw_add_card}
        else -> {R.string.funds_withdraw_withdraw}
    }
    btn.setText(resId)
}

@BindingAdapter("selectedCardId", "minAmountError", "withdrawAvailableAmount")
fun setWithdrawErrorText(errorTV: AppCompatTextView, selectedCardId: Long, minAmountError: Boolean, withdrawAvailableAmount: Double) {
    // A minimum-amount error wins over every other case, whatever the selected id or the available
    // amount.
    if(minAmountError)
        errorTV.setText(R.string.funds_withdraw_error_min_amount)
    else {
        // Example: with the PayPal id selected and withdrawAvailableAmount equal to or above
        // maxPayPalWithdrawAmount, the max-PayPal message is shown; below it, or with any other
        // id, the insufficient-funds message is shown.
        val resId = if (selectedCardId == WithdrawViewModel.paypalCardId && withdrawAvailableAmount >= WithdrawViewModel.maxPayPalWithdrawAmount) R.string.max_paypal_withdraw_amount else R.string.funds_withdraw_error_insufficient
        errorTV.setText(resId)
    }
}

@BindingAdapter("selectedCardId")
fun setWithDrawFundsTipText(textView: TextView, selectedCardId: Long) {
    // Only the PayPal id gets the PayPal-specific tip text.
    val resId = if (selectedCardId == WithdrawViewModel.paypalCardId) R.string.funds_withdraw_paypal_tip else R.string.funds_withdraw_tip

    textView.setText(resId)
}
