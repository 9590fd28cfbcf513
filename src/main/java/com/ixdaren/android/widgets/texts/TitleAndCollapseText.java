/*
 * A vertical layout showing a title row above a sub-text that switches between shown and
 * dismissed. The constructors read the styled attributes into styledAttr. onFinishInflate then
 * inflates the child layout, reads title, sub title and the default-expanded flag, and picks the
 * starting state. Each state change swaps the chevron on the title's right side and hands
 * InstrumentationCallbacks the listener for the opposite transition on this widget.
 */
package com.ixdaren.android.widgets.texts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.utility.AndroidHelper;
import com.syretra.android.R;

public class TitleAndCollapseText extends LinearLayout {

private TextView titleTv, subTv;
private Drawable expandedDrawable, collapsedDrawable, leftDrawable;

private final int[] attrIdArray = R.styleable.TitleAndCollapseText;
/**
 * Held from construction until initUi reads and recycles it. It is null when the widget is built
 * from code without attributes.
 */
private final TypedArray styledAttr;

/**
 * Listener handed over while the widget is expanded; running it collapses the view.
 */
View.OnClickListener expandedViewListener = new OnClickListener() {
    @Override
    public void onClick(View view) {
        onClickExpandedView();
    }
};

private void onClickCollapsedView() {
    expandView();
	InstrumentationCallbacks.setOnClickListenerCalled(this, expandedViewListener);
}

/**
 * Listener handed over while the widget is collapsed; running it expands the view.
 */
View.OnClickListener collapsedViewListener = new OnClickListener() {
    @Override
    public void onClick(View view) {
        onClickCollapsedView();
    }
};

public TitleAndCollapseText(Context context) {
    super(context);
    styledAttr = null;
}

public TitleAndCollapseText(Context context, AttributeSet attrs) {
    super(context, attrs);
    styledAttr = getContext().obtainStyledAttributes(attrs, attrIdArray, 0, 0);
}

public TitleAndCollapseText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    styledAttr = getContext().obtainStyledAttributes(attrs, attrIdArray, defStyle, 0);
}

@Override
protected void onFinishInflate() {
    super.onFinishInflate();
    initUi();
}

private void initUi() {
    setOrientation(VERTICAL);
    // A widget built without attributes stops here with no children inflated, so titleTv and subTv
    // stay null.
    if(styledAttr == null) return;

    // styleable indices: 2 = title, 1 = sub title, 0 = expanded by default
    String title = styledAttr.getString(2);
    String subTitle = styledAttr.getString(1);
    boolean expandedByDefault = styledAttr.getBoolean(0, false);

    // Recycled right after the three reads, so the array must not be read again after this point.
    styledAttr.recycle();

    View view = inflate(getContext(), R.layout.title_collapse_text_view, this);
    titleTv = (TextView) view.findViewById(R.id.titleText);
    AndroidHelper.setTextIfNotNull(titleTv, title);
    subTv = (TextView) view.findViewById(R.id.titleSubText);
    AndroidHelper.setTextIfNotNull(subTv, subTitle);

    expandedDrawable = getResources().getDrawable(R.drawable.ico_ui_chevron_up_16px_grey);
    collapsedDrawable = getResources().getDrawable(R.drawable.ico_ui_chevron_down_16px_grey);
    // Keeps the title's existing left compound drawable (index 0), so that swapping the right-hand
    // chevron in collapseView and expandView does not drop it.
    leftDrawable = titleTv.getCompoundDrawables()[0];

    if(expandedByDefault){
       expandView();
       InstrumentationCallbacks.setOnClickListenerCalled(this, expandedViewListener);
    } else {
       collapseView();
       InstrumentationCallbacks.setOnClickListenerCalled(this, collapsedViewListener);
    }
}

private void onClickExpandedView() {
	collapseView();
	InstrumentationCallbacks.setOnClickListenerCalled(this, collapsedViewListener);
}

private void collapseView() {
    titleTv.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, collapsedDrawable, null);
    AndroidHelper.dismissView(subTv);
}

private void expandView() {
    titleTv.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, expandedDrawable, null);
    AndroidHelper.showView(subTv);
}

}
