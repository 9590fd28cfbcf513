/*
 * Serializable Gson model of a product's purchase options: system types, selection sets keyed by
 * string, named game counts, draw days, multi-week choices and several limits.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ProductOption implements Serializable {
    @SerializedName("ProductSpecialDisplayName")
    public String productSpecialDisplayName;
    @SerializedName("Systems")
    public LotteriesOptionsSystemTypes systems;
    /**
     * Declared as a HashMap, not Map, so Gson builds that concrete class for the keyed selection
     * sets.
     */
    @SerializedName("SelectionOptions")
    public HashMap<String, LotteriesOptionsSelectionSet> selectionOptions;
    @SerializedName("NamedGameCounts")
    public LotteriesOptionsNamedGameSystemTypes namedGameCounts;
    @SerializedName("DaysOfWeek")
    public List<DaysOfWeek> daysOfWeek;
    /**
     * This and the other int limits below read as 0 when the JSON omits them.
     */
    @SerializedName("OpenSalesDrawCount")
    public int openSalesDrawCount;
    @SerializedName("MultiWeekOptions")
    public List<Integer> multiWeekOptions;
    @SerializedName("MaxTicketInSession")
    public int maxTicketInSession;
    @SerializedName("MaxSequential")
    public int maxSequential;
    @SerializedName("StdSystem")
    public int stdSystem;
}
