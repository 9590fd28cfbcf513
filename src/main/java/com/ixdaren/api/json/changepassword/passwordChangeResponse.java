/*
 * Change-password response: base status fields plus BatchCost and Balance as BigDecimal amounts.
 */
package com.ixdaren.api.json.changepassword;

import com.ixdaren.api.json.JSONObjBase;

import java.math.BigDecimal;

public class passwordChangeResponse extends JSONObjBase 
{
	public BigDecimal BatchCost;
	public BigDecimal Balance;
}
