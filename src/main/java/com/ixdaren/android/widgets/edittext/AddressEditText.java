/*
 * Address field that suggests matches as the user types. Local filtering runs only after enough
 * letters have been typed and the count has changed by enough. Tapping the right-hand search icon
 * sends the text to the data repository's partial-address search, shows a loading icon, then
 * replaces the dropdown with the matches plus a trailing hint item. Choosing an entry with a
 * moniker stores it and notifies the registered listeners. The state field kept by the base class
 * decides whether an icon tap searches, clears or does nothing.
 */
package com.ixdaren.android.widgets.edittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.usercase.AbstractApiUseCase;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.QASItem;
import com.syretra.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 3 states:
 * 1. initialised.  2. fetching suggestions.  3. suggestion selected
 */
public class AddressEditText extends AutoCompleteRightIconEditText {
    /**
     * Minimum number of letters before any filtering or lookup; INCREMENT_ALPHA_COUNT is the
     * change in letter count needed between filter passes.
     */
    public static final int INITIAL_ALPHA_COUNT = 3;
    public static final int INCREMENT_ALPHA_COUNT = 2;
    /**
     * Letter count at the last filter pass. It is reset to 0 by wipeAndReset so filtering restarts
     * from the three-letter threshold.
     */
    private int alphaCountAtLastFiltering = 0;
    private AddressSuggestionItem selectedSuggestionItem = null;
    private List<AddressSuggestionItemChangeListener> mListeners = new ArrayList<>();

    public AddressEditText(Context context) {
        super(context);
    }

    public AddressEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddressEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Passing null clears the stored item but leaves the state and icon unchanged.
     */
    public void setSelectedSuggestionItem(AddressSuggestionItem suggestionItem) {
        this.selectedSuggestionItem = suggestionItem;
        if (selectedSuggestionItem != null) {
            transitionToSelected();
        }

    }

    @Override
    int getLoadingRightIconDrawRes() {
        // Uses the animated sync drawable on API 21 and above and the static one below.
        if (AndroidHelper.isGreaterEqualToApi21()) {
            return R.drawable.ico_sync_anim;
        } else {
            return R.drawable.ico_sync;
        }
    }

    @Override
    protected String getSuggestionHint() {
        return getResources().getString(R.string.not_listed_upper);
    }

    /**
     * Called by the base class from onFinishInflate, so it runs only for views inflated from XML.
     * The threshold of 1 lets the base class ask for filtering after one character, and
     * performFiltering then applies the letter rules.
     */
    @Override
    void initUi() {
        if (selectedSuggestionItem == null) {
            this.transitionToInitialised();
        } else {
            this.transitionToSelected();
        }
        initRightIcon();
        initSuggestionDropDown();
        setThreshold(1);
        setLongClickable(false);
    }

    /**
     * Returns the selected suggestion item, or null when none is selected.
     */
    @Nullable
    public AddressSuggestionItem getAddressSuggestionItem() {
        return selectedSuggestionItem;
    }

    public void addAddressSuggestionItemChangeListener(AddressSuggestionItemChangeListener listener) {
        mListeners.add(listener);
    }

    public void removeAddressSuggestionItemChangeListener(AddressSuggestionItemChangeListener listener) {
        mListeners.remove(listener);
    }

    /**
     * The state turns Selected before the item is checked, so the delete icon shows even if
     * nothing is stored. The hint item carries HINT_ID as its moniker, so it passes the check and
     * is stored and broadcast like a real match.
     */
    @Override
    public void onClickItemAt(int adapterIndex) {
        dismissKeyBoard();
        transitionToSelected();

        AddressSuggestionItem clickedItem = autoCompleteAdapter.getItem(adapterIndex);
        if (clickedItem != null && clickedItem.moniker != null) {
            selectedSuggestionItem = clickedItem;
            // Listeners are notified in the order they were added.
            for (int i = 0; i < mListeners.size(); i++) {
                mListeners.get(i).onAddressSuggestionItemChange(clickedItem);
            }
        }
    }

    /**
     * auto complete super class will filter on suggestion items
     * we want to know when is filtering completed
     * The filter result shows how many match, do not care.
     */
    @Override
    public void onFilterComplete(int filterResult) {
        // The dropdown opens only when it is not already showing, the adapter has more than one
        // entry, and the field is attached and focused.
        int count = autoCompleteAdapter.getCount();
        boolean isPopupShowing = isPopupShowing();
        if (isPopupShowing) {
            return;
        } else if (count > 1) {
            if (isAttachedToWindow() && isFocused()) {
                super.showSuggestionDropDownWithExistingValue();
            }
        }
    }

