/*
 * Shows one multi-draw lotto ticket as a header that sums up the ticket, above a list of its draws
 * with the newest first. onCreate parses the bet details, and an optional ticket-history item,
 * from JSON intent extras. It then stores the bet details as the base list class's dataObject,
 * fills the header and refreshes the list. The base class builds the rows through the overridden
 * inflate, cache and populate hooks. When the screen was opened from a ticket scan, the header
 * step also starts a win, high-win or no-win dialog, unless the activity is being recreated from
 * saved state. Tapping a draw opens the per-draw detail screen with the same ticket context.
 */
package com.syretra.android;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixdaren.android.activity.BottomBarActivity.BottomMenu;
import com.ixdaren.android.activity.ConfirmDialogActivity;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.api.json.history.TicketHistoryJSON.TicketDetail;
import com.ixdaren.api.json.lotto.GameWin;
import com.ixdaren.api.json.lotto.GetLotteriesBetDetailsJSON;
import com.ixdaren.api.json.lotto.GetLotteriesBetDetailsJSON.BetDetail;
import com.ixdaren.api.json.lotto.GetLotteriesBetDetailsJSON.BetDetail.Draw;
import com.ixdaren.base_activity_refactor.FrontPageRefactor;
import com.syretra.android.common.LotteryProductsStore;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

public class TicketMultipleDrawListActivity extends AbstractListBaseActivity<GetLotteriesBetDetailsJSON, BetDetail.Draw> {

    private int numberOfSupps = 0;

    /**
     * Parsed bet details for the whole ticket. It stays null when the "dataJSON_betDetails" extra
     * is absent, and the header, the action bar logo and the draw-detail intent all read it.
     */
    private GetLotteriesBetDetailsJSON data_ticket_bet_details;
    /**
     * Set only when the screen comes from ticket history; its presence switches the header to the
     * description-and-ticket-cost form.
     */
    private TicketDetail data_historyItem;
    /**
     * Company id that is passed on unchanged to the draw-detail screen.
     */
    private String data_company;
    private boolean isLottoScan;

