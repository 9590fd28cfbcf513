/*
 * Shows the same pink up-arrow tip box, but initUi inflates a layout with a purple shadow, while
 * show and dismiss are inherited unchanged.
 */
package com.ixdaren.android.view.tips;

import android.content.Context;
import android.util.AttributeSet;

import com.syretra.android.R;

public class ArrowUpPinkOnPurpleTipBox extends ArrowUpPinkTipBox {

	public ArrowUpPinkOnPurpleTipBox(Context context) {
		super(context);
	}

	public ArrowUpPinkOnPurpleTipBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ArrowUpPinkOnPurpleTipBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initUi() {
		inflate(getContext(), R.layout.view_pink_tip_box_arrow_up_purple_shadow, this);
	}
}
