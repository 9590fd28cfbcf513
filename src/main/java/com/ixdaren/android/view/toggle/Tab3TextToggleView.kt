/*
 * Shows up to three labelled slots. Each slot has a selected and an unselected TextView, and only
 * one of the pair is shown. applyFilterWeekDay fills the slots from a candidate list and marks one
 * as selected. Tapping an unselected label reports its value through the ITabTextToggle callback,
 * then posts a UI update that swaps the pair in every filled slot. The two TextView lists are the
 * state shared between these steps, and their indices match slot indices.
 */
package com.ixdaren.android.view.toggle

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixdaren.android.utility.AndroidHelper
import com.syretra.android.R

/**
 * This view allows 3 options for selection
 */
open class Tab3TextToggleView : LinearLayout {
    companion object {
        const val MAX_LABEL = 3
        /**
         * Slot i uses selectedIdList[i] and unselectedIdList[i], so both arrays need MAX_LABEL
         * entries and the layout must contain every id.
         */
        val selectedIdList = intArrayOf(  R.id.selected0TextView,
                R.id.selected1TextView,
                R.id.selected2TextView
        )
        val unselectedIdList = intArrayOf(
                R.id.unselected0TextView,
                R.id.unselected1TextView,
                R.id.unselected2TextView
        )
    }

    private  var callback: ITabTextToggle? = null
    /**
     * Rebuilt on each applyFilterWeekDay call and holds only slots that got a candidate, so list
     * index equals slot index.
     */
    private var selectedTvList = mutableListOf<TextView>()
    private var unSelectedTvList = mutableListOf<TextView>()



    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * initUi runs only from here, so the child views exist only after XML inflation finishes.
     * applyFilterWeekDay needs them to find its TextViews.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initUi()
    }

    open fun initUi() {
        orientation = HORIZONTAL
        View.inflate(context,R.layout.widget_tab_3text_purple_toggle,this)

    }

    /**
     * Makes a new main-looper Handler on each call. The runnable runs later on the main thread,
     * even when this is called from that thread.
     */
    private fun enQueueUiChange(runnable: Runnable){
        Handler(Looper.getMainLooper()).post(runnable)
    }


    fun setCallback(callback: ITabTextToggle){
        this.callback = callback
    }

    /**
     * A value not in the list (indexOf gives -1) or an index past the third slot falls back to
     * slot 0. Example: candidates [Mon, Tue] with Sun preselected give -1, so slot 0 shows its
     * selected view, slot 1 its unselected view, and slot 2 hides both. Candidates past the third
     * are ignored.
     */
    fun applyFilterWeekDay(preSelectedWeekDay: String?, candidateList: List<String>) {
        var preSelectedIndex = candidateList.indexOf(preSelectedWeekDay)
        if(preSelectedIndex < 0 || preSelectedIndex >= MAX_LABEL){
            preSelectedIndex = 0
        }
        selectedTvList.clear()
        unSelectedTvList.clear()

        for(i in 0 until MAX_LABEL){
            val unSelectedTv = findViewById<TextView>(unselectedIdList[i]) as TextView
            val selectedTv = findViewById<TextView>(selectedIdList[i]) as TextView

            if( i < candidateList.size ){
                val value = candidateList[i]
                unSelectedTv.text = value
                // Each listener captures this slot's value and index, so a tap reports the label
                // set in this call.
                unSelectedTv.setOnClickListener(View.OnClickListener {
                    onClickUnSelectedTextView(value, i)
                })

                selectedTv.text = value

                unSelectedTvList.add(unSelectedTv)
                selectedTvList.add(selectedTv)


                if(i == preSelectedIndex){
                    //show the selected for the index and hide the unselected
                   AndroidHelper.showView(selectedTv)
                   AndroidHelper.dismissView(unSelectedTv)
                }
                else{
                    AndroidHelper.dismissView(selectedTv)
                    AndroidHelper.showView(unSelectedTv)
                }

            }
            else{
                //remove the view
                AndroidHelper.dismissView(selectedTv)
                AndroidHelper.dismissView(unSelectedTv)
            }
        }

    }

    /**
     * The callback runs at once, before the posted visual swap takes effect.
     */
    private fun onClickUnSelectedTextView(value: String, i: Int) {
        callback?.onSelectWeekDay(value)
        applySelectionOnUi(i)
    }

    /**
     * The selected view is visible only at slot i and the unselected view is hidden only there.
     * Empty slots are not in the lists and stay hidden.
     */
    private fun applySelectionOnUi(i: Int) {
        enQueueUiChange(object : Runnable{
            override fun run() {
                selectedTvList.forEachIndexed { index, textView ->
                    if(i == index){
                        AndroidHelper.showView(textView)
                    }
                    else{
                        AndroidHelper.dismissView(textView)
                    }
                }


                unSelectedTvList.forEachIndexed { index, textView ->
                    if(i == index){
                        AndroidHelper.dismissView(textView)
                    }
                    else{
                        AndroidHelper.showView(textView)
                    }
                }

            }

        })

    }


    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Any own state other than VISIBLE collapses the toggle to GONE, so it never takes space while
        // hidden.
        if (changedView != this) {
            // Ancestors' visibility changes also arrive here and are ignored.
            return
        }
        if (visibility == View.VISIBLE) {
            this.visibility = View.VISIBLE
        } else {
            this.visibility = View.GONE
        }
    }

}
