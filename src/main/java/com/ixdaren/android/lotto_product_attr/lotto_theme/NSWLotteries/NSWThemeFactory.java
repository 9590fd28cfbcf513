/*
 * Maps product ids to LottoTheme objects and supplies company-wide card and navigation bar images
 * for the CompanyThemeFactory interface. The constructor fills a static map that every instance
 * shares, and getProductThemeColor reads from it. Because lookup is an instance method, the map
 * has been filled before any lookup runs. Products without an NSW-specific theme map to Universal
 * themes, while MONWEDLOTTO, TATTSLOTTO and LOTTOSTRIKE map to the NSW classes.
 */
package com.ixdaren.android.lotto_product_attr.lotto_theme.NSWLotteries;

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
import com.syretra.android.R;

import java.util.HashMap;

public class NSWThemeFactory implements CompanyThemeFactory{

    /**
     * Static, so it outlives instances. Keys are productId strings from
     * LottoProductProvider.ProductType, and each value is one theme object reused by every lookup
     * for that id.
     */
    private static HashMap<String, LottoTheme> singletonHashmap = new HashMap<>();

    /**
     * Each construction puts all fourteen entries again with new theme objects, replacing the
     * earlier ones, so lookups after a second construction return different instances. If two
     * product ids were equal, the later put would overwrite the earlier one.
     */
    public NSWThemeFactory() {
        singletonHashmap.put(LottoProductProvider.ProductType.NONE.productId, new UniversalNoneTheme());
        singletonHashmap.put(LottoProductProvider.ProductType.POWERBALL.productId, new UniversalPowerballTheme());
        singletonHashmap.put(LottoProductProvider.ProductType.POWERHIT.productId, new UniversalPowerHitTheme());
        singletonHashmap.put(LottoProductProvider.ProductType.SETFORLIFE.productId, new UniversalSetForLifeTheme());
        // SETFORLIFE and SETFORLIFE744 get two separate UniversalSetForLifeTheme objects, so they
        // look alike but are not the same instance.
        singletonHashmap.put(LottoProductProvider.ProductType.SETFORLIFE744.productId, new UniversalSetForLifeTheme());
        singletonHashmap.put(LottoProductProvider.ProductType.OZLOTTO.productId, new UniversalOzlottoTheme());
        singletonHashmap.put(LottoProductProvider.ProductType.MONWEDLOTTO.productId, new NSWMonWedLotto());
        singletonHashmap.put(LottoProductProvider.ProductType.TATTSLOTTO.productId, new NSWSatLotto());
        singletonHashmap.put(LottoProductProvider.ProductType.LUCKYLOTTO2.productId, new UniversalLuckyLotto2());
        singletonHashmap.put(LottoProductProvider.ProductType.LUCKYLOTTO5.productId, new UniversalLuckyLotto5());
        singletonHashmap.put(LottoProductProvider.ProductType.LUCKYLOTTO.productId, new UniversalLuckyLottoTheme());
        singletonHashmap.put(LottoProductProvider.ProductType.POOLS.productId, new UniversalPools());
        singletonHashmap.put(LottoProductProvider.ProductType.LOTTOSTRIKE.productId, new NSWStrikeLotto());
        singletonHashmap.put(LottoProductProvider.ProductType.MULTIPRODUCTSYNDICATE.productId, new UniversalMultiProductSyndicate());
    }

    /**
     * Falls back to the NONE entry when the id is absent or maps to null. For example, an id
     * outside the fourteen keys yields the UniversalNoneTheme, while the MONWEDLOTTO id yields the
     * NSWMonWedLotto instance.
     */
    @Override
    public LottoTheme getProductThemeColor(String productId) {
        if(singletonHashmap.get(productId) != null){
            return  singletonHashmap.get(productId);
        }
        return singletonHashmap.get(LottoProductProvider.ProductType.NONE.productId);
    }

    /**
     * These images belong to the company rather than a product, so they stay the same whichever
     * theme is looked up.
     */
    @Override
    public int getCreditCardImage() {
        return R.drawable.mtp_ui_membershipcard_nsw;
    }

    @Override
    public int getNavigationBarImage() {
        return R.drawable.mtp_nsw_nav_bar;
    }


}
