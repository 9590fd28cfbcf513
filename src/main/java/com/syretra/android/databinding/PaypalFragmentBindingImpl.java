/*
 * Keeps the PayPal screen in step with a PayPalViewModel. It watches the vm's isPayPalConnected
 * LiveData and shows either the disconnect section or the connect button, and it sends taps on the
 * connect and disconnect buttons to the vm's navigator. In mDirtyFlags, bit 0x1 marks a LiveData
 * change, 0x2 a new vm and 0x4 a full refresh. setVm, invalidateAll and onFieldChange set these
 * bits, and executeBindings takes and clears them under the lock. Taps go through two
 * OnClickListener instances that call back into _internalCallbackOnClick with id 1 or 2.
 */
package com.syretra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.viewmodels.account.PayPalViewModel;
import com.syretra.android.R;
import com.syretra.android.generated.callback.OnClickListener;

public class PaypalFragmentBindingImpl extends PaypalFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These five views are found by id and placed in slots 4 to 8 of the nine-entry bindings
        // array.
        sViewsWithIds.put(R.id.connectLayout, 4);
        sViewsWithIds.put(R.id.connectStatusText, 5);
        sViewsWithIds.put(R.id.paypal_full_image, 6);
        sViewsWithIds.put(R.id.payPalStatus, 7);
        sViewsWithIds.put(R.id.emailId, 8);
    }

    /**
     * All bits are set at the start, so bindings count as pending until the first executeBindings
     * clears them.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Built once in the constructor and reused, so a rebind never creates new listener objects.
     */
    private final View.OnClickListener callbackConnect;
    private final View.OnClickListener callbackDisconnect;

    public PaypalFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PaypalFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 asks the base class to track one observable slot, slot 0, which onFieldChange maps
        // to isPayPalConnected.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            );
        this.disconnectLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.payPalConnectButton.setTag(null);
        this.payPalDisconnectButton.setTag(null);
        setRootTag(root);
        // listeners
        callbackConnect = new OnClickListener(this, 1);
        callbackDisconnect = new OnClickListener(this, 2);
        // Runs after both listeners exist because the first executeBindings, which runs with bit
        // 0x4 set, passes them to the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that also sets up the click listeners in executeBindings, in
                // addition to the visibility refresh under 0x7.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Id 4 is the only variable accepted; any other id returns false.
        if (4 == variableId) {
            setVm((PayPalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable PayPalViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Only the vm bit is added here. The LiveData of the new vm is registered on the next
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the isPayPalConnected LiveData registered in executeBindings. No other
                // slot is registered, so any other slot reports no change.
                return onChangeVmIsPayPalConnected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsPayPalConnected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsPayPalConnected, int fieldId) {
        // Only fieldId 0 marks the binding dirty with bit 0x1. Returning true tells the base class
        // a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int connectLayoutVisibility = 0;
        PayPalViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsPayPalConnected = null;
        boolean ldVmIsPayPalConnectedGetValue = false;
        java.lang.Boolean ldVmIsPayPalConnectedGetValue2 = null;
        int disconnectLayoutVisibility = 0;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Any of the three bits forces the visibility recompute, because a new vm, a new LiveData
        // value and a full refresh can each change the result.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.isPayPalConnected
                    VmIsPayPalConnected = vm.isPayPalConnected();
                }
                // Points observable slot 0 at the current vm's LiveData and replaces whatever was
                // registered there before. The value is null when the vm is null.
                updateLiveDataRegistration(0, VmIsPayPalConnected);


                if (VmIsPayPalConnected != null) {
                    // read vm.isPayPalConnected.getValue()
                    ldVmIsPayPalConnectedGetValue2 = VmIsPayPalConnected.getValue();
                }
                // read ViewDataBinding.safeUnbox(vm.isPayPalConnected.getValue())
                ldVmIsPayPalConnectedGetValue = ViewDataBinding.safeUnbox(ldVmIsPayPalConnectedGetValue2);
                // These branch bits stay in the local copy only.
                if((dirtyFlags & 0x7L) != 0) {
                    if(ldVmIsPayPalConnectedGetValue) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
                // read ViewDataBinding.safeUnbox(vm.isPayPalConnected.getValue()) ? VISIBLE : GONE
                disconnectLayoutVisibility = ((ldVmIsPayPalConnectedGetValue) ? (0) : (8));
                // read ViewDataBinding.safeUnbox(vm.isPayPalConnected.getValue()) ? GONE : VISIBLE
                connectLayoutVisibility = ((ldVmIsPayPalConnectedGetValue) ? (8) : (0));
        }
        // Example: true gives disconnectLayout 0 (VISIBLE) and payPalConnectButton 8 (GONE); false
        // or null gives the reverse. connectLayout itself is not changed here.
        if ((dirtyFlags & 0x7L) != 0) {

            this.disconnectLayout.setVisibility(disconnectLayoutVisibility);
            this.payPalConnectButton.setVisibility(connectLayoutVisibility);
        }
        // Only a full refresh sets the click listeners, and the constructor's invalidateAll
        // provides the first one. setVm and LiveData changes leave the listeners as they are.
        if ((dirtyFlags & 0x4L) != 0) {

            // Each button gets its own prebuilt callback through InstrumentationCallbacks.
            InstrumentationCallbacks.setOnClickListenerCalled(this.payPalConnectButton, callbackConnect);
            InstrumentationCallbacks.setOnClickListenerCalled(this.payPalDisconnectButton, callbackDisconnect);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean vmJavaLangObjectNull = false;
        // Both cases check vm and then its navigator for null, so a tap before setVm, or while the
        // navigator is null, does nothing.
        PayPalViewModel vm = mVm;
        // vm.mNavigator
        PayPalViewModel.ViewModelNavigator vmMNavigator = null;
        // vm.mNavigator != null
        boolean vmMNavigatorJavaLangObjectNull = false;



        // sourceId is the id given when the listener was built: 1 for connect and 2 for
        // disconnect. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // vm.mNavigator
                    vmMNavigator = vm.getMNavigator();
                    // vm.mNavigator != null
                    vmMNavigatorJavaLangObjectNull = (vmMNavigator) != (null);
                    if (vmMNavigatorJavaLangObjectNull) {


                        // vm.mNavigator.goToConnectPayPal()
                        vmMNavigator.goToConnectPayPal();
                    }
                }
                break;
            }
            case 2: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // vm.mNavigator
                    vmMNavigator = vm.getMNavigator();
                    // vm.mNavigator != null
                    vmMNavigatorJavaLangObjectNull = (vmMNavigator) != (null);
                    if (vmMNavigatorJavaLangObjectNull) {


                        // vm.mNavigator.goToDisconnectPayPal()
                        vmMNavigator.goToDisconnectPayPal();
                    }
                }
                break;
            }
        }
    }
}
