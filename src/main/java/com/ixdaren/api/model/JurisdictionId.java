/*
 * Each jurisdiction constant carries a short abbreviation, the LotteriesCompany serving it and a
 * flag for the scratch club product. The two-argument constructor sets that flag false, so only
 * AustraliaNT and AustraliaTAS have it true.
 */
package com.ixdaren.api.model;

/**
 * Enums of all jurisdictions we care about
 */
public enum JurisdictionId {
    AustraliaACT("ACT", LotteriesCompany.NSWLotteries),
    AustraliaNSW("NSW", LotteriesCompany.NSWLotteries),
    AustraliaNT("NT", LotteriesCompany.NTLotteries, true),
    AustraliaQLD("QLD", LotteriesCompany.GoldenCasket),
    AustraliaSA("SA", LotteriesCompany.SALotteries),
    AustraliaTAS("TAS", LotteriesCompany.Tattersalls, true),
    AustraliaVIC("VIC", LotteriesCompany.Tattersalls),
    NewZealand("NZ", LotteriesCompany.NTLotteries),
    ChristmasIsland("CS", LotteriesCompany.NTLotteries),
    CookIslands("CI", LotteriesCompany.NTLotteries),
    Nauru("NAU", LotteriesCompany.NTLotteries),
    NorfolkIsland("NI", LotteriesCompany.NTLotteries),
    SolomonIslands("SI", LotteriesCompany.NTLotteries),
    /**
     * Built by the no-argument constructor, so its abbr is "None" and its company is
     * LotteriesCompany.None.
     */
    None;

    public final String abbr;

    public final LotteriesCompany company;

    public final boolean sellsScratchClubProduct;

    JurisdictionId(String abbr, LotteriesCompany company, boolean sellsScratchClubProduct) {
        this.abbr = abbr;
        this.company = company;
        this.sellsScratchClubProduct = sellsScratchClubProduct;
    }

    JurisdictionId(String abbr, LotteriesCompany company) {
        this(abbr, company, false);
    }

    JurisdictionId() {
        this.abbr = this.name();
        this.company = LotteriesCompany.None;
        this.sellsScratchClubProduct = false;
    }

    /**
     * Matches constant names, not abbreviations, so "AustraliaNSW" gives AustraliaNSW but "NSW"
     * gives None. Null is checked first because Enum.valueOf throws NullPointerException for it,
     * not IllegalArgumentException.
     */
    public static JurisdictionId valueOfWithFailSafe(String s) {
        if (s == null) {
            return JurisdictionId.None;
        }
        try {
            return JurisdictionId.valueOf(s);
        } catch (IllegalArgumentException e) {
            return JurisdictionId.None;
        }
    }
}
