/*
 * Wraps one payment choice (a registered card, a PayPal account, or the option to add a card) as a
 * selectable list entry. The constructor works out the starting selected flag from the attached
 * details. mapToString builds the label shown for the entry, and mapToValue hands back the model
 * itself.
 */
package com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter

import com.ixdaren.api.model.RegisteredCreditCardDetails
import com.ixdaren.api.model.response.Paypal

class CreditCardSelectionModel(
        val selectionType: SelectionType,
        val selectedCardDetails: Any?
): Model<CreditCardSelectionModel>(){

    /**
     * The type string is the fallback label whenever the details are missing or are not of the
     * class this type expects.
     */
    enum class SelectionType(val type: String) {
        payWithPayPal("Pay with PayPal"),
        creditCard("CreditCard"),
        addACard("Add new credit card")
    }

    private var selected = false

    init {
        // An entry starts selected only when the details cast to the class its type expects and
        // report authorised as true. For example, creditCard with Paypal details or with null
        // details starts unselected.
        selected = when (selectionType) {
            SelectionType.creditCard -> (selectedCardDetails as? RegisteredCreditCardDetails)?.authorised == true
            SelectionType.payWithPayPal -> (selectedCardDetails as? Paypal)?.authorised == true
            SelectionType.addACard -> false
        }
    }

    override fun mapToString(): String {
        return when(selectionType) {
            // For a card, the label is the card type name followed by the card number.
            SelectionType.creditCard -> {
                (selectedCardDetails as? RegisteredCreditCardDetails)?.let {
                    "${it.cardType.name} ${it.cardNumber}"
                } ?: run {
                    selectionType.type
                }
            }
            SelectionType.payWithPayPal -> {
                (selectedCardDetails as? Paypal)?.let { "PayPal (${it.paypalEmail})" } ?: run {
                    selectionType.type
                }
            }
            SelectionType.addACard -> selectionType.type
        }
    }

    override fun mapToValue(): CreditCardSelectionModel {
        return this
    }

    override fun isSelected(): Boolean {
        return this.selected
    }

    /**
     * Overwrites the flag worked out in init, and nothing recomputes it afterwards.
     */
    override fun setSelected(isSelected: Boolean) {
        this.selected = isSelected
    }
}
