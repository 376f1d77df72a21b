package com.bribeno.electriccarmall.utils.countdown;

import java.util.Locale;

/** The time left at one tick of CountDownTimerHelper. */
public class CountDownTime {
    private final long seconds;

    CountDownTime(long millisLeft) {
        seconds = millisLeft / 1000;
    }

    /** Minutes and seconds, e.g. "14:05". */
    public String getClockText() {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Hours and minutes, e.g. "47小时59分". */
    public String getHourMinuteText() {
        return String.format(Locale.US, "%02d小时%02d分", seconds / 3600, seconds % 3600 / 60);
    }
}
