/*
 * Turns edited ball selections into Game objects, one per selection, numbered from 1. Each game
 * copies product, boxed and power-hit settings from the template game.
 */
@file:JvmName("SubscriptionEditNumberPresenterKt")

package com.ixdaren.android.fragment.account_hub.subscription_edit_number_fragment

import com.ixdaren.android.data.BallSelectionModel
import com.ixdaren.api.model.Game

fun ballSelectionsToGames(ballSelectionModelList: List<BallSelectionModel>, firstGame: Game): List<Game> {
    return ballSelectionModelList.mapIndexed { index, ballSelectionModel ->
        val game = Game()
        game.gameId = index + 1
        game.productId = firstGame.productId
        game.boxed = firstGame.boxed
        game.powerHit = firstGame.powerHit

        game.selections = ArrayList(ballSelectionModel.normalBalls)
        if (ballSelectionModel.normalBalls.isNotEmpty()) {
            game.autoPick = false
            game.systemNumber = ballSelectionModel.normalBalls.size
        }
        else {
            game.autoPick = true
            game.systemNumber = ballSelectionModelList[0].normalBalls.size
        }
        // Uses the first special ball, or 0 when there is none.
        game.powerBallNumber = if (ballSelectionModel.specialBalls.isNotEmpty()) ballSelectionModel.specialBalls.first() else 0
        game
    }
}
