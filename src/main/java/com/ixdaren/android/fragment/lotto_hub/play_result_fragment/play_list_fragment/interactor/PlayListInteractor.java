/*
 * Fetches the open draws for one product from LottoDrawRepository and reports them to the
 * presenter, either as a ProductDrawListModel or as an error. The request asks for up to 100
 * draws, filtered to this product, for the company id held in shared preferences. On success, a
 * null draw list becomes an empty one, Set for Life lists lose up to six trailing draws, and the
 * model is built with the current jurisdiction name. The repositories are taken from IxdarenAPI in
 * the constructor, and testWithRepositories can replace the draw repository.
 */
package com.ixdaren.android.fragment.lotto_hub.play_result_fragment.play_list_fragment.interactor;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.play_list_fragment.PlayListFragmentMVP;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider.ProductType;
import com.ixdaren.android.viewmodels.draws.ProductDrawListModel;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.OpenDrawParameters;
import com.ixdaren.api.model.response.ProductDrawAPIResponse;
import com.ixdaren.api.repository.LoginRepository;
import com.ixdaren.api.repository.LottoDrawRepository;

import java.util.ArrayList;
import java.util.List;

public class PlayListInteractor implements PlayListFragmentMVP.Interactor {

    /**
     * Not final so that testWithRepositories can swap it after construction.
     */
    private LottoDrawRepository lottoDrawRepository;

    private PlayListFragmentMVP.Presenter.ForInteractor presenter;
    private String productId;
    private LoginRepository accountRepository;
    private final SharedPrefRepository sharedPrefRepo;

    public PlayListInteractor(PlayListFragmentMVP.Presenter.ForInteractor drawListPresenter,
                              String productId, SharedPrefRepository sharedPrefRepository) {
        this.productId = productId;
        this.presenter = drawListPresenter;
        this.sharedPrefRepo = sharedPrefRepository;
        lottoDrawRepository = IxdarenAPI.getLottoDrawRepository();
        accountRepository = IxdarenAPI.getLoginRepository();
    }

    /**
     * Replaces the repository taken from IxdarenAPI. It must be called before getDrawList to take
     * effect.
     */
    public void testWithRepositories(LottoDrawRepository lottoDrawRepository) {
        this.lottoDrawRepository = lottoDrawRepository;
    }

    @Override
    public void getDrawList() {
        // The first argument, read from the config manager on every call, tells the repository
        // whether the new draws API is enabled.
        lottoDrawRepository.getLottoDraws(
                Syretra.configManager.isNewDrawsAPIEnabled(),
                setUpOpenDrawParameters(),
                new ResponseSubscriber<ProductDrawAPIResponse>() {
                    @Override
                    public void onError(ResponseUtil.TheLottThrowable throwable) {
                        presenter.onGetPlayListError(throwable);
                    }

                    @Override
                    public void onSuccess(ProductDrawAPIResponse data) {
                        // When draws is null, an empty list is reported to the presenter.
                        if(data.draws == null){
                            // Replacing null here means the trimming step and the model builder
                            // always receive a list.
                            data.draws = new ArrayList<>();
                        }
                        // Trims data.draws in place, so the model is built from the shortened
                        // list.
                        removeSetForLifeLastSixDraws(data.draws);

                        ProductDrawListModel productDrawListModel =
                                ProductDrawListModel.buildInstance(
                                        Syretra.getDataRepository().getJurisdiction().name(),
                                        productId, data.draws
                        );
                        presenter.onGetPlayListSuccess(productDrawListModel);
                    }
                }
        );
    }

    /**
     * For draw list, set up the requested parameters.
     */
    private OpenDrawParameters setUpOpenDrawParameters() {
        OpenDrawParameters parameters = new OpenDrawParameters();
        parameters.id = sharedPrefRepo.getCompanyId();
        // Caps the response at 100 draws for this product.
        parameters.maxDrawCount = 100;
        parameters.productFilter = new ArrayList<>();
        parameters.productFilter.add(productId);
        return parameters;
    }

    @Override
    public void onDestroy(boolean isChangingConfigurations) {

    }

    /**
     * Takes the product type from the first draw only, which relies on the request filter holding
     * this single product. An empty list or a null first draw leaves the list unchanged. For
     * example, 10 Set for Life draws become 4, and 4 draws become 0 because the loop stops once
     * the list is empty.
     */
    public void removeSetForLifeLastSixDraws(List<Draw> draws) {
        // For Set for Life lists, drop up to six draws from the end of the list.
        if (draws.size() > 0) {
            Draw firstItemDraw = draws.get(0);

            if (firstItemDraw != null) {
                ProductType productType =
                        ProductType.valueOfWithFailSafe(firstItemDraw.productId);
                if (productType.isSetForLife()) {
                    // Runs at most six times, and the size check prevents removing from an empty
                    // list.
                    for (int i = 6; i > 0 && draws.size() > 0; i--) {
                        draws.remove(draws.size() - 1);
                    }
                }
            }
        }
    }
}
