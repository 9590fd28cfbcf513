/*
 * Mutable holder for everything gathered before a cart item is made: jurisdiction, product,
 * expected draw, estimated cost, bet, subscription and purchase options, favourite names,
 * preformatted ticket descriptions, and start and end draw numbers. ConfirmToCartDataBuilder reads
 * it through the getters to build a LocalCartItem, and IConfirmToCart takes it as the argument to
 * both of its cart calls. Every field has a default, so an instance can be made empty and filled
 * in by setters. Nothing in this class checks that the fields a build needs were set.
 */
package com.ixdaren.android.viewmodels.cart

import com.ixdaren.android.data.shopping_cart.Type
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.PurchaseOptions
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.SubscriptionOptions
import com.ixdaren.api.model.Draw
import com.ixdaren.api.model.JurisdictionId
import com.ixdaren.api.model.LotteriesBet
import com.ixdaren.api.model.LotteriesProduct

class ConfirmToCartData(
    @JvmField var jurisdiction: JurisdictionId? = null,
    @JvmField var purchaseProduct: LotteriesProduct? = null,
    @JvmField var expectDraw: Draw? = null,
    @JvmField var costEstimation: Double = 0.0,
    @JvmField var costBet: LotteriesBet? = null,
    @JvmField var subscribeOption: SubscriptionOptions? = null,
    @JvmField var saveToFavouriteName: String? = null,
    @JvmField var existingFavouriteName: String? = null,
    @JvmField var purchaseType: Type? = null,
    @JvmField var purchaseOptions: PurchaseOptions? = null
) {
    @JvmField var ticketStartDrawNumberDesc: String? = null
    @JvmField var ticketStartDrawDateDesc: String? = null
    @JvmField var ticketEntryDesc: String? = null
    @JvmField var ticketMultiDrawDesc: String? = null
    @JvmField var ticketEndDrawDateDesc: String? = null
    /**
     * Both draw numbers default to 0. The builder treats a ticket as multi-draw only when
     * ticketEndDrawNum is greater than ticketStartDrawNum and ticketEndDrawDateDesc is set. For
     * example, start 100 and end 104 is multi-draw, while 100 and 100, or the 0/0 defaults, fall
     * to the single-draw text.
     */
    @JvmField var ticketEndDrawNum: Int = 0
    @JvmField var ticketStartDrawNum: Int = 0

    fun getJurisdiction(): JurisdictionId? {
        return jurisdiction
    }

    fun setJurisdiction(jurisdiction: JurisdictionId?) {
        this.jurisdiction = jurisdiction
    }

    fun getPurchaseProduct(): LotteriesProduct? {
        return purchaseProduct
    }

    fun setPurchaseProduct(product: LotteriesProduct?) {
        this.purchaseProduct = product
    }

    fun getExpectDraw(): Draw? {
        return expectDraw
    }

    fun setExpectDraw(draw: Draw?) {
        this.expectDraw = draw
    }

    fun getCostEstimation(): Double {
        return costEstimation
    }

    fun setCostEstimation(cost: Double) {
        this.costEstimation = cost
    }

    fun getCostBet(): LotteriesBet? {
        return costBet
    }

    fun setCostBet(bet: LotteriesBet?) {
        this.costBet = bet
    }

    fun getSubscribeOption(): SubscriptionOptions? {
        return subscribeOption
    }

    fun setSubscribeOption(option: SubscriptionOptions?) {
        this.subscribeOption = option
    }

    fun getSaveToFavouriteName(): String? {
        return saveToFavouriteName
    }

    fun setSaveToFavouriteName(name: String?) {
        this.saveToFavouriteName = name
    }

    fun getExistingFavouriteName(): String? {
        return existingFavouriteName
    }

    fun setExistingFavouriteName(name: String?) {
        this.existingFavouriteName = name
    }

    fun getPurchaseType(): Type? {
        return purchaseType
    }

    fun setPurchaseType(type: Type?) {
        this.purchaseType = type
    }

    fun getPurchaseOptions(): PurchaseOptions? {
        return purchaseOptions
    }

    fun setPurchaseOptions(options: PurchaseOptions?) {
        this.purchaseOptions = options
    }

    fun getTicketStartDrawDateDesc(): String? {
        return ticketStartDrawDateDesc
    }

    fun setTicketStartDrawDateDesc(desc: String?) {
        this.ticketStartDrawDateDesc = desc
    }

    fun getTicketEntryDesc(): String? {
        return ticketEntryDesc
    }

    fun setTicketEntryDesc(desc: String?) {
        this.ticketEntryDesc = desc
    }

    fun getTicketStartDrawNumberDesc(): String? {
        return ticketStartDrawNumberDesc
    }

    fun setTicketStartDrawNumberDesc(desc: String?) {
        this.ticketStartDrawNumberDesc = desc
    }

    fun getTicketMultiDrawDesc(): String? {
        return ticketMultiDrawDesc
    }

    fun setTicketMultiDrawDesc(desc: String?) {
        this.ticketMultiDrawDesc = desc
    }

    fun getTicketEndDrawDateDesc(): String? {
        return ticketEndDrawDateDesc
    }

    fun setTicketEndDrawDateDesc(desc: String?) {
        this.ticketEndDrawDateDesc = desc
    }

    fun getTicketEndDrawNum(): Int {
        return ticketEndDrawNum;
    }

    fun setTicketEndDrawNum(number: Int) {
        this.ticketEndDrawNum = number;
    }

    fun getTicketStartDrawNum(): Int {
        return ticketStartDrawNum;
    }

    fun setTicketStartDrawNum(number: Int) {
        this.ticketStartDrawNum = number;
    }

    /**
     * Returns true for every instance, even one left at all defaults.
     */
    fun isValid(): Boolean {
        return true
    }
}
