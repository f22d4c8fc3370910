/*
 * Builds a Fresco ImagePipelineConfig with downsampling turned on. Its main disk cache is the
 * het_image folder of the application's cache directory, capped at MAX_DISK_CACHE_SIZE.
 */
package com.calsalio.basic.utils;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * Fresco's image pipeline: downsampling on, and a disk cache of 40 MB under the app's cache folder.
 */
public class ImagePipelineConfigUtils {
    /**
     * 40 × 1024 × 1024 = 41,943,040 bytes; the L keeps the product in long arithmetic.
     */
    private static final long MAX_DISK_CACHE_SIZE = 40L * 1024 * 1024;

    public static ImagePipelineConfig getDefaultImagePipelineConfig(Context context) {
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(context.getApplicationContext().getCacheDir())
                .setBaseDirectoryName("het_image")
                .setMaxCacheSize(MAX_DISK_CACHE_SIZE)
                .build();
        return ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)
                .setMainDiskCacheConfig(diskCacheConfig)
                .build();
    }
}
