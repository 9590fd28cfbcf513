/*
 * A tickable logo tile. It inflates a layout holding a logo image and a tick mark, shows the tick
 * only while checked, and passes taps and long presses to the base class's check, uncheck and
 * long-click handlers.
 */
package com.ixdaren.android.widgets.ticket.filters

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.ixdaren.android.application.Syretra
import com.syretra.android.R

class TickableImageView @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet?, defStyle: Int = 0) :
        AbstractTickableView(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.tickable_product_logo, this, true)

        InstrumentationCallbacks.setOnClickListenerCalled(this, object : View.OnClickListener {
            override fun onClick(v: View) {
                // A tap anywhere on the tile toggles it: a ticked tile goes to onClickToUncheck,
                // and an unticked one goes to onClickToCheck.
                if (checked) {
                    onClickToUncheck();
                } else {
                    onClickToCheck();
                }
            }
        });

        setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                // The base onLongClick result is returned unchanged, so that result decides
                // whether the long press is consumed.
                return this@TickableImageView.onLongClick();
            }
        });
    }

    fun initValue(name: String, logoResId: Int, allowuncheck: Boolean): TickableImageView {
        super.initValue(name, allowuncheck);
        val iconImageView = findViewById<ImageView>(R.id.tickableProductLogo)
        // The name also serves as the logo's accessibility description.
        iconImageView.contentDescription = name
        // The drawable is resolved from the resource id through the app-wide helper.
        val drawable = Syretra.getAndroidHelper().getDrawable(logoResId);
        (findViewById<ImageView>(R.id.tickableProductLogo)).setImageDrawable(drawable);

        return this;
    }

    override fun switchToCheck() {
        checked = true;
        val view: ImageView = findViewById(R.id.tickable_product_logo_tick);
        // Because checked was just set to true, this always shows the tick. switchToUncheck
        // mirrors it and always hides the tick with GONE, so the tick then takes no layout space.
        view.visibility = if(checked) View.VISIBLE else View.GONE;
    }

    override fun switchToUncheck() {
        checked = false;
        val view: ImageView = findViewById(R.id.tickable_product_logo_tick);
        view.visibility = if(checked) View.VISIBLE else View.GONE;
    }
}
