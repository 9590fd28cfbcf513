package com.ixdaren.android.services.membership;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdaren.android.data.membership.MembershipCardModel;
import com.ixdaren.android.data.membership.MembershipModel;
import com.ixdaren.android.viewmodels.membership.reimbursement.ClaimListViewModel;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.response.CancelLotteriesCardResponse;
import com.ixdaren.api.model.response.LinkLotteriesCardResponse;
import com.ixdaren.api.model.response.LinkMultiLotteriesCardResponse;

import java.math.BigDecimal;
import java.util.List;

/**
 * Methods ending in Sync return their result directly; the others deliver it through a callback.
 */
@SuppressWarnings("unused")
public interface MembershipCardService {

    /////////////////////////////////////////////////////////////////////////////
    ///////////////////   Synchronous Getters  /////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////

    /**
     * get locally persisted membership card list
     *
     * @return List of MembershipCardModel
     */
    @NonNull
    List<MembershipCardModel> getLocalCardListSync();

    /**
     * get the count of locally persisted membership card list
     *
     * @return count of membership card list
     */
    int countLocalCardSync();

    /////////////////////////////////////////////////////////////////////////////
    ///////////////////   ASynchronous Getters  /////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////

    /**
     * get the lotteries cards linked to the current member
     */
    void getLinkedLotteriesCards(@NonNull ResponseSubscriber<List<MembershipCardModel>> callback);

    /**
     * To get the conflict lotteries cards associated with current member's record.
     */
    void getConflictLotteriesCards(@NonNull ResponseSubscriber<List<MembershipCardModel>> callback);

    /**
     * Instance of ClaimListViewModel that represents existing claim list
     */
    ClaimListViewModel getClaimableCardListViewModel();

    /**
     * get locally persisted membership card list in the form of a MembershipModel.
     *
     * @param callback response from locally persisted membership card list
     */
    void getLocalCards(@NonNull ResponseSubscriber<MembershipModel> callback);

    /**
     * IGetCardList keeps conflicting cards (onConflict) apart from the normal list (onSuccess).
     */
    void getRemoteCards(@NonNull IGetCardList callback);

    /**
     * The remote list when signed in, kept in step with the local one; the local list otherwise.
     */
    void getCardList(@NonNull IGetCardList callback);

    /**
     * The callback receives the resulting card list wrapped in a MembershipModel.
     */
    void updateOrInsertCard(MembershipCardModel membershipCard,
                            @NonNull ResponseSubscriber<MembershipModel> callback);

    /**
     * Batch removal of membership cards
     *
     * @param membershipCards list to be deleted
     * @param callback        response from locally persisted membership card list
     */
    void deleteCards(@NonNull List<MembershipCardModel> membershipCards,
                     @NonNull ResponseSubscriber<MembershipModel> callback);

    /**
     * Single card removal of a membership card
     *
     * @param membershipCard card to be deleted
     * @param callback       response from locally persisted membership card list
     */
    void deleteCard(@NonNull MembershipCardModel membershipCard,
                    @NonNull ResponseSubscriber<MembershipModel> callback);

    /**
     * Bulk link lotteries cards to current login member
     *
     * @param cardNumbers list of card numbers to be linked
     */
    void linkMultiCard(@NonNull List<String> cardNumbers,
                       @NonNull ResponseSubscriber<LinkMultiLotteriesCardResponse> callback);

    /**
     * In case of conflicted remote lotteries card, user can resolve the conflict with this method.
     *
     * @param callback contains SUCCESS on conflict resolved or ERROR on otherwise
     */
    void linkConflictCard(@NonNull ILinkConflictCard callback);

    /**
     * Batch deletion of specific locally persisted membership card list
     *
     * @param cardNumberList to be deleted
     */
    void purgeLocalCardOf(@NonNull List<String> cardNumberList);

    /**
     * Remove the locally persisted list of conflictLotteriesCards
     */
    void purgeConflictCardSync();

    /**
     * Link a membership card to the online account.
     *
     * @param cardNumber membership card number to be link
     */
    void linkMembershipCard(@NonNull String cardNumber,
                            @NonNull ResponseSubscriber<LinkLotteriesCardResponse> callback);

    /**
     * The card number is a boxed Long here, while the link methods take String numbers.
     */
    void claimOneCard(Long cardNumber, @NonNull IRefundLotteriesCard callback);

    /**
     * Unlike cancelMembershipCard, this reports only the card number through ICancelCard, not the
     * raw API response.
     */
    void cancelLinkedCard(@NonNull MembershipCardModel card, @NonNull ICancelCard callback);

    void cancelMembershipCard(@NonNull MembershipCardModel card,
                              @NonNull ResponseSubscriber<CancelLotteriesCardResponse> callback);

    /**
     * Reports failure as a return value instead of through a callback, so callers must inspect the
     * result.
     */
    ResponseUtil.TheLottThrowable addOfflineCardSync(@NonNull String scannedNumber, @NonNull String formattedNumber);

    void insertCard(MembershipCardModel membershipCard, @NonNull ResponseSubscriber<MembershipModel> callback);

    void validateLocalCardOf(final @NonNull List<String> cardNumberList);

    /**
     * Uses the same position indexing as findCardBy(int) and buildMenuOptionFor.
     */
    boolean removeLocalCard(int position);

    void updateNickNameTo(int position, @NonNull String nickName);

    Long getNotActiveMembershipCardNumber();

    MembershipCardModel findCardBy(Long cardNumber, String cardNickName);

    /**
     * Show if there are conflict membership card entries.
     */
    boolean existsConflict();

    /**
     * Show if there are claimable membership card entries.
     */
    boolean existsClaimable();

    /////////////////////////////////////////////////////////////////////////////
    ///////////////////   List Item Menu Options Service /////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////
    @Nullable
    MembershipCardModel findCardBy(int position);

    /**
     * Counterpart to findCardBy(int): maps a card back to its position.
     */
    int findIndexFor(MembershipCardModel card);

    List<MemberCardOption> buildMenuOptionFor(int position);

    /////////////////////////////////////////////////////////////////////////////
    ///////////////////   Callback Classes  /////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////

    /**
     * general callback interface for getting membership card list
     */
    interface IGetCardList {

        /**
         * Receives the cards that are in conflict, kept apart from the list passed to onSuccess.
         */
        void onConflict(List<MembershipCardModel> conflictMembershipCardList);

        void onSuccess(List<MembershipCardModel> membershipCardList);

        void onError(ResponseUtil.TheLottThrowable throwable);
    }

    /**
     * general callback interface for canceling linked lottery card
     */
    interface ICancelCard {

        void onSuccess(Long cardNumber);

        void onError(ResponseUtil.TheLottThrowable throwable);
    }

    /**
     * general callback interface for refunding a lottery card
     */
    interface IRefundLotteriesCard {

        /**
         * earnAmount is a BigDecimal, so the value keeps exact decimal places.
         */
        void onSuccess(Long cardNumber, BigDecimal earnAmount);

        /**
         * Carries the card number, so a caller running several claims can tell which one failed.
         */
        void onError(Long cardNumber, ResponseUtil.TheLottThrowable throwable);
    }

    /**
     * Result of linkConflictCard.
     */
    interface ILinkConflictCard {

        /**
         * Success can still carry numbers that failed to link, so callers should check the list.
         */
        void onSuccess(List<String> failedNumberList);

        /**
         * Either number list may be null, and each is checked separately.
         */
        void onError(ResponseUtil.TheLottThrowable throwable,
                     @Nullable List<String> conflictNumberList,
                     @Nullable List<String> failedNumberList);
    }


}
