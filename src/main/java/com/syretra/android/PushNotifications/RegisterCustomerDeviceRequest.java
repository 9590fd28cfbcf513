/*
 * Carries the fields of a device registration request, including the customer session, as public
 * data.
 */
package com.syretra.android.PushNotifications;

import com.ixdaren.api.json.JSONObjBase;

public class RegisterCustomerDeviceRequest {
	
	public String DeviceKey;
	public String DeviceType;
	public String AppVersion;
	public String AppName;
	public String NotificationKey;
	public JSONObjBase.CustomerSession CustomerSession;
}
