/*
 * A text view that shows the latest balance string it receives. Attaching it to a window creates
 * and registers a BalanceReceiver bound to it, and detaching it unregisters that receiver. While
 * it is attached, updateBalance replaces the text, and the spinner callbacks do nothing.
 */
package com.ixdaren.android.view.balancepane;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.ixdaren.android.receiver.BalanceReceiver;

public class BalanceTextView extends AppCompatTextView implements BalanceReceiver.IBalanceReceiver {
    private CircularProgressDrawable spinner;

    private BalanceReceiver receiver;
    private Context context;

    public BalanceTextView(Context context) {
        super(context);
        this.context = context;
    }

    public BalanceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BalanceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startListening();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopListening();
    }

    public void startListening() {
        // A fresh receiver is made on every attach, and stopListening unregisters only the most
        // recent one, so attach and detach must stay paired.
        receiver = new BalanceReceiver(this, context);
        receiver.register();
    }

    public void stopListening() {
        receiver.unregister();
    }

    @Override
    public void showSpinner() {
    }

    @Override
    public void hideSpinner() {
    }

    @Override
    public void updateBalance(String balance) {
        setText(balance);
    }
}
