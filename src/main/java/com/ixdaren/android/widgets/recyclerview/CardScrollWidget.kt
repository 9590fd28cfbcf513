/*
 * Shows a horizontal, snapping carousel of cards under an optional heading and default label, and
 * reports which card the user settles on. Construction inflates the layout, reads the XML styling
 * attributes and applies them. It then sets up the RecyclerView with a custom layout manager, a
 * page indicator, a LinearSnapHelper, edge padding, a scroll listener and a touch listener, and
 * installs a CardListAdapter. When scrolling goes idle or a scrollToPosition run completes, the
 * position is stored in selectedPosition and passed to the optional ICardScrollWidgetListener.
 * Touch handling keeps preX, preY and moveDetected across the events of one gesture.
 */
package com.ixdaren.android.widgets.recyclerview

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.api.model.RegisteredCreditCardDetails
import com.ixdaren.api.model.response.BankingOptionsResponse
import com.ixdaren.api.model.response.Paypal
import com.syretra.android.R
import kotlin.math.abs

class CardScrollWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CardListAdapter.CardItemClickListener {

    /**
     * Starts at 0 and changes only when scrolling goes idle or a scrollToPosition run completes;
     * replacing the adapter's data does not reset it.
     */
    var selectedPosition = 0
        private set
    private var layoutManager: CardItemLayoutManager? = null
    private var mHeadingLabel: String? = ""
    private var mHeadingSize = 0
    private var mHeadingColor = Color.WHITE
    private var mHeadingVisible = false
    private var mDefaultLabel: String? = ""
    private var mDefaultLabelSize = 0
    private var mDefaultLabelColor = Color.WHITE
    private var mDefaultLabelVisible = false
    /**
     * Overwritten on every intercepted event, so a move offset is measured from the previous
     * event, not from the down point.
     */
    private var preX = 0f
    private var preY = 0f
    /**
     * Minimum vertical movement in pixels before the parent is allowed to take over a gesture that
     * is not mainly horizontal.
     */
    private val Y_BUFFER = 10
    /**
     * Makes the direction decision happen once per gesture, on its first MOVE; UP or CANCEL clears
     * it.
     */
    private var moveDetected = false
    private var snapHelper = LinearSnapHelper()

    private var iCardScrollWidgetListener: ICardScrollWidgetListener? = null

    interface ICardScrollWidgetListener {
        fun onScrollPosition(position: Int)
        fun onClickAddNewCard()
    }

    /**
     * The layout must be inflated first because every later step finds child views by id, and
     * attributes must be read before initUi applies them.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.card_scroll_view, this)
        attrs?.let { handleTypedArray(it, context) }
        initUi()
    }

    val cardCount: Int
        get() {
            val recyclerView: RecyclerView = findViewById(R.id.cardRecyclerView)
            // This counts the child views currently attached to the RecyclerView, not the
            // adapter's item count.
            return recyclerView.childCount
        }

    fun getICardScrollWidgetListener(): ICardScrollWidgetListener? {
        return iCardScrollWidgetListener
    }

    fun setICardScrollWidgetListener(iWidget: ICardScrollWidgetListener?) {
        iCardScrollWidgetListener = iWidget
    }

    /**
     * Missing attributes fall back to size 0, white and hidden, and a missing label gives null
     * text; the TypedArray is recycled only after every value has been read.
     */
    private fun handleTypedArray(attrs: AttributeSet, context: Context) {
        val styledAttrs =
            context.obtainStyledAttributes(attrs, R.styleable.CardScrollWidget)
        mHeadingLabel = styledAttrs.getString(R.styleable.CardScrollWidget_headingLabel)
        mHeadingSize = styledAttrs.getDimensionPixelSize(R.styleable.CardScrollWidget_headingSize, 0)
        mHeadingColor = styledAttrs.getColor(R.styleable.CardScrollWidget_headingColor, Color.WHITE)
        mHeadingVisible = styledAttrs.getBoolean(R.styleable.CardScrollWidget_headingVisible, false)

        mDefaultLabel = styledAttrs.getString(R.styleable.CardScrollWidget_defaultLabel)
        mDefaultLabelSize =
            styledAttrs.getDimensionPixelSize(R.styleable.CardScrollWidget_defaultLabelSize, 0)
        mDefaultLabelColor =
            styledAttrs.getColor(R.styleable.CardScrollWidget_defaultLabelColor, Color.WHITE)
        mDefaultLabelVisible =
            styledAttrs.getBoolean(R.styleable.CardScrollWidget_defaultLabelVisible, false)
        styledAttrs.recycle()
    }

