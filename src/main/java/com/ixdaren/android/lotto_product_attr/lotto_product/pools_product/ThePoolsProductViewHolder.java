/*
 * Binds a product tile for the product selection grid. The constructor looks up the next-draw and
 * amount text views once. doBindView runs the inherited binding first and then replaces the
 * subtitle, so whatever the base class wrote there is overwritten on every bind. showTileSubtitle
 * and dismissTileSubtitle set other subtitle states on the same two views.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.pools_product;

import android.view.View;
import android.widget.TextView;

import com.ixdaren.android.animation.AnimationUtil;
import com.ixdaren.android.fragment.lotto_hub.product_selection_fragment.view.ProductSelectionViewHolder;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.api.model.Product;
import com.syretra.android.R;

/**
 * The Pools product card view holder.
 */
public class ThePoolsProductViewHolder extends ProductSelectionViewHolder
{
    public static final String ANNOUNCED_SOON = "Announced Soon";

    private final TextView nextDrawTextView;
    private final TextView drawAmountTextView;

    public ThePoolsProductViewHolder(final View itemView)
    {
        super(itemView);
        nextDrawTextView   = (TextView) itemView.findViewById(R.id.text_next_draw);
        drawAmountTextView = (TextView) itemView.findViewById(R.id.text_draw_amount);
    }

    @Override
    protected void doBindView(final Product productToBind)
    {
        super.doBindView(productToBind);
        ShowResultsOnly();
    }

    private void showTileSubtitle(final String text)
    {
        AndroidHelper.showView(nextDrawTextView);
        // Only the amount view is null-checked; the next-draw view is shown regardless. The
        // fade-in runs after the text is set, so the new value animates in.
        if( drawAmountTextView != null )
        {
            drawAmountTextView.setText(text);
            AnimationUtil.fadeInEaseOutBack( drawAmountTextView );
        }
    }

    private void ShowResultsOnly()
    {
        AndroidHelper.dismissView(nextDrawTextView);
        // Puts a fixed label in place of an amount while the next-draw line is dismissed. The
        // layout must contain text_draw_amount, since this view is used without a null check.
        drawAmountTextView.setText("Results");
    }

    private void dismissTileSubtitle()
    {
        AndroidHelper.dismissView(drawAmountTextView);
        AndroidHelper.dismissView(nextDrawTextView);
    }
}
