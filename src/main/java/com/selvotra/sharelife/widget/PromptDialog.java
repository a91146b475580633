/*
 * Shows a modal dialog with a title, a message and two buttons whose texts and click handlers the
 * caller sets through chained setters. Each setter stores its value in a field and also writes it
 * into the view when the view already exists. Once the layout is inflated, onCreate copies the
 * stored non-empty values, so setters work before or after show(). A tap on either button runs the
 * matching listener, if any, then dismisses the dialog.
 */
package com.selvotra.sharelife.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selvotra.sharelife.R;

/**
 * Description  : dialog 类.
 */
public class PromptDialog extends Dialog implements View.OnClickListener {

    public static final String TAG = "--" + PromptDialog.class.getSimpleName();

    /**
     * Views stay null until onCreate runs, which is why each setter checks them before writing.
     */
    private TextView titleTextView;
    private TextView contentTextView;

    private Button cancelButton;
    private Button okButton;
    private Boolean m_flag=false;

    /**
     * Texts kept here let values set before the first show() reach the views in onCreate.
     */
    private CharSequence title;
    private CharSequence content;
    private CharSequence cancelText;
    private CharSequence okText;

    private View.OnClickListener cancelOnClickListener;
    private View.OnClickListener okOnClickListener;

    public PromptDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt);
        titleTextView = (TextView) findViewById(R.id.dialog_title);
        contentTextView = (TextView) findViewById(R.id.dialog_prompt_content_textView);
        cancelButton = (Button) findViewById(R.id.dialog_prompt_cancel_button);
        okButton = (Button) findViewById(R.id.dialog_prompt_ok_button);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // Null or empty values leave the text defined in the layout in place.
        if(!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
        }
        if(!TextUtils.isEmpty(content)) {
            contentTextView.setText(content);
        }
        if(!TextUtils.isEmpty(okText)) {
            okButton.setText(okText);
            // Giving the OK button its own text also switches its background drawable.
            okButton.setBackgroundResource(R.drawable.button_blue_circle_background);
        }
        if(!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        // The back key and outside taps cannot close the dialog, so only the two buttons do.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        if(v == okButton) {
            if(null != okOnClickListener) {
                okOnClickListener.onClick(v);
            }
        }else if(v == cancelButton) {
            if(null != cancelOnClickListener) {
                cancelOnClickListener.onClick(v);
            }
        }
        // Dismisses after the listener has run, on every click, even when no listener is set.
        dismiss();
    }

    /**
     * Takes a String, so it overloads Dialog.setTitle(CharSequence) rather than overriding it; a
     * call with a plain CharSequence goes to Dialog's method and skips this field and view.
     */
    public PromptDialog setTitle(String title) {
        this.title = title;
        if(null != titleTextView) {
            titleTextView.setText(title);
        }
        return this;
    }

    public PromptDialog setContent(CharSequence content) {
        this.content = content;
        if(null != contentTextView) {
            contentTextView.setText(content);
        }
        return this;
    }

    public PromptDialog setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        if(null != cancelButton) {
            cancelButton.setText(cancelText);
        }
        return this;
    }

    /**
     * Unlike onCreate, this swaps the background even for empty text once the button exists.
     */
    public PromptDialog setOkText(CharSequence okText,Boolean m_flag) {
        this.okText = okText;
        this.m_flag=m_flag;
        if(null != okButton) {
            okButton.setText(okText);
            okButton.setBackgroundResource(R.drawable.button_blue_circle_background);
        }
        return this;
    }

    public PromptDialog setOkOnClickListener(View.OnClickListener listener) {
        this.okOnClickListener = listener;
        return this;
    }

    public PromptDialog setCancelOnClickListener(View.OnClickListener listener) {
        this.cancelOnClickListener = listener;
        return this;
    }
}
