package com.ixdaren.android.widgets.lotto_balls.lotto_ball_group

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.widgets.lotto_balls.lotto_ball.LottoBallParam
import com.ixdaren.android.widgets.lotto_balls.lotto_ball.LottoBallViewBuilder

/**
 * ## LottoBallGroupViewBuilder
 *
 * A builder that builds onto your applied params and creates visual result of Lotto ball numbers
 * by way of lauding into parent linear panel views.
 *
 * ----
 *
 * - Pass in the `LottoBallGroupParam`, and it will create a list of Lotto ball views, underlined with visual effects.
 * - There's no requirement of invoking/injecting `LottoBallViewBuilder`, `LottoBallParam`, as this function holds the
 * context of iteration through numbers and presenting the visual effects.
 **/
class LottoBallGroupViewBuilder(val context: Context,
                                var param: LottoBallGroupParam = LottoBallGroupParam()) {

    fun build(): View {
        // Despite its name, this is the vertical container that is returned. Each row is added to
        // it as a child.
        val lottoBallGroupViewBuilder = LinearLayout(context)
        lottoBallGroupViewBuilder.orientation = LinearLayout.VERTICAL

        if (this.param == null) {
            this.param = LottoBallGroupParam()
        }

        var ballGroup = LottoBallGroupView(context)
        // A new row starts after every groupCount balls. With groupCount 7, index 6 gives (6+1) %
        // 7 == 0, which closes the first row.
        for ((index, lottoNum) in param.selectedNumberList.withIndex()) {
            val lottoBallParam = LottoBallParam()
                    .setContent(lottoNum)
                    .setJurisdiction(param.jurisdiction)
                    .setProduct(param.product)
                    .setSize(param.ballSize)
                    .setState(
                        getLottoBallViewState(lottoNum, param.winningNumberList, param.supplementaryNumberList)
                    )

            val lottoBallView = LottoBallViewBuilder(context, lottoBallParam).build()
            ballGroup.appendLottoBallView(lottoBallView)


            // Reset and proceed with the group
            if ((index+1) % param.groupCount == 0) {
                lottoBallGroupViewBuilder.addView(ballGroup)
                ballGroup = LottoBallGroupView(context)
            }
        }

        // The last row is always added. If the count is an exact multiple of groupCount (14 with
        // 7), or the list is empty, this row is empty.
        lottoBallGroupViewBuilder.addView(ballGroup)
        return lottoBallGroupViewBuilder
    }

    fun getLottoBallViewState(number: Int,
                              primaryNumbers: Set<Int>,
                              secondaryNumbers: Set<Int>): LottoBallParam.LottoBallViewState {
        // The order of these checks matters. An invalid number shows None even if it is in a set.
        // A number in both sets shows Primary.
        return when {
            JavaUtil.isInvalidInteger(number) -> LottoBallParam.LottoBallViewState.None
            primaryNumbers.contains(number) -> LottoBallParam.LottoBallViewState.Primary
            secondaryNumbers.contains(number) -> LottoBallParam.LottoBallViewState.Secondary
            else -> LottoBallParam.LottoBallViewState.NotWon
        }
    }
}
