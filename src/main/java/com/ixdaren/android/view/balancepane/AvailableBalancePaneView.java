/*
 * A vertical pane holding a title and a balance amount, whose views are looked up only once
 * inflation from XML has finished. Callers then set the title text or pass a numeric amount, which
 * is shown as formatted currency.
 */
package com.ixdaren.android.view.balancepane;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdaren.android.utility.CurrencyUtil;
import com.syretra.android.R;

public class AvailableBalancePaneView extends LinearLayout  {
    private BalanceTextView amountView;
    private TextView titleView;

    public AvailableBalancePaneView(Context context) {
        super(context);
    }

    public AvailableBalancePaneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvailableBalancePaneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views exist only after this point, so setAmount or setTitle called earlier
        // would find null fields.
        initUi();
    }

    public void initUi() {
        inflate(getContext(), R.layout.available_balance_pane_view, this);
        setOrientation(LinearLayout.VERTICAL);

        amountView = findViewById(R.id.avBalAmountTv);
        titleView = findViewById(R.id.avBalTitleTv);
    }

    public void setAmount(double amount) {
        // The double is boxed and formatted by CurrencyUtil; because the amount view is a
        // BalanceTextView, a later balance broadcast can overwrite this text.
        amountView.setText(CurrencyUtil.formatCurrency(Double.valueOf(amount), 2, 2));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
