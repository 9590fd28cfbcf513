/*
 * Turns either a ticket-history response or a favourite into a LotteriesBet, converting each API
 * game into a UI Game. The constructor chosen fixes the source, and buildMyoLotteriesBet
 * dispatches to the matching converter. That converter fills the bet-level counts and draw
 * settings, then hands per-game conversion to the overloaded buildMyoBetGames and buildOneGame
 * pairs. Ticket history gives one draw per bet, multiplied to seven for set-for-life products,
 * while favourites carry their own draw count and days.
 */
package com.ixdaren.android.extension

import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketBetExtended
import com.ixdaren.android.utility.toProductIdName
import com.ixdaren.api.model.Game
import com.ixdaren.api.model.LotteriesBet
import com.ixdaren.api.model.LotteriesProduct
import com.ixdaren.api.model.TicketBet
import com.ixdaren.api.model.response.GetTicketHistoryDetailsResponse
import com.ixdaren.api.model.response.favorites.FavouriteGame
import com.ixdaren.api.model.response.favorites.FavouriteProduct
import com.ixdaren.model.FavouriteDetailsModel

class LotteriesBetBuilder {
    private var ticketDetails: GetTicketHistoryDetailsResponse? = null
    private var favouriteDetailItem: FavouriteDetailsModel? = null

    /**
     * Leaves both sources null, so buildMyoLotteriesBet returns null.
     */
    constructor() {}

    constructor(ticketDetails: GetTicketHistoryDetailsResponse) {
        this.ticketDetails = ticketDetails
    }

    constructor(favouriteDetailItem: FavouriteDetailsModel) {
        this.favouriteDetailItem = favouriteDetailItem
    }

    fun buildMyoLotteriesBet(firstDrawNum: Int?): LotteriesBet? {
        // Each constructor sets at most one source, so at most one branch runs; with neither set,
        // the result is null.
        ticketDetails?.let {
            return convertHistoryTicketDetailToBet(it, firstDrawNum)
        }
        favouriteDetailItem?.let {
            return convertFavouriteDetailItemToBet(it, firstDrawNum)
        }
        return null
    }

    private fun convertFavouriteDetailItemToBet(detailModel: FavouriteDetailsModel, firstDrawNum: Int?): LotteriesBet {
        val myBet = LotteriesBet()
        myBet.productId = detailModel.productId
        myBet.drawCount = detailModel.drawCount()
        // Set-for-life favourites list all seven days instead of the model's draw day.
        if (detailModel.isSetForLife) {
            myBet.daysOfWeek = "Sunday, Monday, Tuesday, Wednesday, Thursday, Friday, Saturday"
        } else {
            myBet.daysOfWeek = detailModel.drawDay().toString()
        }
        myBet.gameCount = detailModel.gameCount()
        myBet.drawOffset = 0
        // A zero or negative draw number leaves firstDrawNumber unset, unlike the ticket-history
        // path, which takes any non-null value.
        firstDrawNum?.also {
            if (it > 0) {
                myBet.firstDrawNumber = it
            }
        }
        myBet.games = buildMyoBetGames(detailModel.products, detailModel.productId, detailModel.isPowerBall)
        return myBet
    }

    private fun convertHistoryTicketDetailToBet(ticketDetails: GetTicketHistoryDetailsResponse, firstDrawNum: Int?): LotteriesBet {
        // The first bet's product stands for the whole ticket; an empty ticketBets array throws
        // here.
        val productId = ticketDetails.ticketBets[0].productID
        val bet = LotteriesBet()
        bet.productId = productId.name
        bet.drawCount = 1
        if (isSetForLife(productId)) {
            bet.drawCount *= 7
        }
        // Counts every ticket bet, including ones buildOneGame later drops, so gameCount can
        // exceed games.size.
        bet.gameCount = ticketDetails.ticketBets.size
        bet.drawOffset = 0
        firstDrawNum?.let {
            bet.firstDrawNumber = it
        }
        bet.games = buildMyoBetGames(ticketDetails.ticketBets)
        return bet
    }

    /*
* Convert TicketBet (API speak) to Game (UI app-speak)
* **/
    private fun buildMyoBetGames(ticketBets: Array<TicketBet>): List<Game> {
        val gamesList: MutableList<Game> = ArrayList()
        for (tempBet in ticketBets) {
            val game = buildOneGame(tempBet)
            game?.apply { gamesList.add(this) }
        }
        return gamesList
    }

    /*
    * Convert game from API manner to UI manner
    * */
    private fun buildMyoBetGames(gameGroupList: List<FavouriteProduct>, productId: String, isPowerBall: Boolean): List<Game> {
        val gamesList: MutableList<Game> = ArrayList()
        for (subProduct in gameGroupList) {
            for (favGame in subProduct.games) {
                // Games of sub-products whose mapped id differs from the favourite's productId are
                // skipped.
                if (productId == subProduct.productId.toProductIdName()) {
                    val game = buildOneGame(favGame, productId, isPowerBall)
                    game?.apply { gamesList.add(this) }
                }
            }
        }
        return gamesList
    }

    private fun buildOneGame(favGame: FavouriteGame, productId: String, isPowerball: Boolean): Game {
        val game = Game()
        game.productId = productId
        game.autoPick = favGame.autoPick ?: false
        game.boxed = false
        // The PowerBall number and PowerHit are copied only for PowerBall products; otherwise they
        // are left unset here.
        if (isPowerball) {
            favGame.powerBallNumber?.apply {
                game.powerBallNumber = toInt()
            }
            game.powerHit = favGame.powerHit ?: false
        }
        // Without an explicit system number, the count of selected numbers is used, so 7 picks
        // give system 7.
        game.systemNumber = favGame.systemNumber ?: favGame.selected.size
        game.selections = favGame.selected
        return game
    }

    private fun buildOneGame(bet: TicketBet): Game? {
        // A bet that TicketBetExtended cannot wrap comes back as null and is left out of the list
        // by the caller.
        val extentedBet = TicketBetExtended.buildInstanceFrom(bet) ?: return null
        return Game().apply {
            productId = bet.productID.name
            autoPick = false
            boxed = extentedBet.isBoxedEntry
            if (extentedBet.isPowerBallProduct && bet.pbSelnNo != null) {
                powerBallNumber = bet.pbSelnNo!!
            }
            powerHit = extentedBet.isPowerHitEntry
            systemNumber = bet.systemNo
            // Copies the selections into a new mutable list.
            selections = bet.selections.toMutableList()
        }
    }
}

/**
 * SetForLife Product check {@param : LotteriesProduct enum product }
 */
private fun isSetForLife(firstProduct: LotteriesProduct?) = LotteriesProduct.SetForLife744 == firstProduct || LotteriesProduct.SetForLife == firstProduct
