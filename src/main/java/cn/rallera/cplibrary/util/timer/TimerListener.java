package cn.rallera.cplibrary.util.timer;

/**
 * ScheduledTimer的回调，都在主线程调用
 */
public interface TimerListener {
    /**
     * @param progress 第几次回调，从0开始
     */
    void onTick(int progress);

    void onFinish();
}
