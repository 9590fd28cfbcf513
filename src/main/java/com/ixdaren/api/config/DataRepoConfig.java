/*
 * Global switches that choose, for each feature area, whether data comes from the real API or from
 * a mock repository. Every switch starts as APIDataRepo. The fields are public static and not
 * final, so setup or test code can change one area to MockDataRepo at runtime, and the change
 * affects the whole process. Nothing here synchronises those writes.
 */
package com.ixdaren.api.config;

public class DataRepoConfig {
	
	/**
	 * Only two sources exist, so each switch is a two-way choice between live API data and mock
	 * data.
	 */
	public static enum DataRepo {
		APIDataRepo,
		MockDataRepo
	}
	
	public static DataRepo loginRepoConfig = DataRepo.APIDataRepo;
	public static DataRepo logoutRepoConfig = DataRepo.APIDataRepo;
	public static DataRepo companyRepoConfig = DataRepo.APIDataRepo;
	public static DataRepo lottoDrawRepoConfig = DataRepo.APIDataRepo;
	public static DataRepo lottoResultRepoConfig = DataRepo.APIDataRepo;
	public static DataRepo luckyResultRepoConfig = DataRepo.APIDataRepo;
	public static DataRepo kenoRepoConfig = DataRepo.APIDataRepo;
	public static DataRepo productRepoConfig = DataRepo.APIDataRepo;
	public static DataRepo lotteryAgencyRepoConfig = DataRepo.APIDataRepo;
	public static DataRepo lottoBetCostRepoConfig = DataRepo.APIDataRepo;
	public static DataRepo lottoBetPurchaseRepoConfig = DataRepo.APIDataRepo;
	public static DataRepo lottoCartDiscountRepoConfig = DataRepo.APIDataRepo;
	public static DataRepo luckyLotteriesDrawStatusRepoConfig = DataRepo.APIDataRepo;
	
	/**
	 * The groups that follow cover quick purchase and number generation, favourites, cards and
	 * subscriptions, account areas, and payments and deposits, and all have the same default.
	 */
	public static DataRepo lottoQuickPurchaseRepoConfig = DataRepo.APIDataRepo;
	public static DataRepo lottoProductOptionsConfig = DataRepo.APIDataRepo;
	public static DataRepo lottoRandomSetsConfig = DataRepo.APIDataRepo;
	public static DataRepo lottoAutoFillBatchCallConfig = DataRepo.APIDataRepo;
	
	public static DataRepo lottoGetFavouriteConfig = DataRepo.APIDataRepo;
	public static DataRepo lottoManageFavouriteConfig = DataRepo.APIDataRepo;
	
	public static DataRepo lottoCreditCardConfig = DataRepo.APIDataRepo;
	public static DataRepo lottoSubscriptionConfig = DataRepo.APIDataRepo;
	
	public static DataRepo termsAndConditionsConfig = DataRepo.APIDataRepo;
	public static DataRepo linkLottoCardsConfig = DataRepo.APIDataRepo;
	public static DataRepo membershipConfig = DataRepo.APIDataRepo;

	public static DataRepo prizesRepoConfig = DataRepo.APIDataRepo;

	public static DataRepo bankingOptionsRepoConfig = DataRepo.APIDataRepo;

	public static DataRepo joinUpRepoConfig = DataRepo.APIDataRepo;

	public static DataRepo batchRepoConfig = DataRepo.APIDataRepo;

	public static DataRepo addressRepoConfig = DataRepo.APIDataRepo;
	
	public static DataRepo payPalRepoConfig = DataRepo.APIDataRepo;

	public static DataRepo depositRepoConfig = DataRepo.APIDataRepo;

}
