/*
 * Presenter for the lucky draw result detail screen. It renders the draw's divisions, its jackpot
 * dashboard, and its toolbar logo. When the draw arrives without dividends, onCreate asks
 * LuckyDivisionTicketNumbersInteractor for full results, and the reply comes back through
 * onReceiveLuckyLotteriesDrawResults or onError. The reply is cached and used to rebuild
 * drawResult before rendering. The jackpot division for a draw comes from lucky-lotteries 2 or 5
 * jackpot configs in shared preferences, chosen by draw number, and it controls both how many
 * division rows are shown and whether the jackpot counts as won.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_detail_fragment.presenter;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_division_ticket_numbers_fragment.LuckyDivisionTicketNumbersMVP;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_division_ticket_numbers_fragment.interactor.LuckyDivisionTicketNumbersInteractor;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_division_ticket_numbers_fragment.view.LuckyDivisionTicketNumbersNavigateEvent;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_detail_fragment.LuckyResultDetailFragmentMVP;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_detail_fragment.view.LuckyDivision;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.I18nHelper;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.Division;
import com.ixdaren.api.model.DrawResult;
import com.ixdaren.api.model.LuckyLotteriesDrawResult;
import com.ixdaren.api.model.ProductConfig;
import com.ixdaren.api.model.response.GetLuckyLotteriesResultsResponse;
import com.ixdaren.api.repository.ProductRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LuckyResultDetailPresenter implements LuckyResultDetailFragmentMVP.Presenter.ForView
        , LuckyDivisionTicketNumbersMVP.Presenter.ForInteractor
        , LuckyResultDetailFragmentMVP.RequiredPresnterOps {

    private final LuckyResultDetailFragmentMVP.ForView fragment;
    private final FragmentCallbackListener fragmentCallbackListener;
    private SharedPrefRepository sharedPref;
    private DrawResult drawResult;
    private LuckyDivisionTicketNumbersMVP.Interactor interactor;
    /**
     * Presenters may load both configs even if only one product is shown, because they are read
     * once in the constructor.
     */
    private LuckyLotteriesDrawResult[] detailedResults;
    private ProductRepository productRepo;
    private boolean isBackground = false;
    private final ProductConfig.LuckyLotteriesBaseResponse luckyLotteries2Config;
    private final ProductConfig.LuckyLotteriesBaseResponse luckyLotteries5Config;
    private final LottoProductProvider.ProductType productType;
    private final String productId;
    /**
     * Stays null until the interactor replies; until then, row clicks pass a null result to the
     * ticket-numbers screen.
     */
    private GetLuckyLotteriesResultsResponse cachedResponse;


    public LuckyResultDetailPresenter(LuckyResultDetailFragmentMVP.ForView fragmentView, FragmentCallbackListener frameCallback, SharedPrefRepository sharedPref, DrawResult drawResult) {
        this.fragment = fragmentView;
        this.fragmentCallbackListener = frameCallback;
        this.sharedPref = sharedPref;
        this.drawResult = drawResult;
        productRepo = IxdarenAPI.getProductRepository();
        luckyLotteries2Config = sharedPref.getProductConfig().getLuckyLotteries2();
        luckyLotteries5Config = sharedPref.getProductConfig().getLuckyLotteries5();
        productId = drawResult.productId;
        // Resolved with the fail-safe lookup so that an unknown productId still gives a
        // ProductType.
        productType = LottoProductProvider.ProductType.valueOfWithFailSafe(productId);
        cachedResponse = null;
    }

    @Override
    public void onCreate() {
        isBackground = false;
        // A draw that already has dividends is rendered straight away; otherwise the view shows
        // loading until the interactor replies through this presenter.
        boolean needToGetPurchaseList = JavaUtil.isEmptyList(drawResult.dividends);
        if (needToGetPurchaseList) {
            fragment.showLoading();
            interactor = new LuckyDivisionTicketNumbersInteractor(this);
            interactor.queryLuckyLotteriesDrawResults(productId, drawResult.drawNumber);
        } else {
            updateResultDetailList();
        }
    }

    @Override
    public void onDestroy(boolean isChanging) {
    }

    @Override
    public void onResume() {
        isBackground = false;
    }

    @Override
    public void onPause() {
        isBackground = true;
    }


    @Override
    public void onClickRetry() {
        // Re-renders from the current drawResult without starting a new request.
        updateResultDetailList();
    }

    @Override
    public void onClickResultRow(LuckyDivision luckyDivision) {
        // Rows that already show a ticket number do not navigate; only rows with an empty ticket
        // number open the ticket-numbers screen.
        if(!JavaUtil.isEmptyStr(luckyDivision.ticketNumber))
            return;

        LuckyLotteriesDrawResult result = null;
        if(cachedResponse != null)
            result = cachedResponse.results[luckyDivision.division.division-1];

        LuckyDivisionTicketNumbersNavigateEvent luckyRdView = new LuckyDivisionTicketNumbersNavigateEvent(productType, drawResult.drawNumber, luckyDivision.division.division, result);
        fragmentCallbackListener.navigateTo(luckyRdView);
    }

    @Override
    public boolean shouldShowInfoIcon() {
        return productType.getLottoProduct().shouldShowResultDetailsInfoIcon(drawResult.drawNumber);
    }


    @Override
    public void onInfoClick() {
        // The tint is taken from the company reported by LottoHelper together with the draw's
        // product theme.
        int tint = LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId())
                .getProductThemeColor(drawResult.productId)
                .getTintColor();

        String url = productType.getLottoProduct().getWinningCombinationsUrl(drawResult.drawNumber);
        // The winning-combinations page is shown only when the product returns a non-empty URL for
        // this draw.
        if(!JavaUtil.isEmptyStr(url))
            fragment.showWinningCombinations(tint, url);
    }

    private void doDashboardUpdate(DrawResult drawResult) {
        // Reads the first primary number, so primaryNumbers must not be empty.
        String left = I18nHelper.formatStr("Jackpot number %s.", drawResult.primaryNumbers.get(0));
        boolean isJackpotWon = false;
        String right = "";
        // Without dividends the right text stays empty; otherwise it names either a win or the
        // next draw, so draw 250 gives "Not Won. Jackpots to draw 251.".
        if (drawResult.dividends != null && drawResult.dividends.size() > 0) {
            isJackpotWon = isJackpotWin(drawResult);
            if (isJackpotWon)
                right = "Jackpot Won.";
            else
                right = I18nHelper.formatStr("Not Won. Jackpots to draw %s.", drawResult.drawNumber+1);
        }

        fragment.updateDashboard(left, right);
    }


    private void updateResultDetailList() {

        // The toolbar logo comes from the jurisdiction's product theme rather than the company
        // theme used by onInfoClick.
        String cont_desc = I18nHelper.buildImageContDesc("ResultDetailScreen", drawResult.productId);
        int logo = sharedPref.getJurisdictionType().getProductTheme(drawResult.productId).getProductLogo();

        fragment.updateToolbarCentralImage(logo, cont_desc);

        doDashboardUpdate(drawResult);
        List<LuckyDivision> divisions = createDivisions(drawResult);
        fragment.populatePurchaseList(divisions);

    }

    /**
     * Takes the text before the first "-" as a year and accepts only the current year or the next
     * one. An empty string gives false, and a non-numeric year throws NumberFormatException.
     */
    private boolean isValidDrawDate(String drawDate){
        boolean isValidDrawDate = false;
        if (drawDate.length() > 0) {
            String[] yearMmDd = drawDate.split("-");
            int currentCalendarYear = Calendar.getInstance().get(Calendar.YEAR);
            int luckyDrawDate = Integer.parseInt(yearMmDd[0]);
            int yearDiff = luckyDrawDate - currentCalendarYear;
            isValidDrawDate = ((luckyDrawDate >= currentCalendarYear) && (yearDiff <= 1));
        }
        return isValidDrawDate;
    }

    private boolean isJackpotWin(DrawResult drawResult) {
        boolean win = false;
        // The first dividend whose division equals the jackpot division decides the result; if
        // none matches, the result is false.
        for (Division division : drawResult.dividends) {
            if (division.division == getJackpotDivision(drawResult)) {
                win = division.blocNumberOfWinners > 0;
                break;
            }
        }
        return win;
    }

    private List<LuckyDivision> createDivisions(DrawResult drawResult) {
        List<LuckyDivision> divisions = new ArrayList<>();
        if (JavaUtil.isEmptyList(drawResult.dividends)) return divisions;

        // Builds one row for each division below the jackpot; a jackpot division of 11 gives 10
        // rows from dividends 0 to 9. dividends must therefore hold at least that many entries.
        for (int i = 0; i < getJackpotDivision(drawResult)-1; i++) {
            String ticketNumber="";
            // A row whose index has no matching secondary number gets an empty ticket number,
            // which makes that row clickable in onClickResultRow.
            if(i<drawResult.secondaryNumbers.size())
                ticketNumber = String.valueOf(drawResult.secondaryNumbers.get(i));
            divisions.add(new LuckyDivision(drawResult.dividends.get(i), ticketNumber));
        }
        return divisions;
    }

    private int getJackpotDivision(DrawResult drawResult) {
        List<ProductConfig.JackpotDivision> jackpotDivisions;
        // Every product that is not lucky-lotteries 2 falls back to the lucky-lotteries 5 config.
        if (LottoProductProvider.ProductType.valueOfWithFailSafe(drawResult.productId).isLuckyLotteries2()) {
            jackpotDivisions = sortAscend(luckyLotteries2Config.getJackpotDivision());
        } else {
            jackpotDivisions = sortAscend(luckyLotteries5Config.getJackpotDivision());
        }
        int drawNumber = drawResult.drawNumber;
        // Scans from the highest draw number down and returns the first entry whose start draw is
        // not above this draw. With entries {1→10, 500→11}, draw 300 gives 10 and draw 600 gives
        // 11; when no entry qualifies, 11 is returned.
        for (int k = jackpotDivisions.size() - 1; k >= 0; k--) {
            ProductConfig.JackpotDivision d = jackpotDivisions.get(k);
            if (drawNumber >= d.getDrawNumber())
                return d.getDivisionNumber();
        }
        return 11;
    }

    private List<ProductConfig.JackpotDivision> sortAscend(List<ProductConfig.JackpotDivision> list) {
        // Sorts the config list in place and returns that same list, so the list held in the
        // config is reordered as a side effect.
        Collections.sort(list, new Comparator<ProductConfig.JackpotDivision>() {
            @Override
            public int compare(ProductConfig.JackpotDivision lhs, ProductConfig.JackpotDivision rhs) {
                if (lhs.getDrawNumber() == rhs.getDrawNumber()) {
                    return 0;
                }
                return lhs.getDrawNumber() > rhs.getDrawNumber() ? 1 : -1;
            }
        });
        return list;
    }

    @Override
    public void onReceiveLuckyLotteriesDrawResults(GetLuckyLotteriesResultsResponse results) {
        fragment.hideLoading();
        // The reply is cached before rendering so that row clicks can pass the matching
        // per-division result.
        cachedResponse = results;
        // The jackpot division is computed from the old drawResult before the helper replaces it
        // with one built from the server results.
        drawResult = LuckyLotteriesHelper.Companion.buildDrawResult(drawResult, getJackpotDivision(drawResult), results);
        updateResultDetailList();
    }

    @Override
    public void onError(ResponseUtil.TheLottThrowable error) {

        fragment.hideLoading();
        fragment.handleError(error);
        // A failed fetch shows the error and then leaves the screen, since there is nothing to
        // display.
        fragment.navigateBack();
    }



}
