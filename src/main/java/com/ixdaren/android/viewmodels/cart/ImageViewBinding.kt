package com.ixdaren.android.viewmodels.cart

import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.ixdaren.android.utility.AndroidHelper
import com.syretra.android.R

/**
 * DataBinding adapter for ImageView source
 * Supports both String (resource name) and Int (resource ID)
 */
@BindingAdapter("android:src")
fun setImageViewResource(imageView: ImageView, resource: Int) {
    imageView.setImageResource(resource)
}

/**
 * DataBinding adapter for ImageView source with String (resource name)
 */
@BindingAdapter("android:src")
fun setImageViewResource(imageView: ImageView, imageName: String) {
    val context = imageView.context
    // The lookup is by drawable name.
    val drawResId = AndroidHelper.getDrawResId(context.resources, imageName)
    // A result of zero or below means no drawable matched that name, so a fixed fallback drawable
    // is shown instead.
    imageView.setImageResource(if (drawResId > 0) drawResId else R.drawable.mtp_refresh_balance_button)
}
