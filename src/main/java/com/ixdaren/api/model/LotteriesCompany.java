/*
 * Companies a JurisdictionId can point to; JurisdictionId.None uses None.
 */
package com.ixdaren.api.model;

/**
 * The CompanyId list
 */
public enum LotteriesCompany {
    None,
    Tattersalls,
    GoldenCasket,
    NSWLotteries,
    NTLotteries,
    SALotteries,
}
