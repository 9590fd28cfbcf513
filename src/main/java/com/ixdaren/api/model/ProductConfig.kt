/*
 * Holds per-product settings that Gson fills from JSON keys named in each @SerializedName. Each
 * product property is nullable and stays null when its key is missing. The two Lucky Lotteries
 * entries use a nested type with a jackpot division list and random and sequential ticket presets.
 * The other products share one type that carries only a standard game-count preset.
 */
package com.ixdaren.api.model

import com.google.gson.annotations.SerializedName

class ProductConfig {
    @SerializedName("LuckyLotteries2")
    var luckyLotteries2: LuckyLotteriesBaseResponse? = null

    @SerializedName("LuckyLotteries5")
    var luckyLotteries5: LuckyLotteriesBaseResponse? = null

    @SerializedName("MonWedLotto")
    var monWedLotto: LotteriesBaseResponse? = null

    @SerializedName("OzLotto")
    var ozLotto: LotteriesBaseResponse? = null

    @SerializedName("Pools")
    var pools: LotteriesBaseResponse? = null

    @SerializedName("Powerball")
    var powerball: LotteriesBaseResponse? = null

    @SerializedName("SetForLife")
    var setForLife: LotteriesBaseResponse? = null

    @SerializedName("IxdarenLotto")
    var ixdarenLotto: LotteriesBaseResponse? = null

    class LotteriesBaseResponse {
        @SerializedName("StandardGameCountPreset")
        var standardGameCountPreset = 0
    }

    class LuckyLotteriesBaseResponse {
        @SerializedName("JackpotDivision")
        var jackpotDivision: List<JackpotDivision>? = null

        @SerializedName("RandomTicketCountPreset")
        var randomTicketCountPreset = 0

        @SerializedName("SequentialTicketCountPreset")
        var sequentialTicketCountPreset = 0
    }

    class JackpotDivision(var DrawNumber: Int) : Comparable<JackpotDivision> {
        @SerializedName("DivisionNumber")
        var divisionNumber = 0

        override fun compareTo(other: JackpotDivision): Int {
            return 0
        }
    }
}
