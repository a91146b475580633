/*
 * Stacks two full-size children vertically and moves both together by one shared translation,
 * mOffset. mOffset runs from 0, front shown, to minus the layout height, details shown. Drags,
 * smoothOpen and smoothClose change only mOffset, either directly or through a ValueAnimator in
 * moveTo, while layout keeps the children at fixed places. onInterceptTouchEvent takes a vertical
 * gesture from the children only when the visible panel cannot scroll further that way.
 * onTouchEvent then drags the panels and, on release, either switches or springs back depending on
 * the distance covered. The listener hears only real status changes.
 */
package com.selvotra.sharelife.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two stacked panels, each as big as the layout: the first child (front) shows at first, the
 * second child (details) sits below it. Pulling up at the bottom of the front panel, or
 * smoothOpen, slides the details in (OPEN); pulling down at the top of the details panel, or
 * smoothClose, slides the front back (CLOSE).
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        OPEN, CLOSE
    }

    public interface OnSlideDetailsListener {
        void onStatucChanged(Status status);
    }

    /** Share of the height a drag must cover to switch panels on release. */
    private static final float SWITCH_PERCENT = 0.2f;
    /**
     * Length in ms of every smooth move: open, close or spring back.
     */
    private static final long DURATION = 300;

    private View mFrontView;
    private View mBehindView;
    /**
     * onLayout reads this to keep the details in view after a relayout.
     */
    private Status mStatus = Status.CLOSE;
    private OnSlideDetailsListener mListener;
    /**
     * Pixels a finger must move before the gesture counts as a drag.
     */
    private final int mTouchSlop;
    private float mInitX, mInitY;
    /**
     * Translation applied to both children: 0 for the front, -height for the details. Every move
     * writes it before applyOffset.
     */
    private float mOffset = 0;
    /**
     * Shared by intercept and touch handling; it is cleared on release and on a new down in
     * intercept.
     */
    private boolean mDragging = false;
    private ValueAnimator mAnimator;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        mListener = listener;
    }

    public void smoothOpen(boolean smooth) {
        if (mBehindView == null) {
            return;
        }
        // The details sit one height below the front, so -height lifts them to the top. The status
        // changes at once, before any animation ends.
        moveTo(-getMeasuredHeight(), smooth);
        setStatus(Status.OPEN);
    }

    public void smoothClose(boolean smooth) {
        if (mFrontView == null) {
            return;
        }
        moveTo(0, smooth);
        setStatus(Status.CLOSE);
    }

    private void setStatus(Status status) {
        // Setting the same status again does not notify.
        if (mStatus != status) {
            mStatus = status;
            if (mListener != null) {
                mListener.onStatucChanged(status);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first two children take part. A missing panel stays null, which makes
        // smoothOpen or smoothClose return early and blocks dragging.
        mFrontView = getChildCount() > 0 ? getChildAt(0) : null;
        mBehindView = getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes whatever size the spec offers and measures each child to exactly that size, so
        // both panels fill the layout.
        setMeasuredDimension(width, height);
        int childW = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childH = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childW, childH);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        int h = b - t;
        // An open layout at rest snaps to the new -height when the size changes, so a height going
        // from 1600 to 1200 gives -1200. During a drag or animation the current offset is kept.
        if (mStatus == Status.OPEN && !mDragging && (mAnimator == null || !mAnimator.isRunning())) {
            mOffset = -h;
        }
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            // The second child starts one height down; children past the second are not laid out.
            int top = i * h;
            child.layout(0, top, w, top + h);
        }
        applyOffset();
    }

    /**
     * Both children get the same translation, so they move as one strip.
     */
    private void applyOffset() {
        if (mFrontView != null) {
            mFrontView.setTranslationY(mOffset);
        }
        if (mBehindView != null) {
            mBehindView.setTranslationY(mOffset);
        }
    }

    private void moveTo(float target, boolean smooth) {
        // Listeners are removed before cancel, because cancel also fires onAnimationEnd, which
        // would otherwise set the old target.
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        // Without smoothing, or when already there, the offset jumps to the target.
        if (!smooth || mOffset == target) {
            mOffset = target;
            applyOffset();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (Float) animation.getAnimatedValue();
                applyOffset();
            }
        });
        final float end = target;
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // On end the panels rest exactly at the target.
                mOffset = end;
                applyOffset();
            }
        });
        mAnimator.start();
    }

    /** True when v or any view inside it can still scroll in the given direction. */
    private static boolean canScroll(View v, int direction) {
        // Views that are not visible never count, so a hidden list does not block the drag.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v.canScrollVertically(direction)) {
            return true;
        }
        // Searches every descendant depth first, so a scrollable list nested anywhere in the panel
        // counts.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (canScroll(g.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When a panel is missing or an animation is running, every touch goes to the children.
        if (mFrontView == null || mBehindView == null || (mAnimator != null && mAnimator.isRunning())) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitX = ev.getX();
                mInitY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mInitX;
                float dy = ev.getY() - mInitY;
                // Only a mostly vertical move past the slop counts. With slop 8, dy -20 and dx 5
                // qualifies; dy -20 and dx 25 does not.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // The drag is upward on the front panel only once it cannot scroll down
                    // further (direction 1), or downward on the details only once they are at
                    // their top (direction -1).
                    if (mStatus == Status.CLOSE && dy < 0 && !canScroll(mFrontView, 1)) {
                        mDragging = true;
                    } else if (mStatus == Status.OPEN && dy > 0 && !canScroll(mBehindView, -1)) {
                        mDragging = true;
                    }
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the child and sends it to
        // onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int h = getMeasuredHeight();
        // Drag offsets are measured from the resting position of the current status.
        float base = mStatus == Status.OPEN ? -h : 0;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitX = ev.getX();
                mInitY = ev.getY();
                // Claiming the down keeps the following moves coming here when no child took the
                // gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mInitY;
                if (!mDragging && Math.abs(dy) > mTouchSlop) {
                    // Covers gestures no child consumed; only a move toward the other panel starts
                    // a drag.
                    mDragging = (mStatus == Status.CLOSE && dy < 0) || (mStatus == Status.OPEN && dy > 0);
                }
                if (mDragging) {
                    // Clamped to the range from -h to 0. With h 1000 and the layout closed, dy
                    // -300 gives -300, and dy +50 gives 0.
                    mOffset = Math.max(-h, Math.min(0, base + dy));
                    applyOffset();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // With h 1000 the threshold is 200 px: a release at -250 while closed opens,
                    // and one at -150 springs back to 0.
                    float moved = Math.abs(mOffset - base);
                    boolean toggle = moved > h * SWITCH_PERCENT;
                    if (mStatus == Status.CLOSE) {
                        if (toggle) {
                            smoothOpen(true);
                        } else {
                            // Springs back without a status change, so the listener is not called.
                            moveTo(0, true);
                        }
                    } else {
                        if (toggle) {
                            smoothClose(true);
                        } else {
                            moveTo(-h, true);
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
