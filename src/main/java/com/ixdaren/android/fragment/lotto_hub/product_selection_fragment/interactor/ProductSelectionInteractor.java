/*
 * Fetches the company's products and open draws through repositories and passes each result or
 * failure to the presenter. getProducts filters the response to the ids stored as supported and
 * wraps them with pseudo entries for scan, SyndiMate and the responsibility banner, so the grid
 * shows action tiles around the real products. The draw queries report the requested ids back with
 * the draws, or with null on failure, so the presenter can still fill every requested tile. Each
 * call is independent and holds no state between calls except the company id taken at
 * construction.
 */
package com.ixdaren.android.fragment.lotto_hub.product_selection_fragment.interactor;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.lotto_hub.product_selection_fragment.ProductSelectionMVP;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.RequestBuilder;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.Product;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LotteriesProductsParameters;
import com.ixdaren.api.model.request.OpenDrawParameters;
import com.ixdaren.api.model.response.LuckyCurrentDrawAPIResponse;
import com.ixdaren.api.model.response.ProductAPIResponse;
import com.ixdaren.api.model.response.ProductDrawAPIResponse;
import com.ixdaren.api.repository.ProductRepository;

import java.util.ArrayList;
import java.util.List;

public class ProductSelectionInteractor implements ProductSelectionMVP.Interactor {
    /**
     * Receives every result. Failures are reported as error or null-draw callbacks, never thrown
     * to the caller.
     */
    private ProductSelectionMVP.RequiredPresenterOps presenter;
    private ProductRepository productRepo;
    private final SharedPrefRepository sharedPrefRepository;
    /**
     * Read once in the constructor, so every request from this instance uses that value even if
     * the stored company id changes later.
     */
    private final String companyId;

    public ProductSelectionInteractor(ProductSelectionMVP.RequiredPresenterOps presenter, SharedPrefRepository sharedPrefRepository) {
        this.presenter = presenter;
        this.sharedPrefRepository = sharedPrefRepository;
        this.companyId = sharedPrefRepository.getCompanyId();
        this.productRepo = Syretra.getProductRepository();
    }

    @Override public void onDestroy(boolean isChangingConfiguration) {
    }

    //***************************** Test *******************************************
    public void testWithRepositories(ProductRepository productRepo) {
        // Replaces only the product repository. Draw queries still go through Syretra's draw
        // repository.
        this.productRepo = productRepo;
    }
    //******************************************************************************

    @Override public void getProducts() {
        LotteriesProductsParameters params = new LotteriesProductsParameters(companyId);
        // The configuration flag chooses which products API variant the repository calls.
        final Boolean isNewProductsAPIEnabled = Syretra.configManager.isNewProductsAPIEnabled();
        productRepo.getCompanyProducts(isNewProductsAPIEnabled, params, new ResponseSubscriber<ProductAPIResponse>() {
            @Override public void onError(ResponseUtil.TheLottThrowable throwable) {
                presenter.onLoadProductsError(throwable);
            }

            @Override public void onSuccess(ProductAPIResponse response) {
                // Supported ids are read when the response arrives, not when the request starts.
                List<String> productList = sharedPrefRepository.getSupportedProducts();

                presenter.onReceiveProducts(filterListAndAddScan(response.products, productList));
                // Stores the unfiltered response products. This runs after onReceiveProducts
                // returns, so work done synchronously inside that callback still sees the previous
                // Syretra.products.
                Syretra.products = response.products;
            }
        });
    }

    @Override public void queryOpenDrawForBallProducts() {
        // The same four ids build the request set and are passed back with the result, so the
        // presenter knows which tiles to fill.
        final List<String> productIdList = new ArrayList<>();
        productIdList.add(LottoProductProvider.ProductType.TATTSLOTTO.productId);
        productIdList.add(LottoProductProvider.ProductType.OZLOTTO.productId);
        productIdList.add(LottoProductProvider.ProductType.POWERBALL.productId);
        productIdList.add(LottoProductProvider.ProductType.MONWEDLOTTO.productId);

        final OpenDrawParameters getLottoDrawsRequest = RequestBuilder.buildGetLottoDrawsRequest(companyId,
                JavaUtil.buildSetFrom(productIdList), 30);
        final ResponseSubscriber<ProductDrawAPIResponse> subscriber = new ResponseSubscriber<ProductDrawAPIResponse>() {
            @Override public void onError(ResponseUtil.TheLottThrowable throwable) {
                // A failure still reports the requested ids, with null draws, so the presenter
                // marks each of the four tiles as announced soon.
                onReceiveEmptyDrawResponse(productIdList);
            }

            @Override public void onSuccess(ProductDrawAPIResponse response) {
                onReceiveOpenDrawResponse(response, productIdList);
            }
        };

        boolean isNewDrawsAPIEnabled = Syretra.configManager.isNewDrawsAPIEnabled();
        // Goes straight to Syretra's draw repository, so the product repository test hook does not
        // change this request.
        Syretra.getLottoDrawRepository().getLottoDraws(isNewDrawsAPIEnabled, getLottoDrawsRequest, subscriber);
    }

