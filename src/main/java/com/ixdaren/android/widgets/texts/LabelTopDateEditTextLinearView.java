/*
 * Compound layout that inflates a label above a DateEditText into itself and fills both from the
 * LabelTopTextView attributes. The label comes from index 1; the date field gets the text from
 * index 2 or, only when no text is given, the hint from index 0. The attributes are read in
 * onFinishInflate and then recycled. Wrapper methods that dereference the inner DateEditText
 * directly need the view to have been inflated from XML, while setText and setLabel do nothing
 * until then.
 */
package com.ixdaren.android.widgets.texts;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syretra.android.R;

public class LabelTopDateEditTextLinearView extends LinearLayout {

    private final int[] attrIdArray = R.styleable.LabelTopTextView;
    /**
     * Held from construction until onFinishInflate recycles it; null when the view is created in
     * code.
     */
    private final TypedArray styledAttr;

    private TextView labelView;
    private DateEditText dateEditText;

    public LabelTopDateEditTextLinearView(Context context) {
        super(context);
        styledAttr = null;
    }

    public LabelTopDateEditTextLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        styledAttr = getContext().obtainStyledAttributes(attrs, attrIdArray, 0, 0);
    }

    public LabelTopDateEditTextLinearView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        styledAttr = getContext().obtainStyledAttributes(attrs, attrIdArray, defStyle, 0);
    }

    /**
     * Add new text listener
     *
     * @param watcher callback
     */
    public void addTextChangedListener(TextWatcher watcher) {
        dateEditText.addTextChangedListener(watcher);
    }

    /**
     * @return text
     */
    public String getText() {
        Editable e = dateEditText.getText();
        if (e == null)
            return null;
        return e.toString();
    }

    /**
     * Init ui
     *
     * @param styledAttr attribute parsed
     */
    private void initUi(TypedArray styledAttr) {
        // Passing this as the root attaches the layout's children directly to this LinearLayout.
        View root = inflate(getContext(), R.layout.label_top_date_edittext, this);

        // Without attributes the child views are never looked up, so labelView and dateEditText
        // stay null.
        if (styledAttr == null)
            return;

        String label = styledAttr.getString(1);
        labelView = (TextView) root.findViewById(R.id.labelTextView);
        if (label != null) {
            if (labelView != null) {
                labelView.setText(label);
            }
        }

        String hint = styledAttr.getString(0);
        String text = styledAttr.getString(2);
        // The layout's editText view must be a DateEditText, or this cast throws.
        dateEditText = (DateEditText) root.findViewById(R.id.editText);
        if (dateEditText != null) {
            // Text takes precedence; the hint is set only when there is no text attribute.
            if (text != null) {
                dateEditText.setText(text);

            } else if (hint != null) {
                dateEditText.setHint(hint);
            }
        }
    }

    public boolean isDate() {
        // Needs dateEditText to be set, which happens only during XML inflation.
        return dateEditText.isDate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initUi(styledAttr);
        if (styledAttr != null)
            styledAttr.recycle();
    }

    public void setLabel(String label) {
        if (labelView != null)
            labelView.setText(label);
    }

    /**
     * Set default text
     *
     * @param text text
     */
    public void setText(String text) {
        if (dateEditText != null)
            dateEditText.setText(text);
    }

    public String getDateTimeFormatString() {
        return dateEditText.getDateTimeFormatString();
    }
}
