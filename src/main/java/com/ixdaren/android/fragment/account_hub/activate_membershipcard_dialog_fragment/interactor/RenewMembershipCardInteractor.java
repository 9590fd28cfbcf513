/*
 * Runs the two server calls of the renew-card screen and passes each outcome back to the
 * presenter. It looks up the renew periods for the current company, and it renews or activates a
 * card using the session id kept in shared preferences. Each result arrives on a
 * ResponseSubscriber callback and goes to a matching RequiredPresenterOps method. So the
 * presenter's callbacks run once the repository calls back, and not when these methods return.
 * This class keeps no state of its own beyond the three references passed to its constructor.
 */
package com.ixdaren.android.fragment.account_hub.activate_membershipcard_dialog_fragment.interactor;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.account_hub.activate_membershipcard_dialog_fragment.RenewMembershipCardMVP;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.GetRenewalPeriodParameters;
import com.ixdaren.api.model.request.RenewByOptParameters;
import com.ixdaren.api.model.response.GetLotteriesCardRenewPeriodsResponse;
import com.ixdaren.api.model.response.RenewByOptResponse;
import com.ixdaren.api.model.response.RenewLotteriesCardsResponse;
import com.ixdaren.api.repository.MembershipRepository;

/**
 * The Data Access Layer (Model) that is responsible for managing data access
 */
public class RenewMembershipCardInteractor implements RenewMembershipCardMVP.ModelOps {

    private final MembershipRepository membershipRepository;
    private final SharedPrefRepository sharedPrefRepository;
    /**
     * This is the only place results go. Both request methods report success or failure only
     * through these callbacks.
     */
    private final RenewMembershipCardMVP.RequiredPresenterOps presenter;

    public RenewMembershipCardInteractor(
            RenewMembershipCardMVP.RequiredPresenterOps presenter,
            MembershipRepository membershipRepository,
            SharedPrefRepository sharedPrefRepository) {
        this.presenter = presenter;
        this.membershipRepository = membershipRepository;
        this.sharedPrefRepository = sharedPrefRepository;
    }

    /**
     * The company id is read from LottoHelper each time a request is built, and it is not stored
     * in a field.
     */
    private GetRenewalPeriodParameters buildGetRenewPeriodParam() {
        return new GetRenewalPeriodParameters(LottoHelper.getCompanyId());
    }

    @Override
    public void getRenewPeriods() {
        // Both outcomes go to the presenter unchanged, and the presenter decides how the view
        // shows them.
        membershipRepository.getRenewPeriods(buildGetRenewPeriodParam(), new ResponseSubscriber<GetLotteriesCardRenewPeriodsResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable) {
                presenter.onGetRenewPeriodsError(throwable);
            }

            @Override
            public void onSuccess(GetLotteriesCardRenewPeriodsResponse getLotteriesCardRenewPeriodsResponse) {
                presenter.onGetRenewPeriodsSuccess(getLotteriesCardRenewPeriodsResponse);
            }
        });
    }

    @Override
    public void renewMembership(int numberOfYears, boolean isSendCardEnabled, Long cardAccountId) {
        membershipRepository.renewMembershipCardByOpt(
                buildRenewByOptParameters(numberOfYears, isSendCardEnabled, cardAccountId),
                new ResponseSubscriber<RenewByOptResponse>() {
                    @Override
                    public void onError(ResponseUtil.TheLottThrowable throwable) {
                        presenter.onRenewError(throwable);
                    }

                    @Override
                    public void onSuccess(final RenewByOptResponse renewByOptResponse) {
                        // A successful call alone does not count as success. The nested renew
                        // result is checked again with ResponseUtil.checkResponse, and a failure
                        // found there goes to the same onRenewError as a failed request.
                        ResponseUtil.checkResponse(renewByOptResponse.renewLotteriesCardsResponse, new ResponseSubscriber<RenewLotteriesCardsResponse>() {
                            @Override
                            public void onError(ResponseUtil.TheLottThrowable throwable) {
                                presenter.onRenewError(throwable);
                            }

                            @Override
                            public void onSuccess(RenewLotteriesCardsResponse renewLotteriesCardsResponse) {
                                // The presenter gets the replacement-card part of the combined
                                // response, not the renew part that was just checked.
                                presenter.onRenewSuccess(renewByOptResponse.replaceLotteriesCardResponse);
                            }
                        });
                    }
                });
    }

    private RenewByOptParameters buildRenewByOptParameters(int numberOfYears, boolean isSendCardEnabled, Long cardAccountId) {
        // The card account id is sent only when the physical-card option is on, and 0 is sent
        // otherwise. For example, (1, true, 42) sends 42 and (1, false, 42) sends 0. Both go with
        // the session id read from shared preferences.
        return new RenewByOptParameters(sharedPrefRepository.getSessionId(), numberOfYears, (isSendCardEnabled) ? cardAccountId : 0);
    }
}
