/*
 * Turns a membership card model into display values. At construction it formats the expiry date,
 * derives an ACTIVE, EXPIRING_SOON or EXPIRED status, and copies the barcode and formatted
 * numbers, so later changes to the model do not reach those values. The visibility getters hide
 * expiry and status when signed out. getActionList builds the bottom-sheet actions from the model
 * as it is at call time.
 */
package com.ixdaren.android.data.membership;

import com.ixdaren.android.utility.DateTimeUtil;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.view.bottom_action_cell.BottomActionCellViewModel;
import com.syretra.android.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MembershipCardViewModel implements Serializable {
    protected MembershipCardModel membershipCardModel;
    private String expiryDate;
    private String fmtNumber;
    private String barCodeScannedNumber;
    private final boolean isSignedIn;
    /**
     * Package-private so the account-card subclass can read it. Null when there is no valid expiry
     * date or the date could not be parsed.
     */
    CardStatus status;

    public MembershipCardViewModel(MembershipCardModel membershipCardModel, boolean isSignedIn) {
        this.isSignedIn = isSignedIn;
        this.membershipCardModel = membershipCardModel;

        // Init card details
        if(membershipCardModel != null) {
            // Status is worked out only when there is an expiry date, so cards without one show no
            // status.
            if (JavaUtil.isValidStr(membershipCardModel.getExpiryDate())) {
                expiryDate = DateTimeUtil.getDayMonthYearFormate4(membershipCardModel.getExpiryDate());
                status = initStatus(membershipCardModel);
            }

            barCodeScannedNumber = membershipCardModel.getBarCodeNumber();
            fmtNumber = membershipCardModel.getFormattedCardId();
        }
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public boolean isExpiryDateVisible(){
        return isSignedIn && JavaUtil.isValidStr(expiryDate);
    }

    public String getFmtNumber() {
        return fmtNumber;
    }

    public String getDisplayFmtNumber() {
        // fmtNumber must be non-null here; isFmtNumberVisible tells whether it is.
        String value = fmtNumber.toUpperCase();

        return JavaUtil.formatAddSpaceToTextReverse(value,3);
    }

    public MembershipCardModel getMembershipCardModel() {
        return membershipCardModel;
    }

    public boolean isFmtNumberVisible(){
        return JavaUtil.isValidStr(fmtNumber);
    }

    public CardStatus getCardStatus() {
        return status;
    }

    public boolean isStatusVisible(){
        return isSignedIn && status != null;
    }

    public String barCodeNumber() {
        return barCodeScannedNumber;
    }

    public boolean isBarCodeVisible(){
        return JavaUtil.isValidStr(barCodeScannedNumber);
    }

    /**
     * Each status pairs a display label with a colour resource.
     */
    public enum CardStatus{
        ACTIVE("ACTIVE", R.color.message_purple),
        EXPIRING_SOON("EXPIRING SOON", R.color.message_orange),
        EXPIRED("CARD EXPIRED", R.color.message_red);

        public final String value;
        public final int color;

        CardStatus(String value, int color) {
            this.value = value;
            this.color = color;
        }
    }

    private CardStatus initStatus(MembershipCardModel membershipCardModel){
        // Work out how many days before expiry date
        Date expiryDate = DateTimeUtil.getDate(membershipCardModel.getExpiryDate());
        if(expiryDate != null) {
            Calendar now = Calendar.getInstance();
            long days = JavaUtil.calTimeDifference(TimeUnit.DAYS, now.getTime(), expiryDate, false);

            // The day count comes from JavaUtil.calTimeDifference between now and the expiry date.
            // Example: 45 gives ACTIVE, 10 gives EXPIRING_SOON, and 0 or any negative count gives
            // EXPIRED.
            if (days >= 31) {
                return CardStatus.ACTIVE;
            } else if (0 < days && days <= 30) {
                return CardStatus.EXPIRING_SOON;
            }

            return CardStatus.EXPIRED;
        }
        return null;
    }

    public enum Selection {
        REMOVE("Remove"), NICKNAME("Nickname");
        public final String id;

        Selection(String id) {
            this.id = id;
        }

        public boolean is(String object){
            return id.equals(object);
        }
    }

    /**
     * Reads the model directly, so the model must be non-null. Remove comes first when it is
     * offered, and the nickname action is always last.
     */
    public List<BottomActionCellViewModel> getActionList(){
        List<BottomActionCellViewModel> viewModelList = new ArrayList<>();

        if(shouldShowRemove(membershipCardModel.getCardNumber(), isSignedIn)) {
            BottomActionCellViewModel actionCellViewModel = new BottomActionCellViewModel();
            actionCellViewModel.iconResId = R.drawable.mtp_subscriptions_iconbottomsheet_clear;
            actionCellViewModel.text = "Remove Card";
            actionCellViewModel.selectionId = Selection.REMOVE.id;
            viewModelList.add(actionCellViewModel);
        }

        BottomActionCellViewModel bottomActionCellViewModel = new BottomActionCellViewModel();
        bottomActionCellViewModel.iconResId = R.drawable.mtp_subscriptions_iconbottomsheet_edit;

        if(JavaUtil.isValidStr(membershipCardModel.getNickName())){
            bottomActionCellViewModel.text = "Update nickname";
        }else {
            bottomActionCellViewModel.text = "Give this card a nickname";
        }

        bottomActionCellViewModel.selectionId = Selection.NICKNAME.id;
        viewModelList.add(bottomActionCellViewModel);

        return viewModelList;
    }

    private boolean shouldShowRemove(Long cardNumber,boolean isSignedIn) {
        // Remove is offered only when signed out and the card number is null, 0 or below.
        return  !isSignedIn && (cardNumber == null || cardNumber <= 0);
    }

}
