/*
 * Keeps the user's membership cards in one in-memory MembershipModel, loaded from shared
 * preferences at construction and written back after most local changes. It also calls the remote
 * link-card repository to fetch, link, cancel and refund cards. Remote responses are turned into
 * card models filtered by status, merged into the local model and persisted; the model's conflict
 * state then decides whether callers get onConflict or onSuccess. Card adds, removals, links and
 * cancels also send analytics events. Callers reach it through a lazily created shared instance,
 * and each remote request carries the session id from the preference wrapper.
 */
package com.ixdaren.android.services.membership;

import com.ixdaren.analytics.AnalyticsUtil;
import com.ixdaren.android.application.SharedPreferenceWrapper;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.analytics.membership_actions.AnalyticsCancelMembershipCard;
import com.ixdaren.android.data.analytics.membership_actions.AnalyticsLinkMembershipCard;
import com.ixdaren.android.data.membership.MembershipCardModel;
import com.ixdaren.android.data.membership.MembershipModel;
import com.ixdaren.android.extension.ApiResponseExt;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LogUtil;
import com.ixdaren.android.utility.RequestBuilder;
import com.ixdaren.android.viewmodels.membership.reimbursement.ClaimListViewModel;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.LotteriesAccountCard;
import com.ixdaren.api.model.LotteryCardStatus;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.CancelLotteriesCardParameters;
import com.ixdaren.api.model.request.LinkLotteriesCardParameters;
import com.ixdaren.api.model.request.LinkMultiLotteriesCardParameters;
import com.ixdaren.api.model.request.LinkedLotteriesCardsParameters;
import com.ixdaren.api.model.request.RefundLotteriesCardRequest;
import com.ixdaren.api.model.response.CancelLotteriesCardResponse;
import com.ixdaren.api.model.response.LinkLotteriesCardResponse;
import com.ixdaren.api.model.response.LinkLotteriesCardResult;
import com.ixdaren.api.model.response.LinkMultiLotteriesCardResponse;
import com.ixdaren.api.model.response.LinkedLotteriesCardsResponse;
import com.ixdaren.api.model.response.RefundLotteriesCardResponse;
import com.ixdaren.api.repository.LinkLotteriesCardRepository;
import com.ixdaren.domain.favourites.FavouritesUseCase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LocalMembershipCardService implements MembershipCardService {
    /**
     * Shared instance created on the first getInstance call; getTestInstance never reads or sets
     * it.
     */
    private static LocalMembershipCardService instance;
    /**
     * Used both as the analytics failure reason and as the error text when the model refuses an
     * insert.
     */
    private static final String insertCardErrorMessage = "Oops, you have already added this card.";
    private final LinkLotteriesCardRepository linkLotteriesCardRepository;
    /**
     * Never null after construction. All local reads and writes go through this object before it
     * is persisted.
     */
    private MembershipModel membershipModel;
    /**
     * Optional. When set, a successful single-card link marks its session as force-expired.
     */
    private FavouritesUseCase favUseCase = null;
    /**
     * Account id of the last NotActive card seen while building a list from a remote response. It
     * is overwritten by each later NotActive card, is never cleared, and is recorded even when
     * NotActive cards are filtered out of the list.
     */
    private Long notActiveCardAccountId;
    private AnalyticsUtil analyticsUtil;
    private SharedPreferenceWrapper sharedPreferenceWrapper;

    /**
     * Loads the persisted cards and falls back to an empty model when the wrapper is null or
     * nothing is stored, so the other methods can use membershipModel without creating it.
     */
    private LocalMembershipCardService(SharedPreferenceWrapper sharedPreferenceWrapper) {
        this.sharedPreferenceWrapper = sharedPreferenceWrapper;
        this.linkLotteriesCardRepository = IxdarenAPI.getLinkLotteriesCardRepository();
        this.analyticsUtil = AnalyticsUtil.newInstance();
        this.membershipModel = getPersistedMembershipCards();
        if (this.membershipModel == null) {
            this.membershipModel = new MembershipModel();
        }
    }

    @Override
    public List<MemberCardOption> buildMenuOptionFor(int cardIndex) {
        List<MembershipCardModel> cardList = this.membershipModel.getCardList();
        if (cardList == null) {
            return null;
        }
        MembershipCardModel memberCardModel = cardList.get(cardIndex);
        if (memberCardModel == null) {
            return null;
        }
        MemberCardOptionBuilder memberCardOptionBuilder = new MemberCardOptionBuilder(
                memberCardModel, sharedPreferenceWrapper.isSignedOn(), countLocalCardSync());
        return memberCardOptionBuilder.build();
    }

    @Override
    public boolean removeLocalCard(int cardIndex) {
        MembershipCardModel cardBy = this.findCardBy(cardIndex);
        return deleteCardSync(cardBy);
    }

    @Override
    public MembershipCardModel findCardBy(int cardIndex) {
        if (this.membershipModel != null && this.membershipModel.getCardList() != null) {
            return this.membershipModel.getCardList().get(cardIndex);
        }
        return null;
    }

    @Override
    public void claimOneCard(final Long cardAccountId, final IRefundLotteriesCard callback) {
        ResponseSubscriber responseSubscriber = new ResponseSubscriber<RefundLotteriesCardResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable theLottThrowable) {
                callback.onError(cardAccountId, theLottThrowable);
            }

            @Override
            public void onSuccess(RefundLotteriesCardResponse refundLotteriesCardResponse) {
                callback.onSuccess(refundLotteriesCardResponse.cardAccountId, refundLotteriesCardResponse.refundAmount);
            }
        };
        RefundLotteriesCardRequest refundLotteriesCardRequest = RequestBuilder.buildRefundLotteriesCardRequest(sharedPreferenceWrapper.getSessionId(), cardAccountId);
        linkLotteriesCardRepository.refundLotteriesCard(refundLotteriesCardRequest, responseSubscriber);
    }

    @Override
    public boolean existsClaimable() {
        return membershipModel != null && membershipModel != null && membershipModel.existsClaimable();
    }

    @Override
    public void cancelLinkedCard(final MembershipCardModel card, final ICancelCard cancelCardCallBack) {
        if (card == null || card.getCardAccountId() == null) {
            return;
        }
        cancelMembershipCard(card,
                new ResponseSubscriber<CancelLotteriesCardResponse>() {
                    @Override
                    public void onError(ResponseUtil.TheLottThrowable theLottThrowable) {
                        cancelCardCallBack.onError(theLottThrowable);
                    }

                    @Override
                    public void onSuccess(CancelLotteriesCardResponse cancelLotteriesCardResponse) {
                        cancelCardCallBack.onSuccess(card.getCardAccountId());
                    }
                });
    }

    @Override
    public void updateNickNameTo(int index, String nickName) {
        final MembershipCardModel membershipCardModel = findCardBy(index);
        if (membershipCardModel == null) {
            return;
        }
        membershipCardModel.setNickName(nickName);
        persistMembershipModel();
    }

    @Override
    public int findIndexFor(MembershipCardModel card) {
        if (membershipModel.getCardList() == null) {
            return -1;
        }
        return membershipModel.getCardList().indexOf(card);
    }

    @Override
    public MembershipCardModel findCardBy(final Long accountId, final String scannedCardNumber) {
        if (membershipModel == null) {
            return null;
        }
        if (accountId != null && accountId > 0) {
            return membershipModel.findCardByCardNumber(accountId);
        } else if (JavaUtil.isValidStr(scannedCardNumber)) {
            return membershipModel.findCardByScannedNumber(scannedCardNumber);
        }
        return null;
    }

    /**
     * Returns this so callers can chain it after getInstance.
     */
    public LocalMembershipCardService setFavouriteUseCase(FavouritesUseCase favUseCase) {
        this.favUseCase = favUseCase;
        return this;
    }


    /**
     * Only the wrapper passed on the first call is kept; wrappers passed on later calls are
     * ignored.
     */
    public static LocalMembershipCardService getInstance(SharedPreferenceWrapper sharedPreferenceWrapper) {
        if (LocalMembershipCardService.instance == null) {
            LocalMembershipCardService.instance = new LocalMembershipCardService(sharedPreferenceWrapper);
        }
        return LocalMembershipCardService.instance;
    }

    /**
     * Creates a fresh object that reloads the persisted cards, separate from the shared instance.
     */
    static LocalMembershipCardService getTestInstance(SharedPreferenceWrapper sharedPreferenceWrapper) {
        return new LocalMembershipCardService(sharedPreferenceWrapper);
    }

    @Override
    synchronized public ResponseUtil.TheLottThrowable addOfflineCardSync(String scannedNumber, String formattedNumber) {
        MembershipCardModel card = new MembershipCardModel();
        card.setFormattedCardId(formattedNumber);
        card.setScannedCardNumber(scannedNumber);
        return insertCardSync(card);
    }

    private CancelLotteriesCardParameters buildCancelLotteriesCardParam(Long cardAccountId) {
        return new CancelLotteriesCardParameters(sharedPreferenceWrapper.getSessionId(), cardAccountId);
    }

    /**
     * Reads the free-membership flag on every call, so a config change applies to the next
     * response.
     */
    private List<MembershipCardModel> buildCardModelList(LinkedLotteriesCardsResponse linkedLotteriesCardsResponse) {
        return buildCardModelListFrom(linkedLotteriesCardsResponse,
                obtainDisplayableStatusSet(Syretra.configManager.isFreeMembershipEnabled()));
    }

    /**
     * Returns a new empty list for a null response or a null card array. Package-private so the
     * status set can be passed in directly.
     */
    List<MembershipCardModel> buildCardModelListFrom(LinkedLotteriesCardsResponse linkedLotteriesCardsResponse, Set<LotteryCardStatus> displayableCardStatusSet) {
        if (linkedLotteriesCardsResponse == null || linkedLotteriesCardsResponse.accountCards == null) {
            return new ArrayList<>();
        }
        return buildCardListModelFrom(linkedLotteriesCardsResponse.accountCards, displayableCardStatusSet);
    }

    /**
     * Each card whose status is displayable is converted and given its expiry date and account id.
     * It is also marked not orphan, since the server returned it. Recording the NotActive id is
     * separate from this filter.
     */
    private List<MembershipCardModel> buildCardListModelFrom(List<LotteriesAccountCard> accountCards, Set<LotteryCardStatus> displayableCardStatusSet) {
        List<MembershipCardModel> cardModelList = new ArrayList<>();
        for (LotteriesAccountCard card : accountCards) {
            if (displayableCardStatusSet.contains(card.cardStatus)) {
                MembershipCardModel membershipCardModel = MembershipCardModel.buildInstanceFrom(card);
                membershipCardModel.setExpiryDate(card.expiryDate);
                membershipCardModel.setCardAccountId(card.accountId);
                membershipCardModel.setOrphan(false);
                cardModelList.add(membershipCardModel);
            }
            // Recorded even when NotActive is not displayable, so getNotActiveMembershipCardNumber
            // can still return it.
            if (card.cardStatus == LotteryCardStatus.NotActive) {
                notActiveCardAccountId = card.accountId;
            }
        }
        return cardModelList;
    }

    /**
     * Active is always included and NotActive only when the flag is set: false gives {Active},
     * true gives {Active, NotActive}.
     */
    static Set<LotteryCardStatus> obtainDisplayableStatusSet(boolean isFreeMembershipEnabled) {
        Set<LotteryCardStatus> statusSet = new HashSet<>();
        statusSet.add(LotteryCardStatus.Active);
        if (isFreeMembershipEnabled) {
            statusSet.add(LotteryCardStatus.NotActive);
        }
        return statusSet;
    }

    /**
     * Returns the local cards that are not contained, by equals, in the given list. Example: local
     * [A, B, C] and remote [A, C] give [B]. An empty or null local list gives an empty result.
     */
    private List<MembershipCardModel> buildConflictCardList(List<MembershipCardModel> cardList) {
        List<MembershipCardModel> conflictList = new ArrayList<>();
        if (JavaUtil.isEmptyList(membershipModel.getCardList())) {
            return conflictList;
        }
        for (MembershipCardModel cardModel : membershipModel.getCardList()) {
            if (cardList.contains(cardModel)) {
                continue;
            }
            conflictList.add(cardModel);
        }
        return conflictList;
    }

    /**
     * Pairs the current session id with the single card number to link.
     */
    private LinkLotteriesCardParameters buildLinkLotteriesCardParam(String cardNumber) {
        return new LinkLotteriesCardParameters(sharedPreferenceWrapper.getSessionId(), cardNumber);
    }

    /**
     * Pairs the current session id with every card number for one multi-link request.
     */
    private LinkMultiLotteriesCardParameters buildLinkMultiLotteriesCardParam(List<String> cardNumberList) {
        return new LinkMultiLotteriesCardParameters(sharedPreferenceWrapper.getSessionId(), cardNumberList);
    }

    @Override
    public void cancelMembershipCard(final MembershipCardModel membershipCardModel, final ResponseSubscriber<CancelLotteriesCardResponse> responseSubscriber) {
        ResponseSubscriber cancelMembershipCardResponseSubscriber = new ResponseSubscriber<CancelLotteriesCardResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable theLottThrowable) {
                trackCancelMembershipCardError(theLottThrowable.errorMessage, theLottThrowable.errorCode);
                if (responseSubscriber != null) {
                    responseSubscriber.onError(theLottThrowable);
                }
            }

            @Override
            public void onSuccess(CancelLotteriesCardResponse cancelLotteriesCardResponse) {
                trackCancelMembershipCardSuccess();
                // Runs before the caller's onSuccess so the caller already sees the updated list.
                // Its boolean result is ignored, so success is forwarded even when the card was
                // not stored locally.
                LocalMembershipCardService.this.deleteCardSync(membershipCardModel);
                if (responseSubscriber != null) {
                    responseSubscriber.onSuccess(cancelLotteriesCardResponse);
                }
            }
        };
        linkLotteriesCardRepository.cancelLinkedLotteriesCard(buildCancelLotteriesCardParam(membershipCardModel.getCardAccountId()), cancelMembershipCardResponseSubscriber);
    }

    @Override
    public int countLocalCardSync() {
        if (membershipModel == null || membershipModel.getCardList() == null) {
            return 0;
        } else {
            return membershipModel.getCardList().size();
        }
    }

    private LinkedLotteriesCardsParameters createLinkedLottoCardsParam() {
        // Puts the current session id into the request's customerSession.
        LinkedLotteriesCardsParameters linkedLotteriesCardsParameters = new LinkedLotteriesCardsParameters();
        linkedLotteriesCardsParameters.customerSession.sessionId = sharedPreferenceWrapper.getSessionId();
        return linkedLotteriesCardsParameters;
    }

    @Override
    public void deleteCard(MembershipCardModel card, ResponseSubscriber<MembershipModel> callBack) {
        handleResponse(callBack, membershipModel, deleteCardSync(card), "Something went wrong.");
    }

    /**
     * Persists and sends the remove event only when an element was actually removed, matched by
     * equals. A null card or missing list returns false with no side effects.
     */
    private boolean deleteCardSync(MembershipCardModel card) {
        if (this.membershipModel == null || this.membershipModel.getCardList() == null || card == null) {
            return false;
        }
        boolean isRemoved = this.membershipModel.getCardList().remove(card);
        if (isRemoved) {
            persistMembershipModel();
            this.analyticsUtil.trackMembershipCardRemove(true, card.getFormattedCardId());
        }
        return isRemoved;
    }

    @Override
    public void deleteCards(List<MembershipCardModel> needToBeDeletedList, ResponseSubscriber<MembershipModel> callBack) {
        for (MembershipCardModel needToBeDeletedCard : needToBeDeletedList) {
            deleteCard(needToBeDeletedCard, null);
        }
        handleResponse(callBack, membershipModel, true, "Something went wrong.");
    }

    @Override
    public boolean existsConflict() {
        return membershipModel.existsConflict();
    }

    @Override
    public void getCardList(final IGetCardList getCardCallback) {
        if (sharedPreferenceWrapper.isSignedOn()) {
            getLinkedLotteriesCards(new ResponseSubscriber<List<MembershipCardModel>>() {
                @Override
                public void onError(ResponseUtil.TheLottThrowable theLottThrowable) {
                    getCardCallback.onError(theLottThrowable);
                }

                @Override
                public void onSuccess(List<MembershipCardModel> linkList) {
                    onReceiveRemoteCardList(linkList, getCardCallback);
                }
            });
        } else {
            getLocalCards(new ResponseSubscriber<MembershipModel>() {
                @Override
                public void onError(ResponseUtil.TheLottThrowable theLottThrowable) {
                    getCardCallback.onError(theLottThrowable);
                }

                @Override
                public void onSuccess(MembershipModel membershipModel) {
                    // handleResponse already sends a null model to onError, so this check only
                    // guards direct calls.
                    if (membershipModel == null) {
                        return;
                    }
                    getCardCallback.onSuccess(membershipModel.getCardList());
                }
            });
        }
    }

    @Override
    public void getRemoteCards(final IGetCardList callback) {
        ResponseSubscriber responseSubscriber = new ResponseSubscriber<LinkedLotteriesCardsResponse>() {

            @Override
            public void onError(ResponseUtil.TheLottThrowable theLottThrowable) {
                callback.onError(theLottThrowable);
            }

            @Override
            public void onSuccess(LinkedLotteriesCardsResponse linkedLotteriesCardsResponse) {
                List<MembershipCardModel> linkList = buildCardModelList(linkedLotteriesCardsResponse);
                // An empty list after status filtering, such as all NotActive cards with free
                // membership off, is reported as a default error and leaves the local model
                // untouched.
                if(linkList.size() < 1){
                    callback.onError(new ResponseUtil.TheLottThrowable());
                } else {
                    // The merge must come before persisting and before the conflict check, because
                    // existsConflict reads the merged model.
                    membershipModel.syncUpLocalCardWith(linkList);
                    persistMembershipModel();
                    if (existsConflict()) {
                        callback.onConflict(getLocalCardListSync());
                    } else {
                        callback.onSuccess(getLocalCardListSync());
                    }
                }
            }
        };
        linkLotteriesCardRepository.getLinkedLotteriesCards(createLinkedLottoCardsParam(), responseSubscriber);
    }

    @Override
    public List<MembershipCardModel> getLocalCardListSync() {
        if (this.membershipModel == null) {
            return null;
        }
        return this.membershipModel.getCardList();
    }

    @Override
    public ClaimListViewModel getClaimableCardListViewModel() {
        List<MembershipCardModel> claimableList = getClaimableCardListSync();
        if (JavaUtil.isEmptyList(claimableList)) {
            return null;
        }
        return new ClaimListViewModel(claimableList);
    }

    /**
     * Returns null for a missing or empty local list. Otherwise returns a new list of the cards
     * whose isClaimable is true, which may be empty.
     */
    private List<MembershipCardModel> getClaimableCardListSync() {
        List<MembershipCardModel> cardList = getLocalCardListSync();
        if (JavaUtil.isEmptyList(cardList)) {
            return null;
        }
        List<MembershipCardModel> linkedClaimableList = new ArrayList<>();
        for (MembershipCardModel card : cardList) {
            if (card.isClaimable()) {
                linkedClaimableList.add(card);
            }
        }
        return linkedClaimableList;
    }

    @Override
    public void getConflictLotteriesCards(final ResponseSubscriber<List<MembershipCardModel>> responseSubscriber) {
        linkLotteriesCardRepository.getLinkedLotteriesCards(createLinkedLottoCardsParam(), new ResponseSubscriber<LinkedLotteriesCardsResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable theLottThrowable) {
                if (responseSubscriber != null) {
                    responseSubscriber.onError(theLottThrowable);
                }
            }

            @Override
            public void onSuccess(LinkedLotteriesCardsResponse linkedLotteriesCardsResponse) {
                List<MembershipCardModel> cardList = buildCardModelList(linkedLotteriesCardsResponse);
                storeCardList(cardList);
                List<MembershipCardModel> conflictList = buildConflictCardList(cardList);
                if (responseSubscriber != null) {
                    responseSubscriber.onSuccess(conflictList);
                }
            }
        });
    }

    @Override
    public void getLinkedLotteriesCards(final ResponseSubscriber<List<MembershipCardModel>> responseSubscriber) {
        ResponseSubscriber iglsResponseSubscriber = new ResponseSubscriber<LinkedLotteriesCardsResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable theLottThrowable) {
                if (responseSubscriber != null) {
                    responseSubscriber.onError(theLottThrowable);
                }
            }

            @Override
            public void onSuccess(LinkedLotteriesCardsResponse linkedLotteriesCardsResponse) {
                List<MembershipCardModel> cardList = buildCardModelList(linkedLotteriesCardsResponse);
                if (responseSubscriber == null) {
                    return;
                }
                // An empty filtered list is reported as a default error instead of a success with
                // an empty list.
                if (cardList.size() > 0) {
                    responseSubscriber.onSuccess(cardList);
                } else {
                    responseSubscriber.onError(new ResponseUtil.TheLottThrowable());
                }
            }
        };
        linkLotteriesCardRepository.getLinkedLotteriesCards(createLinkedLottoCardsParam(), iglsResponseSubscriber);
    }

    @Override
    public void getLocalCards(ResponseSubscriber<MembershipModel> membershipModelResponseSubscriber) {
        handleResponse(membershipModelResponseSubscriber, membershipModel, membershipModel != null, "Something went wrong.");
    }

    @Override
    public Long getNotActiveMembershipCardNumber() {
        return notActiveCardAccountId;
    }

    /**
     * A null wrapper yields null, which makes the constructor fall back to an empty model.
     */
    private MembershipModel getPersistedMembershipCards() {
        if (sharedPreferenceWrapper == null) {
            return null;
        }
        return sharedPreferenceWrapper.getMembershipCards();
    }

    /**
     * Shared callback helper. A null subscriber makes it a no-op. Null data or a false flag
     * produces an error with errorMsg and code -1; otherwise onSuccess gets the data.
     */
    private <T> void handleResponse(ResponseSubscriber<T> responseSubscriber, T responseData, boolean everythingIsOk, String errorMsg) {
        if (responseSubscriber == null) {
            return;
        }
        if (responseData == null || !everythingIsOk) {
            responseSubscriber.onError(new ResponseUtil.TheLottThrowable(errorMsg, -1L));
            return;
        }
        responseSubscriber.onSuccess(responseData);
    }

    @Override
    public void insertCard(MembershipCardModel card, ResponseSubscriber<MembershipModel> callBack) {
        boolean insertResult = membershipModel.insertCard(card);
        if (insertResult) {
            persistMembershipModel();
            analyticsUtil.trackMembershipCardAdd(true, null);
        } else {
            analyticsUtil.trackMembershipCardAdd(false, insertCardErrorMessage);
        }
        handleResponse(callBack, membershipModel, insertResult, insertCardErrorMessage);
    }

    /**
     * Same steps as insertCard, but returns the outcome instead of calling back: null means the
     * card was inserted.
     */
    private ResponseUtil.TheLottThrowable insertCardSync(MembershipCardModel card) {
        boolean insertResult = membershipModel.insertCard(card);
        if (insertResult) {
            persistMembershipModel();
            analyticsUtil.trackMembershipCardAdd(true, null);
            return null;
        } else {
            analyticsUtil.trackMembershipCardAdd(false, LocalMembershipCardService.insertCardErrorMessage);
            return new ResponseUtil.TheLottThrowable(LocalMembershipCardService.insertCardErrorMessage, -1L);
        }
    }

    @Override
    public void linkConflictCard(final ILinkConflictCard linkConflictCardCallback) {
        if (membershipModel.existsConflict()) {
            ResponseSubscriber linkResponseSubscriber = new ResponseSubscriber<LinkMultiLotteriesCardResponse>() {

                @Override
                public void onError(ResponseUtil.TheLottThrowable theLottThrowable) {
                    linkConflictCardCallback.onError(theLottThrowable, null, null);
                }

                @Override
                public void onSuccess(LinkMultiLotteriesCardResponse linkMultiLotteriesCardResponse) {
                    onReceiveLinkConflictCardSuccessResponse(linkConflictCardCallback, linkMultiLotteriesCardResponse);
                }
            };
            linkMultiCard(membershipModel.buildConflictFmtNumberList(), linkResponseSubscriber);
        } else {
            linkConflictCardCallback.onSuccess(null);
        }
    }

    /**
     * Package-private so the per-card sorting can be driven directly with a response object.
     */
    void onReceiveLinkConflictCardSuccessResponse(ILinkConflictCard linkConflictCardCallback, LinkMultiLotteriesCardResponse linkMultiLotteriesCardResponse) {
        onReceiveLinkConflictCardResultList(linkConflictCardCallback, linkMultiLotteriesCardResponse.results);
    }

    @Override
    public void linkMembershipCard(final String cardNumber, final ResponseSubscriber<LinkLotteriesCardResponse> responseSubscriber) {
        ResponseSubscriber linkResponseSubscriber = new ResponseSubscriber<LinkLotteriesCardResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable theLottThrowable) {
                trackLinkMembershipCardError(theLottThrowable.errorMessage, theLottThrowable.errorCode);
                if (responseSubscriber != null) {
                    responseSubscriber.onError(theLottThrowable);
                }
            }

            @Override
            public void onSuccess(LinkLotteriesCardResponse linkLotteriesCardResponse) {
                trackLinkMembershipCardSuccess();
                triggerForceExpiryIamTokenOnFavouriteCase();
                if (responseSubscriber != null) {
                    responseSubscriber.onSuccess(linkLotteriesCardResponse);
                }

            }
        };
        linkLotteriesCardRepository.linkLotteriesCard(buildLinkLotteriesCardParam(cardNumber), linkResponseSubscriber);
    }

    /**
     * Does nothing when no use case was set.
     */
    private void triggerForceExpiryIamTokenOnFavouriteCase() {
        if (favUseCase != null) {
            favUseCase.setForceSessionExpired(true);
        }
    }

    @Override
    public void linkMultiCard(List<String> cardNumberList, final ResponseSubscriber<LinkMultiLotteriesCardResponse> linkLotteriesCardResponseSubscriber) {
        ResponseSubscriber linkResponseSubscriber = new ResponseSubscriber<LinkMultiLotteriesCardResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable theLottThrowable) {
                trackLinkMembershipCardError(theLottThrowable.errorMessage, theLottThrowable.errorCode);
                if (linkLotteriesCardResponseSubscriber != null) {
                    linkLotteriesCardResponseSubscriber.onError(theLottThrowable);
                }
            }

            @Override
            public void onSuccess(LinkMultiLotteriesCardResponse linkMultiLotteriesCardResponse) {
                trackLinkMembershipCardSuccess();
                if (linkLotteriesCardResponseSubscriber != null) {
                    linkLotteriesCardResponseSubscriber.onSuccess(linkMultiLotteriesCardResponse);
                }
            }
        };
        LinkMultiLotteriesCardParameters linkMultiLotteriesCardParameters = buildLinkMultiLotteriesCardParam(cardNumberList);
        linkLotteriesCardRepository.linkMultiLotteriesCards(linkMultiLotteriesCardParameters, linkResponseSubscriber);
    }

    /**
     * A null result list gives a default error with null lists. A successful result without a
     * composite error goes to the success list; a successful result with a composite error, or a
     * failed result, goes to the error list. Only the first error is kept. Example: [ok, ok with
     * composite error, failed] gives success [1st], error [2nd, 3rd], and the error built from the
     * 2nd result's composite info.
     */
    private void onReceiveLinkConflictCardResultList(ILinkConflictCard linkConflictCardCallback, List<LinkLotteriesCardResult> resultList) {
        if (resultList == null) {
            linkConflictCardCallback.onError(new ResponseUtil.TheLottThrowable(), null, null);
            return;
        }
        List<String> errorFmtNumberList = new ArrayList<>();
        List<String> successFmtNumberList = new ArrayList<>();
        ResponseUtil.TheLottThrowable firstCompositeErr = null;
        for (LinkLotteriesCardResult linkLotteriesCardResult : resultList) {
            ApiResponseExt apiResponseExt = ApiResponseExt.buildInstance(linkLotteriesCardResult);
            if (apiResponseExt.isSuccess()) {
                if (apiResponseExt.existsCompositeError()) {
                    if (firstCompositeErr == null) {
                        firstCompositeErr = apiResponseExt.buildErrorFromFirstCompositeErrorInfo();
                    }
                    errorFmtNumberList.add(linkLotteriesCardResult.fmtCardNumber);
                } else {
                    successFmtNumberList.add(linkLotteriesCardResult.fmtCardNumber);
                }
            } else {
                if (firstCompositeErr == null) {
                    firstCompositeErr = apiResponseExt.buildErrorFromErrorInfo();
                }
                errorFmtNumberList.add(linkLotteriesCardResult.fmtCardNumber);
            }
        }
        // Any recorded error turns the whole outcome into onError, even when some cards linked.
        // Both lists are passed so callers can handle partial success.
        if (firstCompositeErr == null) {
            linkConflictCardCallback.onSuccess(successFmtNumberList);
        } else {
            linkConflictCardCallback.onError(firstCompositeErr, successFmtNumberList, errorFmtNumberList);
        }
    }

    /**
     * Merges, persists, then picks the callback by conflict state. Both callbacks receive the full
     * local list, not only the remote cards.
     */
    private void onReceiveRemoteCardList(List<MembershipCardModel> linkList, IGetCardList callback) {
        membershipModel.syncUpLocalCardWith(linkList);
        persistMembershipModel();
        if (membershipModel.existsConflict()) {
            callback.onConflict(membershipModel.getCardList());
        } else {
            callback.onSuccess(membershipModel.getCardList());
        }
    }

    /**
     * Does nothing when there is no wrapper. Otherwise the whole model is written each time.
     */
    private void persistMembershipModel() {
        if (sharedPreferenceWrapper == null) {
            return;
        }
        sharedPreferenceWrapper.setMembershipCards(membershipModel);
    }

    @Override
    public void purgeConflictCardSync() {
        if (membershipModel != null && this.membershipModel.getCardList() != null) {
            List<MembershipCardModel> conflictList = new ArrayList<>();
            for (MembershipCardModel membershipCardModel : this.membershipModel.getCardList()) {
                if (membershipCardModel.isOrphan()) {
                    conflictList.add(membershipCardModel);
                }
            }
            membershipModel.removeAll(conflictList);
        }
    }

    @Override
    public void purgeLocalCardOf(List<String> fmtNumberList) {
        if (!JavaUtil.isValidList(fmtNumberList)) {
            return;
        }
        membershipModel.removeFor(fmtNumberList);
        persistMembershipModel();
    }

    /**
     * Upserts each card with a subscriber that ignores the outcome, so cards refused by insertCard
     * are silently skipped.
     */
    private void storeCardList(List<MembershipCardModel> cardList) {
        for (MembershipCardModel membershipCardModel : cardList) {
            updateOrInsertCard(membershipCardModel, new DoNothingSubscriber());
        }
    }

    /**
     * Analytics failures are caught and logged so they never interrupt the card flow. The
     * errorCode field holds text built from both the message and the code.
     */
    private void trackCancelMembershipCardError(String message, Long code) {
        try {
            AnalyticsCancelMembershipCard analyticsCancelMembershipCard = new AnalyticsCancelMembershipCard();
            analyticsCancelMembershipCard.success = false;
            analyticsCancelMembershipCard.errorCode = ResponseUtil.buildErrorMessage(message, code);
            analyticsCancelMembershipCard.sendAnalytics();
        } catch (Exception e) {
            LogUtil.logHandledException(e);
        }
    }

    /**
     * Sends a success-only cancel event; any exception is logged and swallowed.
     */
    private void trackCancelMembershipCardSuccess() {
        try {
            AnalyticsCancelMembershipCard analyticsCancelMembershipCard = new AnalyticsCancelMembershipCard();
            analyticsCancelMembershipCard.success = true;
            analyticsCancelMembershipCard.sendAnalytics();
        } catch (Exception e) {
            LogUtil.logHandledException(e);
        }
    }

    /**
     * Same pattern as the cancel error event, used for both single and multi-card link failures.
     */
    private void trackLinkMembershipCardError(String message, Long code) {
        try {
            AnalyticsLinkMembershipCard analyticsLinkMembershipCard = new AnalyticsLinkMembershipCard();
            analyticsLinkMembershipCard.success = false;
            analyticsLinkMembershipCard.errorCode = ResponseUtil.buildErrorMessage(message, code);
            analyticsLinkMembershipCard.sendAnalytics();
        } catch (Exception e) {
            LogUtil.logHandledException(e);
        }
    }

    /**
     * Sends a success-only link event; any exception is logged and swallowed.
     */
    private void trackLinkMembershipCardSuccess() {
        try {
            AnalyticsLinkMembershipCard analyticsLinkMembershipCard = new AnalyticsLinkMembershipCard();
            analyticsLinkMembershipCard.success = true;
            analyticsLinkMembershipCard.sendAnalytics();
        } catch (Exception e) {
            LogUtil.logHandledException(e);
        }
    }

    @Override
    public void updateOrInsertCard(MembershipCardModel card, ResponseSubscriber<MembershipModel> callBack) {
        int index = membershipModel.getCardList().indexOf(card);
        if (index != -1) {
            membershipModel.updateCard(index, card);
            persistMembershipModel();
            handleResponse(callBack, membershipModel, true, "Something went wrong.");
        } else {
            insertCard(card, callBack);
        }
    }

    @Override
    public void validateLocalCardOf(List<String> fmtNumberList) {
        if (!JavaUtil.isValidList(fmtNumberList)) {
            return;
        }
        membershipModel.removeOrphanFlagFor(fmtNumberList);
        persistMembershipModel();
    }

    /**
     * Fills callback parameters where the outcome is not needed, as in storeCardList.
     */
    private static class DoNothingSubscriber implements ResponseSubscriber<MembershipModel> {
        @Override
        public void onError(ResponseUtil.TheLottThrowable e) {
            //do nothing
        }

        @Override
        public void onSuccess(MembershipModel linkList) {
            //do nothing
        }
    }
}
