/*
 * Reset-password body that matches an account by surname, date of birth and username; WebClientId
 * defaults to the channel id.
 */
package com.ixdaren.api.json.changepassword;

import com.ixdaren.api.config.ChannelConstants;

public class passwordResetRequest 
{	
	public String Surname;
	public String Dob;
	public String Username;
	public int WebClientId = ChannelConstants.theLottAndroid_WebClientId;
}
