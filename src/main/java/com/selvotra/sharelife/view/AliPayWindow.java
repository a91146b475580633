/*
 * Builds the pay-password pop-up entirely in code: a title row with a close mark, one numeric
 * password field capped at six characters, and a forgot-password link. The caller sets the
 * listener and shows the window. The window never checks the password itself: it only reports it
 * through OnPasswordFinishedListener, and it stays open after onFinish unless the listener closes
 * it.
 */
package com.selvotra.sharelife.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotra.sharelife.Interface.OnPasswordFinishedListener;

/**
 * Bottom pop-up asking for the 6-digit pay password of a balance payment. When the sixth digit
 * is typed the password goes to onFinish; the forgot-password link calls onPsw and closes the
 * pop-up; the close mark only closes it.
 */
public class AliPayWindow extends PopupWindow {

    private static final int PASSWORD_LENGTH = 6;

    /**
     * Set after construction; the click and text listeners read it only when they fire, so a
     * listener set late still gets the events.
     */
    private OnPasswordFinishedListener mListener;
    private final EditText mPasswordEditText;

    public AliPayWindow(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Converts 15 dp to pixels, rounded: at density 3, 15 * 3 + 0.5 = 45.5, which becomes 45.
        int pad = (int) (15 * density + 0.5f);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        RelativeLayout top = new RelativeLayout(context);
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        close.setTextColor(0xff999999);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        top.addView(close, closeParams);
        TextView title = new TextView(context);
        title.setText("请输入支付密码");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(0xff333333);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        top.addView(title, titleParams);
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mPasswordEditText = new EditText(context);
        // Number keypad, with the digits masked as a password.
        mPasswordEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The LengthFilter rejects a seventh character, so the field can reach six but never pass
        // it.
        mPasswordEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        mPasswordEditText.setGravity(Gravity.CENTER);
        mPasswordEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editParams.topMargin = pad;
        root.addView(mPasswordEditText, editParams);

        TextView forget = new TextView(context);
        forget.setText("忘记密码？");
        forget.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        forget.setTextColor(0xff3b8ced);
        forget.setPadding(0, pad, 0, 0);
        LinearLayout.LayoutParams forgetParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        forgetParams.gravity = Gravity.RIGHT;
        root.addView(forget, forgetParams);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the EditText can take focus and receive keyboard input; with outside
        // touches enabled, a tap outside the window dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Asks for the keyboard as soon as the pop-up shows, and resizes the window area so the
        // field stays above it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional: with none set, the link only closes the pop-up.
                if (mListener != null) {
                    mListener.onPsw();
                }
                dismiss();
            }
        });
        mPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires each time the text becomes exactly six characters, e.g. on typing the
                // sixth digit, or on deleting one and retyping it, which reports the new password
                // again; shorter text is ignored.
                if (s.length() == PASSWORD_LENGTH && mListener != null) {
                    mListener.onFinish(s.toString());
                }
            }
        });
    }

    public void setOnPasswordFinishedListener(OnPasswordFinishedListener listener) {
        this.mListener = listener;
    }
}
