/*
 * Turns a subscription's status into a lozenge label and styles a TextView as that lozenge.
 * getLozengeStatus picks the label, and the product restructure flag takes precedence over the
 * status itself. setSubscriptionStatusStyle then maps that label to a background color and applies
 * the text, size, padding, single-line ellipsizing, font and tinted background. A deleted status
 * is reported through LogUtil when the label is chosen, and reported again as unknown when it is
 * colored.
 */
package com.ixdaren.android.utility

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.ixdaren.api.model.SubscriptionStatus
import com.syretra.android.R

class SubscriptionUtil {

    /**
     * displayString is the exact text shown; the two keep-playing labels use spaces where their
     * names use underscores.
     */
    enum class SubscriptionLozengeStatus(val displayString: String) {
        ACTIVE("ACTIVE"),
        PAUSED("PAUSED"),
        SUSPENDED("SUSPENDED"),
        FINISHED("FINISHED"),
        EDIT_TO_KEEP_PLAYING("EDIT TO KEEP PLAYING"),
        ACTIVATE_TO_KEEP_PLAYING("ACTIVATE TO KEEP PLAYING"),
        UNKNOWN("UNKNOWN")
    }

    companion object {
        @JvmStatic
        fun setSubscriptionStatusStyle(
            context: Context?,
            textView: TextView?,
            status: SubscriptionStatus,
            isProductRestructure: Boolean,
            isValid: Boolean
        ) {
            // Without a context or a view, nothing is styled and the call returns silently.
            if (context == null || textView == null) {
                return
            }
            val lozengeStatus = getLozengeStatus(
                status,
                isProductRestructure,
                isValid
            )

            // This when is an expression over an enum, so it must stay exhaustive; a new lozenge
            // status needs a color branch here or compilation fails.
            val colorId = when (lozengeStatus) {
                SubscriptionLozengeStatus.ACTIVE -> {
                    R.color.subs_status_green
                }
                SubscriptionLozengeStatus.EDIT_TO_KEEP_PLAYING -> {
                    R.color.subs_status_orange
                }
                SubscriptionLozengeStatus.PAUSED,
                SubscriptionLozengeStatus.SUSPENDED,
                SubscriptionLozengeStatus.FINISHED,
                SubscriptionLozengeStatus.ACTIVATE_TO_KEEP_PLAYING -> {
                    R.color.subs_status_gray
                }
                SubscriptionLozengeStatus.UNKNOWN -> {
                    LogUtil.logHandledException(Throwable("Subscription Status is Unknown"))
                    R.color.subs_status_gray
                }
            }
            textView.text = lozengeStatus.displayString
            // getDimension returns a value already scaled to pixels, hence the PX unit; passing it
            // as SP would scale it twice.
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.subs_status_lozenge_text_sp)
            )
            val statusVerticalPadding = AndroidHelper.dpToPx(2)
            val statusHorizontalPadding = AndroidHelper.dpToPx(8)
            textView.setPadding(
                statusHorizontalPadding,
                statusVerticalPadding,
                statusHorizontalPadding,
                statusVerticalPadding
            )
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.maxLines = 1
            textView.gravity = Gravity.CENTER
            textView.typeface = ResourcesCompat.getFont(context, R.font.museosans_900_family)
            textView.setTextColor(Color.WHITE)
            // The background must be set before the color filter, because the filter is applied to
            // textView.background; in the reverse order the previous background would be tinted.
            textView.setBackgroundResource(R.drawable.less_round_white_bg)
            AndroidHelper.setColorFilter(
                textView.background,
                ContextCompat.getColor(context, colorId)
            )
        }

        fun getLozengeStatus(
            status: SubscriptionStatus,
            isProductRestructure: Boolean,
            isValid: Boolean
        ): SubscriptionLozengeStatus {
            // isValid only matters during a restructure: true gives ACTIVATE_TO_KEEP_PLAYING,
            // false gives EDIT_TO_KEEP_PLAYING, and status is ignored.
            if (isProductRestructure) {
                // show "Activate To Keep Playing" or "Edit To Keep Playing" status
                return if (isValid) {
                    SubscriptionLozengeStatus.ACTIVATE_TO_KEEP_PLAYING
                } else {
                    SubscriptionLozengeStatus.EDIT_TO_KEEP_PLAYING
                }
            }

            return when (status) {
                SubscriptionStatus.ACTIVE -> SubscriptionLozengeStatus.ACTIVE
                SubscriptionStatus.EXPIRED -> SubscriptionLozengeStatus.FINISHED
                SubscriptionStatus.SUSPENDED -> SubscriptionLozengeStatus.SUSPENDED
                SubscriptionStatus.PAUSED -> SubscriptionLozengeStatus.PAUSED
                SubscriptionStatus.DELETED -> {
                    LogUtil.logHandledException(Throwable("Subscription Status is Deleted"))
                    SubscriptionLozengeStatus.UNKNOWN
                }
                else -> {
                    LogUtil.logHandledException(Throwable("Subscription Status is Unknown"))
                    SubscriptionLozengeStatus.UNKNOWN
                }
            }
        }
    }
}
