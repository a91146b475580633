// Replacement for SuspensionIndexBar's IndexBar (com.mcxtzhang.indexlib.IndexBar.widget), not served: a vertical strip of index letters; touching a letter scrolls the list to the first row with that tag.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.helper.IndexBarDataHelper;

import java.util.ArrayList;
import java.util.List;

public class IndexBar extends View {
    private static final String ALL = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private final List<String> indexes = new ArrayList<>();
    private final IndexBarDataHelper dataHelper = new IndexBarDataHelper();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean needRealIndex;
    private LinearLayoutManager layoutManager;
    private int headerViewCount;
    private List<? extends BaseIndexPinyinBean> sourceDatas;
    private boolean pressed;

    public IndexBar(Context context) {
        this(context, null);
    }

    /**
     * Custom XML attributes are not read, so the text is always 12sp gray and the pressed
     * background a fixed translucent gray. The library's IndexBar takes its text size and pressed
     * background from attributes.
     */
    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        fillIndexes();
    }

    /** true: show only the tags present in the data, in data order; false: A-Z and #. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        fillIndexes();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager manager) {
        layoutManager = manager;
        return this;
    }

    /** Adapter rows before the first data row. */
    public IndexBar setHeaderViewCount(int count) {
        headerViewCount = count;
        return this;
    }

    public IndexBarDataHelper getDataHelper() {
        return dataHelper;
    }

    /**
     * By default, the library's IndexBar converts and sorts the rows here. This stub only reads
     * their index tags, so run getDataHelper().sortSourceDatas on the list first; otherwise the
     * tags stay null and touches find no row.
     */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        sourceDatas = datas;
        fillIndexes();
        return this;
    }

    private void fillIndexes() {
        indexes.clear();
        if (!needRealIndex) {
            for (char c : ALL.toCharArray()) indexes.add(String.valueOf(c));
        } else if (sourceDatas != null) {
            for (BaseIndexPinyinBean b : sourceDatas) {
                String tag = b.getBaseIndexTag();
                if (tag != null && !indexes.contains(tag)) indexes.add(tag);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pressed) canvas.drawColor(0x22000000);
        if (indexes.isEmpty()) return;
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexes.size();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < indexes.size(); i++) {
            float cy = getPaddingTop() + cell * i + cell / 2;
            canvas.drawText(indexes.get(i), x, cy - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                pressed = true;
                if (!indexes.isEmpty()) {
                    float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexes.size();
                    int i = (int) ((event.getY() - getPaddingTop()) / cell);
                    scrollTo(indexes.get(Math.max(0, Math.min(indexes.size() - 1, i))));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void scrollTo(String tag) {
        if (layoutManager == null || sourceDatas == null) return;
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (tag.equals(sourceDatas.get(i).getBaseIndexTag())) {
                layoutManager.scrollToPositionWithOffset(i + headerViewCount, 0);
                return;
            }
        }
    }
}
