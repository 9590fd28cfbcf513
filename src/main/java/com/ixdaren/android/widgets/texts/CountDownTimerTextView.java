/*
 * Shows a countdown as "Expires in" text that updates once a second, turns red for the final
 * minute and notifies an optional callback when time is up. startCountDown replaces any running
 * timer, and detaching the view cancels the timer so no further ticks or callbacks arrive.
 */
package com.ixdaren.android.widgets.texts;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixdaren.android.utility.DateTimeUtil;
import com.ixdaren.android.utility.I18nHelper;
import com.syretra.android.R;

public class CountDownTimerTextView extends AppCompatTextView {

  /**
   * The one active timer; replaced on each start and cancelled on restart or detach.
   */
  private CountDownTimer blueTimer;
  private ITimeUpCallBack callback;

  public CountDownTimerTextView(Context context) {
    super(context);
  }

  public CountDownTimerTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CountDownTimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (blueTimer != null) {
      blueTimer.cancel();
    }
  }

  private void onFinishTimer() {
    if (callback != null) {
      callback.onTimeUp();
    }
  }

  public void setCallBack(ITimeUpCallBack callback) {
    this.callback = callback;
  }

  private void startBlueTextCountDown(long seconds) {
    if (blueTimer != null) {
      blueTimer.cancel();
    }
    // Duration is the seconds value in milliseconds, with a one-second tick, so 90 gives 90000 ms.
    blueTimer = new CountDownTimer(1000 * seconds, 1000) {
      @Override
      public void onFinish() {
        onFinishTimer();
      }

      @Override
      public void onTick(long millisUntilFinished) {
        // At or below 60000 ms left the text turns red, so a 90-second countdown turns red once 60
        // seconds remain and a 45-second one is red from its first tick; nothing in this class
        // restores the earlier colour.
        if (millisUntilFinished <= 60 * 1000) {
          updateToRedColor();
        }

        updateTimeValueAccordingTo(millisUntilFinished);
      }
    }.start();
  }

  public void startCountDown(long seconds) {
    startBlueTextCountDown(seconds);
  }

  private void updateTimeValueAccordingTo(long millisUntilFinished) {
    String lb = DateTimeUtil.buildMinuteAndSecond(millisUntilFinished);
    setText(I18nHelper.formatStr("Expires in %s", lb));
  }

  private void updateToRedColor() {
    setTextColor(getResources().getColor(R.color.red));
  }

  public interface ITimeUpCallBack {
    void onTimeUp();
  }
}
