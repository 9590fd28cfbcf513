package com.ixdaren.android.fragment.fav_hub;

import com.ixdaren.android.fragment.fav_hub.edit_favourite_fragment.interactor.FavouriteEditViewModel;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.powerhit_product.PowerHitProduct;
import com.ixdaren.android.utility.CurrencyUtil;
import com.ixdaren.android.utility.DateTimeUtil;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.utility.LottoStrUtil;
import com.ixdaren.android.utility.SimpleStringBuilder;
import com.ixdaren.api.model.DaysOfWeek;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.FavouriteSource;
import com.ixdaren.api.model.Game;
import com.ixdaren.api.model.LotteriesFavourite;
import com.ixdaren.api.model.ProductOption;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * View Model for the favourite entries
 * Holds information about a favourite
 */
public class FavouriteViewModel implements Serializable {

    public final Map<String, ProductOption> productOptions;
    public LotteriesFavourite favourite;
    public Draw draw;
    public double price;
    public boolean isRestructuredSfl;

    /**
     * Construct with price, favourite, draw, product options
     * @param price Price of the game
     * @param favourite The favourite data
     * @param draw Draw data
     * @param productOptions Product Options
     */
    public FavouriteViewModel(double price, LotteriesFavourite favourite, Draw draw,
                              Map<String, ProductOption> productOptions){
        // favourite is dereferenced below, so it must not be null here, even though several
        // getters still guard against a null favourite.
        this.price = price;
        this.draw = draw;
        this.favourite = favourite;
        this.productOptions = productOptions;
        LottoProductProvider.ProductType productType = LottoProductProvider.ProductType.valueOfWithFailSafe(favourite.productId);
        // True only for Set for Life 744 favourites that are marked for product restructure and
        // are no longer valid.
        isRestructuredSfl = productType.isSetForLife744() && favourite.productRestructure && !favourite.valid;
    }

    /**
     * Get the product id
     * @return product id
     */
    public String getProductId() {
        return favourite!=null ? favourite.productId : null;
    }

    /**
     *
     * Return the favourite name
     */
    public String getFavouriteName(){
        if(favourite != null)
            return JavaUtil.isValidStr(favourite.favouriteName) || !isRetailFavourite() ? favourite.favouriteName : LottoHelper.getFavouriteName(favourite);

        return null;
    }

    /**
     * returns favorite name via lotto helper.
     *
     */
    public String getFavouriteNameViaLottoHelper(){
        return LottoHelper.getFavouriteName(favourite);
    }

    /**
     * Checks if favourite is from retail
     * @return true if yes
     */
    public boolean isRetailFavourite(){
        // A null source counts as not retail.
        return favourite != null && favourite.source != null && favourite.source == FavouriteSource.Retail;
    }


    /**
     * isEditable always returns true, so every favourite is removable too.
     */
    public boolean isRemovable() {
        return isEditable();
    }

    public boolean isEditable() {
        return true;
    }

