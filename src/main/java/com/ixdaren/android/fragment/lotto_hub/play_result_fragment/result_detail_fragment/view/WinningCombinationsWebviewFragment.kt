/*
 * Shows a winning-combinations web page inside the shared web-view base fragment. newInstance
 * stores the top-bar colour and the URL in the fragment arguments, and onAttach copies them into
 * fields. The base class then reads those fields through the getUrl and getTopBarColor overrides.
 * The page has a fixed title, sends no cookie, accepts no cookies and has app caching turned on.
 */
package com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_detail_fragment.view

import android.content.Context
import android.os.Bundle

import com.ixdaren.android.fragment.base_webview_fragment.view.BaseWebViewFragment

class WinningCombinationsWebviewFragment : BaseWebViewFragment() {

    companion object {
        /**
         * These keys both write the arguments in newInstance and read them in onAttach. The
         * private setters stop outside code from changing them.
         */
        var WINNING_COMBINATIONS_TOP_BAR_COLOUR = "WINNING_COMBINATIONS_TOP_BAR_COLOUR"
            private set
        var WINNING_COMBINATIONS_URL = "WINNING_COMBINATIONS_URL"
            private set

        fun newInstance(tabBarColour: Int, url: String): WinningCombinationsWebviewFragment {
            val args = Bundle()
            args.putInt(WINNING_COMBINATIONS_TOP_BAR_COLOUR, tabBarColour)
            args.putString(WINNING_COMBINATIONS_URL, url)
            val fragment = WinningCombinationsWebviewFragment()
            fragment.arguments = args
            return fragment
        }
    }

    var topBarColour = getTopBarColor()
    /**
     * Assigned only in onAttach when arguments exist. getUrl relies on that having happened,
     * because reading an unassigned lateinit property throws.
     */
    lateinit var webUrl: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When there are no arguments, both fields keep their initial state.
        if (arguments == null) return

        topBarColour = arguments!!.getInt(WINNING_COMBINATIONS_TOP_BAR_COLOUR)
        // A missing URL string becomes an empty string instead of null.
        webUrl = arguments!!.getString(WINNING_COMBINATIONS_URL) ?: ""
    }

    override fun getUrl(): String {
        return webUrl
    }

    override fun getTopBarColor(): Int {
        return topBarColour
    }

    /**
     * Returning null means no cookie is supplied for this page.
     */
    override fun getCookie(): String? {
        return null
    }

    override fun getTitle(): String {
        return "Winning Combinations"
    }

    override fun isAppCacheEnabled(): Boolean {
        return true
    }

    override fun isCookieAccepted(): Boolean {
        return false
    }
}
