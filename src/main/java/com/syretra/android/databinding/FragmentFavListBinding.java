/*
 * Typed handle for the fav-list layout. It holds final references to seven views, taken in the
 * constructor from the array a subclass builds, plus two bindable model references set through
 * abstract setters. Static inflate and bind methods pass the layout id to ViewDataBinding, which
 * creates the subclass and its view array. Callers use the public view fields directly after
 * getting an instance from inflate or bind.
 */
package com.syretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixdaren.android.feature.favourites.FavouritesSharedViewModel;
import com.ixdaren.android.feature.favourites.favouritesSummary.FavouriteListViewModel;
import com.ixdaren.android.widgets.SatLottoMsgWidget;
import com.syretra.android.R;

public abstract class FragmentFavListBinding extends ViewDataBinding {
  /**
   * Each public view field is final and marked non-null, so the subclass must supply every view in
   * the constructor.
   */
  @NonNull
  public final RecyclerView favListRv;

  @NonNull
  public final SwipeRefreshLayout favListSwipeRefreshLayout;

  /**
   * Declared as plain View, so callers get only base View methods on this part of the layout.
   */
  @NonNull
  public final View linkCardLayout;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final NestedScrollView myGroup;

  @NonNull
  public final View playAllFavLayout;

  @NonNull
  public final SatLottoMsgWidget ixdarenMsgNewFav;

  /**
   * Changed only through setViewModel; the getter returns whatever was last stored, or null before
   * any call.
   */
  @Bindable
  protected FavouriteListViewModel mViewModel;

  @Bindable
  protected FavouritesSharedViewModel mSharedViewModel;

  /**
   * Assigns the seven view references in the order the subclass passes them, after ViewDataBinding
   * records the component, root and watched-field count. Two parameters share the View type, so
   * swapping them in a caller would still compile.
   */
  protected FragmentFavListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView favListRv, SwipeRefreshLayout favListSwipeRefreshLayout, View linkCardLayout,
      ProgressBar loadingSpinner, NestedScrollView myGroup, View playAllFavLayout,
      SatLottoMsgWidget ixdarenMsgNewFav) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favListRv = favListRv;
    this.favListSwipeRefreshLayout = favListSwipeRefreshLayout;
    this.linkCardLayout = linkCardLayout;
    this.loadingSpinner = loadingSpinner;
    this.myGroup = myGroup;
    this.playAllFavLayout = playAllFavLayout;
    this.ixdarenMsgNewFav = ixdarenMsgNewFav;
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
   * Default-component variant. root and attachToRoot go to the inflater unchanged, so with
   * attachToRoot true the view is also added to root.
   */
  @NonNull
  public static FragmentFavListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFavListBinding>inflateInternal(inflater, R.layout.fragment_fav_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFavListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach mean the view is returned detached.
    return ViewDataBinding.<FragmentFavListBinding>inflateInternal(inflater, R.layout.fragment_fav_list, null, false, component);
  }

  /**
   * Wraps an existing view, which must be the root of an inflated fragment_fav_list; no new views
   * are created.
   */
  public static FragmentFavListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFavListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFavListBinding)bind(component, view, R.layout.fragment_fav_list);
  }
}
