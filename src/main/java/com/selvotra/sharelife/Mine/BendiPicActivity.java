/*
 * Shows one picture full screen from the URL in a ShouhouBean passed as an extra, and closes as
 * soon as a touch is released. Glide loads the image with a fresh random signature each time, and
 * onDestroy clears the view and then tries to recycle its bitmap.
 */
package com.selvotra.sharelife.Mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.ShouhouBean;

import java.util.UUID;

public class BendiPicActivity extends BaseActivity {

    @Bind(R.id.ImageView_head)
    ImageView ImageViewHead;
    ShouhouBean m_file;

    /**
     * onCreate reads the bean back with getSerializableExtra under the same class-name key.
     */
    public static void start(Context act, ShouhouBean file) {
        Intent i = new Intent(act, BendiPicActivity.class);

        i.putExtra(ShouhouBean.class.getName(), file);

        act.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head);
        ButterKnife.bind(this);
        m_file = (ShouhouBean) getIntent().getSerializableExtra(ShouhouBean.class.getName());
        // A new random UUID signature makes every load miss Glide's cache, so the picture is
        // fetched again each time. R.mipmap.goodmrd is shown if loading fails.
        Glide.with(this.getApplicationContext()).load(m_file.getUrl()).signature(new StringSignature(UUID.randomUUID().toString())).error(R.mipmap.goodmrd).into(ImageViewHead);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Any touch that ends with ACTION_UP closes the screen. Returning true keeps the rest of
        // the gesture coming to this method.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            finish();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImageViewHead.setImageBitmap(null);
        releaseImageViewResouce(ImageViewHead);
    }

    /**
     * Recycles the bitmap only when the view holds a BitmapDrawable whose bitmap is non-null and
     * not yet recycled, then asks the VM for a garbage collection.
     */
    public void releaseImageViewResouce(ImageView imageView) {
        if (imageView == null) return;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        System.gc();
    }
}
