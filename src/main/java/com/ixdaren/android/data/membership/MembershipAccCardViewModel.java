/*
 * Adds account-card actions to the membership card view model. These are a renew button for
 * expiring or expired cards, a button background chosen by status, and a bottom-sheet list that
 * offers a nickname change and, for expired cards, cancellation. All of these rely on the status
 * that MembershipCardViewModel works out once in its constructor.
 */
package com.ixdaren.android.data.membership;

import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.view.bottom_action_cell.BottomActionCellViewModel;
import com.syretra.android.R;

import java.util.ArrayList;
import java.util.List;

public class MembershipAccCardViewModel extends MembershipCardViewModel {

    public MembershipAccCardViewModel(MembershipCardModel membershipCardModel, boolean isSignedIn) {
        super(membershipCardModel, isSignedIn);
    }

    public boolean showRenewBtn(){
        // True for EXPIRING_SOON and EXPIRED. False when the status is unknown because no expiry
        // date was parsed.
        return status != null && status != CardStatus.ACTIVE;
    }

    public int btnColor(){
        // A missing status falls back to the default button, as ACTIVE does below.
        if(status == null) return R.drawable.drawable_button;

        switch (status){
            case EXPIRED:
                return R.drawable.drawable_button_expired;
            case EXPIRING_SOON:
                return R.drawable.drawable_button_warning;
        }

        return R.drawable.drawable_button;
    }

    /**
     * Declared here, it shadows the parent's Selection inside this class. Both NICKNAME constants
     * use the id "Nickname", so either enum's is() matches a nickname pick.
     */
    public enum Selection {
        NICKNAME("Nickname"), CANCEL("Cancel");
        public final String id;

        Selection(String id) {
            this.id = id;
        }

        public boolean is(String object){
            return id.equals(object);
        }
    }

    public List<BottomActionCellViewModel> getAccountActionList(boolean useCancelButton){
        List<BottomActionCellViewModel> viewModelList = new ArrayList<>();

        BottomActionCellViewModel bottomActionCellViewModel = new BottomActionCellViewModel();
        bottomActionCellViewModel.iconResId = R.drawable.mtp_subscriptions_iconbottomsheet_edit;

        // The label depends on whether a nickname is already set; the selection id is the same
        // either way.
        if(JavaUtil.isValidStr(membershipCardModel.getNickName())){
            bottomActionCellViewModel.text = "Update nickname";
        }else {
            bottomActionCellViewModel.text = "Give this card a nickname";
        }

        bottomActionCellViewModel.selectionId = Selection.NICKNAME.id;
        viewModelList.add(bottomActionCellViewModel);

        // The nickname action always comes first. The cancel action is added only when the caller
        // asks for it and the card status is EXPIRED.
        if(useCancelButton && shouldShowCancel()){
            BottomActionCellViewModel cancelActionCellViewModel = new BottomActionCellViewModel();
            cancelActionCellViewModel.iconResId = R.drawable.mtp_subscriptions_iconbottomsheet_clear;
            cancelActionCellViewModel.text = "Cancel this card";
            cancelActionCellViewModel.selectionId = Selection.CANCEL.id;
            viewModelList.add(cancelActionCellViewModel);
        }

        return viewModelList;
    }

    private boolean shouldShowCancel() {
        return CardStatus.EXPIRED == getCardStatus();
    }

}
