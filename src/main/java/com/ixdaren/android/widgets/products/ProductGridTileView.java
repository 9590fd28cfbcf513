/*
 * A product tile with an image and two optional subtitle lines. initUi inflates the two-line
 * layout into this view and keeps its image and text views. setImageRes sets the picture, and
 * showSubTitles shows or hides each line according to its text.
 */
package com.ixdaren.android.widgets.products;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdaren.android.animation.AnimationUtil;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.DisclaimerBuilder;
import com.ixdaren.android.utility.JavaUtil;
import com.syretra.android.R;

public class ProductGridTileView extends AbstractGridTileView {
    /**
     * Protected so that subclass initUi methods can assign views from their own layouts.
     */
    protected ImageView image;
    protected TextView subLine1Tv;
    protected TextView subLine2Tv;

    @SuppressWarnings({"WeakerAccess","SameParameterValue"})
    public ProductGridTileView(Context ctx, int rightGapPx, @NonNull TileSize tileSize) {
        super(ctx, rightGapPx, tileSize);
    }

    @Override
    void initUi() {
        Context ctx = getContext();
        View tileView = inflate(ctx, R.layout.product_grid_logo_2lines_tile, this);
        image = tileView.findViewById(R.id.image_lotto_icon);
        subLine1Tv = tileView.findViewById(R.id.sub_line1);
        subLine2Tv = tileView.findViewById(R.id.sub_line2);
    }

    /**
     * tilePurpose becomes the image's content description.
     */
    public void setImageRes(@NonNull String tilePurpose, @DrawableRes int imageResId) {
        // findViewById gives null when the layout has no image_lotto_icon, and then this call does
        // nothing.
        if (image != null) {
            image.setImageResource(imageResId);
            image.setContentDescription(tilePurpose);
        }
    }

    public void showSubTitles(@Nullable String subLine1, @Nullable String subLine2) {
        if (JavaUtil.isEmptyStr(subLine1)) {
            AndroidHelper.dismissView(subLine1Tv);
        }
        else {
            AndroidHelper.showView(subLine1Tv);
            DisclaimerBuilder.setTextSuperscriptSymbols(subLine1Tv, subLine1);
            AnimationUtil.fadeInEaseOutBack(subLine1Tv);
        }
        if (JavaUtil.isEmptyStr(subLine2)) {
            AndroidHelper.dismissView(subLine2Tv);
        }
        else {
            AndroidHelper.showView(subLine2Tv);
            DisclaimerBuilder.setTextSuperscriptSymbols(subLine2Tv, subLine2);
            AnimationUtil.fadeInEaseOutBack(subLine2Tv);
        }
    }
}
