/*
 * Builds its content in onCreate rather than in the constructor, so the layout is made when the
 * dialog is first created. The content is a white padded box holding a square ImageView, which
 * Glide fills from the stored URL.
 */
package com.selvotra.sharelife.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.selvotra.sharelife.R;

/**
 * Shows the user's QR code picture, loaded from its URL. A tap on the picture or outside it
 * closes the dialog.
 */
public class CodeDialog extends Dialog {

    public static final String TAG = "--" + CodeDialog.class.getSimpleName();

    private final Context mContext;
    private final String mQrcode;

    public CodeDialog(Context context, String qrcode) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.mQrcode = qrcode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = mContext.getResources().getDisplayMetrics().density;
        // A 250 dp square, e.g. 750 px at density 3; the padding is 10 dp, or 30 px.
        int size = (int) (250 * density + 0.5f);
        int pad = (int) (10 * density + 0.5f);
        LinearLayout root = new LinearLayout(mContext);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new LinearLayout.LayoutParams(size, size));
        setContentView(root);
        // With a null or empty URL no load starts and the box stays blank, though a tap still
        // closes it.
        if (mQrcode != null && !mQrcode.isEmpty()) {
            Glide.with(mContext).load(mQrcode).into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setCanceledOnTouchOutside(true);
    }
}
