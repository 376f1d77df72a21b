/*
 * Repeats a listener callback on the main thread with a Handler. start resets progress and posts
 * tick after delay; tick calls onTick with the current index and reposts itself every period until
 * count ticks have run, then calls onFinish once without reposting. cancel removes the pending
 * post, and start may be called again at any time to restart from zero.
 */
package cn.rallera.cplibrary.util.timer;

import android.os.Handler;
import android.os.Looper;

/**
 * <p>描述：主线程定时器。start后延时delay毫秒第一次onTick(0)，之后每period毫秒一次，共count次，
 * 最后一次onTick之后再过period毫秒onFinish。例如(0, 1000, 60)为60秒倒计时。</p>
 */
public class ScheduledTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TimerListener listener;
    private final int delay;
    private final int period;
    private final int count;
    /**
     * Index of the next tick; reset by start and only touched on the main thread.
     */
    private int progress;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // e.g. count 3: ticks 0, 1 and 2, then one more run after period takes the else
            // branch; count 0 finishes on the first run after delay.
            if (progress < count) {
                listener.onTick(progress++);
                handler.postDelayed(this, period);
            } else {
                listener.onFinish();
            }
        }
    };

    public ScheduledTimer(TimerListener listener, int delay, int period, int count) {
        this.listener = listener;
        this.delay = delay;
        this.period = period;
        this.count = count;
    }

    /**
     * 开始；正在计时时重新从头开始
     */
    public void start() {
        // Removing the pending post first keeps a restart from running two chains at once.
        handler.removeCallbacks(tick);
        progress = 0;
        handler.postDelayed(tick, delay);
    }

    /**
     * 停止；之后不再回调
     */
    public void cancel() {
        handler.removeCallbacks(tick);
    }
}
