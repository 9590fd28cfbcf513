/*
 * Loads the product's options and fills the empty ball slots of a subscription's entries with
 * random numbers drawn by the server, reporting each outcome to the presenter. getAutoFillData
 * sends one batch request holding a "game<i>" item for each entry that still has open slots, and
 * passes the numbers already picked as exclusions. autoFillData then writes the returned numbers
 * into those open slots, changing the given Model objects in place before onAutoFillSuccess is
 * called. For a Powerball game without PowerHit, the last slot of each entry is drawn by a second
 * request from the special keypad range; that request is sent only after the first succeeds, and
 * no model changes until both have answered. getRange and its helpers pick the slots for each
 * request, and the same keys and ranges are used again to read the answer.
 */
package com.ixdaren.android.fragment.account_hub.subscription_edit_number_fragment

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository
import com.ixdaren.android.utility.RequestBuilder
import com.ixdaren.android.view.lotto_ball_views.Model
import com.ixdaren.android.view.lotto_keyboard_views.LottoKeyboard
import com.ixdaren.api.ResponseUtil.TheLottThrowable
import com.ixdaren.api.IxdarenAPI
import com.ixdaren.api.model.LotteriesOptionsSelectionSet
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.request.AutoFillBatchCallGameParameters
import com.ixdaren.api.model.request.LottoProductOptionsParameters
import com.ixdaren.api.model.response.BatchRandomSetResponse
import com.ixdaren.api.model.response.GetRandomSetResponse
import com.ixdaren.api.model.response.LottoProductOptionsAPIResponse
import com.ixdaren.api.repository.LottoAutoFillBatchCallRepository
import com.ixdaren.api.repository.LottoManageFavouritesRepositoryI
import com.ixdaren.api.repository.LottoProductOptionsRepository

