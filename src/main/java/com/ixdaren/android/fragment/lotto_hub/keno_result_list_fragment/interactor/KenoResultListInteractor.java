/*
 * Fetches Keno draw results in pages and keeps a local copy of them for the list screen. Each full
 * load first asks the jackpot endpoint for the current paying draw number, then requests a
 * draw-number window that ends there. Load-more requests the window just below the oldest held
 * draw, and refresh requests only draws newer than the head of the list. The code treats index
 * zero as the newest draw and the last element as the oldest, so the held list must stay in that
 * order. Every outcome is reported through the presenter callbacks.
 */
package com.ixdaren.android.fragment.lotto_hub.keno_result_list_fragment.interactor;

import com.ixdaren.android.fragment.lotto_hub.keno_result_list_fragment.KenoListResultMVP;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.DrawResult;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LottoResultSearchByDrawParameters;
import com.ixdaren.api.model.response.KenoJackpot;
import com.ixdaren.api.model.response.LottoResultSearchByDrawAPIResponse;
import com.ixdaren.api.repository.KenoRepository;
import com.ixdaren.api.repository.LottoResultsRepository;

import java.util.ArrayList;
import java.util.List;

public class KenoResultListInteractor implements KenoListResultMVP.ModelOps {
    /**
     * Passed as the company filter on every results search, together with the Keno product name.
     */
    private final String[] companyFilter = new String[] {"SALotteries"};
    private KenoListResultMVP.RequiredPresnterOps presenterOps;
    private LottoResultsRepository lottoResultsRepository;
    private KenoRepository kenoRepository;

    // Span of draw numbers requested for each page of results
    private final int RESULT_RANGE = 19;

    // Latest Drawnumber retrieve from API
    private long latestDrawNumber;

    // Keep track of earliest draw number in drawResults data, used to retrieve Load More data
    private long earliestDrawNumber;

    /**
     * The interactor's own record of fetched draws; the presenter keeps a separate list that is
     * updated from the same callbacks.
     */
    private List<DrawResult> kenoResults;

    public KenoResultListInteractor(KenoListResultMVP.RequiredPresnterOps presenterOps){
        this.presenterOps = presenterOps;

        lottoResultsRepository = IxdarenAPI.getLottoResultsRepository();
        kenoRepository = IxdarenAPI.getKenoRepository();
        kenoResults = new ArrayList<>();
    }

    /**
     * Swaps in other repositories after construction, replacing the ones the constructor takes
     * from IxdarenAPI.
     */
    public void testWithRepositories(LottoResultsRepository lottoResultsRepository, KenoRepository kenoRepository){
        this.lottoResultsRepository = lottoResultsRepository;
        this.kenoRepository = kenoRepository;
    }

    /**
     * Exposes the live list itself, not a copy.
     */
    public List<DrawResult> testGetKenoResults() {
        return kenoResults;
    }

