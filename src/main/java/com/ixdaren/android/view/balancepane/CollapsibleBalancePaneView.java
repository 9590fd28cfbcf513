/*
 * A balance pane whose title tap switches between requesting a fresh balance and hiding the shown
 * one. A BalanceReceiver drives it. The spinner callbacks show and remove a loading indicator, and
 * hiding the spinner also collapses the pane. A balance update expands the pane with the new text
 * and starts a roughly five-second countdown that collapses it again. The receiver is registered
 * on attach and unregistered on detach, where any countdown is also cancelled and the spinner
 * removed.
 */
package com.ixdaren.android.view.balancepane;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.receiver.BalanceReceiver;
import com.ixdaren.android.utility.LottoHelper;
import com.syretra.android.R;
import com.syretra.android.common.Common;

/**
 * Balance pane whose title toggles a balance refresh; the shown balance hides itself after a countdown.
 */
public class CollapsibleBalancePaneView extends LinearLayout {
    private Context context;
    private TextView titleView;
    private TextView amountView;
    private TextView hintView;
    private View balancePanel;

    /**
     * When true, a title tap starts a refresh; when false, a tap collapses the pane.
     */
    public boolean isCollapsed;
    private CircularProgressDrawable spinner;

    private BalanceReceiver receiver;
    private BroadcastReceiver broadcastReceiver;

    public CollapsibleBalancePaneView(Context context) {
        super(context);
        this.context=context;
    }

    public CollapsibleBalancePaneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public CollapsibleBalancePaneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initUi();

        BalanceReceiver.IBalanceReceiver listener = new BalanceReceiver.IBalanceReceiver() {
            @Override
            public void showSpinner() { CollapsibleBalancePaneView.this.showSpinner();}

            @Override
            public void hideSpinner() {
                CollapsibleBalancePaneView.this.hideSpinner();

                // Loading finished, collapse the pane
                collapse();
            }

            @Override
            public void updateBalance(String balance) {
                expand(balance);

                // Update balance and counting auto hide
                startCounting();
            }
        };
        // The receiver is created here but registered only in onAttachedToWindow, so this view
        // must be inflated from XML before it is attached.
        receiver = new BalanceReceiver(listener, context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initUi() {
        setOrientation(LinearLayout.VERTICAL);
        // Because View.inflate with a non-null root returns that root, balancePanel is this pane
        // itself, so the animation and the spinner apply to the whole pane.
        balancePanel = inflate(getContext(), R.layout.collapse_balance_pane_view, this);
        titleView = findViewById(R.id.balanceTitleTv);
        amountView = findViewById(R.id.balanceValueTv);
        hintView = findViewById(R.id.hideHintTv);

        InstrumentationCallbacks.setOnClickListenerCalled(titleView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCollapsed) {
                    onClickCollapsedView();
                } else {
                    onClickExpandedView();
                }
            }
        });

        balancePanel.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.pist_slide_in_from_left));

        isWidgetStillThere=true;

        // The pane starts collapsed and then immediately requests a balance; during loading
        // isCollapsed is false, so a tap then collapses the pane.
        collapse();

        // Trigger refresh balance
        onClickCollapsedView();
    }

    private void setIconExpanded() {
        Drawable drawableLeft = Syretra.getAndroidHelper().getDrawable(R.drawable.ico_ui_chevron_up_16px_grey);
        Drawable wrappedDrawable = DrawableCompat.wrap(drawableLeft);
        DrawableCompat.setTint(wrappedDrawable, Color.WHITE);
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, wrappedDrawable, null);
    }

    private void setIconCollapsed() {
        Drawable drawableLeft = Syretra.getAndroidHelper().getDrawable(R.drawable.ico_ui_chevron_down_16px_grey);
        Drawable wrappedDrawable = DrawableCompat.wrap(drawableLeft);
        DrawableCompat.setTint(wrappedDrawable, Color.WHITE);
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, wrappedDrawable, null);
    }

    private void onClickCollapsedView() {
        // The pane is marked expanded before any data arrives, and the old value is hidden; the
        // new one appears when the receiver's updateBalance fires.
        setIconExpanded();

        isCollapsed=false;

        hideBalance();
        Common.doRefreshBalanceViaRetrofit(context);
    }

    private void showSpinner() {
        // The returned drawable is kept so that hideSpinner can pass it back to hideLoading.
        spinner = LottoHelper.showLoading(balancePanel);
    }

    private void onClickExpandedView() {
        collapse();
    }

    private void hideBalance() {
        // INVISIBLE keeps the views' layout space, so the pane does not change size while it is
        // hidden.
        hintView.setVisibility(INVISIBLE);
        amountView.setVisibility(INVISIBLE);
    }

    private void hideSpinner() {
        LottoHelper.hideLoading(balancePanel, spinner);
    }

    private void collapse() {
        isCollapsed=true;

        setIconCollapsed();

        // Cancels any running countdown so that a collapse by tap is not followed by a second
        // collapse from the timer.
        stopCounting();
        hideBalance();
    }

    private void expand(String balance) {
        isCollapsed=false;

        setIconExpanded();
        amountView.setText(balance);

        amountView.setVisibility(VISIBLE);
        hintView.setVisibility(VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isWidgetStillThere=true;

        receiver.register();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isWidgetStillThere=false;

        stopCounting();
        hideSpinner();

        receiver.unregister();
    }

    private boolean isWidgetStillThere;
    private CountDownTimer timer;

    public void startCounting() {
        // Cancels any previous timer, so that at most one countdown updates the hint at a time.
        stopCounting();

        // Ticks fire every 1000 ms over 5100 ms; whole seconds come from integer division, for
        // example 5100 gives 5 and 1100 gives 1, while a tick below 1000 ms gives 0 and leaves the
        // text unchanged.
        timer = new CountDownTimer(5100, 1000) {

            public void onTick(long millisUntilFinished) {
                long remaining=millisUntilFinished / 1000;
                if (remaining>0) {
                    hintView.setText("Hide in " +remaining + "s");
                }
            }

            public void onFinish() {
                // When the countdown ends, the balance is hidden again and the chevron points
                // down.
                collapse();
            }
        };

        timer.start();
    }

    public void stopCounting() {
        // The timer is null until the first countdown, for example on a detach before any balance
        // has arrived.
        if (timer!=null) {
            timer.cancel();
        }
    }
}
