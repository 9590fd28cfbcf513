/*
 * A base `RelativeLayout` for ticket game rows, offering two view builders for subclasses. One
 * builds a status lozenge and the other builds a numbered index ball. Subclasses inflate their own
 * layouts and add these views where needed.
 */
package com.ixdaren.android.widgets.ticket.game_display

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.widgets.lotto_balls.lotto_ball.LottoBallParam
import com.ixdaren.android.widgets.lotto_balls.lotto_ball.LottoBallViewBuilder
import com.ixdaren.android.widgets.ticket.status.TicketStatusView
import com.ixdaren.android.widgets.ticket.status.TicketWonStatusView

open class AbstractRelativeRowView : RelativeLayout {

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr)

  constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int,
    defStyleRes: Int
  ) : super(context, attrs, defStyleAttr, defStyleRes)

  /**
   * Always creates a `TicketWonStatusView`, whatever the message, and returns it typed as
   * `TicketStatusView`. The `LinearLayout` params mean the caller should add it to a
   * `LinearLayout`. `dpToPx(8)` gives the top margin in pixels for the current screen density.
   */
  protected fun buildStatusLozengeView(message: String): TicketStatusView {
    val view = TicketWonStatusView(context)
    view.inflateView()
    view.show(message)

    val params = LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.WRAP_CONTENT,
      LinearLayout.LayoutParams.WRAP_CONTENT)
    params.topMargin = AndroidHelper.dpToPx(8)
    view.layoutParams = params

    return view
  }

  /**
   * Builds a ball in the `Index` state showing the given number, such as 3 for the third row.
   */
  protected fun createIndexBall(index: Int): View {
    val builder = LottoBallViewBuilder(context,
      LottoBallParam()
        .setContent(index)
        .setState(LottoBallParam.LottoBallViewState.Index))

    return builder.build()
  }

}
