/*
 * Builds a dialog in code with two stacked text options, split by a thin line, and reports which
 * option was tapped. onCreate creates the views and sets the dialog itself as their click
 * listener. onClick then tells the option apart by comparing the clicked view with the two stored
 * fields. The listener is read only at click time, so it can be set before or after show. Either
 * tap closes the dialog even when no listener is set.
 */
package com.selvotra.sharelife.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotra.sharelife.R;

/**
 * A dialog offering the two goods states, not received and received, that cannot be cancelled.
 * Tapping either one reports it and closes the dialog.
 */
public class HuoStatusDialog extends Dialog implements View.OnClickListener {

    public static final String TAG = "--" + HuoStatusDialog.class.getSimpleName();

    /**
     * Set only in onCreate and compared by identity in onClick.
     */
    private TextView TextView_status_one;
    private TextView TextView_status_two;

    public interface OnRecyclerViewItemClickListener {
        /** Goods not received. */
        void onStatusOneClick(View view);

        /** Goods received. */
        void onStatusTwoClick(View view);
    }

    /**
     * May stay null; a tap then only dismisses.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public HuoStatusDialog(Context context) {
        // The theme comes from R.style.MyDialog, while the content is built in onCreate instead of
        // inflated.
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The first option is goods not received and the second goods received, in the order of
        // the two callbacks.
        TextView_status_one = option(context, "未收到货", density);
        TextView_status_two = option(context, "已收到货", density);
        root.addView(TextView_status_one);
        View line = new View(context);
        line.setBackgroundColor(0xffe5e5e5);
        // The divider is one dp tall but never under one pixel: at density 0.75 the cast gives 0,
        // which is raised to 1.
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));
        root.addView(TextView_status_two);
        // The dialog is 80% of the screen width, so 1080 px gives 864 px; its height wraps the
        // options.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        setContentView(root, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView_status_one.setOnClickListener(this);
        TextView_status_two.setOnClickListener(this);
        // Back and outside taps are ignored, so choosing a state is the only way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private static TextView option(Context context, String text, float density) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(0xff333333);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        // 15 dp rounded to the nearest pixel: at density 3.0, 45 + 0.5 truncates to 45, and at
        // 2.75, 41.75 truncates to 41.
        int pad = (int) (15 * density + 0.5f);
        tv.setPadding(pad, pad, pad, pad);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            if (v == TextView_status_one) {
                mOnItemClickListener.onStatusOneClick(v);
            } else if (v == TextView_status_two) {
                mOnItemClickListener.onStatusTwoClick(v);
            }
        }
        // Runs after the callback and on every click, so the dialog closes whichever option was
        // chosen.
        dismiss();
    }
}
