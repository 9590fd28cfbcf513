/*
 * Password change request adding the old and new passwords to the session it inherits.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetPasswordRequest extends LoggedInRequest {

	@Expose
	@SerializedName("OldPassword")
	public String oldPassword;

	@Expose
	@SerializedName("NewPassword")
	public String newPassword;

}
