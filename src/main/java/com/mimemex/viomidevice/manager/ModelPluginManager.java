/*
 * Maps device model strings to plugin package names, keeps the server's plugin upgrade info per
 * package in one serialized file, and installs a plugin into the app's external Downloads folder
 * when it is missing or outdated. getModelPluginInfo fetches and stores the info for a package;
 * checkDevicePlugin later reads that stored info, so it returns -1 until a fetch for the model's
 * package has been saved. A download reports progress, success and failure as messages to
 * mHandler, which drives whatever dialog initView attached. mProgressDialog, React_Plugin_Path and
 * mModelPlugDownloadPaths are shared state that each checkDevicePlugin call may change.
 */
package com.mimemex.viomidevice.manager;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mimemex.commonviomi.api.http.okhttp.OkHttpClientManager;
import com.mimemex.commonviomi.api.http.okhttp.progress.ProgressListener;
import com.mimemex.commonviomi.util.FileUtil;
import com.mimemex.commonviomi.util.PackageInfoUtil;
import com.mimemex.commonviomi.util.ZipUtils;
import com.mimemex.commonviomi.util.log;
import com.mimemex.viomidevice.R;
import com.mimemex.viomidevice.api.AppCallback;
import com.mimemex.viomidevice.api.http.HttpConnect;
import com.mimemex.viomidevice.api.http.HttpParser;
import com.mimemex.viomidevice.model.bean.ModelPluginInfo;
import com.mimemex.viomidevice.model.bean.ModelPluginInfos;
import com.mimemex.viomidevice.model.bean.ModelToPackage;
import com.xiaomi.smarthome.common.ui.dialog.XQProgressHorizontalDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelPluginManager {
    private static final String TAG = ModelPluginManager.class.getSimpleName();

    /**
     * Name of the file that saveModelPluginInfos and getModelPluginInfos pass to FileUtil to write
     * and read the whole ModelPluginInfos object.
     */
    public static final String ModelPluginFile = "ModelPlugin.dat";
    private static ModelPluginManager INSTANCE = null;


    //设置view
    private XQProgressHorizontalDialog mProgressDialog;
    //定义常量
    private static final String WaterPurifierPackage = "com.yunmi.waterpurifier.android";
    private static final String FridgePackage = "com.mimemex.fridge.android";
    private static final String HoodPackage = "com.mimemex.hood.android";
    private static final String HeatKettlePackage = "com.yunmi.heatkettle.android";
    private static final String PlMachinePackage = "com.yunmi.plmachine.android";
    //假如多了一个插件，就定义一个包名
    private static final String Plugin_Profile = "package.json";
    /**
     * Static, so every instance shares it; checkDevicePlugin sets it again on each call that gets
     * past its url checks.
     */
    private static String React_Plugin_Path;
    //列表
    private ArrayList<String> mPackageList = new ArrayList<>();

    // model, Path of downloadDir
    private HashMap<String, String> mModelPlugDownloadPaths = new HashMap<>();

    /**
     * Filled once in the constructor and never replaced, so getModelPluginPackage returns this
     * same object.
     */
    private ModelToPackage modelToPackage;

    //定义一个handle()
    private static final int MSG_WHAT_PLUGIN_DOWNLOAD_PROGRESS = 0;
    private static final int MSG_WHAT_PLUGIN_DOWNLOAD_SUCCESS = 1;
    private static final int MSG_WHAT_PLUGIN_DOWNLOAD_FAIL = 2;
    //下载失败， 进度， 下载成功。
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each case does nothing when no dialog is attached, so a download can run and finish
            // after detachView without touching a view.
            try {
                switch (msg.what) {
                //进度
                    case MSG_WHAT_PLUGIN_DOWNLOAD_PROGRESS:
                        if (mProgressDialog != null) {
                            // The maximum is fixed at 100 because arg1 is already a percentage.
                            mProgressDialog.setProgress(100, msg.arg1);
                        }
                        break;
                    //下载成功
                    case MSG_WHAT_PLUGIN_DOWNLOAD_SUCCESS:
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        break;
                    //下载失败
                    case MSG_WHAT_PLUGIN_DOWNLOAD_FAIL:
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                }
            } catch (Exception e) {
                Log.e(TAG, "handler exception,msg=" + e.getMessage());
                e.printStackTrace();
            }
        }
    };

    /**
     * Keys are exact model strings and checkDevicePlugin looks them up with get, so a model that
     * differs in case or suffix finds no package. Many models share one package, which is why
     * getPackageList removes duplicates.
     */
    public ModelPluginManager() {
        //对象类
        modelToPackage = new ModelToPackage();

        HashMap<String, String> hashMap = new HashMap<>();

        //把所有包名（型号）定义到控制器
        hashMap.put("yunmi.waterpuri.v1", WaterPurifierPackage);
        hashMap.put("yunmi.waterpuri.v2", WaterPurifierPackage);
        hashMap.put("yunmi.waterpuri.s1", WaterPurifierPackage);
        hashMap.put("yunmi.waterpuri.s2", WaterPurifierPackage);
        hashMap.put("yunmi.waterpuri.c1", WaterPurifierPackage);
        hashMap.put("yunmi.waterpuri.c2", WaterPurifierPackage);
        hashMap.put("yunmi.waterpuri.x3", WaterPurifierPackage);
        hashMap.put("yunmi.waterpuri.x5", WaterPurifierPackage);
        hashMap.put("yunmi.waterpurifier.v1", WaterPurifierPackage);
        hashMap.put("yunmi.waterpurifier.v2", WaterPurifierPackage);
        hashMap.put("yunmi.waterpurifier.v3", WaterPurifierPackage);
        hashMap.put("yunmi.waterpuri.lx2", WaterPurifierPackage);
        hashMap.put("yunmi.waterpuri.lx3", WaterPurifierPackage);
        hashMap.put("yunmi.waterpuri.lx4", WaterPurifierPackage);
        hashMap.put("yunmi.waterpuri.lx5", WaterPurifierPackage);
        hashMap.put("mimemex.fridge.v1", FridgePackage);
        hashMap.put("mimemex.fridge.v2", FridgePackage);
        hashMap.put("mimemex.fridge.v3", FridgePackage);
        hashMap.put("mimemex.fridge.v4", FridgePackage);
        hashMap.put("mimemex.fridge.u1", FridgePackage);
        hashMap.put("mimemex.hood.t8", HoodPackage);
        hashMap.put("mimemex.hood.a7", HoodPackage);
        hashMap.put("mimemex.hood.c6", HoodPackage);
        hashMap.put("mimemex.hood.a6", HoodPackage);
        hashMap.put("mimemex.hood.a5", HoodPackage);
        hashMap.put("mimemex.hood.a4", HoodPackage);
        hashMap.put("mimemex.hood.c1", HoodPackage);
        hashMap.put("mimemex.hood.h1", HoodPackage);
        hashMap.put("mimemex.hood.h2", HoodPackage);
        hashMap.put("yunmi.kettle.r1", HeatKettlePackage);
        hashMap.put("yunmi.plmachine.mg2", PlMachinePackage);
        //假如有其它型号，在下面添加

        modelToPackage.setHashMap(hashMap);
    }

    //单例模式
    public static ModelPluginManager getInstance() {
        // The instance is created while the class lock is held, so threads making the first call
        // at the same moment still get one object.
        synchronized (ModelPluginManager.class) {
            if (INSTANCE == null) {
                synchronized (ModelPluginManager.class) {
                    if (INSTANCE == null) {
                        INSTANCE = new ModelPluginManager();
                    }
                }
            }
        }
        return INSTANCE;
    }


    //有关文件操作的API .....
    public static synchronized void saveModelPluginInfos(Context context, ModelPluginInfos modelPluginInfos) {
        FileUtil.saveObject(context, ModelPluginFile, modelPluginInfos);
    }

    //读文件
    public static synchronized ModelPluginInfos getModelPluginInfos(Context context) {
        return (ModelPluginInfos) FileUtil.getObject(context, ModelPluginFile);
    }

    public ModelToPackage getModelPluginPackage() {
        return modelToPackage;
    }


    //收集所有不重复的插件包名
    public ArrayList<String> getPackageList(ModelToPackage modelToPackage) {
        mPackageList.clear();
        if (modelToPackage == null) {
            return mPackageList;
        } else {
            HashMap<String, String> hashMap = modelToPackage.getHashMap();
            if (hashMap == null) {
                return mPackageList;
            } else {
                //将不重复的包名加入mPackageList
                for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                    String packageName = entry.getValue();
                    if (!mPackageList.contains(packageName)) {
                        mPackageList.add(packageName);
                    }
                }
                return mPackageList;
            }
        }
    }

    //从服务器获取插件包升级信息，并保存为ModelPluginInfo对象
    public void getModelPluginInfo(final Context context, final String packageName) {
        log.d(TAG, "getModelPluginInfo,package=" + packageName);
        HttpConnect.getDevicePluginUpgradeInfo(packageName, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Call call, Exception e) {
                Log.e(TAG, "getModelPluginInfo fail! msg=" + e.getMessage());

            }

            @Override
            public void onResponse(String response) {
                log.d(TAG, "getModelPluginInfo onResponse! response=" + response);
                updatePluginInfos(context, packageName, response);
            }
        });
    }


    //更新包信息。

    private synchronized void updatePluginInfos(Context context, String packageName, String response) {
        ModelPluginInfo modelPluginInfo = HttpParser.parserModelPluginUpgradeInfo(response) ;
        if (modelPluginInfo == null) {
            Log.e(TAG, "modelPluginInfo is null");
            return;
        }

        ModelPluginInfos modelPluginInfos = getModelPluginInfos(context);
        if (modelPluginInfos == null) {
            modelPluginInfos = new ModelPluginInfos();
        }

        if (modelPluginInfos.getHashMap() == null) {
            HashMap<String ,ModelPluginInfo> hashMap = new HashMap<>();
            modelPluginInfos.setHashMap(hashMap);
        }
        modelPluginInfos.getHashMap().put(packageName, modelPluginInfo);
        saveModelPluginInfos(context, modelPluginInfos);
    }

    public void initView(XQProgressHorizontalDialog progressDialog) {
        mProgressDialog = progressDialog;
    }


    //检查设备插件
    public int checkDevicePlugin(final Context context, String model, final AppCallback<String> appCallback) {
        if (model == null) {
            Log.e(TAG, "model is null");
            return -1;}

        ModelToPackage modelPluginPackage = getModelPluginPackage();
        if (modelPluginPackage == null || modelPluginPackage.getHashMap() == null) {
            Log.e(TAG, "model to package is not init");
            return -1;
        }

        String packageName = modelPluginPackage.getHashMap().get(model);

        if (packageName == null) {
            Log.e(TAG, "package is null");
            return -1;
        }


        ModelPluginInfos modelPluginInfos = getModelPluginInfos(context);
        if (modelPluginInfos == null || modelPluginInfos.getHashMap() == null) {
            Log.e(TAG, "modelPluginInfos is null");
            return -1;
        }

        ModelPluginInfo info = modelPluginInfos.getHashMap().get(packageName);
        if (info == null || info.url == null) {
            Log.e(TAG, "info is null");
            return -1;
        }

        //插件名为url中最后一个"/"与".zip"之间的部分
        int postfixPos = info.url.lastIndexOf("/");
        int postfixPos2 = info.url.lastIndexOf(".zip");

        // Rejects a url with no "/" or no ".zip", one where either sits at index 0, and one whose
        // name would be empty or reversed, such as "a/.zip" where 2 >= 2.
        if (postfixPos <= 0 || postfixPos2 <= 0 || postfixPos+1 >= postfixPos2) {
            Log.e(TAG, "info.url is error");
            return -1;
        }


        String pluginUrlFile = info.url.substring(postfixPos + 1, postfixPos2);

        React_Plugin_Path = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        final String pluginFile = React_Plugin_Path + "/" + pluginUrlFile + "/" + Plugin_Profile;
        // The model's directory is recorded before the update decision, so it is present even if
        // the download below later fails.
        mModelPlugDownloadPaths.put(model, React_Plugin_Path + "/" + pluginUrlFile);
        File plugin = new File(pluginFile);
        //检查是否更新
        boolean needUpdate = false;
        // A plugin counts as installed only if package.json exists inside <Downloads>/<plugin
        // name>/.
        if (!plugin.exists()) {
            needUpdate = true;
        } else {
            // getPluginVersion returns 0 for an empty or unparsable package.json, so any positive
            // server version code then triggers a download.
            int version = getPluginVersion(pluginFile);
            log.d(TAG, "app version=" + PackageInfoUtil.getVersion(context) + ",minAppVersion" + info.minAppVersion);
            // An update is taken only when the app version is at least minAppVersion and the
            // server's platformVersionCode is higher than the local versionCode. If the app is too
            // old, an existing plugin is kept even when it is stale. A missing plugin is
            // downloaded without this check.
            if (compareVersion(PackageInfoUtil.getVersion(context), info.minAppVersion) >= 0) {
                //服务器
                if (info.platformVersionCode > version) {
                    needUpdate = true;
                }
            }
        }

        if (needUpdate) {
            //弹出进度对话
            if(mProgressDialog != null) {
                mProgressDialog.show();
            }
            // The downloaded file path arrives as the response. processPluginZip unzips it into a
            // directory with the same path minus ".zip", and that directory is what onSuccess
            // receives.
            HttpConnect.downloadFileAsync(info.url, React_Plugin_Path, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Call call, Exception e) {
                    Log.e(TAG, "downloadFileAsync fail! msg:" + e.getMessage());

                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MSG_WHAT_PLUGIN_DOWNLOAD_FAIL);
                    }

                    // Every failure path reports code -100. They differ only in the string
                    // resource used as the message.
                    appCallback.onFail(-100, context.getResources().getString(R.string.toast_http_result_error));
                }

                @Override
                public void onResponse(String response) {
                    log.d(TAG, "downloadFileAsync file path:" + response);
                    //获取路径为空来自服务器返回的结果
                    if (response == null) {
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(MSG_WHAT_PLUGIN_DOWNLOAD_FAIL);
                        }
                        appCallback.onFail(-100, context.getResources().getString(R.string.toast_http_result_fail));
                        Log.e(TAG, "downloadFileAsync response null");
                        return;
                    }
                    //解压下载的压缩包
                    String upZipPath = processPluginZip(response);
                    if (upZipPath == null) {
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(MSG_WHAT_PLUGIN_DOWNLOAD_FAIL);
                        }
                        appCallback.onFail(-100, context.getResources().getString(R.string.toast_process_exception));
                        Log.e(TAG, "downloadFileAsync upZippath error");
                        return;
                    }

                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MSG_WHAT_PLUGIN_DOWNLOAD_SUCCESS);
                    }

                    appCallback.onSuccess(upZipPath);

                }
            }, new ProgressListener() {
                @Override
                public void onProgress(long progress, long total, boolean done) {
                    // A total of zero is reported as a failure. Handling it in this branch also
                    // keeps the percentage below from dividing by zero.
                    if (total == 0) {
                        Log.e(TAG, "contentLength is 0 !");

                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(MSG_WHAT_PLUGIN_DOWNLOAD_FAIL);
                        }
                        appCallback.onFail(-100, context.getResources().getString(R.string.toast_http_result_error));
                    } else {
                        log.d(TAG, "downloadFileAsync progress=" + (progress * 100 / total) + ",isFinish=" + done);
                        if (mHandler != null) {
                            Message msg = mHandler.obtainMessage();
                            msg.what = MSG_WHAT_PLUGIN_DOWNLOAD_PROGRESS;
                            // Example: 512 of 2048 bytes gives 512*100/2048 = 25. The
                            // multiplication is done in long before dividing, so large sizes do
                            // not overflow int and the fraction is not truncated to 0 first.
                            msg.arg1 = (int) (progress * 100 / total);
                            mHandler.sendMessage(msg);
                        }
                    }
                }
            });

            return 1;
        } else {
            // Up-to-date case: the callback runs on the caller's thread before 0 is returned.
            appCallback.onSuccess(React_Plugin_Path + "/" + pluginUrlFile);

            return 0;
        }
    }



    //解压插件zip文件，返回解压目录
    private String processPluginZip(String returnFile) {
        if (returnFile == null) {
            return null;
        }

        int postfixPos = returnFile.lastIndexOf(".zip");
        if (postfixPos <= 0) {
            Log.e(TAG, "processPluginZip not zip");
            return null;
        }

        String upZipPath = returnFile.substring(0, postfixPos);
        FileUtil.deleteAll(new File(upZipPath));
        //解压失败则返回null，成功则删除压缩包
        if (!upZipPluginFile(returnFile, upZipPath)) {
            return null;
        }

        FileUtil.deleteAll(new File(returnFile));

        return upZipPath;
    }

    /**
     * A trailing "/" is appended to the target directory before extracting. Only IOException is
     * caught; any other exception from extraction reaches the caller.
     */
    private static boolean upZipPluginFile(String zipPath, String upZipPath) {
        if (zipPath == null) {
            return false;
        }

        File zipFile = new File(zipPath);
        try {
            ZipUtils.upZipFile(zipFile, upZipPath + "/");
            log.d(TAG, "upZipPluginFile file success!");
            return true;
        } catch (IOException e) {
            Log.e(TAG, "upZipPluginFile fail!");
            e.printStackTrace();
        }
        return false;
    }

    //按"."分段逐段比较版本号，数字段按数值比较
    private static int compareVersion(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        int len = Math.max(a.length, b.length);
        for (int i = 0; i < len; i++) {
            String x = i < a.length ? a[i].trim() : "0";
            String y = i < b.length ? b[i].trim() : "0";
            int r;
            try {
                r = Long.valueOf(x).compareTo(Long.valueOf(y));
            } catch (NumberFormatException e) {
                r = x.compareToIgnoreCase(y);
            }
            if (r != 0) {
                return r;
            }
        }
        return 0;
    }

    /**
     * Reads the integer "versionCode" from the plugin's package.json. Returns 0 when the file is
     * empty or unreadable, or when the JSON is invalid or lacks a usable versionCode.
     */
    public static int getPluginVersion(String packageFile) {
        int version = 0;
        String versionJson = FileUtil.readFile(packageFile);
        if (versionJson == null || versionJson.length() == 0) {
            Log.e(TAG, "gePluginVersion null!");
            return version;
        }

        try {
            JSONObject jsonObject = new JSONObject(versionJson);
            version = jsonObject.getInt("versionCode");
        } catch (JSONException e) {
            Log.e(TAG, "gePluginVersion fail");
            e.printStackTrace();
        }

        return version;
    }


    /**
     * Only drops the dialog reference. A running download still continues, and its appCallback
     * calls still happen.
     */
    public void detachView () {
        mProgressDialog = null;
    }

    /**
     * Returns the live map, not a copy. An entry for a model appears once checkDevicePlugin gets
     * past its url checks, even if that plugin's directory does not exist yet.
     */
    public HashMap<String, String> getModelPlugDownloadPaths() {
        return mModelPlugDownloadPaths;
    }
}
