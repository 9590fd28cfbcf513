/*
 * Keeps a sign-up screen's user-name field, password field and tip box in two-way sync with the
 * LiveData fields of a UserPassModel. Changes arrive three ways: setViewmodel, a LiveData change
 * reported through onFieldChange, or a user edit caught by an InverseBindingListener. The first
 * two set bits in mDirtyFlags and request a rebind. The third writes the view's value straight
 * back into the model. executeBindings then takes and clears the bits under the lock, re-reads and
 * re-observes only the LiveData whose bits are set, and pushes those values into the views. Bits
 * follow the mapping at the end of the class, and every value mask also includes bit 5 (viewmodel)
 * and bit 6 (full invalidation).
 */
package com.syretra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.ixdaren.android.utility.ValidationUtil;
import com.ixdaren.android.view.account.PasswordEditViewBindingAdapterKt;
import com.ixdaren.android.view.account.PasswordValidateView;
import com.ixdaren.android.view.edittext.UserNameInputEditBindingAdapterKt;
import com.ixdaren.android.view.edittext.UserNameInputEditLayout;
import com.ixdaren.android.view.tips.ArrowUpPinkOnPurpleTipBox;
import com.ixdaren.android.view.tips.ArrowupPinkOnPurpleTipBoxBindingAdapterKt;
import com.ixdaren.android.viewmodels.joinup.UserPassModel;
import com.syretra.android.R;

/**
 * The viewmodel reference and mDirtyFlags are the state shared between the setters, the three
 * listeners and executeBindings; the flags are only touched while holding the lock on this object.
 */
