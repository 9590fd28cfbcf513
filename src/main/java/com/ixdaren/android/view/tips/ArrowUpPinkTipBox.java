/*
 * A tip box that fills itself from a layout after XML inflation and animates its own appearance
 * and removal. Both show and dismiss post their animation to the main looper, so either can be
 * called from a background thread.
 */
package com.ixdaren.android.view.tips;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ixdaren.android.animation.AnimationUtil;
import com.ixdaren.android.utility.AndroidHelper;
import com.syretra.android.R;

public class ArrowUpPinkTipBox extends LinearLayout {

	public ArrowUpPinkTipBox(Context context) {
		super(context);
	}

	public ArrowUpPinkTipBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ArrowUpPinkTipBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void dismiss() {

		final ArrowUpPinkTipBox self = this;

		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				AnimationUtil.fadeOutToGone(self, 300);
			}
		});
	}

	protected void initUi() {
		inflate(getContext(), R.layout.view_pink_tip_box_arrow_up, this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		initUi();
	}

	public void show() {

		final ArrowUpPinkTipBox self = this;

		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				AndroidHelper.showView(self);
				AnimationUtil.scaleUpPivotTopCentre(self, 500);
			}
		});
	}
}
