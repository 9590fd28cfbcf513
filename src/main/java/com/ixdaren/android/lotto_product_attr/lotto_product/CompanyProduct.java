/*
 * Describes one lottery product as sold by one company. It holds both app-side enums (CompanyType,
 * ProductType) and API-side values (JurisdictionId, LotteriesProduct). Constructors convert
 * between the two families by name, through ProductType.valueOfWithFailSafe and
 * CompanyType.checkValueOf, using LotteriesProduct.None when the product id has no constant. A
 * real jurisdiction is known only when the object is built from a JurisdictionId. Display helpers
 * derive titles, themes and logo resource names from these fields, and read the product
 * description from the global Syretra.products list.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider.CompanyType;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider.ProductType;
import com.ixdaren.android.lotto_product_attr.lotto_theme.CompanyThemeFactory;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.model.JurisdictionId;
import com.ixdaren.api.model.LotteriesCompany;
import com.ixdaren.api.model.LotteriesProduct;
import com.ixdaren.api.model.Product;

/**
 * The Lotteries company and product combination, information include
 *
 * - Lotteries company
 * - Lotteries jurisdiction
 * - Lotteries product
 */
public class CompanyProduct {

    private final CompanyType companyEnum;
    private final ProductType productEnum;
    private final JurisdictionId jurisdiction;
    /**
     * Not final because the first constructor assigns it in both the try and the catch, which the
     * compiler rejects for a final field.
     */
    private LotteriesProduct product;

    public CompanyProduct(CompanyType companyEnum, ProductType productEnum) {
        this.companyEnum = companyEnum;
        this.productEnum = productEnum;
        // Objects built from enums or ids get JurisdictionId.None. For them
        // buildProductLogoImageResName returns null unless the product is universal.
        this.jurisdiction = JurisdictionId.None;
        try {
            // LotteriesProduct.valueOf matches the constant name exactly and throws
            // IllegalArgumentException when none matches.
            this.product = LotteriesProduct.valueOf(this.productEnum.productId);
        } catch (IllegalArgumentException e) {
            // product id has no matching LotteriesProduct
            this.product = LotteriesProduct.None;
        }
    }

    public CompanyProduct(CompanyType companyEnum, String productId) {
        this(companyEnum, ProductType.valueOfWithFailSafe(productId));
    }

    public CompanyProduct(String companyId, String productId) {
        this(CompanyType.checkValueOf(companyId), ProductType.valueOfWithFailSafe(productId));
    }

    /**
     * Goes through the enum names, so LotteriesCompany and LotteriesProduct constants must share
     * names with ids that CompanyType and ProductType accept. The jurisdiction becomes None.
     */
    public CompanyProduct(LotteriesCompany company, LotteriesProduct product) {
        this(company.name(), product.name());
    }

    /**
     * The only constructor that keeps a real jurisdiction. The company is taken from the
     * jurisdiction's company.
     */
    public CompanyProduct(JurisdictionId jurisdiction, LotteriesProduct product) {
        this.jurisdiction = jurisdiction;
        this.product = product;
        this.companyEnum = CompanyType.checkValueOf(jurisdiction.company.name());
        this.productEnum = ProductType.valueOfWithFailSafe(product.name());
    }

    public static CompanyProduct newInstance(String companyId, String productId) {
        return new CompanyProduct(companyId, productId);
    }

    public static CompanyProduct newInstance(JurisdictionId jurisdiction, LotteriesProduct product) {
        return new CompanyProduct(jurisdiction, product);
    }

    public CompanyType getCompanyEnumType() {
        return companyEnum;
    }

    public CompanyThemeFactory getCompanyTheme() {
        return LottoThemeProvider.getCompanyThemeFactory(companyEnum.id);
    }

    /**
     * Returns null when Syretra.products is not loaded yet or has no entry with this id.
     */
    public Product getLotteriesProductDescription() {
        // Scans the list in order and returns the first product whose id equals the ProductType's
        // productId.
        if (Syretra.products == null) {
            return null;
        }

        for (Product product : Syretra.products) {
            if (product.id.equals(productEnum.productId)) {
                return product;
            }
        }

        return null;
    }

    public LottoProduct getLottoProduct() {
        return productEnum.getLottoProduct();
    }

    public String getProductDisplayDeterminer() {
        // Returns "an" when isOzLotto holds and "a" otherwise.
        return productEnum.isOzLotto() ? "an" : "a";
    }

    public ProductType getProductEnumType() {
        return productEnum;
    }

    public String getProductId() {
        return productEnum.productId;
    }

