/*
 * Exposes typed references to the views of the fragment_fav_detail layout and holds a
 * FavouritesSharedViewModel as its only binding variable. Instances come from inflate, which
 * creates the view tree, or from bind, which wraps an existing tree; both defer to
 * ViewDataBinding. setSharedViewModel is abstract here. FragmentFavDetailBindingImpl implements
 * it: it stores the model, marks it dirty and asks for a rebind. getSharedViewModel then reads the
 * stored field back.
 */
package com.syretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdaren.android.feature.favourites.FavouritesSharedViewModel;
import com.ixdaren.android.view.buttons.cart.AddToCartButton;
import com.syretra.android.R;

/**
 * The view fields are final and set once in the constructor; FragmentFavDetailBindingImpl decides
 * which of them the model updates.
 */
public abstract class FragmentFavDetailBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AddToCartButton btnFavItemPlay;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ConstraintLayout favDetailMainLayout;

  /**
   * A ConstraintLayout Group. Setting its visibility applies to every view it references, and
   * FragmentFavDetailBindingImpl drives that visibility from the retail flag.
   */
  @NonNull
  public final Group groupRetail;

  @NonNull
  public final ImageView imageFavDetailImage;

  @NonNull
  public final ImageView imageFavDetailStar;

  @NonNull
  public final TextView labelFavDetailCost;

  @NonNull
  public final TextView labelFavDetailDraws;

  @NonNull
  public final TextView labelFavDetailEntryType;

  @NonNull
  public final LinearLayout tableFavDetailNumbers;

  @NonNull
  public final TextView txtFavDetailCost;

  @NonNull
  public final TextView txtFavDetailDraws;

  @NonNull
  public final TextView txtFavDetailEntryType;

  @NonNull
  public final TextView txtFavDetailFavId;

  @NonNull
  public final TextView txtFavDetailFavName;

  @NonNull
  public final TextView txtFavDetailSource;

  /**
   * Null until setSharedViewModel runs; FragmentFavDetailBindingImpl assigns it before marking the
   * binding dirty.
   */
  @Bindable
  protected FavouritesSharedViewModel mSharedViewModel;

  protected FragmentFavDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, AddToCartButton btnFavItemPlay, View divider1, View divider2,
      ConstraintLayout favDetailMainLayout, Group groupRetail, ImageView imageFavDetailImage,
      ImageView imageFavDetailStar, TextView labelFavDetailCost, TextView labelFavDetailDraws,
      TextView labelFavDetailEntryType, LinearLayout tableFavDetailNumbers, TextView txtFavDetailCost,
      TextView txtFavDetailDraws, TextView txtFavDetailEntryType, TextView txtFavDetailFavId,
      TextView txtFavDetailFavName, TextView txtFavDetailSource) {
    // The local field count sizes the base class's table of observed fields;
    // FragmentFavDetailBindingImpl passes 5, one for each LiveData it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.btnFavItemPlay = btnFavItemPlay;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.favDetailMainLayout = favDetailMainLayout;
    this.groupRetail = groupRetail;
    this.imageFavDetailImage = imageFavDetailImage;
    this.imageFavDetailStar = imageFavDetailStar;
    this.labelFavDetailCost = labelFavDetailCost;
    this.labelFavDetailDraws = labelFavDetailDraws;
    this.labelFavDetailEntryType = labelFavDetailEntryType;
    this.tableFavDetailNumbers = tableFavDetailNumbers;
    this.txtFavDetailCost = txtFavDetailCost;
    this.txtFavDetailDraws = txtFavDetailDraws;
    this.txtFavDetailEntryType = txtFavDetailEntryType;
    this.txtFavDetailFavId = txtFavDetailFavId;
    this.txtFavDetailFavName = txtFavDetailFavName;
    this.txtFavDetailSource = txtFavDetailSource;
  }

  /**
   * FragmentFavDetailBindingImpl implements this. Besides storing the model, it notifies the
   * property change and requests a rebind.
   */
  public abstract void setSharedViewModel(@Nullable FavouritesSharedViewModel sharedViewModel);

  @Nullable
  public FavouritesSharedViewModel getSharedViewModel() {
    return mSharedViewModel;
  }

  @NonNull
  public static FragmentFavDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the new tree is added to root or
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload that takes an explicit binding component instead of the default one.
    return ViewDataBinding.<FragmentFavDetailBinding>inflateInternal(inflater, R.layout.fragment_fav_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFavDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFavDetailBinding>inflateInternal(inflater, R.layout.fragment_fav_detail, null, false, component);
  }

  public static FragmentFavDetailBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated fragment_fav_detail layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFavDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed to the base lookup, and the result is cast to this type.
    return (FragmentFavDetailBinding)bind(component, view, R.layout.fragment_fav_detail);
  }
}
