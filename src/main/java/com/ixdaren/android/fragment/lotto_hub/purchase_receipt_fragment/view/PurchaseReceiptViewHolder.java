/*
 * Binds one game row of the receipt: its id and the number shown for it. For a sequential bet the
 * row shows a range that starts at the game's first selection.
 */
package com.ixdaren.android.fragment.lotto_hub.purchase_receipt_fragment.view;

import android.view.View;
import android.widget.TextView;

import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.api.model.Game;
import com.syretra.android.R;

public class PurchaseReceiptViewHolder extends ProductViewHolder<Game> {

    TextView gameId;
    TextView gameNumber;

    final int gameCount;
    final boolean sequential;

    public PurchaseReceiptViewHolder(View itemView, int gameCount, boolean sequential) {
        super(itemView);
        gameId = itemView.findViewById(R.id.game_id);
        gameNumber = itemView.findViewById(R.id.text_game_number);
        this.gameCount = gameCount;
        this.sequential = sequential;
    }


    @Override
    protected void doBindView(Game data) {
        if (gameId != null) gameId.setText(String.valueOf(data.gameId));
        if (gameNumber != null) {
            // Only the first selection is read, so the list must hold at least one entry. With
            // sequential set, a first selection of 12 and gameCount 5 give "12 - 16"; otherwise
            // the row shows just "12".
            int theNumber = data.selections.get(0);

            String result = String.valueOf(theNumber);
            if(sequential) {
                result = theNumber + " - " + (theNumber + gameCount - 1);
            }

            gameNumber.setText(result);
        }
    }
}
