/*
 * Holds typed references to the views of the fragment_dialog_confirm_draw_select layout and one
 * bindable variable, vm, of type ConfirmDrawSelectViewModel. The static inflate methods create the
 * view tree from the layout, and the bind methods wrap an existing one. Both go through
 * ViewDataBinding with the default binding component unless a component is given. The constructor
 * stores the views in the order they are passed, and setVm is abstract so a subclass can record
 * the view model and schedule a rebind.
 */
package com.syretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdaren.android.view.toggle.Tab3TextSaToggleView;
import com.ixdaren.android.view.toggle.Tab3TextToggleView;
import com.ixdaren.android.viewmodels.cart.ConfirmDrawSelectViewModel;
import com.ixdaren.android.widgets.draws.DrawNumberView;
import com.ixdaren.android.widgets.reward.RewardBanner;
import com.ixdaren.android.widgets.texts.SuperScriptTextView;
import com.syretra.android.R;

/**
 * Each view field is final, so its reference is fixed at construction and never reassigned.
 */
public abstract class FragmentDialogConfirmDrawSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeTextButton;

  @NonNull
  public final LinearLayout confirmToCartRootLayout;

  @NonNull
  public final FrameLayout dialogTitleBar;

  @NonNull
  public final ToggleButton disclaimerIconToggleButton;

  @NonNull
  public final SuperScriptTextView disclaimerTopPanelTextView;

  @NonNull
  public final TextView drawSelectTitleTextView;

  @NonNull
  public final DrawNumberView firstDrawNumberView;

  @NonNull
  public final TextView nextDrawTextView;

  /**
   * nswWeekDayToggleView and saWeekDayToggleView are separate toggle views of different types; a
   * subclass shows or hides each one on its own.
   */
  @NonNull
  public final Tab3TextToggleView nswWeekDayToggleView;

  @NonNull
  public final RewardBanner rewardBanner;

  @NonNull
  public final Tab3TextSaToggleView saWeekDayToggleView;

  @NonNull
  public final LinearLayout scrollViewLinearLayout;

  @NonNull
  public final TextView upcomingTitleTextView;

  /**
   * Backing field returned by getVm; it stays null until setVm stores a view model.
   */
  @Bindable
  protected ConfirmDrawSelectViewModel mVm;

  /**
   * The view arguments after _localFieldCount must follow the field order, because a subclass
   * fills them positionally, each cast from one slot of its bindings array.
   */
  protected FragmentDialogConfirmDrawSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView closeTextButton, LinearLayout confirmToCartRootLayout,
      FrameLayout dialogTitleBar, ToggleButton disclaimerIconToggleButton,
      SuperScriptTextView disclaimerTopPanelTextView, TextView drawSelectTitleTextView,
      DrawNumberView firstDrawNumberView, TextView nextDrawTextView,
      Tab3TextToggleView nswWeekDayToggleView, RewardBanner rewardBanner,
      Tab3TextSaToggleView saWeekDayToggleView, LinearLayout scrollViewLinearLayout,
      TextView upcomingTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeTextButton = closeTextButton;
    this.confirmToCartRootLayout = confirmToCartRootLayout;
    this.dialogTitleBar = dialogTitleBar;
    this.disclaimerIconToggleButton = disclaimerIconToggleButton;
    this.disclaimerTopPanelTextView = disclaimerTopPanelTextView;
    this.drawSelectTitleTextView = drawSelectTitleTextView;
    this.firstDrawNumberView = firstDrawNumberView;
    this.nextDrawTextView = nextDrawTextView;
    this.nswWeekDayToggleView = nswWeekDayToggleView;
    this.rewardBanner = rewardBanner;
    this.saWeekDayToggleView = saWeekDayToggleView;
    this.scrollViewLinearLayout = scrollViewLinearLayout;
    this.upcomingTitleTextView = upcomingTitleTextView;
  }

  /**
   * Implementations store vm and mark the binding for a rebind; null is accepted and leaves no
   * view model to read from.
   */
  public abstract void setVm(@Nullable ConfirmDrawSelectViewModel vm);

  @Nullable
  public ConfirmDrawSelectViewModel getVm() {
    return mVm;
  }

  /**
   * With attachToRoot true, the layout is added to root; otherwise root, if given, only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentDialogConfirmDrawSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the given component is used instead of the default one.
   */
  @Deprecated
  @NonNull
  public static FragmentDialogConfirmDrawSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogConfirmDrawSelectBinding>inflateInternal(inflater, R.layout.fragment_dialog_confirm_draw_select, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and attachToRoot false, so the dialog view comes back detached.
   */
  @NonNull
  public static FragmentDialogConfirmDrawSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogConfirmDrawSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogConfirmDrawSelectBinding>inflateInternal(inflater, R.layout.fragment_dialog_confirm_draw_select, null, false, component);
  }

  /**
   * Wraps an already inflated view tree with the default binding component.
   */
  @NonNull
  public static FragmentDialogConfirmDrawSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; passes the fragment_dialog_confirm_draw_select layout id with the view and
   * casts the result.
   */
  @Deprecated
  @NonNull
  public static FragmentDialogConfirmDrawSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDialogConfirmDrawSelectBinding)bind(component, view, R.layout.fragment_dialog_confirm_draw_select);
  }
}
