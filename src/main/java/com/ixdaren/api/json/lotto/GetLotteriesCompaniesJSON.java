/*
 * Response listing the lottery companies, each with an id, a display name, a description and a
 * logo URL.
 */
package com.ixdaren.api.json.lotto;

import com.ixdaren.api.json.JSONObjBase;

import java.util.ArrayList;

public class GetLotteriesCompaniesJSON extends JSONObjBase {

    /**
     * A non-static inner class, so creating one directly needs an enclosing response instance.
     */
    public class Company
    {
    public String CompanyDescription;
    public String CompanyDisplayName;
    public String CompanyId;
    public String CompanyLogoUrl;

    }
    public ArrayList<Company> Companies;

}
