/*
 * A ticket row or header widget. It inflates ticket_panel_widget once, then show(TicketPanelData,
 * boolean) fills the title, sub-title lines, extra text, logo, status and click behaviour from the
 * data object. The data comes from TicketPanelDataBuilder, either built by the caller or built
 * here from a TicketSummaryExtended. When clicks are enabled, a click reports the ticketNumber
 * stored by the last show call to the listener given through setCallBack. Because both values are
 * read only at click time, setCallBack may be called before or after show.
 */
package com.ixdaren.android.widgets.ticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.widgets.history.TicketListView;
import com.ixdaren.android.widgets.ticket.logo.TicketLogoView;
import com.ixdaren.android.widgets.ticket.status.TicketStatusView;
import com.syretra.android.R;

import java.util.List;

public class TicketPanelView extends LinearLayout{

    private TextView titleText, extraText;
    private ViewGroup subTitleContainer;
    private TicketLogoView logoWidget;
    private TicketStatusView statusWidget;
    private View clickImage;


    /**
     * Receives the clicked ticket number; while it is null, clicks do nothing.
     */
    private TicketListView.ITicketListListener callBack;

    /**
     * Overwritten by each show call and read only when the widget is clicked.
     */
    private String ticketNumber;

    public TicketPanelView(Context context) {
        super(context);
        initUi();
    }

    public TicketPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUi();
    }

    public TicketPanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initUi();
    }


    /**
     * Replaces rather than appends: existing sub-title views are removed first, then one
     * StyledTextView is added per string in list order. A null list returns before the removal, so
     * the previously shown lines stay.
     */
    private void appendSubTitleTextViews(List<String> textList, boolean showDate) {

        if(subTitleContainer == null || textList == null) return;
        subTitleContainer.removeAllViews();

        for(String subTitle: textList){
            subTitleContainer.addView(createSubTitleTextView(subTitle, showDate));
        }
    }


    private View createSubTitleTextView(String subTitle, boolean showDate) {


        final int style = R.style.TextFieldBlackSubTitleStyle;
        // The theme wrapper makes the sub-title style apply when StyledTextView inflates its
        // layout. The 2dp top margin is converted to pixels for the current screen density.
        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(getContext(), style);
        StyledTextView subTitleView = new StyledTextView(themeWrapper);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, AndroidHelper.dpToPx(2), 0, 0);
        subTitleView.setLayoutParams(params);
        subTitleView.setText(subTitle);
        return subTitleView;
    }


    private void initClickAbility(TicketPanelData viewData) {


        // GONE removes the click image and INVISIBLE hides it while keeping its space; both pass a
        // null listener. VISIBLE shows the image and passes a listener that calls onClickOnWidget.
        // Any other value changes nothing, so a reused view keeps its previous click state.
        switch (viewData.clickable){
            case View.GONE: AndroidHelper.dismissView(clickImage); InstrumentationCallbacks.setOnClickListenerCalled(this, null); break;
            case View.INVISIBLE: AndroidHelper.hideView(clickImage); InstrumentationCallbacks.setOnClickListenerCalled(this, null); break;
            case View.VISIBLE: {
                AndroidHelper.showView(clickImage);
                InstrumentationCallbacks.setOnClickListenerCalled(this, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickOnWidget();
                    }
                });
            }

        }

    }


    private void initLogoView(TicketPanelData viewData) {
       // Logo source order: explicit logoData first, then the API ticket summary. The logo widget
       // is dismissed only when neither is present.
       if(viewData.logoData == null ){

           if(viewData.ticketApiData == null){
               AndroidHelper.dismissView(logoWidget);
           }
           else {
               logoWidget.showWith(viewData.ticketApiData);
           }

       }
       else{
           logoWidget.show(viewData.logoData);
       }

    }

    private void initStatusView(TicketPanelData viewData) {
        // With no status data the status widget keeps whatever it showed before, which carries
        // over when the view is reused.
        if(viewData.statusData == null) return;
        statusWidget.show(viewData.statusData);
    }




    private void initTextColumnView(TicketPanelData viewData, boolean updateStatusDate) {

        AndroidHelper.setTextIfNotNull(titleText, viewData.title);

        appendSubTitleTextViews(viewData.subTitleList, updateStatusDate);

        // Missing extra text dismisses the view. Otherwise the value is shown with a left drawable
        // taken from leftBgResId.
        if(viewData.extraText == null){
            AndroidHelper.dismissView(extraText);
        }
        else{
            AndroidHelper.setTextWithDrawableLeftIfNotNull(extraText,viewData.extraText.value, viewData.extraText.leftBgResId);
        }



    }

    private void initUi() {

        View view = inflate(getContext(), R.layout.ticket_panel_widget, this);
        titleText = (TextView) view.findViewById(R.id.ticketPanelTitleTextView);
        // Marks the title selected, the state a TextView needs for marquee scrolling when its
        // layout uses that ellipsize mode.
        titleText.setSelected(true);
        subTitleContainer = (ViewGroup) view.findViewById(R.id.ticketPanelSubTitleContainer);
        extraText = (TextView) view.findViewById(R.id.ticketPanelExtraText);

        logoWidget = (TicketLogoView) view.findViewById(R.id.ticketPanelLogoWidget);
        statusWidget = (TicketStatusView) view.findViewById(R.id.ticketPanelStatusWidget);

        clickImage = view.findViewById(R.id.ticketPanelClickImage);


    }


    /**
     * Returns a new builder on each call; the builder holds no fields of its own.
     */
    public TicketPanelDataBuilder obtainDataBinder(){
        return new TicketPanelDataBuilder();
    }

    private void onClickOnWidget() {

        // Both a listener and a number are required, so a panel shown with a null ticketNumber
        // ignores clicks.
        if(callBack != null && ticketNumber != null){
            callBack.onClickOnTicket(ticketNumber);
        }
    }


    public void setCallBack(TicketListView.ITicketListListener callBack){
        this.callBack = callBack;
    }

    /**
     * The ticket number is stored first, so any click after this call reports this data's number.
     * showDate is forwarded to sub-title creation.
     */
    public void show(TicketPanelData viewData, boolean showDate) {

        this.ticketNumber = viewData.ticketNumber;

        initTextColumnView(viewData, showDate);

        initLogoView(viewData);

        initStatusView(viewData);

        initClickAbility(viewData);


    }



    public void show(TicketSummaryExtended ticketSummaryExtended){

        // Convenience path for ticket-list rows: builds summary-based data and shows it with
        // showDate set to true.
        TicketPanelData viewData = obtainDataBinder().buildForTicketListView(ticketSummaryExtended);
        show(viewData, true);

    }

}
