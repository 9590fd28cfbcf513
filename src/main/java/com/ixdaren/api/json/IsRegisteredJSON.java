/*
 * Registration check: the Request sends name, birth date, state and country, and the response
 * reports registration and which kinds of account exist.
 */
package com.ixdaren.api.json;

public class IsRegisteredJSON extends JSONObjBase {
	
	public boolean IsRegistered;

	public boolean HasWageringAccount;
	public boolean HasLotteriesAccount;
	public boolean HasLinkingAccount;


	/**
	 * These three helpers split the two legacy flags. With exactly one flag set, only the matching
	 * "just" helper is true; with both set, only hasBothLegacyAccounts is true; with neither set,
	 * all three are false. HasLinkingAccount is not read.
	 */
	public boolean hasJustLotteriesAccount() {
		return HasLotteriesAccount && !HasWageringAccount;
	}

	public boolean hasJustWageringAccount() {
		return HasWageringAccount && !HasLotteriesAccount;
	}

	public boolean hasBothLegacyAccounts() {
		return HasWageringAccount && HasLotteriesAccount;
	}

	public class Request {
		public Name Name = new Name();
		public String DateOfBirth;
		public String State;
		public String Country;
		
		public class Name {
			public String FirstName;
			public String MiddleName;
			public String LastName;
			public String Title;
		}
	}
}
