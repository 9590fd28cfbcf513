/*
 * Holds a themed message about a named Saturday lotto product with a tappable learn-more link.
 * Both constructors inflate the same layout and then call AndroidHelper.dismissView on the widget
 * itself. showMessageWithProductName picks the tint and icon for the current company, fills in the
 * text and calls AndroidHelper.showView.
 */
package com.ixdaren.android.widgets

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.LinearLayout
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.lotto_product_attr.lotto_theme.GoldenCasket.GCSatLotto
import com.ixdaren.android.lotto_product_attr.lotto_theme.SALotteries.SAMonWedLotto
import com.ixdaren.android.utility.AndroidHelper
import com.syretra.android.R
import kotlinx.android.synthetic.main.sat_lotto_msg_layout.view.*

class SatLottoMsgWidget : LinearLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.sat_lotto_msg_layout, this)
        AndroidHelper.dismissView(this)
    }

    // Covers the four-argument super constructor, which the @JvmOverloads constructor above does
    // not reach.
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflate(context, R.layout.sat_lotto_msg_layout, this)
        AndroidHelper.dismissView(this)
    }

    fun showMessageWithProductName(satLottoName: String) {
        // The SA company gets SAMonWedLotto's tint with a blue chest icon; every other company
        // gets GCSatLotto's tint with a red chest icon.
        if (Syretra.isCompanySALotto()) {
            satLottoMsgTitle.setTextColor(Syretra.getAndroidHelper().getColor(SAMonWedLotto().tintColor))
            satLottoMsgTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ico_treasure_chest_blue, 0, 0, 0)
        } else {
            satLottoMsgTitle.setTextColor(Syretra.getAndroidHelper().getColor(GCSatLotto().tintColor))
            satLottoMsgTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ico_treasure_chest_red, 0, 0, 0)
        }
        // Without LinkMovementMethod, the link spans in the text would not respond to taps.
        txt_sat_lotto_msg.movementMethod = LinkMovementMethod.getInstance()
        // The product name fills the format argument in sat_lotto_msg_body.
        val message = resources.getString(R.string.sat_lotto_msg_body, satLottoName)
        val link = resources.getString(R.string.sat_lotto_msg_link)
        txt_sat_lotto_msg.text = AndroidHelper.textWithDefaultColourLearnMoreLinkSuffix(context, message, link)
        AndroidHelper.showView(this)
    }
}
