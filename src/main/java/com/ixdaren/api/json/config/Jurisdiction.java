/*
 * Pairs a jurisdiction code with a display name. Ordering, equality and hashing all upper-case the
 * code first, so "ab" and "AB" count as the same entry in list lookups and hash sets.
 */
package com.ixdaren.api.json.config;

public class Jurisdiction implements Comparable<Jurisdiction> {
	public String Jurisdiction;
	public String DisplayName;
	
	@Override
	public int compareTo(Jurisdiction other) {
		return Jurisdiction.toUpperCase().compareTo(other.Jurisdiction.toUpperCase());
	}
	
	@Override
	public boolean equals(Object s) {
		if (s instanceof Jurisdiction) {
			Jurisdiction j = (Jurisdiction)s;
			
			if (Jurisdiction.toUpperCase().equals(j.Jurisdiction.toUpperCase())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		return Jurisdiction.toUpperCase().hashCode();
	}
}
