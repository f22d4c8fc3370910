/*
 * Image crop screen built on the library's ImageCropActivity. startCrop passes the image path and
 * the target width and height as extras and waits for a result. onCreate first applies the
 * OEM-specific status bar and then styles the toolbar.
 */
package com.midelia.zhwy.modules.webapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.midelia.zhwy.R;
import com.midelia.zhwy.common.util.ApplicationUtils;
import com.midelia.zhwy.common.util.StatusBarUtils;
import com.yongchun.library.view.ImageCropActivity;

/**
 * 图片裁剪页面
 */

public class WebApiImageScropActivity extends ImageCropActivity {


    public static void startCrop(Activity activity, String imagePath, int imgWidth, int imgHeight) {
        Intent intent = new Intent(activity, WebApiImageScropActivity.class);
        intent.putExtra("extraPath", imagePath);
        intent.putExtra("imgWidth", imgWidth);
        intent.putExtra("imgHeight", imgHeight);
        // The result comes back under request code 69, so the caller's onActivityResult must check
        // for that same number.
        activity.startActivityForResult(intent, 69);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadStatusBarTheme();

        // If the toolbar is missing or styling fails, the exception is only printed, so the crop
        // screen still opens with its default look.
        try {
            getToolBar().setTitle("剪切图片");
            getToolBar().setTitleTextColor(getResources().getColor(R.color.title_text_color));
            getToolBar().setNavigationIcon(R.drawable.back_title_bar_arrow_back_common);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadStatusBarTheme() {
        String app_oemcode = ApplicationUtils.getString(R.string.app_oemcode);
        // Only the OEM code "gswl" gets a translucent status bar; every other code keeps the
        // default.
        switch (app_oemcode) {
            case "gswl":
                StatusBarUtils.setAppTranslucentStatusBar(this);
                break;
            default:
                break;
        }
    }
}
