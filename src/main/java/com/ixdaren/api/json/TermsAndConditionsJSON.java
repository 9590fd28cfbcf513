/*
 * Response with the terms link and required version; Request chooses render type and jurisdiction.
 */
package com.ixdaren.api.json;

public class TermsAndConditionsJSON extends JSONObjBase
{
	public String TCLink;
	public Integer RequiredTCVersion;
	
	public static class Request
	{
		public Integer RenderType;
		public String Jurisdiction;
	}
}
