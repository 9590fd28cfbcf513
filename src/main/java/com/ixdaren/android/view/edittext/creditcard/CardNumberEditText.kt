package com.ixdaren.android.view.edittext.creditcard

import android.content.Context
import android.util.AttributeSet

import com.braintreepayments.api.models.CardNonce
import com.braintreepayments.api.models.PaymentMethodNonce
import com.ixdaren.android.widgets.edittext.LabelHintEditTextLayout
import com.ixdaren.api.model.CreditCardType
import com.syretra.android.R

class CardNumberEditText : LabelHintEditTextLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutRes(): Int {
        return R.layout.view_label_hint_num_edit_text
    }

    /**
     * Only the card types the account can hold (Visa, MasterCard) are accepted; any other card
     * shows the error under the field and calls onInvalid instead of onValid.
     */
    fun validateNonceFromBrainTree(nonce: PaymentMethodNonce, onValid: () -> Unit, onInvalid: () -> Unit) {
        val cardType = (nonce as? CardNonce)?.cardType
        if (cardType == CreditCardType.Visa.name || cardType == CreditCardType.MasterCard.name) {
            applyErrorMessage("")
            onValid()
        } else {
            applyErrorMessage(context.getString(R.string.credit_card_type_not_accepted))
            onInvalid()
        }
    }
}
