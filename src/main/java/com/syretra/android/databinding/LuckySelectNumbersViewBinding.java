/*
 * Holds the typed view handles and the LuckyPurchaseViewModel slot for the
 * lucky_select_numbers_view layout, with the static factories that create them. Each inflate or
 * bind overload ends in a ViewDataBinding helper with R.layout.lucky_select_numbers_view. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). A concrete subclass
 * supplies the located views to the protected constructor and implements setVm, which fills mVm
 * for getVm.
 */
package com.syretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdaren.android.feature.luckyPurchase.LuckyPurchaseViewModel;
import com.ixdaren.android.widgets.LuckySelectNumbersWidget;
import com.syretra.android.R;

public abstract class LuckySelectNumbersViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout drawNumberPane;

  @NonNull
  public final TextView lsnDisclaimerSymbol;

  @NonNull
  public final FrameLayout lsnDivider;

  @NonNull
  public final ImageView lsnDropDown;

  @NonNull
  public final TextView lsnLozenge;

  @NonNull
  public final TextView lsnTitle;

  @NonNull
  public final LuckySelectNumbersWidget myWidget;

  @NonNull
  public final TextView ticketDrawDateText;

  @NonNull
  public final TextView ticketDrawNumberText;

  @Bindable
  protected LuckyPurchaseViewModel mVm;

  /**
   * Stores the views that the subclass has already found. _localFieldCount sizes the base class's
   * table of observed properties.
   */
  protected LuckySelectNumbersViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout drawNumberPane, TextView lsnDisclaimerSymbol,
      FrameLayout lsnDivider, ImageView lsnDropDown, TextView lsnLozenge, TextView lsnTitle,
      LuckySelectNumbersWidget myWidget, TextView ticketDrawDateText,
      TextView ticketDrawNumberText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawNumberPane = drawNumberPane;
    this.lsnDisclaimerSymbol = lsnDisclaimerSymbol;
    this.lsnDivider = lsnDivider;
    this.lsnDropDown = lsnDropDown;
    this.lsnLozenge = lsnLozenge;
    this.lsnTitle = lsnTitle;
    this.myWidget = myWidget;
    this.ticketDrawDateText = ticketDrawDateText;
    this.ticketDrawNumberText = ticketDrawNumberText;
  }

  /**
   * Left abstract so that the implementation can also schedule a rebind. getVm returns the last
   * value stored in mVm, which is null until the implementation sets it.
   */
  public abstract void setVm(@Nullable LuckyPurchaseViewModel vm);

  @Nullable
  public LuckyPurchaseViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static LuckySelectNumbersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LuckySelectNumbersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates lucky_select_numbers_view and returns the binding the library creates for it, cast
    // to this type.
    return ViewDataBinding.<LuckySelectNumbersViewBinding>inflateInternal(inflater, R.layout.lucky_select_numbers_view, root, attachToRoot, component);
  }

  @NonNull
  public static LuckySelectNumbersViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LuckySelectNumbersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller is responsible for placing
    // the root view.
    return ViewDataBinding.<LuckySelectNumbersViewBinding>inflateInternal(inflater, R.layout.lucky_select_numbers_view, null, false, component);
  }

  public static LuckySelectNumbersViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LuckySelectNumbersViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from lucky_select_numbers_view, and the cast depends on that layout
    // id.
    return (LuckySelectNumbersViewBinding)bind(component, view, R.layout.lucky_select_numbers_view);
  }
}
