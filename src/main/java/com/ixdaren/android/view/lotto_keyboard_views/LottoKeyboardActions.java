/*
 * Callbacks a keypad uses to locate slots and report settled picks.
 */
package com.ixdaren.android.view.lotto_keyboard_views;

public interface LottoKeyboardActions {
    void handleOnSelect();
    int[] getBallLocation(int pkPosition, boolean special);
}
