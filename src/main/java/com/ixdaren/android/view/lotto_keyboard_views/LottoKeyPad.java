/*
 * Renders a grid of numbered keys for picking lotto numbers into a list of LottoBallState slots,
 * and keeps keys and slots in step. setupKeyPad builds the grid and adapter, then defers
 * updateKeyPad, which works out the picked numbers from the slots and pushes selected and enabled
 * flags into one KeyViewModel per key. A key tap either writes its number into the first free slot
 * or clears the slot holding it, then updates selectedKeys and the enabled state and animates a
 * ball between the key and the slot's on-screen location. The LottoKeyboardActions callback
 * supplies slot locations and is told when a pick has settled.
 */
package com.ixdaren.android.view.lotto_keyboard_views;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdaren.android.animation.LottoAnimatorListener;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.view.lotto_ball_views.LottoBall;
import com.ixdaren.android.view.lotto_ball_views.LottoBallState;
import com.syretra.android.R;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.PublishSubject;

public class LottoKeyPad extends RecyclerView {
    /**
     * Sentinel returned by the slot search helpers when no slot matches.
     */
    public static final int DEFAULT_ACTIVE_POSITION = -1;

    private static final int KEY_SPACING_DP = 1;

    private int keyThemeColor;
    private int backgroundDrawable;
    /**
     * Number on the first key; key i shows rangeStart + i.
     */
    private int rangeStart;
    private int maxBallCount;

    /**
     * Becomes false once selectedKeys reaches maxBallCount; the tap handler checks it to know when
     * keys must be re-enabled.
     */
    private boolean isEnabled;
    /**
     * Passed to getBallLocation so the callback can map this pad's slot index to its own list.
     */
    private boolean specialKeypad;

    private KeypadAdapter keypadAdapter;
    private List<LottoBallState> lottoBalls;
    private LottoKeyboardActions lottoKeyboardActions;
    /**
     * Numbers currently placed in slots; its size compared with maxBallCount decides whether
     * unselected keys are enabled.
     */
    private ArrayList<Integer> selectedKeys;
    private int keyThemeColorBg;
    private int keyThemeColorDisable;


