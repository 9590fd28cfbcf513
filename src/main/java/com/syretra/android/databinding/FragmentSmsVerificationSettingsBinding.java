/*
 * Exposes the views of the SMS verification settings screen as typed fields, plus a bindable
 * view-model variable, and offers static ways to get a binding by inflating
 * R.layout.fragment_sms_verification_settings or by attaching to a view already inflated from it.
 * Every inflate and bind overload ends in one of two ViewDataBinding calls with that layout id.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The
 * concrete subclass supplies setViewModel and the work of pushing view-model values into these
 * views.
 */
package com.syretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdaren.android.feature.smsverification.settings.SmsVerificationSettingsViewModel;
import com.ixdaren.android.view.edittext.PhoneNumberEditLayout;
import com.syretra.android.R;

public abstract class FragmentSmsVerificationSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Group group;

  @NonNull
  public final PhoneNumberEditLayout phoneNumberEditLayout;

  @NonNull
  public final TextView phoneNumberHeader;

  @NonNull
  public final AppCompatTextView phoneNumberTipText;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final TextView smsVerificationNoteText;

  @NonNull
  public final SwitchCompat smsVerificationSwitch;

  @NonNull
  public final ConstraintLayout usernamePasswordMenuContainerLayout;

  /**
   * Assigned only through the subclass's setViewModel, and getViewModel returns it as it is, so it
   * stays null until a view model is set.
   */
  @Bindable
  protected SmsVerificationSettingsViewModel mViewModel;

  /**
   * Each view argument is stored once into a final field. _localFieldCount tells the base class
   * how many observable slots to reserve for change tracking.
   */
  protected FragmentSmsVerificationSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group group, PhoneNumberEditLayout phoneNumberEditLayout,
      TextView phoneNumberHeader, AppCompatTextView phoneNumberTipText, Button saveBtn,
      TextView smsVerificationNoteText, SwitchCompat smsVerificationSwitch,
      ConstraintLayout usernamePasswordMenuContainerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.group = group;
    this.phoneNumberEditLayout = phoneNumberEditLayout;
    this.phoneNumberHeader = phoneNumberHeader;
    this.phoneNumberTipText = phoneNumberTipText;
    this.saveBtn = saveBtn;
    this.smsVerificationNoteText = smsVerificationNoteText;
    this.smsVerificationSwitch = smsVerificationSwitch;
    this.usernamePasswordMenuContainerLayout = usernamePasswordMenuContainerLayout;
  }

  public abstract void setViewModel(@Nullable SmsVerificationSettingsViewModel viewModel);

  @Nullable
  public SmsVerificationSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSmsVerificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload below with the default component, so both produce the same
    // unattached root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSmsVerificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view is inflated detached and without
    // layout parameters from any parent, so the caller must add it to a hierarchy.
    return ViewDataBinding.<FragmentSmsVerificationSettingsBinding>inflateInternal(inflater, R.layout.fragment_sms_verification_settings, null, false, component);
  }

  @NonNull
  public static FragmentSmsVerificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSmsVerificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given but attachToRoot is false, root is used only to build layout parameters
    // for the inflated view.
    return ViewDataBinding.<FragmentSmsVerificationSettingsBinding>inflateInternal(inflater, R.layout.fragment_sms_verification_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSmsVerificationSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSmsVerificationSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout id on the given view, and the result is
    // cast to this type.
    return (FragmentSmsVerificationSettingsBinding)bind(component, view, R.layout.fragment_sms_verification_settings);
  }
}
