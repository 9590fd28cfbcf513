/*
 * Row for a successfully purchased cart item that has no surprise game, drawn from
 * success_warning_cart_cell. The public createViewHolder inflates the holder directly. Binding
 * runs the SubscriptionWarningViewHolder base first, then shows the arrow, routes taps on the
 * ticket view to the cell's onClickListener, and shows or hides the discount reward badge. The
 * discount is read from the first purchase result and written into the item's shared
 * cartTicketViewModel before the badge reads it.
 */
package com.ixdaren.android.fragment.cart_hub.cart_success_fragment.view.cart_cell;

import android.graphics.PorterDuff;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.data.shopping_cart.LocalCartItem;
import com.ixdaren.android.fragment.cart_hub.base_cart_list.BaseCartCell;
import com.ixdaren.android.fragment.cart_hub.base_cart_list.BaseCartHeaderCell;
import com.ixdaren.android.fragment.cart_hub.base_cart_list.SubscriptionWarningViewHolder;
import com.syretra.android.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class SuccessWarningCartCell
        extends BaseCartCell<SuccessWarningCartCell.ViewHolder> {

    public SuccessWarningCartCell(final LocalCartItem cartItem) {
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
        // Inflation happens here because createCellViewHolder returns null for this cell.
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
        return R.layout.success_warning_cart_cell;
    }

    final class ViewHolder
            extends SubscriptionWarningViewHolder {

        private ViewHolder(final View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }

        @Override
        public void doBindView(LocalCartItem data, BaseCartHeaderCell cell) {
            super.doBindView(data, cell);
            if(arrowImage != null) {
                arrowImage.setVisibility(View.VISIBLE);
            }
            if(standardTicketView != null) {
                // The listener looks up onClickListener at tap time, not at bind time, so a
                // listener set after binding still receives the click. A null listener makes the
                // tap do nothing. The click is handed the item the holder was last bound with.
                InstrumentationCallbacks.setOnClickListenerCalled(standardTicketView,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (SuccessWarningCartCell.this.onClickListener != null) {
                                    SuccessWarningCartCell.this.onClickListener
                                            .onCartClick(data);
                                }
                            }
                        });
            }

            try {
                // Any failure along this chain, such as no purchase response, an empty
                // purchaseResults list or a null discount, sets the discount to 0 instead of
                // failing the bind. The value is stored on the item's view model, so other readers
                // of cartTicketViewModel see it too.
                data.cartTicketViewModel.discount =
                        data.purchaseResponse.lottoPurchaseAPIResponse.purchaseResults.get(0).discount.doubleValue();
            }catch (Exception e){
                data.cartTicketViewModel.discount = 0;
            }
            // Badge text, text colour and background tint all come from the view model, and the
            // two colours are chosen by the draw's product id. SRC_ATOP tints only the pixels the
            // background drawable already paints, which keeps its shape.
            if (rewardContainer != null && data.cartTicketViewModel.getDiscountVisibility()) {
                SpannableString discountString = data.cartTicketViewModel.getRewardText(false);
                rewardTitle.setText(discountString);
                rewardTitle.setTextColor(data.cartTicketViewModel.getRewardTextColour(data.draw.productId));
                rewardContainer.getBackground().setColorFilter(data.cartTicketViewModel.getRewardBackgroundColour(data.draw.productId),
                        PorterDuff.Mode.SRC_ATOP);
                rewardContainer.setVisibility(View.VISIBLE);
            }else {
                rewardContainer.setVisibility(View.GONE);
            }
        }
    }
}
