/*
 * Models a runner lookup for a bet pool. The response nests legs, then selections per race, then
 * runners. The Request carries a session, a pool id and a selection string.
 */
package com.ixdaren.api.json.history;

import com.ixdaren.api.json.JSONObjBase;

import java.util.ArrayList;

public class GetBetRunnersJSON extends JSONObjBase {
	public ArrayList<BetLeg> BetLegs;
	
	public class BetLeg {
		public long LegNo;
		public ArrayList<BetSelection> BetSelections;
		
		public class BetSelection {
			public long   RaceNo;
			public ArrayList<Runner> Runners;
			
			public class Runner {
				public long RunnerNo;
				public String RunnerName;
				public long ScrStatus;
			}
		}
	}
	
	public class Request {
		public Request() {
			// The session is created up front, so callers can set its fields without a null check.
			CustomerSession = new CustomerSession();
		}
		
		public CustomerSession CustomerSession;
		public long PoolId;
		public String RunnerSelection;
	}
}
