/*
 * Keeps the login screen's views and a LoginViewModel in sync in both directions. Six LiveData
 * properties are observed in numbered slots, and each change sets one bit in mDirtyFlags, as do
 * setViewModel and invalidateAll. executeBindings then reads the bits and updates only the views
 * they affect. Edits to the user name, the password or the fingerprint checkbox flow back through
 * the three InverseBindingListener fields into the model's MutableLiveData. Clicks reach the model
 * through _internalCallbackOnClick, keyed by the callback id.
 */
package com.syretra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.view.account.PasswordEditViewBindingAdapterKt;
import com.syretra.android.R;

public class LoginFragmentBindingImpl extends LoginFragmentBinding implements com.syretra.android.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to fixed slots in the bindings array: ids 12 to 16 go above the tagged
        // views, which occupy slots 0 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.LinearLayout01, 12);
        sViewsWithIds.put(R.id.linearLayout1, 13);
        sViewsWithIds.put(2131362656, 14);
        sViewsWithIds.put(R.id.text_title, 15);
        sViewsWithIds.put(R.id.image_right_arrow, 16);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * FrameLayouts in the layout that have no public field. Only mboundView11 is driven, by
     * loading, while the other three only have their tags cleared.
     */
    @Nullable
    private final android.widget.FrameLayout mboundView11;
    @Nullable
    private final android.widget.FrameLayout mboundView2;
    @Nullable
    private final android.widget.FrameLayout mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Pushes the checkbox's checked state into isFingerprintCheckboxEnable. If the model or its
     * LiveData is null the change is dropped, and the view keeps a state the model does not hold.
     */
    @NonNull
    private androidx.databinding.InverseBindingListener checkboxTouchIdandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isFingerprintCheckboxEnable
            //         is viewModel.isFingerprintCheckboxEnable.setValue((Boolean) {value})
            boolean fingerprintCheckboxEnable = checkboxTouchId.isChecked();
            // viewModel
            com.ixdaren.android.feature.login.LoginViewModel viewModel = mViewModel;
            // viewModel.isFingerprintCheckboxEnable != null
            boolean viewModelIsFingerprintCheckboxEnableJavaLangObjectNull = false;
            // viewModel.isFingerprintCheckboxEnable
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsFingerprintCheckboxEnable1 = null;


            if (viewModel != null) {
                viewModelIsFingerprintCheckboxEnable1 = viewModel.isFingerprintCheckboxEnable();
                viewModelIsFingerprintCheckboxEnableJavaLangObjectNull = (viewModelIsFingerprintCheckboxEnable1) != (null);
                if (viewModelIsFingerprintCheckboxEnableJavaLangObjectNull) {
                    // Setting the value fires the slot 4 observer. That sets 0x10 and rebinds
                    // setChecked with the same value, which closes the loop rather than looping.
                    viewModelIsFingerprintCheckboxEnable1.setValue(((boolean) (fingerprintCheckboxEnable)));
                }
            }
        }
    };
    /**
     * Reads the password through the PasswordEditView adapter and writes it to viewModel.password,
     * with the same null guards as the checkbox listener.
     */
    @NonNull
    private androidx.databinding.InverseBindingListener txtPasswordpasswordAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password
            //         is viewModel.password.setValue((String) {value})
            java.lang.String password = PasswordEditViewBindingAdapterKt.getPassword(txtPassword);
            // viewModel
            com.ixdaren.android.feature.login.LoginViewModel viewModel = mViewModel;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel.password
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;


            // Both the model and its password LiveData must be non-null, otherwise the typed
            // password never reaches the model.
            if (viewModel != null) {
                viewModelPassword = viewModel.getPassword();
                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {
                    viewModelPassword.setValue(((java.lang.String) (password)));
                }
            }
        }
    };
    /**
     * Reads the EditText as a String and stores it in viewModel.userName. This listener is
     * installed as the TextWatcher's after-change hook in executeBindings.
     */
    @NonNull
    private androidx.databinding.InverseBindingListener txtUserandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userName
            //         is viewModel.userName.setValue((String) {value})
            java.lang.String userName = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtUser);
            // viewModel
            com.ixdaren.android.feature.login.LoginViewModel viewModel = mViewModel;
            // viewModel.userName != null
            boolean viewModelUserNameJavaLangObjectNull = false;
            // viewModel.userName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserName = null;


            // A null model or a null userName LiveData means the typed text is kept only in the
            // view.
            if (viewModel != null) {
                viewModelUserName = viewModel.getUserName();
                viewModelUserNameJavaLangObjectNull = (viewModelUserName) != (null);
                if (viewModelUserNameJavaLangObjectNull) {
                    viewModelUserName.setValue(((java.lang.String) (userName)));
                }
            }
        }
    };
    // Property registry index
    private static final int VM_SHOW_FINGERPRINT_FORM = 0;
    /**
     * Registry slots 0 to 5 double as bit positions in mDirtyFlags, so slot 1 (loading) is bit
     * 0x2. The count of six matches the localFieldCount passed to the superclass.
     */
    private static final int VM_LOADING = 1;
    private static final int VM_HIDE_LOGIN_FORM = 2;
    private static final int VM_USER_NAME = 3;
    private static final int VM_IS_FINGERPRINT_CHECKBOX_ENABLE = 4;
    private static final int VM_PASSWORD = 5;
    // Dirty Flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view tree and fills a 17-element array, indexes 0 to 16, with the
     * tagged views and the id-mapped views.
     */
    public LoginFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LoginFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The constructor casts each slot to its expected type. A layout whose slot order differs
        // would fail here with a ClassCastException.
        super(bindingComponent, root, 6
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.Button) bindings[8]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.ixdaren.android.view.account.PasswordEditView) bindings[5]
            , (android.widget.EditText) bindings[3]
            );
        // Clears the binding tags that mapBindings used to find these views, so the tags do not
        // linger on the views.
        this.buttonSignon.setTag(null);
        this.checkboxTouchId.setTag(null);
        this.fingerprintLayout.setTag(null);
        this.forgotPasswordTextview.setTag(null);
        this.layoutJoinup.setTag(null);
        this.loginForm.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.FrameLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.txtPassword.setTag(null);
        this.txtUser.setTag(null);
        // Marks the root so that a later bind on the same view can find this binding.
        setRootTag(root);
        // listeners
        mCallback4 = new com.syretra.android.generated.callback.OnClickListener(this, 3);
        // The callback ids are 3 for mCallback4, 1 for mCallback2 and 2 for mCallback3. These ids
        // are the sourceId values _internalCallbackOnClick switches on, so the field names do not
        // match the ids.
        mCallback2 = new com.syretra.android.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.syretra.android.generated.callback.OnClickListener(this, 2);
        // Forces the first full pass, in which listeners are attached and every value is read.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is flag 7. Every section mask in executeBindings includes it (for example
                // 0xc1 is 0x80|0x40|0x1), so a full invalidation refreshes every view and
                // reattaches the listeners. It replaces the initial -1L, which had all bits set.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including one left by a change not yet bound, counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the variable id this binding accepts for the model, the same id sent to
        // notifyPropertyChanged in setViewModel. Any other id returns false and leaves the binding
        // unchanged.
        if (5 == variableId) {
            setViewModel((com.ixdaren.android.feature.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixdaren.android.feature.login.LoginViewModel ViewModel) {
        // Setting 0x40 dirties every section, because each mask includes it. That way the LiveData
        // of the new model are re-read and the observers are moved to them.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registry slot whose LiveData changed. Unknown slots return false, so
        // no rebind is requested.
        switch (localFieldId) {
            case VM_SHOW_FINGERPRINT_FORM :
                return onChangeViewModelShowFingerprintForm((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case VM_LOADING :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case VM_HIDE_LOGIN_FORM :
                return onChangeViewModelHideLoginForm((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case VM_USER_NAME :
                return onChangeViewModelUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case VM_IS_FINGERPRINT_CHECKBOX_ENABLE :
                return onChangeViewModelIsFingerprintCheckboxEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case VM_PASSWORD :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowFingerprintForm(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowFingerprintForm, int fieldId) {
        // Only fieldId 0, a whole-value change, marks the bit. Any other id returns false and
        // causes no rebind. The five handlers below follow the same pattern with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHideLoginForm(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHideLoginForm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsFingerprintCheckboxEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsFingerprintCheckboxEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the flags and clears them under the lock. A change that arrives while the views
        // are being bound then sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixdaren.android.feature.login.LoginViewModel viewModel = mViewModel;
        int viewModelShowFingerprintFormViewVISIBLEViewGONE = 0;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        int viewModelHideLoginFormViewGONEViewVISIBLE = 0;
        java.lang.String viewModelUserNameGetValue = null;
        boolean viewModelIsFingerprintCheckboxEnableGetValue = false;
        java.lang.String viewModelPasswordGetValue = null;

        // 0xff covers flags 0 to 7, so every model read below is skipped when none of them is set.
        if ((dirtyFlags & 0xffL) != 0) {

            // Example: showFingerprintForm changes, so bit 0x1 is set and this section runs. If
            // the value is true the visibility becomes VISIBLE, while a false value, a null value
            // or a null LiveData gives GONE, because safeUnbox turns null into false.
            if ((dirtyFlags & 0xc1L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowFingerprintForm = null;
                if (viewModel != null) {
                    // read viewModel.showFingerprintForm
                    viewModelShowFingerprintForm = viewModel.getShowFingerprintForm();
                }
                // Points slot 0's observer at the current LiveData, replacing the one observed
                // before. A null LiveData leaves the slot with nothing to observe.
                updateLiveDataRegistration(VM_SHOW_FINGERPRINT_FORM, viewModelShowFingerprintForm);

                // read viewModel.showFingerprintForm.getValue()
                boolean viewModelShowFingerprintFormGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowFingerprintForm != null ? viewModelShowFingerprintForm.getValue() : null);
                // Records the chosen branch in the local flags as 0x200 (true) or 0x100 (false).
                // Only this local copy changes, and mDirtyFlags is not touched.
                if((dirtyFlags & 0xc1L) != 0) {
                    dirtyFlags |= viewModelShowFingerprintFormGetValue ? 0x200L : 0x100L;
                }
                // read viewModel.showFingerprintForm.getValue() ? View.VISIBLE : View.GONE
                viewModelShowFingerprintFormViewVISIBLEViewGONE = viewModelShowFingerprintFormGetValue ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // loading maps true to VISIBLE and false or null to GONE, and the result later goes to
            // mboundView11.
            if ((dirtyFlags & 0xc2L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(VM_LOADING, viewModelLoading);

                // read viewModel.loading.getValue()
                boolean viewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if((dirtyFlags & 0xc2L) != 0) {
                    dirtyFlags |= viewModelLoadingGetValue ? 0x2000L : 0x1000L;
                }
                // read viewModel.loading.getValue() ? View.VISIBLE : View.GONE
                viewModelLoadingViewVISIBLEViewGONE = viewModelLoadingGetValue ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // The mapping is inverted here: hideLoginForm true gives GONE and false or null gives
            // VISIBLE, so the login form shows until the model explicitly hides it.
            if ((dirtyFlags & 0xc4L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHideLoginForm1 = null;
                if (viewModel != null) {
                    // read viewModel.hideLoginForm
                    viewModelHideLoginForm1 = viewModel.getHideLoginForm();
                }
                updateLiveDataRegistration(VM_HIDE_LOGIN_FORM, viewModelHideLoginForm1);

                // read viewModel.hideLoginForm.getValue()
                boolean viewModelHideLoginFormGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHideLoginForm1 != null ? viewModelHideLoginForm1.getValue() : null);
                if((dirtyFlags & 0xc4L) != 0) {
                    dirtyFlags |= viewModelHideLoginFormGetValue ? 0x800L : 0x400L;
                }
                // read viewModel.hideLoginForm.getValue() ? View.GONE : View.VISIBLE
                viewModelHideLoginFormViewGONEViewVISIBLE = viewModelHideLoginFormGetValue ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            // A null LiveData leaves the user name text null.
            if ((dirtyFlags & 0xc8L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserName = null;
                if (viewModel != null) {
                    // read viewModel.userName
                    viewModelUserName = viewModel.getUserName();
                }
                updateLiveDataRegistration(VM_USER_NAME, viewModelUserName);

                if (viewModelUserName != null) {
                    // read viewModel.userName.getValue()
                    viewModelUserNameGetValue = viewModelUserName.getValue();
                }
            }
            // isFingerprintCheckboxEnable is unboxed, so a null value unchecks the box.
            if ((dirtyFlags & 0xd0L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsFingerprintCheckboxEnable1 = null;
                if (viewModel != null) {
                    // read viewModel.isFingerprintCheckboxEnable
                    viewModelIsFingerprintCheckboxEnable1 = viewModel.isFingerprintCheckboxEnable();
                }
                updateLiveDataRegistration(VM_IS_FINGERPRINT_CHECKBOX_ENABLE, viewModelIsFingerprintCheckboxEnable1);

                // read viewModel.isFingerprintCheckboxEnable.getValue()
                viewModelIsFingerprintCheckboxEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFingerprintCheckboxEnable1 != null ? viewModelIsFingerprintCheckboxEnable1.getValue() : null);
            }
            // The password is passed on as is, which can be null.
            if ((dirtyFlags & 0xe0L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                }
                updateLiveDataRegistration(VM_PASSWORD, viewModelPassword);

                if (viewModelPassword != null) {
                    // read viewModel.password.getValue()
                    viewModelPasswordGetValue = viewModelPassword.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {

            // Listener setup runs only on a full pass (0x80). The listeners are fixed fields and
            // do not depend on any model value.
            InstrumentationCallbacks.setOnClickListenerCalled(this.buttonSignon, mCallback2);
            // The checked-state inverse listener is attached with no separate
            // OnCheckedChangeListener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkboxTouchId, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkboxTouchIdandroidCheckedAttrChanged);
            InstrumentationCallbacks.setOnClickListenerCalled(this.forgotPasswordTextview, mCallback3);
            InstrumentationCallbacks.setOnClickListenerCalled(this.layoutJoinup, mCallback4);
            // The custom PasswordEditView adapter receives the inverse listener so that password
            // edits reach txtPasswordpasswordAttrChanged.
            com.ixdaren.android.view.account.PasswordEditViewBindingAdapterKt.setupMyListener(this.txtPassword, (androidx.databinding.InverseBindingListener)txtPasswordpasswordAttrChanged);
            // Only the inverse listener is supplied to the TextWatcher, and the before, on and
            // after text hooks are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtUser, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtUserandroidTextAttrChanged);
        }
        // View updates use the same masks as the reads above, so each view is written only when
        // its source or the model changed.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkboxTouchId, viewModelIsFingerprintCheckboxEnableGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.fingerprintLayout.setVisibility(viewModelShowFingerprintFormViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // Gets GONE only when hideLoginForm is true.
            this.loginForm.setVisibility(viewModelHideLoginFormViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The loading overlay, the unnamed FrameLayout in slot 11, follows viewModel.loading.
            this.mboundView11.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Written through the PasswordEditView adapter, which is the counterpart of the
            // getPassword call used by the inverse listener.
            com.ixdaren.android.view.account.PasswordEditViewBindingAdapterKt.setPassword(this.txtPassword, viewModelPasswordGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Writes the user name into txtUser, which is also the view whose edits flow back into
            // userName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUser, viewModelUserNameGetValue);
        }
    }
    // callback _internalCallbackOnClick
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.ixdaren.android.feature.login.LoginViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read once into a local. If it is null, a click does nothing.
        switch(sourceId) {
            // Id 3 comes from mCallback4, the join-up layout.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onJoinUpClick();
                }
                break;
            }
            // Id 1 comes from mCallback2, the sign-on button. Id 2 below comes from mCallback3,
            // the forgot-password text.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onLoginClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onForgotPasswordClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.showFingerprintForm
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel.hideLoginForm
        flag 3 (0x8L): viewModel.userName
        flag 4 (0x10L): viewModel.isFingerprintCheckboxEnable
        flag 5 (0x20L): viewModel.password
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.showFingerprintForm.getValue() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.showFingerprintForm.getValue() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.hideLoginForm.getValue() ? View.GONE : View.VISIBLE
        flag 11 (0x800L): viewModel.hideLoginForm.getValue() ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): viewModel.loading.getValue() ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.loading.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
