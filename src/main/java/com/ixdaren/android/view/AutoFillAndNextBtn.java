/*
 * Clickable LinearLayout that acts as a three-state button: auto-fill, next and disabled. The text
 * and image children come from the inflated layout and are looked up lazily. setState changes the
 * text, the icon, the bold or normal typeface, the alpha and the enabled flag. A click calls the
 * BtnClickListener method that matches the current state. A listener or a state must be set before
 * the child views are resolved.
 */
package com.ixdaren.android.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.utility.AndroidHelper;
import com.syretra.android.R;

public class AutoFillAndNextBtn extends LinearLayout {
    private ImageView autoFillImage;
    private TextView myText;
    private BtnClickListener btnClickListener;
    private State btnState;
    /**
     * Read from resources when the field is initialised. A later setConfirmButtonText only shows
     * after the next setState into DISABLE, or into ON_NEXT from another state.
     */
    private String confirmButtonText = getResources().getString(R.string.marked_entry_next_btn);
    private Typeface currentTypeFace;

    public AutoFillAndNextBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The click handler is attached to the whole layout through the instrumentation helper, so
        // any tap on the button reaches onBtnClick.
        InstrumentationCallbacks.setOnClickListenerCalled(this, new onBtnClick());
        // The state starts as AUTO_FILL without touching the views. A first setState(AUTO_FILL)
        // therefore leaves the layout as inflated.
        btnState = State.AUTO_FILL;
    }

    public void setConfirmButtonText(String text) {
        confirmButtonText = text;
    }

    public enum State {
        DISABLE,
        AUTO_FILL,
        ON_NEXT
    }

    class onBtnClick implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (btnClickListener != null) {
                // In DISABLE nothing is called. The view is also disabled by setState, so clicks
                // normally do not arrive.
                switch (btnState) {
                    case AUTO_FILL:
                        btnClickListener.onAutoFillClick();
                        break;
                    case ON_NEXT:
                        btnClickListener.onNextClick();
                        break;
                }
            }
        }
    }

    public void setOnBtnClickListener(BtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
        this.initChildViews();
    }

    public void setState(State state) {
        // Resolves the children before the switch dereferences autoFillImage and myText.
        this.initChildViews();
        switch (state) {
            case AUTO_FILL:
                // AUTO_FILL and ON_NEXT skip the updates when already in that state. DISABLE
                // always reapplies them.
                if (btnState != State.AUTO_FILL) {
                    AndroidHelper.setTextViewTypeFaceToNormal(myText);
                    autoFillImage.setVisibility(View.VISIBLE);
                    myText.setText(R.string.marked_entry_autofill_btn);
                    setAlpha(1f);
                    setEnabled(true);
                }
                break;
            case ON_NEXT:
                if (btnState != State.ON_NEXT) {
                    AndroidHelper.setTextViewTypeFaceToBold(myText);
                    autoFillImage.setVisibility(View.GONE);
                    myText.setText(confirmButtonText);
                    setAlpha(1f);
                    setEnabled(true);
                }
                break;
            case DISABLE:
                AndroidHelper.setTextViewTypeFaceToBold(myText);
                autoFillImage.setVisibility(View.GONE);
                myText.setText(confirmButtonText);
                setAlpha(.2f);
                setEnabled(false);
                break;
        }
        // The new state is recorded after the views change, so the guards above compare against
        // the previous state.
        btnState = state;
    }

    private void initChildViews() {
        // Looks up both children again only while either is still null. Once both are found, they
        // stay cached.
        if (autoFillImage == null || myText == null) {
            autoFillImage = (ImageView) findViewById(R.id.autofill_image);
            myText = (TextView) findViewById(R.id.text_next_autofill);
        }
    }

    public interface BtnClickListener {
        void onAutoFillClick();

        void onNextClick();
    }
}
