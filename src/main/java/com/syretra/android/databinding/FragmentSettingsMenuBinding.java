/*
 * Abstract binding for the settings menu layout. It exposes the layout's three menu TextViews and
 * its container LinearLayout as final fields, and holds a SettingsMenuViewModel in mViewModel for
 * a subclass to apply. Each static inflate or bind overload ends in the base class's
 * inflateInternal or bind with R.layout.fragment_settings_menu. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent().
 */
package com.syretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdaren.android.viewmodels.settings.SettingsMenuViewModel;
import com.syretra.android.R;

public abstract class FragmentSettingsMenuBinding extends ViewDataBinding {
    @NonNull
    public final TextView maxWeeklySpendMenuText;
    @NonNull
    public final TextView selfExcludeMenuText;
    @NonNull
    public final LinearLayout settingsMenuContainerLayout;
    @NonNull
    public final TextView usernameAndPasswordMenuText;
    /**
     * Marked Bindable so its changes can be announced with notifyPropertyChanged. It is written
     * only through a subclass's setViewModel.
     */
    @Bindable
    protected SettingsMenuViewModel mViewModel;

    protected FragmentSettingsMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView maxWeeklySpendMenuText, TextView selfExcludeMenuText, LinearLayout settingsMenuContainerLayout,
        TextView usernameAndPasswordMenuText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.maxWeeklySpendMenuText = maxWeeklySpendMenuText;
        this.selfExcludeMenuText = selfExcludeMenuText;
        this.settingsMenuContainerLayout = settingsMenuContainerLayout;
        this.usernameAndPasswordMenuText = usernameAndPasswordMenuText;
    }

    /**
     * The getter below only returns the stored reference, which is null until a model is set.
     */
    public abstract void setViewModel(@Nullable SettingsMenuViewModel viewModel);

    @Nullable
    public SettingsMenuViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new view is added to root; root may be null, in which case
        // nothing is attached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentSettingsMenuBinding)ViewDataBinding.<FragmentSettingsMenuBinding>inflateInternal(inflater, R.layout.fragment_settings_menu, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSettingsMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned binding's
        // root view itself.
        return (FragmentSettingsMenuBinding)ViewDataBinding.<FragmentSettingsMenuBinding>inflateInternal(inflater, R.layout.fragment_settings_menu, null, false, component);
    }

    public static FragmentSettingsMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSettingsMenuBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes view was inflated from fragment_settings_menu, since the base bind
        // looks up the binding for that layout id.
        return (FragmentSettingsMenuBinding)bind(component, view, R.layout.fragment_settings_menu);
    }
}
