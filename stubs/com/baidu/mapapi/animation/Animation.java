// Stand-in for the Baidu map SDK's marker Animation: nothing is drawn (the renderer is not rebuilt);
// it only times the runs on the main thread and reports start/repeat/end/cancel to its listener.
package com.baidu.mapapi.animation;

import android.os.Handler;
import android.os.Looper;

public abstract class Animation {
    public enum RepeatMode {
        RESTART
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }

    private Handler main;
    private long duration;
    private int repeatCount;
    private RepeatMode repeatMode = RepeatMode.RESTART;
    private AnimationListener listener;
    private Runnable pending;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setRepeatMode(RepeatMode mode) {
        this.repeatMode = mode;
    }

    public void setRepeatCount(int count) {
        this.repeatCount = count;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    /** Called by the marker that holds this animation. */
    public void start() {
        cancelPending();
        if (listener != null) listener.onAnimationStart();
        scheduleRun(0);
    }

    /** Called by the marker that holds this animation. */
    public void cancel() {
        if (pending == null) return;
        cancelPending();
        if (listener != null) listener.onAnimationCancel();
    }

    private void scheduleRun(final int run) {
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                if (run < repeatCount) {
                    if (listener != null) listener.onAnimationRepeat();
                    scheduleRun(run + 1);
                } else if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        };
        if (main == null) main = new Handler(Looper.getMainLooper());
        main.postDelayed(pending, duration);
    }

    private void cancelPending() {
        if (pending != null) {
            main.removeCallbacks(pending);
            pending = null;
        }
    }
}
