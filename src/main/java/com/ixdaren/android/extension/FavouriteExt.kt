/*
 * Builds display strings and entry classifications for a favourite from its model. It reads the
 * counts, draw days, system number and PowerHit flag from the first product and that product's
 * first game. Product lookups go through LottoProductProvider by productId, and themes go through
 * the current company's theme factory. The label builders are made from smaller helpers: gamesStr,
 * drawsStr and weeksStr feed the list and details texts, while the short and medium descriptions
 * compare the system number with the model's productStandardGameSystemNumber. Set-for-life
 * favourites take a separate branch in most builders, and every helper that indexes products or
 * games assumes both are non-empty.
 */
package com.ixdaren.android.extension

import com.ixdaren.android.data.shopping_cart.Type
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider
import com.ixdaren.android.lotto_product_attr.lotto_product.luckylotto2_product.LuckyLotto2Product
import com.ixdaren.android.lotto_product_attr.lotto_product.luckylotto5_product.LuckyLotto5Product
import com.ixdaren.android.lotto_product_attr.lotto_product.setforlife_product.SetForLifeProductBase
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.android.utility.SimpleStringBuilder
import com.ixdaren.api.model.DaysOfWeek
import com.ixdaren.api.model.response.favorites.FavouriteGame
import com.ixdaren.model.FavouriteDetailsModel

/**
 * Display and lookup helpers for FavouriteDetailsModel
 * */
fun FavouriteDetailsModel.lottoProduct() = LottoProductProvider.getLottoProduct(LottoProductProvider.getProductType(productId))

fun FavouriteDetailsModel.drawsText(withDescriptor: Boolean): String? {
    // Returns null when no product matches productId; otherwise the product formats the draw count
    // and day.
    return lottoProduct()?.getDrawDescription(drawCount(), drawDay(), withDescriptor)
}

fun FavouriteDetailsModel.numberOfGamesText(): String {
    return gameCount().toString() + " Games"
}

fun FavouriteDetailsModel.numberOfGamesWithDrawsText(): String {
    return gameCount().toString() + " Games, " + drawCount() + " draws"
}

fun FavouriteDetailsModel.productTheme(): LottoTheme {
    return LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(productId)
}

fun FavouriteDetailsModel.gameCount(): Int {
    return products[0].gameCount
}

fun FavouriteDetailsModel.drawCount(): Int {
    return products[0].drawCount
}

fun FavouriteDetailsModel.drawDay(): DaysOfWeek {
    // Joins the first product's days with ", " before matching; a null day list passes null to
    // checkDaysOfWeek.
    return DaysOfWeek.checkDaysOfWeek(products.first().daysOfWeek?.joinToString())
}

fun FavouriteDetailsModel.systemNumber(): Int {
    // A missing system number reads as 0, which compares below any positive standard and so gives
    // a Pick label.
    return (products[0].games[0] as FavouriteGame).systemNumber ?: 0
}

fun FavouriteDetailsModel.isPowerHit(): Boolean {
    return products[0].games[0].powerHit ?: false
}

fun FavouriteDetailsModel.systemEntryType(): Type {
    val standardSystemNumber = lottoProduct()?.standardSystemNumber() ?: null
    val systemNumber = this.systemNumber()
    // Order sets precedence: PowerHit wins over the Lucky products, and only after both is the
    // system number compared with the product's standard, so a PowerHit favourite is never classed
    // as Standard or System.
    val systemType = when {
        isPowerHit() -> Type.SystemType.PowerHit
        lottoProduct() is LuckyLotto2Product || lottoProduct() is LuckyLotto5Product -> Type.SystemType.Lucky
        systemNumber == standardSystemNumber -> Type.SystemType.Standard
        systemNumber != standardSystemNumber -> Type.SystemType.System
        else -> Type.SystemType.NONE
    }
    return Type(Type.EntryType.Favourite, systemType)
}


