package com.lornerix.app.utils;

import android.os.CountDownTimer;

/**
 * Count-down of the SMS code button: onTick every countDownInterval, onFinish at the end.
 */
public abstract class CustomTimer extends CountDownTimer {

    public CustomTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
