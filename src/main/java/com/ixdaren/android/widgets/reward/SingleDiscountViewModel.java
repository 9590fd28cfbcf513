/*
 * Wraps one server discount and answers two questions: does it apply to given product ids and draw
 * numbers, and what message describes it. The message fills a template carrying [b] markup with
 * the determiner, the joined product names, a draw phrase and an amount phrase. The product names
 * must first be set by ProductDiscountViewModel.
 */
package com.ixdaren.android.widgets.reward;

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.utility.I18nHelper;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.SimpleStringBuilder;
import com.ixdaren.api.model.LotteriesDiscount;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class SingleDiscountViewModel implements Serializable {
    public static final String ASTERISK = "\u2020";
    private final LotteriesDiscount lotteriesDiscount;
    private List<String> applicableProductNames;

    public static SingleDiscountViewModel buildInstance(LotteriesDiscount discount) {
        return new SingleDiscountViewModel(discount);
    }

    public SingleDiscountViewModel(LotteriesDiscount lotteriesDiscount) {
        this.lotteriesDiscount = lotteriesDiscount;
    }

    public void setApplicableProductNames(List<String> applicableProductNames) {
        this.applicableProductNames = applicableProductNames;
    }

    /**
     * Joins the names with " or ", so ["A", "B"] gives "A or B"; setApplicableProductNames must
     * have been called first.
     */
    public String getApplicableProductNamesInString() {
        SimpleStringBuilder applicableTicketNamesInString = new SimpleStringBuilder(" or ");
        for (String productName : applicableProductNames) {
            applicableTicketNamesInString.append(productName);
        }
        return applicableTicketNamesInString.toString();
    }

    private boolean containsBothLuckyProducts(Set<String> set) {
        return set.contains(LottoProductProvider.ProductType.LUCKYLOTTO2.productId)
                && set.contains(LottoProductProvider.ProductType.LUCKYLOTTO5.productId);
    }

    /**
     * Whole amounts drop the cents: 5.00 gives "$5" and 5.50 gives "$5.50". compareTo ignores
     * scale, so 5.0 and 5.00 both count as whole after truncating to scale 0.
     */
    public String getAmountPhase() {
        BigDecimal decimal = this.lotteriesDiscount.amount;

        BigDecimal roundedWholeDollar = decimal.setScale(0, RoundingMode.DOWN);
        String format = I18nHelper.formatStr(decimal.compareTo(roundedWholeDollar) == 0 ? "$%.0f" : "$%.2f", decimal);

        return format;
    }

    /**
     * drawNo 0 or below gives "any Draw"; drawNo 1234 gives "Draw 1234".
     */
    public String getDrawNumberPhase() {

        if (this.lotteriesDiscount.drawNo < 1) {
            return "any Draw";
        }

        return I18nHelper.formatStr("Draw %s", this.lotteriesDiscount.drawNo);
    }

    public String getExpiry() {
        return this.lotteriesDiscount.expiresUtc;
    }

    public String getMessageFor(String determiner, String applicableProductNames) {
        return I18nHelper.formatStr(
                "Buy %s %s entry into %s and [b]receive %s towards your purchase.[/b]",
                determiner, applicableProductNames, getDrawNumberPhase(), getAmountPhase());
    }

    /**
     * Single-id form that wraps the id in a one-element list.
     */
    public boolean isApplicableFor(String productId, int[] drawNumber) {
        return isApplicableFor(Arrays.asList(productId), drawNumber);
    }

    /**
     * True when any desired id is among the discount's products and, if a draw is specified, that
     * draw is in drawNumbers. A draw number counts as specified only when it is 1 or above.
     */
    public boolean isApplicableFor(List<String> desiredProductIds, int[] drawNumbers) {

        // The set is rebuilt from the discount's product ids on every call.
        Set<String> applicableProductIds = JavaUtil.buildSetFrom(this.lotteriesDiscount.productIds);

        NumberSequence drawNumberList = new NumberSequence(drawNumbers);

        boolean isProductTypeApplicable = false;
        for (String desiredProductId: desiredProductIds) {
            if (applicableProductIds.contains(desiredProductId)) {
                isProductTypeApplicable = true;
                break;
            }
        }

        if (!isProductTypeApplicable) {
            return false;
        }

        // With drawNo 0 the discount applies whatever the draws are. With drawNo 1234 it applies
        // for draws [1233, 1234] but not for [1235].
        return !isDrawNumberSpecified() || drawNumberList.contains(this.lotteriesDiscount.drawNo);
    }

    /**
     * True only when the discount lists both the LUCKYLOTTO2 and LUCKYLOTTO5 product ids.
     */
    public boolean isApplicableForBothLuckyProducts() {
        return containsBothLuckyProducts(JavaUtil.buildSetFrom(this.lotteriesDiscount.productIds));
    }

    private boolean isDrawNumberSpecified() {
        return this.lotteriesDiscount.drawNo >= 1;
    }
}
