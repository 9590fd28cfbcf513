/*
 * One row of the lucky-number list. It is either a header, whose displayValue holds the title, or
 * a number row with an optional index and prize messages. Each constructor sets isHeader and
 * leaves the fields it does not use null.
 */
package com.ixdaren.android.widgets.ticket.game_display;

import com.ixdaren.android.utility.I18nHelper;

import java.util.ArrayList;
import java.util.List;

/** The structural data that this view renders */
public class LuckyNumberRowData {
  public final String indexValue;
  public final String displayValue;
  public final List<String> wonMessages;
  public final boolean isHeader;

  public LuckyNumberRowData(int displayValue, String wonMsg) {
    this.indexValue = null;
    // Zero-pads to six digits, so 4321 becomes "004321". A null message leaves wonMessages null
    // rather than an empty list.
    this.displayValue = I18nHelper.formatStr("%06d", displayValue);
    if (wonMsg == null) {
      this.wonMessages = null;
    } else {
      this.wonMessages = new ArrayList<String>();
      this.wonMessages.add(wonMsg);
    }
    isHeader = false;
  }

  /**
   * Header rows carry no index and no messages, only the title in displayValue.
   */
  public LuckyNumberRowData(String headerStr) {
    this.indexValue = null;
    this.displayValue = headerStr;
    this.wonMessages = null;
    isHeader = true;
  }

  public LuckyNumberRowData(String indexValue, String displayValue, List<String> wonMessages) {
    this.indexValue = indexValue;
    this.displayValue = displayValue;
    this.wonMessages = wonMessages;
    isHeader = false;
  }
}
