/*
 * Plain holder for an alert string and a sound string.
 */
package com.ixdaren.api.json.pushnotification;

public class aps {

	public String alert;
	public String sound;

}
