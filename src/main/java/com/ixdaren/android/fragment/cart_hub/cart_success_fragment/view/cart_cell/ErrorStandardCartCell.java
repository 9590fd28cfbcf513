/*
 * Row for one cart item whose purchase failed, drawn from error_warning_cart_cell. Binding runs
 * the standard ticket binding in the base holder, then uses the static ViewModel to decide whether
 * the error slide shows. Inside the slide, the ViewModel also decides which of its two lines
 * appear: the subscription failure line and the spend-limit line. Every looked-up view is
 * null-checked, so a layout missing any of these ids still binds.
 */
package com.ixdaren.android.fragment.cart_hub.cart_success_fragment.view.cart_cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdaren.android.data.shopping_cart.LocalCartItem;
import com.ixdaren.android.fragment.cart_hub.base_cart_list.BaseCartCell;
import com.ixdaren.android.fragment.cart_hub.base_cart_list.BaseCartHeaderCell;
import com.ixdaren.android.fragment.cart_hub.base_cart_list.StandardTicketViewHolder;
import com.ixdaren.api.IxdarenErrorCode;
import com.syretra.android.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class ErrorStandardCartCell
        extends BaseCartCell<ErrorStandardCartCell.ViewHolder> {

    public ErrorStandardCartCell(final LocalCartItem cartItem) {
        super(cartItem);
    }

    @Override
    protected ViewHolder createCellViewHolder(
            FlexibleAdapter adapter,
            LayoutInflater inflater,
            ViewGroup parent) {
        return new ViewHolder(inflater.inflate(getLayoutRes(),
                parent,
                false),
                adapter);
    }

    @Override
    protected void bindCellViewHolder(FlexibleAdapter adapter,
                                      ViewHolder holder,
                                      int position,
                                      List payloads) {
        // The holder gets both the item and this cell's header, and the base
        // StandardTicketViewHolder binding uses both.
        holder.doBindView(data, getHeader());

    }

    @Override
    protected int getCellLayoutRes() {
        return R.layout.error_warning_cart_cell;
    }

    final class ViewHolder
            extends StandardTicketViewHolder {

        private TextView errorSubscription;
        private TextView errorExceedLimit;
        private ViewGroup errorSlide;

        private ViewHolder(final View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // These are looked up once per holder and are null when the layout lacks the id, which
            // is why doBindView checks each one before use.
            errorSubscription = (TextView)view.findViewById(
                    R.id.error_subscription);
            errorExceedLimit = (TextView)view.findViewById(
                    R.id.error_exceed_limit);
            errorSlide = (ViewGroup)view.findViewById(
                    R.id.error_slide);
        }


        @Override
        public void doBindView(LocalCartItem data, BaseCartHeaderCell cell) {
            super.doBindView(data, cell);
            // The slide shows when the item has a subscription or exceeded the spend limit. The
            // two lines are then set independently. For example, if an item has a subscription but
            // isSubscriptionFail is false and there is no limit error, the slide is visible with
            // both lines gone.
            if(errorSlide != null && ErrorStandardCartCell.ViewModel.getWarningLayoutVisibility(data)) {
                errorSlide.setVisibility(View.VISIBLE);
                if(errorSubscription != null) {
                    errorSubscription.setVisibility(ErrorStandardCartCell.ViewModel.getSubscriptionErrorVisibility(data));
                }
                if(errorExceedLimit != null) {
                    errorExceedLimit.setVisibility(ErrorStandardCartCell.ViewModel.getExceedLimitErrorVisibility(data));
                }

            } else {
                // This branch also runs when errorSlide exists but no warning applies. It hides a
                // slide that a recycled holder may have shown for an earlier item.
                if(errorSlide != null) {
                    errorSlide.setVisibility(View.GONE);
                }
            }
        }
    }

    static class ViewModel {

        static int getSubscriptionErrorVisibility(final LocalCartItem item) {
            return item.isSubscriptionFail() ? View.VISIBLE: View.GONE;
        }

        /**
         * Visible only when the purchase response carries a throwable whose error code is
         * TICKET_EXCEEDS_PLAYABLE_LIMIT; any other throwable or none gives GONE.
         */
        static int getExceedLimitErrorVisibility(final LocalCartItem item) {
            return item.purchaseResponse.theLottThrowable != null
                    && isExceedSpendLimit(item) ? View.VISIBLE: View.GONE;
        }

        /**
         * Returns a boolean rather than a visibility constant because the holder turns it into
         * VISIBLE or GONE on errorSlide itself.
         */
        static boolean getWarningLayoutVisibility(final LocalCartItem item) {
            return item.hasSubscription() || isExceedSpendLimit(item);
        }

        /**
         * Only a throwable with errorCode TICKET_EXCEEDS_PLAYABLE_LIMIT counts. Any other error code leaves the limit line
         * hidden.
         */
        private static boolean isExceedSpendLimit(final LocalCartItem item) {
            return item.purchaseResponse.theLottThrowable != null
                && item.purchaseResponse.theLottThrowable.errorCode == IxdarenErrorCode.TICKET_EXCEEDS_PLAYABLE_LIMIT;
        }
    }
}
