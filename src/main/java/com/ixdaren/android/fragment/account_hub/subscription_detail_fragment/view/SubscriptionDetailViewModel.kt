/*
 * Holds one subscription's details and works out the label text and visibility of its pause and
 * reactivate controls from the status. Only itemNumber is passed to the constructor; every other
 * field starts at a default and is set through its var. The getters read the fields again on each
 * access, so a change to status shows on the next read. The edit interactor reads itemNumber,
 * status, subscriptionType, jackpotAmount, maxDrawCount, previousDrawNo and betDetails to build
 * its request.
 */
package com.ixdaren.android.fragment.account_hub.subscription_detail_fragment.view

import com.ixdaren.android.application.Syretra
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider
import com.ixdaren.api.model.SubscriptionBetDetails
import com.ixdaren.api.model.SubscriptionStatus
import com.ixdaren.api.model.SubscriptionType
import java.io.Serializable
import java.math.BigDecimal

/**
 * Only itemNumber is in the primary constructor, so the generated equals, hashCode, toString and
 * copy use only it. Two instances with the same itemNumber but a different status compare equal,
 * and copy() leaves all body fields at their defaults.
 */
data class SubscriptionDetailViewModel constructor(var itemNumber: Int = 0):Serializable {

    var productId: String = ""

    var subscriptionFor: String? = null
    var subscriptionType: SubscriptionType? = null
    var jackpotAmount: BigDecimal? = null
    var gameLabelString: String? = null
    var gameString: String? = null
    var maxDrawCount: Int? = null
    var valid: Boolean = false
    var costString: String? = null
    var entryType: String? = null
    var previousDrawNo: Int = 0
    var isSubscribedByJackpot: Boolean = false
    var isSubscribedByEvent: Boolean = false
    var betDetails: SubscriptionBetDetails? = null
    var status: SubscriptionStatus? = null
    var productName: String?=null
    var isRemovable: Boolean = true
    var isProductRestructure : Boolean = false
    var requestToActivate = false

    /**
     * Returns an empty string when status is null. ACTIVE gives the pause label, and any other
     * non-null status gives the reactivate label.
     */
    val editSubscriptionBtnText: String
        get() {
            var strReturn = ""
            status?.let {
                strReturn = if (it == SubscriptionStatus.ACTIVE) "Pause Subscription" else "Reactivate Subscription"
            }
            return strReturn
        }

    val isEditSubscriptionBtnVisible: Boolean
        get() {
            // For the SETFORLIFE product with the hide-options flag on, only an ACTIVE
            // subscription keeps the button. Any other status hides it here, before the general
            // check runs.
            if (productId != null && (productId == LottoProductProvider.ProductType.SETFORLIFE.productId)) {
                if (Syretra.configManager != null && Syretra.configManager.isHideSflOptionsEnabled) {
                    if (status != SubscriptionStatus.ACTIVE) {
                        return false
                    }
                }
            }
            // Otherwise the button shows for ACTIVE, PAUSED or SUSPENDED, and a null or any other
            // status hides it. The return inside the inline let leaves the getter directly.
            return status?.let {
                return it == SubscriptionStatus.ACTIVE || it == SubscriptionStatus.PAUSED || it == SubscriptionStatus.SUSPENDED
            } ?: false
        }

    val isSuspendedVisible: Boolean
        get() = status?.let {
            return it == SubscriptionStatus.SUSPENDED
        } ?: false

    /**
     * The two getters below follow the same pattern. ACTIVE, PAUSED and SUSPENDED each map to
     * their own text, and any other status falls through to the empty string. A null status takes
     * the elvis branch, which runs a lambda that returns an empty string.
     */
    val positiveBtnText: String
        get() = status?.let {
            when(it) {
                SubscriptionStatus.ACTIVE -> return "Pause"
                SubscriptionStatus.PAUSED -> return "Reactivate"
                SubscriptionStatus.SUSPENDED -> return "Reactivate"
                else -> {

                }
            }
            ""
        } ?: {
            ""
        }.invoke()

    val editSubscriptionDialogTitle: String
        get() = status?.let {
            when(it) {
                SubscriptionStatus.ACTIVE -> return "Pause Subscription"
                SubscriptionStatus.PAUSED -> return "Reactivate Subscription"
                SubscriptionStatus.SUSPENDED -> return "Reactivate Subscription"
                else -> {

                }
            }
            ""
        } ?: {
            ""
        }.invoke()

    val editSubscriptionDialogContent: String
        get() = status?.let {
            when(it) {
                SubscriptionStatus.ACTIVE -> return "You can reactivate your subscription at any time"
                SubscriptionStatus.PAUSED -> return "You can pause your subscription at any time"
                SubscriptionStatus.SUSPENDED -> return "You can pause your subscription at any time"
                else -> {

                }
            }
            ""
        } ?: {
            ""
        }.invoke()

    /**
     * Reads autoPick from the first game only. It defaults to true when betDetails, its games or
     * that autoPick is null, or when the games list is empty.
     */
    val isSubscriptionAutoPick: Boolean
        get() = betDetails?.games?.firstOrNull()?.autoPick ?: true
}
