/*
 * Turns product type strings, through ProductType.valueOfWithFailSafe, into boolean checks and
 * numeric ids. It also maps company names to numbers, maps ids back to names, and title-cases
 * words.
 */
package com.ixdaren.android.utility

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider.ProductType

/**
 * Checks whether the product is set for life
 */
fun String.isProductSetForLife() = ProductType.valueOfWithFailSafe(this).isSetForLife()

/**
 * Checks whether the product is powerball
 */
fun String.isProductPowerball() = ProductType.valueOfWithFailSafe(this).isPowerball()

/**
 * Checks whether the product is lucky lotteries
 */
fun String.isProductLuckyLotteries(): Boolean {
    val productType = ProductType.valueOfWithFailSafe(this)
    // Counts all three lucky lotteries variants as lucky lotteries.
    return productType.isLuckyLotteries() || productType.isLuckyLotteries2() || productType.isLuckyLotteries5()
}

/**
 * Checks whether the product is lucky lotteries 2
 */
fun String.isProductLuckyLotteries2(): Boolean {
    val productType = ProductType.valueOfWithFailSafe(this)
    return productType.isLuckyLotteries2()
}

/**
 * The first matching check wins, and a string that matches none of them gives 0.
 */
fun String.toProductIdNumber(): Int = with(ProductType.valueOfWithFailSafe(this)) {
    when {
        isIxdarenLotto() -> 1
        isOzLotto() -> 2
        isPowerball() -> 3
        isMonWedLotto() -> 6
        isLuckyLotteries2() -> 7
        isLuckyLotteries5() -> 8
        isSetForLife() -> 14
        else -> 0
    }
}

/**
 * Matching is exact and case-sensitive, so "tattersalls" gives 0.
 */
fun String.toCompanyNumber(): Int = when (this) {
    "Tattersalls" -> 1
    "GoldenCasket" -> 2
    "NSWLotteries" -> 3
    "SALotteries" -> 6
    "NTLotteries" -> 10
    else -> 0
}

/**
 * Splits on single spaces, so "hello WORLD" becomes "Hello World", while repeated spaces stay as
 * empty words.
 */
fun String.capitalizeWords(): String =
    split(" ").map { it.toLowerCase().capitalize() }.joinToString(" ")

/**
 * Ids not listed here, such as 4 or 5, give "Invalid".
 */
fun Int.toProductIdName(): String = when (this) {
    1 -> "IxdarenLotto"
    2 -> "OzLotto"
    3 -> "Powerball"
    6 -> "MonWedLotto"
    7 -> "LuckyLotteries2"
    8 -> "LuckyLotteries5"
    14 -> "SetForLife744"
    else -> "Invalid"
}
