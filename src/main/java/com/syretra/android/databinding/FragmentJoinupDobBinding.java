/*
 * Exposes the views and the DobModel of the fragment_joinup_dob layout, and creates the binding
 * either by inflating that layout or by attaching to a view already inflated from it. The
 * overloads without a component pass DataBindingUtil's default component on to the deprecated
 * overloads. Those hand the layout id, parent and component to ViewDataBinding. Setting the model
 * is left to the concrete subclass, which stores it in mViewmodel so that getViewmodel can return
 * it.
 */
package com.syretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdaren.android.view.edittext.DateOfBirthEditLayout;
import com.ixdaren.android.viewmodels.joinup.DobModel;
import com.syretra.android.R;

@SuppressWarnings("unchecked")
public abstract class FragmentJoinupDobBinding extends ViewDataBinding {
  /**
   * Date-of-birth input view, taken from the inflated layout; the subclass keeps its text and the
   * model's dob LiveData in step in both directions.
   */
  @NonNull
  public final DateOfBirthEditLayout dobEditLayout;

  /**
   * The subclass sets this to VISIBLE only while the model's hasError value is true, and to GONE
   * otherwise.
   */
  @NonNull
  public final View errorDivider;

  /**
   * Null until a model is set; the subclass reads it afresh on every rebind and on every text
   * change.
   */
  @Bindable
  protected DobModel mViewmodel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers, which is six for
   * this layout.
   */
  protected FragmentJoinupDobBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DateOfBirthEditLayout dobEditLayout, View errorDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dobEditLayout = dobEditLayout;
    this.errorDivider = errorDivider;
  }

  public abstract void setViewmodel(@Nullable DobModel viewmodel);

  @Nullable
  public DobModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentJoinupDobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoinupDobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent only supplies layout parameters for the root view.
    return ViewDataBinding.<FragmentJoinupDobBinding>inflateInternal(inflater, R.layout.fragment_joinup_dob, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentJoinupDobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoinupDobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated without parent layout parameters and is left
    // unattached.
    return ViewDataBinding.<FragmentJoinupDobBinding>inflateInternal(inflater, R.layout.fragment_joinup_dob, null, false, component);
  }

  @NonNull
  public static FragmentJoinupDobBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoinupDobBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an existing view of this layout instead of inflating one; the layout id tells
    // ViewDataBinding which binding class to create, and the cast relies on that id matching.
    return (FragmentJoinupDobBinding)bind(component, view, R.layout.fragment_joinup_dob);
  }
}
