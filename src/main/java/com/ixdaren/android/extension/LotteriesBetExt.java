/*
 * Turns a bet and its jurisdiction into entry summary text for the cart and confirmation screens.
 * The product comes from the bet's id, unless the first game is on the product checked in
 * isPowerHitEntryForFirstGame and flagged power-hit, which switches to PowerHitProduct;
 * NoneProduct gives empty text. Week-based products format from the game and draw counts. Others
 * defer to the product, passing the company name and the first game's system number.
 */
package com.ixdaren.android.extension;

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.none_product.NoneProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.powerhit_product.PowerHitProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.setforlife_product.SetForLife744Product;
import com.ixdaren.android.lotto_product_attr.lotto_product.setforlife_product.SetForLifeProduct;
import com.ixdaren.android.utility.I18nHelper;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.model.Game;
import com.ixdaren.api.model.JurisdictionId;
import com.ixdaren.api.model.LotteriesBet;
import com.ixdaren.api.model.LotteriesCompany;
import com.ixdaren.api.model.LotteriesProduct;

public class LotteriesBetExt {
    private final LotteriesBet lottoBet;
    private final JurisdictionId jurisdiction;

    /**
     * Returns null for a null bet or one with no games, so every instance has at least one game
     * for the get(0) calls below.
     */
    public static LotteriesBetExt buildInstance(JurisdictionId jurisdiction, LotteriesBet lottoBet) {
        if (lottoBet != null && !JavaUtil.isEmptyList(lottoBet.games)) {
            return new LotteriesBetExt(jurisdiction, lottoBet);
        } else {
            return null;
        }
    }

    LotteriesBetExt(JurisdictionId jurisdiction, LotteriesBet lottoBet) {
        this.lottoBet = lottoBet;
        this.jurisdiction = jurisdiction;
    }

    public String buildEntryStringForCart() {
        LottoProduct lottoProduct = obtainProduct();
        if (lottoProduct instanceof NoneProduct) {
            return "";
        }
        boolean is744 = lottoProduct instanceof SetForLife744Product;
        boolean isSlr = lottoProduct instanceof SetForLifeProduct;
        if (is744 || isSlr) {
            // Integer division: 13 draws gives 1 week and the daily wording, while 14 gives 2.
            int weekCount = lottoBet.drawCount / 7;
            if (weekCount < 2) {
                return I18nHelper.formatStr("%d Games, 7 Daily Draws", lottoBet.gameCount);
            } else {
                // For example, 3 games over 21 draws shows "3 Games, 21 Draws" here, where the
                // confirmation text also shows "3 Weeks".
                return I18nHelper.formatStr("%d Games, %d Draws", lottoBet.gameCount, lottoBet.drawCount);
            }
        } else {
            // Outside the week-based products, cart and confirmation text are identical.
            return buildEntryStringForConfirmation();
        }
    }

    private LottoProduct obtainProduct() {
        // The power-hit check runs first, so it overrides the bet's own product id.
        if (isPowerHitEntryForFirstGame()) {
            return PowerHitProduct.getInstance();
        }
        return LottoProductProvider.getLottoProduct(lottoBet.productId);
    }

    public String buildEntryStringForConfirmation() {
        LottoProduct lottoProduct = obtainProduct();
        if (lottoProduct instanceof NoneProduct) {
            return "";
        }
        String result;
        boolean is744 = lottoProduct instanceof SetForLife744Product;
        boolean isSlr = lottoProduct instanceof SetForLifeProduct;
        if (is744 || isSlr) {
            int weekCount = lottoBet.drawCount / 7;
            if (weekCount < 2) {
                result = I18nHelper.formatStr("%d Games, 7 Daily Draws", lottoBet.gameCount);
            } else {
                result = I18nHelper.formatStr("%d Games, %d Weeks (%d Draws)", lottoBet.gameCount, weekCount,
                        lottoBet.drawCount);
            }
        } else {
            // -1 when the first game entry is null.
            int systemNumber = obtainFirstGameSystemNumber();
            result = lottoProduct.buildTicketEntryInfoString(jurisdiction.company.name(), lottoBet.gameCount,
                    systemNumber);
        }
        return result;
    }

    private int obtainFirstGameSystemNumber() {
        Game game = obtainFirstGame();
        return game == null ? -1 : game.systemNumber;
    }

    private Game obtainFirstGame() {
        return lottoBet.games.get(0);
    }

    public boolean isPowerHitEntryForFirstGame() {
        Game firstGame = obtainFirstGame();
        if (firstGame == null) {
            return false;
        } else {
            // Only when the first game's productId equals that enum constant's name is its
            // powerHit flag read.
            boolean isPowerball = LotteriesProduct.Powerball.name().equals(firstGame.productId);
            if (isPowerball) {
                Game game = obtainFirstGame();
                return game.powerHit;
            } else {
                return false;
            }
        }
    }

    public LotteriesCompany getCompanyName() {
        return jurisdiction.company;
    }
}
