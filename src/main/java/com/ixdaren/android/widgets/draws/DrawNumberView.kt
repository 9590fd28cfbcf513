/*
 * Renders one draw row as a horizontal LinearLayout that inflates widget_draw_number and fills it
 * from a DrawNumberData. setData runs the private setters in a fixed order, then applies the
 * clickability colours last so they override the background chosen by setJackpot. clearData resets
 * only the number, date and jackpot parts.
 */
package com.ixdaren.android.widgets.draws

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.ixdaren.android.extension.TextLabelData
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.utility.I18nHelper
import com.ixdaren.android.utility.LottoHelper
import com.syretra.android.R

import kotlinx.android.synthetic.main.widget_draw_number.view.*

class DrawNumberView : LinearLayout {
  constructor(context: Context?) : super(context) {
    initUi()
  }

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    initUi()
  }

  constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
      context, attrs,
      defStyle) {
    initUi()
  }

  // Every constructor calls this, so the synthetic child views exist before any setter touches
  // them.
  private fun initUi() {
    orientation = HORIZONTAL
    inflate(context, R.layout.widget_draw_number, this)
  }

  private fun setDrawNumber(value: String?) {
    AndroidHelper.setTextIfNotNull(drawNumberTextView, value)
  }

  private fun setDrawDate(value: String?) {
    if (value != null && null != drawDateTextView)
      // A date value X is shown as " - X" after the number; a null date leaves the previous text.
      drawDateTextView.setTextValue(I18nHelper.formatStr(" - %s", value))
  }

  private fun setLabel(labelData: TextLabelData?) {
    if (null != labelData) {
      AndroidHelper.showView(saleLabelTextView)
      saleLabelTextView.text = labelData.textStr
      saleLabelTextView.setTextColor(Color.parseColor(labelData.fgHexColorStr))

      saleLabelTextView.setBackgroundColor(Color.parseColor(labelData.bgHexColorStr))
    } else {
      AndroidHelper.dismissView(saleLabelTextView)
    }
  }

  private fun setJackpot(value: String?, rawColorResId: Int?, shouldHighlight: Boolean) {
    // A null, empty or blank jackpot dismisses the jackpot text and makes the row background
    // transparent.
    if (value == null || value.isBlank() || value.isEmpty()) {
      AndroidHelper.dismissView(drawJackTextView)
      setBackgroundColor(Color.TRANSPARENT)
    } else {
      AndroidHelper.showView(drawJackTextView)
      drawJackTextView.setTextValue(value)

      if (shouldHighlight) {
        val ctx = context
        // When highlighting, the background is set only for a positive colour resource, using the
        // LottoHelper-derived value of that colour.
        if (null != ctx && rawColorResId != null && rawColorResId > 0) {
          setBackgroundColor(LottoHelper.createTransparentColorValue(ContextCompat.getColor(ctx, rawColorResId)))
        }
      } else {
        setBackgroundColor(Color.TRANSPARENT)
      }
    }
  }

  private fun showHideTick(bool: Boolean) {
    AndroidHelper.setVisibleOrGone(drawNumberSelectedImageView, bool)
  }

  fun setData(data: DrawNumberData) {
    showHideTick(data.ticked)
    setDrawNumber(data.numStr)
    setDrawDate(data.dateStr)
    setJackpot(data.jackpot, data.rawBgColorRes, data.highlight)
    setLabel(data.labelData)

    // Non-clickable, unticked rows get a light grey background and dark grey text, overriding any
    // jackpot highlight.
    if (!data.clickable && !data.ticked) {
      setBackgroundColor(Color.parseColor("#FAFAFA"))
      val grey = Color.parseColor("#444444")
      drawNumberTextView.setTextColor(grey)
      drawDateTextView.setTextColor(grey)
    } else {
      // Mirrors the highlight condition in setJackpot, so only a highlighted row with a non-blank
      // jackpot and a positive colour resource keeps its tint; for example, highlight true with
      // colour 0 gives white.
      if (!data.highlight || data.jackpot.isNullOrBlank() || (data.rawBgColorRes ?: 0) <= 0) {
        setBackgroundColor(Color.parseColor("#FFFFFF"))
      }
      val black = resources.getColor(R.color.black)
      drawNumberTextView.setTextColor(black)
      drawDateTextView.setTextColor(black)
    }
  }

  // The tick, label and text colours are left as they were; the empty jackpot takes the dismiss
  // branch, so the background becomes transparent.
  fun clearData() {
    setDrawNumber("")
    drawDateTextView?.setTextValue("")
    setJackpot("", 0, false)
  }
}
