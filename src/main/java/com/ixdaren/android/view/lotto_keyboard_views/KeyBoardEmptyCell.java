package com.ixdaren.android.view.lotto_keyboard_views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * White filler that takes a keypad grid slot without a key.
 */
public class KeyBoardEmptyCell extends View {

    private int keySpan = 1;

    public KeyBoardEmptyCell(Context context, int keySpan){
        this(context, null);
        // Set after the delegated constructor; the AttributeSet constructor leaves keySpan at 1.
        this.keySpan = keySpan;
    }

    public KeyBoardEmptyCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // As high as one key: the width over the columns spanned, in the width's mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) / keySpan, MeasureSpec.getMode(widthMeasureSpec)));
    }

}
