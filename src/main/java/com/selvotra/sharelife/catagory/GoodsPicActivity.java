/*
 * Shows one image full screen; start passes its URL in the "URL" intent extra. onCreate binds the
 * view and has Glide load the URL as a bitmap, showing the same placeholder while loading and on
 * error. Any touch that ends with ACTION_UP closes the screen. On destroy the image is cleared,
 * and then releaseImageViewResouce runs on the view.
 */
package com.selvotra.sharelife.catagory;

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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;

public class GoodsPicActivity extends BaseActivity {

    @Bind(R.id.ImageView_head)
    ImageView ImageViewHead;

    String m_url;


    public static void start(Context context, String url) {
        Intent intent = new Intent(context, GoodsPicActivity.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_pic);

        // Binding must follow setContentView, because the view is looked up in the layout inflated
        // there.
        ButterKnife.bind(this);
        m_url = getIntent().getStringExtra("URL");
        // The application context is passed, so this load is not tied to this activity's
        // lifecycle.
        Glide.with(getApplicationContext())
                .load(m_url)
                .asBitmap()
                .placeholder(R.mipmap.goodmrd)
                .error(R.mipmap.goodmrd)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ImageViewHead);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch, so the later ACTION_UP always arrives here and
        // triggers finish.
        super.onTouchEvent(event);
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
     * Returns at once for a null view. It recycles the bitmap only when the drawable is a
     * BitmapDrawable holding a bitmap that is not yet recycled, then requests a garbage
     * collection.
     */
    public void releaseImageViewResouce(ImageView mImageView) {
        if (mImageView == null) {
            return;
        }
        Drawable drawable = mImageView.getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            Bitmap bitmap = bd.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        System.gc();
    }
}