    @Override
    public void getInitialKenoResults() {
        // Get the latest draw number (DrawNumber of Jackpot)
        kenoRepository.getLotteriesKenoJackpot(new ResponseSubscriber<KenoJackpot>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable theLottThrowable) {
                presenterOps.onInitKenoResultsError(theLottThrowable);
            }

            @Override
            public void onSuccess(KenoJackpot data) {
                // The jackpot figure goes to the presenter before the result search starts, so it
                // is shown even if that search fails.
                presenterOps.updateJackpotAmount(data.draw.jackpotValue);
                latestDrawNumber = data.draw.payingDrawNo;

                // With a paying draw of 1000, the window is min 981 to max 1000.
                lottoResultsRepository.getLotteriesResultSearchByDraw(setupLottoResultSearchByDrawParam(latestDrawNumber - RESULT_RANGE, latestDrawNumber), new ResponseSubscriber<LottoResultSearchByDrawAPIResponse>() {
                    @Override
                    public void onError(ResponseUtil.TheLottThrowable theLottThrowable) {
                        presenterOps.onInitKenoResultsError(theLottThrowable);
                    }

                    @Override
                    public void onSuccess(LottoResultSearchByDrawAPIResponse data) {
                        // Clearing first makes a repeated initial load, from a retry or from a
                        // refresh of an empty list, replace the data instead of appending to it.
                        kenoResults.clear();
                        kenoResults.addAll(data.lotteryDrawResults);
                        presenterOps.onInitKenoResultsSuccess(data.lotteryDrawResults);

                        // Must run after the list is filled, since it reads the new last element.
                        setEarlistDrawNumber();
                    }
                });
            }
        });
    }

    @Override
    public void getLoadMoreData() {

        // Continuing the example, an earliest draw of 981 gives min 961 and max 980. That window
        // is as wide as the initial one and stops just below the oldest draw already held.
        lottoResultsRepository.getLotteriesResultSearchByDraw(setupLottoResultSearchByDrawParam(earliestDrawNumber - RESULT_RANGE - 1,
                earliestDrawNumber - 1), new ResponseSubscriber<LottoResultSearchByDrawAPIResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable theLottThrowable) {
                presenterOps.onLoadMoreError(theLottThrowable);
            }

            @Override
            public void onSuccess(LottoResultSearchByDrawAPIResponse data) {
                // Appended at the end because these draws are older than everything held.
                kenoResults.addAll(data.lotteryDrawResults);
                presenterOps.onLoadMoreSuccess(data.lotteryDrawResults);
                // Moves the cursor down so the next load-more continues from the new oldest draw.
                setEarlistDrawNumber();
            }
        });
    }

    @Override
    public void getRefreshData(final boolean isOnSwipeRefresh) {
        // Get the latest draw number (DrawNumber of Jackpot)
        kenoRepository.getLotteriesKenoJackpot(new ResponseSubscriber<KenoJackpot>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable theLottThrowable) {
                updateRefreshError(isOnSwipeRefresh, theLottThrowable);
            }

            @Override
            public void onSuccess(KenoJackpot data) {
                presenterOps.updateJackpotAmount(data.draw.jackpotValue);
                // Check drawnumber with the current list
                latestDrawNumber = data.draw.payingDrawNo;

                // current list empty, retrieve with getInitial
                if (kenoResults.size() == 0) {
                    // The initial load reports through the onInitKenoResults callbacks, not the
                    // refresh ones.
                    getInitialKenoResults();
                    return;
                }

                // Compares against index zero, the newest held draw, and only fetches when the
                // paying draw is higher. With 1000 at the head and a paying draw of 1003, the
                // search asks for 1001 to 1003.
                if (latestDrawNumber > kenoResults.get(0).drawNumber) {

                    // TODO check reach limit first to prevent out of range
                    lottoResultsRepository.getLotteriesResultSearchByDraw(setupLottoResultSearchByDrawParam(kenoResults.get(0).drawNumber + 1,
                            latestDrawNumber), new ResponseSubscriber<LottoResultSearchByDrawAPIResponse>() {
                        @Override
                        public void onError(ResponseUtil.TheLottThrowable theLottThrowable) {
                            updateRefreshError(isOnSwipeRefresh, theLottThrowable);
                        }

                        @Override
                        public void onSuccess(LottoResultSearchByDrawAPIResponse data) {
                            // A null result is reported as success with an empty list so the
                            // loading indicator is still cleared.
                            if (data.lotteryDrawResults == null) {
                                updateRefreshSuccess(isOnSwipeRefresh, new ArrayList<DrawResult>());
                                return;
                            }
                            // Inserted at index zero so the newest draws stay at the head.
                            // earliestDrawNumber is left alone because the tail is unchanged.
                            kenoResults.addAll(0, data.lotteryDrawResults);
                            updateRefreshSuccess(isOnSwipeRefresh, data.lotteryDrawResults);
                        }
                    });

                } else {
                    // Nothing newer exists, but success is still reported with an empty list so
                    // the caller can clear its loading state.
                    updateRefreshSuccess(isOnSwipeRefresh, new ArrayList<DrawResult>());
                }
            }
        });
    }

    @Override
    public void onDestroy(boolean isChangingConfig) {}


    /**
     * Builds the search request for a Keno draw-number window with the fixed company filter.
     */
    private LottoResultSearchByDrawParameters setupLottoResultSearchByDrawParam(long minDrawNumber, long maxDrawNumber) {
        LottoResultSearchByDrawParameters lottoResultSearchByDrawParameters = new LottoResultSearchByDrawParameters();
        lottoResultSearchByDrawParameters.companyFilter = companyFilter;
        lottoResultSearchByDrawParameters.product = "Keno";
        lottoResultSearchByDrawParameters.maxDrawNo = maxDrawNumber;
        lottoResultSearchByDrawParameters.minDrawNo = minDrawNumber;

        return lottoResultSearchByDrawParameters;
    }

    private void setEarlistDrawNumber() {
        // keep track of earliest draw number for load more
        long val;
        // On an empty result set the cursor falls back to the latest draw number, so the next
        // load-more requests the window just below it.
        if (kenoResults.size() > 0) {
            val = kenoResults.get(kenoResults.size() - 1).drawNumber;
        } else {
            val = latestDrawNumber;
        }
        this.earliestDrawNumber = val;
    }

    /**
     * Routes a refresh failure to the swipe or click callback, depending on how the refresh was
     * started; updateRefreshSuccess does the same for success.
     */
    private void updateRefreshError(boolean isOnSwipeRefresh, ResponseUtil.TheLottThrowable throwable) {
        if (isOnSwipeRefresh) {
            presenterOps.onSwipeRefreshError(throwable);
        } else {
            presenterOps.onClickRefreshError(throwable);
        }
    }

    private void updateRefreshSuccess(boolean isOnSwipeRefresh, List<DrawResult> drawResults) {
        if (isOnSwipeRefresh) {
            presenterOps.onSwipeRefreshSuccess(drawResults);
        } else {
            presenterOps.onClickRefreshSuccess(drawResults);
        }
    }


}
