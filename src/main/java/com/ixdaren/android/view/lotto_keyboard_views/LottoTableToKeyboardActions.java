/*
 * Entry points the ball table uses to drive a keyboard: a one-time setup with table callbacks,
 * selection ranges and ball limit, then reloads with a new slot list.
 */
package com.ixdaren.android.view.lotto_keyboard_views;

import com.ixdaren.android.view.lotto_ball_views.LottoBallState;
import com.ixdaren.android.view.lotto_ball_views.LottoBallTableActions;
import com.ixdaren.api.model.LotteriesOptionsSelectionSet;

import java.util.List;
import java.util.Map;

public interface LottoTableToKeyboardActions {
    void setupKeyboard(final LottoBallTableActions lottoBallTableActions,
                       final Map<String, LotteriesOptionsSelectionSet> keyboardRangeMap, int maxBalls);
    void reloadKeyboard(List<LottoBallState> lottoBalls,int maxBalls);
}
