/*
 * Gson model of a retail outlet's name, address parts, phone and coordinates, all strings;
 * identity rests on coordinates alone.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

public class RetailAgency {
    @SerializedName("Name")
    public String name;
    @SerializedName("AddressLine1")
    public String addressLine1;
    @SerializedName("AddressLine2")
    public String addressLine2;
    @SerializedName("Locality")
    public String locality;
    @SerializedName("State")
    public String state;
    @SerializedName("Postcode")
    public String postcode;
    @SerializedName("Telephone")
    public String telephone;
    @SerializedName("Address")
    public String address;
    @SerializedName("Longitude")
    public String longitude;
    @SerializedName("Latitude")
    public String latitude;

    /**
     * Two agencies are equal when their longitude and latitude strings match, whatever their names
     * or addresses.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        RetailAgency item = (RetailAgency) obj;
        return longitude.equals(item.longitude) && latitude.equals(item.latitude);
    }

    @Override
    public int hashCode() {
        // Hashes only the two coordinate strings, in step with equals, so agencies at one spot
        // land in the same bucket; a null coordinate counts as 0, e.g. both null gives 31*0+0 = 0.
        int result = longitude == null ? 0 : longitude.hashCode();
        return 31 * result + (latitude == null ? 0 : latitude.hashCode());
    }
}
