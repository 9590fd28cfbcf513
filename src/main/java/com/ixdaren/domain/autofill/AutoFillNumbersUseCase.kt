/*
 * Fills the empty balls of marked lottery entry tables with random numbers from a batch repository
 * call, writing them into the same Model objects in place. getAutoFillNumbers reads min and max
 * ball options, builds a parameter map with one "game<i>" entry per table that still has empty
 * slots, awaits the callback-based repository through callAutoFillApi, and copies the returned
 * numbers back by table index. Powerball requests that are not Powerhit make a second call
 * covering only the last (special) slot of each table. Normal balls are written only after both
 * calls succeed, so a failed second call leaves every model unchanged.
 */
package com.ixdaren.domain.autofill

import com.ixdaren.android.view.lotto_ball_views.LottoBallState
import com.ixdaren.android.view.lotto_ball_views.Model
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.LotteriesOptionsSelectionSet
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.request.AutoFillBatchCallGameParameters
import com.ixdaren.api.model.response.BatchRandomSetResponse
import com.ixdaren.api.model.response.GetRandomSetResponse
import com.ixdaren.api.repository.LottoAutoFillBatchCallRepository
import com.ixdaren.domain.autofill.model.AutoFillNumbersRequest
import com.ixdaren.domain.autofill.model.AutoFillNumbersResponse
import kotlin.Pair
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own besides the repository, so every call works only on the models passed
 * in its request.
 */