    private fun initUi() {
        setHeaderLabel()
        setDefaultLabel()
        setHorizontalRecyclerView()
        setCardAdapter(CardListAdapter())
    }

    private fun setHeaderLabel() {
        findViewById<TextView>(R.id.textLabelHeading).text = mHeadingLabel
        // The size is applied as raw pixels because getDimensionPixelSize has already converted
        // it, so a missing size attribute sets 0 px here.
        findViewById<TextView>(R.id.textLabelHeading).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            mHeadingSize.toFloat()
        )
        findViewById<TextView>(R.id.textLabelHeading).setTextColor(mHeadingColor)
        findViewById<TextView>(R.id.textLabelHeading).visibility =
            if (mHeadingVisible) VISIBLE else GONE
    }

    private fun setDefaultLabel() {
        findViewById<TextView>(R.id.textLabelDefault).text = mDefaultLabel
        findViewById<TextView>(R.id.textLabelDefault).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            mDefaultLabelSize.toFloat()
        )
        findViewById<TextView>(R.id.textLabelDefault).setTextColor(mDefaultLabelColor)
        findViewById<TextView>(R.id.textLabelDefault).visibility =
            if (mDefaultLabelVisible) VISIBLE else GONE
    }

    private fun setHorizontalRecyclerView() {
        val recyclerViewIndicator: RecyclerViewIndicator =
            findViewById(R.id.recyclerViewIndicator)

        context?.let {
            layoutManager = CardItemLayoutManager(it, RecyclerView.HORIZONTAL, false)
        }
        findViewById<RecyclerView>(R.id.cardRecyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.cardRecyclerView).isNestedScrollingEnabled = false
        // Binding the indicator to this RecyclerView lets it follow the list as it scrolls.
        recyclerViewIndicator.setRecyclerView(findViewById<RecyclerView>(R.id.cardRecyclerView))
        snapHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.cardRecyclerView))



        // Pads the first item on its left and the last item on its right by a fifth of the screen
        // width, so on a 1080 px screen each end gets 216 px.
        findViewById<RecyclerView>(R.id.cardRecyclerView).addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val adapter = parent.adapter
                // The return leaves getItemOffsets itself, so a single card gets no padding.
                adapter?.let { // if this recyclerView has only one item no edge offsets are applied
                    if (adapter.itemCount == 1) return
                }

                val childViewHolder = parent.getChildViewHolder(view)
                // adapterPosition can be NO_POSITION (-1) for a view being removed, and then
                // neither edge matches unless the state reports zero items.
                val position = childViewHolder.adapterPosition
                if (position == 0 || position == state.itemCount - 1) {
                    val displayMetrics = AndroidHelper.getDisplayMetrics()
                    val maxP = displayMetrics.widthPixels / 5
                    when (position) {
                        0 ->
                            outRect.left = maxP
                        else ->
                            outRect.right = maxP
                    }
                }
            }
        })
        findViewById<RecyclerView>(R.id.cardRecyclerView).addOnScrollListener(
            object :
                RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only the idle state counts, so dragging and flinging report nothing; the
                    // last completely visible item is treated as the settled card, and NO_POSITION
                    // (-1) is passed on unchanged when no item is fully visible.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val centerPos =
                            layoutManager?.findLastCompletelyVisibleItemPosition()
                        centerPos?.let {
                            iCardScrollWidgetListener?.onScrollPosition(it)
                            selectedPosition = it
                        }
                    }
                }
            })

        findViewById<RecyclerView>(R.id.cardRecyclerView).addOnItemTouchListener(object :
            RecyclerView.OnItemTouchListener {

            // Never consumes events and only tells the parent whether it may intercept. DOWN
            // blocks the parent. On the first MOVE a mainly horizontal offset keeps it blocked,
            // and a vertical offset over Y_BUFFER releases it. For dx 3 and dy 8 neither branch
            // runs and the parent stays blocked; for dx 3 and dy 15 the parent may take the
            // gesture, for example to scroll vertically.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val action = e.action
                when (action) {
                    MotionEvent.ACTION_MOVE -> {
                        if (!moveDetected) {
                            val offsetX = e.x - preX
                            val offsetY = e.y - preY
                            if (abs(offsetX) > abs(offsetY)) {
                                rv.parent.requestDisallowInterceptTouchEvent(true)
                            } else if (abs(offsetY) > Y_BUFFER) {
                                rv.parent.requestDisallowInterceptTouchEvent(false)
                            }
                            moveDetected = true
                        }
                    }
                    MotionEvent.ACTION_DOWN -> {
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    // Gives interception back to the parent and clears moveDetected, so the next
                    // gesture decides its direction again.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        rv.parent.requestDisallowInterceptTouchEvent(false)
                        moveDetected = false
                    }
                }
                // Stored after every action, so the next MOVE offset is relative to this event.
                preX = e.x
                preY = e.y
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })

    }

    /**
     * Registering the widget as click listener routes the adapter's add-new-card clicks through
     * onClickAddNewCard.
     */
    private fun setCardAdapter(adapter: CardListAdapter) {
        adapter.cardItemClickListener = this
        findViewById<RecyclerView>(R.id.cardRecyclerView).adapter = adapter
    }

    fun scrollToPosition(position: Int) {
        // Positions 0 and NO_POSITION do nothing, so selectedPosition, the indicator and the
        // listener stay as they are for them.
        if (position != 0 && position != RecyclerView.NO_POSITION) {
            // Runs 200 ms later; the jump happens first, and the inner post measures the snap
            // distance after that jump's layout pass.
            findViewById<RecyclerView>(R.id.cardRecyclerView).postDelayed({
                findViewById<RecyclerView>(R.id.cardRecyclerView).scrollToPosition(position)

                // Wait for the scroll to finish
                findViewById<RecyclerView>(R.id.cardRecyclerView).post {
                    // findViewByPosition gives null when the target card isn't laid out; distances
                    // is then null, no correction scroll happens, and the listener is still
                    // notified.
                    val snapView =
                        findViewById<RecyclerView>(R.id.cardRecyclerView).layoutManager?.findViewByPosition(
                            position
                        )
                    val distances = findViewById<RecyclerView>(R.id.cardRecyclerView).layoutManager?.let { layoutManager ->
                        snapView?.let {
                            snapHelper.calculateDistanceToFinalSnap(
                                layoutManager,
                                it
                            )
                        }
                    }
                    // A nonzero distance such as [40, 0] scrolls 40 px horizontally so the target
                    // lines up with the snap point; [0, 0] means it is already aligned.
                    if (distances == null || distances[0] != 0 || distances[1] != 0) {
                        distances?.let {
                            findViewById<RecyclerView>(R.id.cardRecyclerView).scrollBy(
                                it[0], it[1]
                            )
                        }
                    }
                    iCardScrollWidgetListener?.onScrollPosition(position)
                    selectedPosition = position
                }
                // This runs inside the delayed block but before the inner post, so the indicator
                // moves ahead of the snap correction and the listener call.
                findViewById<RecyclerViewIndicator>(R.id.recyclerViewIndicator).updateItemIndicator(
                    position
                )
            }, 200)
        }
    }

    override fun onClickAddNewCard() {
        iCardScrollWidgetListener?.onClickAddNewCard()
    }

}
