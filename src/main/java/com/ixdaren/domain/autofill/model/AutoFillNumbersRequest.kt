/*
 * Bundles the input for auto-filling numbers: the balls already marked, option sets keyed by
 * string, and the Powerball and Powerhit flags.
 */
package com.ixdaren.domain.autofill.model

import com.ixdaren.android.view.lotto_ball_views.Model
import com.ixdaren.api.model.LotteriesOptionsSelectionSet

class AutoFillNumbersRequest(
    val markedNumbers: List<Model>,
    val selectionOptions: Map<String, LotteriesOptionsSelectionSet>,
    val isPowerball: Boolean,
    val isPowerhit: Boolean
)
