/*
 * Binds a PurchaseOptionsViewModel to one purchase-option row: title, description, icon and icon
 * background. Each view is looked up once in the constructor and skipped while binding if the row
 * layout lacks it, since findViewById then returns null.
 */
package com.ixdaren.android.fragment.lotto_hub.purchase_options_fragment.purchase_options_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.fragment.lotto_hub.purchase_options_fragment.PurchaseOptionsViewModel;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.android.utility.AndroidHelper;
import com.syretra.android.R;

public class PurchaseOptionsViewHolder extends ProductViewHolder<PurchaseOptionsViewModel> {

    private TextView titleView;
    private TextView descriptionView;
    private ImageView imageView;

    public PurchaseOptionsViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.text_option_name);
        descriptionView = itemView.findViewById(R.id.text_option_description);
        imageView = itemView.findViewById(R.id.imageView);
    }

    @Override
    protected void doBindView(PurchaseOptionsViewModel model) {

        if (titleView != null) {

            // A resource id of 0 means no string resource was given, so the plain title string is
            // shown instead; for example titleRes 0 with title set shows that text.
            if (model.titleRes != 0) {
                titleView.setText(model.titleRes);
            } else {
                titleView.setText(model.title);
            }
        }

        if (descriptionView != null) {
            if (model.descriptionRes != 0) {
                descriptionView.setText(model.descriptionRes);
            } else {
                descriptionView.setText(model.description);
            }
        }

        if(imageView != null) {
            // The icon resource is resolved through the app-wide AndroidHelper, then the separate
            // background drawable is applied behind it.
            imageView.setImageDrawable(Syretra.getAndroidHelper().getDrawable(model.imageResource));
            AndroidHelper.setImageViewBackGround(imageView, model.backgroundDrawable);
        }
    }
}
