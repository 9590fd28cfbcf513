/*
 * Static factories that hand out repository objects, choosing for each data area between a
 * network-backed implementation and a mock one from a static field of DataRepoConfig. The field is
 * read on every call and nothing is cached here, so changing a DataRepoConfig field affects only
 * repositories obtained afterwards, while objects already handed out keep their implementation.
 * Most branches construct a new object per call, so callers that need to share one repository must
 * keep the returned reference themselves. The switch-based methods differ in where an unlisted
 * value goes: most send it to the API implementation, but getLottoBetWinsRepository sends it to
 * the mock.
 */
package com.ixdaren.api;

import com.ixdaren.api.config.DataRepoConfig;
import com.ixdaren.api.repository.CreditCardRepository;
import com.ixdaren.api.repository.IAddressRepository;
import com.ixdaren.api.repository.IBankingOptionsRepository;
import com.ixdaren.api.repository.IBatchRepository;
import com.ixdaren.api.repository.IDepositRepository;
import com.ixdaren.api.repository.IJoinUpRepository;
import com.ixdaren.api.repository.IPayPalRepository;
import com.ixdaren.api.repository.IPrizesRepository;
import com.ixdaren.api.repository.KenoRepository;
import com.ixdaren.api.repository.LinkLotteriesCardRepository;
import com.ixdaren.api.repository.LoginRepository;
import com.ixdaren.api.repository.LotteryAgencyRepository;
import com.ixdaren.api.repository.LottoAutoFillBatchCallRepository;
import com.ixdaren.api.repository.LottoBetCostRepository;
import com.ixdaren.api.repository.LottoBetPurchaseRepository;
import com.ixdaren.api.repository.LottoBetWinsRepository;
import com.ixdaren.api.repository.LottoCartDiscountRepository;
import com.ixdaren.api.repository.LottoDrawRepository;
import com.ixdaren.api.repository.LottoGetFavouritesRepository;
import com.ixdaren.api.repository.LottoManageFavouritesRepositoryI;
import com.ixdaren.api.repository.LottoProductOptionsRepository;
import com.ixdaren.api.repository.LottoQuickPurchaseRepository;
import com.ixdaren.api.repository.LottoResultsRepository;
import com.ixdaren.api.repository.LottoSubscriptionRepository;
import com.ixdaren.api.repository.LuckyResultsRepository;
import com.ixdaren.api.repository.MembershipRepository;
import com.ixdaren.api.repository.ProductRepository;
import com.ixdaren.api.repository.TermsAndConditionsRepository;
import com.ixdaren.api.repository.api.AddressApiRepository;
import com.ixdaren.api.repository.api.BankingOptionsAPIRepository;
import com.ixdaren.api.repository.api.BatchApiRepository;
import com.ixdaren.api.repository.api.CreditCardAPIRepository;
import com.ixdaren.api.repository.api.DepositApiRepository;
import com.ixdaren.api.repository.api.JoinUpApiRepository;
import com.ixdaren.api.repository.api.KenoAPIRepository;
import com.ixdaren.api.repository.api.LinkLotteriesCardAPIRepository;
import com.ixdaren.api.repository.api.LoginAPIRepository;
import com.ixdaren.api.repository.api.LotteryAgencyAPIRepository;
import com.ixdaren.api.repository.api.LottoAutoFillBatchCallAPIRepository;
import com.ixdaren.api.repository.api.LottoBetCostAPIRepository;
import com.ixdaren.api.repository.api.LottoBetPurchaseAPIRepository;
import com.ixdaren.api.repository.api.LottoBetWinsAPIRepository;
import com.ixdaren.api.repository.api.LottoCartDiscountAPIRepository;
import com.ixdaren.api.repository.api.LottoDrawAPIRepository;
import com.ixdaren.api.repository.api.LottoGetFavouritesAPIRepository;
import com.ixdaren.api.repository.api.LottoManageFavouritesAPIRepository;
import com.ixdaren.api.repository.api.LottoProductOptionsAPIRepository;
import com.ixdaren.api.repository.api.LottoQuickPurchaseAPIRepository;
import com.ixdaren.api.repository.api.LottoResultsAPIRepository;
import com.ixdaren.api.repository.api.LottoSubscriptionAPIRepository;
import com.ixdaren.api.repository.api.LuckyResultsApiRepository;
import com.ixdaren.api.repository.api.MembershipAPIRepository;
import com.ixdaren.api.repository.api.PayPalAPIRepository;
import com.ixdaren.api.repository.api.PrizesAPIRepository;
import com.ixdaren.api.repository.api.ProductAPIRepository;
import com.ixdaren.api.repository.api.TermsAndConditionsAPIRepository;
import com.ixdaren.api.repository.mock.AddressMockRepository;
import com.ixdaren.api.repository.mock.BankingOptionsMockRepository;
import com.ixdaren.api.repository.mock.BatchMockRepository;
import com.ixdaren.api.repository.mock.CreditCardMockRepository;
import com.ixdaren.api.repository.mock.DepositMockRepository;
import com.ixdaren.api.repository.mock.JoinUpMockRepository;
import com.ixdaren.api.repository.mock.KenoMockRepository;
import com.ixdaren.api.repository.mock.LinkLotteriesCardMockRepository;
import com.ixdaren.api.repository.mock.LoginMockRepository;
import com.ixdaren.api.repository.mock.LotteryAgencyMockRepository;
import com.ixdaren.api.repository.mock.LottoAutoFillBatchCallMockRepository;
import com.ixdaren.api.repository.mock.LottoBetCostMockRepository;
import com.ixdaren.api.repository.mock.LottoBetPurchaseMockRepository;
import com.ixdaren.api.repository.mock.LottoBetWinsMockRepo;
import com.ixdaren.api.repository.mock.LottoCartDiscountMockRepository;
import com.ixdaren.api.repository.mock.LottoDrawMockRepository;
import com.ixdaren.api.repository.mock.LottoGetFavouritesMockRepository;
import com.ixdaren.api.repository.mock.LottoManageFavouritesMockRepository;
import com.ixdaren.api.repository.mock.LottoProductOptionsMockRepository;
import com.ixdaren.api.repository.mock.LottoQuickPurchaseMockRepository;
import com.ixdaren.api.repository.mock.LottoResultsMockRepository;
import com.ixdaren.api.repository.mock.LottoSubscriptionMockRepository;
import com.ixdaren.api.repository.mock.LuckyResultsMockRepository;
import com.ixdaren.api.repository.mock.MembershipMockRepository;
import com.ixdaren.api.repository.mock.PayPalMockRepository;
import com.ixdaren.api.repository.mock.PrizesMockRepository;
import com.ixdaren.api.repository.mock.ProductMockRepository;
import com.ixdaren.api.repository.mock.TermsAndConditionsMockRepository;
import com.ixdaren.api.retrofit.RetrofitInitializer;

