/*
 * Holds a favourite being edited together with its upcoming draw and product options, and stages
 * user changes directly on the favourite object. The favourite's lotto product computes the
 * draw-count options from three inputs: the current selection, the weekday the favourite had when
 * this model was built, and the weekday of the upcoming draw. The selected option's text is cached
 * for display. Staged draw count, weekday and rewritten ball selections mutate the wrapped
 * LotteriesFavourite in place.
 */
package com.ixdaren.android.fragment.fav_hub.edit_favourite_fragment.interactor;

import com.ixdaren.android.data.BallSelectionModel;
import com.ixdaren.android.fragment.fav_hub.FavouriteDrawCountDataObject;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.Model;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.powerhit_product.PowerHitProduct;
import com.ixdaren.android.utility.DateTimeUtil;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LogUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.model.DaysOfWeek;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.FavouriteSource;
import com.ixdaren.api.model.Game;
import com.ixdaren.api.model.LotteriesFavourite;
import com.ixdaren.api.model.ProductOption;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class FavouriteEditViewModel implements Serializable {

    public LotteriesFavourite favourite;
    public Draw draw;
    public final Map<String, ProductOption> productOptions;

    /**
     * Captured once at construction, so it keeps the favourite's starting weekday even after
     * setStagedWeekDay changes favourite.daysOfWeek.
     */
    private final DaysOfWeek originalWeekDay;
    private List<Model<FavouriteDrawCountDataObject>> optionList;
    private String selectedDrawCountText;


    public FavouriteEditViewModel(LotteriesFavourite fav, Draw draw, Map<String, ProductOption> optionsWrapper) {
        this.favourite = fav;
        this.draw = draw;
        this.productOptions = optionsWrapper;
        originalWeekDay = DaysOfWeek.checkDaysOfWeek(fav.daysOfWeek);
    }


    public int getDrawCount() {
        return favourite.drawCount;
    }


    /**
     * Rebuilds the list on every call, which also refreshes selectedDrawCountText from the option
     * now marked selected.
     */
    public List<Model<FavouriteDrawCountDataObject>> getDrawCountOptionList() {
        prepareOptionList();
        return optionList;
    }


    public String getDrawCountText() {
        // Builds the options only on first use; after that the cached text is returned, possibly
        // as replaced by setSelectedDrawCountText.
        if (optionList == null) {
            prepareOptionList();
        }
        return selectedDrawCountText;
    }


    public String getFavEntryType() {
        // The first game decides the play type: a power-hit game uses the PowerHit product, and
        // any other uses the product looked up by productId; without games the text is empty.
        if (JavaUtil.isValidArray(favourite.games)) {
            if (favourite.games[0].powerHit) {
                return PowerHitProduct.getInstance().buildCartFavouritePlayTypeString(LottoHelper.getCompanyId(), favourite);
            } else {
                return LottoProductProvider.getLottoProduct(favourite.productId).buildCartFavouritePlayTypeString(LottoHelper.getCompanyId(), favourite);
            }
        } else {
            return "";
        }
    }


    public DaysOfWeek getFavouriteDay() {
        return DaysOfWeek.checkDaysOfWeek(favourite.daysOfWeek);
    }


    public String getFavouriteName() {
        if (favourite == null) {
            return null;
        }
        if (JavaUtil.isValidStr(favourite.favouriteName)) {
            return favourite.favouriteName;
        } else {
            // Falls back to a generated name when the stored name is not a valid string.
            return LottoHelper.getFavouriteName(favourite);
        }
    }


    public List<Game> getGames() {
        if (favourite == null) {
            return null;
        }
        return JavaUtil.createListFromArray(favourite.games);
    }


    public LottoProduct getProduct() {
        return LottoProductProvider.getLottoProduct(favourite.productId);
    }


    public String getProductId() {
        if (favourite == null) {
            return null;
        }
        return favourite.productId;
    }


    public FavouriteDrawCountDataObject getSelectedDrawCount() {
        return new FavouriteDrawCountDataObject(favourite.drawCount, DaysOfWeek.checkDaysOfWeek(favourite.daysOfWeek));
    }


    public boolean isRetailFavourite() {
        if (favourite == null || favourite.source == null) {
            return false;
        }
        return FavouriteSource.Retail.equals(favourite.source);
    }


    private void prepareOptionList() {
        LottoProduct product = getProduct();
        FavouriteDrawCountDataObject selectedData = getSelectedDrawCount();
        DaysOfWeek upComingWeekDay;
        // Without a draw or a draw date there is no upcoming weekday, so DaysOfWeek.None is passed
        // to the product.
        if (draw == null || draw.drawDate == null) {
            upComingWeekDay = DaysOfWeek.None;
        } else {
            upComingWeekDay = DaysOfWeek.checkDaysOfWeek(DateTimeUtil.getDay(draw.drawDate));
        }
        optionList = product.getFavouriteDrawCountOptionList(selectedData, originalWeekDay, upComingWeekDay);

        // If no option is marked selected, selectedDrawCountText keeps its previous value, which
        // is null on the first build.
        for (Model<FavouriteDrawCountDataObject> optionBean : optionList) {
            if (optionBean.isSelected()) {
                selectedDrawCountText = optionBean.mapToString();
                break;
            }
        }
    }


    /**
     * Selection i overwrites game i, and only non-power-hit games take their power ball number
     * from the first special ball. Any exception, such as more selections than games, is logged
     * and returns false, with the games before the failing index already rewritten.
     */
    public boolean rewriteFavouriteGames(List<BallSelectionModel> selectionList) {
        try {
            for (int i = 0; i < selectionList.size(); i++) {
                BallSelectionModel selection = selectionList.get(i);
                Game game = favourite.games[i];
                game.selections = selection.normalBalls;
                if (!game.powerHit && JavaUtil.isValidList(selection.specialBalls)) {
                    game.powerBallNumber = selection.specialBalls.get(0).intValue();
                }
            }
        } catch (Exception e) {
            LogUtil.logHandledException(e);
            return false;
        }
        return true;
    }


    public void setSelectedDrawCountText(String selectedDrawCountText) {
        this.selectedDrawCountText = selectedDrawCountText;
    }


    public void setStagedDrawCount(int stagedDrawCount) {
        favourite.drawCount = stagedDrawCount;
    }


    public void setStagedWeekDay(DaysOfWeek day) {
        // A null day is ignored, so the favourite keeps its current weekday.
        if (day == null) {
            return;
        }
        favourite.daysOfWeek = day.toString();
    }


    public boolean isNumberEditViewable() {
        return (favourite != null);
    }


    /**
     * Predicts, without any actual data validation, if the Favourite can be edited.
     *
     * @return True if at least one number selection of the Favourite is numerically set by user.
     */
    public boolean isNumberEditable() {
        // Returns true as soon as one game is not auto-picked; if getGames() is not a valid list,
        // or every game is auto-picked, the result is false.
        final boolean allAutoSelected = true;
        if (JavaUtil.isValidList(getGames())) {
            for (Game game : getGames()) {
                if (!game.autoPick) {
                    return allAutoSelected;
                }
            }
        }
        return !allAutoSelected;
    }
}
