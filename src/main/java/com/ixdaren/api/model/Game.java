package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.response.favorites.FavouriteGame;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * POJO for a Game inside an External Bet.
 * A Game is a collection of selections
 */
public class Game implements Serializable {

    /**
     * The type of game you wish to bet on
     */
    @SerializedName("GameId")
    public int gameId;

    /**
     * The system number of this game
     */
    @SerializedName("SystemNumber")
    public int systemNumber;

    /**
     * The Product this game belongs to
     */
    @SerializedName("ProductId")
    public String productId;

    /**
     * A Collection or selections. This represents the lotto numbers a punter wishes to play
     */
    @SerializedName("Selections")
    public List<Integer> selections;

    /**
     * Select Auto Pick option
     */
    @SerializedName("AutoPick")
    public boolean autoPick;

    /**
     * Select the Powerhit option
     */
    @SerializedName("PowerHit")
    public boolean powerHit;

    /**
     * Select the Powerball number.
     */
    @SerializedName("PowerBallNumber")
    public int powerBallNumber;

    /**
     * Whether to box a game or not
     */
    @SerializedName("Boxed")
    public boolean boxed;

    /**
     * Construct a Game with an empty collection of selections
     */
    public Game() {
        // Starts empty, so callers can add selections without a null check.
        selections = new ArrayList<>();
    }

    /**
     * Only the selections come from the favourite. productId stays null, and the other fields stay
     * 0 or false.
     */
    public Game(FavouriteGame game) {
        selections = game.getSelected();
    }
}
