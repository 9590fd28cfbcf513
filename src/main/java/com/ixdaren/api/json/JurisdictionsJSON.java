package com.ixdaren.api.json;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class JurisdictionsJSON extends JSONObjBase {
	public static class Request {
	}

	// Orders jurisdictions by country, then by state
	public class JurisdictionComparator implements Comparator<Jurisdiction> {

		@Override
		public int compare(Jurisdiction arg0, Jurisdiction arg1) {
			// Country must be non-null on both sides. Within a country, entries with a null State
			// sort after those with a State.
			int res = arg0.Country.compareTo(arg1.Country);
			
			// When countries are the same, sort by states
			String state0 = arg0.State;
			String state1 = arg1.State;
			if(res == 0 && state0 != state1) {
				res = state0 == null ? 1 : state1 == null ? -1 : state0.compareTo(state1);
			}
			
			return res;
		}
		
	}
	
	public class Jurisdiction {
		public String JurisdictionId;
		
		public String PhoneCode;
		public String Country;
		public String State;
		public String DisplayName;
		public boolean CanRegister;
	}
	
	private ArrayList<Jurisdiction> Jurisdictions;
	private volatile ArrayList<Jurisdiction> canRegisterJurisdictions;
	
	/**
	 * The list is rebuilt whenever the cache is null or empty, so with no registrable
	 * jurisdictions it is recomputed on every call. Jurisdictions must be non-null.
	 */
	private List<Jurisdiction> canRegisterJurisdictions() {
		// Built lazily: only jurisdictions that allow registration, sorted
		if(canRegisterJurisdictions == null || canRegisterJurisdictions.isEmpty()) {
			canRegisterJurisdictions = new ArrayList<Jurisdiction>(Jurisdictions);
			for(Jurisdiction jurisdiction : Jurisdictions) {
				if(!jurisdiction.CanRegister) {
					canRegisterJurisdictions.remove(jurisdiction);
				}
			}
			
			Collections.sort(canRegisterJurisdictions, new JurisdictionComparator());
		}
		
		return canRegisterJurisdictions;
	}
	
	/**
	 * Countries are deduplicated through a set and then sorted. For example, countries B, A, B
	 * give [A, B].
	 */
	public List<String> availableCountries() {
		// Always return an ordered list
		List<Jurisdiction> canRegisterJurisdictions = this.canRegisterJurisdictions();
		
		// Get countries from jurisdictions
		HashSet<String> countries = new HashSet<String>();
		for(Jurisdiction jsn : canRegisterJurisdictions) {
			countries.add(jsn.Country);
		}
		
		// Make it sorted
		ArrayList<String> availableCountries = new ArrayList<>(countries);
		Collections.sort(availableCountries);		
		return availableCountries;
	}
	
	/**
	 * The country match is exact and case-sensitive. The result keeps the cached sort order.
	 */
	public List<Jurisdiction> jurisdictionsOfCountry(String country) {
		// Always return an ordered list
		List<Jurisdiction> canRegisterJurisdictions = this.canRegisterJurisdictions();
		
		ArrayList<Jurisdiction> jurisdictionsOfCountry = new ArrayList<>();
		for(Jurisdiction jsn : canRegisterJurisdictions) {
			if(jsn.Country.compareTo(country) == 0) {
				jurisdictionsOfCountry.add(jsn);
			}
		}
		
		return jurisdictionsOfCountry;
	}
	
	/**
	 * Skips entries with a null or empty state, so a country-only jurisdiction adds nothing here.
	 */
	public List<String> statesOfCountry(String country) {
		List<Jurisdiction> jurisdictions = this.jurisdictionsOfCountry(country);
		
		ArrayList<String> states = new ArrayList<String>();
		for(Jurisdiction jurisdiction : jurisdictions) {
			if(jurisdiction.State != null && !jurisdiction.State.isEmpty()) {
				states.add(jurisdiction.State);
			}
		}
		
		return states;
	}

	/**
	 * Returns the first match in cached order, or null if there is none. A stateless entry placed
	 * before a state entry of the same country matches first.
	 */
	public String jurisdictionId(String country, String stateName) {
		List<Jurisdiction> jurisdictions = this.canRegisterJurisdictions();
		for(Jurisdiction jurisdiction : jurisdictions) {
			if(jurisdiction.Country.compareTo(country) == 0) {
				// A jurisdiction without a state matches any state of its country
				if(jurisdiction.State == null || jurisdiction.State.isEmpty() || jurisdiction.State.compareTo(stateName) == 0) {
					return jurisdiction.JurisdictionId;
				}
			}
		}
		
		return null;
	}
}