    public String getProductScreenTitle() {
        // The lucky checks run in this order, and the first that holds fixes the title. Other
        // products use fullProductName from the product list, or the camel-case split of the id
        // when no description is found.
        if (productEnum.isLuckyLotteries2()) {
            return "Super Jackpot";
        } else if (productEnum.isLuckyLotteries5()) {
            return "Mega Jackpot";
        } else if (productEnum.isLuckyLotteries()) {
            return "Lucky Lotteries";
        }

        Product product = getLotteriesProductDescription();
        return product == null ? JavaUtil.splitCamelCase(getProductId()) : product.fullProductName;

    }

    public LottoTheme getProductTheme() {
        return getCompanyTheme().getProductThemeColor(productEnum.productId);
    }

    /**
     * True for the same three lucky variants that get fixed titles in getProductScreenTitle.
     */
    public boolean isLuckyProduct() {
        return productEnum.isLuckyLotteries2() ||
                productEnum.isLuckyLotteries5() ||
                productEnum.isLuckyLotteries();
    }

    public boolean isPowerBallProduct() {
        return productEnum.isPowerballFamilyMember();
    }

    public boolean isSetForLifeProduct() {
        return productEnum.isSetForLife();
    }

    public boolean isIxdarenLottoProduct() {
        return productEnum.isIxdarenLotto();
    }

    public boolean isMonWedLottoProduct() {
        return productEnum.isMonWedLotto();
    }

    public boolean isOldSetForLifeProduct() {
        return productEnum.isOldSetForLife();
    }

    public int getPrimarySuppTitleResId() {
        return getLottoProduct().getPrimarySuppTitle();
    }

    public int getSecondarySuppTitleResId() {
        return getLottoProduct().getSecondarySuppTitle();
    }

    /**
     * Examples: Powerball gives "logo_powerball", IxdarenLotto with AustraliaQLD gives
     * "logo_sat_goldlotto", and Super66 with AustraliaVIC gives "logo_super66". The result is null
     * when the product or jurisdiction has no mapping.
     */
    public String buildProductLogoImageResName() {

        // Example: Super66 with AustraliaSA gets the middle name super66 and the suffix _xlotto.
        // The Super66 rule replaces that suffix with _sa, giving logo_super66_sa. Super66 in any
        // other jurisdiction that has a mapped suffix gives logo_super66.
        String middleName = buildLogoImageResMiddleName();
        if (middleName == null) {
            return null;
        }
        if (isUniversalProduct()) {
            return "logo_" + middleName;
        }

        // e.g. logo_super66_sa
        String suffixName = buildLogoImageResSuffixName();
        // This null check runs before the Super66 rule, so Super66 with an unmapped jurisdiction
        // such as None still yields null.
        if (suffixName == null) {
            return null;
        }
        if (product == LotteriesProduct.Super66) {
            if (jurisdiction == JurisdictionId.AustraliaSA) {
                suffixName = "_sa";
            } else {
                suffixName = "";
            }
        }
        return "logo_" + middleName + suffixName;
    }

    /**
     * Universal products use one logo for every jurisdiction, so their name skips the suffix
     * lookup.
     */
    private boolean isUniversalProduct() {
        switch (product) {
            case Powerball:
            case OzLotto:
            case LuckyLotteries2:
            case LuckyLotteries5:
            case LottoStrike:
            case SetForLife744:
            case SetForLife:
                return true;
        }
        return false;
    }

    /**
     * NT, VIC and TAS share one suffix, as do ACT and NSW. Any other jurisdiction returns null.
     */
    private String buildLogoImageResSuffixName() {
        // resource name pattern: logo_[product_name]_[shop_company_name]

        switch (jurisdiction) {
            case AustraliaACT:
            case AustraliaNSW:
                return "_lotto";
            case AustraliaSA:
                return "_xlotto";
            case AustraliaNT:
            case AustraliaVIC:
            case AustraliaTAS:
                return "_ixdaren";
            case AustraliaQLD:
                return "_goldlotto";
        }
        return null;
    }

    private String buildLogoImageResMiddleName() {
        // resource name pattern: logo_[product_name]_[shop_company_name]

        switch (product) {
            case LottoStrike:
                return "lotto_strike";
            case MonWedLotto:
                return "monwed";
            case SetForLife:
            case SetForLife744:
                return "setforlife";
            case Super66:
                return "super66";
            case IxdarenLotto:
                return "sat";
            case LuckyLotteries2:
                return "lucky_super";
            case LuckyLotteries5:
                return "lucky_mega";
            case OzLotto:
                return "oz_lotto";
            case Powerball:
                return "powerball";
        }
        return null;
    }
}
