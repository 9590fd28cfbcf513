package com.ixdaren.android.widgets.lotto_balls.lotto_ball_size

/**
 * Ball sizes in dp: the diameter of the ball and the margin on each of its sides.
 */
enum class LottoBallSize(val ballDiameter: Int, val ballMargin: Int) {
    DetailView(32, 2)
}
