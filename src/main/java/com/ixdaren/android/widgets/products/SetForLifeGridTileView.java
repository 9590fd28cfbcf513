/*
 * Tile variant with a single subtitle: it inflates the one-line layout, leaves subLine1Tv null,
 * and shows only the second subtitle.
 */
package com.ixdaren.android.widgets.products;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdaren.android.animation.AnimationUtil;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.DisclaimerBuilder;
import com.ixdaren.android.utility.JavaUtil;
import com.syretra.android.R;

public class SetForLifeGridTileView extends ProductGridTileView {

    @SuppressWarnings({"WeakerAccess","SameParameterValue"})
    public SetForLifeGridTileView(Context ctx, int rightGapPx, @NonNull TileSize tileSize) {
        super(ctx, rightGapPx, tileSize);
    }

    @Override
    void initUi() {
        Context ctx = getContext();
        View tileView = inflate(ctx, R.layout.product_grid_logo_1line_tile, this);
        image = tileView.findViewById(R.id.image_lotto_icon);
        // This layout has no first subtitle view, so the override below never hands this null
        // field to the parent's line handling.
        subLine1Tv = null;
        subLine2Tv = tileView.findViewById(R.id.sub_line2);
    }

    @Override
    public void showSubTitles(@Nullable String subLine1, @Nullable String subLine2) {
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
