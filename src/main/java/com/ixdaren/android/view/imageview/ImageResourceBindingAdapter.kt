/*
 * Binds the drawableResId attribute and loads that drawable into the ImageView, except when the
 * value is -1, which leaves the current image unchanged.
 */
package com.ixdaren.android.view.imageview

import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

@BindingAdapter("drawableResId")
fun setImageViewDrawable(imageView: ImageView, resId: Int) {
    if (resId != -1)
        imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, resId))
}
