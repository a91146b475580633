/*
 * Shows the current user's head portrait on its own screen, and lifting a finger anywhere closes
 * it. When a user record with a non-empty portrait address exists, Glide loads it as a bitmap,
 * using the default head image while loading and on error. On destroy, the view's image is cleared
 * and its bitmap handed to releaseImageViewResouce.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;

public class HeadActivity extends BaseActivity {

    @Bind(R.id.ImageView_head)
    ImageView ImageViewHead;

    public static void start(Context context) {
        Intent intent = new Intent(context, HeadActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head);
        ButterKnife.bind(this);

        // getHeadPortrait must not return null, because isEmpty is called on it directly. An empty
        // address leaves the layout's own image in place.
        if (Application.getInstance().personInfo != null && !Application.getInstance().personInfo.getHeadPortrait().isEmpty()){
            Glide.with(getApplicationContext()).load(Application.getInstance().personInfo.getHeadPortrait())
                    .asBitmap().placeholder(R.mipmap.headmr)
                    .error(R.mipmap.headmr)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageViewHead);
        }

    }



    /**
     * Returns true so the activity keeps receiving the events of a gesture. Any gesture ending in
     * ACTION_UP closes the screen, a drag as well as a tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP){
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
     * Does nothing for a null view. A bitmap is recycled only when the drawable is a
     * BitmapDrawable holding a bitmap that is not yet recycled.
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
