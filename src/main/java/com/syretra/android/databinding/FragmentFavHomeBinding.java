/*
 * Typed entry point for the fragment_fav_home layout. Static inflate and bind methods pass the
 * layout id to ViewDataBinding, which builds or wraps the view tree and returns a concrete
 * subclass. That instance holds two bindable model references. Callers get a binding from inflate
 * or bind, then supply the list model and the shared model through the abstract setters, which the
 * subclass implements.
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

import com.ixdaren.android.feature.favourites.FavouritesSharedViewModel;
import com.ixdaren.android.feature.favourites.favouritesSummary.FavouriteListViewModel;
import com.syretra.android.R;

/**
 * Exposes no view fields, so callers reach the layout only through the getRoot method inherited
 * from ViewDataBinding.
 */
public abstract class FragmentFavHomeBinding extends ViewDataBinding {
  @Bindable
  protected FavouriteListViewModel mViewModel;

  @Bindable
  protected FavouritesSharedViewModel mSharedViewModel;

  /**
   * The local field count is how many observable fields the subclass watches; it goes straight to
   * ViewDataBinding.
   */
  protected FragmentFavHomeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable FavouriteListViewModel viewModel);

  @Nullable
  public FavouriteListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setSharedViewModel(@Nullable FavouritesSharedViewModel sharedViewModel);

  @Nullable
  public FavouritesSharedViewModel getSharedViewModel() {
    return mSharedViewModel;
  }

  /**
   * Uses DataBindingUtil's app-wide default component, which is null unless the app set one.
   */
  @NonNull
  public static FragmentFavHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFavHomeBinding>inflateInternal(inflater, R.layout.fragment_fav_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFavHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the root view comes back detached and its layout params are
   * not resolved against a parent.
   */
  @NonNull
  @Deprecated
  public static FragmentFavHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFavHomeBinding>inflateInternal(inflater, R.layout.fragment_fav_home, null, false, component);
  }

  public static FragmentFavHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects view to be the root of an inflated fragment_fav_home; the result of
   * ViewDataBinding.bind is cast to this type.
   */
  @Deprecated
  public static FragmentFavHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFavHomeBinding)bind(component, view, R.layout.fragment_fav_home);
  }
}
