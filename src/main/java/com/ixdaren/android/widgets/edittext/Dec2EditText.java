/*
 * Edit text that installs a DecimalDigitsInputFilter built with 2 as its only input filter once it
 * has been inflated from XML.
 */
package com.ixdaren.android.widgets.edittext;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixdaren.android.utility.DecimalDigitsInputFilter;

public class Dec2EditText extends AppCompatEditText {
    public Dec2EditText(Context context) {
        super(context);
    }

    public Dec2EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Dec2EditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The filter is set only through onFinishInflate, so an instance created in code gets none.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initUi();
    }

    private void initUi() {
        InputFilter[] nf = new InputFilter[1];
        nf[0] = new DecimalDigitsInputFilter(2);
        // setFilters replaces the whole filter array, so filters declared in XML, such as a
        // maxLength, are dropped.
        this.setFilters(nf);
    }
}
