/*
 * Base for screens whose content sits in a scroll view, optionally inside a swipe-to-refresh
 * layout and with a text button in the header. Subclasses supply the content through inflateView
 * and react to a pull through onPullDown. The two flags choose which extras are set up, so they
 * must be set before onCreate and onCreateView read them.
 */
package com.ixdaren.android.fragment.account_hub.history.ticket.detail.view

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment

abstract class PullDownRefreshableFragment: IxdarenFragment() {
    protected lateinit var swipeLayout: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The options menu, and so the header button, is requested only if supportHeaderTextButton
        // is already true at this point.
        setHasOptionsMenu(supportHeaderTextButton)
    }

    /**
     * Wraps the inflated view in a scroll view, and that in a swipe layout when pull-down refresh is supported.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without an attached context, no view is created.
        val context: Context = context ?: return null
        val scrollView = ScrollView(context)
        val mainLayout = inflateView(inflater, container)
        scrollView.addView(mainLayout)
        if(supportPullDownRefresh){
            // swipeLayout is assigned only on this branch; reading it when pull-down refresh is
            // off throws UninitializedPropertyAccessException.
            swipeLayout = SwipeRefreshLayout(context)
            swipeLayout.setOnRefreshListener {
                onPullDown()
            }
            swipeLayout.addView(scrollView)
            return swipeLayout
        }
        return scrollView
    }

    protected var supportHeaderTextButton = false
    protected var supportPullDownRefresh = false
    /**
     * Holds the button created in onCreateOptionsMenu; stays null until then, or for good when the
     * header button is off.
     */
    protected var headerButton: TextView? = null
    abstract fun onPullDown()
    abstract fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if(supportHeaderTextButton) {
            headerButton = addSingleTextButtonToHeader(menu, inflater)
            headerButton?.setTextColor(Color.WHITE)
        }
    }
}
