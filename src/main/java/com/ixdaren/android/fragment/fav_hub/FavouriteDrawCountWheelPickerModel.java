package com.ixdaren.android.fragment.fav_hub;

import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.Model;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.model.DaysOfWeek;

/**
 * Wheel picker model to represent Favourite draw count with optionally day of week
 */
public class FavouriteDrawCountWheelPickerModel extends Model<FavouriteDrawCountDataObject>{

    /**
     * draw count
     */
    private final int drawCount;
    /**
     * Days of week number
     */
    private DaysOfWeek favouriteDay;
    /**
     * unit singular string
     */
    private final String suffix;
    /**
     * caches initialised simple text
     */
    private final String simpleText;
    /**
     * Determines whether text concatenation required or not
     */
    private boolean needStrConcat;
    /**
     * selected ?
     */
    private boolean isSelected;

    /**
     * param ctor for str concatenation
     *
     * @param drawCount draw count
     * @param daysOfWeek DayOfWeek
     * @param suffix unit singular of str
     */
    public FavouriteDrawCountWheelPickerModel(int drawCount, DaysOfWeek daysOfWeek, String suffix){
        // The label is rebuilt from drawCount and suffix through pluralStr on every mapToString
        // call; simpleText stays null.
        this.needStrConcat = true;
        this.drawCount = drawCount;
        this.suffix = suffix;
        this.simpleText = null;
        this.favouriteDay = daysOfWeek;
    }

    /**
     * return immutable dto
     *
     * @return {@link FavouriteDrawCountDataObject}
     */
    @Override
    public FavouriteDrawCountDataObject mapToValue() {
        // A new data object on each call; the selected flag is not part of it.
        return new FavouriteDrawCountDataObject(drawCount, favouriteDay);
    }

    /**
     * @return str representation of data model
     */
    @Override
    public String mapToString() {
        // With needStrConcat false, the fixed simpleText is returned unchanged.
        return this.needStrConcat ? JavaUtil.pluralStr(drawCount, suffix) : simpleText;
    }

    /**
     * @return true if selected
     */
    @Override
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * @param selected if true, selected, otherwise false
     */
    @Override
    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    /**
     * Only by pass string concat
     *
     * @param drawCount
     * @param daysOfWeek
     * @param simpleText
     * @param needStrConcat is responsible for prescribing string concat or static of pass by
     */
    public FavouriteDrawCountWheelPickerModel(int drawCount, DaysOfWeek daysOfWeek, String simpleText, boolean needStrConcat) {
        // suffix is always null here, so needStrConcat alone decides between simpleText and
        // pluralStr output.
        this.drawCount = drawCount;
        this.suffix = null;
        this.simpleText = simpleText;
        this.needStrConcat = needStrConcat;
        this.favouriteDay = daysOfWeek;
    }
}
