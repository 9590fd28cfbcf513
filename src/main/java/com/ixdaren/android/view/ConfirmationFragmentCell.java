/*
 * Row view that inflates its own layout and shows a title, a description, a promo image and either
 * an add icon or the tick and edit icons. The two-value State decides which icons are visible. It
 * also decides which IClicks method a tap on the row calls. setupSubOrFavCell applies a state and
 * fills in the content in one call.
 */
package com.ixdaren.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.utility.AndroidHelper;
import com.syretra.android.R;

public class ConfirmationFragmentCell extends LinearLayout implements View.OnClickListener {

    private TextView titleTextView;
    private TextView descriptionTextView;
    private ImageView promoImage;
    private ImageView tickImage;
    /**
     * Final because it is found once in the constructor. changeState dereferences it without a
     * null check.
     */
    private final ImageView editView;
    private final ImageView addView;
    private State myState;
    private IClicks confirmationCellListener;

    public ConfirmationFragmentCell(Context context) {
        this(context, null);
    }

    public ConfirmationFragmentCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.mtp_confirmation_screen_item, this, true);
        addView = (ImageView) findViewById(R.id.add_view);
        titleTextView = (TextView) findViewById(R.id.text_option_title);
        descriptionTextView = (TextView) findViewById(R.id.text_option_description);
        promoImage = (ImageView) findViewById(R.id.image_option);
        tickImage = (ImageView) findViewById(R.id.image_tick);
        editView = (ImageView) findViewById(R.id.edit_view);
        // Set to INIT without changing any visibility, so the initial icons are whatever the
        // layout file declares. A first changeState(INIT) is ignored.
        myState = State.INIT;
        InstrumentationCallbacks.setOnClickListenerCalled(this, this);
    }

    public void setupSubOrFavCell(String title, String description, Drawable promoBackground, int rsId, State state) {
        // The state is applied before the content, so the icons change even when one of the text
        // or image views was not found.
        changeState(state);
        if (titleTextView != null && descriptionTextView != null && promoImage != null) {
            titleTextView.setText(title);
            descriptionTextView.setText(description);
            // The foreground drawable comes from the resource id. The separately passed drawable
            // becomes the image background.
            promoImage.setImageDrawable(Syretra.getAndroidHelper().getDrawable(rsId));
            AndroidHelper.setImageViewBackGround(promoImage, promoBackground);
        }
    }

    public void setOnCellClickListener(IClicks iClicks) {
        confirmationCellListener = iClicks;
    }

    public void changeState(State state) {
        // Requests for the current state are ignored, which keeps repeated setup calls cheap.
        if (this.myState != state) {
            this.myState = state;
            switch (myState) {
                case INIT:
                    editView.setVisibility(View.GONE);
                    tickImage.setVisibility(GONE);
                    addView.setVisibility(View.VISIBLE);
                    break;
                case READY:
                    editView.setVisibility(View.VISIBLE);
                    tickImage.setVisibility(View.VISIBLE);
                    addView.setVisibility(GONE);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps are ignored. Otherwise INIT maps to add and READY maps to edit.
        if (confirmationCellListener != null) {
            switch (myState) {
                case INIT:
                    confirmationCellListener.onClickAddButton();
                    break;
                case READY:
                    confirmationCellListener.onClickEditButton();
                    break;
            }
        }
    }

    public enum State {
        INIT,
        READY;
    }

    public interface IClicks {
        void onClickAddButton();

        void onClickEditButton();
    }

}
