/*
 * Model-side object for the account membership screen. It holds the presenter reference and
 * obtains its collaborators at construction: the link-lotteries card repository from IxdarenAPI
 * and the local membership card service built from the preferences wrapper. It declares no methods
 * beyond the constructor, matching the empty ModelOps contract.
 */
package com.ixdaren.android.fragment.account_hub.membership_account_fragment.interactor;

import com.ixdaren.android.application.SharedPreferenceWrapper;
import com.ixdaren.android.fragment.account_hub.membership_account_fragment.AccountMembershipMVP;
import com.ixdaren.android.services.membership.LocalMembershipCardService;
import com.ixdaren.android.services.membership.MembershipCardService;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.repository.LinkLotteriesCardRepository;

public class AccountMembershipInteractor implements AccountMembershipMVP.ModelOps {

    private final SharedPreferenceWrapper sharedPreferenceWrapper;

    // Cached ref to the AccountMembershipPresenter instance.
    private AccountMembershipMVP.RequiredPresenterOps presenter;

    private final LinkLotteriesCardRepository linkLotteriesCardRepository;
    private final MembershipCardService membershipCardService;

    /**
     * Constructor initializes the fields.
     * @param presenter
     * @param sharedPreferenceWrapper
     */
    public AccountMembershipInteractor(AccountMembershipMVP.RequiredPresenterOps presenter, SharedPreferenceWrapper sharedPreferenceWrapper) {
        this.presenter = presenter;
        this.sharedPreferenceWrapper = sharedPreferenceWrapper;

        // Fetched through static accessors, so the caller cannot supply these two collaborators.
        linkLotteriesCardRepository = IxdarenAPI.getLinkLotteriesCardRepository();
        // Needs the preferences wrapper, which is why the wrapper field is assigned first.
        membershipCardService = LocalMembershipCardService.getInstance(sharedPreferenceWrapper);
    }
}
