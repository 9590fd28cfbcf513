/*
 * Typed, non-null references to nine views of card_layout: three LinearLayouts, three TextViews,
 * an image, a divider View and a CardView. The constructor stores whatever views a subclass passes
 * in. The static inflate and bind overloads create or attach an instance for R.layout.card_layout;
 * when no component is given, they default it to DataBindingUtil.getDefaultComponent(). The casts
 * in those overloads assume that the binding built for card_layout is a CardLayoutBinding.
 */
package com.syretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syretra.android.R;

public abstract class CardLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView cardExpiryBadgeTv;
    @NonNull
    public final TextView cardExpiryTv;
    @NonNull
    public final AppCompatImageView cardImage;
    @NonNull
    public final LinearLayout cardLayout;
    @NonNull
    public final TextView cardNumberTv;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout imageLayout;
    @NonNull
    public final LinearLayout textLayout;

    /**
     * _localFieldCount is forwarded unchanged to ViewDataBinding; this class itself tracks no
     * data.
     */
    protected CardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cardExpiryBadgeTv
        , TextView cardExpiryTv
        , AppCompatImageView cardImage
        , LinearLayout cardLayout
        , TextView cardNumberTv
        , CardView cardView
        , View divider
        , LinearLayout imageLayout
        , LinearLayout textLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardExpiryBadgeTv = cardExpiryBadgeTv;
        this.cardExpiryTv = cardExpiryTv;
        this.cardImage = cardImage;
        this.cardLayout = cardLayout;
        this.cardNumberTv = cardNumberTv;
        this.cardView = cardView;
        this.divider = divider;
        this.imageLayout = imageLayout;
        this.textLayout = textLayout;
    }
    @NonNull
    public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CardLayoutBinding)inflateInternal(inflater, R.layout.card_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (CardLayoutBinding)inflateInternal(inflater, R.layout.card_layout, null, false, bindingComponent);
    }
    @NonNull
    public static CardLayoutBinding bind(@NonNull View view)  {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CardLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Uses the same layout id as inflate, so both paths produce a binding for card_layout.
        return (CardLayoutBinding)bind(bindingComponent, view, R.layout.card_layout);
    }

}
