/*
 * Table header bar of up to three text columns, inflated from a layout into this view. The
 * constructors only set a light grey background and full-width, wrap-content layout params. The
 * header TextViews stay null until inflateView runs, which onFinishInflate does for a view built
 * from XML; code that creates the view directly has to call inflateView before setHeaders or the
 * show/hide methods. setHeaders always shows column one and shows a later column only when every
 * header before it is valid.
 */
package com.ixdaren.android.widgets.ticket.game_display;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.widgets.IxdarenViewable;
import com.syretra.android.R;

public class HeaderRowView extends RelativeLayout implements IxdarenViewable {

    private TextView tableHeader1;
    private TextView tableHeader2;
    private TextView tableHeader3;

    public HeaderRowView(Context context) {
        super(context);
        initUi();
    }

    public HeaderRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUi();
    }

    public HeaderRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initUi();
    }

    /**
     * Changes only visibility; the column's text is left as it was.
     */
    public void hideThirdColumnHead() {
        AndroidHelper.dismissView(tableHeader3);
    }

    @Override
    public void inflateView() {
        // Inflates with attachToRoot true, so the returned view is this view itself and the
        // lookups search its new children.
        View logicalView = LayoutInflater.from(getContext()).inflate(R.layout.lucky_header_row_view, this, true);
        tableHeader1 = (TextView) logicalView.findViewById(R.id.table_header_1);
        tableHeader2 = (TextView) logicalView.findViewById(R.id.table_header_2);
        tableHeader3 = (TextView) logicalView.findViewById(R.id.table_header_3);
    }

    private void initUi() {
        setBackgroundColor(getResources().getColor(R.color.light_gray));

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        inflateView();
    }

    /**
     * Column one is shown whatever header1 is, even null.
     */
    public void setHeaders(String header1, String header2, String header3) {
        AndroidHelper.showView(tableHeader1);
        AndroidHelper.setTextIfNotNull(tableHeader1, header1);

        // Header 3 is looked at only when header 2 is valid. With an invalid header 2, column two
        // is hidden and column three keeps whatever visibility it had before.
        if (JavaUtil.isValidStr(header2)) {
            AndroidHelper.showView(tableHeader2);
            AndroidHelper.setTextIfNotNull(tableHeader2, header2);

            if (JavaUtil.isValidStr(header3)) {
                AndroidHelper.showView(tableHeader3);
                AndroidHelper.setTextIfNotNull(tableHeader3, header3);

            } else {
                // Hides column three whenever header 3 is invalid, even if showThirdColumnHead was
                // called earlier.
                AndroidHelper.dismissView(tableHeader3);
            }

        } else {
            AndroidHelper.dismissView(tableHeader2);
        }
    }

    public void showThirdColumnHead() {
        AndroidHelper.showView(tableHeader3);
    }
}
