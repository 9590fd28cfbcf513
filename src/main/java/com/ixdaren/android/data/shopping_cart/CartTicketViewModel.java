/*
 * Holds the display strings and reward discount for one cart ticket row and turns them into values
 * ready to bind. Each text getter returns its field, or an empty string when JavaUtil.isValidStr
 * rejects the field. Each matching visibility getter applies the same check and returns
 * View.VISIBLE or View.GONE, so a row never shows an empty label. The reward banner combines the
 * discount with a bolded prefix, and the banner is tinted with the company theme colour for a
 * product. The class is Serializable so it can be stored inside a serialized LocalCartItem.
 */
package com.ixdaren.android.data.shopping_cart;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.CurrencyUtil;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;

import java.io.Serializable;

public class CartTicketViewModel implements Serializable {

    public String productInfo;
    public String drawInfo;
    public String drawDateInfo;
    public String playTypeInfo;
    public String favouriteName;
    public boolean isSwipeOpen;
    /**
     * Reward amount for the ticket. Only a value above zero turns the banner on.
     * LocalCartHelper.getSurpriseGameViewModel fills it from the first purchase result, or sets it
     * to 0 when that lookup fails.
     */
    public double discount;

    /**
     * Unlike the public info fields, these confirmed descriptions have plain getters with no
     * empty-string fallback, so they return null until a setter is called.
     */
    private String confirmedMultiDrawDesc;
    private String confirmedEntryDesc;
    private String confirmedDrawDateDesc;
    private String confirmedDrawNumberDesc;

    public String getProductInfoTxt() {
        return JavaUtil.isValidStr(this.productInfo) ? this.productInfo : "";
    }

    public int getProductInfoVisibility() {
        return validStrToVisibilityMap(this.productInfo);
    }

    public String getDrawText() {
        return JavaUtil.isValidStr(this.drawInfo) ? this.drawInfo : "";
    }

    public int getDrawTextVisibility() {
        return validStrToVisibilityMap(this.drawInfo);
    }

    public String getDrawDateText() {
        return JavaUtil.isValidStr(this.drawDateInfo) ? this.drawDateInfo : "";
    }

    public int getDrawDateTextVisibility() {
        return validStrToVisibilityMap(this.drawDateInfo);
    }

    public String getPlayTypeText() {
        return JavaUtil.isValidStr(this.playTypeInfo) ? this.playTypeInfo : "";
    }

    public int getPlayTypeTextVisibility() {
        return validStrToVisibilityMap(this.playTypeInfo);
    }

    public String getFavouriteText() {
        return JavaUtil.isValidStr(this.favouriteName) ? this.favouriteName : "";
    }

    public int getFavouriteLayoutVisibility() {
        return validStrToVisibilityMap(this.favouriteName);
    }

    /**
     * Shared by every visibility getter, so the text and visibility rules cannot drift apart. Null
     * and any string that JavaUtil.isValidStr rejects both give GONE.
     */
    private int validStrToVisibilityMap(String str) {
        return JavaUtil.isValidStr(str) ? View.VISIBLE : View.GONE;
    }

    /**
     * Returns a boolean rather than a View constant. A zero or negative discount hides the reward.
     */
    public boolean getDiscountVisibility() {
        return this.discount > 0;
    }

    public SpannableString getRewardText() {
        // With no argument the text uses the pending-purchase wording.
        return getRewardText(true);
    }

    /**
     * For a pending purchase the text is "Hooray! <amount> reward applies.", and after purchase it
     * ends with "applied." instead. The amount comes from CurrencyUtil. The bold span runs from 0
     * to 8, the length of the prefix.
     */
    public SpannableString getRewardText(boolean isPendingPurchase) {
        String appliesOrApplied = isPendingPurchase ? " applies." : " applied.";
        String amount = CurrencyUtil.formatCurrency2dpOrRemoveCentsIfZero(discount);
        String rewardText = "Hooray! " + amount + " reward" + appliesOrApplied;
        SpannableString strSpan = new SpannableString(rewardText);
        // bold the leading "Hooray! " including its trailing space
        strSpan.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, "Hooray! ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return strSpan;
    }

    /**
     * Looks up the theme factory for the company id from LottoHelper, then the theme colour for
     * this product. Its tint value is passed through getColor on the helper from
     * Syretra.getAndroidHelper() to get the colour int.
     */
    public int getRewardBackgroundColour(String productID) {
        int tintColor = LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(productID)
                .getTintColor();
        return Syretra.getAndroidHelper().getColor(tintColor);
    }

    public int getRewardTextColour(String productID) {
        return Color.parseColor("#FFFFFF");
    }

    public String getConfirmedMultiDrawDesc() {
        return confirmedMultiDrawDesc;
    }

    public void setConfirmedMultiDrawDesc(String confirmedMultiDrawDesc) {
        this.confirmedMultiDrawDesc = confirmedMultiDrawDesc;
    }

    public String getConfirmedEntryDesc() {
        return confirmedEntryDesc;
    }

    public void setConfirmedEntryDesc(String confirmedEntryDesc) {
        this.confirmedEntryDesc = confirmedEntryDesc;
    }

    public String getConfirmedDrawDateDesc() {
        return confirmedDrawDateDesc;
    }

    public void setConfirmedDrawDateDesc(String confirmedDrawDateDesc) {
        this.confirmedDrawDateDesc = confirmedDrawDateDesc;
    }

    public String getConfirmedDrawNumberDesc() {
        return confirmedDrawNumberDesc;
    }

    public void setConfirmedDrawNumberDesc(String confirmedDrawNumberDesc) {
        this.confirmedDrawNumberDesc = confirmedDrawNumberDesc;
    }
}
