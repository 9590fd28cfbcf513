/*
 * A tickable text chip made of two labels with the same text, one for each state, plus a tick
 * image. Unlike the round button, each label has its own click listener. A tap on the unchecked
 * label only checks, a tap on the checked label only unchecks, and switchToCheck or
 * switchToUncheck decides which label is visible and so which action a tap triggers. Long presses
 * on either label go to the base handler. MultiChoiceTextView creates these chips through
 * initValue.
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

class TickableTextView @JvmOverloads constructor(context: Context,
                               attrs: AttributeSet?, defStyle: Int = 0) :
    AbstractTickableView(context, attrs, defStyle) {
    /**
     * Assigned only in initValue; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var displayValue: String;

    init {
        init(attrs);
    }

    private fun init(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.tickable_text_widget, this, true)

        // The listener sits on the label, not on the chip, so the tap action depends on which
        // label is currently shown.
        InstrumentationCallbacks.setOnClickListenerCalled(this.findViewById<TextView>(R.id.uncheckedStatusText), object : View.OnClickListener {
            override fun onClick(v: View) {
                onClickToCheck();
            }
        });

        InstrumentationCallbacks.setOnClickListenerCalled(this.findViewById<TextView>(R.id.checkedStatusText), object : View.OnClickListener {
            override fun onClick(v: View) {
                onClickToUncheck();
            }
        });

        // Both labels forward long presses, because either one may be the visible label. The chip
        // view itself gets no long-press listener here.
        this.findViewById<TextView>(R.id.uncheckedStatusText).setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                return this@TickableTextView.onLongClick();
            }
        });

        this.findViewById<TextView>(R.id.checkedStatusText).setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                return this@TickableTextView.onLongClick();
            }
        });
    }

    /**
     * Besides the base initValue, this also sets widgetName and allowClickToUnCheck from the same
     * arguments.
     */
    fun initValue(name: String, value: String, allowUncheck: Boolean): TickableTextView {
        super.initValue(name, allowUncheck);
        // These are assigned after super.initValue, so if the base also sets them, these values
        // are the final ones.
        widgetName = name;

        // set the display text
        displayValue = value;
        allowClickToUnCheck = allowUncheck;

        // set the text shown in unchecked state
        val textViewUncheck: TextView? = findViewById(R.id.uncheckedStatusText)
        // Both labels get the same text, so the wording stays the same when the state flips.
        if (textViewUncheck != null) {
            textViewUncheck.setText(displayValue)
        }

        // set the text shown in checked state
        val textviewAllChecked: TextView? = findViewById(R.id.checkedStatusText)
        if (textviewAllChecked != null) {
            textviewAllChecked.setText(displayValue)
        }

        // Returns the concrete type, so MultiChoiceTextView can chain it straight into
        // appendChoice.
        return this;
    }

    override fun switchToCheck() {
        // The checked label and tick are shown and the unchecked label is dismissed, which hands
        // tap handling to the uncheck listener. The flag is set last.
        AndroidHelper.showView(this.findViewById<TextView>(R.id.checkedStatusText));
        AndroidHelper.showView(this.findViewById<ImageView>(R.id.statusTextTickedImage));
        AndroidHelper.dismissView(this.findViewById<TextView>(R.id.uncheckedStatusText));
        checked = true;
    }

    override fun switchToUncheck() {
        // The reverse swap makes the unchecked label the tap target again.
        AndroidHelper.dismissView(this.findViewById<TextView>(R.id.checkedStatusText));
        AndroidHelper.dismissView(this.findViewById<ImageView>(R.id.statusTextTickedImage));
        AndroidHelper.showView(this.findViewById<TextView>(R.id.uncheckedStatusText));
        checked = false;
    }
}
