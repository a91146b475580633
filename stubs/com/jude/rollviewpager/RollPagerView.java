// Replacement for RollViewPager's RollPagerView (com.jude.rollviewpager), not served: a ViewPager with a looping adapter, auto play every setPlayDelay ms (0 = off), hint dots at the bottom and item taps.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.IconHintView;

public class RollPagerView extends RelativeLayout {
    private final ViewPager pager;
    private final GestureDetector detector;
    private LoopPagerAdapter adapter;
    private IconHintView hintView;
    private OnItemClickListener itemClickListener;
    private int playDelay;
    private int hintAlpha = 80;
    private boolean attached;

    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            int real = realCount();
            if (real > 1 && adapter != null) {
                int next = pager.getCurrentItem() + 1;
                if (next >= adapter.getCount()) {
                    pager.setCurrentItem(middle(next % real), false);
                } else {
                    pager.setCurrentItem(next, true);
                }
            }
            schedulePlay();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    /**
     * The attributes are passed only to RelativeLayout, so the play delay and the hint settings
     * come only from the setters. The library also reads them from its styled XML attributes.
     */
    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int real = realCount();
                if (hintView != null && real > 0) hintView.setCurrent(position % real);
            }
        });
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int real = realCount();
                if (itemClickListener != null && real > 0) itemClickListener.onItemClick(pager.getCurrentItem() % real);
                return false;
            }
        });
    }

    private int realCount() {
        return adapter == null ? 0 : adapter.getRealCount();
    }

    private int middle(int realIndex) {
        int real = realCount();
        return real <= 1 ? 0 : real * (LoopPagerAdapter.LOOPS / 2) + realIndex;
    }

    /** Milliseconds between automatic page turns; 0 or less turns auto play off. */
    public void setPlayDelay(int delay) {
        playDelay = delay;
        schedulePlay();
    }

    public void setAdapter(LoopPagerAdapter loopAdapter) {
        adapter = loopAdapter;
        pager.setAdapter(loopAdapter);
        loopAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                dataChanged();
            }
        });
        dataChanged();
    }

    private void dataChanged() {
        if (realCount() > 1) pager.setCurrentItem(middle(0), false);
        refreshHint();
        schedulePlay();
    }

    public void setHintView(IconHintView view) {
        if (hintView != null) removeView(hintView);
        hintView = view;
        if (view == null) return;
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(view, lp);
        view.setBackgroundColor(Color.argb(hintAlpha, 0, 0, 0));
        refreshHint();
    }

    /** Alpha (0-255) of the black strip behind the hint dots. */
    public void setHintAlpha(int alpha) {
        hintAlpha = alpha;
        if (hintView != null) hintView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    private void refreshHint() {
        if (hintView == null) return;
        int real = realCount();
        hintView.initView(real);
        if (real > 0) hintView.setCurrent(pager.getCurrentItem() % real);
    }

    private void schedulePlay() {
        removeCallbacks(playNext);
        if (attached && playDelay > 0 && realCount() > 1) postDelayed(playNext, playDelay);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(playNext);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedulePlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        schedulePlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        removeCallbacks(playNext);
        super.onDetachedFromWindow();
    }
}