fun FavouriteDetailsModel.entryType(withGameCount: Boolean): String {
    // Throws when productId resolves to no product, unlike the nullable lookups above.
    val product = lottoProduct() ?: throw NullPointerException()
    val systemNumber = this.systemNumber()
    val standardSystemNumber = product.standardSystemNumber()
    var entryType: String? = when {
        product is SetForLifeProductBase -> null
        // PowerHit variants start with a space because phText is appended before this text; system
        // 5 against standard 6 with PowerHit gives "PowerHit Pick 5 entry".
        systemNumber < standardSystemNumber -> (if (isPowerHit()) " " else "") + "Pick $systemNumber entry"
        // At the standard number, PowerHit joins with phText to give "PowerHit entry".
        systemNumber == standardSystemNumber -> if (isPowerHit()) " entry" else "Standard entry"
        else -> (if (isPowerHit()) " " else "") + "System $systemNumber entry"
    }

    val phText = if (isPowerHit()) "PowerHit" else ""
    val entryTypeText = SimpleStringBuilder()
    // Set-for-life always gets the game count prefix, since its entryType is null.
    if (withGameCount || product is SetForLifeProductBase) {
        entryTypeText
                .append(gameCount())
                .append(product.getProductGameStr(gameCount()))
    }
    return entryTypeText.append(phText).append(entryType).toString()
}

fun FavouriteDetailsModel.entryTypeDescriptionShort(): String {
    val systemNumber = this.systemNumber()
    return when {
        // Compares with the model's own productStandardGameSystemNumber, not the product's
        // standardSystemNumber; 8 against 6 gives "System 8", or "PowerHit 8" with PowerHit.
        systemNumber < productStandardGameSystemNumber -> (if (isPowerHit()) "PowerHit " else "Pick ") + systemNumber
        systemNumber > productStandardGameSystemNumber -> (if (isPowerHit()) "PowerHit " else "System ") + systemNumber
        else -> if (isPowerHit()) "PowerHit" else "Standard"
    }
}

fun FavouriteDetailsModel.entryTypeDescriptionMedium(): String {
    val systemNumber = this.systemNumber()
    return when {
        // Unlike the short form, keeps the Pick or System word after PowerHit, e.g. "PowerHit
        // System 8".
        systemNumber < productStandardGameSystemNumber -> (if (isPowerHit()) "PowerHit " else "") + "Pick $systemNumber"
        systemNumber > productStandardGameSystemNumber -> (if (isPowerHit()) "PowerHit " else "") + "System $systemNumber"
        else -> if (isPowerHit()) "PowerHit" else "Standard"
    }
}

fun FavouriteDetailsModel.gameStr(): String {
    // Always singular; gamesStr is the pluralising form.
    return "${gameCount()} Game"
}

/**
 * Only counts above 1 take an "s", so 0 reads "0 Game".
 */
fun FavouriteDetailsModel.gamesStr() = "${gameCount()} Game"+ (if (gameCount() > 1) "s" else "")

fun FavouriteDetailsModel.drawsStr() = "${drawCount()} Draw"+ (if (drawCount() > 1) "s" else "")

fun FavouriteDetailsModel.weeksStr(): String {
    if (isSetForLife) {
        // Integer division: 14 draws give "2 Weeks", 10 give "1 Week", and fewer than 7 give "0
        // Week".
        val days = drawCount() / 7

        return "$days Week"+ (if (days > 1) "s" else "")
    }
    return ""
}

fun FavouriteDetailsModel.changeNumbersHeader(): String {
    return if (isSetForLife) {
        JavaUtil.pluralStr(gameCount(), " Game") + " per draw"
    } else  {
        "${entryTypeDescriptionShort()}, ${gamesStr()}"
    }
}

fun FavouriteDetailsModel.entryTypeFavDetails(): String {
    return if (isSetForLife) {
        gamesStr()
    } else {
        "${gameStr()} ${entryTypeDescriptionMedium()} Entry"

    }
}

fun FavouriteDetailsModel.drawsFavDetails(): String? {
    return if (isSetForLife) {
        "${weeksStr()} (${drawCount()} Draws)"
    } else {
        drawsText(false).let { recString ->
            if (isMonWedLotto) {
                // " Draws" is removed before " Draw"; in the other order, removing " Draw" would
                // leave a stray "s".
                recString?.replace(" Draws", "")?.replace(" Draw", "")
            } else {
                // Returns from the function directly, so other lotteries get drawsText unchanged.
                return recString
            }
        }
    }
}

fun FavouriteDetailsModel.entryTypeFavList(): String {
    return if (isSetForLife) {
        // Up to 7 draws shows only the draw count, e.g. "3 Games, 7 Draws"; longer runs add weeks
        // and put the draws in brackets, so 14 draws give "3 Games, 2 Weeks (14 Draws)".
        val drawStr = if (drawCount() <= 7) drawsStr() else "(${drawsStr()})"
        val weekStr = if (drawCount() <= 7) "" else "${weeksStr()} "

        "${gamesStr()}, $weekStr$drawStr"
    } else {
        "${drawsStr()}, ${gameStr()} ${entryTypeDescriptionShort()} Entry"
    }
}
