/*
 * Shows a ticket's games as a table: a header row and a container that receives one row view per
 * game. Rows come either from a list of GameBallsRowData, each becoming a numbered
 * GameBallsRowView, or from a single LuckyNumberRowView. clean empties the container and returns
 * the same view, so GamesBallsTableViewBuilder can clear and refill it in one chain.
 */
package com.ixdaren.android.widgets.ticket.game_display

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.utility.JavaUtil
import com.syretra.android.R

class GamesBallsTableView : LinearLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    init {
        inflateView()
    }

    private fun inflateView() {
        LayoutInflater.from(context).inflate(R.layout.games_balls_table_view, this, true)
    }

    fun clean(): GamesBallsTableView {
        val tableContainer = findViewById(R.id.gameTableGamesContainer) as LinearLayout?
        tableContainer?.removeAllViews()

        return this
    }

    /**
     * An empty list hides the whole table and adds nothing. Otherwise rows are numbered by list
     * position, so a list of three gives rows 1, 2 and 3. They are appended after any rows already
     * present, which is why callers clean first. Header 3 is only made visible here and is not
     * hidden again.
     */
    fun setData(dataList: List<GameBallsRowData>, isPowerballFamilyProduct: Boolean = false) {
        if (JavaUtil.isEmptyList(dataList)){
            AndroidHelper.dismissView(this)
            return
        }
        AndroidHelper.showView(this)

        if(isPowerballFamilyProduct) {
            AndroidHelper.showView(findViewById(R.id.gameTableHeader3))
        }

        for (i in 0 until dataList.size) {
            val rowView = GameBallsRowView(context)
            rowView.setData(i + 1, dataList[i])

            (findViewById(R.id.gameTableGamesContainer) as LinearLayout?)?.addView(rowView)
        }
    }

    fun obtainBuilder():GamesBallsTableViewBuilder {
        return GamesBallsTableViewBuilder(this)
    }

    /**
     * Appends one LuckyNumberRowView numbered 1 that holds first and last, without clearing
     * earlier rows.
     */
    fun setData(first: Int, last: Int) {
        val rowView = LuckyNumberRowView(context)
        rowView.setData(1, first, last)

        (findViewById(R.id.gameTableGamesContainer) as LinearLayout?)?.addView(rowView)
    }

    fun setDetailsHeaders(header1: String, header2: String) {
        val gameHeader1 = findViewById(R.id.gameTableHeader1) as TextView
        gameHeader1.text = header1

        val gameHeader2 = findViewById(R.id.gameTableHeader2) as TextView
        gameHeader2.text = header2
    }
}