    private void onReceiveEmptyDrawResponse(List<String> openDrawRequestList) {
        presenter.onReceiveDraws(null, openDrawRequestList);
    }

    private void onReceiveOpenDrawResponse(ProductDrawAPIResponse response, List<String> openDrawRequestList) {
        presenter.onReceiveDraws(response.draws, openDrawRequestList);
    }

    @Override public void queryOpenDrawForLuckyProducts() {
        // Needs only the company id. The presenter later matches each returned draw to its tile by
        // the productId on the draw.
        final OpenDrawParameters getLuckyDrawRequest = RequestBuilder.buildLuckyLotteriesCurrentDrawRequest(companyId);
        final ResponseSubscriber<LuckyCurrentDrawAPIResponse> subscriber = new ResponseSubscriber<LuckyCurrentDrawAPIResponse>() {
            @Override public void onError(ResponseUtil.TheLottThrowable throwable) {
                // Null tells the presenter to fall back to the placeholder tiles for both lucky
                // products.
                onReceiveEmptyLuckyDrawResponse();
            }

            @Override public void onSuccess(LuckyCurrentDrawAPIResponse response) {
                onReceiveOpenDrawResponse(response);
            }
        };

        Syretra.getLottoDrawRepository().getLuckyCurrentDraw(getLuckyDrawRequest, subscriber);
    }

    private void onReceiveEmptyLuckyDrawResponse() {
        presenter.onReceiveLuckyDraws(null);
    }

    private void onReceiveOpenDrawResponse(LuckyCurrentDrawAPIResponse response) {
        presenter.onReceiveLuckyDraws(response.currentDraws);
    }


    /**
     * Builds the grid list in this order: scan, supported products in the order of the
     * supported-id list, SyndiMate, then the responsibility banner. For example, supported
     * ["A","B"] with response [B, A, C] gives [SCAN, A, B, SYNDIMATE, RESPONSIBILITYBANNER].
     */
    public List<Product> filterListAndAddScan(List<Product> products, List<String> supportedProductsFromCompanyResponse) {
        final List<Product> resultProductList = new ArrayList<>();
        // add scan button
        addScan(resultProductList);

        // With no supported list, only the scan entry is returned, without the two trailing pseudo
        // entries.
        if (supportedProductsFromCompanyResponse == null) {
            return resultProductList;
        }
        // generate a filtered list base on enabled products
        for (String id : supportedProductsFromCompanyResponse) {
            for (Product p : products) {
                if (p.id.equals(id)) {
                    resultProductList.add(p);
                }
            }
        }

        // These two pseudo entries are appended only after at least a non-null supported list was
        // read.
        resultProductList.add(new Product(LottoProductProvider.PseudoProductType.SYNDIMATE.id));
        resultProductList.add(new Product(LottoProductProvider.PseudoProductType.RESPONSIBILITYBANNER.id));
        return resultProductList;
    }


    private void addScan(List<Product> productList){
        productList.add(new Product(LottoProductProvider.PseudoProductType.SCAN.id));
    }

    // Replaces the individual lucky lotteries with a single "Lucky Lotteries" entry.
    private List<Product> reduceLuckyLotto(List<Product> productList) {
        List<Product> result = new ArrayList<>();
        boolean added = false;
        for (Product p : productList) {
            if (p.id.equals(LottoProductProvider.ProductType.LUCKYLOTTO2.productId)) {
                if (!added) {
                    result.add(new Product(LottoProductProvider.ProductType.LUCKYLOTTO.productId,"Lucky Lotteries" ));
                    added = true;
                }
            }
            else if (p.id.equals(LottoProductProvider.ProductType.LUCKYLOTTO5.productId)) {
                if (!added) {
                    result.add(new Product(LottoProductProvider.ProductType.LUCKYLOTTO.productId, "Lucky Lotteries"));
                    added = true;
                }
            } else {
                result.add(p);
            }
        }
        return result;
    }
}
