package com.ixdaren.android.widgets.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.ixdaren.android.utility.AndroidHelper;
import com.syretra.android.R;

/**
 * Autocomplete field whose right icon shows its state. Subclasses supply the icons and handle icon
 * taps. initUi runs from onFinishInflate, so only inflated instances are set up.
 */
abstract class AutoCompleteRightIconEditText extends AppCompatAutoCompleteTextView {
    /**
     * The edittext has 3 states. the ui behaviour and validity of submission vary depends on the state.
     */
    public enum AutoCompleteEnum {
        Initialised, LoadingSuggestion, SuggestionSelected
    }

    protected  AddressEditAdapter autoCompleteAdapter;
    /**
     * Null until initUi calls its first transition.
     */
    protected  AutoCompleteEnum state;


    public AutoCompleteRightIconEditText(Context context) {
        super(context);
    }

    public AutoCompleteRightIconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoCompleteRightIconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // ~~~~ abstract methods

    /**
     * Abstract method to be defined by subclass
     */
    abstract int getLoadingRightIconDrawRes();

    abstract int getSelectedRightIconDrawRes();

    /**
     * Abstract method
     */
    abstract int getInitRightIconDrawRes();

    /**
     * Abstract method
     */
    abstract void onTouchRightIcon();

    /**
     * Abstract method
     */
    abstract void initUi();

    /**
     * There can be different kind of custom suggestion hint, override to define it.
     */
    @Nullable
    protected String getSuggestionHint() {
        return null;
    }

    /**
     * Deal with the action taken when any suggestion is clicked at index.
     */
    protected abstract void onClickItemAt(int adapterIndex);


    // ~~~ protected method

    protected void dismissKeyBoard() {
        AndroidHelper.dismissKeypadByToken(getContext(), getWindowToken());
    }

    protected void initRightIcon() {
        // Consumes only an UP near the icon; other touches go on to normal text handling.
        setOnTouchListener((v, event) -> onTouchEditText(v, event));
    }

    protected void initSuggestionDropDown() {
        AddressSuggestionItem[] initEmptySuggestions =
                AddressSuggestionItemUtil.buildArrayFrom(getSuggestionHint());
        autoCompleteAdapter =
                new AddressEditAdapter(getContext(), R.layout.view_join_up_suggestion_text, R.layout.view_join_up_suggestion_purple_text, initEmptySuggestions);
        setAdapter(autoCompleteAdapter);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initUi();
    }

    // ~~~ private method

    /**
     * Handles the UP event only: a touch on or around the right icon triggers onTouchRightIcon.
     */
    private boolean onTouchEditText(View view, MotionEvent event) {
        boolean handled = false;

        if (event.getAction() == MotionEvent.ACTION_UP) {
            final int DRAWABLE_RIGHT = 2;
            // Index 2 is the right drawable (left, top, right, bottom). The transitions set it, so
            // it exists after initUi.
            Drawable drawableRight = getCompoundDrawables()[DRAWABLE_RIGHT];

            int elementPadding = getPaddingRight();
            int elementWidth = getWidth();
            int iconWidth = drawableRight.getBounds().width();
            // Example: width 1000, padding 30, icon 48 gives 922..970. The 20 px margin widens it
            // to 902..990.
            int touchLeftmostArea = elementWidth - iconWidth - elementPadding;
            int touchRightmostArea = touchLeftmostArea + iconWidth;

            int dpAdjustmentOutside = 20; // extra touch margin around the icon
            float touchXPos = event.getX();

            if (touchXPos >= (touchLeftmostArea - dpAdjustmentOutside) && touchXPos <= (touchRightmostArea + dpAdjustmentOutside)) {
                onTouchRightIcon();
                handled = true;
            }
        }
        return handled;
    }

    // ~~~ Right icon

    private void showRightIcon(int drawableId) {
        // Intrinsic bounds give the icon its own size, which the touch math reads as its width.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
    }

    protected void showSuggestionDropDown(AddressSuggestionItem[] suggestionItems) {
        dismissKeyBoard();

        String hint = getSuggestionHint();
        // The keyboard is dismissed first. With no hint the drop-down never shows, and the base
        // class returns null, so subclasses must override getSuggestionHint.
        if (hint == null) {
            return;
        }

        // A new adapter replaces the old one, so clicked positions index into the latest list.
        autoCompleteAdapter =
            new AddressEditAdapter(getContext(), R.layout.view_join_up_suggestion_text, R.layout.view_join_up_suggestion_purple_text, suggestionItems);
        setAdapter(autoCompleteAdapter);
        showDropDown();
        setOnItemClickListener((AdapterView<?> parentView, View selectedItemView, int position, long id) -> {
            onClickItemAt(position);
        });
    }

    /**
     * Reopens the current adapter without rebuilding it.
     */
    protected void showSuggestionDropDownWithExistingValue() {
        showDropDown();
        // both empty hint and valid item set the same listener
        setOnItemClickListener((AdapterView<?> parentView, View selectedItemView, int position, long id) -> {
            onClickItemAt(position);
        });
    }

    // ~~~  Setter Fun

    public void transitionToInitialised() {
        state = AutoCompleteEnum.Initialised;
        int iconId = getInitRightIconDrawRes();
        showRightIcon(iconId);
    }

    protected void transitionToLoading() {
        state = AutoCompleteEnum.LoadingSuggestion;
        showRightIcon(getLoadingRightIconDrawRes());
    }

    public void transitionToSelected() {
        state = AutoCompleteEnum.SuggestionSelected;
        showRightIcon(getSelectedRightIconDrawRes());
    }
}
