/*
 * Keeps a settings screen's views in step with a UsernamePasswordViewModel: it shows the model's
 * username LiveData in usernameMenuText and sends clicks on changePasswordMenuText to
 * onClickChangePassword. setViewModel, invalidateAll and the username observer (onFieldChange)
 * each record what changed as bits in mDirtyFlags. executeBindings later takes and clears those
 * bits and updates only the views they cover. The click path reads mViewModel when the click
 * happens, so a newly set model is used even before the next rebind runs.
 */
package com.syretra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syretra.android.R;

/**
 * Implementing OnClickListener.Listener lets the click callback route back into
 * _internalCallbackOnClick together with its source id.
 */
public class FragmentSettingsUsernamePasswordBindingImpl extends FragmentSettingsUsernamePasswordBinding implements com.syretra.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // userNameLabelText has no binding expression, so it is found by id into slot 4 rather
        // than by binding tag, and the constructor leaves its tag alone.
        sViewsWithIds.put(R.id.userNameLabelText, 4);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentSettingsUsernamePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array: slot 0 is the root ScrollView, slots 1 to 3 are the
        // tagged views and slot 4 is the id-only label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsUsernamePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; its only slot, 0, holds the username LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clears the tags that mapBindings used to locate these views, leaving the tags free for
        // other use.
        this.changePasswordMenuText.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.usernameMenuText.setTag(null);
        this.usernamePasswordMenuContainerLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new com.syretra.android.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with only the "all" bit, so the
        // first pass both attaches the click listener and sets the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough here: both masks tested in executeBindings
                // (0x7 and 0x4) contain 0x4, so any earlier bits add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings copies the bits out and resets mDirtyFlags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 5: viewModel
        if (5 == variableId) {
            // A null model is accepted; a value of any other type fails the cast.
            setViewModel((com.ixdaren.android.viewmodels.settings.UsernamePasswordViewModel) variable);
        }
        else {
            // Other ids return false, so the caller can tell that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ixdaren.android.viewmodels.settings.UsernamePasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read username from the new model and move the
            // LiveData observer onto it.
            mDirtyFlags |= 0x2L;
        }
        // Id 5 is the same viewModel id that setVariable checks.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field; any other slot falls through and reports no
                // change.
                return onChangeViewModelUsername((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUsername(androidx.lifecycle.LiveData<java.lang.String> ViewModelUsername, int fieldId) {
        // field id 0: any change of the observed value
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that the change needs a rebind; other field ids
            // are ignored.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUsernameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelUsername = null;
        com.ixdaren.android.viewmodels.settings.UsernamePasswordViewModel viewModel = mViewModel;

        // Example: after only setViewModel, dirtyFlags is 0x2. Because 0x2 & 0x7 is non-zero the
        // text is refreshed, while 0x2 & 0x4 is zero so the click listener is not attached again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.username
                    viewModelUsername = viewModel.getUsername();
                }
                // This is called even with null, so that clearing the model also drops the
                // observer from the previous model's LiveData.
                updateLiveDataRegistration(0, viewModelUsername);


                if (viewModelUsername != null) {
                    // read viewModel.username.getValue()
                    viewModelUsernameGetValue = viewModelUsername.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on the "all" bit, because mCallback32 is a fixed object and needs
            // attaching just once per full invalidate.
            com.appdynamics.eumagent.runtime.InstrumentationCallbacks.setOnClickListenerCalled(this.changePasswordMenuText, mCallback32);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The text is null when the model, its LiveData or the LiveData's current value is
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameMenuText, viewModelUsernameGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.ixdaren.android.viewmodels.settings.UsernamePasswordViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read at click time, and a click with no model does nothing. sourceId is
        // not checked because only one callback (id 1) exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClickChangePassword();
        }
    }
    // callbacks
    private final com.syretra.android.generated.callback.OnClickListener mCallback32;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.username
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): all (set by invalidateAll)
    flag mapping end*/
}
