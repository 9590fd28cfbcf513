package com.ixdaren.android.utility

import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

@ColorInt
fun Context.getColorInt(@ColorRes id: Int) = ContextCompat.getColor(this, id)

fun Fragment.disableBackNavigation() {
    val callback = getDisableBackPressedCallback(true)
    // With the fragment as lifecycle owner, the callback is active only while the fragment is
    // started and is removed when it is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(this, callback)
}

/**
 * Add Non-Null Bundle arguments to this Fragment. The arguments are passed in using the
 * standard pair infix notation.
 *
 * Example:
 * ```
 * val fragment = AFragment().withArguments(
 *      "id" to 1,
 *      "message" to "hello"
 * )
 * ```
 */
fun <T : Fragment> T.withArguments(vararg args: Pair<String, Any>) = apply {
    // bundleOf throws IllegalArgumentException for a value type a Bundle cannot hold.
    arguments = bundleOf(*args)
}

// Callback used to disable system back button
fun getDisableBackPressedCallback(enabled: Boolean): OnBackPressedCallback =
    object : OnBackPressedCallback(enabled) {
        // Consuming the press without acting is what blocks back navigation.
        override fun handleOnBackPressed() {
            // nothing
        }
    }
