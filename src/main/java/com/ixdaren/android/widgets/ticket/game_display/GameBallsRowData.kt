/*
 * Holds the data for one displayed row of game balls: the jurisdiction, the product, the chosen,
 * winning and supplementary numbers, optional powerball values, messages and an entry label.
 */
package com.ixdaren.android.widgets.ticket.game_display

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider
import com.ixdaren.api.model.JurisdictionId

/**
 * The powerball values default to 0 when not given. As the number fields are `IntArray`, the
 * generated `equals` and `hashCode` compare those arrays by identity, not by their contents.
 */
data class GameBallsRowData(
  val jurisdiction: JurisdictionId,
  val productId: LottoProductProvider.ProductType,
  val selectedNumbers: IntArray,
  val winningNumbers: IntArray,
  val supplementaryNumbers: IntArray,
  val selectedPowerball: Int = 0,
  val winningPowerball: Int = 0,
  val messages: List<String>?,
  val entryTypeLabel: String? = null
)
