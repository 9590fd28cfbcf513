package com.ixdaren.android.view.account;

import android.text.InputFilter;
import android.text.Spanned;

import com.ixdaren.android.utility.JavaUtil;

/**
 * An input filter for text input field. It only allow ASCII characters
 */
class AsciiOnlyFilter implements InputFilter
{
    @Override
    public CharSequence filter(CharSequence source,
                               int start,
                               int end,
                               Spanned dest,
                               int dstart,
                               int dend)
    {
        // The returned text replaces the inserted range, so only what filterOnlyAsciiChar keeps is
        // inserted.
        return JavaUtil.filterOnlyAsciiChar(source.toString());
    }
}
