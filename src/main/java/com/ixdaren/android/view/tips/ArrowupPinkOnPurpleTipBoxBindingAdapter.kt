/*
 * Lets layouts use a boolean "show" attribute to show or dismiss the tip box.
 */
package com.ixdaren.android.view.tips

import androidx.databinding.BindingAdapter

@BindingAdapter("show")
fun ArrowUpPinkOnPurpleTipBox.setShow(show: Boolean) {
    if (show) {
        this.show()
    } else {
        this.dismiss()
    }
}
