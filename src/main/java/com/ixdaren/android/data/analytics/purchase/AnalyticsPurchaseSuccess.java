/*
 * Successful purchase event that adds the ticket configuration to the sale data from
 * AnalyticsPurchaseBase, whose createMap it inherits unchanged. It sets the order id to the
 * checkout id and the content type to a summary string. Subclasses read its protected fields to
 * add ticket keys to the map.
 */
package com.ixdaren.android.data.analytics.purchase;

import com.ixdaren.android.data.shopping_cart.Type;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.response.LottoPurchaseAPIResponse;

public class AnalyticsPurchaseSuccess extends AnalyticsPurchaseBase {



    protected final Type.EntryType entryType;
    protected final Type.SystemType systemType;
    protected final String checkoutId;
    protected final int systemNumber;
    protected final int gameCount;
    protected final boolean favouriteConfigurable;
    protected final boolean favourite;

    public AnalyticsPurchaseSuccess(Type.EntryType entryType,
                                    Type.SystemType systemType,
                                    String checkoutId,
                                    int systemNumber,
                                    int gameCount,
                                    LottoPurchaseAPIResponse dataResult,
                                    Draw data_draw,
                                    boolean favouriteConfigurable,
                                    boolean favourite){
        super(dataResult,data_draw);

        this.systemType = systemType;
        this.checkoutId = checkoutId;
        this.gameCount = gameCount;
        this.favouriteConfigurable = favouriteConfigurable;
        this.favourite = favourite;

        this.entryType = entryType;
        this.systemNumber = systemNumber;

    }

    @Override
    public String getContentType() {
        // Example: an entry type printing as QuickPick, a null system type, system number 0 and 4
        // games give "Entry Type: QuickPick System Type: null System Number: 0 Game Count: 4".
        return String.format("Entry Type: %s System Type: %s System Number: %d Game Count: %d",
                entryType, systemType, systemNumber,gameCount);
    }

    @Override
    public String getOrderId(){
        // May be null when no checkout id was given, unlike the base default of an empty string.
        return checkoutId;
    }
}
