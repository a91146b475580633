/*
 * Full-screen viewer for one goods image that closes on touch. start puts the image address in the
 * "URL" extra, and onCreate loads it through Glide as a bitmap. The goodmrd image shows while
 * loading and on failure. onDestroy clears the view and then tries to recycle its bitmap.
 */
package com.selvotra.sharelife.main;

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


    public static void start(Context context, String head_url) {
        Intent starter = new Intent(context, GoodsPicActivity.class);
        starter.putExtra("URL", head_url);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head);
        ButterKnife.bind(this);

        String url = getIntent().getStringExtra("URL");

        // DiskCacheStrategy.SOURCE keeps the downloaded source data on disk rather than resized
        // copies. Using the application context ties the request to the app instead of this
        // activity.
        Glide.with(getApplicationContext()).load(url).asBitmap().placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageViewHead);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Activity.onTouchEvent only sees touches that no view consumed. Returning true keeps the
        // gesture coming here, so the lift of the finger ends the screen.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            GoodsPicActivity.this.finish();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImageViewHead.setImageBitmap(null);
        releaseImageViewResouce(ImageViewHead);
    }

    public void releaseImageViewResouce(ImageView imageView) {
        // Recycles a bitmap only when the drawable is a BitmapDrawable holding one that is not yet
        // recycled, then asks the runtime to collect garbage. A null view returns before that
        // request.
        if (imageView == null) {
            return;
        }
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
