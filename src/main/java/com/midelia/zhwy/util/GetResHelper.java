/*
 * Turns a drawable path stored in the application's manifest meta-data into an R.drawable id by
 * finding the R.drawable field whose name matches the file's base name. It returns 0 when no field
 * matches or a lookup fails. A second helper reads the calling activity's own meta-data.
 */
package com.midelia.zhwy.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.midelia.zhwy.R;

import java.lang.reflect.Field;

public class GetResHelper {

    /**
     *
     * 获取AndroidManifest.xml里面配置的欢迎页背景图片
     */
    public static int getImageResourceFormApp(Context context, String mWelcomeImage) {
        int welcomeBgRes = 0;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String origWelcomebg = appInfo.metaData.getString(mWelcomeImage);
            Class cls = R.drawable.class;
            Field[] fs = cls.getFields();

            // Keeps the text between the last "/" and the last ".", e.g.
            // "res/drawable/welcome_bg.png" becomes "welcome_bg". A missing meta-data key leaves
            // the value null, and the NullPointerException that follows is not among the caught
            // exceptions.
            String targetName = origWelcomebg.substring(origWelcomebg.lastIndexOf("/")+1, origWelcomebg.lastIndexOf("."));

            for(Field f : fs){
                if(f.getName().equals(targetName)){
                    // R.drawable fields are static ints, so the value read here is the resource id
                    // itself.
                    welcomeBgRes = f.getInt(cls.newInstance());
                    break;
                }
            }
        } catch (PackageManager.NameNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return welcomeBgRes;
    }
    /**
     *
     * 获取AndroidManifest.xml里面配置的activity名
     */
    public static void getStringResourceFormApp(Activity context, String mActivitytName) {
        ActivityInfo appInfo = null;
        try {
            // A lookup failure is only printed, and appInfo then stays null.
            appInfo = context.getPackageManager().getActivityInfo(context.getComponentName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String nameActivity = null;
        if (appInfo != null) {
            nameActivity = appInfo.metaData.getString("nameActivity");
        }
    }

}
