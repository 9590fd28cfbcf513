/*
 * Declares the favourite detail screen's binding: typed references to its buttons, texts, layouts,
 * progress bar and scroll view, plus two bindable variables, the fragment and the view model. A
 * subclass supplies the views through the protected constructor and implements setFrag and setVm.
 * The static inflate and bind methods create or attach the binding for the favourite_detail_layout
 * resource and return it as this abstract type. The getters only read the protected fields, which
 * stay null until a subclass assigns them.
 */
package com.syretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdaren.android.fragment.fav_hub.favourite_detail_fragment.view.FavouriteDetailFragment;
import com.ixdaren.android.viewmodels.favourite.FavouriteDetailViewModel;
import com.syretra.android.R;

public abstract class FavouriteDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddToCart;

  @NonNull
  public final Button btnChangeNumber;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final View editRequireDivider;

  @NonNull
  public final AppCompatTextView editRequireMessageText;

  @NonNull
  public final ImageView imageMembershipCard;

  @NonNull
  public final ImageView imageProductIcon;

  @NonNull
  public final TextView labelCost;

  @NonNull
  public final TextView labelDraws;

  @NonNull
  public final TextView labelEntry;

  @NonNull
  public final LinearLayout layoutRetailFavourite;

  @NonNull
  public final LinearLayout layoutSelectDraw;

  @NonNull
  public final LinearLayout layoutViewNumber;

  @NonNull
  public final TextView lessDrawMessageText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rowCost;

  @NonNull
  public final TextView txtCost;

  @NonNull
  public final TextView txtDeleteFavourite;

  @NonNull
  public final TextView txtDraws;

  @NonNull
  public final TextView txtEntry;

  @NonNull
  public final TextView txtFavouriteName;

  @NonNull
  public final TextView txtMembershipFavourite;

  @NonNull
  public final TextView txtSelectedDraw;

  @NonNull
  public final TextView txtSelectedDrawPrefix;

  @Bindable
  protected FavouriteDetailFragment mFrag;

  /**
   * Follows the same rule as mFrag: it is null until a subclass sets it, and getVm returns it as
   * stored.
   */
  @Bindable
  protected FavouriteDetailViewModel mVm;

  /**
   * Takes the views in alphabetical order of their field names. A subclass must pass them in
   * exactly this order, because many parameters share the TextView or LinearLayout type and a swap
   * would still compile.
   */
  protected FavouriteDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAddToCart, Button btnChangeNumber,
      ScrollView contentScrollView, View editRequireDivider,
      AppCompatTextView editRequireMessageText, ImageView imageMembershipCard,
      ImageView imageProductIcon, TextView labelCost, TextView labelDraws, TextView labelEntry,
      LinearLayout layoutRetailFavourite, LinearLayout layoutSelectDraw,
      LinearLayout layoutViewNumber, TextView lessDrawMessageText, ProgressBar progressBar,
      LinearLayout rowCost, TextView txtCost, TextView txtDeleteFavourite, TextView txtDraws,
      TextView txtEntry, TextView txtFavouriteName, TextView txtMembershipFavourite,
      TextView txtSelectedDraw, TextView txtSelectedDrawPrefix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddToCart = btnAddToCart;
    this.btnChangeNumber = btnChangeNumber;
    this.contentScrollView = contentScrollView;
    this.editRequireDivider = editRequireDivider;
    this.editRequireMessageText = editRequireMessageText;
    this.imageMembershipCard = imageMembershipCard;
    this.imageProductIcon = imageProductIcon;
    this.labelCost = labelCost;
    this.labelDraws = labelDraws;
    this.labelEntry = labelEntry;
    this.layoutRetailFavourite = layoutRetailFavourite;
    this.layoutSelectDraw = layoutSelectDraw;
    this.layoutViewNumber = layoutViewNumber;
    this.lessDrawMessageText = lessDrawMessageText;
    this.progressBar = progressBar;
    this.rowCost = rowCost;
    this.txtCost = txtCost;
    this.txtDeleteFavourite = txtDeleteFavourite;
    this.txtDraws = txtDraws;
    this.txtEntry = txtEntry;
    this.txtFavouriteName = txtFavouriteName;
    this.txtMembershipFavourite = txtMembershipFavourite;
    this.txtSelectedDraw = txtSelectedDraw;
    this.txtSelectedDrawPrefix = txtSelectedDrawPrefix;
  }

  /**
   * The base class never writes mFrag itself, so getFrag sees only what a subclass's setFrag
   * stores.
   */
  public abstract void setFrag(@Nullable FavouriteDetailFragment frag);

  @Nullable
  public FavouriteDetailFragment getFrag() {
    return mFrag;
  }

  public abstract void setVm(@Nullable FavouriteDetailViewModel vm);

  @Nullable
  public FavouriteDetailViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FavouriteDetailLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Default-component overload: attachToRoot true adds the inflated layout to root, while false
    // only lets root shape its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FavouriteDetailLayoutBinding inflate(LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates favourite_detail_layout and wraps it in whichever subclass the library maps to that
    // layout, passing the given component along.
    return ViewDataBinding.<FavouriteDetailLayoutBinding>inflateInternal(inflater, R.layout.favourite_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FavouriteDetailLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FavouriteDetailLayoutBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless form: nothing is attached, so the caller has to put the returned binding's root
    // view into a hierarchy, for example by returning it from a fragment's onCreateView.
    return ViewDataBinding.<FavouriteDetailLayoutBinding>inflateInternal(inflater, R.layout.favourite_detail_layout, null, false, component);
  }

  public static FavouriteDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FavouriteDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from favourite_detail_layout; the cast relies on the layout
    // id selecting a subclass of this type.
    return (FavouriteDetailLayoutBinding)bind(component, view, R.layout.favourite_detail_layout);
  }
}
