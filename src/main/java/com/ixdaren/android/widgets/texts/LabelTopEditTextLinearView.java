/*
 * Compound input that inflates label_top_edittext into itself, putting the label attribute on the
 * top label and the text attribute, or failing that the hint, on the edit text. The attribute
 * array is obtained in the constructor, used once in onFinishInflate and then recycled. isNonEmpty
 * returns false before inflation, while addTextChangedListener and getText dereference the edit
 * text directly and therefore need the view to have been inflated from XML first.
 */
package com.ixdaren.android.widgets.texts;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdaren.android.utility.JavaUtil;
import com.syretra.android.R;

/**
 * Label: input UI
 */
@SuppressWarnings("unused")
public class LabelTopEditTextLinearView extends LinearLayout {

    private final int[] attrIdArray = R.styleable.LabelTopTextView;
    /**
     * Held from construction until onFinishInflate recycles it; null when the view is created in
     * code.
     */
    private final TypedArray styledAttr;

    private TextView labelView;
    private EditText editText;

    public LabelTopEditTextLinearView(Context context) {
        super(context);
        styledAttr = null;
    }

    public LabelTopEditTextLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        styledAttr = getContext().obtainStyledAttributes(attrs, attrIdArray, 0, 0);
    }

    public LabelTopEditTextLinearView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        styledAttr = getContext().obtainStyledAttributes(attrs, attrIdArray, defStyle, 0);
    }

    /**
     * Add new text listener
     *
     * @param watcher callback
     */
    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    /**
     * @return input value
     */
    public String getText() {
        Editable e = editText.getText();
        if (e == null)
            return null;
        return e.toString();
    }

    /**
     * Initiate ui
     *
     * @param styledAttr attribute
     */
    private void initUi(TypedArray styledAttr) {
        // Passing this as the root attaches the label and edit text directly to this LinearLayout.
        View root = inflate(getContext(), R.layout.label_top_edittext, this);

        // A view built in code skips the lookups, leaving labelView and editText null.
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
        editText = (EditText) root.findViewById(R.id.editText);
        if (editText != null) {
            // Text takes precedence; the hint is set only when there is no text attribute.
            if (text != null) {
                editText.setText(text);

            } else if (hint != null) {
                editText.setHint(hint);
            }
        }
    }

    /**
     * @return check if is non empty
     */
    public boolean isNonEmpty() {
        // This guard lets the check run before inflation, or on a view built in code, without
        // throwing.
        if (editText == null || editText.getText() == null) {
            return false;
        }

        // The content test is left to JavaUtil.isValidStr and applied to the raw, untrimmed text.
        return JavaUtil.isValidStr(editText.getText().toString());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initUi(styledAttr);
        // Recycled right after initUi; the array is not read again.
        if (styledAttr != null)
            styledAttr.recycle();
    }

    /**
     * @param label label text
     */
    public void setLabel(String label) {
        if (labelView != null)
            labelView.setText(label);
    }

    /**
     * Set default value
     *
     * @param text text
     */
    public void setText(String text) {
        if (editText != null)
            editText.setText(text);
    }
}
