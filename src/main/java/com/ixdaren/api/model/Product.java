/*
 * Gson model of a product's id, several name variants, class, status and logo URL. The
 * constructors build a product locally from an id and up to two names. As none takes no arguments,
 * Gson creates parsed instances without running them.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

public class Product {
    @SerializedName("MicroName")
    public String microName;
    @SerializedName("ProductClass")
    public String productClass;
    @SerializedName("ProductId")
    public String id;
    @SerializedName("ProductLogoUrl")
    public String logoUrl;
    @SerializedName("ProductStatus")
    public String productStatus;
    @SerializedName("AbbreviatedName")
    public String abbreviatedName;
    @SerializedName("ShortProductName")
    public String shortProductName;
    @SerializedName("FullProductName")
    public String fullProductName;
    @SerializedName("LongProductName")
    public String longProductName;

    public Product(String id) {
        this.id = id;
    }

    /**
     * Delegates to the id constructor first, so this path also sets id.
     */
    public Product(String id, String fullProductName) {
        this(id);
        this.fullProductName = fullProductName;
    }

    /**
     * Sets both the full and long names; the short, abbreviated and micro names stay null.
     */
    public Product(String id, String fullProductName, String longProductName) {
        this(id);
        this.fullProductName = fullProductName;
        this.longProductName = longProductName;
    }

}
