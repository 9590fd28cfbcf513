/*
 * Declares the four contracts of the lucky lotto result list screen: the view the presenter
 * drives, the presenter actions the view calls, the model operations the presenter calls, and the
 * callbacks the model uses to return a loaded list or an error to the presenter.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_list_fragment;

import com.ixdaren.android.fragment.LifeCycleEvents;
import com.ixdaren.android.fragment.RefreshableFragmentActions;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.DrawResult;

import java.util.List;

public interface LuckyResultListFragmentMVP
{
   
   interface RequiredViewOps extends RefreshableFragmentActions
   {
      void initializeResultList(List<DrawResult> drawResults);
   }

   interface PresenterOps extends LifeCycleEvents
   {
      void onSwipeRefresh();

      void onRetryClick();

      void onListItemClick(DrawResult result);

   }

   interface ModelOps
   {
      void getResultList();

      void onDestroy(boolean isChangingConfiguration);
   }
    
   interface RequiredPresenterOps
   {
      void onInitResultListSuccess(List<DrawResult> drawResult);

      void onInitResultListError(ResponseUtil.TheLottThrowable throwable);
   }
}
