/*
 * Opens the device plugin and closes itself at once. Its device router is initialised with a fixed
 * key and asked to open, then the activity finishes, so it leaves no screen of its own.
 */
package com.midelia.zhwy.modules.mimemex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.midelia.zhwy.mvp.presenter.impl.DeviceRouterImpl;

/**
 * 打开设备插件后立即关闭自身
 */
public class MimemexActivity extends Activity {
    public static void enter(Context context) {
        Intent intent = new Intent(context , MimemexActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The router has to be initialised with this context before getInstance is used on the
        // next line.
        DeviceRouterImpl.initial(this,"yinhuwan");
        DeviceRouterImpl.getInstance().open(this);
        finish();
    }
}
