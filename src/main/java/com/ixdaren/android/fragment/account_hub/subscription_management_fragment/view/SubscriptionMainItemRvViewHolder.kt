/*
 * Binds one Subscription to a list row. The row shows a highlighted background for restructured
 * products, then the title, product name, game count, price, product logo and status tag. All
 * views are looked up again on every bind.
 */
package com.ixdaren.android.fragment.account_hub.subscription_management_fragment.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixdaren.android.application.Syretra
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.android.utility.SubscriptionUtil
import com.ixdaren.android.utility.isProductSetForLife
import com.ixdaren.api.model.Subscription
import com.ixdaren.api.model.SubscriptionStatus
import com.syretra.android.R

class SubscriptionMainItemRvViewHolder(
        parent: ViewGroup,
        itemView: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.mtp_subscription_list_item, parent, false)) :
        RecyclerView.ViewHolder(itemView) {

    fun bindData(itemData: SubscriptionListItemData) {

        // Restructured products get a dedicated background color. Every other row is reset to
        // transparent, because recycled rows may keep an earlier color.
        if(itemData.rawData.productRestructure) {
            itemView.setBackgroundColor(itemView.context.resources.getColor(R.color.sfl_restructure_background_color))
        } else {
            itemView.setBackgroundColor(itemView.context.resources.getColor(R.color.transparent))
        }

        doBindView(itemData)
    }

    private fun doBindView(viewData: SubscriptionListItemData) {
        val data = viewData.rawData

        itemView.findViewById<TextView>(R.id.text_option_title).text = getTitle(data)
        itemView.findViewById<TextView>(R.id.text_option_product).text = data.productName

        itemView.findViewById<TextView>(R.id.text_option_game).apply {
            val gameCount = data.gameCount.toInt()
            val productId = data.productId
            // For example, a count of 1 gives "1 Game", and 3 for a Set for Life product gives "3
            // Games, 7 Draws".
            text = "$gameCount ${if (gameCount > 1) "Games" else "Game"}" +
                    "${if (productId.isProductSetForLife()) ", 7 Draws" else ""}"
        }

        itemView.findViewById<TextView>(R.id.text_option_price).text = getPrice(data)

        itemView.findViewById<ImageView>(R.id.image_option).apply {
            val productId = data.productId
            // The logo is resolved through the current company's theme for this product id.
            LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId())
                    .getProductThemeColor(productId).also {
                        setImageDrawable(Syretra.getAndroidHelper().getDrawable(it.productLogoInCircle))
                    }
        }

        SubscriptionUtil.setSubscriptionStatusStyle(itemView.context,
                                                    itemView.findViewById(R.id.edit_tag),
                                                    data.status,
                                                    data.productRestructure,
                                                    data.valid)

        // The tag is hidden only for an active subscription that is not restructured, so an active
        // restructured one still shows it.
        itemView.findViewById<TextView>(R.id.edit_tag).apply {
            visibility = if(viewData.rawData.status == SubscriptionStatus.ACTIVE && !viewData.rawData.productRestructure) View.GONE else View.VISIBLE
        }

    }

    private fun getTitle(subscription: Subscription): String = LottoHelper.getSubscriptionDrawTitle(subscription)

    private fun getPrice(subscription: Subscription): String {
        // Returns an empty price when the game count, product id or cost is null.
        return if (subscription.gameCount == null || subscription.productId == null
                || subscription.subscriptionCost == null) "" else LottoHelper.getSubscriptionCost(subscription)
    }
}
