/*
 * Shows a user's saved bank accounts as RecyclerView rows, each with the account name, a masked
 * BSB and account number, the last four digits in clear, and withdraw and delete buttons. The
 * owner passes the whole list in through setList and sets bankAccountItemClickListener. Each row's
 * buttons forward to that listener: withdraw sends the raw account details, and delete sends the
 * id with an "X-" label.
 */
package com.ixdaren.android.fragment.account_hub.manage_bank_accounts

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.utility.capitalizeWords
import com.ixdaren.api.model.response.BankingOptionsResponse
import com.syretra.android.R
import com.syretra.android.databinding.BankAccountRowBinding

class BankListAdapter : RecyclerView.Adapter<BankListAdapter.BankAccountViewHolder>() {

    /**
     * Replaced as a whole by setList and never edited here; it starts empty, so getItemCount is
     * zero before the first load.
     */
    private var bankAccountsList: List<BankingOptionsResponse.BankAccountDetail> = mutableListOf()

    /**
     * Read at bind time, so it must be set before rows are bound; a null listener leaves both
     * buttons doing nothing.
     */
    var bankAccountItemClickListener: BankAccountItemClickListener? = null

    class BankAccountViewHolder(
        val binding: BankAccountRowBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(bankAccountDetail: BankingOptionsResponse.BankAccountDetail,clickListener: BankAccountItemClickListener?){

            binding.bankAccountNameTv.text = bankAccountDetail.accountName?.capitalizeWords()
            val bsb = JavaUtil.maskAllNumberWithSpecialChar(
                "●",
                bankAccountDetail.bsbNumber)

            val fullAccountNumber = bankAccountDetail.accountNumber
            // Everything but the last four digits is masked
            val accountNumber =  JavaUtil.maskNumberWithSpecialChar(
                "●",
                fullAccountNumber?.subSequence(0, fullAccountNumber.length-4) as String?,
            0)

            // These same four characters fill the visible tail text and the "X-" label sent on
            // delete, e.g. account 12345678 gives "5678" and "X-5678".
            val lastFourDigits = fullAccountNumber?.subSequence(fullAccountNumber.length-4, fullAccountNumber.length)

            binding.bankAccountDot.text = binding.root.context.getString(R.string.funds_withdraw_card_info, bsb, accountNumber)
            binding.bankAccountTv.text = lastFourDigits

            // Withdrawal receives the unmasked BSB and account number, not the masked strings
            // shown in the row.
            binding.withdrawFundsBtn.setOnClickListener {
                (clickListener)?.onClickWithdrawFunds(bankAccountDetail.bsbNumber, bankAccountDetail.accountNumber)
            }

            binding.deleteBtn.setOnClickListener {
                (clickListener)?.onClickDeleteBankAccount(bankAccountDetail.bankAccountId, "X-$lastFourDigits")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankAccountViewHolder {
        val binding =
            BankAccountRowBinding.inflate(LayoutInflater.from(parent.context))
        return BankAccountViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BankAccountViewHolder, position: Int) {
        holder.bind(bankAccountsList[position], bankAccountItemClickListener)
    }

    override fun getItemCount(): Int {
        return bankAccountsList.size
    }

    /**
     * Swaps in the new list reference and redraws every row, with no item diffing.
     */
    fun setList(list:List<BankingOptionsResponse.BankAccountDetail>){
        bankAccountsList = list
        notifyDataSetChanged()
    }

    interface BankAccountItemClickListener{
        fun onClickWithdrawFunds(bankAccountBSB: String?, bankAccountNumber: String?)
        fun onClickDeleteBankAccount(bankAccountId: Long, maskedAccountNumber: String?)
    }
}
