/*
 * Builds the ordered menu of options for one membership card from the card, whether the user is
 * signed in, and how many cards there are. build asks three helpers in turn and keeps each
 * non-null answer. The list therefore holds at most one reimbursement, one nickname and one delete
 * or remove option, in that order.
 */
package com.ixdaren.android.services.membership;

import androidx.annotation.NonNull;

import com.ixdaren.android.data.membership.MembershipCardModel;
import com.ixdaren.android.utility.JavaUtil;

import java.util.ArrayList;
import java.util.List;

class MemberCardOptionBuilder {

    private final MembershipCardModel card;

    private final boolean loggedIn;

    private final int cardCount;

    MemberCardOptionBuilder(MembershipCardModel card, boolean loggedIn, int cardCount) {
        this.card = card;
        this.loggedIn = loggedIn;
        this.cardCount = cardCount;
    }

    /**
     * Always returns an option, so a nickname entry is in every list: Update when
     * JavaUtil.isValidStr accepts the card's nickname, Create otherwise.
     */
    private MemberCardOption buildNickNameOption(@NonNull MembershipCardModel card) {
        if (JavaUtil.isValidStr(card.getNickName())) {
            return MemberCardOption.UpdateNickName;
        }
        return MemberCardOption.CreateNickName;
    }

    private MemberCardOption buildReimbursementOption(@NonNull MembershipCardModel card) {
        // Reimbursement is offered only when signed in and the card is claimable; null keeps it
        // out of the list.
        if (loggedIn && card.isClaimable()) {
            return MemberCardOption.ReimbursementAvailable;
        }
        return null;
    }

    /**
     * Determine cancel or remove option
     *
     * @param loggedIn     the flag for logged state
     * @param memberCard to be processed
     * @return MemberCardOption Enum
     */
    private MemberCardOption buildCancelOrRemoveOption(boolean loggedIn,
                                                       @NonNull MembershipCardModel memberCard) {

        if (loggedIn) {
            // A signed-in user with a single card gets no delete option. With two or more cards, a
            // claimable card gets the refund variant instead of the plain delete.
            if (cardCount > 1) {
                if (memberCard.isClaimable()) {
                    return MemberCardOption.RefundDeleteLinkedCard;
                } else {
                    return MemberCardOption.DeleteLinkedCard;
                }
            } else {
                return null;
            }

        } else {

            // Signed out, a card whose number is 1 or more gets no option. A null number or a
            // number of 0 or below gives RemoveLocalCard.
            if (memberCard.getCardNumber() != null && memberCard.getCardNumber() >= 1L) {
                return null;
            }

            return MemberCardOption.RemoveLocalCard;
        }

    }

    @NonNull
    public List<MemberCardOption> build() {

        final List<MemberCardOption> result = new ArrayList<>();

        // Example: signed in, cardCount 3, a claimable card with no nickname gives
        // [ReimbursementAvailable, CreateNickName, RefundDeleteLinkedCard].
        final MemberCardOption reimbursementOption = buildReimbursementOption(card);
        if (reimbursementOption != null) {
            result.add(reimbursementOption);
        }

        final MemberCardOption nickNameOption = buildNickNameOption(card);
        if (nickNameOption != null) {
            result.add(nickNameOption);
        }

        final MemberCardOption optionCancelOrRemoveCard = buildCancelOrRemoveOption(loggedIn, card);
        if (optionCancelOrRemoveCard != null) {
            result.add(optionCancelOrRemoveCard);
        }

        return result;
    }

}
