/*
 * Takes a snapshot of the system brightness mode and level once, at construction. It writes manual
 * mode at full level whenever this view reports VISIBLE, and writes the snapshot back when it or
 * its window stops being visible. Every settings write is guarded by canChangeBrightness, so
 * without write permission the view acts as a plain LinearLayout.
 */
package com.ixdaren.android.widgets;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Custom view that will automatically boost brightness each time it is displayed, and restore it if activity no longer displayed
 */
public class BrightnessControlView extends LinearLayout {

    /**
     * Upper end of the 0 to 255 range used by Settings.System.SCREEN_BRIGHTNESS.
     */
    public static final int SCREEN_BRIGHTNESS_MAX_VALUE = 255;
    /**
     * Evaluated only in init, so permission granted after construction is not seen by this
     * instance.
     */
    private boolean canChangeBrightness;
    private int currentBrightnessMode;

    private int currentBrightnessLevel;
    private Context context;

    public BrightnessControlView(Context context) {
        super(context);
        init(context);
    }

    public BrightnessControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BrightnessControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The SDK check comes first, and && short-circuits, so canWrite (added in API 23) is never
        // called on older devices.
        canChangeBrightness = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && Settings.System.canWrite(context);
        if( canChangeBrightness ){
            // The snapshot is taken before any boost, so restoring returns to the user's values
            // rather than to the maximum. If a setting cannot be read, the default of 0 is stored.
            saveBrightness();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if( canChangeBrightness ){
            // Any other value (INVISIBLE or GONE) restores the snapshot.
            if( visibility == View.VISIBLE ){
                boostBrightness();
            } else {
                restoreBrightness();
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if( canChangeBrightness ) {
            // A window becoming visible again does not boost here; boosting happens only in
            // onVisibilityChanged.
            if( visibility != View.VISIBLE) {
                restoreBrightness();
            }
        }
    }

    private void saveBrightness(){
        currentBrightnessMode = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
        currentBrightnessLevel = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    private void restoreBrightness(){
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                currentBrightnessMode);
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
                currentBrightnessLevel);
    }

    private void boostBrightness(){
        // Manual mode is written first, so the fixed level is applied instead of automatic
        // brightness.
        Settings.System.putInt(context.getContentResolver(), 
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(context.getContentResolver(), 
                Settings.System.SCREEN_BRIGHTNESS,
                SCREEN_BRIGHTNESS_MAX_VALUE);
    }

}
