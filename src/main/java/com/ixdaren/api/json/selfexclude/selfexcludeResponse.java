/*
 * Response payload with start and end date strings, a nullable permanence flag and a numeric error
 * code, on top of JSONObjBase.
 */
package com.ixdaren.api.json.selfexclude;

import com.ixdaren.api.json.JSONObjBase;

public class selfexcludeResponse extends JSONObjBase {
	public String  AuthenticationToken;
	public String  EndDate;
	public int ErrorCode;
	public Boolean IsPermanent;
	public String  Message;
	public String  StartDate;

}
