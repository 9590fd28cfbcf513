/*
 * Describes each action offered for a membership card as an icon and a label string resource, plus
 * an optional confirmation title and message for the three delete or remove actions. The
 * two-argument constructor leaves both confirmation fields at 0, and obtainConfirmationDataModel
 * uses that 0 to decide whether a confirmation dialog model exists at all.
 */
package com.ixdaren.android.services.membership;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.ixdaren.android.view.bottom_action_cell.ConfirmationViewModel;
import com.syretra.android.R;

public enum MemberCardOption {

    RemoveLocalCard(R.drawable.mtp_subscriptions_iconbottomsheet_clear,
            R.string.remove_this_card,
            R.string.remove_this_card_question_mark,
            R.string.remove_card_message),

    DeleteLinkedCard(R.drawable.mtp_subscriptions_iconbottomsheet_clear,
            R.string.delete_this_card,
            R.string.delete_this_card_question_mark,
            R.string.delete_card_message),

    RefundDeleteLinkedCard(R.drawable.mtp_subscriptions_iconbottomsheet_clear,
            R.string.delete_this_card,
            R.string.delete_this_card_question_mark,
            R.string.delete_refund_this_card_prompt_message),

    CreateNickName(R.drawable.mtp_subscriptions_iconbottomsheet_edit,
            R.string.give_this_card_a_nickname),

    UpdateNickName(R.drawable.mtp_subscriptions_iconbottomsheet_edit,
            R.string.update_nickname),

    ReimbursementAvailable(R.drawable.ico_membershiprebate_24px_black,
            R.string.reimbursement_available);

    final public int textResId;

    private int confirmationMessageResId;

    /**
     * Zero when the option needs no confirmation; this is the only field
     * obtainConfirmationDataModel tests.
     */
    private int conformationTitleResId;

    public int iconResId;

    MemberCardOption(
            @DrawableRes
            int iconResId,

            @StringRes
            int textResId) {

        this.textResId = textResId;
        // Zero marks the option as having no confirmation step, so obtainConfirmationDataModel
        // returns null for CreateNickName, UpdateNickName and ReimbursementAvailable.
        this.confirmationMessageResId = 0;
        this.conformationTitleResId = 0;
        this.iconResId = iconResId;
    }

    MemberCardOption(
            @DrawableRes
            int iconResId,

            @StringRes
            int textResId,

            @StringRes
            int conformationTitleResId,

            @StringRes
            int confirmationMessageResId) {

        this.textResId = textResId;
        this.conformationTitleResId = conformationTitleResId;
        this.confirmationMessageResId = confirmationMessageResId;
        this.iconResId = iconResId;
    }

    @Nullable
    public ConfirmationViewModel obtainConfirmationDataModel() {
        // Only the title is checked. An option built with the four-argument constructor gets a
        // model with the fixed yes/no button strings. For example, DeleteLinkedCard gets
        // delete_this_card_question_mark and delete_card_message, while CreateNickName falls
        // through to null.
        if (conformationTitleResId > 0) {
            return new ConfirmationViewModel(
                    conformationTitleResId,
                    confirmationMessageResId,
                    R.string.yes_im_sure,
                    R.string.no_as_word);
        }
        return null;
    }

}
