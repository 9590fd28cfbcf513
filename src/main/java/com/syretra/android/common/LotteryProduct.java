/*
 * Fixed catalogue of lottery products. Each constant holds a company id, a product id, a shorter
 * display name and a spelled-out name. Constants are grouped by company id, and within the whole
 * enum each company-id and product-id pair occurs once, which is what lets a lookup on that pair
 * return a single constant. getDeterminer derives an English article from the full name.
 */
package com.syretra.android.common;

public enum LotteryProduct {


	//region Tattersalls Lotteries
	TSIxdarenLotto("Tattersalls", "IxdarenLotto", "IxdarenLotto", "IxdarenLotto"),
	TSOzLotto("Tattersalls", "OzLotto", "Oz Lotto", "Oz Lotto"),
	TSMonWedLotto("Tattersalls", "MonWedLotto", "Mon&Wed Lotto", "Monday & Wednesday Lotto"),
	TSPools("Tattersalls", "Pools", "The Pools", "The Pools"),
	TSPowerball("Tattersalls", "Powerball", "Powerball", "Powerball"),
	TSSetForLife("Tattersalls", "SetForLife", "Set for Life", "Set for Life"),
	TSSetForLife744("Tattersalls", "SetForLife744", "Set for Life", "Set for Life"),
	TSSuper66("Tattersalls", "Super66", "Super 66", "Super 66"),
	TSLuckyLotteries2("Tattersalls", "LuckyLotteries2", "Super Jackpot", "Super Jackpot"),
	TSLuckyLotteries5("Tattersalls", "LuckyLotteries5", "Mega Jackpot", "Mega Jackpot"),

	//endregion Tattersalls Lotteries
	//region South Australia Lotteries
	SAIxdarenLotto("SALotteries", "IxdarenLotto", "Saturday XLotto", "Saturday XLotto"),
	SAOzLotto("SALotteries", "OzLotto", "Oz Lotto", "Oz Lotto"),
	SAMonWedLotto("SALotteries", "MonWedLotto", "Mon&Wed XLotto", "Monday & Wednesday XLotto"),
	SAPools("SALotteries", "Pools", "The Pools", "The Pools"),
	SAPowerball("SALotteries", "Powerball", "Powerball", "Powerball"),
	SASetForLife("SALotteries", "SetForLife", "Set for Life", "Set for Life"),
	SASetForLife744("SALotteries", "SetForLife744", "Set for Life", "Set for Life"),
	SASuper66("SALotteries", "Super66", "Super 66", "Super 66"),
	SALuckyLotteries2("SALotteries", "LuckyLotteries2", "Super Jackpot", "Super Jackpot"),
	SALuckyLotteries5("SALotteries", "LuckyLotteries5", "Mega Jackpot", "Mega Jackpot"),
	SAKeno("SALotteries", "Keno", "Keno", "Keno"),

	//endregion South Australia Lotteries
	//region Northern Territory Lotteries
	NTIxdarenLotto("NTLotteries", "IxdarenLotto", "IxdarenLotto", "IxdarenLotto"),
	NTOzLotto("NTLotteries", "OzLotto", "Oz Lotto", "Oz Lotto"),
	NTMonWedLotto("NTLotteries", "MonWedLotto", "Mon&Wed Lotto", "Monday & Wednesday Lotto"),
	NTPools("NTLotteries", "Pools", "The Pools", "The Pools"),
	NTPowerball("NTLotteries", "Powerball", "Powerball", "Powerball"),
	NTSetForLife("NTLotteries", "SetForLife", "Set for Life", "Set for Life"),
	NTSetForLife744("NTLotteries", "SetForLife744", "Set for Life", "Set for Life"),
	NTSpuer66("NTLotteries", "Super66", "Super 66", "Super 66"),
	NTLuckyLotteries2("NTLotteries", "LuckyLotteries2", "Super Jackpot", "Super Jackpot"),
	NTLuckyLotteries5("NTLotteries", "LuckyLotteries5", "Mega Jackpot", "Mega Jackpot"),

