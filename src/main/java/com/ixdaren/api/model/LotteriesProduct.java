/*
 * Enum of products; with no @SerializedName, Gson matches each constant to the exact JSON text, so
 * renaming one breaks parsing.
 */
package com.ixdaren.api.model;

public enum LotteriesProduct {
    BonusDraws, CoinToss, InstantScratchIts, Keno, LottoStrike, LuckyLotteries2, LuckyLotteries5, MonWedLotto, MultiProduct, None, OzLotto, Pools, Powerball, SetForLife, SetForLife744, Super66, IxdarenLotto, TwoDollarCasket, WedLotto, MultiProductSyndicate
}
