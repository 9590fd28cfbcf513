/*
 * Presenter for the number input screen. It builds its own interactor, passing itself, and gets
 * the shared preference repository from the view. Its only behaviour is in onCreate: if the stored
 * company id is NSW Lotteries, it tells the view to use plain text input.
 */
package com.ixdaren.android.fragment.membership_fragments.number_input_fragment.presenter;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.membership_fragments.number_input_fragment.NumberInputMVP;
import com.ixdaren.android.fragment.membership_fragments.number_input_fragment.interactor.NumberInputInteractor;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;

public class NumberInputPresenter implements NumberInputMVP.PresenterOps, NumberInputMVP.RequiredPresenterOps {

    private NumberInputMVP.ModelOps inputNumberInteractor;
    private NumberInputMVP.RequiredViewOps fragment;
    private SharedPrefRepository sharedPrefRepository;

    /**
     * Built by NumberInputFragment in onAttach.
     */
    public NumberInputPresenter(NumberInputMVP.RequiredViewOps fragment, SharedPrefRepository sharedPrefRepository){
        this.fragment = fragment;
        inputNumberInteractor = new NumberInputInteractor(this);
        this.sharedPrefRepository = sharedPrefRepository;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy(boolean isChangingConfiguration) {

    }

    @Override
    public void onRetryClick() {

    }

    @Override
    public void onCreate() {
        if(LottoProductProvider.CompanyType.NSWLOTTERIES.is(sharedPrefRepository.getCompanyId())){
            fragment.setupNSWInputType();
        }

    }
}
