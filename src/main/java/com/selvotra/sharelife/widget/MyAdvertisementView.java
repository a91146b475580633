/*
 * Shows a dialog built in code: an image loaded from a URL with Glide, with a large × label below
 * it. Callers chain setOkOnClickListener and setCancelOnClickListener, which return the dialog,
 * and then call showDialog. onClick chooses the listener by comparing the tapped view with the two
 * stored views, then dismisses. Outside taps do not close the dialog. setCancelable is left at its
 * default, so back still closes it without running either listener.
 */
package com.selvotra.sharelife.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selvotra.sharelife.R;

/**
 * The launch advertisement: the picture at the given URL with a close button under it. Tapping
 * the picture runs the OK listener, the close button the cancel listener; either then closes the
 * dialog.
 */
public class MyAdvertisementView extends Dialog implements View.OnClickListener {

    public static final String TAG = "--" + MyAdvertisementView.class.getSimpleName();

    /**
     * Used to build every view and as the context given to Glide.
     */
    private final Context mContext;
    private final String mUrl;
    private ImageView adImageView;
    private TextView closeTextView;

    private View.OnClickListener okOnClickListener;
    private View.OnClickListener cancelOnClickListener;

    public MyAdvertisementView(Context context, String url) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.mUrl = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = mContext.getResources().getDisplayMetrics().density;
        // The image is 80% of the screen width, and adjustViewBounds lets its height follow the
        // picture: a 2:3 picture on a 1080 px screen shows at 864 by 1296.
        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8f);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        adImageView = new ImageView(mContext);
        adImageView.setAdjustViewBounds(true);
        adImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(adImageView, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        closeTextView = new TextView(mContext);
        closeTextView.setText("×");
        closeTextView.setTextColor(Color.WHITE);
        closeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        closeTextView.setGravity(Gravity.CENTER);
        int pad = (int) (10 * density + 0.5f);
        closeTextView.setPadding(pad, pad, pad, pad);
        root.addView(closeTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // A null or empty URL leaves the image blank, but the close label still works.
        if (mUrl != null && !mUrl.isEmpty()) {
            Glide.with(mContext).load(mUrl).into(adImageView);
        }
        adImageView.setOnClickListener(this);
        closeTextView.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        if (v == adImageView) {
            if (okOnClickListener != null) {
                okOnClickListener.onClick(v);
            }
        } else if (v == closeTextView) {
            if (cancelOnClickListener != null) {
                cancelOnClickListener.onClick(v);
            }
        }
        // Runs for both views, even when the matching listener is null.
        dismiss();
    }

    /**
     * Returns this so both setters can be chained before showDialog.
     */
    public MyAdvertisementView setOkOnClickListener(View.OnClickListener listener) {
        this.okOnClickListener = listener;
        return this;
    }

    public MyAdvertisementView setCancelOnClickListener(View.OnClickListener listener) {
        this.cancelOnClickListener = listener;
        return this;
    }

    public void showDialog() {
        show();
    }
}
