/*
 * Keeps the email form views in step with an EmailModel. Three LiveData fields (emailText,
 * isInvalidLength, isInvalidEmail) drive the input's text and the visibility of two message views,
 * and typing in the input is written back into emailText. Changes collect as bits in mDirtyFlags,
 * set by setViewmodel, invalidateAll and onFieldChange, and each is followed by a rebind request.
 * executeBindings takes and clears the bits under the lock, re-reads only the affected LiveData,
 * re-registers their observers and updates the matching views. The constructor ends with
 * invalidateAll, so the first pass binds everything and installs the text watcher.
 */
package com.syretra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

public class FragmentJoinupEmailBindingImpl extends FragmentJoinupEmailBinding {

    /**
     * Both tables are null because the layout has no included layouts and no views found only by
     * id, so mapBindings relies on binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Visible only while isInvalidEmail holds true.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Visible only while isInvalidLength holds true.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private InverseBindingListener joinupEmailEtandroidTextAttrChanged = new InverseBindingListener() {
        // Runs after each text change of the EditText, through the watcher that setTextWatcher
        // installs on a full rebind. It copies the text into viewmodel.getEmailText(), reading
        // mViewmodel at call time, and does nothing while the model or its emailText LiveData is
        // null.
        @Override
        public void onChange() {
            // Inverse of androidx.databinding.adapters.TextViewBindingAdapter.getTextString(joinupEmailEt)
            //         is viewmodel.getEmailText().setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(joinupEmailEt);
            // viewmodel.emailText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelEmailText = null;
            // viewmodel.emailText != null
            boolean viewmodelEmailTextJavaLangObjectNull = false;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            com.ixdaren.android.viewmodels.joinup.EmailModel viewmodel = mViewmodel;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {




                viewmodelEmailText = viewmodel.getEmailText();

                viewmodelEmailTextJavaLangObjectNull = (viewmodelEmailText) != (null);
                if (viewmodelEmailTextJavaLangObjectNull) {




                    // LiveData.setValue must be called on the main thread. If the binding observes
                    // this LiveData, the change sets bit 0x2, and the next rebind passes the same
                    // text to setText.
                    viewmodelEmailText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings returns four views indexed by binding tag: 0 is the root and 1 is the EditText.
     */
    public FragmentJoinupEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentJoinupEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three observable slots, matching slots 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[1]
            );
        // mapBindings found each view by its tag; clearing the tags afterwards leaves no binding
        // markers on the views.
        this.joinupEmailEt.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root, so that later lookups of the binding for this view find
        // it.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the full-rebind bit and schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. 0x10 is in every mask that executeBindings
                // tests, so it alone reruns every block and reinstalls the text watcher.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from any invalidation until executeBindings takes and clears the flags.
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
        // Only variable id 3 belongs to this layout, the same id that setViewmodel announces; any
        // other id is reported with false.
        if (3 == variableId) {
            setViewmodel((com.ixdaren.android.viewmodels.joinup.EmailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.ixdaren.android.viewmodels.joinup.EmailModel Viewmodel) {
        // The field is written before the flag, so the triggered pass sees the new model.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x8 is in all three read masks (0x19, 0x1a, 0x1c), so a new or null model re-reads
            // every LiveData and moves each observer registration.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Each case sets that
        // LiveData's own dirty bit, and returning true makes the base class schedule a rebind; an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelIsInvalidLength((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelEmailText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelIsInvalidEmail((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelIsInvalidLength(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsInvalidLength, int fieldId) {
        // fieldId 0 is a whole-object change, which is how a LiveData value change arrives, and it
        // sets bit 0x1 for isInvalidLength.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelEmailText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelEmailText, int fieldId) {
        // Bit 0x2 covers emailText and the input's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsInvalidEmail(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsInvalidEmail, int fieldId) {
        // Bit 0x4 covers isInvalidEmail and mboundView2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * First reads and registers each LiveData whose mask is hit, then writes each view whose mask
     * is hit. Example: typing fires the listener, emailText changes, and if it is observed, bit
     * 0x2 leads to a pass that runs only the 0x1a block and the setText call.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears it under the lock; changes during the pass set fresh bits
        // and lead to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixdaren.android.viewmodels.joinup.EmailModel viewmodel = mViewmodel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelEmailText = null;
        java.lang.String viewmodelEmailTextGetValue = null;
        java.lang.Boolean viewmodelIsInvalidLengthGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsInvalidLength = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelIsInvalidLengthGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewmodelIsInvalidEmailGetValueViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelIsInvalidEmailGetValue = false;
        java.lang.Boolean viewmodelIsInvalidEmailGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsInvalidEmail = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewmodelIsInvalidLengthGetValueViewVISIBLEViewGONE = 0;

        // 0x1f covers bits 0 to 4, which are every reason to read from the model.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Bits 0x1, 0x8 and 0x10 mean isInvalidLength changed, the model changed, or a full
            // rebind was requested.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read viewmodel.isInvalidLength
                    viewmodelIsInvalidLength = null;
                    // viewmodel
                    if ((viewmodel) != (null)) {
                        viewmodelIsInvalidLength = viewmodel.isInvalidLength();
                    }

                    // Moves slot 0's observer onto the current LiveData; a null LiveData drops the
                    // old observer.
                    updateLiveDataRegistration(0, viewmodelIsInvalidLength);


                    // read viewmodel.isInvalidLength.getValue()
                    viewmodelIsInvalidLengthGetValue = null;
                    // viewmodel.isInvalidLength
                    if ((viewmodelIsInvalidLength) != (null)) {
                        viewmodelIsInvalidLengthGetValue = viewmodelIsInvalidLength.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isInvalidLength.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelIsInvalidLengthGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsInvalidLengthGetValue);
                if((dirtyFlags & 0x19L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelIsInvalidLengthGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isInvalidLength.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelIsInvalidLengthGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelIsInvalidLengthGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Bits 0x2, 0x8 and 0x10 trigger this block, which reads the email text; it may be
            // null when no model or LiveData exists.
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read viewmodel.emailText
                    viewmodelEmailText = null;
                    // viewmodel
                    if ((viewmodel) != (null)) {
                        viewmodelEmailText = viewmodel.getEmailText();
                    }

                    updateLiveDataRegistration(1, viewmodelEmailText);


                    // read viewmodel.emailText.getValue()
                    viewmodelEmailTextGetValue = null;
                    // viewmodel.emailText
                    if ((viewmodelEmailText) != (null)) {
                        viewmodelEmailTextGetValue = viewmodelEmailText.getValue();
                    }
            }
            // Bits 0x4, 0x8 and 0x10 trigger this block, which reads isInvalidEmail to set
            // mboundView2's visibility.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewmodel.isInvalidEmail
                    viewmodelIsInvalidEmail = null;
                    // viewmodel
                    if ((viewmodel) != (null)) {
                        viewmodelIsInvalidEmail = viewmodel.isInvalidEmail();
                    }

                    updateLiveDataRegistration(2, viewmodelIsInvalidEmail);


                    // read viewmodel.isInvalidEmail.getValue()
                    viewmodelIsInvalidEmailGetValue = null;
                    // viewmodel.isInvalidEmail
                    if ((viewmodelIsInvalidEmail) != (null)) {
                        viewmodelIsInvalidEmailGetValue = viewmodelIsInvalidEmail.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isInvalidEmail.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelIsInvalidEmailGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsInvalidEmailGetValue);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelIsInvalidEmailGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isInvalidEmail.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelIsInvalidEmailGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelIsInvalidEmailGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // TextViewBindingAdapter.setText returns early when the text is unchanged, so text that
        // just came from the field through the listener is not rewritten.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.joinupEmailEt, viewmodelEmailTextGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Installed only on a full rebind (0x10). With the three callbacks null, the watcher
            // only calls the inverse listener, which carries each edit into emailText.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.joinupEmailEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, joinupEmailEtandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // GONE unless isInvalidEmail is true.
            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewmodelIsInvalidEmailGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // GONE unless isInvalidLength is true.
            this.mboundView3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewmodelIsInvalidLengthGetValueViewVISIBLEViewGONE);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.isInvalidLength
        flag 1 (0x2L): viewmodel.emailText
        flag 2 (0x4L): viewmodel.isInvalidEmail
        flag 3 (0x8L): viewmodel
        flag 4 (0x10L): full rebind
        flag 5 (0x20L): viewmodel.isInvalidLength false
        flag 6 (0x40L): viewmodel.isInvalidLength true
        flag 7 (0x80L): viewmodel.isInvalidEmail false
        flag 8 (0x100L): viewmodel.isInvalidEmail true
    flag mapping end*/
}
