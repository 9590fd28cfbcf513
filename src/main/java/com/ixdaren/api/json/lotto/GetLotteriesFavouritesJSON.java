/*
 * Request body asking for one company's saved lottery favourites within a customer session.
 */
package com.ixdaren.api.json.lotto;

import com.ixdaren.api.json.JSONObjBase;

public class GetLotteriesFavouritesJSON extends JSONObjBase{
    public static class Request
    {
           public String CompanyId;
           public CustomerSession CustomerSession;
    }
}
