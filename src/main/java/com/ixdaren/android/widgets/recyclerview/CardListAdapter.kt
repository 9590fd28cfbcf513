/*
 * Shows a mixed list of payment methods as equally sized card tiles: saved credit cards, bank
 * accounts, PayPal entries, and "add card" tiles for deposit or withdraw. Callers put model
 * objects and the public sentinel strings from the companion into one List<Any> through
 * setCardList. getItemViewType turns each entry into a view type by its runtime class or by
 * matching a sentinel. onCreateViewHolder inflates one of three layouts sized by getLayoutParams.
 * onBindViewHolder casts the entry and calls the matching bind, and each bind wires its tile's
 * click to cardItemClickListener.
 */
package com.ixdaren.android.widgets.recyclerview

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.utility.I18nHelper
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.utility.capitalizeWords
import com.ixdaren.android.viewmodels.account.creditcard.CreditCardDataModel
import com.ixdaren.api.model.CreditCardType
import com.ixdaren.api.model.RegisteredCreditCardDetails
import com.ixdaren.api.model.response.BankingOptionsResponse.BankAccountDetail
import com.ixdaren.api.model.response.Paypal
import com.syretra.android.R
import com.syretra.android.databinding.AddCardLayoutBinding
import com.syretra.android.databinding.CardLayoutBinding
import kotlin.math.roundToInt

class CardListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds both model objects and sentinel strings; any entry that matches no known class or
     * sentinel is shown as an add-card deposit tile.
     */
    private var creditCardList: List<Any> = ArrayList()
    /**
     * Passed into each bind when the tile is bound, so a listener set later reaches only tiles
     * bound after that; while it is null, taps do nothing.
     */
    var cardItemClickListener: CardItemClickListener? = null
    /**
     * Only a value of true runs the expiry colouring in the credit card bind; null and false both
     * skip it.
     */
    var paymentGatewayEnabled: Boolean? = null

    /**
     * onClickAddNewCard has no default, so every implementer must supply it; the other three
     * default to doing nothing.
     */
    interface CardItemClickListener {
        fun onClickAddNewCard()
        fun onClickCreditCard(cardDetails: RegisteredCreditCardDetails) {}
        fun onClickDebitCard(cardDetails: BankAccountDetail) {}
        fun onClickPayPalCard(paypal: Paypal?) {}
    }

    /**
     * Types 2 and 3 get their own add-card layouts; deposit, withdraw and PayPal entries (0, 1, 4)
     * all share CardLayoutBinding and differ only in how they are bound.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_ADD_CARD_DEPOSIT -> {
                // The binding is inflated without a parent, so the size is set directly on the
                // inner card_view.
                val addCardLayoutBinding = AddCardLayoutBinding.inflate(layoutInflater)
                addCardLayoutBinding.root.findViewById<CardView>(R.id.card_view).layoutParams =
                    getLayoutParams()
                AddCardViewHolder(addCardLayoutBinding)
            }
            TYPE_ADD_CARD_WITHDRAW -> {
                val addCardWithdrawView = layoutInflater.inflate(
                    R.layout.add_card_withdraw_layout, parent, false
                )
                // Here the whole inflated view is resized, not an inner card.
                addCardWithdrawView.layoutParams = getLayoutParams()
                AddCardWithdrawViewHolder(addCardWithdrawView)
            }
            else -> {
                val binding = CardLayoutBinding.inflate(layoutInflater)
                binding.root.findViewById<CardView>(R.id.card_view).layoutParams = getLayoutParams()
                CardViewHolder(binding)
            }
        }
    }

    override fun getItemCount() = creditCardList.size

    /**
     * Only CardViewHolder needs item data; the add-card holders receive just the listener.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CardViewHolder) {
            when (getItemViewType(position)) {
                TYPE_DEPOSIT_CARD -> holder.bind(
                    creditCardList[position] as RegisteredCreditCardDetails, cardItemClickListener
                )
                TYPE_WITHDRAW_CARD -> holder.bind(
                    creditCardList[position] as BankAccountDetail, cardItemClickListener
                )
                TYPE_PAYPAL_DEPOSIT_CARD -> {
                    // The sentinel is matched by equals; it becomes a null Paypal, which bind
                    // shows as a centred logo-only tile.
                    val payPalObj = if(creditCardList[position] == CARD_TYPE_PAYPAL_NOT_VAULTED_USER) {
                       null
                    } else {
                        creditCardList[position] as Paypal
                    }

                    holder.bind(payPalObj, cardItemClickListener)
                }
            }
        } else if (holder is AddCardViewHolder) {
            holder.bind(cardItemClickListener)
        } else if (holder is AddCardWithdrawViewHolder) {
            holder.bind(cardItemClickListener)
        }
    }

    /**
     * Width is three fifths of the screen width, and height is 0.67 of the width. For example,
     * 1080 px gives 1080*3/5 = 648 wide and 648*0.67 = 434.16, rounded to 434 high.
     */
    private fun getLayoutParams(): ViewGroup.LayoutParams {
        val displayMetrics = AndroidHelper.getDisplayMetrics()
        val cardWidth = displayMetrics.widthPixels * 3 / 5
        val cardHeight = (cardWidth * 0.67).roundToInt()
        return ViewGroup.LayoutParams(cardWidth, cardHeight)
    }

    inner class AddCardViewHolder(val binding: AddCardLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(cardItemClickListener: CardItemClickListener?) {
            binding.cardView.setOnClickListener { cardItemClickListener?.onClickAddNewCard() }
        }
    }

    inner class AddCardWithdrawViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        fun bind(cardItemClickListener: CardItemClickListener?) {
            itemView.setOnClickListener {
                cardItemClickListener?.onClickAddNewCard()
            }
        }
    }

    inner class CardViewHolder(val binding: CardLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured once from the freshly inflated layout so the PayPal bind can restore it after
         * an earlier bind of this recycled holder set CENTER.
         */
        private val defaultCardGravity = binding.cardLayout.gravity

        fun bind(
            cardDetails: RegisteredCreditCardDetails,
            cardItemClickListener: CardItemClickListener?
        ) {
            val creditCardDataModel = CreditCardDataModel(cardDetails)
            binding.cardNumberTv.text = creditCardDataModel.cardNumber
            // When cardType is null the image view is not touched at all; other card types clear
            // it.
            if (cardDetails.cardType != null) {
                when (cardDetails.cardType) {
                    CreditCardType.MasterCard -> binding.cardImage.setImageResource(R.drawable.logo_mastercard)
                    CreditCardType.Visa -> binding.cardImage.setImageResource(R.drawable.logo_visa)
                    else -> binding.cardImage.setImageDrawable(null)
                }
            }
            // Month is zero-padded and year keeps its last two digits, e.g. month 3, year 2031
            // gives "03/31".
            binding.cardExpiryTv.text = I18nHelper.formatStr(
                "%02d", cardDetails.expiryMonth
            ) + "/" + cardDetails.expiryYear % 100

            if (paymentGatewayEnabled == true) {
                // EXPIRING_SOON and EXPIRED both turn the date red, and only EXPIRED shows the
                // badge; every other status uses black with no badge.
                when (creditCardDataModel.expiryStatus) {
                    CreditCardDataModel.CardExpiryStatus.EXPIRING_SOON -> {
                        binding.cardExpiryTv.setTextColor(
                            Syretra.getAndroidHelper().getColor(R.color.dark_red)
                        )
                        binding.cardExpiryBadgeTv.visibility = View.GONE
                    }
                    CreditCardDataModel.CardExpiryStatus.EXPIRED -> {
                        binding.cardExpiryTv.setTextColor(
                            Syretra.getAndroidHelper().getColor(R.color.dark_red)
                        )
                        binding.cardExpiryBadgeTv.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.cardExpiryTv.setTextColor(
                            Syretra.getAndroidHelper().getColor(R.color.black)
                        )
                        binding.cardExpiryBadgeTv.visibility = View.GONE
                    }
                }
            }

            binding.cardView.setOnClickListener {
                cardItemClickListener?.onClickCreditCard(cardDetails)
            }
        }

        /**
         * Reuses the credit card layout for a bank account: both numbers are masked with "*"
         * through JavaUtil and formatted into funds_withdraw_card_info. The expiry text view shows
         * the account holder name instead.
         */
        fun bind(
            cardDetails: BankAccountDetail,
            cardItemClickListener: CardItemClickListener?
        ) {
            val bsbNumber = JavaUtil.maskAllNumberWithSpecialChar("*", cardDetails.bsbNumber)
            val accountNumber = JavaUtil.maskNumberWithSpecialChar(
                "*", cardDetails.accountNumber, 4
            )
            binding.cardNumberTv.text = binding.root.context.getString(
                R.string.funds_withdraw_card_info, bsbNumber, accountNumber
            )
            binding.cardImage.setImageResource(R.drawable.ic_vec_bank)
            binding.cardExpiryTv.text = cardDetails.accountName?.capitalizeWords()
            binding.cardView.setOnClickListener {
                cardItemClickListener?.onClickDebitCard(cardDetails)
            }
        }

        /**
         * A null paypal stands for the not-vaulted sentinel. The tile then hides its text and
         * divider and centres the logo; otherwise it restores the captured gravity and shows the
         * email in bold font.
         */
        fun bind(
            paypal: Paypal?,
            cardItemClickListener: CardItemClickListener?
        ) {
            binding.cardImage.setImageResource(R.drawable.paypal_large)
            if (paypal != null) {
                binding.cardLayout.gravity = defaultCardGravity
                binding.textLayout.visibility = View.VISIBLE
                binding.cardNumberTv.text = paypal.paypalEmail
                binding.cardNumberTv.typeface = ResourcesCompat.getFont(
                    binding.cardNumberTv.context,
                    R.font.museosans_700_family
                )
                binding.divider.visibility = View.VISIBLE
            } else {
                binding.cardLayout.gravity = Gravity.CENTER
                binding.textLayout.visibility = View.GONE
                binding.divider.visibility = View.GONE
            }
            binding.cardExpiryTv.visibility = View.GONE
            // The click passes paypal as received, so the listener gets null for the not-vaulted
            // tile.
            binding.cardView.setOnClickListener {
                cardItemClickListener?.onClickPayPalCard(paypal)
            }
        }
    }

    /**
     * Class checks run before the sentinel string matches. Anything left, including
     * CARD_TYPE_ADD_CARD_DEPOSIT, falls to the deposit add-card type.
     */
    override fun getItemViewType(position: Int) =
        when (creditCardList[position]) {
            is RegisteredCreditCardDetails -> {
                TYPE_DEPOSIT_CARD
            }
            is BankAccountDetail -> {
                TYPE_WITHDRAW_CARD
            }
            is Paypal -> {
                TYPE_PAYPAL_DEPOSIT_CARD
            }
            CARD_TYPE_PAYPAL_NOT_VAULTED_USER -> {
                TYPE_PAYPAL_DEPOSIT_CARD
            }
            CARD_TYPE_ADD_CARD_WITHDRAW -> {
                TYPE_ADD_CARD_WITHDRAW
            }
            else -> {
                TYPE_ADD_CARD_DEPOSIT
            }
        }

    /**
     * Keeps the caller's list reference as given. notifyDataSetChanged then has every visible tile
     * rebound.
     */
    fun setCardList(cardList: List<Any>) {
        creditCardList = cardList
        notifyDataSetChanged()
    }

    /**
     * View type numbers stay private, while the sentinel strings are public so callers can place
     * PayPal and add-card tiles in the list passed to setCardList.
     */
    companion object {
        private const val TYPE_DEPOSIT_CARD = 0
        private const val TYPE_WITHDRAW_CARD = 1
        private const val TYPE_ADD_CARD_DEPOSIT = 2
        private const val TYPE_ADD_CARD_WITHDRAW = 3
        private const val TYPE_PAYPAL_DEPOSIT_CARD = 4
        const val CARD_TYPE_PAYPAL_NOT_VAULTED_USER = "paypal card for not vaulted user"
        const val CARD_TYPE_ADD_CARD_WITHDRAW = "add card withdraw"
        const val CARD_TYPE_ADD_CARD_DEPOSIT = "add card deposit"
    }
}
