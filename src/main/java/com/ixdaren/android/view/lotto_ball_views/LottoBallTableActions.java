/*
 * Table operations a keyboard relies on: refresh after edits, and read the current cell's balls,
 * product id, power-hit flag and a ball's screen coordinates.
 */
package com.ixdaren.android.view.lotto_ball_views;

import java.util.List;

public interface LottoBallTableActions {
    void updateTable(boolean forward);
    List<LottoBallState> getCellData();
    String getProductId();
    boolean getIsPowerHit();
    int[] getActiveBallLocation(int position);
}
