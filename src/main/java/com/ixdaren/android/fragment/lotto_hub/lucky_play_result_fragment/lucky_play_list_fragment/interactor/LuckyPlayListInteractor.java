/*
 * Fetches the current lucky draws for the company id held in shared preferences and reports the
 * outcome to the presenter. getDrawList builds the request from sharedPrefRepo, then hands it to
 * lottoDrawRepository together with a subscriber. That subscriber calls back into the presenter
 * with either the error or a filtered list of draws. The repository comes from Syretra when the
 * object is built, and testWithRepositories can swap it for later fetches.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_play_list_fragment.interactor;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_play_list_fragment.LuckyPlayListFragmentMVP;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.LuckyDraw;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.OpenDrawParameters;
import com.ixdaren.api.model.response.LuckyCurrentDrawAPIResponse;
import com.ixdaren.api.repository.LoginRepository;
import com.ixdaren.api.repository.LottoDrawRepository;

import java.util.ArrayList;
import java.util.List;

public class LuckyPlayListInteractor implements LuckyPlayListFragmentMVP.ModelOps
{
    private LuckyPlayListFragmentMVP.RequiredPresenterOps presenter;
    private final SharedPrefRepository sharedPrefRepo;
    private final LoginRepository loginRepo;

    /**
     * Not final, because testWithRepositories reassigns it after construction.
     */
    private LottoDrawRepository lottoDrawRepository;

    public LuckyPlayListInteractor(LuckyPlayListFragmentMVP.RequiredPresenterOps presenter, SharedPrefRepository sharedPrefRepo)
    {
        this.presenter = presenter;
        this.sharedPrefRepo = sharedPrefRepo;

        this.lottoDrawRepository = Syretra.getLottoDrawRepository();
        this.loginRepo = IxdarenAPI.getLoginRepository();
    }

    /**
     * Affects only getDrawList calls made after it, since each call reads this field when it sends
     * the request.
     */
    public void testWithRepositories(LottoDrawRepository lottoDrawRepository)
    {
        this.lottoDrawRepository = lottoDrawRepository;
    }

    @Override
    public void onDestroy(boolean isChangingConfig)
    {

    }

    @Override
    public void getDrawList()
    {
        // Returns nothing; the presenter learns the outcome only through onInitPlayListSuccess or
        // onInitPlayListError in the subscriber below.
        lottoDrawRepository.getLuckyCurrentDraw(setUpOpenDrawParameters(), new ResponseSubscriber<LuckyCurrentDrawAPIResponse>()
            {
                @Override
                public void onError(ResponseUtil.TheLottThrowable throwable)
                {
                    // The error is forwarded unchanged; the presenter decides whether it is shown,
                    // and it drops errors while paused.
                    presenter.onInitPlayListError(throwable);
                }

                @Override
                public void onSuccess(LuckyCurrentDrawAPIResponse luckyAPIResponse)
                {
                    // A success with no draws list hands the presenter an empty list.
                    if (luckyAPIResponse.currentDraws != null)
                    {
                        // The presenter receives the helper's result, built from currentDraws and
                        // the shared preferences, rather than currentDraws itself.
                        List<LuckyDraw> filteredLuckyLottoDrawList = LottoHelper.filterLuckyLottoDraws(luckyAPIResponse.currentDraws,
                                                                                               sharedPrefRepo);

                        presenter.onInitPlayListSuccess(filteredLuckyLottoDrawList);
                    }
                    else
                    {
                        presenter.onInitPlayListSuccess(new ArrayList<LuckyDraw>());
                    }
                }
            });
    }

    /**
     * Reads the company id at call time, so a company change in preferences applies to the next
     * fetch with no other reset.
     */
    private OpenDrawParameters setUpOpenDrawParameters()
    {

        OpenDrawParameters openDrawParameters = new OpenDrawParameters();

        openDrawParameters.id = sharedPrefRepo.getCompanyId();
        return openDrawParameters;
    }
}
