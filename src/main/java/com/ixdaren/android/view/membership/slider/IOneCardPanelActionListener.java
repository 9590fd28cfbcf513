/*
 * Callbacks a card page uses to report an options request or a nickname edit for its card.
 */
package com.ixdaren.android.view.membership.slider;

import com.ixdaren.android.data.membership.MembershipCardModel;

interface IOneCardPanelActionListener {

    void onRequestOption(MembershipCardModel cardModel);

    void onUpdateNickTo(MembershipCardModel cardModel, String newNickName);

}
