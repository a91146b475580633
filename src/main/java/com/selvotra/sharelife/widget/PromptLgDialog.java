/*
 * Shows a modal dialog with a title, a text input and two buttons, used to collect text from the
 * user. Setters store texts and listeners and also write them into views once onCreate has created
 * them. onCreate applies the stored title and button texts but not the input text. The caller
 * reads the entry with getcontent(). OK never dismisses the dialog itself, and Cancel dismisses it
 * only after a cancel listener has run.
 */
package com.selvotra.sharelife.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selvotra.sharelife.R;

/**
 * Description  : dialog 类.
 */
public class PromptLgDialog extends Dialog implements View.OnClickListener {

    public static final String TAG = "--" + PromptLgDialog.class.getSimpleName();

    private TextView titleTextView;
    private EditText contentTextView;

    private Button cancelButton;
    private Button okButton;
    private Boolean m_flag=false;

    private CharSequence title;
    private CharSequence content;
    private CharSequence cancelText;
    private CharSequence okText;

    private View.OnClickListener cancelOnClickListener;
    private View.OnClickListener okOnClickListener;

    public PromptLgDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold the four ids below; a missing button id would leave a null and make
        // setOnClickListener throw.
        setContentView(R.layout.dialog_lgprompt);
        titleTextView = (TextView) findViewById(R.id.dialog_title);
        contentTextView = (EditText) findViewById(R.id.dialog_prompt_content_textView);
        cancelButton = (Button) findViewById(R.id.dialog_prompt_cancel_button);
        okButton = (Button) findViewById(R.id.dialog_prompt_ok_button);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // Stored content is not applied here, so text passed to setContent before show() does not
        // appear in the input.
        if(!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
        }
        if(!TextUtils.isEmpty(okText)) {
            okButton.setText(okText);
            okButton.setBackgroundResource(R.drawable.button_blue_circle_background);
        }
        if(!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // The OK path leaves the dialog open, so the OK listener or the caller must call
        // dismiss(), for example after checking getcontent().
        if(v == okButton) {
            if(null != okOnClickListener) {
                okOnClickListener.onClick(v);
            }
        }else if(v == cancelButton) {
            // Without a cancel listener, the Cancel tap neither calls anything nor closes the
            // dialog.
            if(null != cancelOnClickListener) {
                cancelOnClickListener.onClick(v);
                dismiss();
            }
        }

    }

    public PromptLgDialog setTitle(String title) {
        this.title = title;
        if(null != titleTextView) {
            titleTextView.setText(title);
        }
        return this;
    }
    /**
     * Returns the trimmed input, or null for blank input or before onCreate; for example "  abc "
     * gives "abc" and "   " gives null.
     */
    public String getcontent() {
        if(null != contentTextView) {
            String _kp=contentTextView.getText().toString().trim();
            if(_kp.isEmpty())return null;
            else return _kp;

        }
        return null;
    }
    /**
     * Only reaches the input when called after the dialog has been shown.
     */
    public PromptLgDialog setContent(CharSequence content) {
        this.content = content;
        if(null != contentTextView) {
            contentTextView.setText(content);
        }
        return this;
    }

    public PromptLgDialog setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        if(null != cancelButton) {
            cancelButton.setText(cancelText);
        }
        return this;
    }

    /**
     * Once the button exists, the background is swapped on every call, even for empty text.
     */
    public PromptLgDialog setOkText(CharSequence okText,Boolean m_flag) {
        this.okText = okText;
        this.m_flag=m_flag;
        if(null != okButton) {
            okButton.setText(okText);
            okButton.setBackgroundResource(R.drawable.button_blue_circle_background);
        }
        return this;
    }

    public PromptLgDialog setOkOnClickListener(View.OnClickListener listener) {
        this.okOnClickListener = listener;
        return this;
    }

    public PromptLgDialog setCancelOnClickListener(View.OnClickListener listener) {
        this.cancelOnClickListener = listener;
        return this;
    }
}
