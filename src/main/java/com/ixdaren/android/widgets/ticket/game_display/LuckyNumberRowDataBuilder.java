/*
 * Turns a ticket's details into lucky-number rows: first one "Numbers" header row, then one row
 * per bet in ticketBets order. Each bet row gets its game number as the index and its selections
 * as either one six-digit number or a range. It also gets the won messages of the prizes whose
 * game number matches that bet.
 */
package com.ixdaren.android.widgets.ticket.game_display;

import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketDetailsExtended;
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketPrizeExtended;
import com.ixdaren.android.utility.I18nHelper;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.model.DivisionType;
import com.ixdaren.api.model.TicketBet;
import com.ixdaren.api.model.TicketPrize;

import java.util.ArrayList;
import java.util.List;

public class LuckyNumberRowDataBuilder {
  private final TicketDetailsExtended detailExt;

  public LuckyNumberRowDataBuilder(TicketDetailsExtended detailExt) {
    this.detailExt = detailExt;
  }

  public List<LuckyNumberRowData> build() {
    List<LuckyNumberRowData> dataArray = new ArrayList<LuckyNumberRowData>();
    dataArray.add(new LuckyNumberRowData("Numbers"));

    for (TicketBet oneBet: detailExt.getTicketDetails().ticketBets) {
      // Right-aligns to width two, so game 3 becomes " 3" and game 12 stays "12".
      String index = I18nHelper.formatStr("%2d", oneBet.gameNo);
      String displayStr = buildDisplayValueForOneBet(oneBet.selections);
      List<String> wonMsgs = buildWonMessageList(oneBet.gameNo);
      dataArray.add(new LuckyNumberRowData(index, displayStr, wonMsgs));
    }

    return dataArray;
  }

  private String buildDisplayValueForOneBet(Integer[] selections) {
    String displayValue;

    // An empty selection array gives a null display value for that row.
    if (JavaUtil.isEmptyArray(selections)) {
      displayValue = null;

    } else if (selections.length > 1) {
      // With two or more selections, only the first and last are read and shown as a range. For
      // example, {120, 121, 125} gives "000120-000125". The middle entries are never checked, so
      // the array's order decides the two ends.
      int numSmall = selections[0];
      int numBig = selections[selections.length - 1];
      displayValue = I18nHelper.formatStr("%06d-%06d", numSmall, numBig);

    } else {
      displayValue = buildNumberStr(selections[0]);
    }

    return displayValue;
  }

  private String buildNumberStr(int value) {
    return I18nHelper.formatStr("%06d", value);
  }

  private String buildSingleWonMessage(TicketPrize desiredPrize) {
    TicketPrizeExtended prizeExt = TicketPrizeExtended.buildInstanceFrom(desiredPrize);
    return prizeExt.buildWonMessage();
  }

  private List<String> buildWonMessageList(int gameNum) {
    List<String> wonMessages;

    // A null prize list gives null messages for every bet. A non-null list with no match for this
    // game gives an empty list instead, so the two cases stay distinct for callers.
    if (detailExt.getTicketDetails().ticketPrizes == null) {
      // null means no prizes for the whole ticket, therefore null it out
      wonMessages = null;

    } else {
      wonMessages =  new ArrayList<String>();
      for (TicketPrize thisPrize: detailExt.getTicketDetails().ticketPrizes) {
        // Matching uses the game number only, so several prizes for one game each add a message,
        // in prize-list order.
        if (thisPrize.divisionType != DivisionType.None && thisPrize.gameNo == gameNum) {
          // The prize has divisionType which is non-Empty, and gameNo that's identical to this game,
          //  this means, this game has a prize to claim, a prize message will contribute to the won message list
          String wonStr = buildSingleWonMessage(thisPrize);
          // Prizes whose message comes back null add nothing, so the list can stay empty even when
          // matching prizes exist.
          if (wonStr != null) {
            wonMessages.add(wonStr);
          } // do not contribute "null" to the list
        }
      }
    }

    return wonMessages;
  }

}
