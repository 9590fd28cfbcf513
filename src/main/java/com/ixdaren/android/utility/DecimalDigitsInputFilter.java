package com.ixdaren.android.utility;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Rejects an edit when the resulting text is not a plain number with at most the given number of
 * digits after the decimal point.
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private final Pattern pattern;

    public DecimalDigitsInputFilter(int digitsAfterZero) {
        pattern = Pattern.compile("\\d*(\\.\\d{0," + digitsAfterZero + "})?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // null keeps the edit as typed; an empty string drops it.
        return pattern.matcher(result).matches() ? null : "";
    }
}
