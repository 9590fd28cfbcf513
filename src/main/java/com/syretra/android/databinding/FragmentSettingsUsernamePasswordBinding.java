/*
 * Abstract binding for the username and password settings layout. It exposes the layout's three
 * TextViews and its container LinearLayout as final fields, and keeps a UsernamePasswordViewModel
 * in mViewModel for a subclass to apply. Every static inflate and bind overload resolves to the
 * base class's inflateInternal or bind with R.layout.fragment_settings_username_password. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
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

import com.ixdaren.android.viewmodels.settings.UsernamePasswordViewModel;
import com.syretra.android.R;

public abstract class FragmentSettingsUsernamePasswordBinding extends ViewDataBinding {
    @NonNull
    public final TextView changePasswordMenuText;
    @NonNull
    public final TextView userNameLabelText;
    @NonNull
    public final TextView usernameMenuText;
    @NonNull
    public final LinearLayout usernamePasswordMenuContainerLayout;
    /**
     * Bindable field, so its changes can be announced with notifyPropertyChanged. getViewModel
     * returns it as stored, which is null until a model is set.
     */
    @Bindable
    protected UsernamePasswordViewModel mViewModel;

    protected FragmentSettingsUsernamePasswordBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView changePasswordMenuText, TextView userNameLabelText,
        TextView usernameMenuText, LinearLayout usernamePasswordMenuContainerLayout) {
        // _localFieldCount tells the base class how many observable slots the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.changePasswordMenuText = changePasswordMenuText;
        this.userNameLabelText = userNameLabelText;
        this.usernameMenuText = usernameMenuText;
        this.usernamePasswordMenuContainerLayout = usernamePasswordMenuContainerLayout;
    }

    public abstract void setViewModel(@Nullable UsernamePasswordViewModel viewModel);

    @Nullable
    public UsernamePasswordViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSettingsUsernamePasswordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false and a non-null root, root only supplies layout parameters and
        // the caller adds the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSettingsUsernamePasswordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentSettingsUsernamePasswordBinding)ViewDataBinding.<FragmentSettingsUsernamePasswordBinding>inflateInternal(inflater, R.layout.fragment_settings_username_password, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSettingsUsernamePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, then inflates with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSettingsUsernamePasswordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the returned root view is not attached anywhere until the caller
        // adds it.
        return (FragmentSettingsUsernamePasswordBinding)ViewDataBinding.<FragmentSettingsUsernamePasswordBinding>inflateInternal(inflater, R.layout.fragment_settings_username_password, null, false, component);
    }

    public static FragmentSettingsUsernamePasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSettingsUsernamePasswordBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only if view was inflated from fragment_settings_username_password, since
        // the base bind looks up the binding for that layout id.
        return (FragmentSettingsUsernamePasswordBinding)bind(component, view, R.layout.fragment_settings_username_password);
    }
}
