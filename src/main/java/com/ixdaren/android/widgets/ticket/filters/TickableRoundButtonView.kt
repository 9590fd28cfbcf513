/*
 * A round text button that can be ticked. It holds two labels with the same text, one for each
 * state, plus a tick image. A tap on the whole view toggles between check and uncheck, a long
 * press goes to the base handler, and switchToCheck or switchToUncheck keeps only the label for
 * the current state visible.
 */
package com.ixdaren.android.widgets.ticket.filters

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.ixdaren.android.utility.AndroidHelper
import com.syretra.android.R

class TickableRoundButtonView @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet?, defStyle: Int = 0) :
    AbstractTickableView(context, attrs, defStyle) {
    /**
     * Assigned only in initValue; reading it before initValue runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var displayValue: String

    init {
        LayoutInflater.from(context).inflate(R.layout.tickable_text_round_widget, this, true);
        InstrumentationCallbacks.setOnClickListenerCalled(this, object : View.OnClickListener {
            override fun onClick(v: View) {
                // The current checked flag decides the direction, so the same tap unticks a ticked
                // button and ticks an unticked one.
                if (checked) {
                    onClickToUncheck();
                } else {
                    onClickToCheck();
                }
            }
        });

        setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                return this@TickableRoundButtonView.onLongClick();
            }
        });
    }

    /**
     * The return type is the base type rather than TickableRoundButtonView, so a chained call only
     * sees the base API.
     */
    fun initValue(name: String, value: String, allowUncheck: Boolean) : AbstractTickableView {
        super.initValue(name, allowUncheck);
        displayValue = value;


        // The lookups are nullable, so a layout without one of these ids skips that label instead
        // of failing.
        val textViewUncheck: TextView? = findViewById(R.id.tickable_product_all_unchecked);
        if (textViewUncheck != null) {
            textViewUncheck.setText(displayValue);
        }

        // set the text shown in checked state
        val textviewAllChecked: TextView? = findViewById(R.id.tickable_product_all_checked)
        if (textviewAllChecked != null) {
            textviewAllChecked.setText(displayValue)
        }


        return this;
    }

    override fun switchToCheck() {
        // The checked label and tick appear and the unchecked label is dismissed, so only one
        // label shows at a time. The flag is updated after the views.
        AndroidHelper.showView(findViewById<TextView>(R.id.tickable_product_all_checked))
        AndroidHelper.showView(findViewById<ImageView>(R.id.tickable_product_all_tick))
        AndroidHelper.dismissView(findViewById<TextView>(R.id.tickable_product_all_unchecked))
        checked = true
    }

    override fun switchToUncheck() {
        // This is the exact reverse of switchToCheck.
        AndroidHelper.dismissView(findViewById<TextView>(R.id.tickable_product_all_checked))
        AndroidHelper.dismissView(findViewById<ImageView>(R.id.tickable_product_all_tick))
        AndroidHelper.showView(findViewById<TextView>(R.id.tickable_product_all_unchecked))
        checked = false
    }
}
