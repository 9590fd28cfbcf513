/*
 * Serializable carrier for the games to display, the product id and name, and the flag that shows
 * the change-number button.
 */
package com.ixdaren.android.fragment.activity_signleton_fragment.view_number_fragment.view;

import com.ixdaren.api.model.Game;

import java.io.Serializable;
import java.util.List;

public class ViewNumberFragmentViewModel implements Serializable {
    public List<Game> games;
    public String productId;
    public String productName;
    public boolean isRestructuredSfl;
}
