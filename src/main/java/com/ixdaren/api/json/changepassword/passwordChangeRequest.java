/*
 * Change-password body: the session that identifies the user, plus the old and new passwords.
 */
package com.ixdaren.api.json.changepassword;

import com.ixdaren.api.json.JSONObjBase;

public class passwordChangeRequest
{
	public JSONObjBase.CustomerSession CustomerSession = new JSONObjBase.CustomerSession();
	public String OldPassword;
	public String NewPassword;
}
