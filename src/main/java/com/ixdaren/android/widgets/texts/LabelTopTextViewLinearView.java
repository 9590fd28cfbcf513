/*
 * Read-only compound view showing a label above a value, both taken from the LabelTopTextView
 * attributes (index 1 for the label, index 2 for the value). The attributes are read once in
 * onFinishInflate and then recycled. setLabel and setText update the inner views and do nothing if
 * those views were not found, for example when the view is created in code.
 */
package com.ixdaren.android.widgets.texts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syretra.android.R;

/**
 * Label title
 */
@SuppressWarnings("unused")
public class LabelTopTextViewLinearView extends LinearLayout {

    private final int[] attrIdArray = R.styleable.LabelTopTextView;
    /**
     * Held from construction until onFinishInflate recycles it; null when the view is created in
     * code.
     */
    private final TypedArray styledAttr;

    private TextView labelView;
    private TextView textView;

    public LabelTopTextViewLinearView(Context context) {
        super(context);
        styledAttr = null;
    }

    public LabelTopTextViewLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        styledAttr = getContext().obtainStyledAttributes(attrs, attrIdArray, 0, 0);
    }

    public LabelTopTextViewLinearView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        styledAttr = getContext().obtainStyledAttributes(attrs, attrIdArray, defStyle, 0);
    }

    /**
     * Initiate ui elements
     *
     * @param styledAttr attribute set
     */
    private void initUi(TypedArray styledAttr) {
        // Passing this as the root attaches the layout's children directly to this LinearLayout.
        View root = inflate(getContext(), R.layout.label_top_textview, this);

        // Returning before the lookups leaves both views null, so both setters become no-ops.
        if (styledAttr == null)
            return;

        String label = styledAttr.getString(1);
        labelView = (TextView) root.findViewById(R.id.labelTextView);
        if (label != null) {
            if (labelView != null) {
                labelView.setText(label);
            }
        }

        // textView is looked up even without a text attribute, so later setText calls apply.
        textView = (TextView) root.findViewById(R.id.valueTextView);
        // Applied through setText, which null-checks textView.
        String text = styledAttr.getString(2);
        if (text != null) {
            setText(text);
        }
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
     * Label text
     *
     * @param label new text
     */
    public void setLabel(String label) {
        if (labelView != null)
            labelView.setText(label);
    }

    /**
     * Value
     *
     * @param text new text
     */
    @SuppressWarnings("WeakerAccess")
    public void setText(String text) {
        if (textView != null)
            textView.setText(text);
    }
}
