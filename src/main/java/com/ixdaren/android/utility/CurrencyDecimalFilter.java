/*
 * Limits input to digits with at most two decimals by building the text the edit would produce and
 * matching it against CurrencyUtil.CURRENCY_PATTERN.
 */
package com.ixdaren.android.utility;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CurrencyDecimalFilter implements InputFilter {

    private Pattern pattern = CurrencyUtil.CURRENCY_PATTERN;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder builder = new StringBuilder(dest);
        builder.replace(dstart, dend, source.subSequence(start, end).toString() );
        Matcher matcher = pattern.matcher(builder.toString());

        // Null keeps the edit and "" discards it; for example, typing 5 after 12.34 gives 12.345,
        // which fails the pattern.
        return matcher.matches() ? null : "";
    }
}
