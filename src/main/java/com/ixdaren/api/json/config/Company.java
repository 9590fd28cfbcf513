/*
 * Holds a single company identifier as a public field, with no behaviour of its own.
 */
package com.ixdaren.api.json.config;

public class Company {
	public String CompanyId;
}
