package com.ixdaren.android.view.lotto_ball_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.fragment.lotto_hub.marked_entry_fragment.TableChangeActionListener;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.view.lotto_keyboard_views.LottoTableToKeyboardActions;
import com.ixdaren.api.model.Game;
import com.ixdaren.api.model.LotteriesOptionsSelectionSet;
import com.syretra.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists one cell per game and tracks a single active cell, which the bound keyboard edits.
 * activeCellPosition is -1 until bindKeyboard is called.
 */
public class MarkedEntryBallTable extends RecyclerView implements LottoBallTableActions {
    public MarkedEntryBallTable(Context context, AttributeSet attr) {
        super(context, attr);
    }

    private MarkedEntryCellAdapter markedEntryCellAdapter;
    private LottoTableToKeyboardActions lottoKeyboardActions;
    private LinearLayoutManager linearLayoutManager;

    private LottoBallDataProvider lottoBallDataProvider;
    private List<Game> games;
    private int activeCellPosition;
    private boolean hasKeyboard;
    private TableChangeActionListener tablefullActionListener;
    private String productId;

    /**
     * Build the grid and setup necessary adapters and managers
     * @param  lottoBallDataProvider -  Holds the data model for the table
     * @param  games - the list of game data that contains all the information to be parsed into table cells
     */
    public void initTable(LottoBallDataProvider lottoBallDataProvider, List<Game> games) {
        this.lottoBallDataProvider = lottoBallDataProvider;
        this.activeCellPosition = -1;//not selecting any cell before keyboard is bound
        // games must not be empty. The first game's productId is applied to every cell.
        this.productId = games.get(0).productId;
        this.games = games;

        // A reused adapter keeps its models and only adds or removes cells to match the new game
        // count.
        if (markedEntryCellAdapter == null) {
            markedEntryCellAdapter = new MarkedEntryCellAdapter(games);
        } else {
            markedEntryCellAdapter.updateTableGames(games);
        }
        linearLayoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(linearLayoutManager);
        setAdapter(markedEntryCellAdapter);
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) getItemAnimator();
        // Change animations are off, so each notifyItemChanged redraws the cell in place without a
        // crossfade.
        itemAnimator.setSupportsChangeAnimations(false);
        setVerticalScrollBarEnabled(true);
    }

    /**
     * Bind keyboard actions to the table actions and vice versa
     * @param lottoKeyboardActions -  interface that handles all the specific actions of a keyboard layout
     * @param specialBallOptionsSet - contains meta information about the special ball and if there are all the information needed to build the ball
     *                                options of a keyboard for that particular game.
     */
    public void bindKeyboard(LottoTableToKeyboardActions lottoKeyboardActions,  Map<String, LotteriesOptionsSelectionSet> specialBallOptionsSet) {
        this.activeCellPosition = 0;
        this.lottoKeyboardActions = lottoKeyboardActions;
        // The max ball count is read after activeCellPosition is set to 0, so it is the first
        // cell's count.
        this.lottoKeyboardActions.setupKeyboard(this, specialBallOptionsSet, findActiveGameMaxBallCount());
        this.hasKeyboard = true;
    }

    /**
     * bind the activity as a listener of any change in the number of games added to the table
     * @param tablefullActionListener -  TableChangeActionListener  interface that handles all the specific actions
     */
    public void registerTableChangeListener(TableChangeActionListener tablefullActionListener) {
        this.tablefullActionListener = tablefullActionListener;
    }

    public void updateTableGames(List<Game> newGames) {
        this.games = newGames;
        // When games shrink below the active cell, the active cell moves to the last remaining
        // game. For example, active 4 with 3 games becomes 2. The keyboard reloads before the
        // adapter drops any cells, and index 2 exists in both the old and new lists.
        if(activeCellPosition > newGames.size() - 1 && lottoKeyboardActions != null){
            activeCellPosition = newGames.size() - 1;
            lottoKeyboardActions.reloadKeyboard(markedEntryCellAdapter.getCellModelAt(activeCellPosition).lottoBalls, findActiveGameMaxBallCount());
        }
        if(markedEntryCellAdapter != null) {
            markedEntryCellAdapter.updateTableGames(newGames);
        }
    }

    public void reloadTableWithGames(List<Model> gameModels) {
        if(markedEntryCellAdapter != null){
            markedEntryCellAdapter.reloadTableWithGames(gameModels);
        }
    }

    public void clearSelectedGame() {
        if(markedEntryCellAdapter != null && lottoKeyboardActions != null) {
            markedEntryCellAdapter.clearGameData(activeCellPosition);
            // The keyboard is reloaded so that it shows the cleared balls of the active cell.
            lottoKeyboardActions.reloadKeyboard(markedEntryCellAdapter.getCellModelAt(activeCellPosition).lottoBalls, findActiveGameMaxBallCount());
        }
    }

    public void clearAllGames() {
        if(markedEntryCellAdapter != null && lottoKeyboardActions != null) {
            markedEntryCellAdapter.clearGameData();
            lottoKeyboardActions.reloadKeyboard(markedEntryCellAdapter.getCellModelAt(activeCellPosition).lottoBalls, findActiveGameMaxBallCount());
        }
    }

    public List<Model> getTableData() {
        return markedEntryCellAdapter.getData();
    }

    /**
     * Update the active cell data based the state of the ballArrays at that position and notifies the adapter
     */
    @Override
    public void updateTable(boolean shouldRepositionAfterUpdate) {
        if(markedEntryCellAdapter != null) {
            markedEntryCellAdapter.updateTable(shouldRepositionAfterUpdate);
        }
    }

    public void invalidateTableAndKeyboard() {
        if(markedEntryCellAdapter != null) {
            // Re-sends the current full and valid state to the listener without changing any data.
            markedEntryCellAdapter.notifyTableChange(markedEntryCellAdapter.isTableFull(), markedEntryCellAdapter.isTableValid());
        }
    }

    @Override
    public int[] getActiveBallLocation(int position) {
        // Returns null when the active cell has no laid-out view, for example when it is scrolled
        // off screen.
        MarkedEntryLottoBallsCell ballsCell = (MarkedEntryLottoBallsCell) linearLayoutManager.findViewByPosition(activeCellPosition);
        if(ballsCell != null) {
            return ballsCell.getChildABSPosition(position);
        }
        return null;
    }

    @Override
    public List<LottoBallState> getCellData() {
        // Needs activeCellPosition >= 0, which holds only after bindKeyboard.
        return getTableData().get(activeCellPosition).lottoBalls;
    }

    @Override
    public String getProductId() {
        return productId;
    }

    @Override
    public boolean getIsPowerHit() {
        return getTableData().get(activeCellPosition).isPowerHit;
    }

    /**
     * calculates the next active cell in the list of cells based on where the current active cell is
     * @param  currentPosition - current Position of the Active cell
     * @return the position of the next active cell and if both the position is the same , there is no change in active cell
     */
    private static int findNextActiveCell(int currentPosition, List<Model> models) {
        // Searches forward first, then backward from the cell just before the current one. For
        // example, with 4 cells, current 1, and cells 2 and 3 full, the result is 0. The current
        // cell itself is never checked.
        int nextPosition = currentPosition;

        // Find the next cell after the current position that is not marked full
        for(int i = nextPosition+1; i < models.size(); i++) {
            if(!models.get(i).isFull()) {
                return i;
            }
        }
        // If none are found, find the cells before the current cell that are not marked full.
        for(int i = nextPosition-1; i>=0; i--) {
            if(!models.get(i).isFull()) {
                return i;
            }
        }

        // If all the cells are is full
        return nextPosition;
    }

    private int findActiveGameMaxBallCount() {
        // Returns 0 before a keyboard is bound (position -1). The bound is taken from games, not
        // from the cell models.
        if(activeCellPosition < 0 || activeCellPosition >= games.size()) {
            return 0;
        }
        return markedEntryCellAdapter.getCellModelAt(activeCellPosition).maxBallCount;
    }

    /**
     * Configure the adapter by creating the data context on each data model and adds it to teh list of cell in the table based on the data needed for the game
     */
    class MarkedEntryCellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Any value other than the default view type 0 returned by super.getItemViewType keeps
         * auto-fill cells apart.
         */
        private int AUTO_FILL_VIEW_TYPE_CODE = 426530;
        private List<Model> markedEntryCellModels;

        private MarkedEntryCellAdapter(List<Game> games) {
            // Models held by the data provider outlive this adapter. Cells are built from games
            // only when the provider has none.
            markedEntryCellModels = lottoBallDataProvider.getTableData();
            if(markedEntryCellModels == null) {
                markedEntryCellModels = new ArrayList<>();
                setupModels(games);
            }
            notifyTableChange(isTableFull(), isTableValid());
        }

        private void updateTableGames(List<Game> newGames) {
            if(markedEntryCellModels != null){
                int cellCount = markedEntryCellModels.size();
                int gameNewCount = newGames.size();
                // Only games beyond the current cell count become new cells, and existing cells
                // keep their data. For example, 3 cells and 5 games append cells for games 3 and
                // 4. removeAll works on a copy, so the caller's list keeps all its games.
                if(gameNewCount > cellCount) {
                    List<Game> removeList = new ArrayList<>();
                    for (int i = 0; i < cellCount; i++) {
                        removeList.add(newGames.get(i));
                    }
                    List<Game> addedGames = new ArrayList<>(newGames);
                    addedGames.removeAll(removeList);
                    setupModels(addedGames);
                }

                if(gameNewCount < cellCount) {
                    // Removes surplus cells from the end. For example, 5 cells and 3 games drop
                    // the last two.
                    for (int i = cellCount-gameNewCount; i > 0; i--) {
                        markedEntryCellModels.remove(markedEntryCellModels.size()-1);
                    }
                }
                // A full reset is used because the cell count may have changed.
                notifyDataSetChanged();
                notifyTableChange(isTableFull(), isTableValid());
            }

        }

        private void reloadTableWithGames(List<Model> gameModel) {
            markedEntryCellModels = gameModel;
            notifyDataSetChanged();//force a reset of the table layout
            // Assumes a keyboard is bound and activeCellPosition is within the new models.
            lottoKeyboardActions.reloadKeyboard(markedEntryCellAdapter.getCellModelAt(activeCellPosition).lottoBalls, gameModel.get(activeCellPosition).maxBallCount);
            notifyTableChange(isTableFull(), isTableValid());
        }


        private List<Model> getData() {
            return markedEntryCellModels;
        }

        private void setupModels(List<Game> newGames) {
            // Game numbers continue after the existing cells. With 3 cells, new cells are numbered
            // 4, 5, and so on.
            final int existingGames = markedEntryCellModels.size();
            for (int i = 0; i < newGames.size(); i++) {

                // Determine the number of balls for each cell in the table
                int specialBallCount = LottoProductProvider.getLottoProduct(productId).getMarkedEntrySpecialBallCount();
                // Cell size comes from systemNumber and the minimum from the selection count. For
                // example, system 8 with 6 selections and 1 special ball gives 9 slots with a
                // minimum of 7.
                int totalGameBalls = newGames.get(i).systemNumber + specialBallCount;
                int minBallCount = newGames.get(i).selections.size() + specialBallCount;
                boolean isPowerHit = newGames.get(i).powerHit;
                boolean isAutoFill = shouldAutoFill(newGames.get(i));
                // Fetch the product color scheme for the provided game
                LottoTheme productThemeColor = LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(productId);

                int primaryBallColor   = Syretra.getAndroidHelper().getColor(productThemeColor.getPrimaryBallColor());
                int secondaryBallColor = Syretra.getAndroidHelper().getColor(productThemeColor.getSecondaryBallColor());
                int primaryBallText    = Syretra.getAndroidHelper().getColor(productThemeColor.getPrimaryBallTextColour());
                int secondaryBallText  = Syretra.getAndroidHelper().getColor(productThemeColor.getSecondaryBallTextColour());

                // Add the newly created cell model to the data set of cells
                markedEntryCellModels.add(new Model(existingGames + i + 1, totalGameBalls, minBallCount, productId, isPowerHit, isAutoFill, primaryBallText, primaryBallColor, secondaryBallText, secondaryBallColor));
            }

            // propagate the data down to the date provider.
            lottoBallDataProvider.setTableData(markedEntryCellModels);
        }

        private Model getCellModelAt(int position){
            return markedEntryCellModels.get(position);
        }

        private void updateTable(boolean shouldRepositionAfterUpdate) {
            handleVisibility();
            notifyItemChanged(activeCellPosition);

            boolean isNotRepositioned = false;
            if(shouldRepositionAfterUpdate){
                int nextPosition = findNextActiveCell(activeCellPosition, markedEntryCellModels);
                // The first flag is true only when repositioning was requested and no other cell
                // is open. Without repositioning it is always false.
                isNotRepositioned = (activeCellPosition == nextPosition);
                if(!isNotRepositioned) {
                    changeActiveCell(nextPosition);
                }
            }
            notifyTableChange(isNotRepositioned, isTableValid());
        }

        /**
         * An empty table counts as full.
         */
        private boolean isTableFull() {
            for (Model cellModel: markedEntryCellModels) {
                if(!cellModel.isFull()){
                    return false;
                }
            }
            return true;
        }

        /**
         * An empty table counts as valid.
         */
        private boolean isTableValid() {
            for (Model cellModel: markedEntryCellModels) {
                if(cellModel.isTooManySelection()){
                    return false;
                }
            }
            return true;
        }

        private void notifyTableChange(boolean isNotRepositioned, boolean isTableValid) {
            if(tablefullActionListener != null){
                tablefullActionListener.onChange(isNotRepositioned, isTableValid);
            }
        }

        private void clearGameData(int position) {
            markedEntryCellModels.get(position).clearGameData();
            notifyItemChanged(position);
            // Clearing always reports the table as not full.
            notifyTableChange(false, isTableValid());
            handleVisibility();
        }

        private void clearGameData() {
            for (Model cellModel: markedEntryCellModels) {
                cellModel.clearGameData();
            }
            notifyDataSetChanged();
            notifyTableChange(false, isTableValid());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Check to see if this is for an autofill view, return autofill viewholder if it is an autofill
            if(AUTO_FILL_VIEW_TYPE_CODE == viewType) {
                View autoFillView = LayoutInflater.from(getContext()).inflate(R.layout.mtp_markedentry_autofill_cell, parent, false);
                return new AutoFillViewHolder(autoFillView);
            }
            // Not an autofill cell, return the view holder with lotto balls
            View view = LayoutInflater.from(getContext()).inflate(R.layout.mtp_markedentry_lottoball_cell, parent, false);
            return new LottoBallsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Update the viewholder with its own active state where position is found to be active
            if (holder instanceof LottoBallsViewHolder) {
                ((LottoBallsViewHolder) holder).bindView(markedEntryCellModels.get(position), position);
            }
            // Bind the autofill viewholder to a data position, the autofill view does not change its data context with changing screen state.
            if (holder instanceof AutoFillViewHolder) {
                ((AutoFillViewHolder) holder).bindView(markedEntryCellModels.get(position), position);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Check to see if the data position is pointing to an autofill view and return its viewtype
            if(markedEntryCellModels != null && markedEntryCellModels.get(position) != null && !markedEntryCellModels.get(position).isAutoFill) {
                return super.getItemViewType(position);
            }
            return AUTO_FILL_VIEW_TYPE_CODE;
        }

        @Override
        public int getItemCount() {
            return markedEntryCellModels.size();
        }

        /**
         * Repositions the cell so its in view and clearly visible to the user
         */
        private void handleVisibility() {
            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition   = linearLayoutManager.findLastVisibleItemPosition();
            // Strict bounds also scroll when the active cell is the first or last visible one,
            // which may be only partly shown.
            if(!(activeCellPosition > firstVisiblePosition && activeCellPosition < lastVisiblePosition)) {
                linearLayoutManager.scrollToPosition(activeCellPosition);
            }
        }

        private void changeActiveCell(int position) {
            int previousActiveCellPosition = activeCellPosition;
            activeCellPosition = position;
            lottoKeyboardActions.reloadKeyboard(markedEntryCellModels.get(activeCellPosition).lottoBalls, markedEntryCellModels.get(activeCellPosition).maxBallCount);
            // Both cells are rebound so that only the new one is drawn as active.
            notifyItemChanged(previousActiveCellPosition);
            notifyItemChanged(activeCellPosition);
            handleVisibility();
        }

        class LottoBallsViewHolder extends RecyclerView.ViewHolder {
            MarkedEntryLottoBallsCell cell;

            private LottoBallsViewHolder(View itemView) {
                super(itemView);
                cell = (MarkedEntryLottoBallsCell) itemView;

                // Only holders created after the keyboard is bound show the indicator.
                if(hasKeyboard){
                    cell.showIndicator();
                }

                InstrumentationCallbacks.setOnClickListenerCalled(cell, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a cell makes it active only when a keyboard is bound.
                        if(hasKeyboard){
                            changeActiveCell(getAdapterPosition());
                        }
                    }
                });
            }

            private void bindView(Model cellModel, int cellPosition) {
                cell.updateCell(cellModel, cellPosition == activeCellPosition);
            }
        }

        class AutoFillViewHolder extends RecyclerView.ViewHolder {
            private TextView number_of_games_textView;

            private AutoFillViewHolder(View itemView) {
                super(itemView);
                number_of_games_textView = itemView.findViewById(R.id.text_game);
            }

            public void bindView(Model cellModel, int cellPosition) {
                if(number_of_games_textView != null) {
                    number_of_games_textView.setText(cellModel.gameNumber);
                }
            }
        }

    }

    private boolean shouldAutoFill(Game game) {
        if(game == null)
            return false;

        // A cell is auto-fill only for an autoPick game that has no explicit selections.
        if(game.autoPick && (game.selections == null || game.selections.isEmpty())) {
            return true;
        }
        return false;
    }
}
