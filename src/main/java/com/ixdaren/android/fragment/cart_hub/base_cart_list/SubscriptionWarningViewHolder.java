/*
 * Ticket holder that adds a warning slide for favourite or subscription failures on top of the
 * standard ticket binding, which runs first.
 */
package com.ixdaren.android.fragment.cart_hub.base_cart_list;

import android.view.View;
import android.widget.TextView;

import com.ixdaren.android.data.shopping_cart.LocalCartItem;
import com.syretra.android.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public abstract class SubscriptionWarningViewHolder extends StandardTicketViewHolder {

    private View warningSlide;
    private TextView error;

    public SubscriptionWarningViewHolder(View itemView, FlexibleAdapter adapter) {
        super(itemView, adapter);
        warningSlide = itemView.findViewById(R.id.subscription_error_slide);
        error = itemView.findViewById(R.id.error_msg);
    }

    @Override
    public void doBindView(LocalCartItem item, BaseCartHeaderCell data) {
        super.doBindView(item, data);
        if (warningSlide != null) {
            // Message choice by case: a favourite failure alone gives favourite_failed_text, and a
            // subscription warning alone gives subscription_failed_text. When both apply,
            // favourite_failed_text is set first and then overwritten by
            // favourite_and_subscription_failed_text. With neither, or with a null item, the slide
            // is hidden.
            if (item != null && (item.isFavFailure || item.showSubscriptionFailWarningSlide())) {
                warningSlide.setVisibility(View.VISIBLE);
                if (item.isFavFailure) {
                    error.setText(R.string.favourite_failed_text);
                } else {
                    error.setText(R.string.subscription_failed_text);
                }
                if (item.isFavFailure && item.showSubscriptionFailWarningSlide()) {
                    error.setText(R.string.favourite_and_subscription_failed_text);
                }
            } else {
                warningSlide.setVisibility(View.GONE);
            }
        }
    }
}
