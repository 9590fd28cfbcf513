/*
 * Renders one quick purchase option as a row with a title, an optional detail line, a price and a
 * select button. The title and detail texts come from the product definition for the holder's
 * product type. Views are looked up once in the constructor and refilled in doBindView, which also
 * connects the select button to the presenter with the bound option.
 */
package com.ixdaren.android.fragment.lotto_hub.standard_quick_pick_fragment.view;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixdaren.android.fragment.lotto_hub.standard_quick_pick_fragment.StandardQuickPickFragmentMVP;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.android.utility.CurrencyUtil;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.model.LottoQuickPurchaseOption;
import com.syretra.android.R;

public class StandardQuickPickViewHolder extends ProductViewHolder<LottoQuickPurchaseOption> {
    private TextView drawTypeText, drawDetailText, priceText;
    private Button buttonSelect;
    private StandardQuickPickFragmentMVP.PresenterOps presenter;
    private LottoProductProvider.ProductType productType;


    public StandardQuickPickViewHolder(View containerView, StandardQuickPickFragmentMVP.PresenterOps presenterOps, LottoProductProvider.ProductType type) {
        super(containerView);
        presenter = presenterOps;
        productType = type;
        drawTypeText = (TextView) containerView.findViewById(R.id.draw_type_text);
        drawDetailText = (TextView) containerView.findViewById(R.id.draw_detail_text);
        priceText = (TextView) containerView.findViewById(R.id.price_text);
        buttonSelect = (Button) containerView.findViewById(R.id.button_select);
        buttonSelect.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    protected void doBindView(LottoQuickPurchaseOption data) {

        // A null option leaves the row as it was, including any click listener from an earlier
        // bind.
        if (data != null) {

            drawTypeText.setText(LottoProductProvider.getLottoProduct(productType).getQuickPurchaseOptionTitle(data));

            String detailText = LottoProductProvider.getLottoProduct(productType).getQuickPurchaseOptionDetail(data);

            // The detail line is set to GONE when JavaUtil.isValidStr rejects the text, so the row
            // takes no space for it.
            drawDetailText.setVisibility(JavaUtil.isValidStr(detailText) ? View.VISIBLE : View.GONE);
            drawDetailText.setText(detailText);

            priceText.setText(CurrencyUtil.formatCurrency(data.cost, 2, 2));


            // A new listener replaces the old one on every bind, so a recycled row reports the
            // option it currently shows.
            buttonSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onListItemClick(data);
                }
            });
        }
    }

}
