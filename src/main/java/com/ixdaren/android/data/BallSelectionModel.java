package com.ixdaren.android.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds a selected list of normal and special balls
 */
public class BallSelectionModel implements Serializable
{
    /**
     * Both lists start empty rather than null, so callers can add to them directly.
     */
    public List<Integer> normalBalls = new ArrayList<Integer>();
    public List<Integer> specialBalls = new ArrayList<Integer>();
}
