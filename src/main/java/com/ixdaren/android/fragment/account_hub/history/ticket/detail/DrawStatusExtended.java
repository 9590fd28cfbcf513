/*
 * Wraps a DrawStatus from the API and turns it into a fixed integer rank held in intValue, so
 * callers can judge how far a draw has progressed with plain numeric comparisons. The main draw
 * lifecycle runs from 0 to 22 in order, a second group of statuses sits at 100 to 110, and null or
 * unmatched statuses rank 0.
 */
package com.ixdaren.android.fragment.account_hub.history.ticket.detail;

import com.ixdaren.api.model.DrawStatus;

public class DrawStatusExtended  {

    private final DrawStatus drawStatus;
    public final int intValue;

    /**
     * Gives null for a null status instead of a wrapper, so callers must check the result before
     * reading intValue.
     */
    public static DrawStatusExtended buildInstanceFrom( DrawStatus drawStatus ) {
        return ( drawStatus == null ) ? null : new DrawStatusExtended( drawStatus );
    }

    private DrawStatusExtended( DrawStatus drawStatus ) {
        this.drawStatus = drawStatus;
        this.intValue = buildOrdinalValue( this.drawStatus );
    }

    private int buildOrdinalValue( DrawStatus drawStatus ) {
        // Only reachable through the constructor, where a null status would rank the same as
        // Invalid.
        if (drawStatus == null) {
            return 0;
        }

        switch (drawStatus) {
            case Invalid:               return 0;
            case DrawNotOpen:           return 1;
            case DrawOpen:              return 2;
            case SellingClosed:         return 3;
            case DrawClosed:            return 4;
            case TurnoverScanned:       return 5;
            case ProvTurnoverEntered:   return 6;
            case ResultsEntered:        return 7;
            case ResultsVerified:       return 8;
            case WinnersScanned:        return 9;
            case BlocTotalsEntered:     return 10;
            case BlocTotalsVerified:    return 11;
            case DividendsCalculated:   return 12;
            case DividendsEntered:      return 13;
            case DividendsVerified:     return 14;
            case PayDividendsEntered:   return 15;
            case PayDividendsVerified:  return 16;
            case LowPayOpen:            return 17;
            case AllPayOpen:            return 18;
            case HighPayClosed:         return 19;
            case AllPayClosed:          return 20;
            case DrawFinalised:         return 21;
            case DrawScheduled:         return 22;
            // These ranks sit above every value from 0 to 22, so a check such as intValue >= 16 is
            // also true for any of them.
            case PrizePoolsDataEntered:         return 100;
            case PrizePoolsDataVerified:         return 101;
            case FTADataLoaded:         return 102;
            case LowPayScanned:         return 103;
            case AllPayScanned:         return 104;
            case SyndicatesClosed: return 105;
            case SyndicatesSold: return 106;
            case SyndicatesCancelled: return 107;
            case SyndicatePrizesScanned: return 108;
            case SyndicatePayOpened: return 109;
            case SyndSharePrizesScanned: return 110;

            // Any constant not listed here ranks 0, the same as Invalid.
            default:                    return 0;
        }
    }
}
