/*
 * Looks up a scanned lotto ticket by serial number and opens the matching result screen. A
 * BasePOSTRequestTask sends the serial number, parses the reply with Gson, and in taskFinished
 * chooses between the multi-draw list and the single-draw screen. Ticket, draw and response JSON
 * are passed along as extras, and the scan is then reported to analytics.
 */
package com.ixdaren.base_activity_refactor;

import android.app.Activity;
import android.content.Intent;

import com.crittercism.app.Crittercism;
import com.google.gson.Gson;
import com.ixdaren.analytics.Analytics;
import com.ixdaren.analytics.AppsFlyer;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.api.json.history.TicketHistoryJSON;
import com.ixdaren.api.json.lotto.GetLotteriesBetDetailsJSON;
import com.syretra.android.BaseActivity;
import com.syretra.android.BasePOSTRequestTask;
import com.syretra.android.TicketHistoryDraw_LottoActivity;
import com.syretra.android.TicketMultipleDrawListActivity;

import java.io.Reader;
import java.util.HashMap;

public class ScanTicketRefactor {

    public static void loadTicketBetDetails(final TicketHistoryJSON.TicketDetail ticketItem, final Activity thisActivity) {
        BasePOSTRequestTask<GetLotteriesBetDetailsJSON> task = new BasePOSTRequestTask<GetLotteriesBetDetailsJSON>(thisActivity) {
            @Override
            protected Object getRequestObj() {
                GetLotteriesBetDetailsJSON.Request request = new GetLotteriesBetDetailsJSON.Request();
                request.SerialNumber = ticketItem.SerialNumber;
                return request;
            }

            @Override
            protected String getURL() {
                // The endpoint comes from the config manager, keyed by service name and relative
                // path.
                return Syretra.configManager.getServiceEndPoint("IxdarenAPIData", "Lotto/Bet/Wins");
            }

            @Override
            protected GetLotteriesBetDetailsJSON useGsonAndReaderToParseObj(Gson gson, Reader reader) {
                GetLotteriesBetDetailsJSON response = gson.fromJson(reader, GetLotteriesBetDetailsJSON.class);
                return response;
            }

            @Override
            protected void taskFinished(GetLotteriesBetDetailsJSON response) {
                // The ticket screen is shown only when a response exists, has bet details and at
                // least one draw, and its first draw has a supplementary result. Otherwise only
                // the error branch can respond.
                if (response != null && response.BetDetails != null && response.BetDetails.Draws.size() > 0 && response.BetDetails.Draws.get(0).ResultSupplementary != null) {
                    Intent intent = null;
                    // The list is used for multi-draw bets when several draws came back, or one
                    // draw with DrawStatus of at least 8. For example, DrawCount 5 with one draw
                    // at status 3 opens the single-draw screen.
                    if (response.BetDetails.DrawCount > 1 && (response.BetDetails.Draws.size() > 1 || (response.BetDetails.Draws.size() == 1 && response.BetDetails.Draws.get(0).DrawStatus >= 8))) {
                        intent = new Intent(thisActivity, TicketMultipleDrawListActivity.class);
                    } else {
                        GetLotteriesBetDetailsJSON.BetDetail.Draw drawItem = response.BetDetails.Draws.get(0);
                        intent = new Intent(thisActivity, TicketHistoryDraw_LottoActivity.class);
                        intent.putExtra("dataJSON_drawItem", BaseActivity.toJSON(drawItem));
                    }
                    // These extras are common to both screens. FROM_SCAN_TICKET tells the
                    // receiving screen how it was reached.
                    intent.putExtra("data_companyIdIfNotLoggedIn", response.BetDetails.IssuingCompanyId);
                    intent.putExtra("dataJSON_historyItem", BaseActivity.toJSON(ticketItem));
                    intent.putExtra("dataJSON_betDetails", BaseActivity.toJSON(response));
                    intent.putExtra("FROM_SCAN_TICKET", true);
                    thisActivity.startActivity(intent);

                    // Analytics runs after navigation has started. A failure here is logged and
                    // does not affect the screen just opened.
                    try {
                        HashMap<String, Object> action = new HashMap<>();
                        action.put("lotto.scanTicket", "Success");
                        action.put("lotto.product", response.BetDetails.ProductId);
                        Analytics.trackAction("LottoTicketScan", action);
                        AppsFlyer.sendEvent("LottoTicketScan", action);
                    } catch (Exception e) {
                        Crittercism.logHandledException(e);
                    }

                } else if (response != null && !response.Success && response.ErrorInfo != null && response.ErrorInfo.DisplayMessage != null) {
                    // An error alert appears only for an unsuccessful response that carries a
                    // display message. Any other failed case ends with no feedback.
                    ErrorAndAlertDialogs.showAlert(thisActivity, "Error", response.ErrorInfo.DisplayMessage);
                }

            }

            @Override
            protected HashMap<String, Object> getPOSTParams() {
                return null;
            }
        };

        // Turns on a progress dialog for the request before execute starts it.
        task.setShowDialog(true);
        task.execute();
    }
}
