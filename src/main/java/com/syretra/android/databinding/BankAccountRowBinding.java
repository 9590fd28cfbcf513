/*
 * Typed references to the views of one bank_account_row layout: a CardView, a LinearLayout, an
 * image, four TextViews and an AppCompatButton. Callers get an instance by inflating
 * R.layout.bank_account_row or by binding an existing view through the static methods. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). Each overload
 * reaches ViewDataBinding's inflateInternal or bind and casts the result to this type.
 */
package com.syretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syretra.android.R;

public abstract class BankAccountRowBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout accountLayout;
    @NonNull
    public final TextView bankAccountDot;
    @NonNull
    public final TextView bankAccountNameTv;
    @NonNull
    public final TextView bankAccountTv;
    @NonNull
    public final AppCompatImageView cardImage;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView deleteBtn;
    @NonNull
    public final AppCompatButton withdrawFundsBtn;

    /**
     * The fields are final and assigned only here, so they refer to the same views for the whole
     * life of the binding.
     */
    protected BankAccountRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout accountLayout
        , TextView bankAccountDot
        , TextView bankAccountNameTv
        , TextView bankAccountTv
        , AppCompatImageView cardImage
        , CardView cardView
        , TextView deleteBtn
        , AppCompatButton withdrawFundsBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountLayout = accountLayout;
        this.bankAccountDot = bankAccountDot;
        this.bankAccountNameTv = bankAccountNameTv;
        this.bankAccountTv = bankAccountTv;
        this.cardImage = cardImage;
        this.cardView = cardView;
        this.deleteBtn = deleteBtn;
        this.withdrawFundsBtn = withdrawFundsBtn;
    }
    @NonNull
    public static BankAccountRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BankAccountRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (BankAccountRowBinding)inflateInternal(inflater, R.layout.bank_account_row, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BankAccountRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BankAccountRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (BankAccountRowBinding)inflateInternal(inflater, R.layout.bank_account_row, null, false, bindingComponent);
    }
    @NonNull
    public static BankAccountRowBinding bind(@NonNull View view)  {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BankAccountRowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (BankAccountRowBinding)bind(bindingComponent, view, R.layout.bank_account_row);
    }

}
