/*
 * Holds one membership card as known locally and remotely: scanned barcode, numeric card number,
 * formatted id with leading zeros stripped, account id, nickname, state, expiry, refund amount and
 * jurisdiction. Two cards are equal when any one of three identifiers matches on both sides.
 * pickUpRemoteValueFrom copies server-side values into a locally held card. The club name is
 * resolved from the jurisdiction, which is filled from the application when unset.
 */
package com.ixdaren.android.data.membership;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.model.LotteriesAccountCard;

import java.io.Serializable;
import java.math.BigDecimal;

public class MembershipCardModel implements Serializable {
    /**
     * Starts true; only setOrphan changes it.
     */
    private boolean orphan = true;
    private String scannedCardNumber;
    private Long cardNumber;
    private String formattedCardId;
    private String nickName;
    private State cardState;
    private Long cardAccountId;
    private BigDecimal refundAmount;
    private String expiryDate;
    private String jurisdictionId;

    public void setJurisdictionId(String jurisdictionId) {
        this.jurisdictionId = jurisdictionId;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    /**
     * Builds a card with no scanned number. The formatted number loses its leading zeros, and the
     * refund amount is taken as given.
     */
    public static MembershipCardModel buildInstanceFrom(LotteriesAccountCard lotteriesAccountCard){
        return new MembershipCardModel(null, lotteriesAccountCard.cardNumber, lotteriesAccountCard.fmtCardNumber, lotteriesAccountCard.refundAmount);
    }

    public String getClubName(boolean oneLine){
        // Stores the application's jurisdiction in the field on first use, so later calls keep
        // that value.
        if(jurisdictionId == null){
            jurisdictionId = Syretra.getJurisdictionId();
        }
        String name = LottoHelper.buildMemberShipCardClubName(jurisdictionId);
        // In the multi-line form every space becomes a line break, so each word of the name sits
        // on its own line.
        return oneLine? name : name.replace(" ","\n");
    }

    public String getFormattedDisplayableCardNumber() {
        return JavaUtil.formatAddSpaceToTextReverse(this.getFormattedCardId(),3);
    }

    public enum State{
        ACTIVE, EXPIRED, INACTIVE
    }

    public MembershipCardModel(String scannedCardNumber, Long cardNumber,String formattedCardId) {
        this.scannedCardNumber = scannedCardNumber;
        this.cardNumber = cardNumber;
        this.formattedCardId = removeLeadingZeros(formattedCardId);
        // The three-argument form starts the refund at zero, so isClaimable stays false until
        // another refund value is copied in.
        refundAmount = BigDecimal.ZERO;
    }

    public MembershipCardModel(String scannedCardNumber, Long cardNumber,String formattedCardId, BigDecimal refundAmount) {
        this.scannedCardNumber = scannedCardNumber;
        this.cardNumber = cardNumber;
        this.formattedCardId = removeLeadingZeros(formattedCardId);
        this.refundAmount = refundAmount;
    }

    public MembershipCardModel() {
        this(null, null, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        if (!(o instanceof MembershipCardModel)) return false;

        // Matches on scanned number, card number or formatted id, and each check needs a value on
        // both sides. Example: a card with a barcode and card number 5 equals a card with no
        // barcode and card number 5.
        return matchesByScanNumber((MembershipCardModel) o) ||
                matchesByCardNum((MembershipCardModel) o) ||
                matchesByFmtNum((MembershipCardModel) o);

    }

    @Override
    public int hashCode() {
        // Equality can rest on any one of several identifiers, so no single field can feed the
        // hash; a constant keeps equal cards in the same bucket.
        return 0;
    }

    private boolean matchesByCardAccountId(MembershipCardModel o) {
        return cardAccountId != null && o.cardAccountId != null && cardAccountId.equals(o.cardAccountId);
    }

    private boolean matchesByFmtNum(MembershipCardModel o) {
        return JavaUtil.isValidStr(formattedCardId) && JavaUtil.isValidStr(o.formattedCardId)
                && formattedCardId.equals(o.formattedCardId);
    }

    private boolean matchesByCardNum(MembershipCardModel o) {
        return cardNumber != null && o.cardNumber != null && cardNumber.equals(o.cardNumber);
    }

    private boolean matchesByScanNumber(MembershipCardModel o) {
        return JavaUtil.isValidStr(scannedCardNumber) && JavaUtil.isValidStr(o.scannedCardNumber)
                && scannedCardNumber.equals(o.scannedCardNumber);
    }

    // Use card barcode number if it is there, otherwise use card number
    public String getBarCodeNumber() {
        if(JavaUtil.isValidStr(scannedCardNumber)) return scannedCardNumber;
        // A card number of zero or below counts as missing, and null is returned when neither
        // source has a value.
        if(cardNumber != null && cardNumber > 0) return String.valueOf(cardNumber);
        return null;
    }

    public Long getCardAccountId() {
        return cardAccountId;
    }

    public Long getCardNumber() {
        return cardNumber;
    }

    public State getCardState() {
        return cardState;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getFormattedCardId() {
        return formattedCardId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getScannedCardNumber() {
        return scannedCardNumber;
    }

    public boolean isOrphan() {
        return orphan;
    }

    public boolean isClaimable() {
        return JavaUtil.greaterThanZero(refundAmount);
    }

    /**
     * Copies only card number, formatted id, expiry, account id and refund amount. The scanned
     * number, nickname, state, orphan flag and jurisdiction of this card stay as they were.
     */
    public void pickUpRemoteValueFrom(MembershipCardModel membershipCardModel) {
        this.cardNumber = membershipCardModel.cardNumber;
        this.formattedCardId = membershipCardModel.formattedCardId;
        this.expiryDate = membershipCardModel.expiryDate;
        this.cardAccountId = membershipCardModel.cardAccountId;
        this.refundAmount = membershipCardModel.refundAmount;
    }


    private String removeLeadingZeros(String fcn){
        // Removes leading zeros but keeps one when the text is all zeros: "000123" becomes "123"
        // and "000" becomes "0". The lookahead stops the match from taking the final character.
        return fcn == null ? null : fcn.replaceFirst("^0+(?!$)", "");
    }

    public void setCardAccountId(Long cardAccountId) {
        this.cardAccountId = cardAccountId;
    }

    public void setCardNumber(Long cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardState(State cardState) {
        this.cardState = cardState;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setFormattedCardId(String formattedCardId) {
        // Stripped the same way as in the constructors, so formatted ids stay comparable in
        // matchesByFmtNum.
        this.formattedCardId = removeLeadingZeros(formattedCardId);
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrphan(boolean orphan) {
        this.orphan = orphan;
    }

    public void setScannedCardNumber(String scannedCardNumber) {
        this.scannedCardNumber = scannedCardNumber;
    }
}
