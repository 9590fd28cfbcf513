/*
 * Gives typed access to the views of the fragment_dialog_confirm_to_cart layout and to one
 * ConfirmToCartViewModel variable. Callers get an instance in one of two ways: inflate builds the
 * view tree from the layout resource, and bind wraps a tree that already exists. Both paths end in
 * the ViewDataBinding helpers. The constructor receives every view already located, so the public
 * view fields stay fixed for the binding's lifetime. The model can change: it is set through setVm
 * and read back through getVm.
 */
package com.syretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdaren.android.viewmodels.cart.ConfirmToCartViewModel;
import com.syretra.android.R;

/**
 * Abstract, so the concrete subclass must supply setVm; the final view fields here are assigned
 * once in the constructor and never change afterwards.
 */
public abstract class FragmentDialogConfirmToCartBinding extends ViewDataBinding {
  @NonNull
  public final Button addToCartNCheckOutButton;

  @NonNull
  public final Button addToCartOnlyButton;

  @NonNull
  public final TextView cancelTextButton;

  @NonNull
  public final View changeDrawSeparator;

  @NonNull
  public final LinearLayout confirmToCartRootLayout;

  @NonNull
  public final FrameLayout dialogTitleBar;

  @NonNull
  public final LinearLayout drawNumberPane;

  @NonNull
  public final LinearLayout favouriteSubscribePane;

  @NonNull
  public final TextView multiDrawEntryText;

  @NonNull
  public final ImageView productRectLogo;

  @NonNull
  public final TextView startingTextView;

  @NonNull
  public final TextView ticketDrawDateText;

  @NonNull
  public final TextView ticketDrawJackpotText;

  @NonNull
  public final TextView ticketDrawNumberText;

  @NonNull
  public final TextView ticketEntryText;

  @NonNull
  public final ProgressBar ticketPriceProgressBar;

  @NonNull
  public final TextView ticketPriceText;

  @Bindable
  protected ConfirmToCartViewModel mVm;

  protected FragmentDialogConfirmToCartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addToCartNCheckOutButton, Button addToCartOnlyButton,
      TextView cancelTextButton, View changeDrawSeparator, LinearLayout confirmToCartRootLayout,
      FrameLayout dialogTitleBar, LinearLayout drawNumberPane, LinearLayout favouriteSubscribePane,
      TextView multiDrawEntryText, ImageView productRectLogo, TextView startingTextView,
      TextView ticketDrawDateText, TextView ticketDrawJackpotText,
      TextView ticketDrawNumberText, TextView ticketEntryText,
      ProgressBar ticketPriceProgressBar, TextView ticketPriceText) {
    // The base class receives the binding component, the root view and the count of observable
    // local fields before any view reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCartNCheckOutButton = addToCartNCheckOutButton;
    this.addToCartOnlyButton = addToCartOnlyButton;
    this.cancelTextButton = cancelTextButton;
    this.changeDrawSeparator = changeDrawSeparator;
    this.confirmToCartRootLayout = confirmToCartRootLayout;
    this.dialogTitleBar = dialogTitleBar;
    this.drawNumberPane = drawNumberPane;
    this.favouriteSubscribePane = favouriteSubscribePane;
    this.multiDrawEntryText = multiDrawEntryText;
    this.productRectLogo = productRectLogo;
    this.startingTextView = startingTextView;
    this.ticketDrawDateText = ticketDrawDateText;
    this.ticketDrawJackpotText = ticketDrawJackpotText;
    this.ticketDrawNumberText = ticketDrawNumberText;
    this.ticketEntryText = ticketEntryText;
    this.ticketPriceProgressBar = ticketPriceProgressBar;
    this.ticketPriceText = ticketPriceText;
  }

  /**
   * Left abstract here, so storing the model in mVm and scheduling any refresh is up to the
   * concrete class.
   */
  public abstract void setVm(@Nullable ConfirmToCartViewModel vm);

  /**
   * Returns null until a model has been stored.
   */
  @Nullable
  public ConfirmToCartViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentDialogConfirmToCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; when attachToRoot is true the inflated tree is added to root,
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogConfirmToCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload that lets the caller pass an explicit binding component instead of the
    // default one.
    return ViewDataBinding.<FragmentDialogConfirmToCartBinding>inflateInternal(inflater, R.layout.fragment_dialog_confirm_to_cart, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogConfirmToCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogConfirmToCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogConfirmToCartBinding>inflateInternal(inflater, R.layout.fragment_dialog_confirm_to_cart, null, false, component);
  }

  public static FragmentDialogConfirmToCartBinding bind(@NonNull View view) {
    // Expects view to be the root of an already inflated fragment_dialog_confirm_to_cart layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogConfirmToCartBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id guides the base lookup, and the result is cast to this type.
    return (FragmentDialogConfirmToCartBinding)bind(component, view, R.layout.fragment_dialog_confirm_to_cart);
  }
}
