/*
 * Mutable holder of an account's lottery access flags and company id; booleans start false.
 */
package com.syretra.android;

public class AccountStates {
    public boolean hasLotteryAccess;
    public String lotteryCompanyId;
    public boolean isLotterySelfExcluded = false;
    public boolean isLotterySelfBanned = false;
    public boolean isLegacyAccount = false;
}
