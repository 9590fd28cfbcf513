/*
 * Holds two rows of lottery balls, primary and secondary, and builds one view that shows each row
 * in its own GridView. Callers fill rows through setPrimaryBall and setSecondaryBall, which append
 * or update LottoBall records in the row's list. getView inflates a layout and gives each GridView
 * a LottoBallsAdapter that holds a reference to the same list, so the adapter reads whatever the
 * balls hold when it draws. clearAllBalls resets every ball to the invalid number, which the
 * adapter shows as a hidden cell while the row keeps its length.
 */
package com.syretra.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class LottoResultBalls {

	private ArrayList<LottoBall> firstLineBalls;
	private ArrayList<LottoBall> secondLineBalls;
	/**
	 * Zero, as set by the no-argument constructor, leaves each GridView's column count as the
	 * layout defines it; a positive value makes the adapters force that count.
	 */
	private int columnsInGrid;

	public LottoResultBalls() {
		this(0);
	}

	// A helper class to host the lotto balls view
	public LottoResultBalls(int columnsInGrid) {
		this.columnsInGrid = columnsInGrid;
		this.firstLineBalls = new ArrayList<LottoBall>();
		this.secondLineBalls = new ArrayList<LottoBall>();
	}

	public LinearLayout getView(Context context) {
		// The cast throws ClassCastException unless the Context is an Activity, and the adapter
		// constructor makes the same cast.
		LinearLayout linearLayout = (LinearLayout) ((Activity) context)
				.getLayoutInflater().inflate(R.layout.gridview_lotto_balls,
						null);
		LottoBallsAdapter adapter = new LottoBallsAdapter(context,
				firstLineBalls, columnsInGrid);
		GridView gridView = (GridView) linearLayout
				.findViewById(R.id.firstline_lotto_balls);
		gridView.setAdapter(adapter);

		adapter = new LottoBallsAdapter(context, secondLineBalls,
				columnsInGrid);
		gridView = (GridView) linearLayout
				.findViewById(R.id.secondline_lotto_balls);
		gridView.setAdapter(adapter);

		return linearLayout;
	}

	/**
	 * Only the numbers are reset, so the list sizes and ball indices stay, and later setter calls
	 * update those same objects.
	 */
	public void clearAllBalls() {
		if (this.firstLineBalls != null) {
			for (LottoBall ball : this.firstLineBalls) {
				ball.inValidate();
			}
		}

		if (this.secondLineBalls != null) {
			for (LottoBall ball : this.secondLineBalls) {
				ball.inValidate();
			}
		}
	}

	/**
	 * primary ball line setter
	 * 
	 * @param ballIndex
	 *            specify the position to be set.
	 */
	public void setPrimaryBall(int ballIndex, long number, int numberColor,
			int ballColor) {
		setBall(ballIndex, number, numberColor, ballColor, firstLineBalls);
	}

	/**
	 * Secondary ball line setter
	 * 
	 * @param ballIndex
	 *            specify the position to be set.
	 */
	public void setSecondaryBall(int ballIndex, long number, int numberColor,
			int ballColor) {
		setBall(ballIndex, number, numberColor, ballColor, secondLineBalls);
	}

	private void setBall(int ballIndex, long number, int numberColor,
			int ballColor, ArrayList<LottoBall> balls) {

		LottoBall lottoBall;

		if (ballIndex < 0)
			throw new AssertionError("lottBall index is out of bound");
		else if (ballIndex >= balls.size()) {
			lottoBall = new LottoBall();
			balls.add(ballIndex, lottoBall);
		} else {
			lottoBall = balls.get(ballIndex);
		}

		// numberColor and ballColor are color resource ids; the adapter resolves them through
		// getResources().getColor when it draws.
		lottoBall.number = number;
		lottoBall.numberColor = numberColor;
		lottoBall.ballColor = ballColor;
		return;
	}

	public class LottoBallsAdapter extends BaseAdapter {
		private int columnsInGrid;
		private final LayoutInflater inflater;
		private final ArrayList<LottoBall> lottoBalls;
		private Context context;
		private ViewGroup parent;

		public LottoBallsAdapter(Context context,
				ArrayList<LottoBall> gridViewString, int columnsInGrid) {
			this.columnsInGrid = 0;
			this.context = context;
			this.inflater = ((Activity) context).getLayoutInflater();
			this.lottoBalls = gridViewString;
			this.columnsInGrid = columnsInGrid;
		}

		private LottoBall getLottoBall(int position) {
			// This throws rather than returning null, so the null branches in getView and getItem
			// run only if the list holds a null entry.
			if (position < 0 || position >= lottoBalls.size()) {
				throw new AssertionError("invalid ball index");
			}
			return lottoBalls.get(position);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LottoBall lottoBall = getLottoBall(position);
			LinearLayout viewHolder = null;

			if (lottoBall != null) {

				// A recycled convertView is reused as is, on the assumption that it was inflated
				// from mtp_lotto_number.
				if (convertView == null) {
					viewHolder = (LinearLayout) inflater.inflate(
							R.layout.mtp_lotto_number, null);
				} else {
					viewHolder = (LinearLayout) convertView;
				}

				TextView textViewHolder = (TextView) viewHolder
						.findViewById(R.id.tvLottoNumber);

				if (textViewHolder != null) {
					textViewHolder.setText("" + lottoBall.number);
					textViewHolder.setTextColor(parent.getResources().getColor(
							lottoBall.numberColor));
					textViewHolder
							.setBackgroundResource(R.drawable.drawable_lotto_picked_number);

					// The cast assumes drawable_lotto_picked_number is a shape drawable; its fill
					// is then tinted with the ball's color.
					GradientDrawable gd = (GradientDrawable) textViewHolder
							.getBackground();
					gd.setColor(parent.getResources().getColor(
							lottoBall.ballColor));

					// An invalid ball, number -1, is hidden with GONE, so it takes up no space in
					// its cell.
					textViewHolder.setVisibility(lottoBall.isValid() ? View.VISIBLE : View.GONE);
					if (!lottoBall.isValid()) {
						Log.d("LottoBallsAdapter", "Grid position " + position
								+ " is hidden");
					}

					if (parent != null && parent instanceof GridView) {
						final GridView gridView = (GridView) parent;
						// The column count is corrected while drawing. notifyDataSetChanged
						// redraws the grid, and on that pass the counts match, so the redraw is
						// not requested again.
						if (columnsInGrid > 0
								&& gridView.getNumColumns() != columnsInGrid) {
							gridView.setNumColumns(columnsInGrid);
							this.notifyDataSetChanged();
						}
						this.parent = parent;
					}
				} else {
					Log.e("LottoBallsAdapter", "textView is null for position "
							+ position);
				}
			} else {
				Log.e("LottoBallsAdapter", "Requested position " + position
						+ ", size is " + lottoBalls.size());
			}

			// This fallback means getView never returns null, even when no ball was drawn.
			if (viewHolder == null) { // manually set a view holder
				viewHolder = new LinearLayout(this.context);
				Log.w("LottoBallsAdapter", "textViewHolder manually initialized");
			}

			return viewHolder;
		}

		@Override
		public int getCount() {
			return lottoBalls.size();
		}

		@Override
		public Object getItem(int position) {
			LottoBall lottoball = getLottoBall(position);
			if (lottoball != null) {
				// Returns the number as a boxed Long, which is -1 for a cleared or unset ball.
				return lottoball.number;
			} else {
				return null;
			}
		}

		@Override
		public long getItemId(int position) {
			return position; // NOTE: ignore the ball number
		}
	}

	/**
	 * A number of -1 marks an empty slot, and isValid is true only for 0 or above. A new ball
	 * starts invalid with the primary colors.
	 */
	public class LottoBall {
		public long number;
		public int numberColor;
		public int ballColor;

		public static final int INVALID_BALL_NUMBER = -1;

		public LottoBall() {
			this.number = INVALID_BALL_NUMBER;
			this.numberColor = R.color.ozlotto_number_primary;
			this.ballColor = R.color.ozlotto_ball_primary;
		}

		public boolean isValid() {
			return this.number > INVALID_BALL_NUMBER ? true : false;
		}

		public void inValidate() {
			this.number = INVALID_BALL_NUMBER;
		}
	}
}
