/*
 * A LinearLayout that inflates one styled text layout into itself and exposes only setText on the
 * inner TextView. TicketPanelView creates it from code with a themed context, one per sub-title
 * line.
 */
package com.ixdaren.android.widgets.ticket;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syretra.android.R;

public class StyledTextView extends LinearLayout {


    private TextView textView;

    public StyledTextView(Context context) {
        super(context);
        initUi();
    }

    private void initUi() {
        View view = inflate(getContext(), R.layout.styled_text_view, this);
        textView = (TextView)view.findViewById(R.id.styledTextView);
    }

    public void setText(String text){
        textView.setText(text);
    }


}
