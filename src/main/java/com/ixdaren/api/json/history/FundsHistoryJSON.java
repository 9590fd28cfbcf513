/*
 * Describes a funds history. The Request names a starting serial number, a maximum count, a period
 * and type filters. The response returns detail rows, the first and last serial numbers, and a
 * MoreToCome flag.
 */
package com.ixdaren.api.json.history;

import com.ixdaren.api.json.JSONObjBase;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

public class FundsHistoryJSON extends JSONObjBase {
	public boolean MoreToCome;
	public long FirstSerialNumber;
	public long LastSerialNumber;
	public ArrayList<AccountHistoryDetail> AccountHistoryDetails;

	public class AccountHistoryDetail implements Comparable<AccountHistoryDetail> {
		public long			SerialNumber;
		public Date			TransactionTime;
		public String		Description;
		public BigDecimal	Balance;
		public BigDecimal	Amount;

		@Override
		public int compareTo(AccountHistoryDetail another) {
			return TransactionTime.compareTo(another.TransactionTime);
		}
	}

	public class Request {
		public Request() {

		}

		/**
		 * This is a boxed Long, so it can be left null, unlike the primitive MaxAdjustments.
		 */
		public Long   FromSerialNumber;
		public long MaxAdjustments;
		public String PeriodStart;
		public String PeriodFinish;
		public String AdjustmentType;
		public String ProductType;
		public CustomerSession CustomerSession;

	}
}
