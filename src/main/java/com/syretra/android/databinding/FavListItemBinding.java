/*
 * Declares the typed view references and the model slot shared by the list-item bindings, plus
 * static factories that either inflate the fav_list_item layout or attach to a view already
 * inflated from it. Concrete subclasses fill the view fields through the protected constructor and
 * implement setModel. The library decides which subclass to build for the inflated layout, so
 * callers only hold this abstract type.
 */
package com.syretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdaren.android.view.buttons.cart.AddToCartButton;
import com.ixdaren.model.FavouriteDetailsModel;
import com.syretra.android.R;

public abstract class FavListItemBinding extends ViewDataBinding {
  @NonNull
  public final AddToCartButton btnFavItemPlay;

  @NonNull
  public final ImageView imageFavItemGameIcon;

  @NonNull
  public final ImageView imageFavItemInstore;

  @NonNull
  public final ImageView imageFavItemRightChevron;

  @NonNull
  public final ImageView imageFavItemStar;

  @NonNull
  public final TextView txtFavItemName;

  @NonNull
  public final TextView txtFavItemProduct;

  @NonNull
  public final TextView txtFavItemProductDesc;

  /**
   * Backs getModel; it is written by the subclasses' setModel and stays null until one is called.
   */
  @Bindable
  protected FavouriteDetailsModel mModel;

  /**
   * Receives views already cast by the subclass from its bindings array; the field count tells the
   * parent how many observable fields it watches, and the shown subclasses pass 0.
   */
  protected FavListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AddToCartButton btnFavItemPlay, ImageView imageFavItemGameIcon, ImageView imageFavItemInstore,
      ImageView imageFavItemRightChevron, ImageView imageFavItemStar, TextView txtFavItemName,
      TextView txtFavItemProduct, TextView txtFavItemProductDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFavItemPlay = btnFavItemPlay;
    this.imageFavItemGameIcon = imageFavItemGameIcon;
    this.imageFavItemInstore = imageFavItemInstore;
    this.imageFavItemRightChevron = imageFavItemRightChevron;
    this.imageFavItemStar = imageFavItemStar;
    this.txtFavItemName = txtFavItemName;
    this.txtFavItemProduct = txtFavItemProduct;
    this.txtFavItemProductDesc = txtFavItemProductDesc;
  }

  public abstract void setModel(@Nullable FavouriteDetailsModel model);

  @Nullable
  public FavouriteDetailsModel getModel() {
    return mModel;
  }

  @NonNull
  public static FavListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app's default binding component; with attachToRoot true the new item is added to
    // root, while false only uses root to build its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FavListItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FavListItemBinding>inflateInternal(inflater, R.layout.fav_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FavListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FavListItemBinding inflate(LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the layout root's own layout attributes are not
    // turned into params until the view is added to a container.
    return ViewDataBinding.<FavListItemBinding>inflateInternal(inflater, R.layout.fav_list_item, null, false, component);
  }

  public static FavListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FavListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view already inflated from fav_list_item, such as a reused list row;
    // the cast holds because the layout id selects a subclass of this type.
    return (FavListItemBinding)bind(component, view, R.layout.fav_list_item);
  }
}
