package com.zalrivia.library.ble;

/**
 * 自动生成
 */
public final class R {
    /**
     * 自动生成
     */
    public static final class string {
        public static final int app_name= 0x7f0a001d;
    }
    /**
     * 动画
     */
    public static final class style {
        /**
         * 无动画效果
         */
        public static final int NoAnimationTheme =0x7f0d0126;
        /**
         * 无动画效果
         */
        public static final int noAnimation =0x7f0d024b;
    }
}