class SubscriptionEditNumberInteractor(
    val presenter: SubscriptionEditNumberMVP.RequiredPresenterOps,
    val sharedPrefRepository: SharedPrefRepository,
    val productId: String
) : SubscriptionEditNumberMVP.ModelOps {

    private val lottoProductOptionsRepository: LottoProductOptionsRepository = IxdarenAPI.getLottoProductOptionsRepository()
    private val lottoFavouriteRepo: LottoManageFavouritesRepositoryI = IxdarenAPI.getLottoManageFavouriteRepository()

    /**
     * Two repository fields are used: this one for the main-number request and the one below for
     * the chained special-ball request, which is internal and so visible within the module.
     */
    private val lottoAutoFillNormalAPIRepository: LottoAutoFillBatchCallRepository = IxdarenAPI.getLottoAutoFillBatchCallRepository()
    internal val lottoAutoFillSpecialAPIRepository: LottoAutoFillBatchCallRepository = IxdarenAPI.getLottoAutoFillBatchCallRepository()

    /**
     * The result goes to onInitProductOptionSuccess; a failure goes to presenter.onError, not
     * onAutoFillError.
     */
    override fun getProductOption() {
        lottoProductOptionsRepository.getLottoProductOptions(buildOptionsParameters(),
            object : ResponseSubscriber<LottoProductOptionsAPIResponse> {
                override fun onError(theLottThrowable: TheLottThrowable) {
                    presenter.onError(theLottThrowable)
                }

                override fun onSuccess(response: LottoProductOptionsAPIResponse) {
                    presenter.onInitProductOptionSuccess(response)
                }
            })
    }

    override fun getAutoFillData(
        markedEntryTableModels: List<Model>,
        selectionOptions: HashMap<String, LotteriesOptionsSelectionSet>,
        isPowerball: Boolean,
        isPowerHit: Boolean
    ) {
        // An empty entry list is reported as an autofill error without any network call.
        if (!markedEntryTableModels.isEmpty()) {

            // selectionRange holds the lowest and highest drawable number of the main keypad at
            // indices 0 and 1, and these become min and max of every game item.
            val selectionRange = LottoKeyboard.getNormalKeypadRange(selectionOptions)
            lottoAutoFillNormalAPIRepository.getBatchCall(
                buildAutoFillBatchCallParam(markedEntryTableModels, selectionRange, isPowerball, false),
                object : ResponseSubscriber<BatchRandomSetResponse> {
                    override fun onError(theLottThrowable: TheLottThrowable) {
                        presenter.onAutoFillError(theLottThrowable)
                    }

                    override fun onSuccess(normalResponse: BatchRandomSetResponse?) {
                        // When the results are null, the presenter gets an error.
                        if (normalResponse?.results != null) {
                            // When autoFillData runs in the else branch below, these catches cover
                            // it: IndexOutOfBoundsException if a key points past the entry list or
                            // fewer numbers come back than there are open slots, and
                            // NumberFormatException if a result key does not end in an integer.
                            try {
                                // The second request, for the special slot, is made only for
                                // Powerball without PowerHit; in every other case only the
                                // normal-range result is written.
                                if (isPowerball && !isPowerHit) {
                                    lottoAutoFillSpecialAPIRepository.getBatchCall(buildAutoFillBatchCallParam(markedEntryTableModels, LottoKeyboard.getSpecialKeypadRange(selectionOptions), isPowerball, true),
                                        object : ResponseSubscriber<BatchRandomSetResponse> {
                                            override fun onError(theLottThrowable: TheLottThrowable) {
                                                presenter.onAutoFillError(theLottThrowable)
                                            }

                                            override fun onSuccess(specialResponse: BatchRandomSetResponse?) {
                                                if (specialResponse?.results != null) {
                                                    // Both results are applied together only after the
                                                    // second answer arrives, so a failed special request
                                                    // leaves all models untouched.
                                                    autoFillData(markedEntryTableModels, normalResponse.results, false, isPowerball)
                                                    autoFillData(markedEntryTableModels, specialResponse.results, true, isPowerball)
                                                    presenter.onAutoFillSuccess()
                                                } else {
                                                    presenter.onAutoFillError(TheLottThrowable("Something went wrong. Please try again later!"))
                                                }
                                            }
                                        })
                                } else {
                                    autoFillData(markedEntryTableModels, normalResponse.results, false, isPowerball);
                                    presenter.onAutoFillSuccess();
                                }
                            } catch (e: IndexOutOfBoundsException) {
                                presenter.onAutoFillError(TheLottThrowable("Something went wrong. Please try again later!"))
                                e.printStackTrace()
                                System.err.print(e)
                            } catch (e: java.lang.NumberFormatException) {
                                presenter.onAutoFillError(TheLottThrowable("Something went wrong. Please try again later!"))
                                e.printStackTrace()
                                System.err.print(e)
                            }
                        } else {
                            presenter.onAutoFillError(TheLottThrowable("Something went wrong. Please try again later!"))
                        }
                    }
                })
        } else {
            presenter.onAutoFillError(TheLottThrowable("Something went wrong. Please try again later!"))
        }
    }

    /**
     * The company id comes from shared preferences; productId was given at construction.
     */
    private fun buildOptionsParameters(): LottoProductOptionsParameters {
        return RequestBuilder.buildProductOption(
            sharedPrefRepository.getCompanyId(),
            productId
        )
    }

    /**
     * Returns the request body: two fixed batch entries plus one AutoFillBatchCallGameParameters
     * for each entry needing numbers, keyed by that entry's list index.
     */
    internal fun buildAutoFillBatchCallParam(
        markedEntryTableModels: List<Model>,
        selectionRange: IntArray,
        isPowerball: Boolean,
        isSpecialBalls: Boolean
    ): HashMap<String, Any> {
        val gameParamMap = HashMap<String, Any>()
        gameParamMap["BatchFormat"] = "v1"
        gameParamMap["BatchOptions"] = ""

        for (i in 0 until markedEntryTableModels.size) {

            // Entries flagged isAutoFill get no game item, so autoFillData never touches them.
            if (!markedEntryTableModels[i].isAutoFill) {
                val markedLottoBalls = markedEntryTableModels[i].lottoBalls
                val range = getRange(markedEntryTableModels[i].maxBallCount, isSpecialBalls, isPowerball)
                val startRange = range[0]
                val endRange = range[1]
                val exclusionIndexList = ArrayList<Int>()

                // Create exclusion list
                for (j in startRange until endRange) {
                    // Numbers already picked inside the range are excluded from the draw, so the
                    // server is not asked for a number already on the entry.
                    val markedLottoBall = markedLottoBalls[j]
                    if (!markedLottoBall.isEmptyState && !markedLottoBall.useless) {
                        exclusionIndexList.add(markedLottoBall.ballNum)
                    }
                }

                // Assemble data
                val gameParam = AutoFillBatchCallGameParameters()
                gameParam.params.min = selectionRange[0]
                gameParam.params.max = selectionRange[1]
                // Example: a Powerball entry with maxBallCount 7 and no useless slots has normal
                // range 0 until 6; with 2 slots picked, setSize is 6 - 0 - 2 = 4, one number per
                // open slot. Its special range 6 until 7 gives setSize 1 if empty, or 0 if picked.
                gameParam.params.setSize = endRange - startRange - exclusionIndexList.size
                gameParam.params.numberOfSets = 1
                gameParam.params.exclusionList = exclusionIndexList
                // An entry with nothing left to draw gets no key, so the response has no entry for
                // it and its balls stay as they are.
                if (gameParam.params.setSize != 0) {
                    gameParamMap[createGameKey(i)] = gameParam
                }
            }
        }
        return gameParamMap
    }

    /**
     * Each result is mapped back to its entry by key and written over the same range the request
     * used, so normal and special results land in separate slots.
     */
    internal fun autoFillData(markedEntryTableModels: List<Model>?, results: HashMap<String, GetRandomSetResponse>, isSpecialBalls: Boolean, isPowerball: Boolean) {
        for (gameKey in results.keys) {
            // The key is taken from results itself, hence the non-null assertion.
            val randomSet = results[gameKey]!!
            val randomInt = randomSet.numbers

            val gameCount = parseGameCount(gameKey)
            val markedBalls = markedEntryTableModels!![gameCount].lottoBalls
            val range = getRange(markedEntryTableModels[gameCount].maxBallCount, isSpecialBalls, isPowerball)
            // Numbers are used left to right across the open slots, so the server's order decides
            // which slot gets which number.
            var counterForRandomInt = 0

            for (i in range[0] until range[1]) {
                val markedBall = markedBalls[i]
                if (markedBall.isEmptyState && !markedBall.useless) {
                    markedBall.ballNum = randomInt[counterForRandomInt]
                    counterForRandomInt++
                }
            }
        }
    }

    //gets the state range to fill from
    private fun getRange(setSize: Int, isSpecialBalls: Boolean, isPowerball: Boolean): IntArray {
        // Special balls occupy only the entry's last slot; normal balls take the slots before it,
        // and also the last slot unless the game is Powerball.
        return if (isSpecialBalls) {
            getSpecialRange(setSize)
        } else {
            getNormalRange(setSize, isPowerball)
        }
    }

    //create the key for a game of a batch call
    private fun createGameKey(gameCount: Int): String {
        return "game$gameCount"
    }

    //remove key prefix
    private fun parseGameCount(gameKey: String): Int {
        // Relies on the "game" prefix from createGameKey, so "game3" gives 3; a key without a
        // numeric suffix throws NumberFormatException, and one shorter than four characters throws
        // StringIndexOutOfBoundsException.
        return gameKey.substring(4).toInt()
    }

    private fun getNormalRange(size: Int, isPowerball: Boolean): IntArray {
        // Example: size 7 gives [0, 6] for Powerball, leaving slot 6 out, and [0, 7] otherwise;
        // the end index is exclusive.
        return intArrayOf(0, if (isPowerball) size - 1 else size)
    }

    private fun getSpecialRange(size: Int): IntArray {
        // Size 7 gives [6, 7], the last slot only.
        return intArrayOf(size - 1, size)
    }
}
