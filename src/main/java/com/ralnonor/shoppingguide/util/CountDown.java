/*
 * Leaves onTick and onFinish of CountDownTimer to subclasses; nothing counts until start is called
 * on an instance.
 */
package com.ralnonor.shoppingguide.util;

import android.os.CountDownTimer;

/**
 * A countdown: onTick every interval with the milliseconds left, then onFinish.
 */
public abstract class CountDown extends CountDownTimer {

    public CountDown(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
