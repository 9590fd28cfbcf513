/*
 * Declares the three views of the play message widget, a LinearLayout holding title and body
 * texts, and the static ways to get a binding for R.layout.widget_play_message. Every inflate
 * overload ends in ViewDataBinding.inflateInternal and both bind overloads end in the base bind,
 * with the shorter forms filling in the default DataBindingComponent. No variables are declared,
 * so the binding only exposes the views for callers to fill.
 */
package com.syretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syretra.android.R;

public abstract class WidgetPlayMessageBinding extends ViewDataBinding {

  @NonNull
  public final TextView playMessageBody;

  @NonNull
  public final LinearLayout playMessageLayout;

  @NonNull
  public final TextView playMessageTitle;

  /**
   * The subclass supplies these views after finding them in the inflated layout.
   */
  protected WidgetPlayMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView playMessageBody, LinearLayout playMessageLayout, TextView playMessageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playMessageBody = playMessageBody;
    this.playMessageLayout = playMessageLayout;
    this.playMessageTitle = playMessageTitle;
  }

  @NonNull
  public static WidgetPlayMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetPlayMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or only takes its layout
    // params from it.
    return ViewDataBinding.<WidgetPlayMessageBinding>inflateInternal(inflater, R.layout.widget_play_message, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetPlayMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetPlayMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root to a view tree.
    return ViewDataBinding.<WidgetPlayMessageBinding>inflateInternal(inflater, R.layout.widget_play_message, null, false, component);
  }

  /**
   * Binds to a view that is already inflated, using the default component.
   */
  public static WidgetPlayMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetPlayMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (WidgetPlayMessageBinding)bind(component, view, R.layout.widget_play_message);
  }
}
