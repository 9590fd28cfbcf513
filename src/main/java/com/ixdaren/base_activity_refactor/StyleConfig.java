/*
 * Applies the app's asset fonts and colours to action bar titles, text views and buttons, and
 * adjusts layout weight and the back arrow. Fonts are loaded by file name from the app assets on
 * every call, with nothing cached. updateTitleAndImage must run before UpdateSubTitle, because
 * UpdateSubTitle edits the custom action bar view that updateTitleAndImage installs.
 */
package com.ixdaren.base_activity_refactor;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.utility.JavaUtil;
import com.syretra.android.AutoResizeTextView;
import com.syretra.android.R;

public class StyleConfig {

    /**
     * File names inside the app assets folder, passed to Typeface.createFromAsset.
     */
    public static final String defaultTitleFont =  "MuseoSans_900.otf";
    public static final String defaultFont =  "MuseoSans_500.otf";
    public static final String defaultBtnFont =  "MuseoSans_900.otf";

    private static final String defaultActionBarTitleFont =  "MuseoSans_500.otf";
    private static final String defaultActionBarSubTitleFont =  "MuseoSans_300.otf";

    /**
     * Uses R.color.perfect_purple as the title colour resource.
     */
    public static void UpdateTitleAndImage(AppCompatActivity activity, String subTitle) {
        updateTitleAndImage(activity, subTitle, R.color.perfect_purple);
    }

    /**
     * color is a colour resource id, resolved through Syretra.getAndroidHelper().getColor. Nothing
     * changes when the activity has no support action bar, although the font is still loaded
     * first.
     */
    public static void updateTitleAndImage(AppCompatActivity activity, String subTitle, int color) {

        Typeface tf = StyleConfig.createFont(activity, StyleConfig.defaultActionBarTitleFont);

        if(activity.getSupportActionBar() != null) {
            // Turning the custom view on and the built-in title off leaves the inflated view as
            // the only visible title.
            activity.getSupportActionBar().setDisplayShowCustomEnabled(true);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            LayoutInflater inflator = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, because setCustomView attaches it to the action bar.
            final View v = inflator
                    .inflate(R.layout.actionbar_custom_title_view_centered
                            , null);

            AutoResizeTextView tvTitle = (AutoResizeTextView) v
                    .findViewById(R.id.action_bar_title);
            tvTitle.setText(subTitle);
            tvTitle.setTypeface(tf, android.graphics.Typeface.BOLD);
            // Lower bound on the text size the auto-resizing view may shrink to when the title is
            // long.
            tvTitle.setMinTextSize(0.17F);

            final int textColor = Syretra.getAndroidHelper().getColor(color);
            tvTitle.setTextColor(textColor);

            // the sub title is hidden until UpdateSubTitle sets one
            AutoResizeTextView tvSubTitle = (AutoResizeTextView) v.findViewById(R.id.action_bar_sub_title);
            tvSubTitle.setVisibility(View.GONE);

            // Replaces any earlier custom view, so calling this again hides the subtitle until
            // UpdateSubTitle runs again.
            activity.getSupportActionBar().setCustomView(v);
        }

    }

    /**
     * Expects the custom view installed by updateTitleAndImage, which holds an
     * action_bar_sub_title child. A subtitle that JavaUtil.isValidStr rejects hides the view and
     * returns before the text, font or colour is touched.
     */
    public static void UpdateSubTitle(AppCompatActivity activity, String subTitle, int color) {
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), defaultActionBarSubTitleFont);

        if(activity.getSupportActionBar() != null) {

            final View v = activity.getSupportActionBar().getCustomView();

            AutoResizeTextView tvSubTitle = (AutoResizeTextView) v.findViewById(R.id.action_bar_sub_title);

            if(!JavaUtil.isValidStr(subTitle)) {
                tvSubTitle.setVisibility(View.GONE);
                return;
            } else {
                tvSubTitle.setVisibility(View.VISIBLE);
            }
            tvSubTitle.setText(subTitle);
            tvSubTitle.setTypeface(tf);
            tvSubTitle.setMinTextSize(0.17F);
            final int textColor = Syretra.getAndroidHelper().getColor(color);
            tvSubTitle.setTextColor(textColor);

            // Sets the same view object back on the action bar after editing it.
            activity.getSupportActionBar().setCustomView(v);
        }
    }

    public  static void setDefaultFontOnText(Context context, TextView tv) {
        setDefaultFontOnText(context, tv, false);
    }

    /**
     * With isBold the default font is requested in Typeface.BOLD style; otherwise it is applied in
     * its own style.
     */
    public static void setDefaultFontOnText(Context context, TextView tv,
                                            boolean isBold) {
        Typeface tf = createFont(context, defaultFont);
        if(isBold) {
            tv.setTypeface(tf, android.graphics.Typeface.BOLD);
        } else {
            tv.setTypeface(tf);
        }
    }
    /**
     * Each call reads the asset again, so callers that style many views load the font once per
     * call.
     */
    public static Typeface createFont(Context context, String font) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), font);
        return tf;
    }
    /**
     * Uses the heavier button font in NORMAL style.
     */
    public static void setDefaultFontOnButton(Context context, Button btn) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), defaultBtnFont);
        btn.setTypeface(tf,android.graphics.Typeface.NORMAL);
    }
    /**
     * Copies the view's current layout params into a LinearLayout.LayoutParams so the width and
     * height are kept. The view must already have layout params, and the weight only takes effect
     * inside a LinearLayout.
     */
    public static void setLayoutWeight(
            int weight, View view) {

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(view.getLayoutParams());
        lp.weight = weight;
        view.setLayoutParams(lp);
    }

    /**
     * A colorID of 0 means no tint and leaves the indicator unchanged. So does a back arrow
     * drawable that cannot be loaded. SRC_ATOP paints the colour over only the arrow's
     * non-transparent pixels.
     */
    public static void customBackButton(Context context, ActionBar actionbar, int colorID) {
        if (colorID == 0) {
            return;
        }
        Drawable drawable = Syretra.getAndroidHelper().getDrawable(R.drawable.back_arrow_button);
        if (drawable == null) {
            return;
        }
        int color = ContextCompat.getColor(context, colorID);
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        actionbar.setHomeAsUpIndicator(drawable);
        actionbar.setHomeActionContentDescription("navigate up");
    }
}
