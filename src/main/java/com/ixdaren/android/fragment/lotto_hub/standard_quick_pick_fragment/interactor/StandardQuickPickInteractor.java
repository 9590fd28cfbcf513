/*
 * Fetches the quick purchase options for one product draw and hands the outcome to the presenter.
 * The constructor captures the product id, draw number and presenter, and gets the repository from
 * IxdarenAPI. Each getQuickPurchaseOptionsList call builds a fresh request from those values plus
 * the company id read from shared preferences at that moment, so a changed stored company id takes
 * effect on the next call. Results come back through a ResponseSubscriber and are forwarded to
 * onInitPlayListError or onInitPlayListSuccess.
 */
package com.ixdaren.android.fragment.lotto_hub.standard_quick_pick_fragment.interactor;

import androidx.annotation.Nullable;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.lotto_hub.standard_quick_pick_fragment.StandardQuickPickFragmentMVP;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LottoQuickPickPurchaseOptionsParameters;
import com.ixdaren.api.model.response.LottoQuickPickPurchaseOptionsResponse;
import com.ixdaren.api.repository.LottoQuickPurchaseRepository;

public class StandardQuickPickInteractor implements StandardQuickPickFragmentMVP.ModelOps {

    private String productId;
    private int drawNumber;
    private StandardQuickPickFragmentMVP.RequiredPresnterOps presenterOps;

    private final SharedPrefRepository sharedPrefRepository;

    private LottoQuickPurchaseRepository lottoDrawRepository;


    public StandardQuickPickInteractor(StandardQuickPickFragmentMVP.RequiredPresnterOps presenterOps, @Nullable String productId, int drawNumber, final SharedPrefRepository sharedPrefRepository) {
        this.productId = productId;
        this.presenterOps = presenterOps;
        this.sharedPrefRepository = sharedPrefRepository;
        this.drawNumber = drawNumber;
        lottoDrawRepository = IxdarenAPI.getLottoQuickPurchaseRepository();
    }

    @Override
    public void getQuickPurchaseOptionsList() {

        lottoDrawRepository.quickPurchaseOptions(setUpOpenDrawParameters(), new ResponseSubscriber<LottoQuickPickPurchaseOptionsResponse>() {

            @Override
            public void onError(ResponseUtil.TheLottThrowable e) {
                presenterOps.onInitPlayListError(e);
            }

            @Override
            public void onSuccess(LottoQuickPickPurchaseOptionsResponse response) {
                // A response whose options list is null triggers neither presenter callback, so
                // the presenter gets no reply for that request.
                if (response.options != null) {
                    presenterOps.onInitPlayListSuccess(response.options);
                }
            }

        });

    }

    @Override
    public void onDestroy(boolean isChanginConfiguration) {
    }

    private LottoQuickPickPurchaseOptionsParameters setUpOpenDrawParameters() {
        LottoQuickPickPurchaseOptionsParameters params = new LottoQuickPickPurchaseOptionsParameters();
        params.companyId = (sharedPrefRepository.getCompanyId());
        params.productId = (productId);
        params.drawNumber = (drawNumber);
        return params;
    }
}
