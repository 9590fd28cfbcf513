/*
 * Row for a successfully purchased cart item that includes a surprise game, drawn from
 * surprise_game_cart_cell. The holder shows the regular ticket through its
 * SubscriptionWarningViewHolder base, plus a separate surprise panel. The panel's child views are
 * looked up once within surprise_game_root_view and filled from the view model that
 * LocalCartHelper.getSurpriseGameViewModel returns. A tap on the ticket and a tap on the panel
 * call two different methods of the cell's onClickListener. The reward badge here is driven by the
 * surprise view model rather than by the item's own cartTicketViewModel.
 */
package com.ixdaren.android.fragment.cart_hub.cart_success_fragment.view.cart_cell;

import android.graphics.PorterDuff;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.shopping_cart.CartTicketViewModel;
import com.ixdaren.android.data.shopping_cart.LocalCartHelper;
import com.ixdaren.android.data.shopping_cart.LocalCartItem;
import com.ixdaren.android.fragment.cart_hub.base_cart_list.BaseCartCell;
import com.ixdaren.android.fragment.cart_hub.base_cart_list.BaseCartHeaderCell;
import com.ixdaren.android.fragment.cart_hub.base_cart_list.StandardTicketViewHolder;
import com.ixdaren.android.fragment.cart_hub.base_cart_list.SubscriptionWarningViewHolder;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.view.gradients.Gradient1;
import com.ixdaren.api.model.LottoBetSale;
import com.ixdaren.api.model.response.GetLotteriesBetWinsAPIResponse;
import com.syretra.android.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class SurpriseGameCartCell
        extends BaseCartCell<SurpriseGameCartCell.ViewHolder> {

    public SurpriseGameCartCell(final LocalCartItem cartItem) {
        super(cartItem);
    }

    @Override
    protected void bindCellViewHolder(FlexibleAdapter adapter,
                                      ViewHolder holder,
                                      int position,
                                      List payloads) {
        holder.doBindView(data, getHeader());
    }

    @Override
    public ViewHolder createViewHolder(FlexibleAdapter adapter,
                                       LayoutInflater inflater,
                                       ViewGroup parent) {
        // This inflates the holder itself; createCellViewHolder below returns null.
        return new ViewHolder(inflater.inflate(getLayoutRes(),
                parent,
                false),
                adapter);
    }

    @Override
    protected ViewHolder createCellViewHolder(
            FlexibleAdapter adapter,
            LayoutInflater inflater,
            ViewGroup parent) {
        return null;//will always use create vh and bind vh
    }

    @Override
    protected int getCellLayoutRes() {
        return R.layout.surprise_game_cart_cell;
    }


    final class ViewHolder
            extends SubscriptionWarningViewHolder {

        /**
         * Both of these are assigned once in the constructor and are null when the layout lacks
         * the id.
         */
        private final View surpriseGameRootView;
        private final ImageView sharkToothImage;
        /**
         * These are filled only when the panel exists, so all of them stay null without it, and
         * doBindView checks each one.
         */
        private ImageView imageView;
        private TextView productInfoText;
        private TextView drawText;
        private TextView drawDateText;
        private TextView playTypeText;
        private TextView priceText;
        private ImageView surpriseArrowImage;

        private ViewHolder(final View view, FlexibleAdapter adapter) {
            super(view, adapter);
            surpriseGameRootView = view.findViewById(R.id.surprise_game_root_view);
            sharkToothImage = (ImageView) view.findViewById(R.id.shark_tooth_image);
            // The gradient background is applied once per holder, at creation, not on every bind.
            if (surpriseGameRootView != null) {
                AndroidHelper.setBackgroundFromDrawable(surpriseGameRootView, new Gradient1(0));
            }
            if (surpriseGameRootView != null) {
                // Searching from the panel keeps each lookup inside its subtree, so a view with
                // the same id elsewhere in the row is not returned.
                imageView = (ImageView) surpriseGameRootView.findViewById(R.id.product_image);
                productInfoText = (TextView) surpriseGameRootView.findViewById(R.id.txt_product_info);
                drawText = (TextView) surpriseGameRootView.findViewById(R.id.txt_draw_info);
                drawDateText = (TextView) surpriseGameRootView.findViewById(R.id.txt_date_info);
                playTypeText = (TextView) surpriseGameRootView.findViewById(R.id.txt_play_type_info);
                priceText = (TextView) surpriseGameRootView.findViewById(R.id.txt_price_info);
                surpriseArrowImage = (ImageView) surpriseGameRootView.findViewById(R.id.image_right_arrow);
                if(priceText != null) {
                    // The price line is set to the bonus string once here and is not touched again
                    // in doBindView.
                    priceText.setText(R.string.bonus);
                }
                if(surpriseArrowImage != null) {
                    // The arrow starts invisible; doBindView shows it only when a next winner
                    // detail exists.
                    surpriseArrowImage.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void doBindView(LocalCartItem data, BaseCartHeaderCell cell) {
            super.doBindView(data, cell);
            if(arrowImage != null) {
                arrowImage.setVisibility(View.VISIBLE);
            }
            if(standardTicketView != null) {
                // A tap on the ticket part reports onCartClick with the bound item. The listener
                // is read at tap time, and a null listener means the tap is ignored.
                InstrumentationCallbacks.setOnClickListenerCalled(standardTicketView,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (SurpriseGameCartCell.this.onClickListener != null) {
                                    SurpriseGameCartCell.this.onClickListener
                                            .onCartClick(data);
                                }
                            }
                        });
            }
            if(surpriseGameRootView != null) {
                // A tap on the surprise panel instead reports onSurpriseCartClick, so the two
                // areas of one row lead to different callbacks.
                InstrumentationCallbacks.setOnClickListenerCalled(surpriseGameRootView,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (SurpriseGameCartCell.this.onClickListener != null) {
                                    SurpriseGameCartCell.this.onClickListener
                                            .onSurpriseCartClick(data);
                                }
                            }
                        });
            }
            if(sharkToothImage != null) {
                // The orange tear image is used when the item shows the subscription-fail warning
                // slide, and the white one otherwise.
                sharkToothImage.setImageResource(data.showSubscriptionFailWarningSlide() ?
                        R.drawable.surpriseticketstoptearorange
                        : R.drawable.surpriseticketstoptearwhite);
            }
            // When the view model is null, the whole panel fill is skipped, and the reward badge
            // below is hidden.
            CartTicketViewModel vm = LocalCartHelper.getSurpriseGameViewModel(data);
            if(vm != null) {
                GetLotteriesBetWinsAPIResponse theNextWinnerDetail = data.getNextAvailableSurpriseGameDetail();
                if (imageView != null) {
                    // The logo comes first from the next winner detail, with its product id passed
                    // through getTheRightProductId. If that detail or its betDetails is null, the
                    // raw product id of the next surprise game result is used. If neither has a
                    // product id, the image view is not set on this bind. In the first branch the
                    // content description is the unmapped betDetails.productId, not the mapped id.
                    if (theNextWinnerDetail != null && theNextWinnerDetail.betDetails != null) {

                        String productId = StandardTicketViewHolder.ViewModel.getTheRightProductId(theNextWinnerDetail.betDetails.productId);
                        // The drawable is the circular product logo from the product colour theme,
                        // and that theme is taken from the company theme factory for
                        // LottoHelper.getCompanyId.
                        imageView.setImageDrawable(Syretra.getAndroidHelper().getDrawable(LottoThemeProvider
                                .getCompanyThemeFactory(LottoHelper.getCompanyId())
                                .getProductThemeColor(productId)
                                .getProductLogoInCircle()));
                        imageView.setContentDescription(theNextWinnerDetail.betDetails.productId);
                    } else {

                        LottoBetSale theNextRandomWinnerDraw = data.getNextAvailableSurpriseGameResult();
                        if (theNextRandomWinnerDraw != null && theNextRandomWinnerDraw.productId != null) {
                            String productId = theNextRandomWinnerDraw.productId;
                            imageView.setImageDrawable(Syretra.getAndroidHelper().getDrawable(LottoThemeProvider
                                    .getCompanyThemeFactory(LottoHelper.getCompanyId())
                                    .getProductThemeColor(productId)
                                    .getProductLogoInCircle()));
                            imageView.setContentDescription(productId);
                        }
                    }
                }
                if (productInfoText != null) {
                    // Each panel line takes both its text and its visibility from the view model,
                    // so a line the view model marks hidden still receives text.
                    productInfoText.setText(vm.getProductInfoTxt());
                    productInfoText.setVisibility(vm.getProductInfoVisibility());
                }
                if (drawText != null) {
                    drawText.setText(vm.getDrawText());
                    drawText.setVisibility(vm.getDrawTextVisibility());
                }
                if (drawDateText != null) {
                    drawDateText.setText(vm.getDrawDateText());
                    drawDateText.setVisibility(vm.getDrawDateTextVisibility());
                }
                if (playTypeText != null) {
                    playTypeText.setText(vm.getPlayTypeText());
                    playTypeText.setVisibility(vm.getPlayTypeTextVisibility());
                }
                if (surpriseArrowImage != null) {
                    // The arrow follows only the presence of a winner detail. For example, a logo
                    // taken from the fallback result still leaves the arrow invisible.
                    surpriseArrowImage.setVisibility(theNextWinnerDetail != null ? View.VISIBLE : View.INVISIBLE);
                }
            }
            // The badge reads the surprise-game view model, and no discount is copied into it
            // here, unlike in the plain success cell. Its colours are still chosen by
            // data.draw.productId, the purchased ticket's product, not the surprise game's
            // product.
            if (rewardContainer != null && vm != null && vm.getDiscountVisibility()) {
                SpannableString discountString = vm.getRewardText(false);
                rewardTitle.setText(discountString);
                rewardTitle.setTextColor(vm.getRewardTextColour(data.draw.productId));
                rewardContainer.getBackground().setColorFilter(vm.getRewardBackgroundColour(data.draw.productId),
                        PorterDuff.Mode.SRC_ATOP);
                rewardContainer.setVisibility(View.VISIBLE);
            }else {
                rewardContainer.setVisibility(View.GONE);
            }
        }
    }
}
