/*
 * Compound view that inflates draw_panel_widget into itself from every constructor and binds a
 * logo image and two text lines. Its setters are what DrawPanelBuilder.update calls, so content is
 * normally set through obtainBuilder rather than directly.
 */
package com.ixdaren.android.widgets.draws;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.I18nHelper;
import com.syretra.android.R;

/**
 * associated layout is at draw_panel_widget.xml
 */

public class DrawPanelView extends LinearLayout {

    /**
     *  Widgets
     */
    private Context  context;
    private TextView titleTv;
    private TextView subLine1Tv;
    private ImageView logoImage;

    /**
     * Each constructor inflates the layout at once, so the setters can be used right after
     * construction.
     */
    public DrawPanelView(Context context) {
        super(context);
        initUi();
    }
    public DrawPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUi();
    }
    public DrawPanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initUi();
    }

    private void initUi() {
        context =getContext();

        View view = inflate(context, R.layout.draw_panel_widget, this);
        logoImage = view.findViewById(R.id.drawPanelLogoImage);
        titleTv = view.findViewById(R.id.drawPanelBoldTitle);
        subLine1Tv = view.findViewById(R.id.drawPanelSubLine1);
    }

    public DrawPanelBuilder obtainBuilder() {
        DrawPanelBuilder builder = new DrawPanelBuilder(this);
        return builder;
    }

    /**
     * Resources.getDrawable throws when the id does not resolve. The product id passed in becomes
     * the image's content description.
     */
    public void setLogoResId(int drawRes, String productName) {
        final Drawable imageRes = getResources().getDrawable(drawRes);
        if (logoImage != null) {
            logoImage.setImageDrawable(imageRes);
            logoImage.setContentDescription(productName);
        }
    }

    public void setSubLine(String subLine) {
        AndroidHelper.setTextIfNotNull(subLine1Tv, subLine);
    }

    /**
     * Reads the template from resources, then formats it with drawNumber through I18nHelper before
     * setting the title.
     */
    public void setTitle(int tplResId, int drawNumber) {
        String unformattedTitle = getResources().getString(tplResId);
        String formattedTitle = I18nHelper.formatStr(unformattedTitle, drawNumber);
        AndroidHelper.setTextIfNotNull(titleTv, formattedTitle);
    }

}
