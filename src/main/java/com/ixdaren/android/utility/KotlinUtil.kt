/*
 * Small shared helpers: null-guarded lets, a confetti burst coloured by a product's theme, email
 * checks by pattern and length, enum lookup by name and filtering draws by day string.
 */
package com.ixdaren.android.utility

import android.app.Activity

import com.ixdaren.android.application.Syretra
import com.ixdaren.android.extension.DrawExt
import com.ixdaren.android.lotto_product_attr.lotto_product.CompanyProduct
import com.ixdaren.api.model.Draw
import com.syretra.android.R

import java.util.regex.Pattern

import kotlin.math.roundToInt

import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

val CUSTOM_EMAIL_ADDRESS: Pattern = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\-\\+]{1,256}" + "\\@"+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\." + "[a-zA-Z0-9][a-zA-Z]{1,25}" + ")+")

/**
 * Null when either argument is null or when block itself returns null.
 */
fun <T1: Any, T2: Any, R: Any> safeLet(p1: T1?, p2: T2?, block: (T1, T2)->R?): R? {
  return if (p1 != null && p2 != null) block(p1, p2) else null
}

fun <T1: Any, T2: Any, T3: Any, R: Any> safeLet(p1: T1?, p2: T2?, p3: T3?, block: (T1, T2, T3)->R?): R? {
  return if (p1 != null && p2 != null && p3 != null) block(p1, p2, p3) else null
}

fun startConfettiAnimation(activity: Activity, confettiView: KonfettiView, companyProduct: CompanyProduct) {
  val colours = buildConfettiColours(companyProduct)
  val defaultWidth = Syretra.getAndroidHelper().screenWidthDp * 1.0F
  // Larger screens get more particles per second
  val particlesPerSecond = (AndroidHelper.getDiagonalInch(activity) * 15).roundToInt()
  // Entries are colour resource IDs; by the rule above, a 6-inch diagonal gives 90 particles per
  // second.
  val list = colours.map { activity.resources.getColor(it) }
  val minY = (defaultWidth * -0.5).toFloat()
  confettiView
    .build()
    .addColors(list)
    .setDirection(0.0, 359.0)
    .setSpeed(5F, 10F)
    .setFadeOutEnabled(true)
    .setTimeToLive(2000L)
    .addShapes(Shape.RECT, Shape.CIRCLE)
    .addSizes(Size(6, 10F))
    .setPosition(1.5F * defaultWidth, 2 * defaultWidth, minY, minY)
    .streamFor(particlesPerSecond, 0L)
}

fun buildConfettiColours(product: CompanyProduct): ArrayList<Int> {
  // A colour of 0 means unset: the primary falls back to the theme tint, the secondary to a grey
  // resource.
  val colorPrimary = when (product.productTheme.primaryBallColor) {
    0 -> product.productTheme.tintColor
    else -> product.productTheme.primaryBallColor
  }

  val colorSecondary = when (product.productTheme.secondaryBallColor) {
    0 -> R.color.luckylotto_grey
    else -> product.productTheme.secondaryBallColor
  }

  return arrayListOf(colorPrimary, colorSecondary)
}

fun validateEmailPattern(email: String): Boolean {
  return CUSTOM_EMAIL_ADDRESS.matcher(email).matches()
}

fun validateEmailLength(email: String): Boolean {
  val length = email.length
  return 6 <= length && 50 >= length
}

/**
 * Exact, case-sensitive match, giving null where enumValueOf would throw.
 */
inline fun <reified T: Enum<T>> enumValueOfOrNull(name: String): T? {
  return enumValues<T>().find { it.name == name }
}

/**
 * Null for null or empty input; otherwise a possibly empty list, in input order, of draws whose
 * built day string equals byDayStr exactly.
 */
fun filterDrawList(draws: List<Draw>?, byDayStr: String): List<Draw>? {
  if (draws.isNullOrEmpty()) {
    return null
  }

  val list = mutableListOf<Draw>()
  for (draw in draws) {
    val drawDateDayStr = DrawExt.buildInstanceFrom(draw).buildDrawDateDayStr()
    if (byDayStr == drawDateDayStr) {
      list.add(draw)
    }
  }
  return list
}
