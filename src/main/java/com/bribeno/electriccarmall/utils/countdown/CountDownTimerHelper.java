package com.bribeno.electriccarmall.utils.countdown;

import android.os.CountDownTimer;

/** Counts down millisLeft, ticking every interval milliseconds on the main thread. */
public class CountDownTimerHelper {
    private final long millisLeft, interval;
    private CountDownTimer timer;

    public CountDownTimerHelper(long millisLeft, long interval) {
        this.millisLeft = millisLeft;
        this.interval = interval;
    }

    public void startCountDown(final CountDownListener listener) {
        cancel();
        timer = new CountDownTimer(millisLeft, interval) {
            @Override
            public void onTick(long left) {
                listener.onTick(new CountDownTime(left));
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        }.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
