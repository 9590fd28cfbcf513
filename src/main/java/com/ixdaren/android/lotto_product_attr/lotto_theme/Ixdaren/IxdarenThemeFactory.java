/*
 * Maps each product id string to one prebuilt theme object, and supplies the company-wide
 * membership card and navigation bar images. A static initializer fills a private map once, when
 * the class is initialised; after that the code here only reads it. As a result, every lookup for
 * a given id returns the same instance. Two products get Ixdaren-specific themes and the rest get
 * Universal ones. getProductThemeColor falls back to the NONE theme for ids without an entry.
 */
package com.ixdaren.android.lotto_product_attr.lotto_theme.Ixdaren;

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
import com.ixdaren.android.lotto_product_attr.lotto_theme.UniversalTheme.UniversalPowerballTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.UniversalTheme.UniversalSetForLifeTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.UniversalTheme.UniversalSuper66;
import com.syretra.android.R;

import java.util.HashMap;

public class IxdarenThemeFactory implements CompanyThemeFactory {

    /**
     * Keyed by ProductType.productId and written only by the static block below. HashMap keeps the
     * last put for a key, so if two ProductType constants shared an id, the later entry would
     * silently replace the earlier.
     */
    private static HashMap<String, LottoTheme> singletonHashMap = new HashMap<>();

    static {
        // This entry must stay: getProductThemeColor falls back to it, and without it every
        // unknown id would yield null.
        singletonHashMap.put(LottoProductProvider.ProductType.NONE.productId, new UniversalNoneTheme());
        singletonHashMap.put(LottoProductProvider.ProductType.POWERBALL.productId, new UniversalPowerballTheme());
        singletonHashMap.put(LottoProductProvider.ProductType.POWERHIT.productId, new UniversalPowerHitTheme());
        singletonHashMap.put(LottoProductProvider.ProductType.SETFORLIFE.productId, new UniversalSetForLifeTheme());
        // Gets a separate instance of the same class rather than the object registered for
        // SETFORLIFE, so the two themes are not identical by reference.
        singletonHashMap.put(LottoProductProvider.ProductType.SETFORLIFE744.productId, new UniversalSetForLifeTheme());
        singletonHashMap.put(LottoProductProvider.ProductType.OZLOTTO.productId, new UniversalOzlottoTheme());
        singletonHashMap.put(LottoProductProvider.ProductType.MONWEDLOTTO.productId, new IxdarenMonWedLotto());
        singletonHashMap.put(LottoProductProvider.ProductType.TATTSLOTTO.productId, new IxdarenSatLotto());
        singletonHashMap.put(LottoProductProvider.ProductType.LUCKYLOTTO2.productId, new UniversalLuckyLotto2());
        singletonHashMap.put(LottoProductProvider.ProductType.LUCKYLOTTO5.productId, new UniversalLuckyLotto5());
        singletonHashMap.put(LottoProductProvider.ProductType.LUCKYLOTTO.productId, new UniversalLuckyLottoTheme());
        singletonHashMap.put(LottoProductProvider.ProductType.POOLS.productId, new UniversalPools());
        singletonHashMap.put(LottoProductProvider.ProductType.SUPER66.productId, new UniversalSuper66());
        singletonHashMap.put(LottoProductProvider.ProductType.MULTIPRODUCTSYNDICATE.productId, new UniversalMultiProductSyndicate());
    }

    @Override
    public LottoTheme getProductThemeColor(String productid) {
        // Looks the id up twice. A null from the first lookup routes to the NONE theme, whether
        // the id is unknown or the argument is null, since HashMap accepts a null key. Example: an
        // id with no entry makes get return null, so the method returns the UniversalNoneTheme
        // stored under NONE. Every stored value is a newly constructed object, so the result is
        // never null while the NONE entry is present.
        if (null != singletonHashMap.get(productid)){
            return singletonHashMap.get(productid);
        } else{
            return singletonHashMap.get(LottoProductProvider.ProductType.NONE.productId);
        }
    }

    @Override
    public int getCreditCardImage() {
        // Independent of the product id: the same card image comes back for every product.
        return R.drawable.mtp_ui_membershipcard_ixdaren;
    }

    @Override
    public int getNavigationBarImage() {
        // Company-level navigation bar image, separate from each theme's own getProductLogo.
        return R.drawable.mtp_ixdaren_nav_bar;
    }
}