/**
 * Used for building repository instances
 */
public class IxdarenAPI {

    /**
     * Uses an equality test instead of a switch, so any value other than APIDataRepo, null
     * included, yields the mock repository; the switch-based methods below throw a
     * NullPointerException if their field is null, since Java cannot switch on a null enum.
     */
    public static IAddressRepository getAddressRepository() {
        return DataRepoConfig.addressRepoConfig == DataRepoConfig.DataRepo.APIDataRepo ? new AddressApiRepository() : new AddressMockRepository();
    }

    public static KenoRepository getKenoRepository() {
        // The default label sits directly above APIDataRepo and falls through into it, so any
        // constant other than MockDataRepo builds the API repository; most methods that follow use
        // the same layout.
        switch (DataRepoConfig.kenoRepoConfig) {
            default:
            case APIDataRepo:
                return new KenoAPIRepository();
            case MockDataRepo:
                return new KenoMockRepository();
        }
    }

    /**
     * Driven by lottoResultRepoConfig, the same field getLottoBetWinsRepository reads, so setting
     * it to MockDataRepo turns both the results and the bet wins repositories into mocks.
     */
    public static LottoResultsRepository getLottoResultsRepository() {
        switch (DataRepoConfig.lottoResultRepoConfig) {
            default:
            case APIDataRepo:
                return new LottoResultsAPIRepository();
            case MockDataRepo:
                return new LottoResultsMockRepository();
        }
    }

    public static LuckyResultsRepository getLuckyResultsRepository() {
        switch (DataRepoConfig.luckyResultRepoConfig) {
            default:
            case APIDataRepo:
                return new LuckyResultsApiRepository();
            case MockDataRepo:
                return new LuckyResultsMockRepository();
        }
    }

    public static LottoDrawRepository getLottoDrawRepository() {
        switch (DataRepoConfig.lottoDrawRepoConfig) {
            default:
            case APIDataRepo:
                return new LottoDrawAPIRepository();
            case MockDataRepo:
                return new LottoDrawMockRepository();
        }
    }

