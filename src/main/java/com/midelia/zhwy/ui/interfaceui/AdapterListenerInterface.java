/*
 * Groups listener callbacks for adapters; OnItemClickListener passes the clicked view and its
 * position.
 */
package com.midelia.zhwy.ui.interfaceui;

import android.view.View;

public interface AdapterListenerInterface {
    /**
     * 一般控件点击事件回调接口
     */
    interface OnItemClickListener{
        void onItemClick(View view,int position);
    }
}
