/*
 * Base model that fixes at construction the jurisdiction a model belongs to.
 */
package com.ixdaren.android.viewmodels;

import com.ixdaren.api.model.GenericApiModel;
import com.ixdaren.api.model.JurisdictionId;

public class JurisdictionSpecificModel extends GenericApiModel {
	
	protected final JurisdictionId jurisdiction;
	
	public JurisdictionSpecificModel(JurisdictionId jurisdiction) {
		this.jurisdiction = jurisdiction;
	}

	/**
	 * A string argument is resolved through JurisdictionId.valueOfWithFailSafe instead of the
	 * plain enum valueOf.
	 */
	public JurisdictionSpecificModel(String jurisdiction) {
		this.jurisdiction = JurisdictionId.valueOfWithFailSafe(jurisdiction);
	}
}
