/*
 * Gson-mapped prize row for one division of a DrawResult, holding bloc and company dividends,
 * their winner counts and where the pool was transferred.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * POJO structure for a {@link DrawResult} <em>Division</em>
 */
@SuppressWarnings("unused")
public class Division {
    @SerializedName("BlocDividend")
    public double blocDividend;
    @SerializedName("BlocNumberOfWinners")
    public int blocNumberOfWinners;
    @SerializedName("CompanyDividend")
    public double companyDividend;
    @SerializedName("CompanyId")
    public String companyId;
    @SerializedName("CompanyNumberOfWinners")
    public int companyNumberOfWinners;
    @SerializedName("Division")
    public int division;
    @SerializedName("PoolTransferType")
    public String poolTransferType;
    /**
     * Primitive fields stay 0 when Gson finds no matching key.
     */
    @SerializedName("PoolTransferredTo")
    public int poolTransferredTo;
}
