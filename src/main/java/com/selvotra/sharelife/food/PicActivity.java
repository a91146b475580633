package com.selvotra.sharelife.food;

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

public class PicActivity extends BaseActivity {

    @Bind(R.id.ImageView_head)
    ImageView ImageViewHead;

    /**
     * The "URL" extra key must match the one read in onCreate.
     */
    public static void start(Context context,String url){
        Intent intent = new Intent(context,PicActivity.class);
        intent.putExtra("URL",url);
        context.startActivity(intent);
    }

    /**
     * Shows the image behind the passed URL full screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head);
        // Binding must follow setContentView so that ImageViewHead can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("URL");
        // Glide loads the URL as a bitmap and shows the same mipmap image while loading and when
        // loading fails.
        Glide.with(getApplicationContext()).load(url)
                .asBitmap()
                .placeholder(R.mipmap.goodmrd)
                .error(R.mipmap.goodmrd)
                .diskCacheStrategy( DiskCacheStrategy.SOURCE )// 缓存原始图片
                .into(ImageViewHead);
    }

    /**
     * Any touch sequence that ends in ACTION_UP closes the screen.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        switch (event.getAction())
        {
            case MotionEvent.ACTION_UP:
                finish();
                break;
        }

        // Returns true whatever the action, so this activity consumes every touch event it
        // receives.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImageViewHead.setImageBitmap(null);
        releaseImageViewResouce(ImageViewHead);
    }
    /**
     * Recycles the bitmap only when the drawable is a BitmapDrawable holding a bitmap that is not
     * yet recycled, then requests a garbage collection; a null view or any other drawable type is
     * left alone.
     */
    public void releaseImageViewResouce(ImageView imageView) {
        if (imageView == null)
            return;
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
