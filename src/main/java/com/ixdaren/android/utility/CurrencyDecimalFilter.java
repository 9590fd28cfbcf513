package com.ixdaren.android.utility;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CurrencyDecimalFilter implements InputFilter {

    private Pattern pattern = CurrencyUtil.CURRENCY_PATTERN;

    @Override
    public CharSequence filter(CharSequence source, int i, int i1, Spanned spanned, int i2, int i3) {
        StringBuilder builder = new StringBuilder(spanned);
        builder.replace(i2, i3, source.subSequence(i, i1).toString() );
        Matcher matcher = pattern.matcher(builder.toString());

        return matcher.matches() ? null : "";
    }
}
