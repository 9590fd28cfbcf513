/*
 * The outcome of an auto-fill. Both the marked numbers and the error may be null, so callers check
 * each one.
 */
package com.ixdaren.domain.autofill.model

import com.ixdaren.android.view.lotto_ball_views.Model
import com.ixdaren.api.ResponseUtil

class AutoFillNumbersResponse(
    val markedNumbers: List<Model>?,
    val error: ResponseUtil.TheLottThrowable?
)
