/*
 * Shows the numbers of one lottery bet as a read-only list, opened with a purchase receipt and a
 * draw passed as JSON extras. onCreate parses those extras, sets up the draw header, the optional
 * PB column and the toolbar. The base class's request task then posts the serial number of the
 * receipt's first purchase to the bet-details endpoint. Its response is handed back for the list
 * and stored in data_betDetail, which redraws the header with the draw count. Each Game in
 * BetDetails.Games becomes one row, drawn by LottoNumberGridViewHelper with interactions turned
 * off.
 */
package com.syretra.android;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.json.lotto.GetLotteriesBetDetailsJSON;
import com.ixdaren.api.json.lotto.LottoOpenDrawsJSON;
import com.ixdaren.api.json.lotto.QuickPurchaseLotteriesBetJSON;
import com.ixdaren.base_activity_refactor.FrontPageRefactor;
import com.syretra.android.common.Common;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;

public class LottoViewNumbersActivity
        extends RefreshableListBaseActivity<GetLotteriesBetDetailsJSON, GetLotteriesBetDetailsJSON.BetDetail.Game>
{

    /**
     * Parsed from the "dataJSON_receipt" extra. The request task reads its first PurchaseResults
     * entry, so the request needs a receipt with at least one purchase.
     */
    private QuickPurchaseLotteriesBetJSON data_receipt;
    private LottoOpenDrawsJSON.LottoDraw data_draw;
    /**
     * Stays null until a response with BetDetails arrives; populateChildView reads its counts and
     * falls back to zero while it is null.
     */
    private GetLotteriesBetDetailsJSON data_betDetail;
    /**
     * From the "bonus_ticket" extra, default false; only decides whether the receipt subtitle is
     * shown once bet details load.
     */
    private boolean isBonusTicket = false;

    private TextView gameOrSetLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is set, so this call comes
        // before super.onCreate.
        this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);    // setRequest in progress title
        super.onCreate(savedInstanceState);
        Syretra.configManager.restoreConfiguration();
        // Kept so the anonymous request task can reach this activity when its result comes back.
        thisActivity = this;

        Bundle extras = getIntent().getExtras();

        String data_receiptstr = extras.getString("dataJSON_receipt");
        isBonusTicket = extras.getBoolean("bonus_ticket", false);
        if (data_receiptstr != null) data_receipt = this.fromJSON(data_receiptstr, QuickPurchaseLotteriesBetJSON.class);

        String data_drawstr = extras.getString("dataJSON_draw");
        if (data_drawstr != null) data_draw = this.fromJSON(data_drawstr, LottoOpenDrawsJSON.LottoDraw.class);

        TextView powerballColumn = findViewById(R.id.text_pb_column);
        // The product id is compared without case, so "PowerBall" also shows the PB column; for
        // any other product the column keeps its layout visibility.
        if (data_draw != null && data_draw.ProductId != null && data_draw.ProductId.equalsIgnoreCase("powerball")) {
            powerballColumn.setText("PB");
            powerballColumn.setVisibility(View.VISIBLE);
        }

        // First header pass uses the draw alone; taskFinished redraws it with the bet details and
        // draw count.
        Common.setLottoActivityDrawHeader(thisActivity, data_draw);

        if (data_draw.isSetForLife()) {
            gameOrSetLabel = findViewById(R.id.text_title_game);
            gameOrSetLabel.setText("SET");
        }

        Toolbar toolbar = findViewById(R.id.action_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            FrontPageRefactor.setupActionBarBackButton(this);

        Analytics("frontpage/lottoviewnumbers", "View Lotto Receipt Numbers", "Lotto");

        LinearLayout linearlayout = findViewById(R.id.layout_bottom_view);
        linearlayout.setVisibility(View.GONE);

    }

    @Override
    protected BaseRequestTask<GetLotteriesBetDetailsJSON> makeRequestTask() {

        return new BasePOSTRequestTask<GetLotteriesBetDetailsJSON>(this) {

            @Override
            protected Object getRequestObj() {
                GetLotteriesBetDetailsJSON.Request reqobj = new GetLotteriesBetDetailsJSON.Request();
                reqobj.CustomerSession.SessionId = Syretra.getSessionKey();
                reqobj.SerialNumber = data_receipt.PurchaseResults.get(0).BetSerialNumber;
                return reqobj;
            }

            @Override
            protected GetLotteriesBetDetailsJSON useGsonAndReaderToParseObj (Gson gson, Reader reader) {
                return gson.fromJson(reader, GetLotteriesBetDetailsJSON.class);
            }

            @Override
            protected HashMap<String, Object> getPOSTParams() {
                return null;
            }

            @Override
            protected String getURL() {
                return Syretra.configManager.getServiceEndPoint("IxdarenAPITransactions","Lotto/Bet/Details");
            }

            @Override
            protected void taskFinished(GetLotteriesBetDetailsJSON betDetailsJSON) {

                handleSessionExpired(false);
                ((RefreshableListBaseActivity) thisActivity).onRefreshCompleted(betDetailsJSON);
                if (betDetailsJSON != null) {
                    if (betDetailsJSON.BetDetails != null) {
                        data_betDetail = betDetailsJSON;

                        if (data_betDetail.BetDetails != null) {
                            // DrawCount is cast to int for the header call, keeping only its low
                            // 32 bits.
                            Common.setLottoActivityDrawHeader(thisActivity, data_draw, data_betDetail.BetDetails, (int) data_betDetail.BetDetails.DrawCount);

                            // The subtitle is revealed only after bet details load; the null check
                            // allows a layout without that view.
                            if (isBonusTicket) {
                                TextView subtitleReceipt = findViewById(R.id.text_subtitle_4);
                                if (subtitleReceipt != null) subtitleReceipt.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                }
            }
        };
    }

    /**
     * Rows are display only, so a click does nothing.
     */
    @Override
    protected void onListItemClick(ListView list, View v, int groupPosition, int childPosition, long id, GetLotteriesBetDetailsJSON.BetDetail.Game game, boolean isTopLevel) {

    }


    @Override
    protected String getNavBarTitle() {
        return "View Numbers";
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.lotto_view_numbers;
    }

    @Override
    protected int getListViewLayoutID() {
        return R.id.list_numbers;
    }

    @Override
    protected View inflateChildView(boolean isLastChild, boolean isExpanded, int groupPosition, int childPosition, GetLotteriesBetDetailsJSON.BetDetail.Game chlidsrc) {
        // Every row uses the same layout, whatever its position or game.
        return inflateLayout(R.layout.lotto_listview_row_numbers_picked);
    }


    /**
     * Adds nothing, so the cache handed to populateChildView has no entries from this class.
     */
    @Override
    protected void addViewMappingCache(HashMap<Integer, View> cache, View parentView) {
    }


    @Override
    protected ArrayList getDataArrayFromData(GetLotteriesBetDetailsJSON data) {
        // Gives null when no response has arrived or it has no BetDetails; otherwise each Game
        // becomes one row.
        if (data == null || data.BetDetails == null) return null;
        return data.BetDetails.Games;
    }

    @Override
    protected void populateChildView(boolean isLastChild, boolean isExpanded, int groupPosition, int childPosition, GetLotteriesBetDetailsJSON.BetDetail.Game game, View convertView, HashMap<Integer, View> cache) {

        // Both counts describe the whole bet, not this row: drawCount comes from
        // BetDetails.GameCount and gameCountThis is the size of the Games list. With 3 games both
        // are 3 if GameCount is 3.
        long drawCount = 0;
        int gameCountThis = 0;

        if (data_betDetail != null && data_betDetail.BetDetails != null) {
            drawCount = data_betDetail.BetDetails.GameCount;
            gameCountThis = data_betDetail.BetDetails.Games != null ? data_betDetail.BetDetails.Games.size() : 0;
        }

        // Defaults for a null game: empty product id, null selections and zero id and power ball,
        // so the grid is still populated.
        String productid = "";
        ArrayList<Integer> selections = null;
        long gid = 0 ;
        int pball = 0;
        boolean pbhit = false;

        if (game != null) {
            productid = game.ProductId;
            gid = game.GameId;
            selections = game.Selections;
            pball = game.PowerBallNumber;
            pbhit = game.PowerHit;
        }

        // The grid is read-only here and is told its numbers come from bet details rather than a
        // new pick.
        boolean disableInteractions = true;
        boolean fromBetDetails = true;

        LottoNumberGridViewHelper.populateLottoNumberGrid(this, convertView, productid, drawCount, gameCountThis,
                gid, pball, pbhit, selections, disableInteractions, fromBetDetails);

    }

    @Override
    public void onResume() {
        super.onResume();

        ImageView actionBarImage = findViewById(R.id.actionbar_image);
        // The logo is looked up again on every resume, first by the company id and then by the
        // draw's product id.
        actionBarImage.setImageDrawable(getResources().getDrawable(LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(data_draw.ProductId).getProductLogo()));
    }


}
