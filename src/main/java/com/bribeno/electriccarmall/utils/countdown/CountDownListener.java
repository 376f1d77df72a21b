/*
 * Callbacks for a countdown: each tick's CountDownTime, then completion.
 */
package com.bribeno.electriccarmall.utils.countdown;

public interface CountDownListener {
    void onTick(CountDownTime time);

    void onFinish();
}
