/*
 * Describes one winning division of a game in a draw, with the draw date, prize count and prize
 * value.
 */
package com.ixdaren.api.json.lotto;

import com.ixdaren.api.json.racing.DateOnly;

import java.math.BigDecimal;

public class GameWin {
    public int DivisionNumber;
    public String DivisionType;
    public DateOnly DrawDate;
    public int PrizeCount;
    public BigDecimal PrizeValue;
}
