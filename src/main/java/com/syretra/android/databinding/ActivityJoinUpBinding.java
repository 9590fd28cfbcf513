/*
 * Holds typed references to the join-up screen's header buttons, ball animation view and content
 * frame, plus the view model variable. It also offers static factories that either inflate
 * R.layout.activity_join_up or attach to a view already built from it. Each inflate and bind
 * overload without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * deprecated Object-typed twin, which does the work through ViewDataBinding. setVm is abstract, so
 * a concrete subclass decides how a new view model is stored in mVm and pushed to the views.
 */
package com.syretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdaren.android.view.joinup.HeaderBallAnimationView;
import com.ixdaren.android.viewmodels.joinup.JoinUpViewModel;
import com.syretra.android.R;

public abstract class ActivityJoinUpBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerBackButton;

  @NonNull
  public final HeaderBallAnimationView headerBallAniView;

  @NonNull
  public final TextView headerCloseButton;

  @NonNull
  public final TextView headerDoneButton;

  @NonNull
  public final TextView headerNextButton;

  @NonNull
  public final FrameLayout joinUpFrameContainer;

  /**
   * Stays null until a subclass's setVm writes it; getVm only reads it, so a freshly inflated
   * binding that has not been given a view model returns null.
   */
  @Bindable
  protected JoinUpViewModel mVm;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sizes its table of observed fields; each
   * view argument is stored unchanged in the matching public final field.
   */
  protected ActivityJoinUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerBackButton, HeaderBallAnimationView headerBallAniView,
      TextView headerCloseButton, TextView headerDoneButton, TextView headerNextButton,
      FrameLayout joinUpFrameContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBackButton = headerBackButton;
    this.headerBallAniView = headerBallAniView;
    this.headerCloseButton = headerCloseButton;
    this.headerDoneButton = headerDoneButton;
    this.headerNextButton = headerNextButton;
    this.joinUpFrameContainer = joinUpFrameContainer;
  }

  public abstract void setVm(@Nullable JoinUpViewModel vm);

  @Nullable
  public JoinUpViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityJoinUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_join_up, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityJoinUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource under root, attaching it only when
    // attachToRoot is true, and returns the binding made for that layout.
    return ViewDataBinding.<ActivityJoinUpBinding>inflateInternal(inflater, R.layout.activity_join_up, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJoinUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_join_up, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityJoinUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned binding's root is not attached
    // anywhere, and the caller must add getRoot() to a container itself.
    return ViewDataBinding.<ActivityJoinUpBinding>inflateInternal(inflater, R.layout.activity_join_up, null, false, component);
  }

  public static ActivityJoinUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityJoinUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call resolves the binding for R.layout.activity_join_up; the cast holds only
    // for a view whose layout is activity_join_up.
    return (ActivityJoinUpBinding)bind(component, view, R.layout.activity_join_up);
  }
}