    public static ProductRepository getProductRepository() {
        switch (DataRepoConfig.productRepoConfig) {
            default:
            case APIDataRepo:
                return new ProductAPIRepository();
            case MockDataRepo:
                return new ProductMockRepository();
        }
    }

    public static LotteryAgencyRepository getLotteryAgencyRepository() {
        switch (DataRepoConfig.lotteryAgencyRepoConfig) {
            default:
            case APIDataRepo:
                return new LotteryAgencyAPIRepository();
            case MockDataRepo:
                return new LotteryAgencyMockRepository();
        }
    }

    /**
     * Bet cost and bet purchase are controlled by separate fields, so a mock cost repository can
     * be paired with a real purchase repository or the reverse.
     */
    public static LottoBetCostRepository getLottoBetCostRepository() {
        switch (DataRepoConfig.lottoBetCostRepoConfig) {
            default:
            case APIDataRepo:
                return new LottoBetCostAPIRepository();
            case MockDataRepo:
                return new LottoBetCostMockRepository();
        }
    }

    public static LottoBetPurchaseRepository getLottoBetPurchaseRepository() {
        switch (DataRepoConfig.lottoBetPurchaseRepoConfig) {
            default:
            case APIDataRepo:
                return new LottoBetPurchaseAPIRepository();
            case MockDataRepo:
                return new LottoBetPurchaseMockRepository();
        }
    }

    /**
     * Cart discounts follow lottoCartDiscountRepoConfig alone; none of the other bet-related
     * methods consult it.
     */
    public static LottoCartDiscountRepository getLottoCartDiscountRepository() {
        switch (DataRepoConfig.lottoCartDiscountRepoConfig) {
            default:
            case APIDataRepo:
                return new LottoCartDiscountAPIRepository();
            case MockDataRepo:
                return new LottoCartDiscountMockRepository();
        }
    }

    public static LottoBetWinsRepository getLottoBetWinsRepository() {
        // Unlike its neighbours this switch lists only APIDataRepo, so MockDataRepo and any other
        // value fall to default and build the mock; it has no field of its own and follows
        // lottoResultRepoConfig.
        switch (DataRepoConfig.lottoResultRepoConfig) {
            case APIDataRepo:
                return new LottoBetWinsAPIRepository();
            default:
                return new LottoBetWinsMockRepo();

        }
    }

    /**
     * Quick purchase has its own field, separate from lottoBetPurchaseRepoConfig, so the two
     * purchase paths can run against different implementations.
     */
    public static LottoQuickPurchaseRepository getLottoQuickPurchaseRepository() {
        switch (DataRepoConfig.lottoQuickPurchaseRepoConfig) {
            default:
            case APIDataRepo:
                return new LottoQuickPurchaseAPIRepository();
            case MockDataRepo:
                return new LottoQuickPurchaseMockRepository();
        }
    }

    public static LottoProductOptionsRepository getLottoProductOptionsRepository() {
        switch (DataRepoConfig.lottoProductOptionsConfig) {
            default:
            case APIDataRepo:
                return new LottoProductOptionsAPIRepository();
            case MockDataRepo:
                return new LottoProductOptionsMockRepository();
        }
    }

    /**
     * Auto-fill batch calls are configured apart from getBatch, which reads batchRepoConfig, so
     * the two batch-related repositories can differ.
     */
    public static LottoAutoFillBatchCallRepository getLottoAutoFillBatchCallRepository() {
        switch (DataRepoConfig.lottoAutoFillBatchCallConfig) {
            default:
            case APIDataRepo:
                return new LottoAutoFillBatchCallAPIRepository();
            case MockDataRepo:
                return new LottoAutoFillBatchCallMockRepository();
        }
    }

    /**
     * Reads lottoGetFavouriteConfig, while the manage method below reads
     * lottoManageFavouriteConfig, so reading and editing favourites can be switched independently.
     */
    public static LottoGetFavouritesRepository getLottoFavouriteRepository() {
        switch (DataRepoConfig.lottoGetFavouriteConfig) {
            default:
            case APIDataRepo:
                return new LottoGetFavouritesAPIRepository();
            case MockDataRepo:
                return new LottoGetFavouritesMockRepository();
        }
    }

    public static LottoManageFavouritesRepositoryI getLottoManageFavouriteRepository() {
        switch (DataRepoConfig.lottoManageFavouriteConfig) {
            default:
            case APIDataRepo:
                return new LottoManageFavouritesAPIRepository();
            case MockDataRepo:
                return new LottoManageFavouritesMockRepository();
        }
    }

