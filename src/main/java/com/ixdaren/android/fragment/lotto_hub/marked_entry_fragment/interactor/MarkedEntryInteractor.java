/*
 * Turns the marked-entry screen's requests into remote calls and reports every outcome back to the
 * presenter given at construction. Price and product-option lookups each make one call and forward
 * either the result or the error. Auto-fill reads the current ball states of each entry, sends the
 * numbers already picked as exclusions, and writes the returned random numbers into the empty
 * slots in place. When power ball is on without power hit, a second call fills the last slot of
 * each entry from the special keypad range. The presenter hears of success only after every call
 * that is needed has returned.
 */
package com.ixdaren.android.fragment.lotto_hub.marked_entry_fragment.interactor;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.lotto_hub.marked_entry_fragment.MarkedEntryFragmentMVP;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.view.lotto_ball_views.LottoBallState;
import com.ixdaren.android.view.lotto_ball_views.Model;
import com.ixdaren.android.view.lotto_keyboard_views.LottoKeyboard;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.Game;
import com.ixdaren.api.model.LotteriesBet;
import com.ixdaren.api.model.LotteriesOptionsSelectionSet;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.AutoFillBatchCallGameParameters;
import com.ixdaren.api.model.request.GetRandomSetsWithExclusionRequest;
import com.ixdaren.api.model.request.LottoBetCostParameters;
import com.ixdaren.api.model.request.LottoProductOptionsParameters;
import com.ixdaren.api.model.response.BatchRandomSetResponse;
import com.ixdaren.api.model.response.GetRandomSetResponse;
import com.ixdaren.api.model.response.LottoBetCostResponse;
import com.ixdaren.api.model.response.LottoProductOptionsAPIResponse;
import com.ixdaren.api.model.response.LottoRandomSetsAPIResponse;
import com.ixdaren.api.repository.LottoAutoFillBatchCallRepository;
import com.ixdaren.api.repository.LottoBetCostRepository;
import com.ixdaren.api.repository.LottoProductOptionsRepository;
import com.ixdaren.api.repository.LottoRandomSetsWithEclusionRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MarkedEntryInteractor implements MarkedEntryFragmentMVP.ModelOps  {
    private MarkedEntryFragmentMVP.RequiredPresnterOps presenterOps;
    private LottoBetCostRepository lottoBetCostRepository;
    private String productId;
    private final SharedPrefRepository sharedPrefRepository;
    private LottoProductOptionsRepository lottoProductOptionsRepository;
    /**
     * Created on first use and reused; each price request overwrites its fields.
     */
    private LotteriesBet bet;
    private int drawNumber;
    private LottoAutoFillBatchCallRepository lottoAutoFillSpecialAPIRepository;
    private LottoAutoFillBatchCallRepository lottoAutoFillNormalAPIRepository;

    /*Lotto usable GetRandomSet api */
    private LottoRandomSetsWithEclusionRepository randomSetNormalRepository;
    private LottoRandomSetsWithEclusionRepository randomSetSpecialRepository;


    /**
     * productId and drawNumber fix the product and the first draw for every request this
     * interactor builds.
     */
    public MarkedEntryInteractor(MarkedEntryFragmentMVP.RequiredPresnterOps presenterOps, String productId, int drawNumber, SharedPrefRepository sharedPrefRepository) {
        this.productId = productId;
        this.presenterOps = presenterOps;
        this.sharedPrefRepository = sharedPrefRepository;
        this.drawNumber = drawNumber;
        lottoBetCostRepository = IxdarenAPI.getLottoBetCostRepository();
        lottoProductOptionsRepository = IxdarenAPI.getLottoProductOptionsRepository();
        lottoAutoFillNormalAPIRepository = IxdarenAPI.getLottoAutoFillBatchCallRepository();
        lottoAutoFillSpecialAPIRepository  = IxdarenAPI.getLottoAutoFillBatchCallRepository();
    }


    //Getting product cost from apiss
    @Override
    public void getPrice(int systemNumber, int gameCount, boolean POWER_Hit) {

        // A null success response produces no callback at all; errors go straight to the
        // presenter.
        lottoBetCostRepository.getOneLottoBetCost(this.getLottoBetCostParameters(systemNumber, gameCount, POWER_Hit),
                new ResponseSubscriber<LottoBetCostResponse>() {
                    @Override
                    public void onError(ResponseUtil.TheLottThrowable throwable) {
                        presenterOps.onError(throwable);
                    }

                    @Override
                    public void onSuccess(LottoBetCostResponse response) {
                        if (response != null) {
                            // The total price is passed on as a double.
                            presenterOps.onGetPriceSuccess(response.getTotalPrice().doubleValue());
                        }
                    }
                });
    }

    //Building parameter for above  api
    private LottoBetCostParameters getLottoBetCostParameters(int systemNumber, int gameCount, boolean POWER_Hit) {
        LottoBetCostParameters resultLottoBetCostParameters = new LottoBetCostParameters();
        // The bet holds a single game, and the company id comes from shared preferences.
        resultLottoBetCostParameters.bet = this.getLottobetParameter(systemNumber, gameCount, POWER_Hit);
        resultLottoBetCostParameters.companyId = sharedPrefRepository.getCompanyId();
        return resultLottoBetCostParameters;
    }

    //extract parameter from input parameter
    private LotteriesBet getLottobetParameter(int systemNumber, int gameCount, boolean POWER_Hit) {
        if (bet == null) bet = new LotteriesBet();
        bet.firstDrawNumber = drawNumber;
        bet.productId = productId;
        // The games list is replaced rather than cleared, so games from earlier calls never pile
        // up in the reused bet.
        bet.games = new ArrayList<>();
        Game g = new Game();
        g.systemNumber = systemNumber;
        g.powerHit = POWER_Hit;
        bet.games.add(g);
        bet.gameCount = gameCount;
        // Draw count is the product's default, not a caller choice.
        bet.drawCount = LottoProductProvider.getLottoProduct(productId).getProductDrawCountDefault();
        return bet;
    }


    //Getting product option from apiss
    @Override
    public void getProductOption() {
        // Requests options for this one product only; the response is forwarded unchanged, null
        // included.
        lottoProductOptionsRepository.getLottoProductOptions(this.buildOptionsParameters(),
                new ResponseSubscriber<LottoProductOptionsAPIResponse>() {

                    @Override
                    public void onError(ResponseUtil.TheLottThrowable throwable) {
                        presenterOps.onError(throwable);
                    }

                    @Override
                    public void onSuccess(LottoProductOptionsAPIResponse response) {
                        presenterOps.onInitProductOptionSuccess(response);
                    }
                });
    }

    @Override
    public void getAutoFillData(final List<Model> lottoSectionModels, final HashMap<String, LotteriesOptionsSelectionSet> selectionOptions, final boolean isPoweBall, final boolean isPowerHit) {
        // Empty or missing input is reported as an auto-fill error before any network call.
        if (lottoSectionModels == null || lottoSectionModels.size() <= 0 || selectionOptions == null) {
            presenterOps.onAutoFillError(new ResponseUtil.TheLottThrowable("Something went wrong. Please try again later!"));
            return;
        }
        // The first entry's ball count sets the ranges for all entries, so every entry must have
        // the same number of balls.
        final List<LottoBallState> ballStateList = lottoSectionModels.get(0).lottoBalls;
        // With 7 balls and power ball on, the normal range is 0 to 6 (end exclusive) and the
        // special range is 6 to 7; without power ball the normal range is 0 to 7.
        final int[] rangs = getNormalRange(ballStateList.size(), isPoweBall);
        final int startRange = rangs[0], endRnage = rangs[1];
        // One batch call covers all entries for the normal range, bounded by the normal keypad's
        // min and max.
        lottoAutoFillNormalAPIRepository.getBatchCall(buildAutoFillBatchCallParam(lottoSectionModels,startRange, endRnage, LottoKeyboard.getNormalKeypadRange(selectionOptions)), new ResponseSubscriber<BatchRandomSetResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable) {
                presenterOps.onAutoFillError(throwable);
            }

            @Override
            public void onSuccess(final BatchRandomSetResponse batchResponseNormal) {
                if (batchResponseNormal != null && batchResponseNormal.results != null) {
                    try {
                        // Here the normal fill completes the request; with power ball and power
                        // hit both on, the last slot is not auto-filled.
                        if(!isPoweBall || isPowerHit) {
                            autoFillData(lottoSectionModels, startRange, endRnage, batchResponseNormal.results);
                            presenterOps.onAutoFillSuccess();
                        }
                        else {
                            final int[] rangs = getSpecialRange(ballStateList.size());
                            final int specialStartRange = rangs[0];
                            final int specialEndRnage = rangs[1];
                            // The second batch call covers only the last slot of each entry,
                            // within the special keypad range.
                            lottoAutoFillSpecialAPIRepository.getBatchCall(buildAutoFillBatchCallParam(lottoSectionModels,specialStartRange, specialEndRnage, LottoKeyboard.getSpecialKeypadRange(selectionOptions)), new ResponseSubscriber<BatchRandomSetResponse>() {
                                @Override
                                public void onError(ResponseUtil.TheLottThrowable throwable) {
                                    presenterOps.onAutoFillError(throwable);
                                }

                                @Override
                                public void onSuccess(final BatchRandomSetResponse batchResponseSpecial) {
                                    if(batchResponseSpecial != null && batchResponseSpecial.results != null) {
                                        // Normal results are written only once the special call
                                        // has succeeded, so a failed special call leaves every
                                        // ball untouched.
                                        autoFillData(lottoSectionModels, startRange, endRnage, batchResponseNormal.results);
                                        autoFillData(lottoSectionModels, specialStartRange, specialEndRnage, batchResponseSpecial.results);
                                        presenterOps.onAutoFillSuccess();
                                    }
                                }
                            });
                        }

                    } catch (IndexOutOfBoundsException | NumberFormatException e) {
                        // Bad game keys or a response with too few numbers surface as these
                        // exceptions and become an auto-fill error.
                        presenterOps.onAutoFillError(new ResponseUtil.TheLottThrowable("Something went wrong. Please try again later!"));
                        e.printStackTrace();
                        System.err.print(e);
                    }
                }
            }

        });
    }

    /**
     * Builds one batch entry per model, keyed "game" plus its index, each asking for one set whose
     * size is the number of empty slots in range and whose exclusions are the numbers already
     * placed. Example: range 0 to 6 with two slots filled gives setSize 6 - 0 - 2 = 4.
     */
    private static HashMap<String, Object> buildAutoFillBatchCallParam(List<Model> lottoSectionModels,int startRange, int endRnage, int[] keypadRange) {
        HashMap<String, Object> result = new HashMap<>();
        result.put("BatchFormat", "v1");
        result.put("BatchOptions", "");
        for(int j = 0; j < lottoSectionModels.size(); j++){
            final List<LottoBallState> ballStateList = lottoSectionModels.get(j).lottoBalls;
            ArrayList<Integer> exclusionList = new ArrayList<>();
            for (int i = startRange; i < endRnage; i++) {
                final LottoBallState ballState = ballStateList.get(i);
                if (!ballState.isEmptyState()) exclusionList.add(ballState.ballNum);
            }
            AutoFillBatchCallGameParameters parameters = new AutoFillBatchCallGameParameters();
            parameters.params.min = keypadRange[0];
            parameters.params.max = keypadRange[1];
            parameters.params.setSize = endRnage - startRange - exclusionList.size();
            parameters.params.numberOfSets = 1;
            parameters.params.exclusionList = exclusionList;
            // Entries with no empty slot are left out, so the response can hold fewer keys than
            // there are models.
            if(parameters.params.setSize != 0) result.put(createGameKey(j), parameters);
        }
        return result;
    }

    /**
     * Each key maps back to its entry index, and that entry's empty slots in range take
     * consecutive numbers from its set; filled slots keep their numbers and use up none. The set
     * must hold at least as many numbers as there are empty slots, or IndexOutOfBoundsException is
     * thrown.
     */
    private static void autoFillData(List<Model> lottoSectionModels, int startRange, int endRnage,  HashMap<String,GetRandomSetResponse> results) throws IndexOutOfBoundsException, NumberFormatException{


        for (String key : results.keySet()) {
            int[] randomNumbers = results.get(key).numbers;
            final List<LottoBallState> ballStateList = lottoSectionModels.get(parseGameCount(key)).lottoBalls;
            int n = 0;
            for (int i = startRange; i < endRnage; i++) {
                final LottoBallState ballState = ballStateList.get(i);
                if (!ballState.isEmptyState()) continue;
                ballState.ballNum = randomNumbers[n];
                n++;
            }
        }
    }


    /**
     * Round trip: createGameKey(3) gives "game3", and parseGameCount drops the first four
     * characters to get 3 back; a key with no digits after those four characters throws
     * NumberFormatException.
     */
    private static String createGameKey(int i) { return "game"+i;}
    private static int parseGameCount(String key) throws NumberFormatException { return Integer.parseInt(key.substring(4));}




    /**
     * Same flow as the batch variant but against the random-sets-with-exclusion endpoint, one
     * request per range with one set per entry; this overload has no try block around the fill.
     */
    public void getAutoFillData(final List<Model> lottoSectionModels, final HashMap<String, LotteriesOptionsSelectionSet> selectionOptions, final boolean isPoweBall, final boolean isPowerHit, final boolean isUAT) {
        if (lottoSectionModels == null || lottoSectionModels.size() <= 0 || selectionOptions == null) {
            presenterOps.onAutoFillError(new ResponseUtil.TheLottThrowable("Unexpected error!"));
            return;
        }
        final List<LottoBallState> ballStateList = lottoSectionModels.get(0).lottoBalls;
        // Same ranges as getNormalRange: the last slot is held back for the special call when
        // power ball is on.
        final int startRange = 0, endRnage = isPoweBall ? ballStateList.size() - 1 : ballStateList.size();
        randomSetNormalRepository.getRandomSetsWithExclusion(buildRandomSetsParams(lottoSectionModels,startRange, endRnage, LottoKeyboard.getNormalKeypadRange(selectionOptions)), new ResponseSubscriber<LottoRandomSetsAPIResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable) {
                presenterOps.onAutoFillError(throwable);
            }

            @Override
            public void onSuccess(final LottoRandomSetsAPIResponse rs) {
                if (rs != null && rs.numbers != null) {
                    if(!isPoweBall || isPowerHit) {
                        autoFillData(lottoSectionModels, startRange, endRnage, rs.numbers);
                        presenterOps.onAutoFillSuccess();
                    }
                    else {
                        // The special range is just the last slot of each entry.
                        final int specialStartRange = ballStateList.size() - 1;
                        final int specialEndRnage = ballStateList.size();
                        randomSetSpecialRepository.getRandomSetsWithExclusion(buildRandomSetsParams(lottoSectionModels,specialStartRange, specialEndRnage, LottoKeyboard.getSpecialKeypadRange(selectionOptions)), new ResponseSubscriber<LottoRandomSetsAPIResponse>() {
                            @Override
                            public void onError(ResponseUtil.TheLottThrowable throwable) {
                                presenterOps.onAutoFillError(throwable);
                            }

                            @Override
                            public void onSuccess(final LottoRandomSetsAPIResponse rs1) {
                                if(rs1 != null && rs1.numbers != null) {
                                    // As in the batch path, normal numbers are applied only after
                                    // the special call succeeds.
                                    autoFillData(lottoSectionModels, startRange, endRnage, rs.numbers);
                                    autoFillData(lottoSectionModels, specialStartRange, specialEndRnage, rs1.numbers);
                                    presenterOps.onAutoFillSuccess();
                                }
                            }
                        });
                    }


                }
            }

        });
    }


    @Override
    public void onDestroy(boolean isChangingConfig) {

    }


    //convert android pojo to apis one
    private LottoProductOptionsParameters buildOptionsParameters() {
        LottoProductOptionsParameters result = new LottoProductOptionsParameters();
        result.CompanyId = this.sharedPrefRepository.getCompanyId();
        result.ProductIds = new ArrayList<>();
        result.ProductIds.add(productId);
        return result;
    }



    //convert android pojo to api
    private static GetRandomSetsWithExclusionRequest buildRandomSetsParams(List<Model> lottoSectionModels,int startRange, int endRnage, int[] keypadRange) {
        GetRandomSetsWithExclusionRequest result = new GetRandomSetsWithExclusionRequest();
        result.min = keypadRange[0];
        result.max = keypadRange[1];
        result.setSize = endRnage - startRange;
        result.numberOfSets = lottoSectionModels.size();
        result.exclusionList = createExclusionList(lottoSectionModels, startRange, endRnage);
        return result;

    }


    /**
     * Produces one list per entry, in model order, holding the numbers already placed in range;
     * empty lists are kept so positions stay aligned with the entries.
     */
    private static List<List<Integer>> createExclusionList(List<Model> lottoSectionModels, int startRange, int endRnage) {
        List<List<Integer>> result = new ArrayList<>();
        for (int j=0;j<lottoSectionModels.size();j++){
            final List<LottoBallState> ballStateList = lottoSectionModels.get(j).lottoBalls;
          ArrayList<Integer> exclusionList = new ArrayList<>();
          for (int i = startRange; i < endRnage; i++) {
              final LottoBallState ballState = ballStateList.get(i);
              if (!ballState.isEmptyState()) exclusionList.add(ballState.ballNum);
          }
          result.add(exclusionList);
      }
      return result;
    }

    /**
     * Writes nothing unless there is exactly one result set per entry.
     */
    private static void autoFillData(List<Model> lottoSectionModels, int startRange, int endRnage, int[][] results)
    {
        if(lottoSectionModels.size() == results.length)
            for (int j=0;j<lottoSectionModels.size();j++){
                final List<LottoBallState> ballStateList = lottoSectionModels.get(j).lottoBalls;
                int[] randomNumbers = results[j];
                for (int i = startRange; i < endRnage; i++) {
                    final LottoBallState ballState = ballStateList.get(i);
                    if (!ballState.isEmptyState()) continue;
                    // Slots are matched by position: each empty slot i takes set[i - startRange].
                    // Example: range 0 to 6 with slot 2 filled gives slots 0, 1, 3, 4 and 5 values
                    // set[0], set[1], set[3], set[4] and set[5], and set[2] is skipped.
                    ballState.ballNum = randomNumbers[i-startRange];
                }
            }
    }


    /**
     * Returns start and exclusive end, e.g. size 7 gives {0, 6} with power ball and {0, 7}
     * without.
     */
    private static int[] getNormalRange(int size, boolean POWER)
    {
        return new int[]{0,POWER? size - 1 : size};
    }
    /**
     * The last slot only, e.g. size 7 gives {6, 7}.
     */
    private static int[] getSpecialRange(int size)
    {
        return new int[]{size - 1,size};
    }

}
