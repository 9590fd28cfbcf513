/*
 * Carries the detail of one lottery bet: receipt, draw range, purchase time, amounts, and the
 * games with their selected numbers.
 */
package com.ixdaren.api.json.history;

import com.ixdaren.api.json.JSONObjBase;
import com.ixdaren.api.json.racing.DateOnly;

import java.util.ArrayList;
import java.util.Date;

public class LotteryHistoryDetailJSON extends JSONObjBase {
	public class BetDetails {
		public boolean IsCancelled;
		public String ReceiptNo;
		public long FirstDrawNumber;
		public long LastDrawNumber;
		public DateOnly FirstDrawDate;
		public DateOnly LastDrawDate;
		public Date			PurchaseTime;
		public double Subscription;
		public double Commission;
		public ArrayList<Game> Games;

		/**
		 * These inner classes are non-static, so each Game needs an enclosing BetDetails instance
		 * when it is built by hand.
		 */
		public class Game {
			public int GameId;
			public int PowerBallNumber;
			public int SystemNumber;
			public boolean PowerHit;
			public boolean AutoPick;
			public String ProductId;
			public boolean Boxed;
			public ArrayList<Long> Selections;
		}
	}

	public LotteryHistoryDetailJSON.BetDetails BetDetails;
}
