/*
 * Defines the Monday/Wednesday lotto product, which creates the view holders for the products
 * grid, play list and result list. It also supplies the system map for each company and the
 * default game count, and builds the cart and favourite strings that describe entries covering
 * several draws. Most of the draw maths rests on getProductDrawFrequency, which gives 7 days
 * between draws on the same weekday. It also uses the favourite's drawCount and daysOfWeek, which
 * choose between a Monday-only, a Wednesday-only or a combined schedule. The favourite draw-count
 * picker is built from blocks of ten options: combined, Monday-only and Wednesday-only. At most
 * one option in it is marked selected.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.monwedlotto_product;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.crittercism.app.Crittercism;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.extension.DrawExt;
import com.ixdaren.android.fragment.fav_hub.FavouriteDrawCountDataObject;
import com.ixdaren.android.fragment.fav_hub.FavouriteDrawCountWheelPickerModel;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_list_fragment.view.TopBannerResultViewHolder;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.Model;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductMap;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductMapItem;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.android.utility.DateTimeUtil;
import com.ixdaren.android.utility.I18nHelper;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.model.DaysOfWeek;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.LotteriesFavourite;
import com.syretra.android.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class MonWedLottoProduct extends LottoProduct {

    public MonWedLottoProduct() {
        super(LottoProductProvider.ProductType.MONWEDLOTTO);
    }

    @SuppressWarnings("deprecation")
    @Override
    public ProductViewHolder getProductsViewHolder(final ViewGroup parent) {
        // Each factory inflates its own layout with attachToRoot false, so the parent only
        // supplies layout params and the caller attaches the returned holder's view.
        return new MonWedLottoProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_products_grid, parent, false));
    }

    @Override
    public ProductViewHolder getProductPlayViewHolder(final ViewGroup parent) {
        return new MonWedLottoPlayListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_draw_list_viewholder, parent, false));
    }

    @Override
    public ProductViewHolder getProductResultViewHolder(final ViewGroup parent) {
        return new MonWedLottoResultListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_result_list_viewholder, parent, false));
    }

    @Override
    public ProductViewHolder getResultTopBannerViewHolder(final ViewGroup parent) {
        return new TopBannerResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_result_list_topbanner, parent, false));
    }

    @Override
    protected int getProductDrawFrequency() {
        // Days between two draws on the same weekday; the multi-draw date maths below multiplies
        // it by draw counts to reach the last draw date.
        return 7;
    }

    @Override
    public ProductViewHolder getPlayFirstCellViewHolder(final ViewGroup parent) {
        return new MonWedLottoPlayFirstCellFirstCellViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_play_list_first_cell, parent, false));
    }

    @Override
    public String buildCartTicketProductInfoString(final String lotteryName, final Draw draw) {
        // The flag is read from the app config on every call and passed straight to the draw
        // builder, so nothing is cached here.
        boolean isSLRDivisionAmountEnabled = Syretra.configManager.isSLRDivisionAmountEnabled();

        return DrawExt.buildInstanceFrom(draw).buildDrawProductNameJackpotForShoppingCartPerDraw(lotteryName, isSLRDivisionAmountEnabled);
    }

    @Override
    public ProductViewHolder getProductReceiptViewHolder(ViewGroup parent, int productId, boolean hasNumericResults) {
        // No receipt view holder is supplied for this product; callers receive null.
        return null;
    }

    @Override
    public int getProductStandardGameSelectionDefault() {
        // Any exception raised while reading the preset from config is logged as handled, and the
        // method then falls back to 12 games.
        try {
            return Syretra.configManager.getMonWedLottoProductConfig().getStandardGameCountPreset();
        }
        catch (Exception e) {
            Crittercism.logHandledException(e);
        }
        return 12;
    }

    @Override
    protected ProductMap initialiseProductMap(final String companyCode) {
        // Company codes that match SALOTTERIES get their own shorter map; every other code uses
        // the map built below.
        if (LottoProductProvider.CompanyType.SALOTTERIES.is(companyCode)) return getProductMapSa();

        // Each item pairs a system number with a range. System 6 is marked standard with a
        // two-bound range of 4 to 50, and system 7 is selected by default with a quick-pick range
        // of 2 to 50. Systems 4 to 12 share a range of 50, and from system 13 on it shrinks, from
        // 48 down to 2 at system 20.
        ProductMap productMap =  new ProductMap();
        productMap.add(new ProductMapItem().system(4).range(50).prefix("Pick"));
        productMap.add(new ProductMapItem().system(5).range(50).prefix("Pick"));
        productMap.add(new ProductMapItem().system(6, "").prefix("Standard").range(4, 50).standard());
        productMap.add(new ProductMapItem().system(7).range(50).selected().rangeQuickPick(2, 50));
        productMap.add(new ProductMapItem().system(8).range(50));
        productMap.add(new ProductMapItem().system(9).range(50));
        productMap.add(new ProductMapItem().system(10).range(50));
        productMap.add(new ProductMapItem().system(11).range(50));
        productMap.add(new ProductMapItem().system(12).range(50));
        productMap.add(new ProductMapItem().system(13).range(48));
        productMap.add(new ProductMapItem().system(14).range(27));
        productMap.add(new ProductMapItem().system(15).range(16));
        productMap.add(new ProductMapItem().system(16).range(10));
        productMap.add(new ProductMapItem().system(17).range(6));
        productMap.add(new ProductMapItem().system(18).range(4));
        productMap.add(new ProductMapItem().system(19).range(3));
        productMap.add(new ProductMapItem().system(20).range(2));

        return productMap;
    }

    private ProductMap getProductMapSa() {
        ProductMap productMap =  new ProductMap();

        // Keeps the same standard item (system 6) and default selection (system 7) as the general
        // map, but stops at system 12 and uses smaller ranges for systems 4, 5 and 9 to 12.
        productMap.add(new ProductMapItem().system(4).range(2).prefix("Pick"));
        productMap.add(new ProductMapItem().system(5).range(42).prefix("Pick"));
        productMap.add(new ProductMapItem().system(6, "").prefix("Standard").range(4, 50).standard());
        productMap.add(new ProductMapItem().system(7).range(50).selected().rangeQuickPick(2, 50));
        productMap.add(new ProductMapItem().system(8).range(50));
        productMap.add(new ProductMapItem().system(9).range(20));
        productMap.add(new ProductMapItem().system(10).range(8));
        productMap.add(new ProductMapItem().system(11).range(3));
        productMap.add(new ProductMapItem().system(12).range(1));

        return productMap;
    }

    @Override
    public String buildCartFavouriteDrawDateString(LotteriesFavourite lotteryFavourite, Draw draw) {
        // Null inputs give an empty string. A favourite with more than one draw gets a date span;
        // otherwise only this draw's confirmation-dialog date is returned.
        if (lotteryFavourite == null || draw == null) return "";

        return lotteryFavourite.drawCount > 1 ? buildMonWedMultiDrawDateString(lotteryFavourite, draw) :
                DateTimeUtil.getConfirmationDialogDate(draw.drawDate);
    }

    private String buildMonWedMultiDrawDateString(LotteriesFavourite lotteryFavourite, Draw draw) {
        // Works out the day offset from the first draw to the last one and passes it, with the
        // first draw, to buildMultiDrawDateString.
        DaysOfWeek daysOfWeek = DaysOfWeek.checkDaysOfWeek(lotteryFavourite.daysOfWeek);
        String drawDay = DateTimeUtil.getDay(draw.drawDate);

        switch (daysOfWeek) {
            // Combined schedules run Mon (day 0), Wed (day 2), Mon (day 7) and so on. Starting on
            // a Monday with drawCount 4 gives 2*7-5 = 9, the second Wednesday; starting on a
            // Wednesday gives 2*7-2 = 12, the second Monday. The integer division truncates an odd
            // drawCount, and a draw on neither day breaks out to the empty string.
            case MondayWednesday:
                if ("Monday".equals(drawDay)) {
                    return buildMultiDrawDateString(draw, ((lotteryFavourite.drawCount / 2) * getProductDrawFrequency()) - 5);
                } else if ("Wednesday".equals(drawDay)) {
                    return buildMultiDrawDateString(draw, ((lotteryFavourite.drawCount / 2) * getProductDrawFrequency()) - 2);
                }
                break;
            // Single-day schedules step one week per draw, so 3 Monday draws give (3-1)*7 = 14
            // days. Any other day setting, such as None, ends with the empty string.
            case Monday:
            case Wednesday:
                return buildMultiDrawDateString(draw, (lotteryFavourite.drawCount - 1) * getProductDrawFrequency());
        }
        return "";
    }

    @Override
    public String buildCartFavouriteDrawNumberString(LotteriesFavourite lotteryFavourite, Draw draw) {
        // Null inputs give an empty string. More than one draw produces a draw-number range plus
        // the schedule description; otherwise the result is just "Draw N".
        if (draw == null || lotteryFavourite == null) {
            return "";
        }

        return lotteryFavourite.drawCount > 1 ? createMultiDrawText(lotteryFavourite, draw) :
                createSingleDrawText(draw);
    }

    @Override
    public String buildFavouriteDrawString(LotteriesFavourite lotteryFavourite) {
        return getDrawDescription(lotteryFavourite);
    }

    private String createSingleDrawText(Draw draw) {
        return "Draw " + draw.drawNumber;
    }

    private String createMultiDrawText(LotteriesFavourite lotteryFavourite, Draw draw) {
        // The "-end" part is left out when the end draw equals the start, which happens when no
        // day is set. The schedule description follows after a newline.
        final int endDrawNumber = calculateEndDrawNumber(draw.drawNumber, lotteryFavourite);

        return "Draw " + draw.drawNumber +
                (endDrawNumber != draw.drawNumber ?
                        "-" + endDrawNumber :
                        "") +
                "\n" +
                buildFavouriteDrawString(lotteryFavourite);
    }

    private int calculateEndDrawNumber(final int drawNumber, LotteriesFavourite lotteryFavourite) {
        final DaysOfWeek daysOfWeek = DaysOfWeek.checkDaysOfWeek(lotteryFavourite.daysOfWeek);

        // Combined schedules use every consecutive draw number, so draw 100 with drawCount 4 ends
        // at 103. Monday-only or Wednesday-only schedules use every second draw number, so draw
        // 100 with drawCount 3 ends at 100+6-2 = 104 (100, 102, 104). Any other setting returns
        // the start number.
        switch (daysOfWeek) {
            case MondayWednesday:
                return drawNumber + lotteryFavourite.drawCount - 1;
            case Monday:
            case Wednesday:
                return drawNumber + (lotteryFavourite.drawCount * 2) - 2;
            default:
                return drawNumber;
        }
    }

    @Override
    public int standardSystemNumber() {
        // Looks the map up with a null company code; both maps built in this class mark system 6
        // as standard.
        return getProductMap(null).getStandardSystemNumber();
    }

    @Override
    public String getWinningCombinationsUrl(final int drawNumber) {
        // The URL is the content endpoint configured under a fixed key for this product.
        return Syretra.configManager.getContentEndPoint("WinningCombinationsMonWedLotto");
    }

    @Override
    public String getSubscriptionGameDescription(final int gameCount, final Integer entryTypeId, final Boolean isPerDraw) {
        // For a game count of 12 this joins the count, the product's game word for 12 and the
        // entry type text, with single spaces between them.
        return gameCount + " " + getProductGameStr(gameCount) + " " + getEntryTypeText(entryTypeId, false);
    }

    private String getDrawDescription(LotteriesFavourite favourite) {
        final DaysOfWeek daysOfWeek = DaysOfWeek.checkDaysOfWeek(favourite.daysOfWeek);

        return getDrawDescription(favourite.drawCount, daysOfWeek, false);
    }

    @Override
    public String getDrawDescription(final int drawCount, final DaysOfWeek daysOfWeek, final boolean alwaysShowDescription) {
        // Builds the count, a pluralised "Draw" label and a bracketed day note; for drawCount 4 on
        // MondayWednesday the note is "(2 Mon + 2 Wed)". The note is appended only when drawCount
        // is positive or alwaysShowDescription is set, and None leaves the note empty.
        String description = "";

        switch (daysOfWeek) {
            case None:
                break;
            case Monday:
                description = "(Mon only)";
                break;
            case Wednesday:
                description = "(Wed only)";
                break;
            case MondayWednesday:
                // This is integer division, so an odd count such as 5 shows 2 Mon + 2 Wed.
                final int numDaysofWeek = drawCount / 2;
                description = "(" + numDaysofWeek + " Mon + " + numDaysofWeek + " Wed)";
                break;
        }

        return drawCount + JavaUtil.pluralStr(drawCount, " Draw", false) +
                ((drawCount > 0 || alwaysShowDescription) ? " " + description : "");

    }

    @Override
    public String getOddsOfWinningSA() {
        return "Chance of winning X Lotto Div 1 is 1 in 8,145,060.";
    }

    @Override
    public String getProductDisclaimer() {
        return "*$1M for up to 4 winners. $4M prize pool shared if more than 4 winners.";
    }

    @Override
    public long[] subscribeByJackpotValues() {
        return null;
    }

    @Override
    public String getProductCountPrefix() {
        return "Game";
    }

    @Override
    public List<Model<FavouriteDrawCountDataObject>> getFavouriteDrawCountOptionList(
            final FavouriteDrawCountDataObject dataObject,
            final DaysOfWeek preset,
            DaysOfWeek preset_actual) {

        // A null preset returns null before the switch below, which would otherwise fail on it.
        if (preset == null) return null;

        List<Model<FavouriteDrawCountDataObject>> drawCountList = null;
        int drawCount = dataObject.getDrawCount();
        DaysOfWeek daysOfWeekFinal = dataObject.getDaysOfWeek();

        // A favourite with no day set takes its day from the preset, or from preset_actual when
        // the preset is also None. This resolved day decides which option is marked selected.
        if (DaysOfWeek.None.equals(daysOfWeekFinal)) {
            if (DaysOfWeek.None.equals(preset)) {
                daysOfWeekFinal = preset_actual;
            } else {
                daysOfWeekFinal = preset;
            }
        }

        // With no preset, an even draw count switches preset_actual to MondayWednesday before the
        // full 30-option list is built. Monday and Wednesday presets use the resolved day. A
        // MondayWednesday preset with an even count offers only the ten combined options. An odd
        // count, which no combined option can match, falls back to the full list.
        switch (preset) {
            case None:
                if (drawCount % 2 == 0)
                    preset_actual = DaysOfWeek.MondayWednesday;
                drawCountList = buildFavouriteDrawCountOptionListMonOrWed(drawCount, preset_actual);
                break;

            case Monday:
            case Wednesday:
                preset_actual = daysOfWeekFinal;
                drawCountList = buildFavouriteDrawCountOptionListMonOrWed(drawCount, preset_actual);
                break;

            case MondayWednesday:
                if (drawCount % 2 == 0) {
                    drawCountList = buildFavouriteDrawCountOptionListMonAndWed(drawCount, daysOfWeekFinal);
                }
                else {
                    drawCountList = buildFavouriteDrawCountOptionListMonOrWed(drawCount, preset_actual);
                }
                break;
        }

        return drawCountList;
    }

    /**
     * Starts with the ten combined options from the other builder, then appends ten Monday-only
     * and ten Wednesday-only options of 1 to 10 draws, 30 options in all.
     */
    private static List<Model<FavouriteDrawCountDataObject>> buildFavouriteDrawCountOptionListMonOrWed(int drawCount, DaysOfWeek daysOfWeekFinal) {
        List<Model<FavouriteDrawCountDataObject>> drawCountList = buildFavouriteDrawCountOptionListMonAndWed(drawCount, daysOfWeekFinal);

        final int maxNoDraws = 10;
        String text;
        Model<FavouriteDrawCountDataObject> nextDrawOption;
        // Once one single-day option is selected, seeded turns false, so no later option is marked
        // even if it would also match.
        boolean seeded = true;

        for (int i = 1; i <= maxNoDraws; i++) {
            text = I18nHelper.formatStr("%s (Mon only)", JavaUtil.pluralStr(i, " Draw"));
            nextDrawOption = new FavouriteDrawCountWheelPickerModel(i, DaysOfWeek.Monday, text, false);

            if (seeded && drawCount == i && DaysOfWeek.Monday.equals(daysOfWeekFinal)) {
                nextDrawOption.setSelected(true);
                seeded = false;
            }
            drawCountList.add(nextDrawOption);
        }

        for (int i = 1; i <= maxNoDraws; i++) {
            text = I18nHelper.formatStr("%s (Wed only)", JavaUtil.pluralStr(i, " Draw"));
            nextDrawOption = new FavouriteDrawCountWheelPickerModel(i, DaysOfWeek.Wednesday, text, false);

            if (seeded && drawCount == i && DaysOfWeek.Wednesday.equals(daysOfWeekFinal)) {
                nextDrawOption.setSelected(true);
                seeded = false;
            }
            drawCountList.add(nextDrawOption);
        }

        return drawCountList;
    }

    /**
     * Builds ten options of 2, 4, up to 20 draws, split evenly between Monday and Wednesday; i = 3
     * gives 6 draws labelled 3 Mon + 3 Wed.
     */
    private static List<Model<FavouriteDrawCountDataObject>> buildFavouriteDrawCountOptionListMonAndWed(final int drawCount, final DaysOfWeek daysOfWeekFinal) {
        List<Model<FavouriteDrawCountDataObject>> drawCountList = new ArrayList<>();
        Model<FavouriteDrawCountDataObject> nextDrawOption;
        final int maxNoDraws = 10;
        String text;

        for (int i = 1; i <= maxNoDraws; i++) {
            text = I18nHelper.formatStr("%d Draws (%d Mon + %d Wed)", i * 2, i, i);
            nextDrawOption = new FavouriteDrawCountWheelPickerModel((i * 2), DaysOfWeek.MondayWednesday, text, false);

            // Marked selected only when the day setting is MondayWednesday and the count matches
            // exactly, so an odd drawCount selects nothing here.
            if (((i * 2) == drawCount) && DaysOfWeek.MondayWednesday.equals(daysOfWeekFinal)) {
                nextDrawOption.setSelected(true);
            }
            drawCountList.add(nextDrawOption);
        }
        return drawCountList;
    }
}
