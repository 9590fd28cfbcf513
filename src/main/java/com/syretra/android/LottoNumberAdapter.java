/*
 * Supplies the views for a grid of lottery numbers, where each position holds a
 * LottoNumberInstance. An entry is either a ball, drawn with colours chosen by its
 * PickedNumberState, or a range cell that shows start-end. Callers fill positions through
 * setLottoNumber, setPowerBallNumber or setLuckyLottoNumber, which all go through setNumber; it
 * only overwrites an existing position or appends at the end, then refreshes the views. While
 * drawing into a GridView, getView also resets the grid's column count from the number of entries,
 * clamped between a minimum and a maximum. That maximum depends on the Powerball flag and an
 * optional override.
 */
package com.syretra.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class LottoNumberAdapter
    extends BaseAdapter {

    /**
     * When false, getView computes a column count but does not apply it to the grid.
     */
    private boolean dynamicColumnCount = true;
    /**
     * Used as the column cap for non-Powerball grids when it is greater than zero; zero or a
     * negative value falls back to MAX_GRID_COLUMNS.
     */
    private int maxColumnsOverride;
    public static final int MAX_LOTTO_SELECTIONS = 27;
    /**
     * Lower bound for the computed column count: a grid with six or fewer entries still gets six
     * columns.
     */
    public static final int MIN_GRID_COLUMNS = 6;
    public static final int MAX_GRID_COLUMNS = 10;

    private final Context mContext;
    private final LayoutInflater mInflater;
    private ViewGroup parent;

    private boolean isPowerball;

    /**
     * Public and mutable, so callers can change entries directly, but only setNumber also calls
     * notifyDataSetChanged.
     */
    public ArrayList<LottoNumberInstance> numbers;

    public LottoNumberAdapter(Context context, boolean dynamicColumnCount, boolean isPowerball, int maxColumnsOverride) {

        // The context must be an Activity, because the cast is needed to reach its layout
        // inflater.
        this.mInflater = ((Activity) context)
                .getLayoutInflater();
        this.mContext = context;
        this.isPowerball = isPowerball;
        this.numbers = new ArrayList<LottoNumberInstance>();
        this.dynamicColumnCount = dynamicColumnCount;
        this.maxColumnsOverride = maxColumnsOverride;
    }

    @Override
    public int getCount() {
        return numbers.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the selection boxed as a Long, or null for a position that is out of range.
        Object item = null;

        LottoNumberInstance lottoNumberInstance = getLottoNumber(position);
        if(lottoNumberInstance != null) {
            item = lottoNumberInstance.selection;
        }

        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // There are two view types, balls and ranges, so a recycled view is only handed back to a
        // position of the same kind.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        LottoNumberInstance lottoNumberInstance = getLottoNumber(position);
        if(lottoNumberInstance == null) {
            // Out-of-range positions are kept out of view recycling.
            return IGNORE_ITEM_VIEW_TYPE;
        }
        return lottoNumberInstance.isBall ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LottoNumberInstance lottoNumberInstance = getLottoNumber(position);
        LinearLayout textViewHolder = null;
        if (lottoNumberInstance != null) {
            // if it's not recycled, initialize some attributes
            int textViewResourceId = lottoNumberInstance.isBall ? R.layout.lotto_number : R.layout.lotto_range;
            // A recycled view is reused without checking its layout; this relies on
            // getItemViewType keeping ball and range views apart.
            if(convertView == null) {
                textViewHolder = (LinearLayout)mInflater.inflate(textViewResourceId, null);
            }
            else {
                textViewHolder = (LinearLayout)convertView;
            }

            TextView textView = (TextView) textViewHolder.findViewById(R.id.tvLottoNumber);
            if(textView != null) {
                // A ball shows its number, or PH for a Power Hit ball. A range shows start-end:
                // selection 5 with range 10 gives 5-14. A range of zero or less shows the number
                // alone.
                String text = "" + lottoNumberInstance.selection;

                if(lottoNumberInstance.isBall) {
                    if(lottoNumberInstance.isPowerHit) {
                        text = "PH";
                    }
                }
                else if(lottoNumberInstance.range > 0) {
                    long rangeEnd = lottoNumberInstance.selection + lottoNumberInstance.range - 1;
                    text = lottoNumberInstance.selection + "-" + rangeEnd;
                }

                textView.setText(text);

                // Only balls get a background. It starts as the plain picked-number drawable, and
                // each state may swap it and set a text colour; a state that sets no text colour
                // leaves the view's current colour as it is.
                if(lottoNumberInstance.isBall) {
                    int drawableResourceId = R.drawable.drawable_lotto_picked_number;
                    switch (lottoNumberInstance.numberState) {
                        case PickedNumberWinner:
                            drawableResourceId = R.drawable.drawable_lotto_picked_number_yellow;
                            textView.setTextColor(mContext.getResources().getColor(R.color.pickednumberwinner_ball_label));
                            break;
                        case PickedNumberPowerBall:
                            textView.setTextColor(mContext.getResources().getColor(R.color.pickednumber_ball_label));
                            break;
                        case PickedNumberPowerballWinner:
                            drawableResourceId = R.drawable.drawable_lotto_picked_number_blue;
                            break;
                        case PickedPowerBall:
                            break;
                        case PickedPowerBallWinner:
                            drawableResourceId = R.drawable.drawable_lotto_picked_number_grey_powerball;
                            break;
                        case PickedNumberSupp:
                            drawableResourceId = R.drawable.drawable_lotto_picked_number_supps;
                            textView.setTextColor(mContext.getResources().getColor(R.color.supplementary_ball_label));
                            break;
                        case SetForLifeNormal:
                            drawableResourceId = R.drawable.drawable_lotto_picked_number_cyan;
                            textView.setTextColor(mContext.getResources().getColor(R.color.pickednumber_set_for_life_ball_label));
                            break;
                        case SetForLifeBonus:
                            drawableResourceId = R.drawable.drawable_lotto_picked_number_orange;
                            textView.setTextColor(mContext.getResources().getColor(R.color.pickednumber_set_for_life_ball_label));
                            break;
                        default:
                            textView.setTextColor(mContext.getResources().getColor(R.color.pickednumber_ball_label));
                            break;
                    }

                    textView.setBackgroundResource(drawableResourceId);
                }
                // A negative selection, as in a new instance, hides the text, but the holder still
                // takes up its grid cell.
                textView.setVisibility((lottoNumberInstance.isSelectionValid() ? View.VISIBLE : View.GONE));
                if(!lottoNumberInstance.isSelectionValid()) {
                    Log.d("LottoNumberAdapter", "Grid position " + position + " is hidden");
                }

                if(parent != null && parent instanceof GridView) {
                    // For example, 7 non-Powerball entries with no override give 7 columns, since
                    // 7 is neither above 10 nor at or below 6. Four entries give 6 columns, and 12
                    // Powerball entries give the fixed 8.
                    int numberOfColumns = numbers.size();

                    int maxColumns = (1 << 3); // Fixed 8 columns for Powerball

                    if(!isPowerball)  {
                        maxColumns = (maxColumnsOverride > 0) ? maxColumnsOverride : MAX_GRID_COLUMNS;
                    }

                    if (numberOfColumns > maxColumns) {
                        numberOfColumns = maxColumns;
                    } else if (numberOfColumns <= MIN_GRID_COLUMNS) {
                        numberOfColumns = MIN_GRID_COLUMNS;
                    }

                    // The column count applies to the whole grid, so whichever position getView
                    // draws last decides it; a range cell sets it to one.
                    if(!lottoNumberInstance.isBall) {
                        numberOfColumns = 1;
                    }

                    if (this.dynamicColumnCount) {
                        ((GridView) parent).setNumColumns(numberOfColumns);
                    }

                    this.parent = parent;
                }
            }
            else {
                Log.e("LottoNumberAdapter", "textView is null for position " + position);
            }
        }
        else {
            Log.e("LottoNumberAdapter", "Requested position " + position + ", size is " + numbers.size());
        }

        // A view is always returned: for an out-of-range position this is an empty LinearLayout.
        if(textViewHolder == null) {
            textViewHolder = new LinearLayout(mContext);
            Log.w("LottoNumberAdapter", "textViewHolder manually initialized");
        }
        return textViewHolder;
    }

    /**
     * Colour states for balls; getView maps each one to a drawable and a text colour, and
     * PickedNumber keeps the defaults.
     */
    public enum PickedNumberState {
        PickedNumber,
        PickedNumberPowerBall,
        PickedNumberWinner,
        PickedNumberSupp,
        PickedPowerBall,
        PickedPowerBallWinner,
        PickedNumberPowerballWinner,
        SetForLifeNormal,
        SetForLifeBonus
    }

    public class LottoNumberInstance {
        /**
         * Marks an unset position; any negative selection counts as invalid and is hidden.
         */
        public final static int  INVALID_SELECTION_NUMBER = -1;

        public long selection = INVALID_SELECTION_NUMBER;
        /**
         * Length of a range cell; it only changes the shown text when greater than zero.
         */
        public long range = 0;
        public boolean isBall = true;
        public boolean isPowerHit = false;
        public PickedNumberState numberState = PickedNumberState.PickedNumber;

        public LottoNumberInstance() {
        }

        public boolean isSelectionValid() {
            return (selection >= 0);
        }
    }

    private LottoNumberInstance getLottoNumber(int position) {
        LottoNumberInstance lottoNumberInstance = null;

        if(position >= 0 && position < numbers.size()) {
            lottoNumberInstance = numbers.get(position);
        }

        return lottoNumberInstance;
    }

    public void setLottoNumber(int position, long selection, final PickedNumberState numberState) {
        setNumber(position, selection, numberState, true, 0, false);
    }

    public void setPowerBallNumber(int position, long selection, final PickedNumberState numberState , boolean isPowerHit) {
        setNumber(position, selection,numberState, true, 0, isPowerHit);
    }

    /**
     * Sets a range cell. Its state is PickedNumber, which getView does not use for non-ball cells.
     */
    public void setLuckyLottoNumber(int position, long selection, long range) {
        setNumber(position, selection, PickedNumberState.PickedNumber,false, range, false);
    }

    /**
     * Positions must be filled in order. A position equal to the current size appends a new entry,
     * and an existing position is overwritten in full. Any other position is logged and ignored
     * without a refresh. For example, with 3 entries, position 3 appends, position 1 overwrites
     * and position 5 does nothing.
     */
    private void setNumber(int position, long selection, final PickedNumberState pickedNumberState, boolean isBall, long range, boolean isPowerHit) {

        LottoNumberInstance lottoNumberInstance = getLottoNumber(position);
        if(lottoNumberInstance == null) {

            if(position == numbers.size()) {
                lottoNumberInstance = new LottoNumberInstance();
                numbers.add(lottoNumberInstance);
            }
            else {
                Log.e("LottoNumberAdapter", "Cannot set new number, expected index " + numbers.size() + ", got " + position);
                return;
            }
        }

        if(lottoNumberInstance != null) {
            lottoNumberInstance.selection = selection;
            lottoNumberInstance.range = range;
            lottoNumberInstance.numberState = pickedNumberState;
            lottoNumberInstance.isBall = isBall;
            lottoNumberInstance.isPowerHit = isPowerHit;
        }

        // Every call refreshes the views, so filling n positions triggers n refreshes.
        notifyDataSetChanged();
    }

    /**
     * The new flag only affects the column cap the next time getView runs; no refresh is triggered
     * here.
     */
    public void setIsPowerball(boolean isPowerball) {
        this.isPowerball = isPowerball;
    }
}
