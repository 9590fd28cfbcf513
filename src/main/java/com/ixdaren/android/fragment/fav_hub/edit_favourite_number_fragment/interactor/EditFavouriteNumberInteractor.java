/*
 * Loads product options, auto-fills empty ball slots through a batch random-number service, and
 * saves edited favourites, passing outcomes to the presenter through RequiredPresenterOps
 * callbacks. Auto-fill sends one entry per model, keyed "game" plus the model's list index. It
 * then writes the returned numbers back into those same Model objects, so the caller's list is the
 * result. For powerball games the last ball slot is the special ball. A first request covers the
 * other slots, and unless isPowerBallPlus1Game is set, a second request fills the last slot before
 * success is reported.
 */
package com.ixdaren.android.fragment.fav_hub.edit_favourite_number_fragment.interactor;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.fav_hub.edit_favourite_number_fragment.EditFavouriteNumberMVP;
import com.ixdaren.android.utility.RequestBuilder;
import com.ixdaren.android.view.lotto_ball_views.LottoBallState;
import com.ixdaren.android.view.lotto_ball_views.Model;
import com.ixdaren.android.view.lotto_keyboard_views.LottoKeyboard;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.helpers.LotteriesFavouriteHelper;
import com.ixdaren.api.model.DaysOfWeek;
import com.ixdaren.api.model.FavouriteSource;
import com.ixdaren.api.model.LotteriesFavourite;
import com.ixdaren.api.model.LotteriesOptionsSelectionSet;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.AutoFillBatchCallGameParameters;
import com.ixdaren.api.model.request.EditLotteriesFavouriteRequest;
import com.ixdaren.api.model.request.LottoProductOptionsParameters;
import com.ixdaren.api.model.response.BatchRandomSetResponse;
import com.ixdaren.api.model.response.EditLotteriesFavouriteResponse;
import com.ixdaren.api.model.response.GetRandomSetResponse;
import com.ixdaren.api.model.response.LottoProductOptionsAPIResponse;
import com.ixdaren.api.repository.LottoAutoFillBatchCallRepository;
import com.ixdaren.api.repository.LottoManageFavouritesRepositoryI;
import com.ixdaren.api.repository.LottoProductOptionsRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditFavouriteNumberInteractor implements EditFavouriteNumberMVP.ModelOps {
    private final LottoProductOptionsRepository lottoProductOptionsRepository;
    /**
     * Used for the request that fills the normal slots; the next field serves the special-ball
     * request, and both come from the same factory method.
     */
    private final LottoAutoFillBatchCallRepository lottoAutoFillNormalAPIRepository;
    private final LottoAutoFillBatchCallRepository lottoAutoFillSpecialAPIRepository;
    private final LottoManageFavouritesRepositoryI lottoFavouriteRepo;
    private final SharedPrefRepository sharedPrefRepository;
    private final EditFavouriteNumberMVP.RequiredPresenterOps presenter;
    private final String productId;

    public EditFavouriteNumberInteractor(EditFavouriteNumberMVP.RequiredPresenterOps presenter, SharedPrefRepository sharedPrefRepository, String productId) {
        this.sharedPrefRepository = sharedPrefRepository;
        this.lottoProductOptionsRepository = IxdarenAPI.getLottoProductOptionsRepository();
        this.lottoAutoFillNormalAPIRepository = IxdarenAPI.getLottoAutoFillBatchCallRepository();
        this.lottoAutoFillSpecialAPIRepository = IxdarenAPI.getLottoAutoFillBatchCallRepository();
        this.lottoFavouriteRepo = IxdarenAPI.getLottoManageFavouriteRepository();
        this.productId = productId;
        this.presenter = presenter;
    }

    @Override
    public void getProductOption() {
        // The request is built from the stored company id and this screen's productId; both
        // outcomes go straight to the presenter.
        this.lottoProductOptionsRepository.getLottoProductOptions(buildOptionsParameters(), new ResponseSubscriber<LottoProductOptionsAPIResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable response) {
                EditFavouriteNumberInteractor.this.presenter.onError(response);
            }

            @Override
            public void onSuccess(LottoProductOptionsAPIResponse response) {
                EditFavouriteNumberInteractor.this.presenter.onInitProductOptionSuccess(response);
            }
        });
    }

    @Override
    public void getAutoFillData(final List<Model> markedEntryTableModels
            , final HashMap<String, LotteriesOptionsSelectionSet> selectionOptions
            , final boolean isPowerballGame, final boolean isPowerBallPlus1Game) {

        // Bad input is reported as an auto-fill error before any network call is made.
        if (markedEntryTableModels == null
                || markedEntryTableModels.size() <= 0
                || selectionOptions == null) {
            this.presenter.onAutoFillError(new ResponseUtil.TheLottThrowable("Something went wrong. Please try again later!"));
            return;
        }

        // With isSpecialBall false, a powerball game's last slot is left out of this first
        // request.
        HashMap<String, Object> batchCallParam = buildAutoFillBatchCallParam(markedEntryTableModels
                , LottoKeyboard.getNormalKeypadRange(selectionOptions)
                , isPowerballGame, false);

        lottoAutoFillNormalAPIRepository.getBatchCall(batchCallParam, new ResponseSubscriber<BatchRandomSetResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable response) {
                presenter.onAutoFillError(response);
            }

            @Override
            public void onSuccess(final BatchRandomSetResponse normalResponse) {
                // A null response or null results ends here without calling either
                // onAutoFillSuccess or onAutoFillError.
                if ( normalResponse == null || normalResponse.results == null)
                    return;

                try {
                    // The normal results are held until the special response arrives, so nothing
                    // is written if the second call fails. Both sets are then applied together and
                    // success is reported once.
                    if (isPowerballGame && !isPowerBallPlus1Game) {
                        HashMap<String, Object> batchCallParam = buildAutoFillBatchCallParam(markedEntryTableModels
                                , LottoKeyboard.getSpecialKeypadRange(selectionOptions)
                                , isPowerballGame, true);

                        lottoAutoFillSpecialAPIRepository.getBatchCall(batchCallParam, new ResponseSubscriber<BatchRandomSetResponse>() {

                            @Override
                            public void onError(ResponseUtil.TheLottThrowable response) {
                                presenter.onAutoFillError(response);
                            }

                            @Override
                            public void onSuccess(BatchRandomSetResponse specialResponse) {
                                if (specialResponse == null || specialResponse.results == null)
                                    return;

                                // Normal then special: for maxBallCount 7 they write slots 0 to 5
                                // and slot 6, so the two passes never overlap.
                                autoFillData(markedEntryTableModels, normalResponse.results, false, isPowerballGame);
                                autoFillData(markedEntryTableModels, specialResponse.results, true, isPowerballGame);
                                presenter.onAutoFillSuccess();
                            }
                        });
                    } else {
                        // no separate special ball to fill
                        autoFillData(markedEntryTableModels, normalResponse.results, false, isPowerballGame);
                        presenter.onAutoFillSuccess();
                    }
                } catch (IndexOutOfBoundsException | NumberFormatException e) {
                    presenter.onAutoFillError(new ResponseUtil.TheLottThrowable("Something went wrong. Please try again later!"));
                    e.printStackTrace();
                    System.err.print(e);
                }
            }
        });
    }

    private LottoProductOptionsParameters buildOptionsParameters() {
        return RequestBuilder.buildProductOption(sharedPrefRepository.getCompanyId(), this.productId);
    }

    /**
     * Each entry key carries the model's position in the full list, counting skipped models. For
     * example, with three models where model 1 has isAutoFill set, the keys are game0 and game2,
     * so autoFillData can map each result back to its model.
     */
    private static HashMap<String, Object> buildAutoFillBatchCallParam(List<Model> models
            , int[] range, boolean isPowerballGame, boolean isSpecialBall) {

        HashMap<String, Object> batchCallParam = new HashMap<>();

        batchCallParam.put("BatchFormat", "v1");
        batchCallParam.put("BatchOptions", "");


        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).isAutoFill) {
                continue;
            }

            List<LottoBallState> lottoBallStates = models.get(i).lottoBalls;

            int ranges[] = getRange(models.get(i).maxBallCount, isSpecialBall, isPowerballGame);
            int startRange = ranges[0];
            int endRange = ranges[1];

            ArrayList<Integer> nums = new ArrayList<>();
            // Numbers already chosen in the region become the exclusion list, so the service won't
            // return duplicates; empty and useless slots are not counted.
            for (int j = startRange; j < endRange; j++) {
                LottoBallState lottoState = lottoBallStates.get(j);
                if ((!lottoState.isEmptyState()) && (!lottoState.useless))
                    nums.add(lottoState.ballNum);
            }

            AutoFillBatchCallGameParameters parameters = new AutoFillBatchCallGameParameters();
            // The allowed number span comes from the keypad range for this ball kind, not from the
            // model.
            parameters.params.min = range[0];
            parameters.params.max = range[1];
            // Slots in the region minus numbers already picked. For example, a normal region of 0
            // to 6 with two balls chosen asks for a set of 4.
            parameters.params.setSize = endRange - startRange - nums.size();
            parameters.params.numberOfSets = 1; // WE ONLY WANT ONE SET
            parameters.params.exclusionList = nums;

            // A model whose region is already full gets no entry, so autoFillData never sees it.
            if (parameters.params.setSize != 0) // Edge case: we dont want empty nums
                batchCallParam.put(createGameKey(i), parameters);
        }

        return batchCallParam;
    }

    /**
     * For each returned game, the numbers are used in order and placed into the empty, non-useless
     * slots of that game's region. It throws IndexOutOfBoundsException when fewer numbers come
     * back than there are empty slots, or when the key points past the list.
     */
    private static void autoFillData(List<Model> list, HashMap<String, GetRandomSetResponse> data, boolean isSpecial, boolean isPowerball) throws IndexOutOfBoundsException, NumberFormatException {
        for (String game : data.keySet()) {
            int[] numbers = data.get(game).numbers;

            int gameIndex = parseGameCount(game);
            List<LottoBallState> lottoBallStates = list.get(gameIndex).lottoBalls;

            int numpadIndex = 0; // index into the random numbers returned

            int ranges[] = getRange(list.get(gameIndex).maxBallCount, isSpecial, isPowerball);
            int startRange = ranges[0];

            int endRange = ranges[1];
            for (int j = startRange; j < endRange; j++) {
                LottoBallState lottoState = lottoBallStates.get(j);

                // Filled slots keep the user's choice and useless slots stay untouched; only the
                // remaining slots consume a returned number.
                if (!lottoState.isEmptyState() || lottoState.useless)
                    continue;

                lottoState.ballNum = numbers[numpadIndex];
                numpadIndex++;
            }
        }
    }

    /**
     * Regions are half-open [start, end), matching the j < end loops that walk them.
     */
    private static int[] getRange(int maxBallCount, boolean isSpecial, boolean isPowerball) {
        if (isSpecial)
            return getSpecialRange(maxBallCount);
        else
            return getNormalRange(maxBallCount, isPowerball);
    }

    private static String createGameKey(int index) {
        return "game" + index;
    }

    /**
     * Reverses createGameKey by dropping the four characters of "game": "game12" gives 12.
     */
    private static int parseGameCount(String gameKey) throws NumberFormatException {
        return Integer.parseInt(gameKey.substring(4));
    }

    /**
     * For example, maxBallCount 7 gives [0, 6] for a powerball game and [0, 7] otherwise.
     */
    private static int[] getNormalRange(int maxBallCount, boolean isPowerball) {
        // for powerball games the last ball is the powerball and is left out
        return new int[]{0, isPowerball ? maxBallCount - 1 : maxBallCount};
    }

    /**
     * For maxBallCount 7 this gives [6, 7], which is only slot 6.
     */
    private static int[] getSpecialRange(int maxBallCount) {
        // 0: start of region
        // 1: end of region (only the last ball, the powerball)
        return new int[]{maxBallCount - 1, maxBallCount};
    }

    @Override
    public void updateFavourite(LotteriesFavourite lotteriesFavourite, String favouriteName, int drawCount, DaysOfWeek daysOfWeek) {

        // On success, cardAccountId is read from the favourite passed in, captured by this
        // listener.
        ResponseSubscriber<EditLotteriesFavouriteResponse> editFavouriteListener = new ResponseSubscriber<EditLotteriesFavouriteResponse>() {

            @Override
            public void onError(ResponseUtil.TheLottThrowable response) {
                presenter.onErrorUpdateFavourite(response);
            }

            @Override
            public void onSuccess(EditLotteriesFavouriteResponse response) {
                long cardAccountId = lotteriesFavourite.cardAccountId;
                presenter.onSuccessUpdateFavourite(response.favouriteId, cardAccountId);
            }
        };

        //Build the request object
        EditLotteriesFavouriteRequest request = LotteriesFavouriteHelper.buildEditLotteriesFavouriteRequest(sharedPrefRepository.getSessionId(), lotteriesFavourite);

        // Name and draw count always replace the values the helper copied from the favourite.
        request.bet.favouriteName = favouriteName;
        request.bet.drawCount = drawCount;

        if (FavouriteSource.Retail.equals(lotteriesFavourite.source)) {
            //cardAccountId is sent for retail favourites
            request.cardAccountId = lotteriesFavourite.cardAccountId;
        }

        // When daysOfWeek is null, the value set by the helper is left as it is.
        if (daysOfWeek != null) {
            request.bet.daysOfWeek = daysOfWeek.toString();
        }

        // Sent only after every field override, so the request carries the edited values.
        lottoFavouriteRepo.editLotteriesFavourite(request, editFavouriteListener);
    }
}
