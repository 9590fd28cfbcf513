/*
 * Turns draw types into disclaimer footnote text and styles the footnote markers. Each draw's type
 * comes from LottoProductProvider.DrawType.checkDrawType and picks footnote strings whose first
 * character is a marker that superscriptSymbols recognises. The builders return plain strings. The
 * styling methods wrap such text in a SpannableString with raised, optionally smaller markers, and
 * can set it on a TextView sized from its text size.
 */
package com.ixdaren.android.utility

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.SuperscriptSpan
import android.widget.TextView

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider
import com.ixdaren.api.model.Draw

object DisclaimerBuilder {

  private const val MON_WED_SPECIAL_EVENT   = "SPECIAL EVENT"

  /**
   * The leading marker of each footnote is what superscriptSymbols raises, so keep it first if a
   * text changes.
   */
  private var MON_WED_BASE_WEEK             = "*Max Div 1 prize pool of $4M shared if more than 4 winners."
  private var MON_WED_CASHCADE_ALL_DIVS     = "^If no Div 1 winner, $1M shared by all winning Divisions."
  private var MON_WED_CASHCADE_NEXT_DIV     = "^If no Div 1 winner, $1M shared by next winning Div."
  private var MON_WED_DOUBLE_DIV            = "~Divisions 2-6."
  private var MON_WED_DOUBLE_DIV_PLUS_DIV1  = "~Divisions 1-6."
  private var MON_WED_SA                    = "Chance of winning Div 1 in Mon & Wed X Lotto is 1 in 8,145,060."

  @JvmStatic
  fun buildForMonWed(draws: List<Draw>, isSa: Boolean): String? {
    if (draws.isEmpty()) {
      return null
    }

    val sb = StringBuilder()
    val firstDrawType = (LottoProductProvider.DrawType.checkDrawType(draws.first().drawType))

    // The base week disclaimer only applies when the first draw has no cashcade or double div promotion
    if (!firstDrawType.isAnyCashCade() && !firstDrawType.isAnyDoubleDiv()) {
      sb.append(MON_WED_BASE_WEEK)
      sb.appendln()
    }

    // Unlike the base-week check, each promotion line is added if any draw in the list has that
    // type.
    val hasDoubleDiv = draws.map { (LottoProductProvider.DrawType.checkDrawType(it.drawType)) }
        .firstOrNull { it.isDoubleDiv() } != null
    if (hasDoubleDiv) {
      sb.append(MON_WED_DOUBLE_DIV)
      sb.appendln()
    }

    val hasDoubleDivPlus1 = draws.map { (LottoProductProvider.DrawType.checkDrawType(it.drawType)) }
        .firstOrNull { it.isDoubleDivPlus1() } != null
    if (hasDoubleDivPlus1) {
      sb.append(MON_WED_DOUBLE_DIV_PLUS_DIV1)
      sb.appendln()
    }

    val hasCashCadeAllDivs = draws.map { (LottoProductProvider.DrawType.checkDrawType(it.drawType)) }
      .firstOrNull { it.isCashCadeAllDivs() } != null
    if (hasCashCadeAllDivs) {
      sb.append(MON_WED_CASHCADE_ALL_DIVS)
      sb.appendln()
    }

    val hasCashCadeNextDiv = draws.map { (LottoProductProvider.DrawType.checkDrawType(it.drawType)) }
        .firstOrNull { it.isCashCadeNextDiv() } != null
    if (hasCashCadeNextDiv) {
      sb.append(MON_WED_CASHCADE_NEXT_DIV)
      sb.appendln()
    }

    if (isSa) {
      sb.append(MON_WED_SA)
      sb.appendln()
    }

    // Null when no line was added, matching the empty-list case.
    return if (sb.isEmpty()) {
      null
    } else {
      sb.toString()
    }
  }

  @JvmStatic
  fun buildForMonWed(draw: Draw, isSa: Boolean): String {
    val sb = StringBuilder()
    val hasDrawType = (LottoProductProvider.DrawType.checkDrawType(draw.drawType))
    val symbolText = when {
      hasDrawType.isDoubleDiv() -> MON_WED_DOUBLE_DIV
      hasDrawType.isDoubleDivPlus1() -> MON_WED_DOUBLE_DIV_PLUS_DIV1
      hasDrawType.isCashCadeAllDivs() -> MON_WED_CASHCADE_ALL_DIVS
      hasDrawType.isCashCadeNextDiv() -> MON_WED_CASHCADE_NEXT_DIV
      else -> MON_WED_BASE_WEEK
    }
    sb.append(symbolText)

    if (isSa) {
      sb.appendln()
      sb.append(MON_WED_SA)
    }

    return sb.toString()
  }

  // Raises the disclaimer marker symbols and, when a size is given, shrinks them too
  @JvmStatic
  fun superscriptSymbols(fullText: SpannableString, size: Int): SpannableString {
    val spannable = SpannableString(fullText)
    // offset runs one past the current index, so offset - 1 to offset covers just that character.
    var offset = 0
    for (character in fullText) {
      offset += 1
      if (character == '*' || character == '^' || character == '~' || character == '\u2020') {
        // A size of zero or less only raises the marker.
        if (size > 0) {
          spannable.setSpan(AbsoluteSizeSpan(size), offset - 1, offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        spannable.setSpan(SuperscriptSpan(), offset - 1, offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
    }
    return spannable
  }

  @JvmStatic
  fun buildSymbolSpannable(text: CharSequence, textSize: Float): SpannableString {
    // Pixels, like TextView.textSize: 42 px text gives 27 px markers (27.72 truncated).
    val size = (textSize * 0.66).toInt()
    return DisclaimerBuilder.superscriptSymbols(SpannableString(text), size)
  }

  @JvmStatic
  fun setTextSuperscriptSymbols(tv: TextView, text: CharSequence) {
    tv.setText(DisclaimerBuilder.buildSymbolSpannable(text, tv.textSize), TextView.BufferType.SPANNABLE)
  }

  @JvmStatic
  fun setTextSuperscriptSymbols(tv: TextView, text1: String?, text2: String?) {
    val sb = StringBuilder()
    if (!text1.isNullOrEmpty()) {
      sb.append(text1)
    }
    if (!text2.isNullOrEmpty()) {
      sb.appendln()
      sb.append(text2)
    }
    if (sb.isNotBlank()) {
      val size = (tv.textSize * 0.66).toInt()
      tv.setText(DisclaimerBuilder.superscriptSymbols(SpannableString(sb.toString()), size), TextView.BufferType.SPANNABLE)
    }
  }

}