    /**
     * Builds the confirmation dialog description
     * @return description string
     */
    public String getConfirmationDescription(){
        // Requires non-null favourite and draw.
        int game = favourite.games.length;
        // One draw per day. For example, draw 1000 over 7 days reads "Draw 1000 - 1006", and the
        // end date is offset by drawCount - 1.
        if (LottoProductProvider.ProductType.SETFORLIFE.is(draw.productId)) {
            return new StringBuilder()
                    .append(game + " " + JavaUtil.pluralStr(game, "SET", true) + " \u00d7 " + favourite.drawCount + " days")
                    .append(", Draw ")
                    .append(draw.drawNumber + " - " + (draw.drawNumber + favourite.drawCount - 1) + "\n")
                    .append("from " + DateTimeUtil.getConfirmationDialogDateNoYear(draw.drawDate) + " - " + DateTimeUtil.getConfirmationDialogDate(draw.drawDate, favourite.drawCount - 1))
                    .toString();
        } else if (LottoProductProvider.ProductType.MONWEDLOTTO.is(draw.productId)) {
            // When both days are played the day label is left out; a single day puts its text
            // between the count and "Draws".
            DaysOfWeek daysOfWeek = DaysOfWeek.checkDaysOfWeek(favourite.daysOfWeek);
            return new StringBuilder()
                    .append(getGameType() + ", " + getFavType() + "\n")
                    .append(favourite.drawCount > 1 ? (favourite.drawCount + (daysOfWeek == DaysOfWeek.MondayWednesday ? "" : (" " + daysOfWeek.toString()))
                            + " Draws from " + draw.drawNumber + " to " + calcEndDrawNumber(draw.drawNumber, favourite.drawCount, favourite.daysOfWeek, draw.productId)
                            + "\nStarting " + DateTimeUtil.getConfirmationDialogDate(draw.drawDate))
                            : "Draw " + draw.drawNumber + " on " + DateTimeUtil.getConfirmationDialogDate(draw.drawDate))
                    .toString();
        }

        // All other products: one draw shows "Draw N on date"; more show a range ending at
        // calcEndDrawNumber.
        return new StringBuilder()
                .append(getGameType() + ", " + getFavType() + "\n"  )
                .append(favourite.drawCount > 1 ? (favourite.drawCount + " Draws from " + draw.drawNumber + " to "
                        + calcEndDrawNumber(draw.drawNumber, favourite.drawCount, favourite.daysOfWeek, draw.productId) + "\nStarting " + DateTimeUtil.getConfirmationDialogDate(draw.drawDate))
                        : "Draw " + draw.drawNumber + " on " + DateTimeUtil.getConfirmationDialogDate(draw.drawDate))
                .toString();
    }

    /**
     * Builds the display for the fave
     */
    public String getFavDescription() {
        // Draw type, game count and entry type, joined by ", ".
        return new SimpleStringBuilder(", ")
                .append(getDrawType())
                .append(getGameType())
                .append(getFavType())
                .toString();
    }

