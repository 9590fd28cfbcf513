/*
 * Holds a list of lottery favourites for one jurisdiction, which the superclass receives either as
 * a jurisdiction identifier or as a state name.
 */
package com.ixdaren.android.viewmodels.favourite;

import com.ixdaren.android.viewmodels.JurisdictionSpecificModel;
import com.ixdaren.api.model.JurisdictionId;
import com.ixdaren.api.model.LotteriesFavourite;

import java.util.List;

public class FavouriteListViewModel extends JurisdictionSpecificModel {

    private final List<LotteriesFavourite> favList;

    public FavouriteListViewModel(JurisdictionId jurisdictionId, List<LotteriesFavourite> favList) {
        super(jurisdictionId);
        this.favList = favList;
    }

    public FavouriteListViewModel(String stateName, List<LotteriesFavourite> favList) {
        super(stateName);
        this.favList = favList;
    }

    /**
     * Only forwards to the state-name constructor. The list is stored by reference, so later
     * changes made by the caller show through.
     */
    public static FavouriteListViewModel buildInstance(String stateName, List<LotteriesFavourite> favList) {
        return new FavouriteListViewModel(stateName, favList);
    }
}
