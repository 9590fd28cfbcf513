/*
 * Presents the shopping cart screen and drives it through the RequiredViewOps view. It loads the
 * cart from ShoppingCartService and, for a non-empty cart with a signed-on user, asks the discount
 * API for per-item rewards. It then pushes the subtotal, rewards, total and buy button text to the
 * view, and finally checks product limits. The last loaded cart is kept in cachedCart and the
 * summed discounts in totalRewards, and the edit, select and delete handlers change flags on the
 * items of cachedCart. Buying re-reads the cart, runs sign-on and eligibility checks, and then
 * starts checkout, removes invalid items, or offers a top-up. The purchase outcome comes back
 * through onActivityResult.
 */
package com.ixdaren.android.fragment.cart_hub.shopping_cart_fragment.presenter

import android.app.Activity
import android.content.Intent
import com.crittercism.app.Crittercism
import com.ixdaren.analytics.AnalyticsUtil
import com.ixdaren.android.application.SharedPreferenceWrapper
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.data.analytics.cart_actions.AnalyticsCartItemRemove
import com.ixdaren.android.data.analytics.cart_actions.AnalyticsCheckout
import com.ixdaren.android.data.shopping_cart.LocalCart
import com.ixdaren.android.data.shopping_cart.LocalCartHelper
import com.ixdaren.android.data.shopping_cart.LocalCartItem
import com.ixdaren.android.fragment.FragmentCallbackListener
import com.ixdaren.android.fragment.cart_hub.cart_progress_fragment.view.CartProgressFragment
import com.ixdaren.android.fragment.cart_hub.cart_success_fragment.view.CartSuccessNavigateEvent
import com.ixdaren.android.fragment.cart_hub.shopping_cart_fragment.ShoppingCartFragmentMVP
import com.ixdaren.android.fragment.cart_hub.shopping_cart_fragment.view.ShoppingCartFragment
import com.ixdaren.android.lotto_product_attr.lotto_vms.CartPurchaseBtnViewModel
import com.ixdaren.android.services.shoppingCartService.ShoppingCartService
import com.ixdaren.android.utility.CurrencyUtil
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.utility.LottoPurchaseHelper
import com.ixdaren.android.utility.TheLottException
import com.ixdaren.api.ResponseUtil.TheLottThrowable
import com.ixdaren.api.IxdarenAPI
import com.ixdaren.api.model.LottoDiscountItem
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.request.LottoCartDiscountParameters
import com.ixdaren.api.model.response.LottoCartDiscountResponse
import com.ixdaren.domain.cart.ShouldShowCartProductLimitErrorUseCase
import com.syretra.android.BaseActivity
import java.math.BigDecimal
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class ShoppingCartPresenter(private val shoppingCartService: ShoppingCartService, private val fragmentCallbackListener: FragmentCallbackListener, private val fragment: ShoppingCartFragmentMVP.RequiredViewOps) : ShoppingCartFragmentMVP.RequiredPresenterOps, ShoppingCartFragmentMVP.PresenterOps
{
    // Tracks whether item checkboxes are shown; onResume sets it back to false without touching
    // the item flags.
    private var inEditMode = false
    private val analyticsUtil = AnalyticsUtil.newInstance()
    // Cart cost after rewards, set during a buy attempt and later passed to showTopUp; it stays
    // null until a buy attempt reaches the funds check.
    private var cartCost: BigDecimal? = null
    private val cartPurchaseBtnViewModel = CartPurchaseBtnViewModel.getInstance()
    private val lottoPurchaseHelper = LottoPurchaseHelper.getInstance()
    private val sharedPreferenceWrapper = SharedPreferenceWrapper.getInstance()
    // Latest cart returned by getCart or deleteMultipleTickets, and null before the first success.
    // The header, checkbox, select-all and delete handlers dereference it with !!, so they need a
    // successful load first.
    private var cachedCart: LocalCart? = null
    // Sum of the discounts from the last discount response. refreshFragment zeroes it before
    // adding, so a refresh without a response shows no rewards.
    private var totalRewards: BigDecimal = BigDecimal(0)
    // Resolved from the Koin container when the presenter is constructed, not when it is first
    // used.
    private val shouldShowCartProductLimitErrorUseCase = KoinJavaComponent.get<ShouldShowCartProductLimitErrorUseCase>(ShouldShowCartProductLimitErrorUseCase::class.java)

    override fun onHeaderButtonClick()
    {
        // When JavaUtil.isEmptyList reports no items, the click is ignored, so edit mode cannot
        // start with nothing to select.
        if (JavaUtil.isEmptyList(cachedCart!!.items))
            return
        if (inEditMode)
            onCancel()
        else
            onEdit()
    }

    // Switches every item to edit mode with selection and checkbox expansion cleared, so
    // select-all and delete start from an empty selection. The guard makes a repeated call do
    // nothing.
    private fun onEdit()
    {
        if (inEditMode)
            return
        inEditMode = true
        for(cartItem: LocalCartItem? in cachedCart!!.items)
        {
            cartItem!!.inEditMode = true
            cartItem.isSelected = false
            cartItem.isCheckBoxExpanded = false
        }
        showEditMode()
        fragment.notifyDataSetChange()
    }

    // Reverses onEdit for every item and does nothing unless edit mode is active.
    private fun onCancel()
    {
        if (inEditMode)
        {
            inEditMode = false
            for(cartItem: LocalCartItem? in cachedCart!!.items)
            {
                cartItem!!.inEditMode = false
                cartItem.isSelected = false
                cartItem.isCheckBoxExpanded = false
            }
            showNormalMode()
            fragment.notifyDataSetChange()
        }
    }

    // Collects the selected items and resets every item's flags in the same pass. The screen
    // returns to normal mode before the service call, so it stays in normal mode even if the
    // delete then fails.
    override fun onDeleteButtonClick()
    {
        val purchasesToBeDeleted = ArrayList<LocalCartItem>()
        for(cartItem in cachedCart!!.items)
        {
            if (cartItem.isSelected)
                purchasesToBeDeleted.add(cartItem)
            cartItem.inEditMode = false
            cartItem.isSelected = false
            cartItem.isCheckBoxExpanded = false
        }
        showNormalMode()
        // The list is redrawn by the refresh that follows a successful delete, not here.
        deleteItemsFromCart(purchasesToBeDeleted)
    }

    // The isSelected argument is not read; both button states are recomputed from every item, so
    // the tapped item's flag must already hold its new value.
    override fun onCheckBoxClick(isSelected: Boolean)
    {
        if (isAnyItemSelected)
            fragment.enableDeleteButton()
        else
            fragment.disableDeleteButton()
        if (isEveryItemSelected)
            fragment.showDeselectAllText()
        else
            fragment.showSelectAllText()
    }

    // Returns true for an empty item list, since no item fails the check.
    private val isEveryItemSelected: Boolean
        get()
        {
            for(cartItem in cachedCart!!.items)
            {
                if (!cartItem.isSelected)
                    return false
            }
            return true
        }

    private val isAnyItemSelected: Boolean
        get()
        {
            for(cartItem in cachedCart!!.items)
            {
                if (cartItem.isSelected)
                    return true
            }
            return false
        }

    // Works as a toggle: if every item is selected it clears them all, otherwise it selects all.
    // With 3 items and 2 selected, isEveryItemSelected is false, so all three become selected and
    // Delete is enabled.
    override fun onSelectAllButtonClick()
    {
        val selectAll = !isEveryItemSelected
        for(cartItem in cachedCart!!.items)
            cartItem.isSelected = selectAll
        if (selectAll)
        {
            fragment.showDeselectAllText()
            fragment.enableDeleteButton()
        }
        else
        {
            fragment.showSelectAllText()
            fragment.disableDeleteButton()
        }
    }

    // Restores the footer and price area only; callers reset the item flags themselves.
    private fun showNormalMode()
    {
        inEditMode = false
        fragment.showCartPriceCalculation()
        fragment.hideMultiSelectModeFooterButtons()
        fragment.showEditButton()
    }

    private fun showEditMode()
    {
        inEditMode = true
        fragment.hideCartPriceCalculation()
        fragment.showMultiSelectModeFooterButton()
        fragment.showSelectAllText()
        fragment.disableDeleteButton()
        fragment.showCancelButton()
    }

    // Adds each matched item's discount to totalRewards and stores it on that item's view model.
    // Results whose itemId matches no cart item are skipped. For example, matched discounts of
    // 1.50 and 0.50 raise totalRewards from 0 to 2.00.
    private fun applyDiscountToCartData(
        localCart: LocalCart,
        response: LottoCartDiscountResponse?
    )
    {
        response!!.itemResults.forEach { itemResult ->
            val ticket = getLocalCartItemWithId(localCart.items, itemResult.itemId)
            if (ticket != null)
            {
                totalRewards = totalRewards.add(itemResult.discount)
                ticket.cartTicketViewModel.discount = itemResult.discount.toDouble()
            }
        }
    }

    // Gathers one discount parameter per cart item and sends them in reverse cart order, together
    // with the session id held in shared preferences.
    private fun buildLottoCartDiscountParameters(localCart: LocalCart): LottoCartDiscountParameters
    {
        val lottoCartDiscountParameters = LottoCartDiscountParameters()
        val discountRequestItems = ArrayList<LottoDiscountItem>()
        for(cartItem in localCart.items)
        {
            discountRequestItems.add(cartItem.ticketDiscountParameter)
        }
        discountRequestItems.reverse()
        lottoCartDiscountParameters.items = discountRequestItems
        lottoCartDiscountParameters.customerSession.sessionId = sharedPreferenceWrapper.sessionId
        return lottoCartDiscountParameters
    }

    // A single delete goes through the multi-item path with a one-element list.
    override fun deleteItemFromCart(cartItem: LocalCartItem)
    {
        this.deleteItemsFromCart(listOf(cartItem))
    }

    // On success the cart returned by the service replaces cachedCart, and the refresh chain hides
    // the loading view when it finishes. A removal event is tracked for each requested item once
    // the refresh has started. On error the loading view is hidden here, because no refresh will
    // follow.
    private fun deleteItemsFromCart(cartItems: List<LocalCartItem>)
    {
        fragment.showLoading()
        shoppingCartService.deleteMultipleTickets(cartItems, object : ResponseSubscriber<LocalCart>
        {
            override fun onSuccess(response: LocalCart?)
            {
                cachedCart = response
                refreshOfferAndCart(response)
                for (cartItem in cartItems)
                {
                    trackRemoveCartItem(cartItem)
                }
            }

            override fun onError(theLottThrowable: TheLottThrowable)
            {
                fragment.handleError(theLottThrowable)
                fragment.hideLoading()
            }
        })
    }

    // The total is the cart's totalCost minus totalRewards. For example, a cost of 20.00 and
    // rewards of 2.50 show a subtotal of 20.00 and a total of 17.50. The rewards summary is shown
    // only when rewards are above zero, and the buy text depends on the item count.
    private fun displayCartData(localCart: LocalCart)
    {
        fragment.displayCartList(localCart)
        val formattedCartCost = CurrencyUtil.formatCurrency(localCart.totalCost().toDouble(), 2, 2)
        val formattedRewards = CurrencyUtil.formatCurrency(totalRewards.toDouble(), 2, 2)
        fragment.updateSubtotal(formattedCartCost)
        fragment.updateRewards(formattedRewards)
        if (shouldShowPriceSummary(totalRewards.toDouble()))
            fragment.showPriceSummary()
        else
            fragment.hidePriceSummary()

        val cartCost = JavaUtil.subtractValueFromValue(localCart.totalCost(), totalRewards)
        val formattedTotal = CurrencyUtil.formatCurrency(cartCost.toDouble(), 2, 2)
        fragment.updateTotal(formattedTotal)

        fragment.updateBuyButton(cartPurchaseBtnViewModel.getText(localCart.items.size))
    }

    // A new checkout id is stored before the analytics event reads it back, so these two steps
    // must stay in this order.
    private fun doCheckoutSetup()
    {
        sharedPreferenceWrapper.setShoppingCartCheckoutId()
        if (analyticsUtil != null)
            analyticsUtil.trackCheckout(AnalyticsCheckout(sharedPreferenceWrapper.shoppingCartCheckoutId))
    }

    // Stores the fetched cart and hands it to refreshOfferAndCart, whose refresh hides the loading
    // view. On error the loading view is hidden here instead.
    private fun getLocalCart()
    {
        fragment.showLoading()
        shoppingCartService.getCart(object : ResponseSubscriber<LocalCart>
        {
            override fun onSuccess(response: LocalCart?)
            {
                cachedCart = response
                refreshOfferAndCart(response)
            }

            override fun onError(theLottThrowable: TheLottThrowable)
            {
                fragment.handleError(theLottThrowable)
                fragment.hideLoading()
            }
        })
    }

    // Matches by the hashCode of each item's id, so the Int id from a discount result must equal
    // that hash. A null element in the list throws.
    fun getLocalCartItemWithId(localCartItems: List<LocalCartItem?>, id: Int): LocalCartItem?
    {
        for (cartItem in localCartItems)
        {
            if (cartItem!!.id.hashCode() == id)
                return cartItem
        }
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent)
    {
        // The buy button is re-enabled for every result. Only an OK result for PROGRESS_REQUEST_CODE leads
        // to navigation or a warning.
        fragment.enableBuyButton(true)
        if (resultCode == Activity.RESULT_OK && requestCode == ShoppingCartFragment.PROGRESS_REQUEST_CODE)
        {
            // The flag defaults to false, so a result without it is treated as a failed purchase
            // and shows the warning.
            if (data.getBooleanExtra(CartProgressFragment.PURCHASE_SUCCESS_KEY, false))
            {
                // The cast allows null, so the success screen can receive a null cart.
                val localCart = data.getSerializableExtra(CartProgressFragment.CART_PURCHASE_RESPONSE_SUCCESS_KEY) as LocalCart?
                fragmentCallbackListener.navigateTo(CartSuccessNavigateEvent(localCart))
            }
            else
            {
                val e = data.getSerializableExtra(CartProgressFragment.CART_PURCHASE_RESPONSE_FAILED_KEY) as TheLottThrowable?
                fragment.handleWarning(e)
            }

        }
    }

    // Disables the buy button against repeated taps. The error path here re-enables it, and so do
    // refreshFragment and onActivityResult later on.
    override fun onButtonBuyClicked(activity: Activity?)
    {
        fragment.enableBuyButton(false)
        shoppingCartService.getCart(object : ResponseSubscriber<LocalCart>
        {
            override fun onSuccess(response: LocalCart?)
            {
                // Each of these checks ends the buy attempt without any further action.
                if (response == null || response.isEmpty) return
                if (activity == null || activity !is BaseActivity) return
                if (!lottoPurchaseHelper.isSignOnCheck(activity)) return
                if (!lottoPurchaseHelper.canBuyLottoTickets(activity)) return

                // Uses the totalRewards from the last refresh and does not request a new discount
                // for this response.
                cartCost = JavaUtil.subtractValueFromValue(response.totalCost(), totalRewards)
                // When funds fall short, invalid items are removed first, and top-up is offered
                // only if none were found.
                if (lottoPurchaseHelper.isInsufficientFunds(cartCost))
                {
                    validateAndDeleteInvalidItemsFromCart(response.items)
                }
                else
                {
                    proceedWithCheckout()
                }
            }

            override fun onError(theLottThrowable: TheLottThrowable)
            {
                fragment.handleError(theLottThrowable)
                fragment.enableBuyButton(true)
            }
        })
    }

    // The service decides which items are invalid. Deleted items lead to a cart reload and a
    // dialog listing them, and nothing deleted leads to top-up for cartCost.
    private fun validateAndDeleteInvalidItemsFromCart(cartItems: List<LocalCartItem?>)
    {
        shoppingCartService.validateAndDelete(object : ShoppingCartService.Callback
        {
            override fun itemsDeleted(deletedItems: List<LocalCartItem?>)
            {
                onPostDeleteInvalidTickets(deletedItems)
            }

            override fun nothingDeleted() {
                continueToTopUp()
            }
        })
    }

    private fun continueToTopUp() {
        fragment.showTopUp(cartCost)
    }

    // The reload starts before the dialog appears; an empty list reloads the cart without a
    // dialog.
    private fun onPostDeleteInvalidTickets(deletedItems: List<LocalCartItem?>) {
        getLocalCart()
        if (deletedItems.isNotEmpty()) {
            fragment.showDialog(deletedItems)
        }
    }

    // Checkout setup stores the checkout id before the purchase starts.
    fun proceedWithCheckout() {
        doCheckoutSetup()
        fragment.makePurchase()
    }

    override fun onPlayNowButtonClicked()
    {
        fragment.navigateToHome()
    }

    // Each resume leaves edit mode and reloads the cart from the service.
    override fun onResume()
    {
        inEditMode = false
        getLocalCart()
    }

    // Resetting totalRewards first keeps discounts from an earlier cart from adding up. The badge
    // and loading view are updated in every case, but the buy button is enabled only for a
    // non-empty cart.
    fun refreshFragment(localCart: LocalCart?, response: LottoCartDiscountResponse?)
    {
        totalRewards = BigDecimal(0)
        if (localCart?.items != null && !localCart.items.isEmpty())
        {
            if (response != null)
                applyDiscountToCartData(localCart, response)
            fragment.showEditButton()
            displayCartData(localCart)
        }
        else
        {
            fragment.displayEmptyCart()
        }
        fragment.updateBadge()
        fragment.hideLoading()
        if (localCart != null && !localCart.isEmpty)
            fragment.enableBuyButton(true)
    }

    // Only strictly positive rewards count, so zero or negative rewards hide the summary.
    fun shouldShowPriceSummary(totalRewards: Double): Boolean
    {
        return totalRewards > 0.0
    }


    override fun onDestroy(isConfigChange: Boolean)
    {

    }

    override fun onPause()
    {

    }

    override fun onCreate()
    {

    }

    // A discount is requested only for a non-empty cart with a signed-on user; otherwise, or when
    // the discount call fails, the cart is shown without rewards.
    private fun refreshOfferAndCart(response: LocalCart?)
    {
        if (response == null || response.isEmpty || !Syretra.getIsSignedOn())
        {
            refreshCartLimits(response)
            return
        }
        val lottoCartDiscountParameters = buildLottoCartDiscountParameters(response)
        IxdarenAPI.getLottoCartDiscountRepository().applyDiscountToLottoCart(lottoCartDiscountParameters, object : ResponseSubscriber<LottoCartDiscountResponse> {
                override fun onSuccess(discountResponse: LottoCartDiscountResponse?) {
                    refreshCartLimits(response, discountResponse)
                }

                override fun onError(theLottThrowable: TheLottThrowable) {
                    refreshCartLimits(response)
                }
            })
    }

    // Any exception raised while building or sending the removal event is logged as a handled
    // exception, so it cannot interrupt the delete flow.
    private fun trackRemoveCartItem(cartItem: LocalCartItem)
    {
        try
        {
            val analyticsCartItemRemove = AnalyticsCartItemRemove(
                AnalyticsCartItemRemove.RemovedBy.User,
                cartItem.draw.productId,
                cartItem.draw.drawNumber,
                LocalCartHelper.isSubscriptionCreated(cartItem),
                cartItem.purchaseAsFavourite,
                LocalCartHelper.getSystemNumber(cartItem),
                cartItem.purchaseType.entryType,
                cartItem.purchaseType.systemType,
                LocalCartHelper.getGameCount(cartItem)
            )
            if (analyticsUtil != null) analyticsUtil.trackCartItemRemove(analyticsCartItemRemove)
        }
        catch (e: Exception)
        {
            Crittercism.logHandledException(e)
        }
    }

    // Each call launches a new coroutine in a fresh MainScope. The default response of null makes
    // refreshFragment show the cart without rewards.
    private fun refreshCartLimits(cart: LocalCart?, response: LottoCartDiscountResponse? = null) {

        // The fragment refresh runs before the limit check because refreshFragment re-enables the
        // buy button for any non-empty cart. The buy button is disabled again below when there is
        // a violation, so this order must hold. A null cart skips the limit check.
        MainScope().launch {
            try {
                refreshFragment(localCart = cart, response = response)

                if (cart == null) return@launch

                // The result is a list of limit violations, and an empty list means the cart is
                // within its limits.
                val limitResult  = shouldShowCartProductLimitErrorUseCase.invoke(cart)

                if (limitResult.isEmpty()) {
                    fragment.hideCartItemLimit()
                    return@launch
                }

                // When several products exceed their limits, only the first violation is shown.
                val violation = limitResult.first()
                fragment.showCartItemLimit(
                    violation.maxItems,
                    violation.productName
                )

                // show error and prevent checkout
                fragment.enableBuyButton(false)
            }
            catch (ex: TheLottException)
            {
                // A TheLottException carries its own throwable, which goes to the view unchanged.
                fragment.handleError(ex.theLottThrowable)
            }
            catch (ex: Exception)
            {
                // Any other failure is reported through a new TheLottThrowable with no details.
                fragment.handleError(TheLottThrowable())
            }
        }
    }
}