    /**
     * Builds the favourite string
     * @return String representing the type of fav
     */
    private String getFavType() {
        if (favourite != null) {
            LottoProductProvider.ProductType productType = LottoProductProvider.ProductType.valueOfWithFailSafe(favourite.productId);

            if (!productType.isSetForLife()) {
                // Assumes at least one game; only the first game's system decides the label.
                Game game = favourite.games[0];

                if (null != game) {
                    String systemNumberStr = String.valueOf(game.systemNumber);

                    if (productOptions.get(favourite.productId) != null) {
                        if (productOptions.get(favourite.productId).systems.Standard.get(systemNumberStr) != null) {
                            String str = productOptions.get(favourite.productId).systems.Standard.get(String.valueOf(game.systemNumber)).displayName;
                            str = (str != null) ? str : "";
                            if (game.powerHit) {
                                // The product's standard system gets a plain label; other systems
                                // use their displayName, prefixed with "PH " for PowerHit.
                                return productOptions.get(favourite.productId).stdSystem == game.systemNumber ? "PowerHit entry" : "PH " + str + " entry";
                            } else {
                                return productOptions.get(favourite.productId).stdSystem == game.systemNumber ? "Standard entry" : str + " entry";
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Builds the game type representation
     * @return representation string of game's type
     */
    private String getGameType() {
        String gameDescription = "";
        if (favourite != null && JavaUtil.isValidArray(favourite.games)) {
            int gameCount = favourite.games.length;
            // For example, 3 games gives "3 " plus the product's game word; Set for Life adds "
            // per draw".
            gameDescription = gameCount + " " + LottoProductProvider.getLottoProduct(favourite.productId).getProductGameStr(gameCount) +
                    (LottoProductProvider.ProductType.valueOfWithFailSafe(favourite.productId).isSetForLife() ? " per draw" : "");
        }
        return gameDescription;
    }

    /**
     * Desc of the draw
     * @return string of draw description
     */
    public String getDrawType() {
        // Requires a non-null favourite; whitespace around the product's text is trimmed.
        String drawType = LottoProductProvider.getLottoProduct(favourite.productId).buildFavouriteDrawString(favourite);

        return drawType.trim();
    }

    /**
     * Calculate the end draw number
     * @param curDrawNo The current draw number
     * @param drawsRequested Draw requested
     * @param daysOfWeek Days of week
     * @param lottoId Lotto product id
     * @return draw number
     */
    public static int calcEndDrawNumber(int curDrawNo, int drawsRequested, String daysOfWeek, String lottoId) {
        // Last draw number from the first draw and the count. Starting at 100 with 5 draws gives
        // 108 for IxdarenLotto or a single Monday/Wednesday day, and 104 for both days or any other
        // product.
        LottoProductProvider.ProductType productType = LottoProductProvider.getProductType(lottoId);
        switch (productType) {
            case MONWEDLOTTO:
                DaysOfWeek dow = DaysOfWeek.checkDaysOfWeek(daysOfWeek);
                switch (dow) {
                    case Monday:
                    case Wednesday:
                        return curDrawNo + 2 * (drawsRequested - 1);

                    case MondayWednesday:
                        return curDrawNo + (drawsRequested - 1);

                    // An unexpected day combination is reported, then stepped like a single day.
                    default:
                        // This error is basic protection
                        LottoHelper.fatalError("MONWEDLOTTO false daysOfWeek in model");
                        return curDrawNo + 2 * (drawsRequested - 1);
                }
            case TATTSLOTTO:
                return curDrawNo + 2 * (drawsRequested - 1);

            default:
                // Standard one draw a week design
                return curDrawNo + drawsRequested - 1;
        }
    }

    /**
     * Builds the cost
     * @return The dollar cost
     */
    public String getCost() {
        // A price of exactly 0 yields an empty string instead of a formatted amount.
        if(price != 0)
            return CurrencyUtil.formatCurrency(price, 2, 2);
        else
            return "";
    }

    public List<Game> getGames(){
        // A missing favourite gives null, not an empty list.
        return favourite != null ? JavaUtil.createListFromArray(favourite.games) : null;
    }

    public int getDrawCount(){
        return favourite == null ? 0 : favourite.drawCount;
    }

    public int getDrawNumber(){
        return draw != null ? draw.drawNumber : 0;
    }

    public DaysOfWeek getDrawDay(){
        // Null when there is no draw; otherwise the day is parsed from the draw date.
        return draw == null ? null : DaysOfWeek.parseDayOfWeek(draw.drawDate);
    }

    /**
     * Gives back the display for the draw
     * @return display for the draw
     */
    public String getSelectedDrawText() {
        // Without a draw only "Draw " is returned.
        return draw != null ? (("Draw "+ draw.drawNumber + ", " + DateTimeUtil.getDayMonthYear(draw.drawDate).toUpperCase())) : "Draw ";
    }

    /**
     * gives the represented string of an entry type
     *
     * @return str representing type of entry
     */
    public String getFavEntryType(){
        String entryStr = "";

        // Requires a non-null favourite; no games gives "".
        if(JavaUtil.isValidArray(this.favourite.games)) {
            LottoProduct lottoProduct;
            // A PowerHit first game uses the PowerHit product whatever the productId.
            if (this.favourite.games[0].powerHit)
                lottoProduct = PowerHitProduct.getInstance();
            else
                lottoProduct = LottoProductProvider.getLottoProduct(this.favourite.productId);

            entryStr = lottoProduct.buildCartFavouritePlayTypeString(LottoHelper.getCompanyId(), this.favourite);
        }
        return entryStr;
    }

    /**
     * gives product relative to product id
     *
     * @return supported lotto product
     */
    public LottoProduct getProduct() {
        return LottoProductProvider.getLottoProduct(this.favourite.productId);
    }

    /**
     * gives product type relative to product id
     *
     * @return ProductType enum relative to current product
     */
    public LottoProductProvider.ProductType getProductType() {
        return LottoProductProvider.getProductType(this.favourite.productId);
    }

    /**
     * gives edit view representation model of favourite
     *
     * @return edit view {@link FavouriteEditViewModel}
     */
    public FavouriteEditViewModel obtainEditViewModel(){

        return LottoStrUtil.buildFavouriteEditViewModelFrom(this);
    }


}
