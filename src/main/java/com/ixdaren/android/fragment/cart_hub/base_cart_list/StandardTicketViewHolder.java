/*
 * Binds one cart ticket row: product logo, draw, date, play type, favourite, subscription and
 * price. The constructor looks up every view once. doBindView fills them from a LocalCartItem and
 * its CartTicketViewModel and skips any view the layout does not contain. The static ViewModel
 * helpers supply the product-id mapping, subscription visibility and price text, and cartItem
 * keeps the last bound item for subclasses.
 */
package com.ixdaren.android.fragment.cart_hub.base_cart_list;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.shopping_cart.CartTicketViewModel;
import com.ixdaren.android.data.shopping_cart.LocalCartItem;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.CurrencyUtil;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.syretra.android.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.helpers.AnimatorHelper;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public abstract class StandardTicketViewHolder extends FlexibleViewHolder {

    protected LocalCartItem cartItem;
    private ImageView imageView;
    private TextView productInfoText;
    private TextView drawNumText;
    private TextView drawDateText;
    private TextView playTypeText;
    private LinearLayout favouriteLayout;
    private TextView favouriteText;
    private TextView priceText;
    private LinearLayout subscriptionLayout;
    protected View rewardContainer;
    protected ImageView rewardIcon;
    protected TextView rewardTitle;
    protected ImageView arrowImage;
    protected View standardTicketView;

    public StandardTicketViewHolder(View itemView, FlexibleAdapter adapter) {
        super(itemView, adapter);

        // findViewById returns null for ids absent from the inflated layout, so subclasses may use
        // layouts that lack some of these views; that is why each view is null-checked before use.
        imageView = itemView.findViewById(R.id.product_image);
        productInfoText = itemView.findViewById(R.id.txt_product_info);
        drawNumText = itemView.findViewById(R.id.txt_draw_info);
        drawDateText = itemView.findViewById(R.id.txt_date_info);
        playTypeText = itemView.findViewById(R.id.txt_play_type_info);
        favouriteLayout = itemView.findViewById(R.id.favourite_info);
        subscriptionLayout = itemView.findViewById(R.id.subscription_info);
        favouriteText = itemView.findViewById(R.id.favourite_txt);
        priceText = itemView.findViewById(R.id.txt_price_info);
        rewardContainer = itemView.findViewById(R.id.ticket_reward_container);
        rewardIcon = itemView.findViewById(R.id.ticket_reward_icon);
        rewardTitle = itemView.findViewById(R.id.ticket_reward_title);
        arrowImage = itemView.findViewById(R.id.image_right_arrow);
        standardTicketView = itemView.findViewById(R.id.standard_item_view);
    }

    public void doBindView(LocalCartItem item, BaseCartHeaderCell data) {

        if (imageView != null && item != null) {
            // Maps LUCKYLOTTO2 and LUCKYLOTTO5 to the LUCKYLOTTO logo, while the content
            // description keeps the original id.
            String theRightProductId = ViewModel.getTheRightProductId(item.draw.productId);
            imageView.setImageDrawable(Syretra.getAndroidHelper().getDrawable(
                    LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId())
                            .getProductThemeColor(theRightProductId).getProductLogoInCircle()));
            imageView.setContentDescription(item.draw.productId);
        }

        if (item != null) {
            // Without a CartTicketViewModel the description views are not touched at all.
            if (item.cartTicketViewModel != null) {
                updateTicketDescriptions(item);
            }
            if (subscriptionLayout != null) {
                subscriptionLayout.setVisibility(ViewModel.getSubscriptionLayoutVisibility(item));
            }
            if (priceText != null) {
                priceText.setText(ViewModel.getPriceText(item));
            }
        }

        // INVISIBLE rather than GONE keeps the arrow's space, so the row layout does not shift.
        if (arrowImage != null) {
            arrowImage.setVisibility(View.INVISIBLE);
        }

        // Assigned last, and even when null, so cartItem always reflects the most recent bind.
        cartItem = item;
    }

    private void updateTicketDescriptions(final LocalCartItem item) {
        CartTicketViewModel cartTicketViewModel = item.cartTicketViewModel;

        if (productInfoText != null) {
            productInfoText.setText(cartTicketViewModel.getProductInfoTxt());
            productInfoText.setVisibility(cartTicketViewModel.getProductInfoVisibility());
        }

        if (drawNumText != null) {
            // JavaUtil.notEmptyStr chooses between the confirmed draw number and the plain draw
            // text. The date and play-type rows below follow the same pattern, each with its own
            // pair.
            drawNumText.setText(JavaUtil.notEmptyStr(cartTicketViewModel.getConfirmedDrawNumberDesc(), item.cartTicketViewModel.getDrawText()));
            drawNumText.setVisibility(cartTicketViewModel.getDrawTextVisibility());
        }

        if (drawDateText != null) {

            drawDateText.setText(JavaUtil.notEmptyStr(cartTicketViewModel.getConfirmedDrawDateDesc(), cartTicketViewModel.getDrawDateText()));
            drawDateText.setVisibility(cartTicketViewModel.getDrawDateTextVisibility());
        }

        if (playTypeText != null) {
            playTypeText.setText(JavaUtil.notEmptyStr(cartTicketViewModel.getConfirmedEntryDesc(), cartTicketViewModel.getPlayTypeText()));
            playTypeText.setVisibility(cartTicketViewModel.getPlayTypeTextVisibility());
        }

        if (favouriteLayout != null && favouriteText != null) {
            // A favourite failure hides the favourite row; SubscriptionWarningViewHolder shows a
            // warning slide for this case.
            if (item.isFavFailure) {
                favouriteLayout.setVisibility(View.GONE);
            } else {
                favouriteLayout.setVisibility(cartTicketViewModel.getFavouriteLayoutVisibility());
                favouriteText.setText(cartTicketViewModel.getFavouriteText());
            }
        }
    }

    @Override
    public float getActivationElevation() {
        // Elevation used while the row is activated: 4dp converted to pixels.
        return AndroidHelper.dpToPx(4);
    }

    @Override
    public void scrollAnimators(List<Animator> animators, int position, boolean isForward) {
        // Each row scrolls in with a scale animation starting from 0.
        AnimatorHelper.scaleAnimator(animators, itemView, 0f);
    }

    public static class ViewModel {
        /**
         * productId must be non-null because equals is called on it. For example, LUCKYLOTTO5's id
         * returns LUCKYLOTTO's id, and any other id is returned unchanged.
         */
        public static String getTheRightProductId(String productId) {
            if (productId.equals(LottoProductProvider.ProductType.LUCKYLOTTO2.productId) ||
                    productId.equals(LottoProductProvider.ProductType.LUCKYLOTTO5.productId)) {
                productId = LottoProductProvider.ProductType.LUCKYLOTTO.productId;
            }
            return productId;
        }

        static int getSubscriptionLayoutVisibility(LocalCartItem item) {
            // Shown only when the item has a subscription; otherwise GONE removes the row and its
            // space.
            return item.hasSubscription() ? View.VISIBLE : View.GONE;
        }

        static String getPriceText(LocalCartItem item) {
            // item.price is boxed to Double and formatted by CurrencyUtil with the arguments 2, 2.
            return CurrencyUtil.formatCurrency(Double.valueOf(item.price), 2, 2);
        }
    }
}
