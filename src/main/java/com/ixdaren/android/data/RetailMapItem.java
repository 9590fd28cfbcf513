/*
 * Adapts a RetailAgency store into an item the Maps clustering library can place. It derives the
 * position from the store's coordinate strings, and equality and hashing follow the wrapped store.
 */
package com.ixdaren.android.data;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.ixdaren.api.model.RetailAgency;

public class RetailMapItem implements ClusterItem
{
    public RetailAgency store;

    public RetailMapItem(RetailAgency retailAgency)
    {
        this.store = retailAgency;
    }

    @Override
    public LatLng getPosition()
    {
        // The coordinates are held as strings and parsed on every call, so a non-numeric value
        // throws NumberFormatException here.
        return new LatLng(Double.parseDouble(store.latitude), Double.parseDouble(store.longitude));
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;

        if (this == obj)
            return true;

        if (!(obj instanceof RetailMapItem))
            return false;

        RetailMapItem other = (RetailMapItem) obj;

        return (this.store.equals(other.store));
    }

    @Override
    public int hashCode()
    {
        return (store == null) ? 0 : store.hashCode();
    }
}
