/*
 * Lists the countries the join-up flow offers, each with a display name, a two-letter code and a
 * phone code. The static lookups match on the constant name, the code or the phone code. Each
 * lookup falls back to Australia when the input is empty or matches nothing, so none of them
 * returns null or throws for unknown input.
 */
package com.ixdaren.android.models.joinup;

import com.ixdaren.android.utility.JavaUtil;

/**
 * Holds Country name, abbreviation and phoneCode defined by ISO 3166-1 alpha-2
 * plus phone code.
 */
public enum JoinUpCountryEnum {
    Australia("Australia", "AU", 61),
    CookIslands("Cook Islands", "CK", 682),
    ChristmasIsland("Christmas Island", "CX", 61),
    Nauru("Nauru", "NR", 674),
    SolomonIslands("Solomon Islands", "SB", 677),
    NorfolkIsland("Norfolk Island", "NF", 672),
    NewZealand("New Zealand", "NZ", 64);

    public final String country;
    public final String abbr;
    public final int phoneCode;

    JoinUpCountryEnum(String country, String ab, int code) {
        this.country = country;
        this.abbr = ab;
        this.phoneCode = code;
    }

    /**
     * Strips spaces so a display name maps to its constant, e.g. "Cook Islands" becomes
     * "CookIslands"; case must still match, so "cook islands" falls back to Australia.
     */
    public static JoinUpCountryEnum valueOfWithFailSafe(String v) {
        if (JavaUtil.isEmptyStr(v)) return countryByDefault();
        try {
            return JoinUpCountryEnum.valueOf(v.replace(" ",""));
        } catch (IllegalArgumentException e) {
            return countryByDefault();
        }
    }

    public static String countryByAbbrWithFailSafe(String abbr) {
        if (JavaUtil.isEmptyStr(abbr)) return countryByDefault().country;
        // Linear scan in declaration order; the match is exact and case-sensitive, so "au" returns
        // "Australia" only through the fallback.
        for (JoinUpCountryEnum c : JoinUpCountryEnum.values()) {
            if (c.abbr.equals(abbr))
                return c.country;
        }
        return countryByDefault().country;
    }

    /**
     * Phone code 61 is shared by Australia and Christmas Island; the scan stops at the first match
     * in declaration order, so 61 always yields "AU".
     */
    public static String abbrByCountryCodeWithFailSafe(int countryPhoneCode) {
        for (JoinUpCountryEnum c : JoinUpCountryEnum.values()) {
            if (c.phoneCode == countryPhoneCode)
                return c.abbr;
        }
        return countryByDefault().abbr;
    }

    /**
     * Fallback used by every lookup above.
     */
    public static JoinUpCountryEnum countryByDefault() {
        return Australia;
    }
}
