/*
 * Maps product ids to LottoTheme objects that are built once when the class initializes, and
 * returns the same shared instance on every lookup. Two entries use this package's GCMonWedLotto
 * and GCSatLotto, and the rest reuse UniversalTheme classes. An id with no entry gets the theme
 * stored under the NONE product id, so a lookup never returns null. The two image getters return
 * fixed drawable ids that do not depend on the product.
 */
package com.ixdaren.android.lotto_product_attr.lotto_theme.GoldenCasket;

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

public class GoldenCasketThemeFactory implements CompanyThemeFactory {

     /**
      * Static and populated once in the static block; nothing in this class writes to it
      * afterwards, so every caller gets the same theme object for a given id.
      */
     private static HashMap<String,LottoTheme> singletonHashMap = new HashMap<>();
     static{
          singletonHashMap.put(LottoProductProvider.ProductType.NONE.productId,new UniversalNoneTheme());
          singletonHashMap.put(LottoProductProvider.ProductType.POWERBALL.productId,new UniversalPowerballTheme());
          singletonHashMap.put(LottoProductProvider.ProductType.POWERHIT.productId,new UniversalPowerHitTheme());
          singletonHashMap.put(LottoProductProvider.ProductType.SETFORLIFE.productId,new UniversalSetForLifeTheme());
          // SETFORLIFE744 gets its own UniversalSetForLifeTheme instance rather than sharing the
          // SETFORLIFE one, though both are the same class.
          singletonHashMap.put(LottoProductProvider.ProductType.SETFORLIFE744.productId,new UniversalSetForLifeTheme());
          singletonHashMap.put(LottoProductProvider.ProductType.OZLOTTO.productId,new UniversalOzlottoTheme());
          // Only these two entries use this package's own theme classes; for example, the
          // TATTSLOTTO id resolves to a GCSatLotto.
          singletonHashMap.put(LottoProductProvider.ProductType.MONWEDLOTTO.productId,new GCMonWedLotto());
          singletonHashMap.put(LottoProductProvider.ProductType.TATTSLOTTO.productId,new GCSatLotto());
          singletonHashMap.put(LottoProductProvider.ProductType.LUCKYLOTTO2.productId,new UniversalLuckyLotto2());
          singletonHashMap.put(LottoProductProvider.ProductType.LUCKYLOTTO5.productId,new UniversalLuckyLotto5());
          singletonHashMap.put(LottoProductProvider.ProductType.LUCKYLOTTO.productId,new UniversalLuckyLottoTheme());
          singletonHashMap.put(LottoProductProvider.ProductType.POOLS.productId,new UniversalPools());
          singletonHashMap.put(LottoProductProvider.ProductType.SUPER66.productId,new UniversalSuper66());
          singletonHashMap.put(LottoProductProvider.ProductType.MULTIPRODUCTSYNDICATE.productId,new UniversalMultiProductSyndicate());
     }

     @Override
     public LottoTheme getProductThemeColor(String productId) {
          // An id with no entry makes HashMap.get return null. So an absent id yields the
          // UniversalNoneTheme instance, while the MONWEDLOTTO id yields the GCMonWedLotto
          // instance.
          if(singletonHashMap.get(productId) == null){
               return singletonHashMap.get(LottoProductProvider.ProductType.NONE.productId);
          }else{
               return singletonHashMap.get(productId);
          }
     }

     @Override
     public int getCreditCardImage() {
          // Company-wide, so the same resource is returned whatever product is selected.
          return R.drawable.mtp_ui_membershipcard_gc;
     }

     @Override
     public int getNavigationBarImage() {
          return R.drawable.mtp_goldencasket_nav_bar;
     }
}
