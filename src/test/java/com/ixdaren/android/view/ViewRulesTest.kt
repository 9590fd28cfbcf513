/*
 * Exercises the app's custom views one at a time under Robolectric with a plain Application. Each
 * view is built in code or inflated from a layout, then driven through its public methods or
 * synthetic touches. The tests assert on listeners, visibility, measured sizes or callbacks.
 * Measure and layout are called by hand wherever sizes matter, since no window lays these views
 * out. The play message test sets the global config and resets it afterwards, and the marked entry
 * test runs under the host application and stops Koin when done.
 */
package com.ixdaren.android.view

import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.braintreepayments.api.models.CardNonce
import com.ixdaren.android.animation.AnimationUtil
import com.ixdaren.android.animation.FragmentAnimationUtil
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.view.edittext.NameInputEditLayout
import com.ixdaren.android.view.edittext.creditcard.CardNumberEditText
import com.ixdaren.android.view.edittext.setIsInvalidCharactersName
import com.ixdaren.android.view.edittext.setIsInvalidName
import com.ixdaren.android.view.lotto_ball_views.LottoBallDataProvider
import com.ixdaren.android.view.lotto_ball_views.LottoBallState
import com.ixdaren.android.view.lotto_ball_views.LottoBallTableActions
import com.ixdaren.android.view.lotto_ball_views.LottoBallTableDataHelper
import com.ixdaren.android.view.lotto_ball_views.LottoBalls
import com.ixdaren.android.view.lotto_ball_views.MarkedEntryBallTable
import com.ixdaren.android.view.lotto_ball_views.Model
import com.ixdaren.android.view.lotto_keyboard_views.KeyBoardEmptyCell
import com.ixdaren.android.view.lotto_keyboard_views.LottoTableToKeyboardActions
import com.ixdaren.android.view.wheel_picker.WheelPicker
import com.ixdaren.android.widgets.play_message.PlayMessageWidget
import com.ixdaren.api.model.LotteriesOptionsSelectionSet
import com.ixdaren.api.model.PlayMessages
import com.ixdaren.api.model.response.ConfigAPIResponse
import com.syretra.android.HostApplication
import com.syretra.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Rules the custom views hold for the jobs that use them (pickers, cart row, join-up and card fields, play message, ball rows, marked entry table, keypad, fragment fades). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViewRulesTest {
    /**
     * A getter, so each use reads the application Robolectric set up for the running test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Sends one tap at x, 10 px down. The down and the up share the same down time, so they form a
     * single gesture, and the up comes 50 ms later so the pair reads as a tap, not a long press.
     */
    private fun tap(view: View, x: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10f, 0))
    }

    @Test
    fun horizontalPickerTapSelectsSideValueAndClicksMiddleOne() {
        val picker = HorizontalPicker(context, null)
        var selected = -1
        var clicked = -1
        picker.setOnItemSelectedListener { selected = it }
        picker.setOnItemClickedListener { clicked = it }
        // Values 1 to 10, so index i shows i + 1. Three side items on each side of the selected
        // one make seven visible slots.
        picker.setValues(Array<CharSequence>(10) { (it + 1).toString() })
        picker.setSideItems(3)
        picker.setSelectedItem(2)
        FrameLayout(context).addView(picker) // on screen a picker has a parent, which it asks not to intercept
        picker.layout(0, 0, 700, 100) // 7 slots of 100 px, the selected value in the middle one

        // 350 px falls in the middle slot (300 to 400), which holds index 2. Tapping it reports a
        // click and leaves the selection unchanged.
        tap(picker, 350f)
        assertEquals(2, clicked)
        assertEquals(-1, selected)

        tap(picker, 650f) // three slots to the right
        // 650 px is in the last slot (600 to 700), three to the right of the middle. The selection
        // therefore moves from 2 to 5, and the listener gets 5.
        assertEquals(5, selected)
        assertEquals(5, picker.selectedItem)
    }

    @Test
    fun wheelPickerKeepsPositionWithinData() {
        val wheel = WheelPicker(context, null)
        wheel.setData(listOf("1", "2", "3"))
        wheel.setSelectedItemPosition(-1) // indexOf of a value the list lacks
        // Out-of-range positions are clamped into the data: -1 gives the first index, and 7 gives
        // the last, which is 2 for three items.
        assertEquals(0, wheel.currentItemPosition)
        wheel.setSelectedItemPosition(7)
        assertEquals(2, wheel.currentItemPosition)
    }

    @Test
    fun swipeRevealLayoutReportsOpenAndCloseOnce() {
        // Two fixed-size children give the row something to open. The listener records only
        // opening and closing and ignores slide offsets.
        val row = SwipeRevealLayout(context)
        row.addView(FrameLayout(context), 0, android.view.ViewGroup.LayoutParams(200, 50))
        row.addView(FrameLayout(context), 1, android.view.ViewGroup.LayoutParams(600, 50))
        val events = mutableListOf<String>()
        row.setSwipeListener(object : SwipeRevealLayout.SwipeListener {
            override fun onClosed(view: SwipeRevealLayout) { events.add("closed") }
            override fun onOpened(view: SwipeRevealLayout) { events.add("opened") }
            override fun onSlide(view: SwipeRevealLayout, slideOffset: Float) {}
        })
        row.close(false) // already closed: nothing to report
        row.open(false)
        row.open(false)
        row.close(false)
        // After a silent close, opening twice and closing once yield exactly one event each, so a
        // call on a row already in that state reports nothing.
        assertEquals(listOf("opened", "closed"), events)
    }

    @Test
    fun nameFieldShowsMissingAndInvalidCharacterErrorsApart() {
        // The join-up name layout is inflated to get the first-name field with its two separate
        // error labels.
        val root = LayoutInflater.from(context).inflate(R.layout.fragment_joinup_full_name, null)
        val name = root.findViewById<NameInputEditLayout>(R.id.first_name_edit_text)
        val missing = name.findViewById<TextView>(R.id.errorTextView)
        val badChars = name.findViewById<TextView>(R.id.error2TextView)

        // With a bad-character error and no missing-name error, only the second label shows.
        // Clearing the character error then hides that label again.
        name.setIsInvalidCharactersName(MutableLiveData(true))
        name.setIsInvalidName(MutableLiveData(false))
        assertEquals(View.VISIBLE, badChars.visibility)
        assertEquals(View.GONE, missing.visibility)

        name.setIsInvalidCharactersName(MutableLiveData(false))
        assertEquals(View.GONE, badChars.visibility)
    }

    /**
     * A card nonce read from JSON in the shape CardNonce.fromJson takes; only the card type varies
     * between calls.
     */
    private fun nonce(cardType: String) = CardNonce.fromJson(
        """{"creditCards":[{"nonce":"n1","description":"","default":false,"details":
           {"cardType":"$cardType","lastTwo":"11","lastFour":"1111","bin":"411111"}}]}""")

    @Test
    fun cardNumberFieldAcceptsOnlyVisaAndMasterCard() {
        val root = LayoutInflater.from(context).inflate(R.layout.fragment_add_credit_card_dialog, null)
        val field = root.findViewById<CardNumberEditText>(R.id.card_number_edit_layout)
        val error = field.findViewById<TextView>(R.id.labelHintEtErrorTv)
        var result = ""

        // An American Express card goes to the invalid callback and puts text in the field's error
        // label. A Visa card then goes to the valid callback and empties that label.
        field.validateNonceFromBrainTree(nonce("American Express"), { result = "valid" }, { result = "invalid" })
        assertEquals("invalid", result)
        assertTrue(error.text.isNotEmpty())

        field.validateNonceFromBrainTree(nonce("Visa"), { result = "valid" }, { result = "invalid" })
        assertEquals("valid", result)
        assertFalse(error.text.isNotEmpty())
    }

    @Test
    fun playMessageShowsOnlyForItsProductWithinItsDraws() {
        // The widget reads its message from the global config manager, here a Powerball message
        // for draws 10 to 12.
        Syretra.configManager.config = ConfigAPIResponse().apply {
            playMessages = PlayMessages().apply {
                powerball = PlayMessages.PlayMessageDetail().apply {
                    startDrawNumber = 10; endDrawNumber = 12; title = "T"; body = "B"
                }
            }
        }
        // The config is global, so the finally block resets it to null even when an assertion
        // fails.
        try {
            val widget = PlayMessageWidget(context)
            // Draw 12 is the range's end and still shows the widget, 13 is past it and hides it,
            // and another product's draw inside the range hides it too.
            widget.setProductAndDrawNumber("Powerball", 12)
            assertEquals(View.VISIBLE, widget.visibility)
            widget.setProductAndDrawNumber("Powerball", 13)
            assertEquals(View.GONE, widget.visibility)
            widget.setProductAndDrawNumber("OzLotto", 11)
            assertEquals(View.GONE, widget.visibility)
        } finally {
            Syretra.configManager.config = null
        }
    }

    @Test
    fun keypadFillerMeasuresOneKeyHigh() {
        // Given an exact 90 px square spec, a one-column cell measures 90 high. A cell spanning
        // two columns, given 180 px, also measures 90 high, the width of one column.
        val cell = KeyBoardEmptyCell(context, null as AttributeSet?)
        val spec = View.MeasureSpec.makeMeasureSpec(90, View.MeasureSpec.EXACTLY)
        cell.measure(spec, spec)
        assertEquals(90, cell.measuredHeight)
        val wide = KeyBoardEmptyCell(context, 2) // spans two columns: still one key high
        val wideSpec = View.MeasureSpec.makeMeasureSpec(180, View.MeasureSpec.EXACTLY)
        wide.measure(wideSpec, wideSpec)
        assertEquals(90, wide.measuredHeight)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text wraps only with real font metrics
    fun expandWithAnimatorTargetsTheTextHeightAtItsParentWidth() {
        // The parent fixes the width at 200 px and leaves the height free, so the text wraps and
        // its measured height is its natural multi-line height.
        val parent = FrameLayout(context)
        val text = TextView(context).apply { text = "Draw closes at seven tonight, so play early" }
        parent.addView(text)
        parent.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        parent.layout(0, 0, 200, parent.measuredHeight)
        val natural = text.measuredHeight
        // After expandWithAnimator the text's measured height must equal that natural height,
        // meaning the target was measured at the parent's 200 px width.
        AnimationUtil.expandWithAnimator(text, 300)
        assertEquals(natural, text.measuredHeight)
    }

    @Test
    fun ballRowShowsUpdatedBallAtItsNewSize() {
        val row = LottoBalls(context, null)
        row.setBalls(listOf(1, 2), 0, 0, 20) // text colour, ball colour, size in dp, as the result rows pass them
        row.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        row.layout(0, 0, 400, row.measuredHeight)
        // The row is measured and laid out again because a view's measured size changes only on a
        // new measure pass. The first ball, updated from 20 dp to 30 dp, must then be 30 dp wide
        // in pixels.
        row.updateBallAtPosition(0, 7, 30, 0, 0)
        row.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        row.layout(0, 0, 400, row.measuredHeight)
        assertEquals(AndroidHelper.dpToPx(30), row.getChildAt(0).measuredWidth)
    }

    @Test
    fun sequenceFadeDelaysTheEnteringFragmentUntilTheOtherHasFaded() {
        val mode = FragmentAnimationUtil.AnimationMode.FADE_SEQUENCE
        // Both animations load from the resources that FADE_SEQUENCE names. The entering one's
        // start offset equals the leaving one's duration, so it starts only as the fade-out ends.
        val fadeIn = AnimationUtils.loadAnimation(context, FragmentAnimationUtil.getInAnimation(mode).index)
        val fadeOut = AnimationUtils.loadAnimation(context, FragmentAnimationUtil.getOutAnimation(mode).index)
        assertEquals(fadeOut.duration, fadeIn.startOffset)
    }

    @Test
    @Config(application = HostApplication::class) // cells take their colours through the app
    fun markedEntryTableBuiltAgainWithMoreGamesGivesEachGameItsMaxBallCount() {
        try {
            // The provider keeps the table's data in a local so each game can be read afterwards.
            // The keyboard stub only records the max passed to reloadKeyboard.
            var data: List<Model>? = null
            val provider = object : LottoBallDataProvider {
                override fun getTableData() = data
                override fun setTableData(tableData: List<Model>?) { data = tableData }
            }
            var maxBalls = -1
            val keyboard = object : LottoTableToKeyboardActions {
                override fun setupKeyboard(table: LottoBallTableActions, ranges: Map<String, LotteriesOptionsSelectionSet>, max: Int) {}
                override fun reloadKeyboard(balls: List<LottoBallState>, max: Int) { maxBalls = max }
            }
            val table = MarkedEntryBallTable(context, null)
            // The table is first built with one game and then with three over the same adapter, so
            // the two added cells must receive their games' data too.
            table.initTable(provider, LottoBallTableDataHelper.buildGames("IxdarenLotto", 1, 6, 6, false))
            table.initTable(provider, LottoBallTableDataHelper.buildGames("IxdarenLotto", 3, 6, 6, false)) // same adapter, 2 cells more
            // The keyboard is bound with no ball ranges. Two updates move from the first game to
            // the third, and clearing that game reloads the keyboard with its max, which must be
            // data[2]'s.
            table.bindKeyboard(keyboard, hashMapOf())
            table.updateTable(true)
            table.updateTable(true) // on to the third game
            table.clearSelectedGame()
            assertEquals(data!![2].maxBallCount, maxBalls)
        } finally {
            // Koin is stopped even when an assertion fails, so later tests do not find it still
            // running.
            stopKoin()
        }
    }
}
