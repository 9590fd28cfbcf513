/*
 * Binds the bank-accounts layout to a ManageBankAccountsViewModel and sends taps on
 * addNewBankAccountBtn to that model's onAddNewBankAccountClicked. The constructor maps the view
 * tree into a bindings array, passes the typed views to the superclass, builds mCallback12 and
 * then calls invalidateAll, so the first executeBindings pass attaches the listener. setVm only
 * stores the model and sets a dirty bit. The click handler reads mVm at tap time, so a new model
 * takes effect without attaching the listener again. mDirtyFlags is read and written under the
 * object lock.
 */
package com.syretra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syretra.android.R;

public class FragmentManageBankAccountsBindingImpl extends FragmentManageBankAccountsBinding implements com.syretra.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 and 1, the root scroll view and
        // the add button, are not listed here; both have their tags cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linear_layout_cadit_card_status, 2);
        sViewsWithIds.put(R.id.linear_layout_credit_card_status_member_of_scheme, 3);
        sViewsWithIds.put(R.id.card_account_tv, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.add_card_image, 6);
        sViewsWithIds.put(R.id.card_number_tv, 7);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView nestedScrollView;

    // OnClickListener
    private final android.view.View.OnClickListener mCallback12;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public FragmentManageBankAccountsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the bindings array, one slot for each index 0 through 7 cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentManageBankAccountsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this layout observes no LiveData or observable fields,
        // which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.addNewBankAccountBtn.setTag(null);
        this.nestedScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.nestedScrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.syretra.android.generated.callback.OnClickListener(this, 1);
        // Sets the invalidate-all bit so the first pass attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 is the invalidate-all bit, and the vm bit 0x1 has
                // no work of its own in executeBindings, so dropping it loses nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the variable id of vm. Any other id leaves the binding unchanged and returns false.
        if (4 == variableId) {
            setVm((com.ixdaren.android.viewmodels.account.ManageBankAccountsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0x1, which triggers no view write. The new model is used when the listener
     * next reads mVm.
     */
    public void setVm(@Nullable com.ixdaren.android.viewmodels.account.ManageBankAccountsViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the bits and clears them under the lock. Changes that arrive
            // during the pass set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixdaren.android.viewmodels.account.ManageBankAccountsViewModel vm = mVm;
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only on invalidate-all (0x2), not on a vm change, because the listener looks up
            // mVm itself when clicked.
            com.appdynamics.eumagent.runtime.InstrumentationCallbacks.setOnClickListenerCalled(this.addNewBankAccountBtn, mCallback12);
        }
    }
    // callback functions
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm
        com.ixdaren.android.viewmodels.account.ManageBankAccountsViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // Taps before setVm, or after setVm(null), do nothing. sourceId is not checked because 1
        // is the only callback id created.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onAddNewBankAccountClicked();
        }
    }

    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
