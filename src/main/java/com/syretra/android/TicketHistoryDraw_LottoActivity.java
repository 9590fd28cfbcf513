/*
 * Shows one lotto ticket for one selected draw. It parses the bet details, the draw and the
 * ticket-history entry, which arrive as JSON intent extras. onCreate stores them in fields and
 * calls setInfoFromDataOnDisplay to fill the header labels, the drawn-result balls and the
 * brackets under them. It then starts the base class's list source, which inflates and populates
 * one row per game through inflateChildView and populateChildView. onCreateOptionsMenu wires the
 * Divisions or retail locator button, and a cancel button posts a cancel request whose reply marks
 * the history item cancelled; that item is saved across recreation. numberOfSupps is shared state
 * that getDrawResultNumbers and configureBrackets reset to zero when the draw has a Powerball
 * result.
 */
package com.syretra.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.gson.Gson;
import com.ixdaren.analytics.AnalyticsUtil;
import com.ixdaren.android.activity.BottomBarActivity;
import com.ixdaren.android.activity.ConfirmDialogActivity;
import com.ixdaren.android.activity.RetailLocatorActivity;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.LogUtil;
import com.ixdaren.api.json.history.TicketHistoryJSON;
import com.ixdaren.api.json.lotto.CancelLotteriesBetJSON;
import com.ixdaren.api.json.lotto.GameWin;
import com.ixdaren.api.json.lotto.GetLotteriesBetDetailsJSON;
import com.ixdaren.api.json.lotto.LottoDrawsResultsJSON;
import com.ixdaren.base_activity_refactor.FrontPageRefactor;
import com.syretra.android.common.AppConstants;
import com.syretra.android.common.Common;
import com.syretra.android.common.LotteryProductsStore;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * List screen whose data object is the whole bet-details response and whose rows are that bet's
 * games, taken from BetDetails.Games by getDataArrayFromData.
 */
public class TicketHistoryDraw_LottoActivity extends AbstractListBaseActivity<GetLotteriesBetDetailsJSON, GetLotteriesBetDetailsJSON.BetDetail.Game> {

