/*
 * A CountDownTimer that turns a verification code TextView into a countdown. Each tick makes it
 * unclickable, shows the remaining seconds with a pressed background and grey digits, and onFinish
 * makes it clickable again with resend text and the normal background. The owner creates and
 * starts the timer after sending a code.
 */
package com.ixmedor.app.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.ixmedor.app.R;

/**
 * 验证码倒计时
 */

public class CodeCountDownTimer extends CountDownTimer {

  /**
   * Held strongly for the timer's whole run, so the view is updated until onFinish or a cancel.
   */
  private TextView button;

  public CodeCountDownTimer(TextView button, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.button = button;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    button.setClickable(false);
    // Integer division floors the time: 59500 ms left shows 59秒.
    button.setText(millisUntilFinished / 1000 + "秒");
    button.setTextColor(button.getContext().getResources().getColor(R.color.color_D8));
    button.setBackgroundResource(R.drawable.bg_identify_code_press);
    SpannableString span = new SpannableString(button.getText().toString());
    // Colours characters 0 to 2, so "59秒" greys the two digits, while "5秒" greys the digit and 秒;
    // the text is always at least two characters, so the range stays in bounds.
    span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD8D8D8")), 0, 2,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    button.setText(span);
  }

  @Override
  public void onFinish() {
    button.setText("重新发送");
    button.setClickable(true);
    button.setTextColor(button.getContext().getResources().getColor(R.color.color_B7));
    button.setBackgroundResource(R.drawable.bg_identify_code_normal);
  }
}