    // ~~~ private method

    // ~~  Callback

    private void onReceiveLookUpError() {
        // A failed lookup shows a list holding only the hint item and puts the search icon back.
        AddressSuggestionItem emptyHintItem = AddressSuggestionItemUtil.buildEmptyArray(getSuggestionHint())[0];

        showSuggestionDropDown(new AddressSuggestionItem[]{emptyHintItem});
        transitionToInitialised();
    }

    /**
     * Matches are shown with the hint appended last, and the state returns to Initialised so the
     * icon becomes search again.
     */
    private void onReceiveLookUpMatch(QASItem[] matched) {
        AddressSuggestionItem[] suggestionItems =
                AddressSuggestionItemUtil.buildArrayFrom(matched, getSuggestionHint());
        showSuggestionDropDown(suggestionItems);
        transitionToInitialised();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Closes an open dropdown before the view leaves the window.
        boolean isPopupShowing = isPopupShowing();
        if (isPopupShowing) {
            dismissDropDown();
        }
        super.onDetachedFromWindow();
    }

    @Override
    void onTouchRightIcon() {
        // In LoadingSuggestion no case matches, so taps during a lookup are ignored.
        switch (state) {
            case Initialised:
                triggerLookUp();
                break;
            case SuggestionSelected:
                wipeAndReset();
                break;
        }
    }

    // ~~  performFiltering

    /**
     * Filters only once at least INITIAL_ALPHA_COUNT letters are typed and the letter count
     * has changed by at least INCREMENT_ALPHA_COUNT since the last filtering.
     */
    @Override
    protected void performFiltering(CharSequence inputText, int keyCode) {
        // Any typing drops the previous selection, so getAddressSuggestionItem returns null until
        // a new pick.
        if (selectedSuggestionItem != null) {
            selectedSuggestionItem = null; //like is selecting a new search, clear old value
        }

        int countAlpha = JavaUtil.countAlphabetic(inputText);
        // Starting from 0, "Kin" has 3 letters: 3>=3 and |3-0|>=2, so it filters and stores 3.
        // "King" (4) changes by only 1 and is skipped, while "King S" (5) changes by 2 and filters
        // again.
        boolean isTriggering =
                countAlpha >= INITIAL_ALPHA_COUNT
                && Math.abs(countAlpha - alphaCountAtLastFiltering) >= INCREMENT_ALPHA_COUNT;

        if (isTriggering) {
            alphaCountAtLastFiltering = countAlpha;
            super.performFiltering(inputText, keyCode);
        }
    }
    // ~~ lower level private helper
    private void queryMatchFor(String streetNameOrUnittedAddress) {
        // An empty query returns before the loading state is entered, so the icon is unchanged.
        if (JavaUtil.isEmptyStr(streetNameOrUnittedAddress)) {
            return;
        }

        // The loading icon stays until one of the callbacks resets the state to Initialised.
        transitionToLoading();

        AbstractApiUseCase.IGenericCallBack<QASItem[]> callBack = new AbstractApiUseCase.IGenericCallBack<QASItem[]>() {
            @Override
            public void onReceiveError(ResponseUtil.TheLottThrowable throwable) {
                onReceiveLookUpError();
            }

            @Override
            public void onReceiveResponse(QASItem[] matchedAddressItems) {
                onReceiveLookUpMatch(matchedAddressItems);
            }
        };

        Syretra.getDataRepository().searchPartialAddress(callBack, streetNameOrUnittedAddress);
    }

    /**
     * triggered by click on right icon.
     */
    private void triggerLookUp() {
        // No lookup while the dropdown is open or with fewer than INITIAL_ALPHA_COUNT letters in
        // the text.
        if (isPopupShowing()
                || JavaUtil.countAlphabetic(getText().toString()) < INITIAL_ALPHA_COUNT) {
            return;
        }
        queryMatchFor(getText().toString());
    }

    /**
     * Empties the text and resets the letter baseline, so typing starts over from the three-letter
     * rule with the search icon.
     */
    private void wipeAndReset() {
        clearComposingText();
        clearListSelection();
        setText("");
        alphaCountAtLastFiltering = 0;
        transitionToInitialised();
    }

    // ~~  setter getter

    @Override
    int getInitRightIconDrawRes() {
        return R.drawable.ico_search;
    }

    @Override
    int getSelectedRightIconDrawRes() {
        return R.drawable.ico_delete;
    }

    // ~~~~ inner class

    public static interface AddressSuggestionItemChangeListener {
        /**
         * Receives the newly chosen item, which may be the hint item.
         */
        void onAddressSuggestionItemChange(final AddressSuggestionItem newItem);
    }
}
