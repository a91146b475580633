// Replacement for RollViewPager's IconHintView (com.jude.rollviewpager.hintview), not served: a row of dots, the current one drawn with focusResId and the others with normalResId.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class IconHintView extends LinearLayout {
    private final int focusResId;
    private final int normalResId;
    private final int size;
    private int current = -1;

    /** size is each dot's width and height in px; 0 keeps the drawable's own size. */
    public IconHintView(Context context, int focusResId, int normalResId, int size) {
        super(context);
        this.focusResId = focusResId;
        this.normalResId = normalResId;
        this.size = size;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** Called by RollPagerView with the real page count. */
    public void initView(int count) {
        removeAllViews();
        current = -1;
        int gap = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = size > 0 ? new LayoutParams(size, size)
                    : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(gap, gap, gap, gap);
            dot.setImageResource(normalResId);
            addView(dot, lp);
        }
    }

    /** Called by RollPagerView with the real index of the page shown. */
    public void setCurrent(int index) {
        if (index < 0 || index >= getChildCount()) return;
        if (current >= 0 && current < getChildCount()) ((ImageView) getChildAt(current)).setImageResource(normalResId);
        ((ImageView) getChildAt(index)).setImageResource(focusResId);
        current = index;
    }
}
