/*
 * Shows a modal list of five text choices and reports the chosen one. A tap on any of the five
 * views calls the single listener method with that view and its current text, then dismisses the
 * dialog. The back key and outside taps are disabled, so choosing an option is the only way to
 * close it.
 */
package com.selvotra.sharelife.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvotra.sharelife.R;

public class ReasonDialog extends Dialog implements View.OnClickListener {

    public static final String TAG = "--" + ReasonDialog.class.getSimpleName();

    private TextView TextView_status_one;
    private TextView TextView_status_two;
    private TextView TextView_status_three;
    private TextView TextView_status_four;
    private TextView TextView_status_five;

    private Boolean m_flag=false;

    /**
     * One callback serves all five options; the clicked view and its label tell them apart.
     */
    public interface OnRecyclerViewItemClickListener {
        void onStatusOneClick(View view, String text);

    }
    /**
     * Each dialog keeps its own listener.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener;

    public ReasonDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain all five ids, since each result is given a click listener right
        // away.
        setContentView(R.layout.reason_prompt);

        TextView_status_one = (TextView) findViewById(R.id.TextView_status_one);
        TextView_status_two = (TextView) findViewById(R.id.TextView_status_two);
        TextView_status_three = (TextView) findViewById(R.id.TextView_status_three);
        TextView_status_four = (TextView) findViewById(R.id.TextView_status_four);
        TextView_status_five = (TextView) findViewById(R.id.TextView_status_five);
        TextView_status_one.setOnClickListener(this);
        TextView_status_two.setOnClickListener(this);
        TextView_status_three.setOnClickListener(this);
        TextView_status_four.setOnClickListener(this);
        TextView_status_five.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * The listener is read on each click, so it may be set before or after show(); if it is null,
     * taps only dismiss.
     */
    public void setOnItemClickListener(ReasonDialog.OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Matches by identity against the five stored views; any other view falls through to
        // dismiss.
        if(v == TextView_status_one) {
            if (mOnItemClickListener!= null) {
                // Text is read at click time, so it is whatever the layout or later code put in
                // the view.
                mOnItemClickListener.onStatusOneClick(v,TextView_status_one.getText().toString());
            }
        }else if(v == TextView_status_two) {
            if (mOnItemClickListener!= null) {
                mOnItemClickListener.onStatusOneClick(v,TextView_status_two.getText().toString());
            }
        }else if(v == TextView_status_three) {
            if (mOnItemClickListener!= null) {
                mOnItemClickListener.onStatusOneClick(v,TextView_status_three.getText().toString());
            }
        }else if(v == TextView_status_four) {
            if (mOnItemClickListener!= null) {
                mOnItemClickListener.onStatusOneClick(v,TextView_status_four.getText().toString());
            }
        }else if(v == TextView_status_five) {
            if (mOnItemClickListener!= null) {
                mOnItemClickListener.onStatusOneClick(v,TextView_status_five.getText().toString());
            }
        }
        // Runs for every tap after the callback, even when no listener is set.
        dismiss();
    }
}
