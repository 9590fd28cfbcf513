/*
 * Models a paged ticket history. A Request holds the session, filters, period, page size and a
 * PageToken, and the response returns TicketDetail rows with a PageToken and a MoreToCome flag.
 * Each TicketDetail can carry tote or fixed extended details, picks its layout from SubSystemId,
 * and sorts by TransactionTime. The two enums give text forms of system and status choices through
 * toString.
 */
package com.ixdaren.api.json.history;

import com.ixdaren.api.json.JSONObjBase;
import com.ixdaren.api.json.racing.DateOnly;
import com.ixdaren.api.json.racing.HostSystemDate;
import com.syretra.android.common.Common;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

public class TicketHistoryJSON extends JSONObjBase {
	public String PageToken;
	public boolean MoreToCome;

	public ArrayList<TicketDetail> TicketDetails;

	/**
	 * toString returns the display text, such as "Tote" for TOTE, not the constant name.
	 */
	public enum TicketSystemType {
        ALL("All"),
        LOTTO("Lotto"),
        TOTE("Tote"),
        FIXED("Fixed"),
        WAGERING("Wagering");

        private final String text;

        private TicketSystemType(final String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

	/**
	 * Holds ALL plus every non-empty combination of Open, Closed, Win and Cancelled, fifteen in
	 * all. The words always come in that order, so OPENWIN prints "OpenWin".
	 */
	public enum TicketStatusType {
        ALL("All"),
        OPEN("Open"),
        CLOSED("Closed"),
        OPENCLOSED("OpenClosed"),
        WIN("Win"),
        OPENWIN("OpenWin"),
        CLOSEDWIN("ClosedWin"),
        OPENCLOSEDWIN("OpenClosedWin"),
        CANCELLED("Cancelled"),
        OPENCANCELLED("OpenCancelled"),
        CLOSEDCANCELLED("ClosedCancelled"),
        OPENCLOSEDCANCELLED("OpenClosedCancelled"),
        WINCANCELLED("WinCancelled"),
        OPENWINCANCELLED("OpenWinCancelled"),
        CLOSEDWINCANCELLED("ClosedWinCancelled"),
        OPENCLOSEDWINCANCELLED("OpenClosedWinCancelled");

        private final String text;

        private TicketStatusType(final String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

	/**
	 * This is a non-static inner class, so each instance is tied to an enclosing
	 * TicketHistoryJSON.
	 */
	public class TicketDetail implements Comparable<TicketDetail> {
		/**
		 * Named status strings. Static final String fields are allowed in an inner class because
		 * they are compile-time constants.
		 */
		public static final String TICKET_STATUS_OPEN		= "TicketStatusOpen";
		public static final String TICKET_STATUS_CLOSED		= "TicketStatusClosed";
		public static final String TICKET_STATUS_PAID		= "TicketStatusPaid";
		public static final String TICKET_STATUS_CANCELLED	= "TicketStatusCancelled";

		public long 	SerialNumber;
		public String	Description;
		public BigDecimal TicketCost;
		public DateOnly EventDate;
		public Date TypedEventDate;
		public Date			TransactionTime;
		public Date			TypedTransitionTime;
		public String		TicketStatus;
		public long 	SequenceNumber;
		public long 	SubSystemId;
		public long		SubSystemSerialNo;
		public boolean 	IsCancellable;
		public double	PayAmount;
		public String	OriginalSystem;
		public int		FreeTickets;

		public ExtendedWageringDetail ExtendedWageringDetails;

		public boolean isFootyTab() {
			// The null and size checks short-circuit, so get(0) runs only on a non-empty list, and
			// any missing details give false. Only the first tote ticket's BetType is passed to
			// Common.matchesOneOf with "PW", "PM", "PS" and "PR".
			return !(ExtendedWageringDetails == null ||
					ExtendedWageringDetails.ToteTicket == null ||
					ExtendedWageringDetails.ToteTicket.size() <= 0) &&
					Common.matchesOneOf(
							ExtendedWageringDetails.ToteTicket.get(0).BetType,
							"PW", "PM", "PS", "PR");
		}

		public TicketLayoutRequired getTypeOfTicket() {
			// SubSystemId 4 gives TOTE and 21 gives FIXED. Any other value, such as 0 when the
			// field is never set, falls back to LOTTO.
			if (SubSystemId == 4) {
				return TicketLayoutRequired.TOTE;
			} else if (SubSystemId == 21) {
				return TicketLayoutRequired.FIXED;
			} else {
				return TicketLayoutRequired.LOTTO;
			}
		}

		@Override
		public int compareTo(TicketDetail another) {
			// Orders tickets by TransactionTime, ascending. A null time on either ticket throws
			// NullPointerException.
			return TransactionTime.compareTo(another.TransactionTime);
		}

		/**
		 * Either part may be null; isFootyTab checks ToteTicket before reading it.
		 */
		public class ExtendedWageringDetail {
			public ArrayList<ToteTicket> ToteTicket;
			public FixedTicket FixedTicket;

			public class ToteTicket {
				public long MtgId;
				public String MtgCode;
				public String VenueName;
				public String Mystery;
				public String PoolType;
				public String Selections;
				public long RaceNo;
				public boolean Rover;
				public Date TypedJumpTime;
				public HostSystemDate JumpTime;
				public String Location;
				public String BetType;
				public String RaceName;
				public String PoolDisplayStatus;
				public double Investment;
				public boolean PreSale;
				public boolean Box;
				public long PoolId;
				public double WWCost;
				public double PPCost;
			}

			public class FixedTicket {
				public double		Dividend;
				public double		Refund;
				public double		PPPayout;
				public double		WWAmount;
				public double		WWPayout;
				public double		PPAmount;
				public long			SerialNo;

				public ArrayList<Leg> Legs;

				public class Leg {
					public long		LegNo;
					public int      OfferId;
					public double	OrigWWReturn;
					public double	OrigPPReturn;
					public long		SportId;
					public String	SportName;
					public Date		TypedEventStartTime;
					public Date		EventStartTime;
					public String	EventName;
					public String	OfferName;
					public String	MeetingName;
					public String   VenueName;
					public boolean	IsRacing;
					public String	EventNameShort;
					public double  WWReturn;
					public double  PPReturn;
					public String  SubEventName;
					public String  BetTypeName;
				}
			}
		}
	}

	/**
	 * Return type of getTypeOfTicket, with one value for each layout it can pick.
	 */
	public enum TicketLayoutRequired {
		TOTE,
		FIXED,
		LOTTO
	}

	public class Request {

		public Request() {

		}

		/**
		 * The constructor leaves this null, unlike GetBetRunnersJSON's Request, so it stays null
		 * until assigned.
		 */
		public JSONObjBase.CustomerSession CustomerSession;


		public int MaxTickets;

		public String TicketHistoryStatus;
		public String TicketSystem;
		public String PeriodStart;
		public String PeriodFinish;
		public String PageToken;
		public boolean Extended;

	}
}
