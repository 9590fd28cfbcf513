/*
 * Declares the binding for the fragment_sms_verification layout. Public final fields hold the
 * layout's named views, mViewModel holds the bound SmsVerificationViewModel, and static inflate
 * and bind methods create a binding or attach one to a view. A subclass supplies setViewModel,
 * which stores the model; getViewModel only returns what was last stored. Each overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() to the overload that takes one.
 */
package com.syretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdaren.android.feature.smsverification.verification.SmsVerificationViewModel;
import com.syretra.android.R;

/**
 * The view fields are assigned once in the constructor and never replaced, so callers may hold
 * them for the binding's lifetime.
 */
public abstract class FragmentSmsVerificationBinding extends ViewDataBinding {
  @NonNull
  public final EditText codeEditText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView problemReceivingCodeTextView;

  @NonNull
  public final TextView resendCodeTextView;

  @NonNull
  public final TextView smsVerificationText;

  @NonNull
  public final ConstraintLayout usernamePasswordMenuContainerLayout;

  @NonNull
  public final Button verifyBtn;

  @Bindable
  protected SmsVerificationViewModel mViewModel;

  protected FragmentSmsVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText codeEditText, View divider, ImageView lockIcon,
      TextView problemReceivingCodeTextView, TextView resendCodeTextView,
      TextView smsVerificationText, ConstraintLayout usernamePasswordMenuContainerLayout,
      Button verifyBtn) {
    // _localFieldCount sizes the base class's table of observed fields; the concrete subclass
    // passes 7.
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEditText = codeEditText;
    this.divider = divider;
    this.lockIcon = lockIcon;
    this.problemReceivingCodeTextView = problemReceivingCodeTextView;
    this.resendCodeTextView = resendCodeTextView;
    this.smsVerificationText = smsVerificationText;
    this.usernamePasswordMenuContainerLayout = usernamePasswordMenuContainerLayout;
    this.verifyBtn = verifyBtn;
  }

  public abstract void setViewModel(@Nullable SmsVerificationViewModel viewModel);

  @Nullable
  public SmsVerificationViewModel getViewModel() {
    // Returns null until setViewModel is called, or after it has been called with null.
    return mViewModel;
  }

  @NonNull
  public static FragmentSmsVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmsVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_sms_verification and returns the binding created
    // for that layout.
    return ViewDataBinding.<FragmentSmsVerificationBinding>inflateInternal(inflater, R.layout.fragment_sms_verification, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSmsVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmsVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentSmsVerificationBinding>inflateInternal(inflater, R.layout.fragment_sms_verification, null, false, component);
  }

  @NonNull
  public static FragmentSmsVerificationBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from fragment_sms_verification instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmsVerificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id, and the cast assumes it is this type.
    return (FragmentSmsVerificationBinding)bind(component, view, R.layout.fragment_sms_verification);
  }
}
