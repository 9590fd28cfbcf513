package com.ixdaren.android.extension

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider
import com.ixdaren.android.utility.SimpleStringBuilder
import com.ixdaren.api.model.Draw
import com.ixdaren.api.model.JurisdictionId
import com.ixdaren.api.model.LuckyDraw
import com.ixdaren.api.model.LuckyDrawCap

class LuckyDrawListExt(val jurisdiction: JurisdictionId,
                       val drawList: List<Draw>,
                       val luckyDraw: LuckyDraw?) {

    companion object {
        fun buildInstance(jurisdictionId: JurisdictionId,
                          drawList: List<Draw>,
                          luckyDraw: LuckyDraw?): LuckyDrawListExt {
            return LuckyDrawListExt(jurisdictionId, drawList, luckyDraw)
        }
    }


    /**
     * For each draw in the luckyDraw object, there could be a "cap" on how many tickets can be sold for the draw.
     * The first draw may be "nearly sold out"; other draws whose cap has been reached are "sold out".
     */
    fun buildSaleStatusLabel(drawIndex: Int): TextLabelData? {
        luckyDraw?.let {
            return when {
                // Only the first draw is checked for nearly sold out, and only when it is the
                // lucky draw. When it matches but is not nearly sold out, the result is null and
                // its cap is never checked.
                drawIndex == 0 && drawList[drawIndex].drawNumber == it.drawNumber -> {
                    if (it.nearlySoldOut) buildNearlySoldOutLabel() else null
                }

                // drawIndex must be a valid index into drawList, otherwise this throws.
                existsDrawCap(it.drawCaps, drawList[drawIndex].drawNumber) -> {
                    buildSoldOutLabel()
                }

                else -> {
                    null
                }
            }
        }
        return null
    }

    /**
     * determine whether the draw(by drawNumber) has reached its cap in the draw cap array
     */
    private fun existsDrawCap(drawCaps: Array<LuckyDrawCap?>?, drawNumber: Int): Boolean {
        // A null array, null entries or no matching drawNo all give false. The first entry with a
        // matching drawNo decides the result.
        drawCaps?.let {
            if (it.isNotEmpty()) {
                for (drawCap in it) {
                    if (drawCap != null) {
                        if (drawCap.drawNo == drawNumber) {
                            return drawCap.drawCap
                        }
                    }
                }
            }
        }
        return false
    }
    private fun buildNearlySoldOutLabel(): TextLabelData {
        return TextLabelData("NEARLY SOLD OUT", "white", "#DC392D")
    }

    private fun buildSoldOutLabel(): TextLabelData {
        return TextLabelData("PRESALE SOLD OUT", "white", "black")
    }

    /**
     * determine whether the draw(by drawIndex) is open for sale
     */
    fun isOpenForSale(drawIndex: Int): Boolean {
        return when {
            // Without a lucky draw there are no caps, so every draw is open.
            luckyDraw == null -> true
            existsDrawCap(luckyDraw.drawCaps, drawList[drawIndex].drawNumber) -> false
            else -> true
        }
    }

    fun buildDrawListDisclaimer(slr: Boolean): String {
        if (drawList.isEmpty()) {
            return ""
        }

        // The disclaimer for the whole list comes from the first draw's product.
        val luckyProduct = LottoProductProvider.getLottoProduct(drawList[0].productId)
        val sb = SimpleStringBuilder("\n")
        sb.append(luckyProduct.productDisclaimer)

        // The SA odds text is appended only for the SA jurisdiction, after the product disclaimer.
        if (jurisdiction === JurisdictionId.AustraliaSA) {
            sb.append(luckyProduct.oddsOfWinningSA)
        }

        return sb.toString()
    }
}
