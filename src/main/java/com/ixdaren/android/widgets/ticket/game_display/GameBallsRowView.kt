/*
 * Builds one row of a ticket's game table inside a layout inflated at construction: an optional
 * index ball, the selected balls in a grid, an optional power ball, and text lozenges stacked in a
 * status container. Two separate entry points fill it. setData takes a GameBallsRowData and builds
 * the balls through the lotto ball builders. show takes a BallRowData and hands each ball's data
 * to a LottoBallView. Both only add child views to the inflated containers and never remove any,
 * so a second call on the same instance appends a second set.
 */
package com.ixdaren.android.widgets.ticket.game_display

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.widgets.lotto_balls.lotto_ball.LottoBallParam
import com.ixdaren.android.widgets.lotto_balls.lotto_ball.LottoBallView
import com.ixdaren.android.widgets.lotto_balls.lotto_ball.LottoBallViewBuilder
import com.ixdaren.android.widgets.lotto_balls.lotto_ball_group.LottoBallGroupParam
import com.ixdaren.android.widgets.lotto_balls.lotto_ball_group.LottoBallGroupViewBuilder
import com.ixdaren.android.widgets.ticket.status.TicketStatusView
import com.ixdaren.api.model.JurisdictionId
import com.syretra.android.R

class GameBallsRowView : AbstractRelativeRowView {

    companion object {
        private val BALL_ROW_MARGIN = AndroidHelper.dpToPx(8)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * The init block runs inside whichever constructor was used, after its super call, so the
     * containers that setData and show look up by id already exist before either can be called.
     */
    init {
        inflateView()
    }

    private fun inflateView() {
        LayoutInflater.from(context).inflate(R.layout.game_balls_row_view, this, true)
    }

    fun setData(gameNo: Int, rowData: GameBallsRowData) {
        // The index ball container is made visible only when this check passes; otherwise it keeps
        // the visibility the inflated layout gives it.
        if (JavaUtil.isValidInteger(gameNo)) {
            val indexBallView = createIndexBall(gameNo)
            indexBallView.layoutParams = getWrapContentLinearLayoutParams()
            (findViewById(R.id.gameBallsRowIndexBallContainer) as FrameLayout).addView(indexBallView)
            AndroidHelper.showView(findViewById(R.id.gameBallsRowIndexBallContainer))
        }

        // A row that fails isGameBallListValid gets no ball list and the grid keeps its layout
        // visibility, but the power ball and lozenge steps below still run.
        if (isGameBallListValid(rowData)) {
            val ballListView = createBallList(rowData)
            (findViewById(R.id.gameBallsRowBallListContainer) as GridLayout).addView(ballListView)
            AndroidHelper.showView(findViewById(R.id.gameBallsRowBallListContainer))
        }

        // For a power ball product the container is shown even when selectedPowerball is negative
        // and no ball was added to it.
        if (rowData.productId.isPowerball) {
            if (rowData.selectedPowerball >= 0) {
                val powerballView = createPowerBall(rowData)
                (findViewById(R.id.gameBallRowPowerBallContainer) as FrameLayout).addView(powerballView)
            }

            AndroidHelper.showView(findViewById(R.id.gameBallRowPowerBallContainer))
        }

        (rowData.entryTypeLabel)?.let {
            val entryLozengeView = TextView(context)
            entryLozengeView.text = it
            entryLozengeView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                it.topMargin = AndroidHelper.dpToPx(6)
            }

            (findViewById(R.id.gameRowStatusContainer) as LinearLayout).addView(entryLozengeView)
        }

        (rowData.messages)?.forEach {
            (findViewById(R.id.gameRowStatusContainer) as LinearLayout).addView(it.let { buildStatusLozengeView(it) })
        }
    }

    /**
     * Returns false for a null row, a null or None jurisdiction, a null or NONE product, or null
     * selected numbers. Winning and supplementary numbers are not checked and may be absent.
     */
    private fun isGameBallListValid(game: GameBallsRowData?): Boolean {
        if (game == null
            || game.jurisdiction == null || game.jurisdiction == JurisdictionId.None
            || game.productId == null || game.productId == LottoProductProvider.ProductType.NONE
            || game.selectedNumbers == null
        ) return false

        return true
    }

    private fun createBallList(game: GameBallsRowData): View {
        val ballGroupParam = LottoBallGroupParam()
            .setJurisdiction(game.jurisdiction)
            .setProduct(game.productId)
            .setGroupCount(getGroupSize(game.productId))
            .setSelectedNumberList(game.selectedNumbers)
            .setWinningNumberList(game.winningNumbers)
            .setSupplementaryNumberList(game.supplementaryNumbers)
            .setSelectedPowerball(game.selectedPowerball)
            .setWinningPowerball(game.winningPowerball)

        return LottoBallGroupViewBuilder(context, ballGroupParam).build()
    }

