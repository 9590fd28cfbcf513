/*
 * Turns a LottoBallParam into a LottoBallView. It picks a text colour and a background colour from
 * the ball state, applies them with the content, then sets diameter and margin from the param's
 * size. Index balls get black text on a transparent background, and None balls are fully
 * transparent. Primary, Secondary and NotWon take both colours from the theme that the
 * jurisdiction's company gives for the param's product.
 */
package com.ixdaren.android.widgets.lotto_balls.lotto_ball

import android.content.Context
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme
import com.syretra.android.R

class LottoBallViewBuilder(
    val context: Context,
    var param: LottoBallParam = LottoBallParam()
) {

    /**
     * Each call builds a fresh LottoBallView, but param is shared, so changing it between calls
     * changes the balls built later.
     */
    fun build(): View {
        val view = LottoBallView(context)
        if(param == null) param = LottoBallParam()

        val ballTextColour = getBallTextColour()
        val ballBackgroundColour = getBallBackgroundColour()

        view.setLottoBallText(param.content)
            .setLottoBallTextColour(ballTextColour)
            .setLottoBallColour(ballBackgroundColour)
            .setLottoBallSize(param.size.ballDiameter)
            .setLottoBallMargin(param.size.ballMargin)

        return view
    }

    @ColorInt
    private fun getBallTextColour(): Int {
        if(param == null) return getTransparentColour()

        // The outer when handles the states that need no theme, so getProductTheme runs only for
        // Primary, Secondary and NotWon. The inner else exists only because a when used as a value
        // must be exhaustive.
        return when (param.state) {
            LottoBallParam.LottoBallViewState.Index -> context.resources.getColor(R.color.black)
            LottoBallParam.LottoBallViewState.None -> getTransparentColour()
            else -> {
                val theme = getProductTheme()
                when (param.state) {
                    LottoBallParam.LottoBallViewState.Primary -> getColourHexCodeFromColourResId(theme.getPrimaryBallTextColour())
                    LottoBallParam.LottoBallViewState.Secondary -> getColourHexCodeFromColourResId(theme.getSecondaryBallTextColour())
                    LottoBallParam.LottoBallViewState.NotWon -> getColourHexCodeFromColourResId(theme.getNotWonBallTextColour())
                    else -> getTransparentColour()
                }
            }
        }
    }

    @ColorInt
    private fun getBallBackgroundColour(): Int {
        if(param == null) return getTransparentColour()

        return when (param.state) {
            LottoBallParam.LottoBallViewState.Index -> getTransparentColour()
            LottoBallParam.LottoBallViewState.None -> getTransparentColour()
            else -> {
                val theme = getProductTheme()
                when (param.state) {
                    LottoBallParam.LottoBallViewState.Primary -> getColourHexCodeFromColourResId(theme.getPrimaryBallColor())
                    LottoBallParam.LottoBallViewState.Secondary -> getColourHexCodeFromColourResId(theme.getSecondaryBallColor())
                    LottoBallParam.LottoBallViewState.NotWon -> getColourHexCodeFromColourResId(theme.getNotWonBallColour())
                    else -> getTransparentColour()
                }
            }
        }
    }

    private fun getProductTheme(): LottoTheme {
        // Maps the jurisdiction's company to a CompanyType by its enum name, then asks that
        // company's theme for the product's theme by productId.
        val company = LottoProductProvider.CompanyType.checkValueOf(param.jurisdiction.company.name)
        return company.getCompanyTheme().getProductThemeColor(param.product.productId)
    }

    @ColorInt
    private fun getTransparentColour(): Int {
        return context.resources.getColor(R.color.transparent)
    }

    @ColorInt
    private fun getColourHexCodeFromColourResId(@ColorRes colourResId: Int): Int {
        // Resources.getColor throws NotFoundException when the id names no colour resource.
        return context.resources.getColor(colourResId)
    }
}
