/*
 * Exposes the email input and the EmailModel of the fragment_joinup_email layout, and creates the
 * binding by inflating that layout or by attaching to a view already inflated from it. The
 * overloads without a component pass DataBindingUtil's default component on to the deprecated
 * overloads. Those hand the layout id, parent and component to ViewDataBinding. The concrete
 * subclass implements setViewmodel and stores the model in mViewmodel for getViewmodel.
 */
package com.syretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdaren.android.viewmodels.joinup.EmailModel;
import com.syretra.android.R;

@SuppressWarnings("unchecked")
public abstract class FragmentJoinupEmailBinding extends ViewDataBinding {
  /**
   * Email input; the subclass mirrors its text with the model's emailText LiveData in both
   * directions.
   */
  @NonNull
  public final EditText joinupEmailEt;

  /**
   * Null until a model is set; the subclass reads it on every rebind and on every text change.
   */
  @Bindable
  protected EmailModel mViewmodel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers, which is three for
   * this layout.
   */
  protected FragmentJoinupEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText joinupEmailEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.joinupEmailEt = joinupEmailEt;
  }

  public abstract void setViewmodel(@Nullable EmailModel viewmodel);

  @Nullable
  public EmailModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentJoinupEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoinupEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent only supplies layout parameters for the root view.
    return ViewDataBinding.<FragmentJoinupEmailBinding>inflateInternal(inflater, R.layout.fragment_joinup_email, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentJoinupEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoinupEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated without parent layout parameters and is left
    // unattached.
    return ViewDataBinding.<FragmentJoinupEmailBinding>inflateInternal(inflater, R.layout.fragment_joinup_email, null, false, component);
  }

  @NonNull
  public static FragmentJoinupEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoinupEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an existing view of this layout; the layout id tells ViewDataBinding which
    // binding class to create, and the cast relies on that id matching.
    return (FragmentJoinupEmailBinding)bind(component, view, R.layout.fragment_joinup_email);
  }
}