    /**
     * This is the group count handed to LottoBallGroupParam: 7 for products in the power ball
     * family and 8 for all others.
     */
    private fun getGroupSize(product: LottoProductProvider.ProductType): Int {
        return if(product.isPowerballFamilyMember) 7 else 8
    }

    private fun createPowerBall(game: GameBallsRowData): View {
        // A selected power ball of 0 is shown as the text "PH" rather than as a digit.
        // GamesBallsTableViewBuilder passes 0 whenever the ticket is not a power ball product.
        val powerballText = if(game.selectedPowerball == 0) "PH" else game.selectedPowerball.toString()
        val ballState = getPowerballState(powerballText, game.winningPowerball)
        val param = LottoBallParam()
                .setContent(powerballText)
                .setJurisdiction(game.jurisdiction)
                .setProduct(game.productId)
                .setState(ballState)
        return LottoBallViewBuilder(context, param).build()
    }

    /**
     * Traced: a winning ball of 0 gives NotWon whatever was picked. Selected 12 with winning 12
     * gives Secondary, and selected 12 with winning 7 gives NotWon. The "PH" text with any nonzero
     * winning ball gives Secondary.
     */
    private fun getPowerballState(powerballText: String, winningPowerball: Int) = when {
                winningPowerball == 0 -> LottoBallParam.LottoBallViewState.NotWon
                powerballText == "PH" || powerballText == winningPowerball.toString() -> LottoBallParam.LottoBallViewState.Secondary
                else -> LottoBallParam.LottoBallViewState.NotWon
            }

    /**
     * Fills the row from a BallRowData in a fixed order, with the entry label added before the
     * lozenges so it sits above them. Unlike setData, this path makes only the power ball
     * container visible; the index and grid containers keep the visibility set by the layout.
     */
    fun show(rowData: BallRowData) {
        showIndexBall(rowData)
        showSelectedBalls(rowData)
        showSelectedPowerBall(rowData)
        showEntryLabel(rowData)
        showLozenges(rowData)
    }

    private fun showEntryLabel(rowData: BallRowData) {
        if (rowData.rowEntryLabel != null) {
            val entryLozengeView = TextView(context)
            // setTextAppearance(int) exists only from API 23 (M), so older versions get the 12sp
            // text size set directly instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                entryLozengeView.setTextAppearance(R.style.TextNormal12)
            } else {
                entryLozengeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            }
            entryLozengeView.text = rowData.rowEntryLabel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                entryLozengeView.setTextAppearance(R.style.TextNormal12)
            } else {
                entryLozengeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            }

            val containerView = findViewById(R.id.gameRowStatusContainer) as LinearLayout
            containerView.addView(entryLozengeView)
        }
    }

    private fun showIndexBall(rowData: BallRowData) {
        // The index ball is added unconditionally here, whereas setData first checks the number.
        val indexBallView = createIndexBall(rowData.indexBall.intValue)
        val idxBallContainer = findViewById(R.id.gameBallsRowIndexBallContainer) as FrameLayout
        idxBallContainer.addView(indexBallView)
    }

    private fun showLozenges(rowData: BallRowData) {
        rowData.lozengeMessages?.forEach {
            val statusLozengeView = it.let { buildStatusLozengeView(it) }
            val containerView = findViewById(R.id.gameRowStatusContainer) as LinearLayout
            containerView.addView(statusLozengeView)
        }
    }

    private fun showSelectedPowerBall(rowData: BallRowData) {
        rowData.selectedPowerBall?.let {
            val powerBallView = LottoBallView(context)
            powerBallView.show(it)

            val powerballContainer = findViewById(R.id.gameBallRowPowerBallContainer) as FrameLayout
            powerballContainer.addView(powerBallView)

            AndroidHelper.showView(findViewById(R.id.gameBallRowPowerBallContainer))
        }
    }

    private fun showSelectedBalls(rowData: BallRowData) {
        // A positive centerColumnLineWrap sets how many balls the grid holds per line before
        // wrapping. For example, 6 selected balls with a wrap of 3 fill two lines of three. Zero
        // or a negative value keeps the column count from the layout.
        if(rowData.centerColumnLineWrap > 0) {
            (findViewById(R.id.gameBallsRowBallListContainer) as GridLayout).columnCount = rowData.centerColumnLineWrap
        }

        rowData.selectedBalls.forEach { ballData ->
            val ballView = LottoBallView(context)
            ballView.show(ballData)

            val ballListContainer = findViewById(R.id.gameBallsRowBallListContainer) as GridLayout
            ballListContainer.addView(ballView)
        }
    }

    private fun getWrapContentLinearLayoutParams() = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

}