    /**
     * Menu item id compared in onOptionsItemSelected; choosing an item with this id starts a
     * LogoutThread.
     */
    private final static int MENU_DEVISION = 735;
    /**
     * Whole parsed response, kept so the Divisions button can build a draw result from it.
     */
    private GetLotteriesBetDetailsJSON betDetailJSON;
    private GetLotteriesBetDetailsJSON.BetDetail betDetails;
    /**
     * The one draw this screen shows results for; most display logic reads its results, prizes and
     * status.
     */
    private GetLotteriesBetDetailsJSON.BetDetail.Draw selectedDraw;
    private boolean from_Scan_ticket;
    private boolean from_multi_ticket;
    private String data_company;
    /**
     * Count of supplementary result numbers, set from the draw in onCreate and reset to zero
     * whenever the draw has a Powerball result, so later layout code treats the extra number as a
     * Powerball rather than supps.
     */
    private int numberOfSupps;
    /**
     * Adapter shared by all six draw grid views; created once and only its Powerball flag updated
     * on later refreshes.
     */
    private LottoNumberAdapter drawAdapter;
    private Button division_btn;
    private Button retailLocator_btn;
    /**
     * History entry for this ticket; changed in place after a successful cancel and written to the
     * saved state.
     */
    private TicketHistoryJSON.TicketDetail data_historyItem;
    /**
     * True when the activity is being recreated; it stops the win and no-win dialogs from being
     * started a second time.
     */
    private boolean restoredFromSavedState;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.ticket_history_lotto;
    }

    @Override
    protected int getListViewLayoutID() {
        return R.id.list_numbers;
    }

    @Override
    protected void addViewMappingCache(HashMap<Integer, View> viewHolder, View resultView) {
        // don't need view cache in this lotto list
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, int id, long uniqueId, GetLotteriesBetDetailsJSON.BetDetail.Game item, boolean selected) {
        // don't respond to row clicks
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this runs ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);
        // Restores the app configuration, which setInfoFromDataOnDisplaySingleDraw reads for the
        // support phone number.
        Syretra.configManager.restoreConfiguration();

        thisActivity = this;
        restoredFromSavedState = savedInstanceState != null;

        Bundle extras = getIntent().getExtras();
        String dataJSON_drawItem = extras.getString("dataJSON_drawItem");
        String dataJSON_betDetails = extras.getString("dataJSON_betDetails");
        String dataJSON_historyItem = extras.getString("dataJSON_historyItem");
        // The saved copy wins over the intent extra because it may carry a cancelled status and
        // IsCancellable false set by cancelBetReturned, which keeps the cancel button hidden after
        // rotation.
        if (savedInstanceState != null) {
            String restored_dataJSON_historyItem = savedInstanceState.getString("dataJSON_historyItem", null);
            if (restored_dataJSON_historyItem != null) {
                dataJSON_historyItem = restored_dataJSON_historyItem;
            }
        }

        data_company = extras.getString("data_companyIdIfNotLoggedIn");
        from_Scan_ticket = extras.getBoolean("FROM_SCAN_TICKET", false);
        from_multi_ticket = extras.getBoolean("FROM_MULTI_TICKET", false);

        if (dataJSON_betDetails != null) {
            // betDetails contains details of the bet as issued to the ticket holder
            betDetailJSON = fromJSON(dataJSON_betDetails, GetLotteriesBetDetailsJSON.class);
            betDetails = betDetailJSON.BetDetails;
            // Hands the response to the base class as its data, from which getDataArrayFromData
            // later takes the Games list for the rows.
            dataObject = betDetailJSON;
        }
        if (dataJSON_drawItem != null) {
            // drawItem contains details such as drawNumber, drawDate and results
            selectedDraw = fromJSON(dataJSON_drawItem, GetLotteriesBetDetailsJSON.BetDetail.Draw.class);
            // For example, a draw with two supplementary results sets numberOfSupps to 2 until a
            // Powerball result clears it.
            numberOfSupps = selectedDraw.ResultSupplementary.size();
        }
        if (dataJSON_historyItem != null) {
            data_historyItem = fromJSON(dataJSON_historyItem, TicketHistoryJSON.TicketDetail.class);

            // check if we need to display cancel Bet button
            if (dataJSON_historyItem != null) {
                // The cancel area stays hidden unless the server marked the ticket cancellable;
                // "No" in the confirm dialog does nothing, "Yes" posts the cancel for this serial
                // number.
                if (data_historyItem.IsCancellable == true) {
                    LinearLayout cancelBetLayout = (LinearLayout) findViewById(R.id.layout_cancel_lottery_bet);
                    Button cancelBetButton = (Button) findViewById(R.id.button_cancel_lottery_bet);
                    cancelBetLayout.setVisibility(View.VISIBLE);
                    InstrumentationCallbacks.setOnClickListenerCalled(cancelBetButton, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder alert = new AlertDialog.Builder(thisActivity);
                            alert.setTitle("Are You Sure");
                            alert.setMessage("Cancel lotto ticket?");
                            alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            });
                            alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    new CancelLotteryBetRequest(thisActivity, data_historyItem.SerialNumber).execute();
                                }
                            });
                            alert.setCancelable(true);
                            AlertDialog dialog = alert.create();
                            dialog.show();
                        }
                    });
                }
            }
        }

        // Don't display any draw balls until selected draw has results.
        LinearLayout mainBallsLayout = (LinearLayout) (findViewById(R.id.layout_main_balls));
        // configureDrawBalls turns this back on only when getDrawResultNumbers returns a list.
        mainBallsLayout.setVisibility(View.GONE);

        // Header, balls and brackets are laid out before the list source is set up, so
        // numberOfSupps is already final when rows are populated.
        setInfoFromDataOnDisplay();
        setupListDataSource();

        Toolbar toolbar = findViewById(R.id.action_bar);
        setSupportActionBar(toolbar);
        // The back button is only wired when the toolbar became the support action bar.
        if (getSupportActionBar() != null) {
            FrontPageRefactor.setupActionBarBackButton(this);
        }
        Analytics("frontpage/tickethistory/lotto", "Lotto Ticket History Detail", "TicketHistory");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // company/product logo for the action bar
        ImageView menu_logo = (ImageView) findViewById(R.id.actionbar_image);
        // Logo comes from the company theme when it knows the product; otherwise it is loaded from
        // the draw's logo URL.
        if (betDetails != null && betDetails.IssuingCompanyId != null && selectedDraw != null) {

            if (LottoThemeProvider.getCompanyThemeFactory(betDetails.IssuingCompanyId).getProductThemeColor(selectedDraw.ProductId) != null) {
                menu_logo.setImageDrawable(getResources().getDrawable(LottoThemeProvider.getCompanyThemeFactory(betDetails.IssuingCompanyId).getProductThemeColor(selectedDraw.ProductId).getProductLogo()));
            } else {
                loadImageOnImageView(selectedDraw.DrawLogoUrl, menu_logo);
            }
        }

        // Keeps the account tab selected in the bottom bar while this detail screen is shown.
        setSelectedMenu(BottomBarActivity.BottomMenu.ACCOUNT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // Both action buttons start hidden; setupResultsButton decides which, if any, becomes
        // visible.
        menuInflater.inflate(R.menu.divisionsmenuitem, menu);

        MenuItem divisionMenuItem = menu.findItem(R.id.division_buttonItem);
        // Set up the Divisions button
        View divisionDropDown = divisionMenuItem.getActionView();

        division_btn = (Button) divisionDropDown.findViewById(R.id.imageButton1);
        division_btn.setVisibility(View.GONE);
        //Set up retail locator button
        MenuItem retailLocatorMenuItem = menu.findItem(R.id.retail_locator_item);
        View retailLocatorButtonView = retailLocatorMenuItem.getActionView();

        retailLocator_btn = (Button) retailLocatorButtonView.findViewById(R.id.retail_locator_btn);
        retailLocator_btn.setVisibility(View.GONE);

        // Must run after division_btn and retailLocator_btn are assigned above, since it sets
        // their text, listeners and visibility.
        setupResultsButton();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base handling runs first; every item is then reported as handled by returning true.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case MENU_DEVISION:
                new LogoutThread(this).execute();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected View inflateChildView(boolean isFirstChild, boolean isLastChild, int groupPosition, int childPosition, GetLotteriesBetDetailsJSON.BetDetail.Game itemForHeader) {
        // Every game row uses the same picked-numbers layout; all values are filled in
        // populateChildView.
        return inflateLayout(R.layout.lotto_listview_row_numbers_picked);
    }

    @Override
    protected void populateChildView(boolean isFirstChild, boolean isLastChild, int groupPosition, int childPosition, GetLotteriesBetDetailsJSON.BetDetail.Game itemForHeader, View convertView, HashMap<Integer, View> viewHolder) {

        // Collects the game's picks and the draw's results and passes them all to the grid helper,
        // which does the matching and drawing.
        String productId = "";

        int resultPowerball = 0;
        long numberOfSets = 0;
        int setNumCount = 0;
        long setNum = 0;
        int powerballNo = 0;
        boolean powerballWinner = false;
        ArrayList<Integer> pickedNumbers = null;
        boolean boxed = false;
        if (betDetails != null) {
            numberOfSets = betDetails.GameCount;
            if (betDetails.Games != null) {
                setNumCount = betDetails.Games.size();
            }
            if (betDetails.Draws != null) {
                // The Powerball result is only read when the bet lists draws; otherwise 0 is
                // passed.
                resultPowerball = selectedDraw.ResultPowerBall;
            }
        }

        if (itemForHeader != null) {
            productId = itemForHeader.ProductId;
            setNum = itemForHeader.GameId;
            pickedNumbers = itemForHeader.Selections;
            powerballNo = itemForHeader.PowerBallNumber;
            powerballWinner = itemForHeader.PowerHit;
            boxed = itemForHeader.Boxed;
        }

        ArrayList<Integer> resultsArray = getDrawResultNumbers();

        ArrayList<GameWin> gameWins = null;
        if (betDetails != null && selectedDraw != null) {
            // Wins are keyed by the game id as a string, so GameId 3 looks up the entry under "3".
            gameWins = selectedDraw.GameWins.get(Long.toString(itemForHeader.GameId));
        }

        LottoNumberGridViewHelper.populateLottoNumberGrid(
                this,
                convertView,
                productId,
                numberOfSets,
                setNumCount,
                setNum,
                powerballNo,
                powerballWinner,
                pickedNumbers,
                true,
                resultsArray,
                numberOfSupps,
                resultPowerball,
                boxed,
                selectedDraw.DrawNumber,
                gameWins,
                true
        );
    }

    /**
     * Builds the list of drawn numbers shown as balls, or null when there is no bet, no draw or no
     * winning numbers yet.
     */
    private ArrayList<Integer> getDrawResultNumbers() {
        ArrayList<Integer> resultsArray = null;
        if (betDetails == null || selectedDraw == null) {
            return resultsArray;
        }
        // A Powerball result replaces supplementary numbers in the display, so the supps are
        // dropped and numberOfSupps is zeroed as a side effect.
        boolean hasResultPowerball = selectedDraw.ResultPowerBall > 0;
        if (selectedDraw.ResultWinning != null && selectedDraw.ResultWinning.size() > 0) {
            if (numberOfSupps > 0) {
                // With supps and no Powerball, a new list holds winning then supplementary
                // numbers: 7 winning plus 2 supps gives 9 entries, the last 2 being supps.
                resultsArray = new ArrayList<Integer>(selectedDraw.ResultWinning);
                if (!hasResultPowerball) {
                    for (Integer suppNo : selectedDraw.ResultSupplementary) {
                        resultsArray.add(suppNo);
                    }
                } else {
                    numberOfSupps = 0;
                }
            } else {
                // Without supps the draw's own list is returned rather than a copy, so callers
                // must not modify it.
                resultsArray = selectedDraw.ResultWinning;
            }
        }

        return resultsArray;
    }

    @Override
    protected ArrayList<GetLotteriesBetDetailsJSON.BetDetail.Game> getDataArrayFromData(GetLotteriesBetDetailsJSON data) {
        // Either missing level shows an error alert and returns null, leaving the list without
        // rows.
        if (data == null) {
            showErrorAlert(getErrorMessage(data, "Ticket details cannot be retrieved at this time. Please try again later."), true);
            return null;
        }
        if (data.BetDetails == null) {
            showErrorAlert(getErrorMessage(null, "Ticket details cannot be retrieved at this time. Please try again later."), true);
            return null;
        }
        return data.BetDetails.Games;
    }

    @Override
    protected ActivityCategory getActivityCategory() {
        return ActivityCategory.NONE;
    }

    @Override
    protected String getNavBarTitle() {
        // A scanned ticket is titled "Ticket"; one opened from the account history is "Ticket
        // History".
        return from_Scan_ticket ? "Ticket" : "Ticket History";
    }

    /**
     * Shown for a multi-draw ticket whose only listed draw has not been resulted yet.
     */
    protected void setInfoFromDataOnDisplayForMultiNoResultedDraw() {
        TextView label1 = (TextView) findViewById(R.id.text_label1);
        TextView label2 = (TextView) findViewById(R.id.text_label2);
        TextView label3 = (TextView) findViewById(R.id.text_label3);
        TextView label4 = (TextView) findViewById(R.id.text_label4);

        // The history description is preferred; otherwise the name is built from the product plus
        // the draw range, for example "(DRAW #100-104)".
        if (data_historyItem != null) {
            if (data_historyItem.Description != null) {
                label1.setText(data_historyItem.Description);
            } else if (betDetails != null) {
                label1.setText(LotteryProductsStore.findLotteryProduct(betDetails.IssuingCompanyId, betDetails.ProductId).getFullName() + " (DRAW #" + betDetails.FirstDrawNumber + "-" + betDetails.LastDrawNumber + ")");
            }
            // Price falls back to commission plus subscription when the history entry has no
            // ticket cost.
            if (data_historyItem.TicketCost != null) {
                label3.setText("Price: " + formatCurrency(data_historyItem.TicketCost));
            } else if (betDetails != null) {
                label3.setText("Price: " + formatCurrency(Double.valueOf(betDetails.Commission + betDetails.Subscription)));
            }
        } else if (betDetails != null) {
            label1.setText(LotteryProductsStore.findLotteryProduct(betDetails.IssuingCompanyId, betDetails.ProductId).getFullName() + " (DRAW #" + betDetails.FirstDrawNumber + "-" + betDetails.LastDrawNumber + ")");
            label3.setText("Price: " + formatCurrency(Double.valueOf(betDetails.Commission + betDetails.Subscription)));
        }

        // Shows the start and end draw dates and hides the result label, since no result exists
        // for this ticket yet.
        if (betDetails != null && betDetails.FirstDrawDate != null) {
            label2.setText("Starts " + betDetails.FirstDrawDate.dayOfWeekAndDateFormat()
                    + "\nEnds " + betDetails.LastDrawDate.dayOfWeekAndDateFormat());
            label2.setVisibility(View.VISIBLE);
            label4.setVisibility(View.GONE);
        }
    }

    protected void setInfoFromDataOnDisplay() {
        // Multi-draw tickets whose single listed draw has a status below 8 get the no-result
        // layout; a status of 8 or more is what the single-draw path checks before treating a
        // no-prize draw as settled.
        if (betDetails.DrawCount > 1 && betDetails.Draws.size() == 1 && betDetails.Draws.get(0).DrawStatus < 8) {
            // custom layout for the multi ticket not having the selected draw ready
            setInfoFromDataOnDisplayForMultiNoResultedDraw();
        } else {
            setInfoFromDataOnDisplaySingleDraw();
        }

        // The icon is loaded but its containing section is hidden just below.
        ImageView image_lotto_icon = (ImageView) findViewById(R.id.image_lotto_icon);
        // load the Icon picture in the background
        if (selectedDraw != null)
            loadImageOnImageView(selectedDraw.DrawLogoUrl, image_lotto_icon);

        // hide the icon section
        LinearLayout layout_lotto_icon = (LinearLayout) findViewById(R.id.layout_lotto_icon);
        if (layout_lotto_icon != null)
            layout_lotto_icon.setVisibility(View.GONE);

        boolean isCurrentItemPowerball = false;
        if (selectedDraw.ResultPowerBall > 0)
            isCurrentItemPowerball = true;

        // Reusing the adapter keeps the grids bound to one instance across calls.
        if (drawAdapter == null)
            drawAdapter = new LottoNumberAdapter(this, false, isCurrentItemPowerball, 0);
        else
            drawAdapter.setIsPowerball(isCurrentItemPowerball);

        // Order matters: grids get the adapter, all are hidden, configureDrawBalls shows the one
        // sized for the ball count, and configureBrackets relies on numberOfSupps as
        // getDrawResultNumbers leaves it.
        updateTableHeader();
        setupDrawGridViews();
        hideAllDrawGridViews();
        configureDrawBalls();
        configureBrackets();
    }

    private void setInfoFromDataOnDisplaySingleDraw() {
        TextView label1 = (TextView) findViewById(R.id.text_label1);
        TextView label2 = (TextView) findViewById(R.id.text_label2);
        TextView label3 = (TextView) findViewById(R.id.text_label3);
        TextView label4 = (TextView) findViewById(R.id.text_label4);

        // Without config the screen cannot get the support phone number, so it logs, restarts the
        // app and leaves the labels unfilled.
        if (Syretra.configManager.getConfig() == null) {
            LogUtil.logHandledException(new Throwable("Application restart due to null config"));
            restartApp();
            return;
        }
        String supportPhone = Syretra.configManager.getConfig().getSupportContactNumber();

        String labelToUseInAnalytics = "";
        if (selectedDraw != null) {
            // Produces a title such as the product's full name followed by " Draw 4321".
            labelToUseInAnalytics = LotteryProductsStore.findLotteryProduct(betDetails.IssuingCompanyId, betDetails.ProductId).getFullName();
            labelToUseInAnalytics += " Draw " + selectedDraw.DrawNumber;
            label1.setText(labelToUseInAnalytics);
        } else {
            label1.setText("");
        }

        // The date is shown only when it is earlier than the constant upper limit; otherwise
        // label2 keeps its layout visibility.
        if (selectedDraw.DrawDate.getMyDate().getTime() < AppConstants.MAX_VALID_DRAW_DATE.getTime()) {
            label2.setText(selectedDraw.DrawDate.dayOfWeekAndDateFormat());
            label2.setVisibility(View.VISIBLE);
        }

        final TextView tableHeaderThreeAsPowerball = (TextView) findViewById(R.id.text_tableheader_three);
        // Header weights: 12 and 4 when a PB column is shown, 10 and 6 when it is not; a width of
        // 0 lets the weights decide.
        final LinearLayout.LayoutParams tableHeaderTwoParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 12f); // Width 0 indicates using weight instead
        final LinearLayout.LayoutParams tableHeaderThreeParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 4f); // Width 0 indicates using weight instead
        final LinearLayout.LayoutParams tableHeaderCombinedTwoParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 10f); // Width 0 indicates using weight instead
        final LinearLayout.LayoutParams tableHeaderCombinedThreeWithPbParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 6f); // Width 0 indicates using weight instead

        final TextView tableHeaderTwo = (TextView) findViewById(R.id.text_tableheader_two);

        if (betDetails != null) {
            // The first game alone decides the PB column, because all games of a bet share one
            // product.
            GetLotteriesBetDetailsJSON.BetDetail.Game sampleGame = betDetails.Games.get(0);
            // The first game determines the status of the PowerBall column
            boolean hasPowerball = false;
            if (sampleGame.PowerBallNumber > 0) {
                hasPowerball = true;
            }
            if (sampleGame.PowerHit == true) {
                hasPowerball = true;
            }

            if (hasPowerball == false) {
                tableHeaderTwo.setLayoutParams(tableHeaderCombinedTwoParam);
                tableHeaderThreeAsPowerball.setLayoutParams(tableHeaderCombinedThreeWithPbParam);
            } else {
                tableHeaderThreeAsPowerball.setText("PB");
                tableHeaderThreeAsPowerball.setVisibility(View.VISIBLE);
                tableHeaderThreeAsPowerball.setGravity(Gravity.CENTER);

                tableHeaderTwo.setLayoutParams(tableHeaderTwoParam);
                tableHeaderThreeAsPowerball.setLayoutParams(tableHeaderThreeParam);
            }
        }

        if (betDetails != null) {
            final AppConstants.LottoProductSearch productSearch = AppConstants.getLottoProductSearch(selectedDraw.ProductId);
            long numberOfSets = betDetails.GameCount;

            // Examples: 1 Set for Life game gives " SET", 4 games over 5 draws gives "4 Games in 5
            // draws", and a Strike bet with any boxed game adds " (Boxed)".
            String setText = productSearch == AppConstants.LottoProductSearch.SetForLife ?
                    numberOfSets == 1 ? " SET" : " SETS" :
                    numberOfSets == 1 ? " Game" : " Games";
            String additionalText = "";

            if (betDetails.DrawCount > 1) {
                additionalText = " in " + betDetails.DrawCount + " draws";
            }

            boolean boxedBet = false;
            if (AppConstants.getLottoProductSearch(betDetails.ProductId) == AppConstants.LottoProductSearch.LOTTO_STRIKE) {
                for (GetLotteriesBetDetailsJSON.BetDetail.Game game : betDetails.Games) {
                    if (game.Boxed) {
                        boxedBet = true;
                        break;
                    }
                }
                if (boxedBet == true) {
                    additionalText += " (Boxed)";
                }
            }

            label3.setText(numberOfSets + setText + additionalText);
            label3.setVisibility(View.VISIBLE);
        } else {
            label3.setVisibility(View.GONE);
        }


        // The result text is not displayed; it only decides which dialog is started below, while
        // hiding label4 marks a win for that check.
        String resultLabelText = "";
        // Paid tickets that are not cancelled count as a win only if the draw prize is non-zero; a
        // "Refund" status leaves the text blank.
        if (data_historyItem != null && data_historyItem.PayAmount > 0 && !data_historyItem.TicketStatus.equals("TicketStatusCancelled")) {
            // ticket is paid
            if (selectedDraw.TotalPrize.doubleValue() != 0.0) {
                // ticket has won a prize
                label4.setVisibility(View.GONE);
                if (!data_historyItem.TicketStatus.equalsIgnoreCase("Refund"))
                    resultLabelText = "Won";
                // leave blank for Refund
            }
        } else if (data_historyItem != null && data_historyItem.PayAmount == 0.00 && data_historyItem.FreeTickets > 0) {
            // ticket has won a prize
            label4.setVisibility(View.GONE);
            if (!data_historyItem.TicketStatus.equalsIgnoreCase("Refund"))
                resultLabelText = "Won";
            // leave blank for Refund
        } else if ((selectedDraw != null && selectedDraw.TotalPrize.floatValue() > 0f) || selectedDraw.TotalFreeTicketCount > 0) {
            // ticket has won a prize
            label4.setVisibility(View.GONE);
            boolean isHighWin = from_Scan_ticket == true && betDetails != null && betDetails.HighWinsExist == true && betDetails.DrawCount == 1;
            if (!isHighWin)
                resultLabelText = "Won ";
            else
                resultLabelText = "High Win";
        } else if (selectedDraw != null && selectedDraw.DrawStatus >= 8 && selectedDraw.TotalPrize.floatValue() <= 0 && selectedDraw.TotalFreeTicketCount <= 0) {
            if (from_Scan_ticket == true && betDetails != null && betDetails.DrawCount == 1 && betDetails.HighWinsExist == true) {
                label4.setVisibility(View.GONE);
                resultLabelText = "High Win";
            }
        }
        // Request codes for the result dialogs.
        int TAG_WIN_DIALOG = 50;
        int TAG_NO_WIN_DIALOG = 51;
        // Presenting to user
        if (restoredFromSavedState) {
            // The result dialog was already presented before the screen was recreated.
        } else if (from_Scan_ticket && from_multi_ticket == false && label4.getVisibility() == View.GONE && betDetails != null && selectedDraw != null) {
            if (resultLabelText.contains("High Win")) {
                // Congrats and phone
                String message = "Congratulations!" +
                        "\nYou've had a High Win!" +
                        "\n\nPlease call " + supportPhone + " for more details of your prize.";
                ConfirmDialogActivity.startWinningDialog(this, TAG_WIN_DIALOG, betDetails.IssuingCompanyId, selectedDraw.ProductId, getResources().getString(R.string.dialog_win_title), message);
            } else if (resultLabelText.contains("Won")) {
                // Congrats
                String message = "Congratulations!" +
                        "\nYou've had a Win!";
                ConfirmDialogActivity.startWinningDialog(this, TAG_WIN_DIALOG, betDetails.IssuingCompanyId, selectedDraw.ProductId, getResources().getString(R.string.dialog_win_title), message);
            }
        } else if (from_Scan_ticket && !from_multi_ticket && selectedDraw != null) {
            // Only for single-draw tickets without a High Win (which supersedes No Win),
            // and not for lucky lotteries 2 and 5
            if (betDetails != null && betDetails.DrawCount == 1 && betDetails.HighWinsExist == false && !LottoProductProvider.ProductType.LUCKYLOTTO2.is(selectedDraw.ProductId) && !LottoProductProvider.ProductType.LUCKYLOTTO5.is(selectedDraw.ProductId)) {

                if (selectedDraw.isNoWin()) {
                    String message = getResources().getString(R.string.dialog_no_win_body_single_draw);
                    ConfirmDialogActivity.startNoWinDialog(this, TAG_NO_WIN_DIALOG, betDetails.IssuingCompanyId, selectedDraw.ProductId, getResources().getString(R.string.dialog_no_win_title), message);
                }
            }
        }
    }

    /**
     * Header matches the old Set for Life's "SET" wording; Set for Life 744 and others read
     * "Game".
     */
    private void updateTableHeader() {
        // Table header is "SET" for the old Set for Life, "Game" for other products
        TextView tableHeaderOne = (TextView) findViewById(R.id.text_tableheader_one);
        if (isOldSetForLife())
            tableHeaderOne.setText("SET");
        else
            tableHeaderOne.setText("Game");
    }

    /**
     * Every grid has the same adapter; the grids differ only in their layout for 6 to 10 balls,
     * and configureDrawBalls makes one visible.
     */
    protected void setupDrawGridViews() {
        if (drawAdapter != null) {
            GridView lottoGridView = (GridView) findViewById(R.id.lotto_draw_gridview);
            GridView lottoGridView6 = (GridView) findViewById(R.id.lotto_draw_gridview_6);
            GridView lottoGridView7 = (GridView) findViewById(R.id.lotto_draw_gridview_7);
            GridView lottoGridView8 = (GridView) findViewById(R.id.lotto_draw_gridview_8);
            GridView lottoGridView9 = (GridView) findViewById(R.id.lotto_draw_gridview_9);
            GridView lottoGridView10 = (GridView) findViewById(R.id.lotto_draw_gridview_10);
            lottoGridView.setAdapter(drawAdapter);
            lottoGridView6.setAdapter(drawAdapter);
            lottoGridView7.setAdapter(drawAdapter);
            lottoGridView8.setAdapter(drawAdapter);
            lottoGridView9.setAdapter(drawAdapter);
            lottoGridView10.setAdapter(drawAdapter);
        } else {
            Log.e(getClassName(), "Cannot setup draw GridViews, drawAdapter not initialized");
        }
    }

    /**
     * Ensures only the grid chosen in configureDrawBalls ends up visible.
     */
    protected void hideAllDrawGridViews() {
        GridView lottoGridView = (GridView) findViewById(R.id.lotto_draw_gridview);
        GridView lottoGridView6 = (GridView) findViewById(R.id.lotto_draw_gridview_6);
        GridView lottoGridView7 = (GridView) findViewById(R.id.lotto_draw_gridview_7);
        GridView lottoGridView8 = (GridView) findViewById(R.id.lotto_draw_gridview_8);
        GridView lottoGridView9 = (GridView) findViewById(R.id.lotto_draw_gridview_9);
        GridView lottoGridView10 = (GridView) findViewById(R.id.lotto_draw_gridview_10);

        lottoGridView.setVisibility(View.GONE);
        lottoGridView6.setVisibility(View.GONE);
        lottoGridView7.setVisibility(View.GONE);
        lottoGridView8.setVisibility(View.GONE);
        lottoGridView9.setVisibility(View.GONE);
        lottoGridView10.setVisibility(View.GONE);
    }

    /**
     * Writes each drawn number into the adapter by position, marks the last numberOfSupps
     * positions as supps, appends the Powerball, and shows the grid sized for the total.
     */
    protected void configureDrawBalls() {
        LinearLayout mainBallsLayout = (LinearLayout) (findViewById(R.id.layout_main_balls));
        LinearLayout numberLabelsLayout = (LinearLayout) (findViewById(R.id.layout_number_labels));
        ArrayList<Integer> resultsArray = getDrawResultNumbers();
        if (resultsArray != null) {
            mainBallsLayout.setVisibility(View.VISIBLE);
            if (drawAdapter != null) {
                int drawCount = 0;
                int resultsCount = resultsArray.size();
                for (int x = 0; x < resultsCount; x++) {
                    long num = resultsArray.get(x);
                    boolean isSupp = false;

                    // With 9 results and 2 supps, positions 7 and 8 satisfy x >= 7 and are styled
                    // as supps.
                    if (x >= resultsCount - numberOfSupps) {
                        isSupp = true;
                    }
                    AppConstants.LottoProductSearch productSearch = AppConstants.getLottoProductSearch(betDetails.ProductId);

                    if (isSupp) {
                        // Both Set for Life products style their extra numbers as bonus balls
                        // instead of supps.
                        if (productSearch == AppConstants.LottoProductSearch.SetForLife || productSearch == AppConstants.LottoProductSearch.SetForLife744) {
                            drawAdapter.setLottoNumber(drawCount, num, LottoNumberAdapter.PickedNumberState.SetForLifeBonus);
                        } else {
                            drawAdapter.setLottoNumber(drawCount, num, LottoNumberAdapter.PickedNumberState.PickedNumberSupp);
                        }
                    } else {
                        if (productSearch == AppConstants.LottoProductSearch.POWERBALL) {
                            drawAdapter.setLottoNumber(drawCount, num, LottoNumberAdapter.PickedNumberState.PickedNumberPowerballWinner);
                        } else if (productSearch == AppConstants.LottoProductSearch.SetForLife || productSearch == AppConstants.LottoProductSearch.SetForLife744) {
                            drawAdapter.setLottoNumber(drawCount, num, LottoNumberAdapter.PickedNumberState.SetForLifeNormal);
                        } else {
                            drawAdapter.setLottoNumber(drawCount, num, LottoNumberAdapter.PickedNumberState.PickedNumberWinner);
                        }
                    }
                    drawCount++;
                }
                // The Powerball takes the slot after the main numbers: 7 winning numbers put it at
                // position 7, giving drawCount 8.
                if (selectedDraw.ResultPowerBall > 0) {
                    drawAdapter.setPowerBallNumber(drawCount, selectedDraw.ResultPowerBall, LottoNumberAdapter.PickedNumberState.PickedPowerBallWinner, false);
                    drawCount++;
                }

                int drawGridId = 0;
                // Grid choice by ball count: up to 6 uses the 6 grid, 7, 8 and 9 use their own, 10
                // or more use the 10 grid, so 8 balls show grid 8.
                if (drawCount <= 6) {
                    drawGridId = R.id.lotto_draw_gridview_6;
                } else if (drawCount == 7) {
                    drawGridId = R.id.lotto_draw_gridview_7;
                } else if (drawCount == 8) {
                    drawGridId = R.id.lotto_draw_gridview_8;
                } else if (drawCount == 9) {
                    drawGridId = R.id.lotto_draw_gridview_9;
                } else if (drawCount >= 10) {
                    drawGridId = R.id.lotto_draw_gridview_10;
                }

                GridView drawGridView = (GridView) findViewById(drawGridId);
                Log.d(getClassName(), "drawCount = " + drawCount + ", drawGridId = " + drawGridId);
                if (drawGridView != null) {
                    drawGridView.setVisibility(View.VISIBLE);
                }
            } else {
                Log.e(getClassName(), "drawAdapter not initialized");
            }
        }
    }

    /**
     * Only runs its setup when the draw has result numbers; otherwise both action buttons stay
     * hidden as onCreateOptionsMenu left them.
     */
    public void setupResultsButton() {

        // Display the "Divisions"/"Prizes" button when the selected draw has results.
        ArrayList<Integer> combinedDraw = getDrawResultNumbers();
        if (selectedDraw != null && combinedDraw != null && combinedDraw.size() > 0) {

            Button divisionButton = division_btn;
            final boolean setForLife_old = isOldSetForLife();
            String divisionText = setForLife_old ? "Prizes" : "Divisions";
            divisionButton.setText(divisionText);
            // Tapping opens the result detail screen with this draw converted to a draw result,
            // titled to match the button, using request code 84.
            InstrumentationCallbacks.setOnClickListenerCalled(divisionButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), LottoResultDetailActivity.class);
                    intent.putExtra("refreshOnLoad", true);
                    intent.putExtra("dataJSON_initialData", toJSON(toDrawResult(betDetailJSON)));
                    if (setForLife_old)
                        intent.putExtra("title", "Prizes");
                    else
                        intent.putExtra("title", "Divisions");
                    if (data_company != null)
                        intent.putExtra("data_companyIdIfNotLoggedIn", data_company);
                    startActivityForResult(intent, 84);
                }
            });

            if (selectedDraw != null) {
                // The two Lucky Lotteries products show neither the result balls nor the Divisions
                // button.
                if (selectedDraw.ProductId.equals("LuckyLotteries2") || selectedDraw.ProductId.equals("LuckyLotteries5")) {
                    LinearLayout mainBallsLayout = (LinearLayout) (findViewById(R.id.layout_main_balls));
                    mainBallsLayout.setVisibility(View.GONE);
                    divisionButton.setVisibility(View.GONE);
                } else {
                    divisionButton.setVisibility(View.VISIBLE);
                }
            }


            //if its a scanned ticket display retail locator button instead.
            if (from_Scan_ticket && (selectedDraw.TotalPrize.floatValue() > 0 || selectedDraw.TotalFreeTicketCount > 0)) {
                divisionButton.setVisibility(View.GONE);
                retailLocator_btn.setVisibility(View.VISIBLE);
                InstrumentationCallbacks.setOnClickListenerCalled(retailLocator_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(thisActivity, RetailLocatorActivity.class);
                        startActivity(intent);
                        AnalyticsUtil.trackNavigation("RetailLocator", "tapped");
                    }
                });
            }
        }
    }

    /**
     * Copies the selected draw's identity and results into the shape the result detail screen
     * expects.
     */
    protected LottoDrawsResultsJSON.DrawResult toDrawResult(GetLotteriesBetDetailsJSON betDetailJSON) {
        LottoDrawsResultsJSON.DrawResult result = new LottoDrawsResultsJSON.DrawResult();
        result.DrawDate = selectedDraw.DrawDate;
        result.DrawNumber = selectedDraw.DrawNumber;
        result.ProductId = selectedDraw.ProductId;
        result.DrawDisplayName = selectedDraw.DrawDisplayName;
        result.DrawLogoUrl = selectedDraw.DrawLogoUrl;
        result.PrimaryNumbers = selectedDraw.ResultWinning;
        // For Powerball the secondary list holds just the Powerball, so a Powerball result of 12
        // becomes [12]; other products pass their supplementary numbers.
        if (result.ProductId.equals("Powerball")) {
            ArrayList<Integer> ab = new ArrayList<>();
            ab.add(selectedDraw.ResultPowerBall);
            result.SecondaryNumbers = ab;
        } else
            result.SecondaryNumbers = selectedDraw.ResultSupplementary;
        return result;
    }

    /**
     * Sizes the labels under the balls by weight so each bracket spans its balls, and titles the
     * extra bracket "PB", "Bonus" or "Supps".
     */
    protected void configureBrackets() {
        LinearLayout numberLabelsLayout = (LinearLayout) (findViewById(R.id.layout_number_labels));
        RelativeLayout bracketNumbers = (RelativeLayout) (findViewById(R.id.bracket_numbers));
        RelativeLayout bracketSupp = (RelativeLayout) (findViewById(R.id.bracket_supp));
        TextView bracketSuppTitle = (TextView) (findViewById(R.id.text_bracket_supp_title));

        ArrayList<Integer> resultsArray = getDrawResultNumbers();
        if (resultsArray != null && resultsArray.size() > 0) {

            boolean hasResultPowerball = selectedDraw.ResultPowerBall > 0;

            // if powerball is present, then set numberofSupps to zero
            if (hasResultPowerball) {
                // Keeps the bracket maths in line with getDrawResultNumbers, which left the supps
                // out of the list when a Powerball exists.
                numberOfSupps = 0;
            }

            numberLabelsLayout.setVisibility(View.VISIBLE);
            // For 7 winning and 2 supps the weight sum is 9, numbers 7 and supps 2; with 7 winning
            // and a Powerball it is 8, numbers 7 and the PB bracket 1.
            numberLabelsLayout.setWeightSum(resultsArray.size() + (hasResultPowerball ? 1 : 0));
            LinearLayout.LayoutParams numbersParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, resultsArray.size() - numberOfSupps);
            bracketNumbers.setLayoutParams(numbersParam);

            int suppCount = hasResultPowerball ? 1 : numberOfSupps;
            LinearLayout.LayoutParams suppParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, suppCount);
            bracketSupp.setLayoutParams(suppParam);

            // With no supps and no Powerball the extra bracket is hidden.
            if (suppCount == 0) {
                bracketSupp.setVisibility(View.GONE);
            }

            final AppConstants.LottoProductSearch productSearch = AppConstants.getLottoProductSearch(betDetails.ProductId);
            if (hasResultPowerball) {
                bracketSuppTitle.setText("PB");
            } else {
                // Only the old Set for Life says "Bonus"; Set for Life 744 keeps "Supps" here.
                if (productSearch == AppConstants.LottoProductSearch.SetForLife) {
                    bracketSuppTitle.setText("Bonus");
                } else {
                    bracketSuppTitle.setText("Supps");
                }
            }
        } else {
            numberLabelsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Posts a cancel for one ticket serial number with the current session and hands the parsed
     * reply to cancelBetReturned.
     */
    public class CancelLotteryBetRequest extends BasePOSTRequestTask<CancelLotteriesBetJSON> {
        public long serialNumber;

        public CancelLotteryBetRequest(Activity activity, long serialNumber) {
            super(activity);
            this.serialNumber = serialNumber;
        }

        @Override
        protected Object getRequestObj() {
            CancelLotteriesBetJSON.Request data = new CancelLotteriesBetJSON.Request();
            data.CustomerSession.SessionId = Syretra.getSessionKey();
            data.SerialNumber = serialNumber;
            return data;
        }

        @Override
        protected CancelLotteriesBetJSON useGsonAndReaderToParseObj(Gson gson, Reader reader) {
            return gson.fromJson(reader, CancelLotteriesBetJSON.class);
        }

        @Override
        protected String getURL() {
            // Endpoint is resolved from the config manager by service name and path.
            return Syretra.configManager.getServiceEndPoint("IxdarenAPITransactions", "Lotto/Bet/Cancel");
        }

        @Override
        protected void taskFinished(CancelLotteriesBetJSON data) {
            // The reply is only handled when handleSessionExpired returns false.
            if (!handleSessionExpired(false)) {
                cancelBetReturned(data);
            }
        }

        @Override
        protected HashMap<String, Object> getPOSTParams() {
            // Returns no parameter map.
            return null;
        }
    }

    /**
     * On success, shows a confirmation whose dismissal refreshes the balance, hides the cancel
     * area and marks the history item cancelled and no longer cancellable; otherwise shows an
     * error from the response or the default failure text.
     */
    protected void cancelBetReturned(CancelLotteriesBetJSON response) {
        if (response != null && response.Success) {
            showAlertAndThen(getString(R.string.ticket_cancelled_title), getString(R.string.ticket_cancelled_body), new AndThen() {
                @Override
                public void doThis() {
                    Common.doRefreshBalanceViaRetrofit(thisActivity);
                }
            });
            LinearLayout cancelBetLayout = (LinearLayout) findViewById(R.id.layout_cancel_lottery_bet);
            cancelBetLayout.setVisibility(View.GONE);
            // The cancelled status is also what setInfoFromDataOnDisplaySingleDraw checks, and it
            // is what onSaveInstanceState writes out.
            data_historyItem.TicketStatus = "TicketStatusCancelled";
            data_historyItem.IsCancellable = false;
        } else {
            showErrorAlert(getErrorMessage(response, getString(R.string.ticket_cancel_failure)));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saves the possibly updated history item so onCreate prefers it over the original intent
        // extra.
        savedInstanceState.putString("dataJSON_historyItem", toJSON(data_historyItem));
    }

    private boolean isOldSetForLife() {
        // True only for the old Set for Life product; Set for Life 744 returns false.
        AppConstants.LottoProductSearch productSearch = AppConstants.getLottoProductSearch(selectedDraw.ProductId);

        final boolean setForLife_old = AppConstants.LottoProductSearch.SetForLife == productSearch;
        return setForLife_old;
    }
}
