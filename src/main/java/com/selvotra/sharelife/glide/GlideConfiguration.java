/*
 * Glide module that moves the disk cache into the size-limited folder defined in GlideCatchConfig
 * and prefers full ARGB_8888 decoding; it registers no extra components.
 */
package com.selvotra.sharelife.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;

/**
 * 配置Glide的一些设置
 */
public class GlideConfiguration implements GlideModule {

    /**
     * The disk cache is folder GLIDE_CARCH_DIR under GLIDE_CARCH_DIRPATH, capped at 150000000
     * bytes.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 修改Glide默认的缓存设置
        builder.setDiskCache(new DiskLruCacheFactory(GlideCatchConfig.GLIDE_CARCH_DIRPATH, GlideCatchConfig.GLIDE_CARCH_DIR, GlideCatchConfig.GLIDE_CATCH_SIZE));
        //设置图片格式为8888
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }

}
