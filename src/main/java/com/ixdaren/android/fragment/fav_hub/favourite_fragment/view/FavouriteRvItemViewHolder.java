/*
 * Binds one favourite to a list row. The constructor looks up the title, description, product logo
 * and membership badge views once, and doBindView fills them from a FavouriteViewModel. The logo
 * comes from the product theme, found by the current company id and the favourite's product id.
 */
package com.ixdaren.android.fragment.fav_hub.favourite_fragment.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdaren.android.fragment.fav_hub.FavouriteViewModel;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.LottoHelper;
import com.syretra.android.R;

class FavouriteRvItemViewHolder extends FavouriteRvViewHolder {

    private final TextView titleText;
    private final ImageView productImage;
    private final TextView descriptionText;
    private final ImageView memberShipImage;


    FavouriteRvItemViewHolder(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(R.id.text_title);
        descriptionText = (TextView) itemView.findViewById(R.id.text_description);
        memberShipImage = (ImageView) itemView.findViewById(R.id.membership_image);
        productImage = (ImageView) itemView.findViewById(R.id.product_image);
    }

    protected void doBindView(FavouriteViewModel viewModel) {
        // A null model or favourite skips binding entirely, so a recycled row keeps whatever it
        // last showed.
        if (viewModel != null && viewModel.favourite != null) {

            String companyId = LottoHelper.getCompanyId();
            String productId = viewModel.favourite.productId;
            LottoTheme lottoTheme = LottoThemeProvider.getCompanyThemeFactory(companyId).getProductThemeColor(productId);

            titleText.setText(viewModel.getFavouriteNameViaLottoHelper());
            descriptionText.setText(viewModel.getFavDescription());
            productImage.setImageResource(lottoTheme.getProductLogoInCircle());
            // The raw product id becomes the logo's content description.
            productImage.setContentDescription(productId);

            // The membership badge is shown only for retail favourites and is explicitly hidden
            // otherwise, so a recycled row does not keep a stale badge.
            if(viewModel.isRetailFavourite()){
                memberShipImage.setVisibility(View.VISIBLE);
            } else{
                memberShipImage.setVisibility(View.GONE);
            }
        }
    }


}
