/*
 * Common response fields (success flag, error info, session and trace info) inherited by the
 * request and response models in this package.
 */
package com.ixdaren.api.json;

public class JSONObjBase {

	public boolean Success;
	public ErrorInfo ErrorInfo;
	public CustomerSession CustomerSession;
	public TraceInfo TraceInfo;

	public static class CustomerSession {
		public String SessionId;
	}
}
