/*
 * Describes one onboarding slide: background key frame, animation asset and texts.
 */
package com.ixdaren.android.activity.onboard

import androidx.annotation.StringRes

data class SlideData(
    val keyFrame: Int,
    val aniAssetUri: String,

    @StringRes
    val titleStrResId: Int,
    @StringRes
    val bodyStrResId: Int
)
