/*
 * Holds typed references to the views of the fav-edit layout and two bindable view-model fields,
 * and offers static factories that inflate that layout or attach to a view already inflated from
 * it. The factories hand off to ViewDataBinding, which creates the concrete binding object and
 * passes it the views. The setters are left abstract, so a subclass decides how a new view model
 * marks the binding dirty and schedules a rebind. Callers read views through the public final
 * fields and read the models back through the getters.
 */
package com.syretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdaren.android.feature.favourites.FavouritesSharedViewModel;
import com.ixdaren.android.feature.favourites.favouriteEdit.FavouriteEditNewViewModel;
import com.syretra.android.R;

/**
 * Abstract base that exposes the screen's views and view models to callers, while the subclass
 * keeps the dirty-flag and observer logic.
 */
public abstract class FragmentFavEditBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFavEditChangeNumbers;

  @NonNull
  public final Button btnFavEditDelete;

  @NonNull
  public final Button btnFavEditDone;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * Layout helper from ConstraintLayout that positions against the bottom-most of its referenced
   * views. It is not a visible widget.
   */
  @NonNull
  public final Barrier editFavouriteBottomBarrier;

  @NonNull
  public final ConstraintLayout favDetailMainLayout;

  @NonNull
  public final ScrollView favDetailScrollView;

  @NonNull
  public final EditText favEditName;

  @NonNull
  public final TextView favouriteEditInStore;

  @NonNull
  public final ImageView iconFavEditDownChev;

  @NonNull
  public final ImageView iconFavEditName;

  @NonNull
  public final ImageView imageFavEditProduct;

  @NonNull
  public final TextView labelFavEditDraws;

  @NonNull
  public final TextView labelFavEditName;

  @NonNull
  public final TextView labelNumberOfGames;

  @NonNull
  public final ConstraintLayout layoutEditDraws;

  @NonNull
  public final ConstraintLayout layoutNumberOfGames;

  /**
   * Shown while a save is in progress. The subclass toggles it opposite to the scroll view, based
   * on the view model's isSaving value.
   */
  @NonNull
  public final ProgressBar savingIndicator;

  @NonNull
  public final TextView txtFavEditDraws;

  @NonNull
  public final TextView txtFavEditGames;

  /**
   * Backing field for getViewModel. Only the subclass setter writes it, and the subclass click and
   * binding code reads it.
   */
  @Bindable
  protected FavouriteEditNewViewModel mViewModel;

  /**
   * Backing field for getSharedViewModel. The subclass reads its favDetails LiveData for the name
   * field, and the inverse binding writes the edited name back through it.
   */
  @Bindable
  protected FavouritesSharedViewModel mSharedViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve. The subclass
   * passes 7, one for each LiveData it watches. The view arguments arrive already cast from the
   * mapped bindings array.
   */
  protected FragmentFavEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFavEditChangeNumbers, Button btnFavEditDelete, Button btnFavEditDone, View divider1,
      View divider2, View divider3, Barrier editFavouriteBottomBarrier,
      ConstraintLayout favDetailMainLayout, ScrollView favDetailScrollView, EditText favEditName,
      TextView favouriteEditInStore, ImageView iconFavEditDownChev, ImageView iconFavEditName,
      ImageView imageFavEditProduct, TextView labelFavEditDraws, TextView labelFavEditName,
      TextView labelNumberOfGames, ConstraintLayout layoutEditDraws,
      ConstraintLayout layoutNumberOfGames, ProgressBar savingIndicator, TextView txtFavEditDraws,
      TextView txtFavEditGames) {
    // The base must be initialised before the view fields are assigned. Each assignment afterwards
    // only stores the reference.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFavEditChangeNumbers = btnFavEditChangeNumbers;
    this.btnFavEditDelete = btnFavEditDelete;
    this.btnFavEditDone = btnFavEditDone;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.editFavouriteBottomBarrier = editFavouriteBottomBarrier;
    this.favDetailMainLayout = favDetailMainLayout;
    this.favDetailScrollView = favDetailScrollView;
    this.favEditName = favEditName;
    this.favouriteEditInStore = favouriteEditInStore;
    this.iconFavEditDownChev = iconFavEditDownChev;
    this.iconFavEditName = iconFavEditName;
    this.imageFavEditProduct = imageFavEditProduct;
    this.labelFavEditDraws = labelFavEditDraws;
    this.labelFavEditName = labelFavEditName;
    this.labelNumberOfGames = labelNumberOfGames;
    this.layoutEditDraws = layoutEditDraws;
    this.layoutNumberOfGames = layoutNumberOfGames;
    this.savingIndicator = savingIndicator;
    this.txtFavEditDraws = txtFavEditDraws;
    this.txtFavEditGames = txtFavEditGames;
  }

  /**
   * The subclass stores the model, sets its dirty bit, notifies property observers and requests a
   * rebind. A null model leaves the bound values at their defaults.
   */
  public abstract void setViewModel(@Nullable FavouriteEditNewViewModel viewModel);

  @Nullable
  public FavouriteEditNewViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setSharedViewModel(@Nullable FavouritesSharedViewModel sharedViewModel);

  @Nullable
  public FavouritesSharedViewModel getSharedViewModel() {
    return mSharedViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the returned root view is not yet added to it.
   */
  @NonNull
  public static FragmentFavEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_fav_edit and returns the binding object built for
    // that layout.
    return ViewDataBinding.<FragmentFavEditBinding>inflateInternal(inflater, R.layout.fragment_fav_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFavEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent. It goes through the component overload below, which passes a null
    // root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFavEditBinding>inflateInternal(inflater, R.layout.fragment_fav_edit, null, false, component);
  }

  /**
   * For a view already inflated from fragment_fav_edit, for example one created by a fragment
   * elsewhere. It binds with the default component.
   */
  public static FragmentFavEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFavEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind(component, view, layoutId) looks up the binding for this layout id, and
    // the result is cast to this type.
    return (FragmentFavEditBinding)bind(component, view, R.layout.fragment_fav_edit);
  }
}
