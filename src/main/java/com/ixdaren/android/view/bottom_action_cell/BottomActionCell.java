/*
 * Builds one row of a bottom action sheet. It inflates its layout into itself and fills the icon
 * and label from the given model. The icon is set only when the model holds a positive resource id
 * and the application's Android helper exists and returns a drawable; otherwise the layout's
 * default icon stays.
 */
package com.ixdaren.android.view.bottom_action_cell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdaren.android.application.Syretra;
import com.syretra.android.R;

public class BottomActionCell extends LinearLayout {

	private ImageView iconImage;
	private TextView textView;

	public BottomActionCell(Context context, AttributeSet attrs, BottomActionCellViewModel model) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.mtp_bottom_action_item, this, true);
		iconImage = findViewById(R.id.action_bottom_icon);
		if (iconImage != null && Syretra.getAndroidHelper() != null && model.iconResId > 0) {
			Drawable drawable = Syretra.getAndroidHelper().getDrawable(model.iconResId);
			if (drawable != null) {
				iconImage.setImageDrawable(drawable);
			}
		}
		textView = findViewById(R.id.action_bottom_text);
		if (textView != null) {
			textView.setText(model.text);
		}
	}

}
