/*
 * Keeps an EditText in groups of four digits split by '-', up to 16 digits. After each change the
 * text is checked, and if it is off it is rebuilt from its first 16 digits. For example, "12345"
 * becomes "1234-5" and "1234" becomes "1234-".
 */
package com.ixdaren.android.view.edittext;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * #123456 => 1234-56
 */

public class FourDigitCardFormatWatcher implements TextWatcher {

    private static final char DIVIDER = '-';
    /**
     * Every fifth character, at index 4, 9 or 14, must be the divider.
     */
    private static final int DIVIDER_MODULO = 5;
    private static final int DIVIDER_POSITION = DIVIDER_MODULO - 1;
    private static final int TOTAL_SYMBOLS = 19;
    /**
     * 19 - 19 / 5 = 16 digits.
     */
    private static final int TOTAL_DIGITS =
            TOTAL_SYMBOLS - TOTAL_SYMBOLS / DIVIDER_MODULO;

    public void beforeTextChanged(
            CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(
            CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // replace re-enters afterTextChanged; the rebuilt text passes this check, so the second
        // pass stops.
        if (!isInputCorrect(s, TOTAL_SYMBOLS, DIVIDER_MODULO, DIVIDER)) {
            s.replace(0, s.length(),
                    buildCorrectString(getDigitArray(s, TOTAL_DIGITS),
                            DIVIDER_POSITION, DIVIDER));
        }
    }

    private boolean isInputCorrect(Editable s, int totalSymbols, int dividerModulo,
                                   char divider)
    {
        boolean isCorrect = s.length() <= totalSymbols;
        for (int i = 0; i < s.length(); i++) {
            if (i > 0 && (i + 1) % dividerModulo == 0) {
                isCorrect &= divider == s.charAt(i);
            } else {
                isCorrect &= Character.isDigit(s.charAt(i));
            }
        }
        return isCorrect;
    }

    private String buildCorrectString(char[] digits, int dividerPosition,
                                      char divider)
    {
        final StringBuilder digitsOnly = new StringBuilder();
        for (int i=0; i<digits.length; i++) {
            // Unfilled slots keep the default char 0 and are skipped.
            if (digits[i] != 0) {
                digitsOnly.append(digits[i]);
                // A dash follows indexes 3, 7 and 11 only. Index 15 is excluded, so the last group
                // never gets a trailing dash.
                if((i>0) && (i < digits.length - 1)
                        && (((i+1) % dividerPosition) == 0)) {
                    digitsOnly.append(divider);
                }
            }
        }
        return digitsOnly.toString();
    }

    private char[] getDigitArray(final Editable s, final int size) {
        char[] digits = new char[size];
        int index = 0;
        // Digits past the sixteenth are dropped.
        for (int i=0; i<s.length() && index < size; i++) {
            char current = s.charAt(i);
            if (Character.isDigit(current)) {
                digits[index] = current;
                index++;
            }
        }
        return digits;
    }
}