    public LottoKeyPad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * range holds the inclusive first and last key number. This must run before updateKeyPad,
     * because updateKeyPad uses the adapter created here.
     */
    public void setupKeyPad(List<LottoBallState> lottoBalls, final int maxBalls,
                            LottoKeyboardActions lottoKeyboardActions, final int[] range, final int keyThemeColor,
                            final int backgroundDrawable, boolean specialKeypad) {
        this.isEnabled = true;
        this.selectedKeys = new ArrayList<>();
        this.maxBallCount = maxBalls;
        this.keyThemeColor = keyThemeColor;
        // Blends of white toward the theme color at 15% and at 50%, handed to each key cell
        // together with the plain theme color.
        this.keyThemeColorBg = ColorUtils.blendARGB(Color.WHITE, keyThemeColor, 0.15f);
        this.keyThemeColorDisable = ColorUtils.blendARGB(Color.WHITE, keyThemeColor, 0.50f);
        this.backgroundDrawable = backgroundDrawable;
        this.lottoKeyboardActions = lottoKeyboardActions;
        this.specialKeypad = specialKeypad;
        // The range is inclusive, so [1, 45] gives 45 - 1 + 1 = 45 keys.
        int totalKeys = range[1] - range[0] + 1;
        final int column = calColumns(totalKeys);
        rangeStart = range[0];
        final GridLayoutManager manager = new GridLayoutManager(getContext(), column);
        setLayoutManager(manager);
        // The row count is rounded up, and the remainder of that many full rows is the filler
        // span. 37 keys in 8 columns: 4.625 rounds up to 5 rows, and 40-37 = 3. 45 keys in 9 columns
        // gives 0.
        final int emptyKeySpanCount = ((totalKeys + column - 1) / column) * column - totalKeys;

        keypadAdapter = new KeypadAdapter(totalKeys, emptyKeySpanCount);

        setAdapter(keypadAdapter);
        addItemDecoration(new GridSpacingItemDecoration(column, AndroidHelper.dpToPx(KEY_SPACING_DP), false));
        // Each key takes one column, and the single filler item after the last key takes the
        // leftover columns. For example, 37 keys in 8 columns end with one item that is 3 spans
        // wide.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position > totalKeys - 1 ? emptyKeySpanCount : 1;
            }
        });
        // Deferred to the view's message queue, so the initial slot state is applied after setup
        // returns, through the same path later reloads use.
        post(new Runnable() {
            @Override
            public void run() {
                updateKeyPad(lottoBalls, maxBalls);
            }
        });
    }

    /**
     * Replaces the slot list and the limit, rebuilds selectedKeys from the non-empty slots, and
     * re-applies every key's flags. Example: a limit of 6 with slots holding 3 and 17 plus four
     * empty slots gives selectedKeys [3, 17] and leaves the keypad enabled.
     */
    public void updateKeyPad(List<LottoBallState> lottoBalls, final int maxBalls) {
        this.lottoBalls = lottoBalls;
        this.maxBallCount = maxBalls;
        selectedKeys = initSelection(lottoBalls);
        isEnabled = checkEnabled();
        keypadAdapter.updateKeyViewModel(lottoBalls, selectedKeys);
    }

    /**
     * Returns the index of the first slot that is empty and not marked useless, which is where the
     * next tapped number goes. Returns -1 for a null list, or when every slot is filled or
     * useless.
     */
    private static int findActivePosition(List<LottoBallState> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                LottoBallState ball = list.get(i);
                if (ball.isEmptyState() && !ball.useless) {
                    return i;
                }
            }
        }

        return DEFAULT_ACTIVE_POSITION;
    }

    /**
     * Returns the index of the slot already holding number, or -1 if none does; a hit makes the
     * tap a deselection.
     */
    private static int checkSelected(int number,List<LottoBallState> lottoBalls) {
        for (int i = 0; i < lottoBalls.size(); i++) {
            if (lottoBalls.get(i).ballNum == number) {
                return i;
            }
        }
        return DEFAULT_ACTIVE_POSITION;
    }

    /**
     * True while fewer numbers are picked than allowed: 5 of 6 gives true, 6 of 6 gives false.
     */
    private boolean checkEnabled() {
        return selectedKeys.size()<maxBallCount;
    }

    /**
     * Collects the numbers of the non-empty slots, in slot order.
     */
    private static ArrayList<Integer> initSelection(List<LottoBallState> allBalls) {
        ArrayList<Integer> selectedKeys = new ArrayList<>();
        for (LottoBallState ball : allBalls) {
            if (!ball.isEmptyState()) {
                selectedKeys.add(ball.ballNum);
            }
        }
        return selectedKeys;
    }

    /**
     * Columns per key total: 37 and 38 keys use 8, 44 and 45 use 9, and 40 or any other total uses
     * 10.
     */
    private static int calColumns(int totalKeys) {
        switch (totalKeys) {
            case 37:
                return 8;
            case 38:
                return 8;
            case 40:
                return 10;
            case 44:
            case 45:
                return 9;
            default:
                return 10;
        }
    }

    /**
     * Per-key state whose subjects publish each pushed flag to any subscriber, so a bound cell can
     * follow changes without being rebound.
     */
    class KeyViewModel {
        private boolean isSelected;
        private boolean isEnabled;
        final PublishSubject<Boolean> isSelectedSubject;
        final PublishSubject<Boolean> isEnabledSubject;
        public final int number;

        private KeyViewModel(int number) {
            this.number = number;
            this.isSelected = false;
            this.isEnabled = true;
            this.isSelectedSubject = PublishSubject.create();
            this.isEnabledSubject = PublishSubject.create();
        }

        /**
         * Emits only on an actual change, so repeated updates with the same value stay silent.
         */
        public void setSelected(boolean selected) {
            if (this.isSelected != selected) {
                this.isSelected = selected;
                isSelectedSubject.onNext(selected);
            }
        }

        /**
         * Ignores selected keys, so they stay tappable for deselection when the limit disables the
         * rest. Unchanged values are skipped too.
         */
        public void setEnabled(boolean enable) {
            if (!isSelected && this.isEnabled != enable) {
                forceEnabled(enable);
            }
        }

        /**
         * Sets and emits unconditionally, bypassing both guards of setEnabled.
         */
        private void forceEnabled(boolean enable) {
            this.isEnabled = enable;
            isEnabledSubject.onNext(enable);
        }
    }

    /**
     * Serves totalKeys numbered cells, plus one filler cell when the last row is short.
     */
    class KeypadAdapter extends Adapter<KeypadAdapter.KeypadViewHolder> {
        private List<KeyViewModel> keyViewModels;

        private final int totalKeys;
        private final int totalPlusEmptyKeys;
        private final int spareKeys;

        private static final int NORMAL_KEY = 0;
        private static final int EMPTY_KEY = 1;

        KeypadAdapter(int totalKeys, int emptyKeySpanCount) {
            this.totalKeys = totalKeys;
            this.spareKeys = emptyKeySpanCount;
            // The one extra item is the filler; when there are no leftover columns the grid holds
            // only the keys.
            this.totalPlusEmptyKeys = emptyKeySpanCount == 0 ? totalKeys : (totalKeys + 1);
            initKeyViewModel(totalKeys);
        }

        @Override
        public KeypadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            if (viewType == NORMAL_KEY) {
                v = new KeyBoardCell(getContext());
            } else {
                v = new KeyBoardEmptyCell(getContext(), spareKeys);
            }
            return new KeypadViewHolder(v);
        }

        @Override
        public void onBindViewHolder(KeypadViewHolder holder, int position) {
            holder.doBindView(position);
        }

        @Override
        public int getItemCount() {
            return totalPlusEmptyKeys;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions 0 to totalKeys - 1 are keys; the single position after them is the filler.
            return position <= totalKeys - 1 ? NORMAL_KEY : EMPTY_KEY;
        }

        private void initKeyViewModel(int totalKeys) {
            keyViewModels = new ArrayList<>();
            for (int i = 0; i < totalKeys; i++) {
                // Key i carries rangeStart + i, so with range [1, 45] position 0 is 1 and position
                // 44 is 45.
                keyViewModels.add(new KeyViewModel(rangeStart + i));
            }
        }

        /**
         * Recomputes every key from the slot numbers. forceEnabled makes every key emit its
         * enabled flag, even when the flag is unchanged.
         */
        private void updateKeyViewModel(List<LottoBallState> lottoBalls, List<Integer> selectedBalls) {
            // True while selected count is below the maximum, i.e. some slot is still free.
            // Then every key is enabled; otherwise only the selected ones are.
            boolean filled = selectedBalls.size() < maxBallCount;
            for (KeyViewModel keyViewModel : keyViewModels) {
                boolean selected = selectedBalls.contains(keyViewModel.number);
                keyViewModel.setSelected(selected);
                keyViewModel.forceEnabled(selected || filled);
            }
        }

        /**
         * Flies a ball copy from the tapped key to the slot at index. handleOnSelect runs when the
         * flight ends, or at once when no target location is known.
         */
        private void animateSelection(View from, int index, LottoBallState ballState) {
            int[] to = lottoKeyboardActions.getBallLocation(index, specialKeypad);
            if (to != null) {
                LottoBall lottoBall = new LottoBall(getContext(), LottoBall.DEFAULT_SIZE);
                lottoBall.setLottoBall(ballState);
                int locations[] = new int[2];
                // The start point is in window coordinates, matching the overlay that is added to
                // the root view.
                from.getLocationInWindow(locations);
                ((ViewGroup) getRootView()).addView(new MyView(getContext(), lottoBall, locations, to, true));
            } else {
                lottoKeyboardActions.handleOnSelect();
            }
        }

        /**
         * Notifies handleOnSelect first, then drops a copy of the removed ball from the slot's
         * location inside table_view_top while rotating it, and removes the copy when the
         * animation ends.
         */
        private void animateDeSelection(View from, int index, LottoBallState ballState) {
            lottoKeyboardActions.handleOnSelect();
            int[] to = lottoKeyboardActions.getBallLocation(index, specialKeypad);
            if (to != null) {
                final LottoBall lottoBall = new LottoBall(getContext(), LottoBall.DEFAULT_SIZE);
                lottoBall.setLottoBall(ballState);
                int locations[] = new int[2];
                from.getLocationInWindow(locations);
                RelativeLayout tableView = (RelativeLayout) getRootView().findViewById(R.id.table_view_top);
                int listViewLocation[] = new int[2];
                tableView.getLocationInWindow(listViewLocation);
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                int xStart = to[0];
                // Converts window y into a top margin inside the table: a slot at 420 with the
                // table top at 300 gives 120.
                int yStart = to[1] - listViewLocation[1];
                param.leftMargin = xStart;
                param.topMargin = yStart;
                tableView.addView(lottoBall, param);
                // Drop the ball below the bottom of the table view
                int yTo = listViewLocation[1] + tableView.getHeight() + lottoBall.getHeight() - to[1];
                // translationY counts from the slot. With the table top at 300, table height 500,
                // ball height 60 and the slot at 420, the move is 300 + 500 + 60 - 420 = 440, so
                // the ball's top ends at 860, below the table bottom at 800.
                lottoBall.animate().setInterpolator(new AccelerateInterpolator())
                        .setDuration(250)
                        .translationY(yTo)
                        .rotation(270)
                        .setListener(new LottoAnimatorListener(){
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                tableView.removeView(lottoBall);
                            }
                        });
            }
        }

        /**
         * Holder for either cell kind. Only a KeyBoardCell gets a click listener and a model, so
         * the filler holder keeps keyBoardCell null and binding it does nothing.
         */
        class KeypadViewHolder extends ViewHolder implements OnClickListener {
            private KeyViewModel keyViewModel;
            private KeyBoardCell keyBoardCell = null;

            KeypadViewHolder(View v) {
                super(v);
                if (v instanceof KeyBoardCell) {
                    keyBoardCell = (KeyBoardCell) v;
                    keyBoardCell.setOnClickListener(this);
                    keyBoardCell.setKeyStates(backgroundDrawable, keyThemeColorBg, keyThemeColor, keyThemeColorDisable);
                }
            }

            public void doBindView(int pos) {
                if (keyBoardCell != null) {
                    // Each bind replaces keyViewModel, so a click acts on the model of the key
                    // currently shown in this holder.
                    keyViewModel = keyViewModels.get(pos);
                    keyBoardCell.bind(keyViewModel);
                }
            }

            /**
             * Three cases: a new number with a free slot is placed, a number already in a slot is
             * removed, and a new number with no free slot does nothing.
             */
            @Override
            public void onClick(View v) {
                int activePos = findActivePosition(lottoBalls);
                int selectPos = checkSelected(keyBoardCell.cellNumber(), lottoBalls);

                boolean isAlreadySelected = (selectPos != DEFAULT_ACTIVE_POSITION);
                if (activePos != DEFAULT_ACTIVE_POSITION && !isAlreadySelected) {
                    //normal selection
                    LottoBallState ball = lottoBalls.get(activePos);
                    // The number is written straight into the shared slot object and its active
                    // marker is cleared, so the slot list sees the pick before any animation runs.
                    ball.showCircular = false;
                    ball.ballNum = keyBoardCell.cellNumber();

                    keyViewModel.setSelected(true);
                    selectedKeys.add(ball.ballNum);
                    isEnabled = checkEnabled();
                    // Unselected keys are disabled only when this pick reaches the limit;
                    // setEnabled leaves selected keys alone.
                    if (!isEnabled) {
                        for (KeyViewModel ms : keyViewModels) {
                            ms.setEnabled(isEnabled);
                        }
                    }
                    animateSelection(v, activePos, ball);
                } else if(isAlreadySelected){
                    LottoBallState selectdBall = lottoBalls.get(selectPos);
                    // The copy keeps the number for the falling-ball animation, because the slot
                    // itself is cleared next.
                    final LottoBallState newBall = selectdBall.copy();

                    selectdBall.ballNum = -1;

                    keyViewModel.setSelected(false);
                    // The cast to Integer selects remove(Object), so the number is removed rather
                    // than the element at that index.
                    selectedKeys.remove((Integer) keyBoardCell.cellNumber());
                    // If the count is still at or above the limit after the removal, the cleared
                    // slot is moved to the end of the list and marked useless, so
                    // findActivePosition skips it.
                    if(selectedKeys.size()>=maxBallCount) {
                        lottoBalls.remove(selectdBall);
                        lottoBalls.add(selectdBall);
                        selectdBall.useless = true;
                    }
                    animateDeSelection(v,selectPos,newBall);
                    // Re-enabling runs only if the keypad was disabled before this removal;
                    // checkEnabled then decides the new state for all unselected keys.
                    if(!isEnabled){
                        isEnabled = checkEnabled();
                        for (KeyViewModel ms : keyViewModels) {
                            ms.setEnabled(isEnabled);
                        }
                    }

                }
            }
        }
    }

    /**
     * Full-screen overlay holding one ball. The ball starts at startLocation and moves by the
     * difference to endLocation, fading in for a selection and out otherwise. When the animation
     * ends, the overlay removes itself and, for a selection, calls handleOnSelect. Example: start
     * (100, 900) and end (40, 200) give a move of (-60, -700).
     */
    class MyView extends RelativeLayout{
        public MyView(Context context, final LottoBall lottoBall, final int[] startLocation, final int[] endLocation, final boolean isSelection){
            super(context);
            setLayoutParams( new ViewGroup.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            LayoutParams params = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            // Window coordinates are used as margins, which places the ball over the key when the
            // overlay fills the root view.
            params.leftMargin = startLocation[0];
            params.topMargin = startLocation[1];

            addView(lottoBall, params);
            lottoBall.setAlpha(isSelection?0.f:1.f);
            int xTo = endLocation[0] - startLocation[0];
            int yTo = endLocation[1] - startLocation[1];
            lottoBall.animate().setInterpolator(new DecelerateInterpolator())
                    .setDuration(250)
                    .translationX(xTo)
                    .translationY(yTo)
                    .alpha(isSelection?1.f:0.f)
                    .setListener(new LottoAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            ((ViewGroup)getParent()).removeView(MyView.this);
                            if (isSelection && lottoKeyboardActions!=null) {
                                lottoKeyboardActions.handleOnSelect();
                            }
                        }
                    });
        }
    }
}
