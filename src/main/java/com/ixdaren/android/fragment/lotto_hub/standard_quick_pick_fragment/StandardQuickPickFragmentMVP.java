/*
 * Declares the contracts of the quick pick screen, split into view, presenter and model roles. The
 * view calls the presenter through PresenterOps, and the presenter calls the model through
 * ModelOps. The model answers through RequiredPresnterOps, and the presenter then drives the view
 * through RequiredViewOps.
 */
package com.ixdaren.android.fragment.lotto_hub.standard_quick_pick_fragment;

import com.ixdaren.android.fragment.LifeCycleEvents;
import com.ixdaren.android.fragment.RefreshableFragmentActions;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.LottoQuickPurchaseOption;

import java.util.List;

public interface StandardQuickPickFragmentMVP {

    interface RequiredViewOps extends RefreshableFragmentActions {
        void initializeQuickPickList(List<LottoQuickPurchaseOption> data);
    }


    interface PresenterOps extends LifeCycleEvents {
        void onRetryClick();

        void onListItemClick(LottoQuickPurchaseOption quickPurchaseOption);
    }

    interface RequiredPresnterOps {
        void onInitPlayListSuccess(List<LottoQuickPurchaseOption> quickPurchaseOptionList);

        void onInitPlayListError(ResponseUtil.TheLottThrowable e);
    }

    interface ModelOps {
        void getQuickPurchaseOptionsList();

        void onDestroy(boolean isChanginConfiguration);
    }
}
