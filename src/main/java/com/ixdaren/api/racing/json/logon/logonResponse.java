/*
 * Holds a logon reply as a tree of public fields: session, balances, marketing ids, password
 * flags, and separate lotteries and wagering login outcomes. No field carries an annotation, so
 * each one binds by its exact name, AttempedLogin included. The Lottery and Wagering classes each
 * declare their own LoginDetail, and these are different types. Only the lotteries one adds
 * Company and AvailableProducts.
 */
package com.ixdaren.api.racing.json.logon;

import com.ixdaren.api.json.ErrorInfo;
import com.ixdaren.api.json.JSONObjBase;

import java.math.BigDecimal;
import java.util.ArrayList;

public class logonResponse extends JSONObjBase {

    public class CustomerSession {
        public String SessionId;
    }

    /**
     * Every amount is a BigDecimal, so each is null when missing and not zero.
     */
    public class Balance {
        public BigDecimal LotteriesBalance;
        public BigDecimal WageringBalance;
        public BigDecimal LotteriesVoucherBalance;
        public BigDecimal LotteriesSpendableBalance;
        public BigDecimal SharedBalance;
        public BigDecimal TotalAvailableBalance;
    }

    public class Marketing {
        public Long CustomerId;
        public String CustomerStatus;
        public String CustomerTrackingId;
    }

    /**
     * Field Lotteries holds this type, and its LoginDetails stays null when no login detail is
     * returned.
     */
    public class Lottery {

        public class LoginDetail {
            public class Company {
                public String CompanyId;
                public String CompanyDisplayName;
                public String CompanyLogoUrl;
            }
            /**
             * Field and type share one name, which Java allows because fields and types live in
             * separate namespaces.
             */
            public Company Company;
            public boolean IsSelfExcluded;
            public boolean IsSelfBanned;
            public String Jurisdiction;
            public ArrayList<String> AvailableProducts;
            public ErrorInfo ErrorInfo;
        }
        public boolean IsLoggedIn;
        public boolean AttempedLogin;
        public boolean HasSubAccount;
        public LoginDetail LoginDetails;
    }

    public class Wagering {

        public class LoginDetail {
            public boolean IsSelfExcluded;
            public boolean IsSelfBanned;
            public String Jurisdiction;
            public ErrorInfo ErrorInfo;
        }

        public boolean IsLoggedIn;
        public boolean AttempedLogin;
        public boolean HasSubAccount;
        public LoginDetail LoginDetails;

    }

    /**
     * A top-level total kept apart from Balance.TotalAvailableBalance, and nothing here links the
     * two.
     */
    public BigDecimal TotalBalance;
    public String FirstName;
    public Balance Balance;
    public Marketing Marketing;
    public boolean PasswordSuggestChange;
    public boolean PasswordExpired;
    public String Jurisdiction;
    public String CustomerReference;
    public Lottery Lotteries;
    public Wagering Wagering;
    public boolean AccountLinkingEnabled;
}
