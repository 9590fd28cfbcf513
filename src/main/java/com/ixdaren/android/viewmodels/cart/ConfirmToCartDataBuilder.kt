/*
 * Turns a filled ConfirmToCartData into a LocalCartItem for the local shopping cart.
 * buildShoppingCartItem asks buildCartTicketViewModel for the display model. That method picks
 * single- or multi-draw text from the ticket draw numbers, lets the PurchaseOptions fill in their
 * part, and then sets the favourite name. The remaining fields pass straight from the data into
 * the item. The builder keeps the same data reference that getData returns, so setters called on
 * it before a build show up in the item.
 */
package com.ixdaren.android.viewmodels.cart

import com.ixdaren.android.data.shopping_cart.CartTicketViewModel
import com.ixdaren.android.data.shopping_cart.LocalCartItem
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.PurchaseOptions
import com.ixdaren.android.utility.I18nHelper
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.api.model.Draw
import com.ixdaren.api.model.LotteriesProduct
import com.ixdaren.api.util.StringUtil

class ConfirmToCartDataBuilder(private val data: ConfirmToCartData) {

    fun getData(): ConfirmToCartData {
        return data
    }

    fun buildShoppingCartItem(): LocalCartItem {
        // Throws NullPointerException if purchase options were never set; purchaseType below has
        // the same requirement.
        val options = data.getPurchaseOptions()!!
        val cartTicketViewModel = buildCartTicketViewModel(options)
        val existingFavouriteName = data.getExistingFavouriteName()
        if (existingFavouriteName != null && cartTicketViewModel != null) {
            cartTicketViewModel.favouriteName = existingFavouriteName
        }
        val purchaseAsFavourite = JavaUtil.isValidStr(data.getSaveToFavouriteName())
        val expectDraw: Draw? = data.getExpectDraw()
        // Always a one-element list, holding null when no bet was set.
        val bets = listOf(data.getCostBet())
        val costEstimation = data.getCostEstimation()
        val purchaseType = data.getPurchaseType()!!
        return LocalCartItem(
            expectDraw,
            bets,
            costEstimation,
            null,
            cartTicketViewModel,
            purchaseType,
            true,
            purchaseAsFavourite
        )
    }

    private fun buildCartTicketViewModel(purchaseOptions: PurchaseOptions): CartTicketViewModel {
        val viewModel = CartTicketViewModel()

        if (data.getTicketEndDrawNum() > data.getTicketStartDrawNum() && data.getTicketEndDrawDateDesc() != null) {
            // Multi-Draw
            viewModel.setConfirmedDrawNumberDesc(buildMultiDrawNumDesc())
            viewModel.setConfirmedDrawDateDesc(buildMultiDrawDateDesc())
        } else {
            // Single Draw
            viewModel.setConfirmedDrawNumberDesc(data.getTicketStartDrawNumberDesc() ?: "")
            viewModel.setConfirmedDrawDateDesc(data.getTicketStartDrawDateDesc() ?: "")
        }
        viewModel.setConfirmedEntryDesc(data.getTicketEntryDesc() ?: "")
        viewModel.setConfirmedMultiDrawDesc(data.getTicketMultiDrawDesc() ?: "")

        // Runs after the draw and entry texts are set and before the favourite name, so any
        // favourite name the options write is replaced below.
        purchaseOptions.buildCartTicketViewModel(viewModel)

        val existingFavouriteName = data.getExistingFavouriteName()
        // An existing favourite name wins over the name to save as; if both are null, the field
        // ends up null.
        if (existingFavouriteName != null) {
            viewModel.favouriteName = existingFavouriteName
        } else {
            viewModel.favouriteName = data.getSaveToFavouriteName()
        }

        return viewModel
    }

    private fun buildMultiDrawDateDesc(): String {
        return if (isSetForLifeProduct()) {
            buildDateRangeStr(
                data.getTicketStartDrawDateDesc() ?: "",
                data.getTicketEndDrawDateDesc()!!
            )
        } else {
            I18nHelper.formatStr("Starting %s", data.getTicketStartDrawDateDesc())
        }
    }

    private fun buildMultiDrawNumDesc(): String {
        return if (isSetForLifeProduct()) {
            // For example, start description "1200" and end number 1204 give "1200 - 1204".
            I18nHelper.formatStr(
                "%s - %d",
                data.getTicketStartDrawNumberDesc() ?: "",
                data.getTicketEndDrawNum()
            )
        } else {
            StringUtil.removeFirstBracketContent(data.getTicketMultiDrawDesc() ?: "")
        }
    }

    private fun isSetForLifeProduct(): Boolean {
        return data.getPurchaseProduct() == LotteriesProduct.SetForLife ||
                data.getPurchaseProduct() == LotteriesProduct.SetForLife744
    }

    /**
     * Takes the last space-separated token of each string as the year and, when both match, drops
     * it from the start so it appears once. So "d1 m1 Y" and "d2 m2 Y" give "d1 m1 - d2 m2 Y",
     * while different years keep both strings whole.
     */
    private fun buildDateRangeStr(startStr: String, endStr: String): String {
        var startStr = startStr
        val startParts = startStr.split(" ")
        val endParts = endStr.split(" ")

        val startYearStr = startParts[startParts.size - 1]
        val endYearStr = endParts[endParts.size - 1]

        // Drop the shared trailing part (year) from the start date
        if (startYearStr == endYearStr) {
            // Leaves the space before the year in place; the trim in the return removes it.
            startStr = startStr.substring(0, startStr.length - startYearStr.length)
        }

        return I18nHelper.formatStr("%s - %s", startStr.trim(), endStr)
    }
}
