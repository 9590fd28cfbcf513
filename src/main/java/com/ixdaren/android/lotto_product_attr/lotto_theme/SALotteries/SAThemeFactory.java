/*
 * Maps product IDs to the LottoTheme objects for the SA theme set, mixing the SA-specific themes
 * in this package with shared Universal themes. It also supplies the set-wide card and navigation
 * bar images. A single static map, filled once when the class is initialised, holds one theme
 * instance per product ID, so all SAThemeFactory instances and all callers share those objects.
 * getProductThemeColor reads that map and falls back to the NONE entry for any ID it does not
 * hold.
 */
package com.ixdaren.android.lotto_product_attr.lotto_theme.SALotteries;

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_theme.CompanyThemeFactory;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.UniversalTheme.UniversalLuckyLotto2;
import com.ixdaren.android.lotto_product_attr.lotto_theme.UniversalTheme.UniversalLuckyLotto5;
import com.ixdaren.android.lotto_product_attr.lotto_theme.UniversalTheme.UniversalLuckyLottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.UniversalTheme.UniversalMultiProductSyndicate;
import com.ixdaren.android.lotto_product_attr.lotto_theme.UniversalTheme.UniversalNoneTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.UniversalTheme.UniversalOzlottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.UniversalTheme.UniversalPools;
import com.ixdaren.android.lotto_product_attr.lotto_theme.UniversalTheme.UniversalPowerHitTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.UniversalTheme.UniversalSetForLifeTheme;
import com.syretra.android.R;

import java.util.HashMap;

public class SAThemeFactory implements CompanyThemeFactory {


    /**
     * Keyed by ProductType.productId strings. It is written only in the static block below and
     * only read after that. The JVM completes that block before the class can be used, so readers
     * see every entry.
     */
    private static HashMap<String, LottoTheme> singletonHashMap;

    static {
        // If two ProductType constants had equal productId values, the later put would replace the
        // earlier theme.
        singletonHashMap = new HashMap<>();
        // This entry must stay because getProductThemeColor returns it as the fallback; without
        // it, the fallback would be null.
        singletonHashMap.put(LottoProductProvider.ProductType.NONE.productId, new UniversalNoneTheme());
        singletonHashMap.put(LottoProductProvider.ProductType.POWERBALL.productId, new SAPowerballTheme());
        singletonHashMap.put(LottoProductProvider.ProductType.POWERHIT.productId, new UniversalPowerHitTheme());
        singletonHashMap.put(LottoProductProvider.ProductType.SETFORLIFE.productId, new UniversalSetForLifeTheme());
        // Same theme class as SETFORLIFE but a separate instance, so the two products do not share
        // one object.
        singletonHashMap.put(LottoProductProvider.ProductType.SETFORLIFE744.productId, new UniversalSetForLifeTheme());
        singletonHashMap.put(LottoProductProvider.ProductType.OZLOTTO.productId, new UniversalOzlottoTheme());
        singletonHashMap.put(LottoProductProvider.ProductType.MONWEDLOTTO.productId, new SAMonWedLotto());
        singletonHashMap.put(LottoProductProvider.ProductType.TATTSLOTTO.productId, new SASatLotto());
        singletonHashMap.put(LottoProductProvider.ProductType.LUCKYLOTTO2.productId, new UniversalLuckyLotto2());
        singletonHashMap.put(LottoProductProvider.ProductType.LUCKYLOTTO5.productId, new UniversalLuckyLotto5());
        singletonHashMap.put(LottoProductProvider.ProductType.LUCKYLOTTO.productId, new UniversalLuckyLottoTheme());
        singletonHashMap.put(LottoProductProvider.ProductType.POOLS.productId, new UniversalPools());
        singletonHashMap.put(LottoProductProvider.ProductType.KENO.productId, new SAKeno());
        singletonHashMap.put(LottoProductProvider.ProductType.SUPER66.productId, new SASuper66());
        singletonHashMap.put(LottoProductProvider.ProductType.MULTIPRODUCTSYNDICATE.productId, new UniversalMultiProductSyndicate());
    }


    @Override
    public LottoTheme getProductThemeColor(String productID) {

        // Every put above stores a new object, so a null here only means the ID is absent. For
        // example, POWERBALL.productId gives the shared SAPowerballTheme, while an unknown ID such
        // as "XYZ" falls through to the NONE theme.
        if(singletonHashMap.get(productID) != null) {
            return singletonHashMap.get(productID);
        }

        // HashMap.get accepts null, so a null productID reaches this fallback without an exception
        // unless some productId is itself null.
        return singletonHashMap.get(LottoProductProvider.ProductType.NONE.productId);
    }

    @Override
    public int getCreditCardImage() {
        return R.drawable.mtp_ui_membershipcard_sal;
    }

    @Override
    public int getNavigationBarImage() {
        return R.drawable.mtp_sa_nav_bar;
    }
}
