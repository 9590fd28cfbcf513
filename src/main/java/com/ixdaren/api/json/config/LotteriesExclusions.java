/*
 * Holds lottery exclusion settings and builds a message for each jurisdiction. Each getter wraps
 * the given code in a throwaway Jurisdiction and finds its index through the case-insensitive
 * equals. It then puts that entry's DisplayName in place of every "{STATE}" in the matching
 * template.
 */
package com.ixdaren.api.json.config;

import java.util.ArrayList;

public class LotteriesExclusions {
	public int CacheGeoLocationSeconds;

	public boolean StatesByGeoLocationEnabled;

	public boolean JurisdictionsEnabled;
	public boolean isAllowLottoOnGeoFail;

	private String StatesByGeoLocationMessage;

	private String JurisdictionsMessage;
	public ArrayList<Jurisdiction> StatesByGeoLocation;
	public ArrayList<Jurisdiction> Jurisdictions;

	// Jurisdiction codes are matched case-insensitively
	public String getStatesByGeoLocationMessage(String jurisdiction) {
		Jurisdiction j = new Jurisdiction();
		j.Jurisdiction = jurisdiction;
		// The code must be in the list. Otherwise indexOf returns -1, and get then throws
		// IndexOutOfBoundsException.
		int i = StatesByGeoLocation.indexOf(j);
		Jurisdiction j2 = StatesByGeoLocation.get(i);
		return StatesByGeoLocationMessage.replace("{STATE}", j2.DisplayName);
	}

	// Jurisdiction codes are matched case-insensitively
	public String getJurisdictionsMessage(String jurisdiction) {
		Jurisdiction j = new Jurisdiction();
		j.Jurisdiction = jurisdiction;
		int i = Jurisdictions.indexOf(j);
		Jurisdiction j2 = Jurisdictions.get(i);

		
		return JurisdictionsMessage.replace("{STATE}", j2.DisplayName);
	}
}
