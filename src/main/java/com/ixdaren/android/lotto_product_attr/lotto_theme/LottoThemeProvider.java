/*
 * First step of a two-step theme lookup: a company id selects a CompanyThemeFactory here, and that
 * factory's getProductThemeColor then maps a product id to a LottoTheme. The factories are created
 * once at class initialization and shared by all callers.
 */
package com.ixdaren.android.lotto_product_attr.lotto_theme;

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_theme.GoldenCasket.GoldenCasketThemeFactory;
import com.ixdaren.android.lotto_product_attr.lotto_theme.NSWLotteries.NSWThemeFactory;
import com.ixdaren.android.lotto_product_attr.lotto_theme.NoneJurisdiction.NoneJurisdictionThemeFactory;
import com.ixdaren.android.lotto_product_attr.lotto_theme.SALotteries.SAThemeFactory;
import com.ixdaren.android.lotto_product_attr.lotto_theme.Ixdaren.IxdarenThemeFactory;

import java.util.HashMap;

public class LottoThemeProvider {

    /**
     * Filled only in the static block below and never written afterwards by this class.
     */
    private static HashMap<String,CompanyThemeFactory> singletonHarshmap = new HashMap<>();
    static {
        singletonHarshmap.put(LottoProductProvider.CompanyType.NONE.id, new NoneJurisdictionThemeFactory());
        singletonHarshmap.put(LottoProductProvider.CompanyType.GOLDENCASKET.id, new GoldenCasketThemeFactory());
        singletonHarshmap.put(LottoProductProvider.CompanyType.TATTERSALLS.id, new IxdarenThemeFactory());
        singletonHarshmap.put(LottoProductProvider.CompanyType.NSWLOTTERIES.id, new NSWThemeFactory());
        // NT uses the Ixdaren themes, through its own IxdarenThemeFactory instance.
        singletonHarshmap.put(LottoProductProvider.CompanyType.NTLOTTERIES.id, new IxdarenThemeFactory());
        singletonHarshmap.put(LottoProductProvider.CompanyType.SALOTTERIES.id, new SAThemeFactory());
    }

    public static CompanyThemeFactory getCompanyThemeFactory(String companyId){
        // An id with no entry, such as one outside the six registered keys, falls back to
        // NoneJurisdictionThemeFactory, so callers always receive a factory.
        if(singletonHarshmap.get(companyId)== null){
            return singletonHarshmap.get(LottoProductProvider.CompanyType.NONE.id);
        }else{
            return singletonHarshmap.get(companyId);
        }
    }



}
