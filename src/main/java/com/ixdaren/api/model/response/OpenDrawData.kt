/*
 * Carries one open draw read from JSON: its number, product, status and dates, plus the
 * first-division prize amount and flags marking that amount as estimated or unknown.
 */
package com.ixdaren.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * The date and time fields stay as raw strings, because this class parses nothing.
 */
data class OpenDrawData(@SerializedName("drawNumber") val drawNumber: Int,
                        @SerializedName("productId") val productId: Int,
                        @SerializedName("drawStatus") val drawStatus: String,
                        @SerializedName("drawDate") val drawDate: String,
                        @SerializedName("drawCloseUtc") val drawCloseUtc: String,
                        @SerializedName("drawSellEndUtc") val drawSellEndUtc: String,
                        @SerializedName("drawType") val drawType: String,
                        @SerializedName("div1Amount") val divOneAmount: Double,
                        @SerializedName("isDiv1Estimated") val isDivOneEstimated: Boolean,
                        @SerializedName("isDiv1Unknown") val isDivOneUnknown: Boolean)
