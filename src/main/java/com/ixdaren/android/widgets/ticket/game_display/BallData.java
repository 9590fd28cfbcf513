/*
 * Immutable value for one ball: its label, number, size in dp, and text and ball colour resource
 * ids. Builders fill it in, and views read the public fields directly.
 */
package com.ixdaren.android.widgets.ticket.game_display;

public class BallData {
    public final String strValue;
    public final int intValue;
    public final int marginDp;
    public final int diameterDp;
    public final int ballColorResId;
    public final int textColorResId;

    public BallData(int intValue, String strValue, int ballMarginDp, int ballDiameterDp, int textColorResId, int ballColorResId) {
        this.strValue = strValue;
        this.intValue = intValue;
        marginDp = ballMarginDp;
        diameterDp = ballDiameterDp;
        this.ballColorResId = ballColorResId;
        this.textColorResId = textColorResId;
    }

    /**
     * Takes the label from the number, so 7 becomes "7". Note that text colour comes before ball
     * colour in the arguments, the reverse of the field order.
     */
    public BallData(int intValue, int ballMarginDp, int ballDiameterDp, int textColorResId, int ballColorResId) {
        this(intValue, String.valueOf(intValue), ballMarginDp, ballDiameterDp, textColorResId, ballColorResId);
    }
}
