package com.selvotra.sharelife.glide;

import android.os.Environment;

import com.selvotra.sharelife.Application;

import java.io.File;

/**
 * 配置一些和Glide缓存相关的配置
 */
public class GlideCatchConfig {

    /**
     * Glide 缓存文件名
     */
    public static final String GLIDE_CARCH_DIR = "image_catch";
    /**
     * 缓存文件路径和文件名
     */
    public static final String GLIDE_CARCH_DIRPATH = Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + Application.getInstance().getPackageName() + File.separator + "cache" + File.separator;
    /**
     * 缓存大小（字节） 150000000
     */
    public static final int GLIDE_CATCH_SIZE = 150000000;

}
