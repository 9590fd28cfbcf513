/*
 * Gives typed, non-null access to three views of add_card_layout: an image, a text view and a
 * CardView. It also provides the static entry points that create those references. Every inflate
 * overload ends in inflateInternal with R.layout.add_card_layout, and both bind overloads end in
 * ViewDataBinding.bind with the same layout. The shorter overloads supply
 * DataBindingUtil.getDefaultComponent() as the component. The constructor only stores the views
 * that a subclass hands to it.
 */
package com.syretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syretra.android.R;

public abstract class AddCardLayoutBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView addCardImage;
    @NonNull
    public final TextView addCardTv;
    @NonNull
    public final CardView cardView;

    /**
     * _localFieldCount is passed straight to ViewDataBinding as the number of observable fields
     * the subclass tracks.
     */
    protected AddCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView addCardImage
        , TextView addCardTv
        , CardView cardView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addCardImage = addCardImage;
        this.addCardTv = addCardTv;
        this.cardView = cardView;
    }
    @NonNull
    public static AddCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AddCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AddCardLayoutBinding)inflateInternal(inflater, R.layout.add_card_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AddCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AddCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (AddCardLayoutBinding)inflateInternal(inflater, R.layout.add_card_layout, null, false, bindingComponent);
    }
    @NonNull
    public static AddCardLayoutBinding bind(@NonNull View view)  {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AddCardLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (AddCardLayoutBinding)bind(bindingComponent, view, R.layout.add_card_layout);
    }

}
