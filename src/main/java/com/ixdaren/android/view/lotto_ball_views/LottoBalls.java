/*
 * GridView that shows one row of lotto balls, one column per ball. setBalls installs a new adapter
 * over the given list and resets the empty-slot cursor. updateBallAtPosition and updateEmptyBall
 * replace single entries, and updateEmptyBall fills slots left to right from index 0. Each
 * replacement re-attaches the adapter, so the grid rebuilds its ball views.
 */
package com.ixdaren.android.view.lotto_ball_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A simple row of balls. Accepts an arbitrary number of balls
 * and lays them out automatically based on the number passed.
 */
public class LottoBalls extends GridView {

    /**
     * Recreated by every setBalls call, which also starts emptyBallIndex again at 0.
     */
    LottoBallsAdapter lottoBallsAdapter;
    public LottoBalls(Context context, AttributeSet attrs) {
        super(context, attrs);

        lottoBallsAdapter = new LottoBallsAdapter();
        setAdapter(lottoBallsAdapter);
    }

    public void setBalls(List<LottoBallState> ballList){
        // The column count follows the list size, so five balls lay out as one row of five.
        if (getNumColumns() != ballList.size()){
            setNumColumns(ballList.size());
        }
        // A fresh adapter is set each time, so views recycled from the previous list are not
        // reused.
        lottoBallsAdapter = new LottoBallsAdapter();
        setAdapter(lottoBallsAdapter);
        lottoBallsAdapter.setBalls(ballList);
    }

    public void setBalls(List<Integer> ballNumbers, int ballSize, int textColor, int ballColor){
        List<LottoBallState> list = new ArrayList<>();
        for (int ball: ballNumbers){
            list.add(new LottoBallState(ball, ballSize, textColor, ballColor, false));
        }
        setBalls(list);
    }

    public void updateBallAtPosition(int position, int num, int ballSize, int textColor, int ballColor){
        lottoBallsAdapter.updateBallAtPosition(position, new LottoBallState(num, textColor, ballColor, ballSize, false));
    }

    public void emptyBallAtPosition(int target, int color){
        updateBallAtPosition(target, -1, 0, 0, color);
    }

    public void setEmptyBalls(int n){
        // All n entries are the same default LottoBallState object. Updates swap in new objects
        // through List.set rather than changing that shared one.
        setBalls(new ArrayList<>(Collections.nCopies(n, new LottoBallState())));
    }
    public void updateEmptyBall(LottoBallState ball){
        lottoBallsAdapter.updateEmptyBall(ball);
    }

    public class LottoBallsAdapter extends BaseAdapter{

        private List<LottoBallState> balls = new ArrayList<>();
        /**
         * Next slot that updateEmptyBall fills.
         */
        private int emptyBallIndex = 0;

        public void setBalls(List<LottoBallState> ballList){
            // The list is kept as passed, so later updates write into the caller's list.
            balls = ballList;
            emptyBallIndex = 0;
            notifyDataSetChanged();
        }

        public void updateBallAtPosition(int position, LottoBallState ball){
            balls.set(position, ball);
            // Set again so the GridView drops its recycled views, which would keep the old size and
            // colours.
            setAdapter(this);
        }

        public void updateEmptyBall(LottoBallState ball){
            // The post-increment fills slots 0, 1, 2 in turn. A call after the last slot makes
            // List.set throw IndexOutOfBoundsException.
            updateBallAtPosition(emptyBallIndex++, ball);
        }

        @Override
        public int getCount() {
            return balls.size();
        }

        @Override
        public Object getItem(int position) {
            return balls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LottoBallState b = balls.get(position);
            // Only newly created views take the state's size and colours. A recycled view gets
            // just its number, which is why updates set the adapter again.
            if (convertView == null){
                convertView = new LottoBall(getContext(), b.ballSize, b.ballNum, b.textColor, b.ballColor);
            }else{
                ((LottoBall) convertView).setBallNumber(b.ballNum);
            }
            return convertView;
        }
    }
} // class LottoBalls