class AutoFillNumbersUseCase(
    private val lottoAutoFillRepo: LottoAutoFillBatchCallRepository
) {

    /**
     * Runs on Dispatchers.IO and returns either the request's own markedNumbers list, now filled,
     * with a null error, or a null list with an error.
     */
    suspend fun getAutoFillNumbers(request: AutoFillNumbersRequest): AutoFillNumbersResponse =
        withContext(Dispatchers.IO) {
            val normalOptions =
                getNormalBallOptions(request.selectionOptions)
            val specialOptions =
                getSpecialBallOptions(request.selectionOptions)

            // The first pass uses normal ball options with isSpecialBalls false, so for Powerball
            // the range per table stops before the last slot.
            val apiCallParam = buildAutoFillBatchCallParam(
                request.markedNumbers,
                normalOptions,
                request.isPowerball,
                false
            )
            val response = callAutoFillApi(apiCallParam)
            // An empty results map counts as a failure even when no error was returned, unless the
            // request asked for no game. On failure the error falls back to the generic message.
            val isResponseSuccess =
                response.first?.results?.isNotEmpty() == true ||
                        apiCallParam.keys.none { it.startsWith("game") }

            return@withContext if (isResponseSuccess) {
                // When isPowerhit is true no special call is made, and because autoFillData still
                // receives isPowerball true, the last slot of each table is left as it was.
                if (request.isPowerball && !request.isPowerhit) {
                    val specialParam = buildAutoFillBatchCallParam(
                        request.markedNumbers,
                        specialOptions,
                        request.isPowerball,
                        true
                    )

                    val specialResponse =
                        callAutoFillApi(specialParam)


                    // Uses the same success rule as the first call: results are required only if
                    // the special parameter map actually contains a game key.
                    val isSpecialSuccess =
                        specialResponse.first?.results?.isNotEmpty() == true ||
                                specialParam.keys.none { it.startsWith("game") }

                    // Both responses are checked before any ball is written, so the models are
                    // changed only when the whole request can be completed.
                    if (isSpecialSuccess) {

                        //Autofill normal balls firlst
                        autoFillData(
                            request.markedNumbers,
                            response.first?.results ?: mapOf(),
                            false,
                            request.isPowerball
                        )

                        //Autofill special balls next.
                        autoFillData(
                            request.markedNumbers,
                            specialResponse.first?.results ?: mapOf(),
                            true,
                            request.isPowerball
                        )


                        AutoFillNumbersResponse(
                            markedNumbers = request.markedNumbers,
                            error = null
                        )
                    } else {
                        // The first call's results are discarded here; the caller gets only the
                        // special call's error.
                        AutoFillNumbersResponse(
                            markedNumbers = null,
                            error = specialResponse.second
                                ?: ResponseUtil.TheLottThrowable("Something went wrong. Please try again later!")
                        )
                    }

                } else {
                    // Non-Powerball requests fill every slot, and Powerhit requests fill all but
                    // the last slot, using only the first response.
                    autoFillData(
                        request.markedNumbers,
                        response.first?.results ?: mapOf(),
                        false,
                        request.isPowerball
                    )

                    AutoFillNumbersResponse(
                        markedNumbers = request.markedNumbers,
                        error = null
                    )
                }
            } else {
                // When the first call fails, the second call is never attempted.
                AutoFillNumbersResponse(
                    markedNumbers = null,
                    error = response.second
                        ?: ResponseUtil.TheLottThrowable("Something went wrong. Please try again later!")
                )
            }

        }

    /**
     * Turns the repository's callback into a suspend call: onSuccess resumes with the result and a
     * null error, onError with a null result and the error. If the repository never invokes a
     * callback, the caller stays suspended; if it invokes one twice, the second resume throws
     * IllegalStateException.
     */
    suspend fun callAutoFillApi(paramMap: HashMap<String, Any>) =
        suspendCoroutine<Pair<BatchRandomSetResponse?, ResponseUtil.TheLottThrowable?>> { continuation ->
            lottoAutoFillRepo.getBatchCall(paramMap, object :
                ResponseSubscriber<BatchRandomSetResponse> {
                override fun onSuccess(results: BatchRandomSetResponse?) {
                    continuation.resume(Pair(results, null))
                }

                override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable?) {
                    continuation.resume(Pair(null, theLottThrowable))
                }

            }
            )
        }

    /**
     * Builds one game entry per table that is not marked isAutoFill. Example: a Powerball table
     * with maxBallCount 7 gives normal range 0 until 6; if two of those slots already hold
     * numbers, they go into the exclusion list and setSize becomes 6 - 2 = 4. Tables with no slots
     * left to fill get no game key at all.
     */
    private fun buildAutoFillBatchCallParam(
        markedEntryTableModels: List<Model>,
        ballOptions: IntArray,
        isPowerball: Boolean, isSpecialBalls: Boolean
    ): HashMap<String, Any> {
        val autoFillBatchCallParam = HashMap<String, Any>()
        autoFillBatchCallParam["BatchFormat"] = "v1"
        autoFillBatchCallParam["BatchOptions"] =
            ""
        for (i in markedEntryTableModels.indices) {
            if (!markedEntryTableModels[i].isAutoFill) {
                val lottoBalls = markedEntryTableModels[i].lottoBalls
                val range: IntArray =
                    getRange(
                        markedEntryTableModels[i].maxBallCount,
                        isSpecialBalls,
                        isPowerball
                    )
                val range0 = range[0]
                val range1 = range[1]
                var totalEnteredBalls: Int
                val exclusionList =
                    ArrayList<Int>()
                // Collects the numbers already entered in the range, skipping empty and useless
                // slots, so they can be sent as the exclusion list for this game.
                for (ballIndex in range0 until range1) {
                    if (!lottoBalls[ballIndex]
                            .isEmptyState && !lottoBalls[ballIndex].useless
                    ) {
                        exclusionList.add(lottoBalls[ballIndex].ballNum)
                    }
                }
                // This is the slot count of the whole range, not the number of entered balls.
                totalEnteredBalls = range1 - range0
                val game = AutoFillBatchCallGameParameters()
                game.params.min = ballOptions[0]
                game.params.max = ballOptions[1]
                game.params.setSize = totalEnteredBalls - exclusionList.size
                game.params.numberOfSets = 1
                game.params.exclusionList = exclusionList
                //Only add game object in param if setSize greater than 0.
                if (game.params.setSize > 0) {
                    // The key carries the table's index in the list, which autoFillData later
                    // recovers to find the same table.
                    autoFillBatchCallParam[createGameKeyForBatchCall(i)] =
                        game
                }
            }
        }
        return autoFillBatchCallParam
    }

    /**
     * Produces keys such as "game3"; the "game" prefix is also what the success checks look for.
     */
    private fun createGameKeyForBatchCall(gameCount: Int): String {
        return "game$gameCount"
    }

    /**
     * Drops the four-character "game" prefix and parses the rest, so "game3" gives 3; a key with a
     * non-numeric suffix throws NumberFormatException.
     */
    private fun parseGameCount(gameKey: String): Int {
        return gameKey.substring(4).toInt()
    }

    /**
     * The special range is always the single last slot; the normal range depends on isPowerball.
     */
    private fun getRange(
        setSize: Int, isSpecialBalls: Boolean, isPowerball: Boolean
    ): IntArray {
        return if (isSpecialBalls) {
            getSpecialRange(setSize)
        } else {
            getNormalRange(setSize, isPowerball)
        }
    }

    /**
     * For each result key, finds the table at the parsed index, recomputes the same range used to
     * build the request, and assigns the returned numbers in order to empty, non-useless slots.
     * Example: numbers [3, 17, 29] with empty slots at 1, 4 and 5 put 3 in slot 1, 17 in slot 4
     * and 29 in slot 5. The same list is returned, mutated.
     */
    private fun autoFillData(
        markedEntryTableModels: List<Model>,
        results: Map<String, GetRandomSetResponse>,
        isSpecialBalls: Boolean, isPowerball: Boolean
    ): List<Model> {
        val iter: Iterator<String> = results.keys.iterator()
        while (iter.hasNext()) {
            val key: String = iter.next()
            val randomSetResponse = results[key]
            val autoFilledNumbers: IntArray? =
                randomSetResponse?.numbers
            // Result keys come from the request map, so the index matches the table the game was
            // built from.
            val gameCount: Int = parseGameCount(key)
            val balls: MutableList<LottoBallState> =
                markedEntryTableModels[gameCount].lottoBalls
            val range: IntArray =
                getRange(
                    markedEntryTableModels[gameCount].maxBallCount,
                    isSpecialBalls, isPowerball
                )
            var autoFillIndex = 0
            for (ballIndex in range[0] until range[1]) {
                if (balls[ballIndex].isEmptyState && !balls[ballIndex]
                        .useless
                ) {
                    // A result with no numbers array leaves the empty slots untouched.
                    if(autoFilledNumbers!=null) {
                        balls[ballIndex].ballNum = autoFilledNumbers[autoFillIndex]
                        autoFillIndex++
                    }else{
                        //Don't fill the values that filled previously.
                        balls[ballIndex].ballNum = balls[ballIndex].ballNum
                    }
                }
            }
        }
        return markedEntryTableModels
    }


    /**
     * Returns minimum value ([0]) and  maximum value ([1]) of ball options
     * for autofill batch call.
     */
    private fun getNormalBallOptions(selectionOptions: Map<String, LotteriesOptionsSelectionSet>): IntArray {
        //Set to default which is 1 and 45
        val options = intArrayOf(1, 45)
        // An empty map, or one without key "1", keeps the defaults 1 and 45.
        if (selectionOptions.isNotEmpty()) {
            val ballOptions =
                selectionOptions["1"]
            if (ballOptions != null) {
                //1 is the key for normal balls
                options[0] = ballOptions.Min //First is minimum value
                options[1] = ballOptions.Max //End is maximum value
            }
        }

        // The pair becomes the min and max for every normal game in the request.
        return options
    }

    /**
     * Returns minimum value ([0]) and  maximum value ([1]) of ball options
     * for autofill batch call of special balls(like powerball).
     */
    private fun getSpecialBallOptions(selectionOptions: Map<String, LotteriesOptionsSelectionSet>): IntArray {
        //Set to default which is 1 and 20
        val options = intArrayOf(1, 20)
        // An empty map, or one without key "2", keeps the defaults 1 and 20.
        if (selectionOptions.isNotEmpty()) {
            val ballOptions =
                selectionOptions["2"]
            if (ballOptions != null) {
                //2 is the key for special balls
                options[0] = ballOptions.Min //First is minimum value
                options[1] = ballOptions.Max //End is maximum value
            }
        }

        // Used only for the second, special-ball call of Powerball requests.
        return options
    }


    /**
     * Returns start([0]) and end([1]) index of normal balls from where we need to autofill.
     */
    private fun getNormalRange(
        size: Int,
        isPowerball: Boolean
    ): IntArray {
        //Skip last special ball if it is powerball, as it will be autofilled in different batch call api
        return intArrayOf(0, if (isPowerball) size - 1 else size)
    }

    /**
     * Returns start([0]) and end([1]) index of special balls from where we need to autofill.
     */
    private fun getSpecialRange(size: Int) =
        //Start will be size-1,as the special ball
        // like powerball is at size-1(last) position,
        //and end will be size itself.
        intArrayOf(size - 1, size)
}
