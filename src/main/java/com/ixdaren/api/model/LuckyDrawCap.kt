/*
 * Immutable, Serializable record that pairs a draw number with a cap flag, read from the DrawNo
 * and DrawCap JSON keys.
 */
package com.ixdaren.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

internal data class LuckyDrawCap(
    @SerializedName(value = "DrawNo")
    val drawNo: Int,
    @SerializedName("DrawCap")
    val drawCap: Boolean

): Serializable