    /**
     * MockDataRepo is the only listed case, so every other value takes the default and builds the
     * API repository.
     */
    public static LoginRepository getLoginRepository() {
        switch (DataRepoConfig.loginRepoConfig) {
            case MockDataRepo:
                return new LoginMockRepository();
            default:
                // The API login repository is the only one in this class given a dependency at
                // construction: the account service from RetrofitInitializer, fetched again on
                // each call to this method.
                return new LoginAPIRepository(RetrofitInitializer.getAccountService());
        }
    }

    /**
     * Credit card, subscription, terms and conditions, card linking and membership all use the
     * default-to-API layout, each with a config field whose name differs from the method name, for
     * example lottoCreditCardConfig and linkLottoCardsConfig.
     */
    public static CreditCardRepository getCreditCardRepository() {
        switch (DataRepoConfig.lottoCreditCardConfig) {
            default:
            case APIDataRepo:
                return new CreditCardAPIRepository();
            case MockDataRepo:
                return new CreditCardMockRepository();
        }
    }

    public static LottoSubscriptionRepository getSubscriptionRepository() {
        switch (DataRepoConfig.lottoSubscriptionConfig) {
            default:
            case APIDataRepo:
                return new LottoSubscriptionAPIRepository();
            case MockDataRepo:
                return new LottoSubscriptionMockRepository();
        }
    }

    public static TermsAndConditionsRepository getTermsAndConditionsRepository() {
        switch (DataRepoConfig.termsAndConditionsConfig) {
            default:
            case APIDataRepo:
                return new TermsAndConditionsAPIRepository();
            case MockDataRepo:
                return new TermsAndConditionsMockRepository();
        }
    }

    public static LinkLotteriesCardRepository getLinkLotteriesCardRepository() {
        switch (DataRepoConfig.linkLottoCardsConfig) {
            default:
            case APIDataRepo:
                return new LinkLotteriesCardAPIRepository();
            case MockDataRepo:
                return new LinkLotteriesCardMockRepository();
        }
    }

    public static MembershipRepository getMembershipRepository() {
        switch (DataRepoConfig.membershipConfig) {
            default:
            case APIDataRepo:
                return new MembershipAPIRepository();
            case MockDataRepo:
                return new MembershipMockRepository();
        }
    }

    /**
     * Here default is placed last and repeats the APIDataRepo branch, which gives the same outcome
     * as the fall-through layout above: only MockDataRepo yields the mock. The banking options,
     * PayPal, join-up and deposit methods use this form too.
     */
    public static IPrizesRepository getPrizesRepository() {
        switch (DataRepoConfig.prizesRepoConfig) {
            case MockDataRepo:
                return new PrizesMockRepository();
            case APIDataRepo:
                return new PrizesAPIRepository();
            default:
                return new PrizesAPIRepository();
        }
    }

    public static IBankingOptionsRepository getBankingOptionsRepository() {
        switch (DataRepoConfig.bankingOptionsRepoConfig) {
            case MockDataRepo:
                return new BankingOptionsMockRepository();
            case APIDataRepo:
                return new BankingOptionsAPIRepository();
            default:
                return new BankingOptionsAPIRepository();
        }
    }

    public static IPayPalRepository getPayPalRepository() {
        switch (DataRepoConfig.payPalRepoConfig) {
            case MockDataRepo:
                return new PayPalMockRepository();
            case APIDataRepo:
                // The API PayPal repository comes from the Companion's newInstance factory instead
                // of a constructor, so whether each call returns a new object is decided by that
                // factory.
                return PayPalAPIRepository.Companion.newInstance();
            default:
                return PayPalAPIRepository.Companion.newInstance();
        }
    }

    public static IBatchRepository getBatch() {
        // Same equality form as getAddressRepository with the operands reversed; a null
        // batchRepoConfig therefore yields BatchMockRepository rather than an exception.
        return DataRepoConfig.DataRepo.APIDataRepo == DataRepoConfig.batchRepoConfig ? new BatchApiRepository() :
                new BatchMockRepository();
    }

    public static IJoinUpRepository getJoinUpRepository() {
        switch (DataRepoConfig.joinUpRepoConfig) {
            case MockDataRepo:
                return new JoinUpMockRepository();
            case APIDataRepo:
                return new JoinUpApiRepository();
            default:
                return new JoinUpApiRepository();
        }
    }

    public static IDepositRepository getDepositRepository() {
        switch (DataRepoConfig.depositRepoConfig) {
            case MockDataRepo:
                return new DepositMockRepository();
            case APIDataRepo:
                return new DepositApiRepository();
            default:
                return new DepositApiRepository();
        }
    }

}
