/*
 * Binds one credit-card row to a CreditCardDataModel. It shows the card number, expiry date and
 * card-type image, and works out from the model the visibility of the deposit button, the expiry
 * badge and the subscription-backup icon and text, plus a red or black colour for both expiry
 * texts. setModel and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the lock and writes the computed values to the views. The
 * model is the only variable, with id 7, and no observable fields are watched, so a change inside
 * the model shows only after setModel or invalidateAll runs again.
 */
package com.syretra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdaren.android.viewmodels.account.creditcard.CreditCardDataModel;
import com.ixdaren.android.viewmodels.cart.ImageViewBindingKt;
import com.syretra.android.R;

public class MtpCreditCardListItemNewBindingImpl extends MtpCreditCardListItemNewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two views with no binding expressions are found by id and placed in slots 9 and 10
        // of the 11-entry bindings array that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.separating_line, 9);
        sViewsWithIds.put(R.id.btn_edit_card, 10);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings. Bit 0x1 means a new model and 0x2 means a full refresh.
     */
    private long mDirtyFlags = -1L;

    public MtpCreditCardListItemNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 11 matches slots 0 to 10, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MtpCreditCardListItemNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags on the views once mapBindings has found them.
        this.btnDeposit.setTag(null);
        this.creditCardCell.setTag(null);
        this.imageCardType.setTag(null);
        this.imageSubsBackup.setTag(null);
        this.textCardExpiry.setTag(null);
        this.textCardNumber.setTag(null);
        this.textExpiry.setTag(null);
        this.textExpiryBadge.setTag(null);
        this.textSubsBackup.setTag(null);
        setRootTag(root);
        // Forces a first full pass even if setModel is never called. With a null model the texts
        // are null, the badge and backup views are gone (8), the deposit button is visible (0) and
        // both expiry texts are black.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so any pending bits are replaced by 0x2.
                // executeBindings tests the mask 0x3, so this bit and the model bit both lead to
                // the same complete update.
                mDirtyFlags = 0x2L;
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
        // Id 7 is the only variable accepted here; any other id returns false so the caller knows
        // nothing was applied.
        if (7 == variableId) {
            setModel((CreditCardDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable CreditCardDataModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears this same field under
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one synchronized block keeps any bit set by
            // setModel during the view updates for the next pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CreditCardDataModel model = mModel;
        CreditCardDataModel.CardExpiryStatus modelExpiryStatus = null;
        java.lang.String modelExpiryDate = null;
        java.lang.String modelCardNumber = null;
        int modelCardTypeImage = 0;
        boolean modelAutoPlayDepositMethod = false;
        boolean modelExpired = false;
        boolean modelExpiringSoon = false;
        boolean expiryHighlighted = false;
        int subsBackupVisibility = 0;
        int textExpiryBadgeVisibility = 0;
        int btnDepositVisibility = 0;
        int textExpiryColor = 0;
        int textCardExpiryColor = 0;

        // Mask 0x3 covers both the model bit and the full-refresh bit, so either one triggers a
        // full recompute.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every value keeps its default: null strings, image 0, a null
                // status and false flags.
                if (model != null) {
                    // read model.cardTypeImage
                    modelCardTypeImage = model.getCardTypeImage();
                    // read model.expiryDate
                    modelExpiryDate = model.getExpiryDate();
                    // read model.cardNumber
                    modelCardNumber = model.getCardNumber();
                    // read model.expiryStatus
                    modelExpiryStatus = model.getExpiryStatus();
                    // read model.autoPlayDepositMethod
                    modelAutoPlayDepositMethod = model.getAutoPlayDepositMethod();
                }

                // These extra bits only record which branch was taken in the local copy. They are
                // never written back to mDirtyFlags.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (modelAutoPlayDepositMethod) {
                            dirtyFlags |= 0x20L;

                    }
                    else {
                            dirtyFlags |= 0x10L;

                    }
                }
                // read model.expiryStatus == CardExpiryStatus.EXPIRED
                modelExpired = modelExpiryStatus == CreditCardDataModel.CardExpiryStatus.EXPIRED;
                // read model.autoPlayDepositMethod ? VISIBLE : GONE
                subsBackupVisibility = ((modelAutoPlayDepositMethod) ? (0) : (8));

                if ((dirtyFlags & 0x3L) != 0) {
                    if (modelExpired) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;

                    }
                    else {
                            // Bit 0x400 is set only when the card is not expired, and it gates the
                            // expiring-soon check below.
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;

                    }
                }
                // read expired ? VISIBLE : GONE
                textExpiryBadgeVisibility = ((modelExpired) ? (0) : (8));
                // read expired ? INVISIBLE : VISIBLE
                btnDepositVisibility = ((modelExpired) ? (4) : (0));
        }

            // Runs only for cards that are not expired. For an expired card modelExpiringSoon
            // stays false, which changes nothing because expiryHighlighted is already true.
            // Example: status EXPIRING_SOON gives expired false, bit 0x400 set and expiringSoon
            // true, so both expiry texts turn dark red while the badge stays gone.
            if ((dirtyFlags & 0x400L) != 0) {
            // read model.expiryStatus == CardExpiryStatus.EXPIRING_SOON
            modelExpiringSoon = modelExpiryStatus == CreditCardDataModel.CardExpiryStatus.EXPIRING_SOON;
            }

            // The colour is resolved from each text view's own resources, once for each view.
            if ((dirtyFlags & 0x3L) != 0) {
                // expired or expiring soon
                expiryHighlighted = ((modelExpired) ? (true) : (modelExpiringSoon));

                if (expiryHighlighted) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;

                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;

                }
            // read highlighted ? @color/dark_red : @color/black
            textExpiryColor = (expiryHighlighted) ? getColorFromResource(textExpiry, R.color.dark_red) : getColorFromResource(textExpiry, R.color.black);
            // read highlighted ? @color/dark_red : @color/black
            textCardExpiryColor = (expiryHighlighted) ? getColorFromResource(textCardExpiry, R.color.dark_red) : getColorFromResource(textCardExpiry, R.color.black);
            }

        // Every view is written on each pass that has bit 0x1 or 0x2 set, even when its value has
        // not changed.
        if ((dirtyFlags & 0x3L) != 0) {

            // 4 is View.INVISIBLE, so on an expired card the deposit button is hidden but still
            // takes up its space in the row.
            this.btnDeposit.setVisibility(btnDepositVisibility);
            ImageViewBindingKt.setImageViewResource(this.imageCardType, modelCardTypeImage);
            this.imageSubsBackup.setVisibility(subsBackupVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCardExpiry, modelExpiryDate);
            this.textCardExpiry.setTextColor(textCardExpiryColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCardNumber, modelCardNumber);
            this.textExpiry.setTextColor(textExpiryColor);
            this.textExpiryBadge.setVisibility(textExpiryBadgeVisibility);
            this.textSubsBackup.setVisibility(subsBackupVisibility);
        }
    }
}
