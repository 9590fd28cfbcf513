/*
 * Connects an add-bank-account form to an AddBankAccountViewModel in both directions. Setting the
 * view model, or a change in any of its four LiveData fields (account number, BSB, account name,
 * can-add flag), sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits, re-reads only the affected fields, and writes them to the three EditTexts and
 * the add button. Text typed into the fields goes back into the matching LiveData through the
 * three InverseBindingListener fields. A click on the button reaches the view model through
 * mCallback28 and _internalCallbackOnClick.
 */
package com.syretra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.syretra.android.R;

/**
 * Implements OnClickListener.Listener so that mCallback28 can forward clicks to this object
 * together with its source id.
 */
public class AddBankAccountBindingImpl extends AddBankAccountBinding implements com.syretra.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the layout ids of views that are only looked up, never updated, to slots 5–10 of
        // the bindings array; slots 0–4 hold the root layout and the four views this binding
        // writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.addBankAccountFormLayout, 5);
        sViewsWithIds.put(R.id.nameDivider, 6);
        sViewsWithIds.put(R.id.bsbDivider, 7);
        sViewsWithIds.put(R.id.noDivider, 8);
        sViewsWithIds.put(R.id.bankAccLayout, 9);
        sViewsWithIds.put(R.id.contactUs, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @NonNull
    private final android.view.View.OnClickListener mCallback28;
    // dirty flag bits for the bound LiveData fields and the view model
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AddBankAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root into an 11-slot array, placing each view
        // found by tag or through the sViewsWithIds table at its index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AddBankAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observable local fields, ids 0–3, which match the cases in
        // onFieldChange. The arguments follow the base constructor's order, not slot order; for
        // example, the BSB field is slot 2 and the account-name field is slot 1.
        super(bindingComponent, root, 4
            , (android.widget.ScrollView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            );
        // These tags were needed only so mapBindings could find the views; they are cleared once
        // the references are held.
        this.bsbTv.setTag(null);
        this.buttonAddBankAcc.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textAccName.setTag(null);
        this.textAccNum.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        mCallback28 = new com.syretra.android.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass. The three listener fields are already assigned at this
        // point, because field initializers run before this constructor body.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This replaces the flags with 0x20 rather than OR-ing it in. That bit is in every mask of
        // executeBindings, so the next pass re-reads all four fields. It is also the only bit that
        // attaches the text watchers and the click listener.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is still owed; executeBindings sets the flags back to zero.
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
        // Variable id 4 is the view model. Any other id leaves the binding unchanged and returns
        // false, which tells the caller that this layout has no such variable.
        if (4 == variableId) {
            setVm((com.ixdaren.android.viewmodels.account.AddBankAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ixdaren.android.viewmodels.account.AddBankAccountViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x10 is part of every field mask (0x31, 0x32, 0x34, 0x38), so the next pass
            // fetches all four LiveData objects again from the new view model. With a null view
            // model, every registration is updated with null, the text fields receive null, and
            // the button is disabled at alpha 0.5.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that its own variable id 4 has changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id, the same ids passed to updateLiveDataRegistration in
        // executeBindings: 0 is the account number, 1 the BSB, 2 the account name and 3 the
        // can-add flag. A true result tells the caller that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmAccountNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmBsb((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmAccountName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmCanAddAccount((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmAccountNumber(androidx.lifecycle.MutableLiveData<java.lang.String> VmAccountNumber, int fieldId) {
        // Only fieldId 0 sets bit 0x1; any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBsb(androidx.lifecycle.MutableLiveData<java.lang.String> VmBsb, int fieldId) {
        // Same rule as onChangeVmAccountNumber, using bit 0x2 for the BSB field.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAccountName(androidx.lifecycle.MutableLiveData<java.lang.String> VmAccountName, int fieldId) {
        // Same rule, using bit 0x4 for the account name.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanAddAccount(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCanAddAccount, int fieldId) {
        // Same rule, using bit 0x8 for the can-add flag.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock before any work starts. A change that
        // arrives mid-pass therefore sets fresh bits and triggers another pass instead of being
        // wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmAccountNumberGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmAccountNumber = null;
        java.lang.String vmBsbGetValue = null;
        java.lang.String vmAccountNameGetValue = null;
        java.lang.Boolean vmCanAddAccountGetValue = null;
        // The view model is read once into a local, so the whole pass uses one instance even if
        // setVm replaces mVm during it.
        com.ixdaren.android.viewmodels.account.AddBankAccountViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCanAddAccount = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmBsb = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmAccountName = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmCanAddAccountGetValue = false;
        float vmCanAddAccountGetValueInt1Float00 = 0f;

        // 0x3f covers bits 0x1 through 0x20. If none of them is set, nothing is read here, and
        // every view write below is skipped as well, since each of their masks lies inside 0x3f.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 combines the account-number bit 0x1, the view-model bit 0x10 and the
            // full-rebind bit 0x20. For example, after setVm the flags are 0x10, and 0x10 & 0x31
            // is nonzero, so this block runs.
            if ((dirtyFlags & 0x31L) != 0) {

                if (vm != null) {
                    // read vm.accountNumber
                    vmAccountNumber = vm.getAccountNumber();
                }
                // Points local field 0 at the LiveData just read, or at null when the view model
                // is null, so that later value changes arrive at onFieldChange case 0.
                updateLiveDataRegistration(0, vmAccountNumber);


                if (vmAccountNumber != null) {
                    // read vm.accountNumber.getValue()
                    vmAccountNumberGetValue = vmAccountNumber.getValue();
                }
            }
            // Same pattern for the BSB field: bit 0x2 and local field 1.
            if ((dirtyFlags & 0x32L) != 0) {

                if (vm != null) {
                    // read vm.bsb
                    vmBsb = vm.getBsb();
                }
                updateLiveDataRegistration(1, vmBsb);


                if (vmBsb != null) {
                    // read vm.bsb.getValue()
                    vmBsbGetValue = vmBsb.getValue();
                }
            }
            // Same pattern for the account name: bit 0x4 and local field 2.
            if ((dirtyFlags & 0x34L) != 0) {

                if (vm != null) {
                    // read vm.accountName
                    vmAccountName = vm.getAccountName();
                }
                updateLiveDataRegistration(2, vmAccountName);


                if (vmAccountName != null) {
                    // read vm.accountName.getValue()
                    vmAccountNameGetValue = vmAccountName.getValue();
                }
            }
            // Same pattern for the can-add flag: bit 0x8 and local field 3.
            if ((dirtyFlags & 0x38L) != 0) {

                if (vm != null) {
                    // read vm.canAddAccount
                    vmCanAddAccount = vm.getCanAddAccount();
                }
                updateLiveDataRegistration(3, vmCanAddAccount);


                // A null LiveData and a null value both become false after safeUnbox below, which
                // leaves the button disabled.
                if (vmCanAddAccount != null) {
                    // read vm.canAddAccount.getValue()
                    vmCanAddAccountGetValue = vmCanAddAccount.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.canAddAccount.getValue())
                androidxDatabindingViewDataBindingSafeUnboxVmCanAddAccountGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCanAddAccountGetValue);
            if((dirtyFlags & 0x38L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVmCanAddAccountGetValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.canAddAccount.getValue()) ? 1.0f : 0.5f
                vmCanAddAccountGetValueInt1Float00 = ((androidxDatabindingViewDataBindingSafeUnboxVmCanAddAccountGetValue) ? (1.0f) : (0.5f));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {

            // vmBsbGetValue is still null here when the view model or its bsb LiveData is missing,
            // so the field receives null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bsbTv, vmBsbGetValue);
        }
        // The watchers and the click listener do not depend on any data, so they are attached only
        // on a full rebind, as set by invalidateAll. Each watcher reports text changes to the
        // matching InverseBindingListener below, which pushes the typed text back into the view
        // model.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.bsbTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, bsbTvandroidTextAttrChanged);
            InstrumentationCallbacks.setOnClickListenerCalled(this.buttonAddBankAcc, mCallback28);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textAccName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textAccNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textAccNum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textAccNumandroidTextAttrChanged);
        }
        // Example: canAddAccount holding true enables the button at alpha 1.0. Holding false, or
        // null, disables it at alpha 0.5.
        if ((dirtyFlags & 0x38L) != 0) {

            this.buttonAddBankAcc.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmCanAddAccountGetValue);
            // View.setAlpha exists from API level 11, so it is called only when the build SDK
            // reported is at least 11.
            if(getBuildSdkInt() >= 11) {
                this.buttonAddBankAcc.setAlpha(vmCanAddAccountGetValueInt1Float00);
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAccName, vmAccountNameGetValue);
        }
        // Because 0x31 includes the view-model bit, replacing the view model rewrites the
        // account-number field even when the value is unchanged.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAccNum, vmAccountNumberGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.ixdaren.android.viewmodels.account.AddBankAccountViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // sourceId is not consulted; mCallback28, with id 1, is the only callback created here.
        // When no view model is set, the click does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.onAddAccountClicked();
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener bsbTvandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the BSB field's text changes: it reads the current text and stores it in
        // vm.bsb, the same LiveData the forward binding reads. If the view model or its bsb
        // LiveData is null, the edit is not stored.
        @Override
        public void onChange() {
            // Inverse of vm.bsb.getValue()
            //         is vm.bsb.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(bsbTv);
            // localize variables for thread safety
            // vm
            com.ixdaren.android.viewmodels.account.AddBankAccountViewModel vm = mVm;
            // vm.bsb
            androidx.lifecycle.MutableLiveData<java.lang.String> vmBsb = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {



                // The LiveData is fetched again from the view model on every edit, rather than
                // reused from the registration made in executeBindings.
                vmBsb = vm.getBsb();

                boolean vmBsbJavaLangObjectNull = false;
                vmBsbJavaLangObjectNull = (vmBsb) != (null);
                if (vmBsbJavaLangObjectNull) {




                    vmBsb.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener textAccNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same inverse path for the account-name field into vm.accountName. The edit is not stored
        // if either the view model or that LiveData is null.
        @Override
        public void onChange() {
            // Inverse of vm.accountName.getValue()
            //         is vm.accountName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textAccName);
            // localize variables for thread safety
            // vm
            com.ixdaren.android.viewmodels.account.AddBankAccountViewModel vm = mVm;
            // vm.accountName
            androidx.lifecycle.MutableLiveData<java.lang.String> vmAccountName = null;
            // vm.accountName != null
            boolean vmAccountNameJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmAccountName = vm.getAccountName();

                vmAccountNameJavaLangObjectNull = (vmAccountName) != (null);
                if (vmAccountNameJavaLangObjectNull) {




                    vmAccountName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener textAccNumandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same inverse path for the account-number field into vm.accountNumber, with the same two
        // null checks before setValue.
        @Override
        public void onChange() {
            // Inverse of vm.accountNumber.getValue()
            //         is vm.accountNumber.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textAccNum);
            // localize variables for thread safety
            // vm
            com.ixdaren.android.viewmodels.account.AddBankAccountViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.accountNumber
            androidx.lifecycle.MutableLiveData<java.lang.String> vmAccountNumber = null;
            // vm.accountNumber != null
            boolean vmAccountNumberJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmAccountNumber = vm.getAccountNumber();

                vmAccountNumberJavaLangObjectNull = (vmAccountNumber) != (null);
                if (vmAccountNumberJavaLangObjectNull) {




                    vmAccountNumber.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
}