public class FragmentJoinupPassBindingImpl extends FragmentJoinupPassBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped, so sIncludes stays null.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The passwordTipText view has an id but no binding expression, so it is placed in slot 4
        // of the bindings array by id; the constructor then passes bindings[4] to the base class
        // as the AppCompatTextView.
        sViewsWithIds.put(R.id.passwordTipText, 4);
    }
    // listeners
    private InverseBindingListener passwordEditLayoutpasswordAttrChanged = new InverseBindingListener() {
        // Runs when the password view reports an edit. It reads the text through the adapter
        // getter and stores it in viewmodel.password. The value is dropped when no viewmodel is
        // set or its password LiveData is null. Because it reads mViewmodel at call time, it keeps
        // working after setViewmodel swaps the model, without being attached again.
        @Override
        public void onChange() {
            // Inverse of viewmodel.password.getValue()
            //         is viewmodel.password.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = PasswordEditViewBindingAdapterKt.getPassword(passwordEditLayout);
            // localize variables for thread safety
            // viewmodel
            UserPassModel viewmodel = mViewmodel;
            // viewmodel.password != null
            boolean viewmodelPasswordJavaLangObjectNull = false;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.password
            MutableLiveData<java.lang.String> viewmodelPassword = null;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelPassword = viewmodel.getPassword();

                viewmodelPasswordJavaLangObjectNull = (viewmodelPassword) != (null);
                if (viewmodelPasswordJavaLangObjectNull) {




                    // MutableLiveData.setValue must run on the main thread; if this binding
                    // observes that LiveData, the change comes back through
                    // onChangeViewmodelPassword as flag 3.
                    viewmodelPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener passwordEditLayoutisStrongAttrChanged = new InverseBindingListener() {
        // Does the same write-back as the password listener, for the strength flag. The boolean
        // from getIsPasswordStrong is autoboxed into viewmodel.isPasswordStrong, and the write is
        // skipped when the model or that LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewmodel.isPasswordStrong.getValue()
            //         is viewmodel.isPasswordStrong.setValue((boolean) callbackArg_0)
            boolean callbackArg_0 = PasswordEditViewBindingAdapterKt.getIsPasswordStrong(passwordEditLayout);
            // localize variables for thread safety
            // viewmodel
            UserPassModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.isPasswordStrong != null
            boolean viewmodelIsPasswordStrongJavaLangObjectNull = false;
            // viewmodel.isPasswordStrong
            MutableLiveData<java.lang.Boolean> viewmodelIsPasswordStrong = null;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelIsPasswordStrong = viewmodel.isPasswordStrong();

                viewmodelIsPasswordStrongJavaLangObjectNull = (viewmodelIsPasswordStrong) != (null);
                if (viewmodelIsPasswordStrongJavaLangObjectNull) {




                    viewmodelIsPasswordStrong.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener userNameEditTexttextAttrChanged = new InverseBindingListener() {
        // Copies the user-name field's text into viewmodel.userName whenever the field reports a
        // change. It uses the same null checks on the model and the LiveData as the other two
        // listeners.
        @Override
        public void onChange() {
            // Inverse of viewmodel.userName.getValue()
            //         is viewmodel.userName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = UserNameInputEditBindingAdapterKt.getText(userNameEditText);
            // localize variables for thread safety
            // viewmodel.userName != null
            boolean viewmodelUserNameJavaLangObjectNull = false;
            // viewmodel.userName
            MutableLiveData<java.lang.String> viewmodelUserName = null;
            // viewmodel
            UserPassModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelUserName = viewmodel.getUserName();

                viewmodelUserNameJavaLangObjectNull = (viewmodelUserName) != (null);
                if (viewmodelUserNameJavaLangObjectNull) {




                    viewmodelUserName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to bit 6 (0x40).
     */
    private long mDirtyFlags = -1L;

    public FragmentJoinupPassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a five-slot array, one slot per bound
        // view, using sViewsWithIds to find the id-only tip text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentJoinupPassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go to the base class in this order: root scroll view, password view, tip text,
        // tip box, user-name field. The 5 passed after root is the number of LiveData slots, which
        // matches the five cases in onFieldChange.
        super(bindingComponent, root, 5
            , (ScrollView) bindings[0]
            , (PasswordValidateView) bindings[2]
            , (AppCompatTextView) bindings[4]
            , (ArrowUpPinkOnPurpleTipBox) bindings[3]
            , (UserNameInputEditLayout) bindings[1]
            );
        // Clears the tags on the four views that carry bindings once they have been mapped into
        // the array.
        this.joinUpAddressScrollView.setTag(null);
        this.passwordEditLayout.setTag(null);
        this.setPwdTipBox.setTag(null);
        this.userNameEditText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind, which both fills the views and attaches the three inverse
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with bit 6 alone rather than OR-ing it in. Every mask in
        // executeBindings contains 0x40, so this re-reads all five LiveData and attaches the
        // listeners again.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending. The check holds the same lock that the setters and
        // executeBindings use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 3 is accepted; any other id returns false and leaves state untouched,
        // and a value of the wrong type fails on the cast with ClassCastException.
        boolean variableSet = true;
        // 3 is the id of the "viewmodel" variable
        if (3 == variableId) {
            setViewmodel((UserPassModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable UserPassModel Viewmodel) {
        // Bit 5 (0x20) makes the next pass re-read and re-register all five LiveData of the new
        // model but does not attach the listeners again. With a null model, every view receives
        // null or false.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so
        // these cases must match those calls. An unknown slot returns false and flags no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelShowTips((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelUserName((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelUserNameValidationResult((MutableLiveData<ValidationUtil.UserNameValidationResult>) object, fieldId);
            case 3 :
                return onChangeViewmodelPassword((MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewmodelIsPasswordStrong((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole object changed
    private boolean onChangeViewmodelShowTips(MutableLiveData<java.lang.Boolean> ViewmodelShowTips, int fieldId) {
        // Sets flag 0 (0x1) so only the tip box is refreshed; any other fieldId returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelUserName(MutableLiveData<java.lang.String> ViewmodelUserName, int fieldId) {
        // Sets flag 1 (0x2), which refreshes only the user-name text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelUserNameValidationResult(MutableLiveData<ValidationUtil.UserNameValidationResult> ViewmodelUserNameValidationResult, int fieldId) {
        // Sets flag 2 (0x4), which refreshes only the user-name field's error.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPassword(MutableLiveData<java.lang.String> ViewmodelPassword, int fieldId) {
        // Sets flag 3 (0x8), which refreshes only the password view's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsPasswordStrong(MutableLiveData<java.lang.Boolean> ViewmodelIsPasswordStrong, int fieldId) {
        // Sets flag 4 (0x10), which refreshes only the password view's strength state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Example: after a password change mDirtyFlags is 0x8, so only the 0x68 blocks run. They
        // re-register slot 3, read the value and call setPassword, and the other views are left as
        // they are.
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change that arrives while the
        // views are being updated sets fresh bits for the next pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewmodel
        UserPassModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel.password != null
        boolean viewmodelPasswordJavaLangObjectNull = false;
        // viewmodel.userNameValidationResult != null ? viewmodel.userNameValidationResult.getValue() : null
        ValidationUtil.UserNameValidationResult viewmodelUserNameValidationResultValue = null;
        // viewmodel.userNameValidationResult
        MutableLiveData<ValidationUtil.UserNameValidationResult> viewmodelUserNameValidationResult = null;
        // viewmodel.password
        MutableLiveData<java.lang.String> viewmodelPassword = null;
        // viewmodel.userName
        MutableLiveData<java.lang.String> viewmodelUserName = null;
        // viewmodel.isPasswordStrong
        MutableLiveData<java.lang.Boolean> viewmodelIsPasswordStrong = null;
        // viewmodel.isPasswordStrong != null ? viewmodel.isPasswordStrong.getValue() : null
        java.lang.Boolean viewmodelIsPasswordStrongValue = null;
        // viewmodel.userName != null ? viewmodel.userName.getValue() : null
        java.lang.String viewmodelUserNameValue = null;
        // viewmodel.password != null ? viewmodel.password.getValue() : null
        java.lang.String viewmodelPasswordValue = null;
        // viewmodel.showTips.getValue()
        boolean viewmodelShowTipsValueBoolean = false;
        // viewmodel.showTips
        MutableLiveData<java.lang.Boolean> viewmodelShowTips = null;
        // viewmodel.showTips != null ? viewmodel.showTips.getValue() : null
        java.lang.Boolean viewmodelShowTipsValue = null;

        // 0x7f covers flags 0 to 6. If none is set, every later check would fail too, so no
        // LiveData is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Runs for flag 0, 5 or 6. A missing model, LiveData or value all become false through
            // safeUnbox, so setShow then receives false.
            if ((dirtyFlags & 0x61L) != 0) {

                    // read viewmodel != null
                    viewmodelJavaLangObjectNull = (viewmodel) != (null);

                    // read viewmodel != null ? viewmodel.showTips : null
                    viewmodelShowTips = (viewmodelJavaLangObjectNull) ? viewmodel.getShowTips() : null;
                // Registering the current LiveData in slot 0, or null when there is no model,
                // replaces what that slot observed before, so an old model stops driving this
                // view.
                updateLiveDataRegistration(0, viewmodelShowTips);


                    // read viewmodel.showTips != null ? viewmodel.showTips.getValue() : null
                    viewmodelShowTipsValue = (viewmodelShowTips != null) ? viewmodelShowTips.getValue() : null;


                    // read viewmodel.showTips.getValue()
                    viewmodelShowTipsValueBoolean = ViewDataBinding.safeUnbox(viewmodelShowTipsValue);
            }
            // Reads the user name for flag 1, 5 or 6. It stays null when the model or its LiveData
            // is absent.
            if ((dirtyFlags & 0x62L) != 0) {

                    // read viewmodel != null
                    viewmodelJavaLangObjectNull = (viewmodel) != (null);

                    // read viewmodel != null ? viewmodel.userName : null
                    viewmodelUserName = (viewmodelJavaLangObjectNull) ? viewmodel.getUserName() : null;
                updateLiveDataRegistration(1, viewmodelUserName);


                    // read viewmodel.userName != null ? viewmodel.userName.getValue() : null
                    viewmodelUserNameValue = (viewmodelUserName != null) ? viewmodelUserName.getValue() : null;
            }
            // Reads the validation result for flag 2, 5 or 6. It stays null when the model or its
            // LiveData is absent.
            if ((dirtyFlags & 0x64L) != 0) {

                    // read viewmodel != null
                    viewmodelJavaLangObjectNull = (viewmodel) != (null);

                    // read viewmodel != null ? viewmodel.userNameValidationResult : null
                    viewmodelUserNameValidationResult = (viewmodelJavaLangObjectNull) ? viewmodel.getUserNameValidationResult() : null;
                updateLiveDataRegistration(2, viewmodelUserNameValidationResult);


                    // read viewmodel.userNameValidationResult != null ? viewmodel.userNameValidationResult.getValue() : null
                    viewmodelUserNameValidationResultValue = (viewmodelUserNameValidationResult != null) ? viewmodelUserNameValidationResult.getValue() : null;
            }
            // Reads the password for flag 3, 5 or 6, registering slot 3 before reading its value.
            if ((dirtyFlags & 0x68L) != 0) {

                    // read viewmodel != null
                    viewmodelJavaLangObjectNull = (viewmodel) != (null);

                    // read viewmodel != null ? viewmodel.password : null
                    viewmodelPassword = (viewmodelJavaLangObjectNull) ? viewmodel.getPassword() : null;

                    // read viewmodel.password != null
                    viewmodelPasswordJavaLangObjectNull = (viewmodelPassword) != (null);
                updateLiveDataRegistration(3, viewmodelPassword);


                    // read viewmodel.password != null ? viewmodel.password.getValue() : null
                    viewmodelPasswordValue = (viewmodelPasswordJavaLangObjectNull) ? viewmodelPassword.getValue() : null;
            }
            // Reads the strength flag for flag 4, 5 or 6 and keeps it boxed, so
            // setIsPasswordStrong may receive null.
            if ((dirtyFlags & 0x70L) != 0) {

                    // read viewmodel != null
                    viewmodelJavaLangObjectNull = (viewmodel) != (null);

                    // read viewmodel != null ? viewmodel.isPasswordStrong : null
                    viewmodelIsPasswordStrong = (viewmodelJavaLangObjectNull) ? viewmodel.isPasswordStrong() : null;
                updateLiveDataRegistration(4, viewmodelIsPasswordStrong);


                    // read viewmodel.isPasswordStrong != null ? viewmodel.isPasswordStrong.getValue() : null
                    viewmodelIsPasswordStrongValue = (viewmodelIsPasswordStrong != null) ? viewmodelIsPasswordStrong.getValue() : null;
            }
        }
        // Uses the same mask as the matching read block, so a value is pushed only when it was
        // just read. Otherwise the local would still hold its null default.
        if ((dirtyFlags & 0x68L) != 0) {

            PasswordEditViewBindingAdapterKt.setPassword(this.passwordEditLayout, viewmodelPasswordValue);
        }
        // Runs only for bit 6, that is, after construction or invalidateAll. A viewmodel swap does
        // not need the listeners again, because each one reads mViewmodel when it fires.
        if ((dirtyFlags & 0x40L) != 0) {

            PasswordEditViewBindingAdapterKt.setupMyListener(this.passwordEditLayout, passwordEditLayoutpasswordAttrChanged);
            PasswordEditViewBindingAdapterKt.setupListener(this.passwordEditLayout, passwordEditLayoutisStrongAttrChanged);
            UserNameInputEditBindingAdapterKt.setListener(this.userNameEditText, userNameEditTexttextAttrChanged);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            PasswordEditViewBindingAdapterKt.setIsPasswordStrong(this.passwordEditLayout, viewmodelIsPasswordStrongValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Receives the unboxed showTips value, which is false whenever the model, LiveData or
            // value is missing.
            ArrowupPinkOnPurpleTipBoxBindingAdapterKt.setShow(this.setPwdTipBox, viewmodelShowTipsValueBoolean);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            UserNameInputEditBindingAdapterKt.setText(this.userNameEditText, viewmodelUserNameValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Passes the validation result, which is null when absent, to the user-name field
            // through the setError adapter.
            PasswordEditViewBindingAdapterKt.setError(this.userNameEditText, viewmodelUserNameValidationResultValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel.showTips
        flag 1 (0x2L): viewmodel.userName
        flag 2 (0x4L): viewmodel.userNameValidationResult
        flag 3 (0x8L): viewmodel.password
        flag 4 (0x10L): viewmodel.isPasswordStrong
        flag 5 (0x20L): viewmodel
        flag 6 (0x40L): null
    flag mapping end*/
}
