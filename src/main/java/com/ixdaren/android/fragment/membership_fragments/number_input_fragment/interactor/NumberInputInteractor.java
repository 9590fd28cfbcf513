/*
 * Model for the number input screen. The constructor stores the presenter and takes the
 * subscription repository and the shared preference wrapper singleton. onDestroy does nothing.
 */
package com.ixdaren.android.fragment.membership_fragments.number_input_fragment.interactor;

import com.ixdaren.android.application.SharedPreferenceWrapper;
import com.ixdaren.android.fragment.membership_fragments.number_input_fragment.NumberInputMVP;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.repository.LottoSubscriptionRepository;

public class NumberInputInteractor implements NumberInputMVP.ModelOps {

    private final SharedPreferenceWrapper sharedPreferenceWrapper;
    private LottoSubscriptionRepository subscriptionRepository;
    private NumberInputMVP.RequiredPresenterOps presenter;

    /**
     * The presenter is passed as its RequiredPresenterOps side; NumberInputPresenter passes itself
     * here.
     */
    public NumberInputInteractor(NumberInputMVP.RequiredPresenterOps presenter) {
        this.presenter = presenter;
        subscriptionRepository = IxdarenAPI.getSubscriptionRepository();
        sharedPreferenceWrapper = SharedPreferenceWrapper.getInstance();
    }


    @Override
    public void onDestroy(boolean isChangingConfig) {

    }
}
