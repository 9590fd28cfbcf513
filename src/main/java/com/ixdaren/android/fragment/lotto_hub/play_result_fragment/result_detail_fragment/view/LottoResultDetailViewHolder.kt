/*
 * Turns one draw-result row into the three texts shown for a prize division: its label, its prize
 * and its winner count. doBindView looks up three TextViews and fills each one from a public
 * getter that reads only the row, so the same strings can be built without any views. The prize
 * text is chosen first by product type, then by division number and winner count. Cases that are
 * not handled there fall back to buildCommonDivisionText, which reads the pool transfer type.
 */
package com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_detail_fragment.view

import android.view.View
import android.widget.TextView

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder
import com.ixdaren.android.utility.CurrencyUtil
import com.ixdaren.android.utility.JavaUtil
import com.syretra.android.R

class LottoResultDetailViewHolder(itemView: View) : ProductViewHolder<DrawResultDetailRow>(itemView) {

    override fun doBindView(data: DrawResultDetailRow?) {
        itemView.findViewById<TextView>(R.id.text_division).text = getDivisionText(data)
        itemView.findViewById<TextView>(R.id.text_division_prize).text = getDivisionPrizeText(data)
        itemView.findViewById<TextView>(R.id.text_num_of_winners).text = getNumOfWinnersText(data)
    }

    fun getDivisionText(data: DrawResultDetailRow?): String {
        // SETFORLIFE shows the division as an ordinal made by JavaUtil.ordinal. Other products
        // show it with toString, which gives "null" when the row or its division is absent.
        return if (data?.productId == LottoProductProvider.ProductType.SETFORLIFE.productId)
            JavaUtil.ordinal(data?.division?.division!!)
        else
            data?.division?.division.toString()
    }

    /**
     * The SETFORLIFE744 branch replaces the prize for divisions 1 and 2 with per-month wording.
     * The SETFORLIFE branch fixes the text for division 1 only. MONWEDLOTTO always shows the
     * dividend. Every other case uses the common transfer-based text.
     */
    fun getDivisionPrizeText(data: DrawResultDetailRow?): String {
        val divisionNum: Number?
        val divisionNumInt: Int?

        return when {
        // Special prize cases for Set For Life (744)
            data?.productId == LottoProductProvider.ProductType.SETFORLIFE744.productId -> {
                // Division number that the special prizes apply to
                divisionNum = data?.division?.division
                // The division is a Number?, so it is turned into an Int before comparing. A
                // division value of 1, whatever its numeric type, then matches the 1 branch.
                divisionNumInt = divisionNum?.toInt()

                when {
                    divisionNum == null -> buildCommonDivisionText(data)
                // standard logic 1st and 2nd prize logic
                    divisionNumInt == 1 -> when (data?.division?.blocNumberOfWinners) {
                        0 -> "Not won"
                        in 1..4 -> "$20,000 a month for 20 years"
                        else -> CurrencyUtil.formatCurrency2dpOrRemoveCentsIfZeroWithFraction(data?.division?.blocDividend!! / 12 / 20) + " a month for 20 years"
                    }

                    // Works the same way as division 1, but over a single year, so a dividend of
                    // 60000 gives 60000 / 12 = 5000 a month.
                    divisionNumInt == 2 -> when (data?.division?.blocNumberOfWinners) {
                        0 -> "Not won"
                        in 1..4 -> "$5,000 a month for a year"
                        else -> CurrencyUtil.formatCurrency2dpOrRemoveCentsIfZeroWithFraction(data?.division?.blocDividend!! / 12) + " a month for a year"
                    }

                    else -> buildCommonDivisionText(data)
                }
            }
        // Other Products than 744
            else -> {
                when {
                    // For plain SETFORLIFE, division 1 always shows the fixed monthly text,
                    // whatever the number of winners.
                    data?.productId == LottoProductProvider.ProductType.SETFORLIFE.productId -> when (data?.division?.division) {
                        1 -> "$20,000 a month for 20 years"
                        else -> buildCommonDivisionText(data)
                    }

                // Monday and Wednesday Lotto always shows the dividend
                    data?.productId == LottoProductProvider.ProductType.MONWEDLOTTO.productId -> JavaUtil.formatCurrency(data?.division?.blocDividend)

                    else -> buildCommonDivisionText(data)
                }
            }
        }
    }

    /**
     * TO_DRAW names the draw the pool moved to. TO_DIVISION names the division it moved to,
     * written as an ordinal prize for SETFORLIFE. NONE, null and any other value show the
     * formatted dividend.
     */
    private fun buildCommonDivisionText(data: DrawResultDetailRow?): String {
        return when (data?.division?.poolTransferType) {
            "TO_DRAW" -> "Jackpotted to draw ${data.division?.poolTransferredTo}"
            "NONE" -> JavaUtil.formatCurrency(data.division?.blocDividend)
            "TO_DIVISION" -> if (data?.productId == LottoProductProvider.ProductType.SETFORLIFE.productId) "Transferred to ${JavaUtil.ordinal(data.division.poolTransferredTo)} prize"
                             else "Transferred to Division ${data.division?.poolTransferredTo}"
            else  -> JavaUtil.formatCurrency(data?.division?.blocDividend)
        }
    }

    /**
     * Gives "null" when the row or its division is missing.
     */
    fun getNumOfWinnersText(data: DrawResultDetailRow?): String {
        return data?.division?.blocNumberOfWinners.toString()
    }
}
