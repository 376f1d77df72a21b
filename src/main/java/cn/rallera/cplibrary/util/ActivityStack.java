/*
 * Keeps one process-wide list of open activities, with the last entry as the top. Pages join
 * through add. The remove, finishActivity and popUntil methods search from the top by exact
 * runtime class, so subclasses never match, and each takes an activity out of the list before
 * finishing it. refreshTop only drops entries that are already finishing. getActivities exposes
 * the live list, so removals made outside this class change what these methods see.
 */
package cn.rallera.cplibrary.util;

import android.app.Activity;

import java.util.LinkedList;

/**
 * <p>描述：打开的Activity栈，最后一个为栈顶。</p>
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final LinkedList<Activity> activities = new LinkedList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /**
     * 返回栈本身（不是副本），调用方可直接移除其中的Activity
     */
    public LinkedList<Activity> getActivities() {
        return activities;
    }

    /**
     * Removing first keeps each activity in the list at most once and moves a re-added one to the
     * top.
     */
    public void add(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    /**
     * 关闭并移出该类最后打开的一个Activity（即当前页面）
     */
    public void remove(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == cls) {
                activities.remove(i).finish();
                return;
            }
        }
    }

    /**
     * 关闭并移出该类的所有Activity
     */
    public void finishActivity(Class<?> cls) {
        // Walking downward means removing index i never shifts the entries still to be visited.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == cls) {
                activities.remove(i).finish();
            }
        }
    }

    /**
     * 关闭栈顶之上的Activity，直到该类的Activity成为栈顶；栈中没有该类时不做任何事
     */
    public void popUntil(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == cls) {
                // Example: for [A, B, C, D] and cls B, i is 1, so D and then C are finished,
                // leaving [A, B].
                while (activities.size() > i + 1) {
                    activities.removeLast().finish();
                }
                return;
            }
        }
    }

    /**
     * 移出已关闭或正在关闭的Activity，使栈顶为当前显示的页面
     */
    public void refreshTop() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).isFinishing()) {
                activities.remove(i);
            }
        }
    }

    public void finishAllActivity() {
        while (!activities.isEmpty()) {
            activities.removeLast().finish();
        }
    }

    /**
     * 退出应用：关闭所有页面
     */
    public void exitApp() {
        finishAllActivity();
    }
}
