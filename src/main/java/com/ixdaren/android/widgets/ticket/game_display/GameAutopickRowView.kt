/*
 * A row view for autopick game lines that shows only the row's index ball and no number balls.
 */
package com.ixdaren.android.widgets.ticket.game_display

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.syretra.android.R

class GameAutopickRowView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0): AbstractRelativeRowView(context, attrs, defStyleAttr) {

  /**
   * Inflating during construction attaches the layout to this view, so `show` can find the index
   * container at any later time.
   */
  init {
    inflateView()
  }

  private fun inflateView() {
    LayoutInflater.from(context).inflate(R.layout.game_autopick_row_view, this, true)
  }

  /**
   * Each call adds one more ball to the container without removing earlier ones. Calling it twice
   * shows two index balls.
   */
  fun show(rowData: BallRowData) {

    // show the index
    findViewById<FrameLayout>(R.id.gameBallsRowIndexBallContainer)
      .addView(createIndexBall(rowData.indexBall.intValue))

    // there are no balls to display

  }

}
