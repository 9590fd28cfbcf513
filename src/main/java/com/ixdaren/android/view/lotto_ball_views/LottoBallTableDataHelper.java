/*
 * Converts between game lists, table cell models and ball-selection summaries. buildGames makes
 * placeholder games with zeroed selections. markNumbersOnTable copies game numbers into the cells'
 * ball states in place and flags surplus empty slots as useless. The buildBallSelectionModel
 * overloads read cells or ticket bets back into normal and special ball lists, dropping those
 * useless slots.
 */
package com.ixdaren.android.view.lotto_ball_views;

import com.ixdaren.android.data.BallSelectionModel;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.model.Game;
import com.ixdaren.api.model.TicketBet;

import java.util.ArrayList;
import java.util.List;

public class LottoBallTableDataHelper {
    /**
     * Changes the given cell models in place and returns the same list. Cell i reads game i, so a
     * cell with no matching game, or whose game has no valid selections, keeps its normal ball
     * numbers.
     */
    public static List<Model> markNumbersOnTable(List<Model> tableData, List<Game> games){
        for (int i = 0; i < tableData.size(); i++){
            List<LottoBallState> lottoBallStates = tableData.get(i).lottoBalls;
            for (int j = 0; j < lottoBallStates.size(); j++){
                if(!lottoBallStates.get(j).isSpecialBall()){
                    if((games.size() > i) && JavaUtil.isValidList(games.get(i).selections)) {
                        lottoBallStates.get(j).ballNum = games.get(i).selections.get(j);
                        // A slot still empty after copying and at or past maxBallCount is surplus;
                        // for example, with maxBallCount 6 an empty slot 7 is marked useless and
                        // later skipped. The flag is never cleared here.
                        if (lottoBallStates.get(j).isEmptyState() && j >= tableData.get(i).maxBallCount) {
                            lottoBallStates.get(j).useless = true;
                        }
                    }
                }else{
                    // Special balls take the power ball number only when power hit is off;
                    // otherwise they keep their current number.
                    if((games.size() > i) && !games.get(i).powerHit) {
                        lottoBallStates.get(j).ballNum = games.get(i).powerBallNumber;
                    }
                }
            }
        }
        return tableData;
    }

    /**
     * With (p, 2, 6, 6, false) this returns two games, each with six zero selections and autoPick
     * off.
     */
    public static List<Game> buildGames(String productID, int selectionSize, int numberOfSelections, int systemNumber, boolean isPowerHit){
        List<Game> games = new ArrayList<>();
        for (int i = 0; i < selectionSize; i++){
            Game game = new Game();
            game.autoPick = false;
            game.productId = productID;
            game.powerHit = isPowerHit;
            game.systemNumber = systemNumber;
            game.selections = new ArrayList<>();
            for (int j = 0; j < numberOfSelections; j++){
                game.selections.add(0);
            }
            games.add(game);
        }
        return games;
    }

    //Return BallSelectionModels that shows checked balls
    public static List<BallSelectionModel> buildBallSelectionModel(List<Model> tableData){
        List<BallSelectionModel> ballSelectionModels = new ArrayList<>();

        for (Model cellModel : tableData){//for each cell with 6+1/etc balls,
            BallSelectionModel ballSelectionModel = new BallSelectionModel();
            for (LottoBallState state: cellModel.lottoBalls){
                //Skip redundant balls, N/A balls for grid/system ticket model
                if(state.useless){
                    continue;
                }
                if(!state.isSpecialBall()){
                    ballSelectionModel.normalBalls.add(state.ballNum);
                }else{
                    ballSelectionModel.specialBalls.add(state.ballNum);
                }
            }
            // One model is added per cell even if every ball was skipped, so the output size
            // always matches the cell count.
            ballSelectionModels.add(ballSelectionModel);
        }
        return ballSelectionModels;
    }

    //Return BallSelectionModels (from tickets on my ticket page) that shows checked balls
    public static List<BallSelectionModel> buildBallSelectionModel(TicketBet[] ticketBets){
        List<BallSelectionModel> ballSelectionModels = new ArrayList<>();

        for (TicketBet ticketBet : ticketBets){//for each cell with 6+1/etc balls
            BallSelectionModel ballSelectionModel = new BallSelectionModel();
            for (Integer ball: ticketBet.selections){
                ballSelectionModel.normalBalls.add(ball);
            }
            // Each bet adds exactly one special ball entry, pbSelnNo as it stands.
            ballSelectionModel.specialBalls.add(ticketBet.pbSelnNo);
            ballSelectionModels.add(ballSelectionModel);
        }
        return ballSelectionModels;
    }
}
