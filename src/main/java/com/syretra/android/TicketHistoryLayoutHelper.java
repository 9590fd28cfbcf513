/*
 * Fills the TextViews of a ticket-history row from a parsed TicketHistoryJSON.TicketDetail. There
 * is one static nested class per kind of row: Fixed for fixed-price tickets, FixedLeg for one leg
 * of a fixed-price ticket, and Lotto and Tote for those ticket kinds. The classes offer similar
 * configure methods for the title, the numbered subtitles, the pay label and the time label. A
 * caller picks the class and passes each view to the matching method, which sets the text and, in
 * most cases, the visibility. The classes keep no fields, so calls can come in any order. The
 * private helpers at the end map status codes to labels and format transaction times.
 */
package com.syretra.android;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ixdaren.api.json.history.TicketHistoryJSON;
import com.ixdaren.api.json.racing.DateOnly;
import com.syretra.android.common.AppConstants;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TicketHistoryLayoutHelper {
    /**
     * Fixed-price rows are driven by ExtendedWageringDetails.FixedTicket.Legs. A single leg is
     * shown as its own event, and more than one leg is shown as a multi.
     */
    public static class Fixed {

        /**
         * A single racing leg gives "MeetingName EventName", so MeetingName M and EventName E show
         * "M E"; a non-racing leg shows only EventName. If details are present but Legs is null or
         * empty, the view keeps its previous text. "Fixed Price" appears only when ticketDetail or
         * ExtendedWageringDetails is null.
         */
        public static void configureTitle(TextView view, TicketHistoryJSON.TicketDetail ticketDetail  ) {
            if (ticketDetail != null && ticketDetail.ExtendedWageringDetails != null) {
                ArrayList<TicketHistoryJSON.TicketDetail.ExtendedWageringDetail.FixedTicket.Leg> legs = ticketDetail.ExtendedWageringDetails.FixedTicket.Legs;
                if (legs != null && legs.size() > 0) {
                    if(legs.size() > 1) {
                        setStringOnText(view, "Fixed Price Multi");
                    } else {
                        if(legs.get(0).IsRacing) {
                            setStringOnText(view, legs.get(0).MeetingName  +" "+ legs.get(0).EventName);
                        } else {
                            setStringOnText(view, legs.get(0).EventName);
                        }

                    }
                }
            } else {
                setStringOnText(view, "Fixed Price");
            }
        }

        public static void configureSubtitle1(TextView view, TicketHistoryJSON.TicketDetail ticketDetail  ) {
            // Precondition: ticketDetail must be non-null, because its fields are read before the
            // null test further down. FixedTicket is assumed non-null whenever
            // ExtendedWageringDetails is present.
            if (ticketDetail.ExtendedWageringDetails != null && ticketDetail.ExtendedWageringDetails.FixedTicket.Legs != null && ticketDetail.ExtendedWageringDetails.FixedTicket.Legs.size() > 0) {
                if (ticketDetail.ExtendedWageringDetails.FixedTicket.Legs.size() > 1) {
                    // The leg count is shown directly, so three legs give "3 Events".
                    view.setText(ticketDetail.ExtendedWageringDetails.FixedTicket.Legs.size() + " Events");
                } else {
                    TicketHistoryJSON.TicketDetail.ExtendedWageringDetail.FixedTicket.Leg leg = ticketDetail.ExtendedWageringDetails.FixedTicket.Legs.get(0);
                    view.setText(leg.BetTypeName);
                    // A racing "Win" leg is relabelled from its original prices. OrigWWReturn 0
                    // with a nonzero OrigPPReturn gives "Place", and both nonzero gives
                    // "Win/Place"; otherwise BetTypeName stays. BetTypeName must be non-null,
                    // since equals is called on it.
                    if (leg.BetTypeName.equals("Win") && leg.IsRacing) {
                        if (leg.OrigWWReturn == 0 && leg.OrigPPReturn != 0) {
                            view.setText("Place");
                        }
                        if (leg.OrigWWReturn != 0 && leg.OrigPPReturn != 0) {
                            view.setText("Win/Place");
                        }
                    }
                }
                view.setVisibility(View.VISIBLE);
            }else if(ticketDetail != null){
                view.setText(ticketDetail.Description);
            } else {
                view.setVisibility(View.GONE);
            }
        }

        /**
         * The view is hidden whatever the ticket holds.
         */
        public static void configureSubtitle1_fullDateStamp(TextView view, TicketHistoryJSON.TicketDetail ticketDetail  ) {
            // Fixed price tickets don't display this info.
            view.setVisibility(View.GONE);
        }

        /**
         * A multi shows the whole stake and the win payout, both formatted by baseActivity, as
         * "Stake: X (Payout Y)". A single leg shows only its OfferName. Missing details or legs
         * hide the view.
         */
        public static void configureSubtitle2(TextView view, TicketHistoryJSON.TicketDetail ticketDetail, BaseActivity baseActivity) {
            if( ticketDetail  != null && ticketDetail.ExtendedWageringDetails != null
                    && ticketDetail.ExtendedWageringDetails.FixedTicket.Legs != null
                    && ticketDetail.ExtendedWageringDetails.FixedTicket.Legs.size() > 0 ) {
                if(ticketDetail.ExtendedWageringDetails.FixedTicket.Legs.size() > 1) {
                    setStringOnText(view, "Stake: "+ baseActivity.formatCurrency(ticketDetail.TicketCost) +" (Payout "+ baseActivity.formatCurrency(ticketDetail.ExtendedWageringDetails.FixedTicket.WWPayout)+")");
                }else{
                    setStringOnText(view, ticketDetail.ExtendedWageringDetails.FixedTicket.Legs.get(0).OfferName);
                }
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }

        /**
         * Builds the price breakdown for a ticket with exactly one leg: a Win line when there is a
         * win stake, a Place line when there is a place stake, and the price deductions.
         */
        public static void configureSubtitle3(TextView view, TicketHistoryJSON.TicketDetail ticketDetail, BaseActivity baseActivity) {
            String sWin = "";
            String sPlace = "";
            if(ticketDetail != null && ticketDetail.ExtendedWageringDetails != null) {
                // Multi-leg or legless tickets hide the row and return before any text is set, so
                // the view keeps its old text while hidden.
                if(ticketDetail.ExtendedWageringDetails.FixedTicket.Legs == null || ticketDetail.ExtendedWageringDetails.FixedTicket.Legs.size() != 1) {

                    view.setVisibility(View.GONE);
                    return;

                } else {
                    // The prices are printed with two decimals, so 3.5 becomes "3.50".
                    DecimalFormat df = new DecimalFormat("0.00");
                    view.setVisibility(View.VISIBLE);
                    TicketHistoryJSON.TicketDetail.ExtendedWageringDetail.FixedTicket.Leg leg = ticketDetail.ExtendedWageringDetails.FixedTicket.Legs.get(0);
                    if (ticketDetail.ExtendedWageringDetails.FixedTicket.WWAmount != 0) {
                        // With WWAmount 10, OrigWWReturn 3.5 and WWPayout 35, this gives "Win <10>
                        // @ 3.50 = <35> (OfferId) ", with the amounts formatted by baseActivity.
                        // The trailing space is removed later by trim.
                        sWin = "Win " + baseActivity.formatCurrency(ticketDetail.ExtendedWageringDetails.FixedTicket.WWAmount) + " @ " + df.format(leg.OrigWWReturn) + " = " + baseActivity.formatCurrency(ticketDetail.ExtendedWageringDetails.FixedTicket.WWPayout) + " (" + ticketDetail.ExtendedWageringDetails.FixedTicket.Legs.get(0).OfferId + ") ";
                        // If a price deduction has reduced the WinPrice
                        if(leg.OrigWWReturn > leg.WWReturn && leg.WWReturn > 0 && ticketDetail.ExtendedWageringDetails.FixedTicket.Refund == 0) {
                            // A deduction shows only when the settled price is positive and lower
                            // than the original and the ticket has no refund. An original of 3.50
                            // settled at 3.20 gives "Win price deduction of $0.30".
                            sWin += "\nWin price deduction of $"+df.format(leg.OrigWWReturn - leg.WWReturn)+" ";
                        }
                    }
                    if (ticketDetail.ExtendedWageringDetails.FixedTicket.PPAmount != 0){
                        sPlace = "Place " + baseActivity.formatCurrency(ticketDetail.ExtendedWageringDetails.FixedTicket.PPAmount) + " @ " + df.format(leg.OrigPPReturn) + " = " + baseActivity.formatCurrency(ticketDetail.ExtendedWageringDetails.FixedTicket.PPPayout) + " (" + ticketDetail.ExtendedWageringDetails.FixedTicket.Legs.get(0).OfferId + ") ";
                        // If a price deduction has reduced the PlacePrice
                        if(leg.OrigPPReturn > leg.PPReturn && leg.PPReturn > 0 && ticketDetail.ExtendedWageringDetails.FixedTicket.Refund == 0) {
                            sPlace += "\nPlace price deduction of $"+df.format(leg.OrigPPReturn - leg.PPReturn)+" ";
                        }
                    }
                    // Joining with a newline and then trimming removes the leading newline when
                    // there is no Win part, and the trailing space and newline when there is no
                    // Place part.
                    String str = sWin+"\n"+sPlace;
                    str=str.trim();
                    // Without a place stake, everything up to and including the first space is
                    // dropped, which removes the word "Win". "Win $10.00 @ 3.50 …" becomes "$10.00
                    // @ 3.50 …". If both parts are empty, indexOf returns -1 and substring(0)
                    // keeps the empty string.
                    if ( ticketDetail.ExtendedWageringDetails.FixedTicket.PPAmount == 0 ) {
                        sPlace = str.substring(str.indexOf(' ')+1);
                    }else{
                        // With a place stake, both lines keep their "Win" and "Place" labels.
                        sPlace = str;
                    }
                }
                // Only the single-leg path reaches here, because the other path returned earlier.
                // The view was already made visible above.
                setStringOnText(view, sPlace);
            } else {
                // Missing details clear the text but leave visibility unchanged.
                setStringOnText(view, "");
            }
        }

        /**
         * The view is hidden whatever the ticket holds.
         */
        public static void configureSubtitle4(TextView view, TicketHistoryJSON.TicketDetail ticketDetail) {
            view.setVisibility(View.GONE);
        }

        /**
         * TicketStatus must be non-null whenever PayAmount is positive, because equals is called
         * on it. The cancelled test is case-sensitive, while the refund test ignores case. A
         * positive pay gives "Won <amount>" or "Refund <amount>". Any other case shows the mapped
         * status, for example "TicketStatusOpen" shows "Open". An unmapped status shows an empty
         * but visible label.
         */
        public static void configurePayLabel(TextView view, TicketHistoryJSON.TicketDetail ticketDetail, BaseActivity baseActivity ) {

            if (ticketDetail.PayAmount > 0 && !ticketDetail.TicketStatus.equals("TicketStatusCancelled")) {
                String strPrefix = "Won ";
                if(ticketDetail.TicketStatus.equalsIgnoreCase("TicketStatusRefund") ){
                    strPrefix = "Refund ";
                }
                view.setText(strPrefix+ baseActivity.formatCurrency(ticketDetail.PayAmount));
                view.setVisibility(View.VISIBLE);
            } else if (ticketDetail.TicketStatus != null) {
                view.setText(getTicketStatusDescription(ticketDetail.TicketStatus));
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }

        /**
         * The transaction time is shown in 24-hour HH:mm form via formatTime, and the view is
         * hidden when there is no time.
         */
        public static void configureTimeLabel(TextView view, TicketHistoryJSON.TicketDetail ticketDetail  ) {

            if (ticketDetail.TransactionTime != null) {
                view.setText(formatTime(ticketDetail.TransactionTime));
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Per-leg rows take one Leg directly and never null-check it, so callers must pass a non-null
     * leg.
     */
    public static class FixedLeg {
        /**
         * This applies the same racing rule as Fixed.configureTitle: racing legs prefix the
         * meeting name to the event name.
         */
        public static void configureTitle(TextView view, TicketHistoryJSON.TicketDetail.ExtendedWageringDetail.FixedTicket.Leg fixedLeg ) {
            if(fixedLeg.IsRacing) {
                setStringOnText(view, fixedLeg.MeetingName  +" "+ fixedLeg.EventName);
            } else {
                setStringOnText(view, fixedLeg.EventName);
            }
        }

        /**
         * This applies the same relabelling as Fixed.configureSubtitle1: a racing "Win" leg
         * becomes "Place" or "Win/Place" according to which original prices are nonzero.
         */
        public static void configureSubtitle1(TextView view, TicketHistoryJSON.TicketDetail.ExtendedWageringDetail.FixedTicket.Leg fixedLeg ) {
            view.setText(fixedLeg.BetTypeName);
            if (fixedLeg.BetTypeName.equals("Win") && fixedLeg.IsRacing) {
                if (fixedLeg.OrigWWReturn == 0 && fixedLeg.OrigPPReturn != 0) {
                    view.setText("Place");
                }
                if (fixedLeg.OrigWWReturn != 0 && fixedLeg.OrigPPReturn != 0) {
                    view.setText("Win/Place");
                }
            }
        }

        /**
         * Builds up to two lines, one for each positive original price. OrigWWReturn 2.4 and
         * OrigPPReturn 1.3 give "Offer - Win @ 2.40 (id)" and then "Offer - Place @ 1.30 (id)".
         * When both prices are zero, the text is cleared. Visibility is never changed here.
         * ticketDetail.ExtendedWageringDetails.FixedTicket is read only when a deduction test
         * reaches the refund check.
         */
        public static void configureSubtitle2(TextView view, TicketHistoryJSON.TicketDetail.ExtendedWageringDetail.FixedTicket.Leg fixedLeg, TicketHistoryJSON.TicketDetail ticketDetail  ) {
            String str = "";
            if(fixedLeg.OrigWWReturn > 0) {
                DecimalFormat df = new DecimalFormat("0.00");
                str = fixedLeg.OfferName + " - Win @ " + df.format(fixedLeg.OrigWWReturn) + " (" + fixedLeg.OfferId + ")";
                // If a price deduction has reduced the WinPrice
                if(fixedLeg.OrigWWReturn > fixedLeg.WWReturn && fixedLeg.WWReturn > 0 && ticketDetail.ExtendedWageringDetails.FixedTicket.Refund == 0) {
                    str += "\nWin price deduction of $"+df.format(fixedLeg.OrigWWReturn - fixedLeg.WWReturn);
                }
            }
            if(fixedLeg.OrigPPReturn > 0) {
                DecimalFormat df = new DecimalFormat("0.00");

                // The newline separator is added only when a Win line came before, so a Place-only
                // leg has no blank first line.
                if(str.length() > 0) {
                    str += "\n";
                }
                str += fixedLeg.OfferName + " - Place @ " + df.format(fixedLeg.OrigPPReturn) + " (" + fixedLeg.OfferId + ")";
                // If a price deduction has reduced the PlacePrice
                if(fixedLeg.OrigPPReturn > fixedLeg.PPReturn && fixedLeg.PPReturn > 0 && ticketDetail.ExtendedWageringDetails.FixedTicket.Refund == 0) {
                    // This shows the place deduction, for example 1.30 settled at 1.10 gives
                    // "$0.20". It follows the same positive, lower and no-refund rule as the win
                    // deduction.
                    str += "\nPlace price deduction of $"+df.format(fixedLeg.OrigPPReturn - fixedLeg.PPReturn);
                }
            }
            view.setText( str );
        }

        public static void configureSubtitle3(TextView view, TicketHistoryJSON.TicketDetail.ExtendedWageringDetail.FixedTicket.Leg fixedLeg ) {
            // EventStartTime is wrapped in a DateOnly so that its day-of-week, date and time
            // format can be used. The view is hidden when there is no start time.
            if (fixedLeg.EventStartTime != null) {
                DateOnly d = new DateOnly();
                d.setMyDate(  fixedLeg.EventStartTime );
                view.setVisibility(View.VISIBLE);
                view.setText("NavigateEvent Time: "+ d.dayOfWeekAndDateAndTimeFormat());
            } else {
                view.setVisibility(View.GONE);
            }
        }

        /**
         * The view is hidden whatever the leg holds.
         */
        public static void configureSubtitle4(TextView view, TicketHistoryJSON.TicketDetail.ExtendedWageringDetail.FixedTicket.Leg fixedLeg) {
            view.setVisibility(View.GONE);
        }

        /**
         * Shows the ticket-level status label for the leg row, and hides the view when there is no
         * status.
         */
        public static void configurePayLabel(TextView view, TicketHistoryJSON.TicketDetail ticketDetail  ) {
            if (ticketDetail.TicketStatus != null) {
                view.setText(getTicketStatusDescription(ticketDetail.TicketStatus));
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }

        /**
         * Shows the status only for a closed ticket with more than one leg. Any other non-null
         * status leaves both the text and the visibility as they were. A null status hides the
         * view.
         */
        public static void configurePayLabel(TextView view, TicketHistoryJSON.TicketDetail ticketDetail, TicketHistoryJSON.TicketDetail.ExtendedWageringDetail.FixedTicket.Leg legitem ) {
            if (ticketDetail.TicketStatus != null) {
                if(ticketDetail.TicketStatus.equals("TicketStatusClosed")
                    && ticketDetail.ExtendedWageringDetails != null
                    && ticketDetail.ExtendedWageringDetails.FixedTicket != null
                    && ticketDetail.ExtendedWageringDetails.FixedTicket.Legs != null
                    && ticketDetail.ExtendedWageringDetails.FixedTicket.Legs.size() > 1) {
                    view.setText(getTicketStatusDescription(ticketDetail.TicketStatus));
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                view.setVisibility(View.GONE);
            }
        }

    } // Fixed Leg

    /**
     * Lotto rows read only top-level TicketDetail fields, not ExtendedWageringDetails.
     */
    public static class Lotto {
        public static void configureTitle(TextView view, TicketHistoryJSON.TicketDetail ticketDetail ) {
            setStringOnText(view, ticketDetail.Description);
        }

        /**
         * The draw date is compared in epoch milliseconds against
         * AppConstants.MAX_VALID_DRAW_DATE. A date at or after that bound is logged and shown as
         * blank text, and the view stays visible. An earlier date shows as day of week and date.
         */
        public static void configureSubtitle1(TextView view, TicketHistoryJSON.TicketDetail ticketDetail  ) {
            if (ticketDetail.EventDate != null) {
                boolean isDrawDateBeforeMax = ticketDetail.EventDate.getMyDate().getTime() < AppConstants.MAX_VALID_DRAW_DATE.getTime();
                if(isDrawDateBeforeMax) {
                    setStringOnText(view, ticketDetail.EventDate.dayOfWeekAndDateFormat());
                    view.setVisibility(View.VISIBLE);
                } else {
                    Log.d("TicketLayoutHistoryHelper", "Invalid draw date "+ ticketDetail.EventDate.getMyDate().toString());
                    view.setText( "" );
                    view.setVisibility(View.VISIBLE);
                }

            } else {
                view.setVisibility(View.GONE);
            }
        }

        /**
         * The view is hidden whatever the ticket holds.
         */
        public static void configureSubtitle2(TextView view, TicketHistoryJSON.TicketDetail ticketDetail  ) {
            view.setVisibility(View.GONE);
        }

        public static void configureSubtitle3(TextView view, TicketHistoryJSON.TicketDetail ticketDetail, BaseActivity baseActivity ) {
            // Shows "Price: " followed by the formatted TicketCost. Visibility is left unchanged.
            view.setText("Price: " + baseActivity.formatCurrency(ticketDetail.TicketCost));
        }

        public static void configureSubtitle4(TextView view, TicketHistoryJSON.TicketDetail ticketDetail ) {
            view.setVisibility(View.GONE);
        }

        /**
         * TicketStatus must be non-null on the first two tests. With positive pay and status "8",
         * the label shows "Won" with no amount and visibility unchanged. Other positive
         * non-cancelled pays show "Won " or "Refund " with no amount, for example pay 5 with
         * "TicketStatusRefund" gives "Refund ". Zero pay with "8" shows "N/A". All other cases,
         * including a cancelled ticket with pay, show "Won" when FreeTickets is positive, else the
         * mapped status.
         */
        public static void configurePayLabel(TextView view, TicketHistoryJSON.TicketDetail ticketDetail, BaseActivity baseActivity ) {

            String strWon = "Won ";
            if (ticketDetail.PayAmount > 0 && !ticketDetail.TicketStatus.equals("TicketStatusCancelled")) {

                // Status code "8" means paid
                if (ticketDetail.TicketStatus.equalsIgnoreCase("8")) {
                    strWon = "Won";
                    view.setText(strWon);
                }else {
                    if(ticketDetail.TicketStatus.equalsIgnoreCase("TicketStatusRefund") ){
                        strWon = "Refund ";
                    }
                    view.setText(strWon);
                    view.setVisibility(View.VISIBLE);
                }


            } else if (ticketDetail.PayAmount == 0 && ticketDetail.TicketStatus.equalsIgnoreCase("8") ) {
                view.setText("N/A");
            } else {
                if (ticketDetail.FreeTickets > 0) {
                    strWon = "Won";
                    view.setText(strWon);
                    view.setVisibility(View.VISIBLE);
                } else {
                    if (ticketDetail.TicketStatus != null) {
                        view.setText(getTicketStatusDescription(ticketDetail.TicketStatus));
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                }
            }
        }

        /**
         * The transaction time is shown in HH:mm form, and the view is hidden when there is no
         * time.
         */
        public static void configureTimeLabel(TextView view, TicketHistoryJSON.TicketDetail ticketDetail  ) {
            if (ticketDetail.TransactionTime != null) {
                view.setText(formatTime(ticketDetail.TransactionTime));
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tote rows read ExtendedWageringDetails.ToteTicket. Most methods use only its first entry to
     * decide the bet type.
     */
    public static class Tote {
        /**
         * The first ticket's bet type is checked against the FootyTab types first. Any other type
         * is treated as parimutuel and shows "VenueName (MtgCode)", with " Race N" added for
         * single-leg types. Venue V, code C and race 5 give "V (C) Race 5". A null first entry
         * leaves the text unchanged.
         */
        public static void configureTitle(TextView view, TicketHistoryJSON.TicketDetail ticketDetail  ) {
            if (ticketDetail != null && ticketDetail.ExtendedWageringDetails != null) {
                ArrayList<TicketHistoryJSON.TicketDetail.ExtendedWageringDetail.ToteTicket> toteTickets = ticketDetail.ExtendedWageringDetails.ToteTicket;

                if (toteTickets != null && toteTickets.size() > 0) {
                    TicketHistoryJSON.TicketDetail.ExtendedWageringDetail.ToteTicket toteTicket = toteTickets.get(0);
                    if (toteTicket != null) {
                        StringBuilder stringBuilder = new StringBuilder();
                        if(AppConstants.getFootyTabBetType(toteTicket.BetType) == AppConstants.FootyTabBetType.UNKNOWN) {
                            AppConstants.ParimutuelBetType ptBetType = AppConstants.getParimutuelBetType(toteTicket.BetType);
                            stringBuilder.append(toteTicket.VenueName+ " ("+ toteTicket.MtgCode+")");

                            if(!ptBetType.isMultiLeg()) {
                                // For MultiLegs there can be multiple races involved
                                stringBuilder.append(" Race "+ toteTicket.RaceNo);
                            }


                        } else {
                            stringBuilder.append("FootyTab");
                        }
                        setStringOnText(view, stringBuilder.toString());
                    }
                } else {
                    setStringOnText(view, "");
                }
            } else {
                setStringOnText(view, "");
            }
        }

        // RB and RP are the Race Pack bet types.
        public static boolean isBetTypeFeatureRacePack(String betType) {
            // The match ignores case, so "rb" and "Rp" also count, and a null type returns false.
            if (betType == null) return false;
            if (betType.equalsIgnoreCase("RB") || betType.equalsIgnoreCase("RP")) return true;
            return false;
        }

        /**
         * The description comes from the FootyTab type if it is known, else from the parimutuel
         * type. Race-pack types then override it: "RB" adds the "(Bonus 50% Quinella)" suffix. A
         * Mystery value that is non-null and not "None" (ignoring case) inserts "Mystery". An
         * empty list hides the view.
         */
        public static void configureSubtitle1_betType(TextView view, TicketHistoryJSON.TicketDetail ticketDetail  ) {
            if (ticketDetail != null && ticketDetail.ExtendedWageringDetails != null) {
                ArrayList<TicketHistoryJSON.TicketDetail.ExtendedWageringDetail.ToteTicket> toteTickets = ticketDetail.ExtendedWageringDetails.ToteTicket;
                if (toteTickets != null && toteTickets.size() > 0) {
                    TicketHistoryJSON.TicketDetail.ExtendedWageringDetail.ToteTicket toteTicket = toteTickets.get(0);
                    String strBetDesc = "";

                    AppConstants.FootyTabBetType footyTabBetType = AppConstants.getFootyTabBetType(toteTicket.BetType);
                    if(footyTabBetType != AppConstants.FootyTabBetType.UNKNOWN) {
                        // It is a footyTab bet type
                        strBetDesc = footyTabBetType.getBetDesc();
                    } else {
                        strBetDesc = AppConstants.getParimutuelBetType(toteTicket.BetType).getBetDesc();
                    }
                    // FeatureRace special case
                    if(isBetTypeFeatureRacePack(toteTicket.BetType)) {
                        if(toteTicket.BetType.equalsIgnoreCase("RB")) {
                            if(toteTicket.Mystery != null && !toteTicket.Mystery.equalsIgnoreCase("None")) {
                                strBetDesc = "Race Pack Mystery (Bonus 50% Quinella)";
                            } else {
                                strBetDesc = "Race Pack (Bonus 50% Quinella)";
                            }
                        }else {
                            if(toteTicket.Mystery != null && !toteTicket.Mystery.equalsIgnoreCase("None")) {
                                strBetDesc = "Race Pack Mystery";
                            } else {
                                strBetDesc = "Race Pack";
                            }
                        }
                    }
                    setStringOnText(view, strBetDesc);
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }else {
                // The text is cleared first and then replaced by Description when ticketDetail
                // exists. Visibility is not changed in this branch.
                setStringOnText(view, "");
                if(ticketDetail != null) {
                    setStringOnText(view, ticketDetail.Description );
                }
            }
        }

        public static void configureSubtitle1_fullDateStamp(TextView view, TicketHistoryJSON.TicketDetail ticketDetail  ) {
            if (ticketDetail != null && ticketDetail.ExtendedWageringDetails != null) {
                // take first ticket
                ArrayList<TicketHistoryJSON.TicketDetail.ExtendedWageringDetail.ToteTicket> toteTickets = ticketDetail.ExtendedWageringDetails.ToteTicket;
                TicketHistoryJSON.TicketDetail.ExtendedWageringDetail.ToteTicket toteTicket = (toteTickets != null && toteTickets.size() > 0) ? toteTickets.get(0) : null;
                {
                    if (toteTicket != null && toteTicket.JumpTime != null) {
                        // JumpTime is converted through getMyDateLocal into a new DateOnly, so the
                        // shown jump time uses its local-date form. A missing ticket or jump time
                        // hides the view.
                        DateOnly d = new DateOnly(toteTicket.JumpTime.getMyDateLocal());
                        setStringOnText(view, "Jump Time: "+d.dayOfWeekAndDateAndTimeFormat());
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                }
            }else {
                // Missing details clear the text and leave visibility unchanged.
                setStringOnText(view, "");
            }
        }

        /**
         * The for-each dereferences the ToteTicket list, so it must be non-null whenever
         * ExtendedWageringDetails is present. FootyTab tickets show Description with a space after
         * each comma, so "A,B" becomes "A, B". Parimutuel tickets join each ticket's selections
         * with "/" and prefix "Selections: ". The Rover flag is read from the first ticket only.
         */
        public static void configureSubtitle2_selections(TextView view, TicketHistoryJSON.TicketDetail ticketDetail  ) {
            if (ticketDetail != null && ticketDetail.ExtendedWageringDetails != null) {

                // With an empty list, toteTicket0 stays null, but the loop body never runs, so it
                // is not dereferenced there.
                TicketHistoryJSON.TicketDetail.ExtendedWageringDetail.ToteTicket toteTicket0 = null;
                if (ticketDetail.ExtendedWageringDetails.ToteTicket != null && ticketDetail.ExtendedWageringDetails.ToteTicket.size() > 0) {
                    toteTicket0 = ticketDetail.ExtendedWageringDetails.ToteTicket.get(0);
                }

                String selectionsString = "";
                boolean bIsFootyTab = false;
                for (TicketHistoryJSON.TicketDetail.ExtendedWageringDetail.ToteTicket toteTicket : ticketDetail.ExtendedWageringDetails.ToteTicket) {
                    StringBuilder stringBuilder = new StringBuilder();


                    AppConstants.FootyTabBetType footyTabBetType = AppConstants.getFootyTabBetType(toteTicket.BetType);
                    if (footyTabBetType != AppConstants.FootyTabBetType.UNKNOWN) {
                        bIsFootyTab = true;
                        selectionsString = ticketDetail.Description.replace(",", ", ");
                    } else {

                        // Show Leg number
                        if (AppConstants.getParimutuelBetType(toteTicket0.BetType) == AppConstants.ParimutuelBetType.ALL_UP) {
                            stringBuilder.append(toteTicket.RaceNo);
                            stringBuilder.append(toteTicket.PoolType.substring(0, 1)); // Just first letter
                            stringBuilder.append(" ");
                        }

                        // Commas become spaces, so "1,4,7" shows as "1 4 7".
                        stringBuilder.append(toteTicket.Selections.replace(',', ' '));

                        // Later pieces are joined with "/", so "1 2" and "5 6" give "1 2/5 6". The
                        // "(Boxed) " marker is decided only by the ticket that supplies the first
                        // piece.
                        if (selectionsString.length() > 0) {
                            selectionsString += "/" + stringBuilder.toString();
                        } else {
                            if (toteTicket.Box) {
                                selectionsString += "(Boxed) " + stringBuilder.toString();
                            } else {
                                selectionsString +=  stringBuilder.toString();
                            }
                        }

                        // For race-pack bet types, each pass replaces the joined string with the
                        // first ticket's raw Selections, commas included. The final text is
                        // therefore that value alone.
                        if(isBetTypeFeatureRacePack(toteTicket0.BetType)) {
                            selectionsString = toteTicket0.Selections;
                        }
                    }
                }
                // A rover first ticket with selections "1 2" gives "Selections: (Rover) 1 2".
                // FootyTab text gets no prefix.
                if (!bIsFootyTab) {
                    setStringOnText(view,
                            "Selections: " + ((toteTicket0 != null && toteTicket0.Rover) ? "(Rover) " : "") + selectionsString);
                } else {
                    setStringOnText(view, selectionsString );
                }

                view.setVisibility(View.VISIBLE);
            } else {
                setStringOnText( view, "" );
            }
        }

        /**
         * "WP" bets (ignoring case) show the win and place costs separately. Other types show the
         * whole TicketCost. The race-pack exclusion below compares case-sensitively, unlike
         * isBetTypeFeatureRacePack. A nonzero Investment is appended as " (Div <value>x)", using
         * Java's default text for that value.
         */
        public static void configureSubtitle3(TextView view, TicketHistoryJSON.TicketDetail ticketDetail, BaseActivity baseActivity ) {
            if (ticketDetail != null && ticketDetail.ExtendedWageringDetails != null) {
                ArrayList<TicketHistoryJSON.TicketDetail.ExtendedWageringDetail.ToteTicket> toteTickets = ticketDetail.ExtendedWageringDetails.ToteTicket;
                if (toteTickets != null && toteTickets.size() > 0) {
                    TicketHistoryJSON.TicketDetail.ExtendedWageringDetail.ToteTicket toteTicket = ticketDetail.ExtendedWageringDetails.ToteTicket.get(0);
                    StringBuilder stringBuilder = new StringBuilder();

                    if (toteTicket.BetType.equalsIgnoreCase("WP")) {
                        stringBuilder.append("Win Stake : ");
                        stringBuilder.append(baseActivity.formatCurrency(toteTicket.WWCost));
                        stringBuilder.append(", Place Stake : ");
                        stringBuilder.append(baseActivity.formatCurrency(toteTicket.PPCost));
                    } else {
                        stringBuilder.append("Stake : ");
                        stringBuilder.append(baseActivity.formatCurrency(ticketDetail.TicketCost));
                    }

                    if (!toteTicket.BetType.equals("RP") && !toteTicket.BetType.equals("RB")) {
                        if (toteTicket.Investment != 0) {
                            stringBuilder.append(" (Div " + toteTicket.Investment + "x)");
                        }
                    }

                    // Presale tickets get a " (Presale)" suffix after the stake and dividend text.
                    if (toteTicket.PreSale == true) {
                        stringBuilder.append(" (Presale)");
                    }

                    setStringOnText(view, stringBuilder.toString() );
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            } else {
                setStringOnText(view, "");
            }
        }

        /**
         * The view is hidden whatever the ticket holds.
         */
        public static void configureSubtitle4(TextView view, TicketHistoryJSON.TicketDetail ticketDetail  ) {
            view.setVisibility(View.GONE);
        }

        /**
         * This uses the same rules as Fixed.configurePayLabel: a positive non-cancelled pay shows
         * "Won" or "Refund" with the formatted amount; otherwise the mapped status is shown, or
         * the view is hidden when there is none.
         */
        public static void configurePayLabel(TextView view,TicketHistoryJSON.TicketDetail ticketDetail, BaseActivity baseActivity ) {
            if (ticketDetail.PayAmount > 0 && !ticketDetail.TicketStatus.equals("TicketStatusCancelled")) {
                String strPrefix = "Won ";
                if(ticketDetail.TicketStatus.equalsIgnoreCase("TicketStatusRefund") ){
                    strPrefix = "Refund ";
                }
                view.setText(strPrefix+ baseActivity.formatCurrency(ticketDetail.PayAmount));
                view.setVisibility(View.VISIBLE);
            } else if (ticketDetail.TicketStatus != null) {
                view.setText(getTicketStatusDescription(ticketDetail.TicketStatus));
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }

        /**
         * The transaction time is shown in HH:mm form, and the view is hidden when there is no
         * time.
         */
        public static void configureTimeLabel(TextView view, TicketHistoryJSON.TicketDetail ticketDetail  ) {
            if (ticketDetail.TransactionTime != null) {
                view.setText(formatTime(ticketDetail.TransactionTime));
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Matching is exact and case-sensitive. "TicketStatusPaid" maps to "Won", and any value not
     * listed, including refund statuses, yields an empty string. The argument must be non-null;
     * the shown callers test for null before calling.
     */
    private static String getTicketStatusDescription(String tiketStatusString) {
        if (tiketStatusString.equals("TicketStatusOpen")) {
            return "Open";
        } else if (tiketStatusString.equals("TicketStatusClosed")) {
            return "Closed";
        } else if (tiketStatusString.equals("TicketStatusCancelled")) {
            return "Cancelled";
        } else if (tiketStatusString.equals("TicketStatusPaid")) {
            return "Won";
        }
        return "";
    }

    private static void setStringOnText(TextView text, String string ) {
        text.setText( string );
    }

    private static String formatTime(Date date) {
        // A new formatter is built on each call, using the default locale and time zone. A time of
        // 14:05 prints as "14:05".
        DateFormat formatter = new SimpleDateFormat("HH:mm");
        return formatter.format(date);
    }

}
