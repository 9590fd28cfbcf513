/*
 * Base for a fixed-size product tile: a vertical, centred LinearLayout with a white background and
 * 12 dp top and bottom padding, sized from TileSize and a right gap.
 */
package com.ixdaren.android.widgets.products;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.LottoHelper;
import com.syretra.android.R;

public abstract class AbstractGridTileView extends LinearLayout {
    @SuppressWarnings({"SameParameterValue"})
    public AbstractGridTileView(Context ctx, int rightGapPx, @NonNull TileSize tileSize) {
        super(ctx);
        // initUi runs inside this super constructor, before subclass field initialisers, so
        // subclasses set their fields in initUi.
        initUi();
        setOrientation(VERTICAL);
        setLayoutParams(LottoHelper.buildGridTileLayoutParameter(rightGapPx, tileSize));
        setGravity(Gravity.CENTER);

        setBackgroundResource(R.drawable.white_bg);
        int paddingPx = AndroidHelper.dpToPx(12);
        setPadding(0, paddingPx, 0, paddingPx);
    }

    abstract void initUi();
}