    /**
     * True after a ticket scan; it enables the result dialogs and the shorter nav bar title.
     */
    private boolean from_scan_ticket;
    /**
     * True when onCreate receives a saved state, so dialogs that were shown before recreation are
     * not started again.
     */
    private boolean restoredFromSavedState;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features can only be requested before content is added, so this comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);
        Syretra.configManager.restoreConfiguration();

        thisActivity = this;
        restoredFromSavedState = savedInstanceState != null;

        //
        // get passed object and retrieve from json
        // required in order to determine the type of ticket
        //

        final Bundle extras = getIntent().getExtras();

        // A missing string extra comes back null, and the boolean extras default to false.
        data_company = extras.getString("data_companyIdIfNotLoggedIn");

        final String data_detail_json = extras.getString("dataJSON_historyItem");
        final String data_betDetails_json = extras.getString("dataJSON_betDetails");
        isLottoScan = extras.getBoolean("isLottoScan");
        from_scan_ticket = extras.getBoolean("FROM_SCAN_TICKET", false);

        if (data_detail_json != null) {
            // coming from ticket history
            data_historyItem = fromJSON(data_detail_json, TicketDetail.class);
        }

        // Only when bet details arrive are dataObject, the header and the list set up; without
        // them the header and list are never configured.
        if (data_betDetails_json != null) {
            data_ticket_bet_details = fromJSON(data_betDetails_json, GetLotteriesBetDetailsJSON.class);
            // Handed to the base list class as its data source before the refresh, so the header
            // and the list read the same object.
            dataObject = data_ticket_bet_details;
            configureHeaderView();
            updateListAndRefreshUsingExistingData();
        }


        Toolbar toolbar = (Toolbar) findViewById(R.id.action_bar);
        setSupportActionBar(toolbar);

        // The back button is wired up only when the toolbar became the support action bar.
        if (getSupportActionBar() != null) {
            FrontPageRefactor.setupActionBarBackButton(this);
        }

        Analytics("frontpage/tickethistory/lotto", "Lotto Ticket History Detail", "TicketHistory");

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume. A bundled product logo from the company theme is preferred; the
        // first draw's logo URL is loaded only when the theme has no entry for the product.
        if (data_ticket_bet_details != null && data_ticket_bet_details.BetDetails != null && data_ticket_bet_details.BetDetails.ProductId != null) {
            ImageView actionbarImageView = ((ImageView) findViewById(R.id.actionbar_image));

            if(LottoThemeProvider.getCompanyThemeFactory(data_ticket_bet_details.BetDetails.IssuingCompanyId).getProductThemeColor(data_ticket_bet_details.BetDetails.ProductId) != null) {
                Drawable d = getResources().getDrawable((LottoThemeProvider.getCompanyThemeFactory(data_ticket_bet_details.BetDetails.IssuingCompanyId).getProductThemeColor(data_ticket_bet_details.BetDetails.ProductId).getProductLogo()));
                actionbarImageView.setImageDrawable(d);
            } else {
                loadImageOnImageView(data_ticket_bet_details.BetDetails.Draws.get(0).DrawLogoUrl, actionbarImageView);
            }
        }

        // Keeps the Account tab highlighted in the bottom menu while this screen is shown.
        setSelectedMenu(BottomMenu.ACCOUNT);
    }


    private void configureHeaderView () {
        // Without bet details the list setup shows the retry alert, so the header is left as it is.
        if (data_ticket_bet_details == null || data_ticket_bet_details.BetDetails == null) {
            return;
        }
        View headerView = findViewById(R.id.ticket_history_list_row_whole);

        TextView text_title = (TextView) findViewById(R.id.text_title);
        TextView text_rowOne = (TextView) findViewById(R.id.text_subtitle_one);
        TextView text_rowTwo = (TextView) findViewById(R.id.text_subtitle_two);
        TextView text_rowThree = (TextView) findViewById(R.id.text_subtitle_three);
        TextView text_rowFour = (TextView) findViewById(R.id.text_subtitle_four);
        TextView text_win_amount = (TextView) findViewById(R.id.text_win_amount);

        final ImageView logoImage = (ImageView) findViewById(R.id.logo_image);
        if (data_ticket_bet_details != null && !data_ticket_bet_details.BetDetails.Draws.isEmpty()) {
            String path = data_ticket_bet_details.BetDetails.Draws.get(0).DrawLogoUrl;
            loadImageOnImageView(path, logoImage);
        }

        // A multi-draw ticket shows start and end dates in its subtitle rows, so the single time
        // row is hidden when the layout has one.
        LinearLayout time_thing = (LinearLayout) findViewById(R.id.layout_time);

        if (time_thing != null) {
            time_thing.setVisibility(View.GONE);
        }

        headerView.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_listselectbackground));

        // The per-ticket win amount is hidden; wins are shown per draw in the list rows.
        text_win_amount.setVisibility(View.GONE);

        // History path: the title comes from the item description and the price from the ticket
        // cost, and the start and end dates carry no draw numbers.
        if (data_historyItem != null && data_historyItem.Description != null && data_historyItem.TicketCost != null) {
            // title
            text_title.setText(data_historyItem.Description);
            text_rowFour.setText("Price:" +formatCurrency(data_historyItem.TicketCost));
            text_rowOne.setText("Starts " + data_ticket_bet_details.BetDetails.FirstDrawDate.dayOfWeekAndDateFormat());
            text_rowTwo.setText("Ends " + data_ticket_bet_details.BetDetails.LastDrawDate.dayOfWeekAndDateFormat());

        } else {
            // title
            text_title.setText(LotteryProductsStore.findLotteryProduct(data_ticket_bet_details.BetDetails.IssuingCompanyId, data_ticket_bet_details.BetDetails.ProductId).getFullName());
            // The price is Commission plus Subscription. For example, 0.60 and 12.00 show as a
            // formatted 12.60.
            text_rowFour.setText("Price:" + formatCurrency(Double.valueOf(data_ticket_bet_details.BetDetails.Commission + data_ticket_bet_details.BetDetails.Subscription)));
            text_rowOne.setText("Starts " + data_ticket_bet_details.BetDetails.FirstDrawDate.dayOfWeekAndDateFormat() + ", " + "Draw " + data_ticket_bet_details.BetDetails.FirstDrawNumber);
            text_rowTwo.setText("Ends " + data_ticket_bet_details.BetDetails.LastDrawDate.dayOfWeekAndDateFormat() + ", " + "Draw " + data_ticket_bet_details.BetDetails.LastDrawNumber);

            // Result messages and dialogs are only shown for scanned tickets.
            if (from_scan_ticket) {
                // For a high win, row three becomes clickable text in which the support number is
                // linked.
                if (data_ticket_bet_details.BetDetails.HighWinsExist) {
                    text_rowThree.setTextColor(Color.BLACK);
                    text_rowThree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    text_rowThree.setMovementMethod(LinkMovementMethod.getInstance());
                    String phoneNumber = Syretra.configManager.getConfig().getSupportContactNumber();

                    // Set for Life 744 products skip the row-three text but still get the high-win
                    // dialog below.
                    if (!LottoProductProvider.ProductType.valueOfWithFailSafe(data_ticket_bet_details.BetDetails.ProductId).isSetForLife744()) {
                        // Four wordings depend on which of prize money and free tickets are
                        // non-zero. A TotalFreeTicketCount of 1 reads "1 Free Ticket" and 2 reads
                        // "2 Free Tickets".
                        if (data_ticket_bet_details.BetDetails.TotalPrize > 0 && data_ticket_bet_details.BetDetails.TotalFreeTicketCount > 0) {
                            String prizeText = "Congratulations, you've had a High Win and won " + formatCurrency(data_ticket_bet_details.BetDetails.TotalPrize) + " and " + data_ticket_bet_details.BetDetails.TotalFreeTicketCount + " Free " + (data_ticket_bet_details.BetDetails.TotalFreeTicketCount > 1 ? "Tickets" : "Ticket") + "! Please call " + phoneNumber + " for more details of your prize.";
                            SpannableString prizeSpannable = new SpannableString(prizeText);
                            // The phone number is used as the pattern, so Linkify turns each
                            // occurrence into a tel: link, which the LinkMovementMethod set above
                            // makes tappable.
                            Pattern number = Pattern.compile(phoneNumber);
                            Linkify.addLinks(prizeSpannable, number, "tel:");
                            text_rowThree.setText(prizeSpannable);
                        } else if (data_ticket_bet_details.BetDetails.TotalPrize > 0) {
                            String prizeText = "Congratulations, you've had a High Win and won " + formatCurrency(data_ticket_bet_details.BetDetails.TotalPrize) + "! Please call " + phoneNumber + " for more details of your prize.";
                            SpannableString prizeSpannable = new SpannableString(prizeText);
                            Pattern number = Pattern.compile(phoneNumber);
                            Linkify.addLinks(prizeSpannable, number, "tel:");
                            text_rowThree.setText(prizeSpannable);
                        } else if (data_ticket_bet_details.BetDetails.TotalFreeTicketCount > 0) {
                            String prizeText = "Congratulations, you've had a High Win and won " + data_ticket_bet_details.BetDetails.TotalFreeTicketCount + " Free " + (data_ticket_bet_details.BetDetails.TotalFreeTicketCount > 1 ? "Tickets" : "Ticket") + "! Please call " + phoneNumber + " for more details of your prize.";
                            SpannableString prizeSpannable = new SpannableString(prizeText);
                            Pattern number = Pattern.compile(phoneNumber);
                            Linkify.addLinks(prizeSpannable, number, "tel:");
                            text_rowThree.setText(prizeSpannable);
                        } else {
                            String prizeText = "Congratulations, you've had a High Win! Please call " + phoneNumber + " for more details of your prize.";
                            SpannableString prizeSpannable = new SpannableString(prizeText);
                            Pattern number = Pattern.compile(phoneNumber);
                            Linkify.addLinks(prizeSpannable, number, "tel:");
                            text_rowThree.setText(prizeSpannable);
                        }
                    }

                    String message = "Congratulations!\nYou've had a High Win!\n\nPlease call " + phoneNumber + " for more details of your prize.";

                    // 50 is the request code passed for both win dialogs; the no-win dialog uses
                    // 51.
                    if (!restoredFromSavedState) {
                        ConfirmDialogActivity.startWinningDialog(this, 50, data_ticket_bet_details.BetDetails.IssuingCompanyId, data_ticket_bet_details.BetDetails.ProductId, getResources().getString(R.string.dialog_win_title), message);
                    }
                } else if (restoredFromSavedState) {
                    // The result dialog was already presented before the screen was recreated.
                } else if (data_ticket_bet_details.BetDetails.TotalPrize > 0 || data_ticket_bet_details.BetDetails.TotalFreeTicketCount > 0 ) {
                    String message = "Congratulations!\nYou've had a Win!";

                    ConfirmDialogActivity.startWinningDialog(this, 50, data_ticket_bet_details.BetDetails.IssuingCompanyId, data_ticket_bet_details.BetDetails.ProductId, getResources().getString(R.string.dialog_win_title), message);
                } else if (!data_ticket_bet_details.BetDetails.HighWinsExist && checkForNoWin(data_ticket_bet_details.BetDetails)) {
                    String message = getResources().getString(R.string.dialog_no_win_body_multi_draws);

                    ConfirmDialogActivity.startNoWinDialog(this, 51, data_ticket_bet_details.BetDetails.IssuingCompanyId, data_ticket_bet_details.BetDetails.ProductId, getResources().getString(R.string.dialog_no_win_title), message);
                }
            }
        }
    }

    /**
     * Returns false at the first draw whose isNoWin is false, and returns true for an empty draw
     * list.
     */
    private boolean checkForNoWin(GetLotteriesBetDetailsJSON.BetDetail betDetail) {
        for (BetDetail.Draw draw : betDetail.Draws) {
            if (!draw.isNoWin()) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected View inflateChildView(boolean myTicketsExpander, boolean expander, int level, int groupPosition, Draw child) {
        // Every draw row uses the same layout, whatever the level or group.
        View rowView = inflateLayout(R.layout.lotto_listview_row_set_for_life);
        return rowView;
    }

    /**
     * The views come from the cache filled by addViewMappingCache under the same resource ids.
     */
    @Override
    protected void populateChildView(boolean myTicketsExpander, boolean expander, int level, int position, Draw drawDetail, View childView, HashMap<Integer, View> viewMappingCache) {
        // draw date and draw number
        TextView tv_dateTime = (TextView) viewMappingCache.get(R.id.text_title);
        TextView tv_draw = (TextView) viewMappingCache.get(R.id.text_subtitle);
        tv_dateTime.setText(drawDetail.DrawDate.dayOfWeekAndDateFormat());
        tv_draw.setText("Draw " + drawDetail.DrawNumber);

        final Integer won_prize_indicator_ID = R.id.text_won_prize;

        // The label order is: prize money shows a prize label, free tickets show "Won", a Set for
        // Life 744 draw with neither shows "No Win", and anything else hides the label. Each
        // branch sets visibility, so the label always matches the current draw.
        if (drawDetail.TotalPrize.doubleValue() > 0.0) {
            TextView tv_won_prize = (TextView) viewMappingCache.get(won_prize_indicator_ID);
            tv_won_prize.setVisibility(View.VISIBLE);

            boolean is_set_for_life = false;
            double totalPrize = drawDetail.TotalPrize.doubleValue();

            // Scans the game wins for a division 1 win. Only an old Set for Life draw turns that
            // into the "Set for Life" label, and the break leaves only the inner loop.
            if (drawDetail.isOldSetForLife() || drawDetail.isSetForLife744()) {
                Collection<ArrayList<GameWin>> wins_list = null;
                wins_list = drawDetail.GameWins.values();

                for (ArrayList<GameWin> wins : wins_list) {
                    for (GameWin win : wins) {
                        if (win.DivisionNumber == 1) {
                            if (drawDetail.isOldSetForLife()) {
                                is_set_for_life = true;
                            }

                            break;
                        }
                    }
                }
            }

            // An old Set for Life draw with a division 1 win reads "Prize: Set for Life", a 744
            // draw with prize money reads just "Won", and every other draw shows its dollar
            // amount.
            if (is_set_for_life) {
                tv_won_prize.setText("Prize: Set for Life");
            } else if (drawDetail.isSetForLife744()) {
                tv_won_prize.setText("Won");
            } else {
                // Show the dollars
                currencyFormat = null;

                if (currencyFormat == null) {
                    // US locale with exactly two decimals, so 1234.5 formats as "$1,234.50".
                    currencyFormat = NumberFormat.getCurrencyInstance(Locale.US);
                    currencyFormat.setMinimumFractionDigits(2);
                    currencyFormat.setMaximumFractionDigits(2);
                }

                // Old Set for Life draws without a division 1 win use the "Prize: " prefix, and
                // all others use "Won: ".
                String win_string = drawDetail.isOldSetForLife() ? "Prize: " : "Won: ";
                win_string += currencyFormat.format(totalPrize);

                tv_won_prize.setText(win_string);
            }
        } else if (drawDetail.TotalFreeTicketCount > 0) {
            TextView tv_won_prize = (TextView) viewMappingCache.get(won_prize_indicator_ID);
            tv_won_prize.setVisibility(View.VISIBLE);
            tv_won_prize.setText("Won");
        } else if (drawDetail.isSetForLife744()) {
            TextView tv_won_prize = (TextView) viewMappingCache.get(won_prize_indicator_ID);
            tv_won_prize.setVisibility(View.VISIBLE);
            tv_won_prize.setText("No Win");
        } else {
            TextView tv_won_prize = (TextView) viewMappingCache.get(won_prize_indicator_ID);
            tv_won_prize.setVisibility(View.GONE);
        }
    }

    @Override
    protected void addViewMappingCache(HashMap<Integer, View> viewMappingCache, View rowView) {

        // draw date and draw number
        TextView tv_dateTime = (TextView) rowView.findViewById(R.id.text_title);
        TextView tv_draw = (TextView) rowView.findViewById(R.id.text_subtitle);
        View v = rowView.findViewById(R.id.text_won_prize);
        viewMappingCache.put(R.id.text_title, tv_dateTime);
        viewMappingCache.put(R.id.text_subtitle, tv_draw);


        viewMappingCache.put(R.id.text_won_prize, v);
    }

    @Override
    protected void onListItemClick(ListView parent, View v, int level, int groupPosition, final long id, final Draw itemClicked, boolean doubleTap) {
        // A single tap and a double tap both open the draw's details.
        startDrawBetDetails(itemClicked);
    }

    private void startDrawBetDetails(final Draw itemClicked) {
        // Forwards the full ticket context plus the tapped draw. FROM_MULTI_TICKET is always true
        // here, and the history item is added only when it exists.
        final Intent intent = new Intent(this,TicketHistoryDraw_LottoActivity.class);

        if (data_historyItem != null) {
            intent.putExtra("dataJSON_historyItem", toJSON(data_historyItem));
        }

        intent.putExtra("dataJSON_drawItem", toJSON(itemClicked));
        intent.putExtra("dataJSON_betDetails", toJSON(data_ticket_bet_details));
        intent.putExtra("data_companyIdIfNotLoggedIn", data_company);
        intent.putExtra("FROM_SCAN_TICKET", from_scan_ticket);
        intent.putExtra("FROM_MULTI_TICKET", true);

        this.startActivity(intent);
    }

    @Override
    protected ArrayList<Draw> getDataArrayFromData(GetLotteriesBetDetailsJSON betDetailsJSON) {

        if (betDetailsJSON == null) {

            String error_text = "Ticket details cannot be retrieved at this time. Please try again later.";

            String client_error_message = getErrorMessage(betDetailsJSON, error_text);
            showErrorAlert(client_error_message, true);
            return null;
        }

        if (betDetailsJSON.BetDetails == null) {

            String error_text = "Ticket details cannot be retrieved at this time. Please try again later.";

            String client_error_message = getErrorMessage(null, error_text);
            showErrorAlert(client_error_message, true);
            return null;
        }

        Collections.sort(betDetailsJSON.BetDetails.Draws, new Comparator<Draw>() {

            public int compare(Draw o1, Draw o2) {

                // Sorts descending by draw number, for example 1201, 1203, 1202 becomes 1203,
                // 1202, 1201.
                return (int)(o2.DrawNumber - o1.DrawNumber);
            }
        });

        return betDetailsJSON.BetDetails.Draws;

    }

    @Override
    protected String getNavBarTitle() {

        String nav_string = "Ticket History";

        // Scanned tickets get the shorter "Ticket" title, and everything else is titled "Ticket
        // History".
        if (from_scan_ticket) {
            nav_string = "Ticket";
        }

        return nav_string;

    }

    @Override
    protected ActivityCategory getActivityCategory() {
        return ActivityCategory.NONE;
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_ticket_multidraw_list;
    }

    @Override
    protected int getListViewLayoutID() {
        return R.id.ticket_draws_list_view;
    }
}
