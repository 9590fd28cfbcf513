/*
 * Holds a list of Company entries for a promotion setting, with no behaviour.
 */
package com.ixdaren.api.json.config;

import java.util.ArrayList;

public class LottoPromotion {
    public ArrayList<Company> Companies;
}
