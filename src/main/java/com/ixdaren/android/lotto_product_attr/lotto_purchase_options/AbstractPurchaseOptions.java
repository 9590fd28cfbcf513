/*
 * Shared base for the purchase option types: it holds the draw and product name that subclasses
 * read, stores subscription options only when a subclass reports subscriptions as configurable,
 * and fills cart ticket display strings from the product looked up by the draw's product id.
 */
package com.ixdaren.android.lotto_product_attr.lotto_purchase_options;

import com.ixdaren.android.data.shopping_cart.CartTicketViewModel;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.api.model.Draw;

public abstract class AbstractPurchaseOptions implements PurchaseOptions {
    private SubscriptionOptions[] subscriptionOptions = null;

    protected final Draw draw;
    protected final  String productFullName;

    public AbstractPurchaseOptions(Draw draw, String productFullName) {
        this.draw = draw;
        this.productFullName = productFullName;
        this.subscriptionOptions = null;
    }

    @Override
    public SubscriptionOptions[] getSubscriptionOptions() {
        return subscriptionOptions;
    }

    @Override
    public void setSubscriptionOptions(SubscriptionOptions[] subscriptionOptions) {
        // Here subscriptionConfigurable returns false, so the options stay null unless a subclass
        // overrides it to return true.
        if (!subscriptionConfigurable()) return;

        this.subscriptionOptions = subscriptionOptions;
    }

    @Override
    public boolean subscriptionConfigurable() {
        return false;
    }

    @Override
    public CartTicketViewModel buildCartTicketViewModel(CartTicketViewModel model) {
        // With no draw the model comes back unchanged; the date and product strings are set only
        // when their source fields are present, and the draw number string is always set.
        if (draw == null) return model;

        if (draw.drawDate != null) {
            model.drawDateInfo = LottoProductProvider.getLottoProduct(draw.productId).buildCartDrawDateString(draw);
        }

        if (draw.productId != null) {
            model.productInfo = LottoProductProvider.getLottoProduct(draw.productId).buildCartTicketProductInfoString(productFullName, draw);
        }

        model.drawInfo = LottoProductProvider.getLottoProduct(draw.productId).buildCartDrawNumberString(draw.drawNumber);
        return model;
    }
}