	//endregion Northern Territory Lotteries
	//region New South Wales Lotteries
	NSWIxdarenLotto("NSWLotteries", "IxdarenLotto", "Saturday Lotto", "Saturday Lotto"),
	NSWOzLotto("NSWLotteries", "OzLotto", "Oz Lotto", "Oz Lotto"),
	NSWMonWedLotto("NSWLotteries", "MonWedLotto", "Mon&Wed Lotto", "Monday & Wednesday Lotto"),
	NSWPools("NSWLotteries", "Pools", "The Pools", "The Pools"),
	NSWPowerball("NSWLotteries", "Powerball", "Powerball", "Powerball"),
	NSWSetForLife("NSWLotteries", "SetForLife", "Set for Life", "Set for Life"),
	NSWSetForLife744("NSWLotteries", "SetForLife744", "Set for Life", "Set for Life"),
	NSWLottoStrike("NSWLotteries", "LottoStrike", "Lotto Strike", "Lotto Strike"),
	NSWLuckyLotteries2("NSWLotteries", "LuckyLotteries2", "Super Jackpot", "Super Jackpot"),
	NSWLuckyLotteries5("NSWLotteries", "LuckyLotteries5", "Mega Jackpot", "Mega Jackpot"),

	//endregion New South Wales Lotteries
	//region Queensland Lotteries
	QLDIxdarenLotto("GoldenCasket", "IxdarenLotto", "Sat Gold Lotto", "Saturday Gold Lotto"),
	QLDOzLotto("GoldenCasket", "OzLotto", "Oz Lotto", "Oz Lotto"),
	QLDMonWedLotto("GoldenCasket", "MonWedLotto", "Mon&Wed Gold Lotto", "Monday & Wednesday Gold Lotto"),
	QLDPools("GoldenCasket", "Pools", "The Pools", "The Pools"),
	QLDPowerball("GoldenCasket", "Powerball", "Powerball", "Powerball"),
	QLDSetForLife("GoldenCasket", "SetForLife", "Set for Life", "Set for Life"),
	QLDSetForLife744("GoldenCasket", "SetForLife744", "Set for Life", "Set for Life"),
	QLDSuper66("GoldenCasket", "Super66", "Super 66", "Super 66"),
	QLDWedLotto("GoldenCasket", "WedLotto", "Wed Gold Lotto", "Wednesday Gold Lotto"),
	QLDLuckyLotteries2("GoldenCasket", "LuckyLotteries2", "Super Jackpot", "Super Jackpot"),
	QLDLuckyLotteries5("GoldenCasket", "LuckyLotteries5", "Mega Jackpot", "Mega Jackpot"),

	//endregion Queensland Lotteries
	//region Universal Lotteries
	UNIxdarenLotto("Universal", "IxdarenLotto", "IxdarenLotto", "IxdarenLotto"),
	UNOzLotto("Universal", "OzLotto", "Oz Lotto", "Oz Lotto"),
	UNMonWedLotto("Universal", "MonWedLotto", "Mon&Wed Gold Lotto", "Monday & Wednesday Gold Lotto"),
	UNPools("Universal", "Pools", "The Pools", "The Pools"),
	UNPowerball("Universal", "Powerball", "Powerball", "Powerball"),
	UNSetForLife("Universal", "SetForLife", "Set for Life", "Set for Life"),
	UNSetForLife744("Universal", "SetForLife744", "Set for Life", "Set for Life"),
	UNSuper66("Universal", "Super66", "Super 66", "Super 66"),
	UNWedLotto("Universal", "WedLotto", "Wed Lotto", "Wednesday Lotto"),
	UNLuckyLotteries2("Universal", "LuckyLotteries2", "Super Jackpot", "Super Jackpot"),
	UNLuckyLotteries5("Universal", "LuckyLotteries5", "Mega Jackpot", "Mega Jackpot"),
	UNKeno("Universal", "Keno", "Keno", "Keno");




	//endregion Universal Lotteries

	private String companyId;
	/**
	 * The product id is shared across companies, so it identifies a product only together with
	 * companyId.
	 */
	private String productId;
    /**
     * longName is the shorter display form; it differs from fullName only in some constants.
     */
    private String longName;
    private String fullName;

    /**
     * The constructor parameter order is companyId, productId, longName, fullName, although
     * productId is assigned first. The fields are assigned only here.
     */
    LotteryProduct(String companyId, String productId, String longName, String fullName)
    {
    	this.productId = productId;
		this.companyId = companyId;
		this.longName = longName;
		this.fullName = fullName;
	}

	public String getCompanyId() {
    	return this.companyId;
	}

	public String getLongName() {
        return this.longName;
	}

	public String getFullName() {
		return this.fullName;
	}

	public String getProductId() {
		return this.productId;
	}

	public boolean isProduct(String companyId, String productId) {
		// The comparison is exact and case-sensitive. A null argument yields false because
		// String.equals(null) is false, but the stored fields are never null.
		return this.companyId.equals(companyId) && this.productId.equals(productId);
	}

    public String getDeterminer() {
        // Only a leading letter o counts. A full name starting with "O" gives "an", while one
        // starting with "A" still gives "a".
        return this.fullName.toLowerCase().startsWith("o") ? "an" : "a";
    }
}
