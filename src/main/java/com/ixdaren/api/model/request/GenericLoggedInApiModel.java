/*
 * Package-private base that adds a CustomerSession to GenericApiModel; Gson writes it together
 * with each subclass's own fields.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CustomerSession;
import com.ixdaren.api.model.GenericApiModel;

class GenericLoggedInApiModel extends GenericApiModel{
    /**
     * No initialiser, so it is null until set.
     */
    @SerializedName("CustomerSession")
    public CustomerSession customerSession;
}
