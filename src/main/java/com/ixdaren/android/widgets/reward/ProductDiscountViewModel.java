/*
 * Pairs one applicable discount with the product being shown and turns them into banner colours, a
 * message and an expiry. The constructor pushes the applicable names into the
 * SingleDiscountViewModel, which getMessage reads back as a joined string, so wrapping changes the
 * discount object.
 */
package com.ixdaren.android.widgets.reward;

import com.ixdaren.android.lotto_product_attr.lotto_product.CompanyProduct;
import com.ixdaren.android.utility.JavaUtil;
import com.syretra.android.R;

import java.io.Serializable;
import java.util.List;

public class ProductDiscountViewModel implements Serializable {
    private final CompanyProduct product;
    private final List<String> applicableProductNames;
    private final String determiner;
    private SingleDiscountViewModel discountViewModel;

    public ProductDiscountViewModel(CompanyProduct product, String determiner, List<String> applicableProductNames, SingleDiscountViewModel discountViewModel)
    {
        this.product = product;
        this.applicableProductNames = applicableProductNames;
        this.determiner = determiner;
        this.discountViewModel = discountViewModel;
        this.discountViewModel.setApplicableProductNames(applicableProductNames);
    }

    /**
     * Lucky products get a white background with black text; other products use their theme tint
     * with white text.
     */
    public int getBackgroundColorResId()
    {
        return product.isLuckyProduct()
                ? R.color.WHITE
                : product.getProductTheme().getTintColor();
    }

    public String getExpiry()
    {
        return discountViewModel.getExpiry();
    }

    public int getForegroundColorResId()
    {
        return product.isLuckyProduct()
                ? R.color.BLACK
                : R.color.WHITE;
    }

    public String getMessage()
    {
        return discountViewModel.getMessageFor(determiner, discountViewModel.getApplicableProductNamesInString());
    }

    /**
     * True only for two or more names; the presenter uses it to add the extra-info line to a
     * disclaimer.
     */
    public boolean isForMultipleProducts()
    {
        return JavaUtil.isValidList(applicableProductNames) && applicableProductNames.size() > 1;
    }
}
