/*
 * Downloads and unpacks an offline H5 package in a background service. onHandleIntent reads the
 * "taskName" extra. For "downloadoffPackge" on Wi-Fi, it asks the release API for the "OffPakege"
 * release and compares that version code with the one saved in preferences. downZipFile saves the
 * archive into the HTML cache directory, and its success callback calls unZipFile. unZipFile
 * checks every entry path before extracting, then deletes the archive and saves the new release
 * info. The saved version only changes after a successful extraction, so a failed download or
 * unzip leaves the old version and a later run with a newer server version tries again.
 */
package com.midelia.zhwy.service;

import android.app.IntentService;
import android.content.Intent;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.selrorel.lib.restapi.vo.basiccommon.AppReleaseVo;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.common.util.LogUtils;
import com.midelia.zhwy.util.FileUtils;
import com.midelia.zhwy.util.NetworkUtils;
import com.midelia.zhwy.util.PreferencesProvider;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DownFileIntentService extends IntentService {
    private static final String TAG = "DownFileIntentService";

    public DownFileIntentService() {
        super("DownFileIntentService");
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        // The intent must carry extras with a non-null "taskName"; a switch on a null String
        // throws NullPointerException.
        String stringExtra = workIntent.getExtras().getString("taskName");

        switch (stringExtra) {
            case "downloadoffPackge":
                // On any network other than Wi-Fi the intent is dropped, with no retry.
                if (NetworkUtils.isWifi(this)) {
                    // The release lookup runs on the io scheduler and the result handler on the
                    // main thread, which is where the download is started.
                    SelrorelFactory.getBasicCommonApiSingleton()
                            .getAppRelease("OffPakege")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(s -> {
                                LogUtils.e(TAG, "  离线包  s.isSuccess()=" + s.isSuccess());
                                if (s.isSuccess()) {
                                    final AppReleaseVo newVo = s.getData();

                                    LogUtils.e(TAG, "  newVo=" + (newVo == null));
                                    if (newVo != null) {
                                        AppReleaseVo vo = PreferencesProvider.getH5OfflinePackageInfo();
                                        // A missing saved version counts as 101: a server release
                                        // of 102 downloads, and 101 falls into the equal-version
                                        // branch.
                                        if (vo.getVersionCode() == null) {
                                            vo.setVersionCode(101);
                                        }
                                        final int newVersionCode = newVo.getVersionCode();
                                        final String url = newVo.getApkPath();
                                        final int localVersionCode = vo.getVersionCode();
                                        String destFileName = url.substring(url.lastIndexOf("/"), url.length());
                                        LogUtils.e(TAG, "localVersionCode=" + localVersionCode + " newVersionCode=" + newVersionCode);

                                        //本地和服务器版本一样 仅在缓存目录为空时重新下载
                                        if (localVersionCode == newVersionCode) {
                                            LogUtils.e(TAG, " 本地缓存版本等于服务器版本 ");
                                            File file = new File(FileUtils.gethtmlCacheDir(DownFileIntentService.this));
                                            // At equal versions a download happens only when the
                                            // cache directory exists and is empty; a missing
                                            // directory does not trigger one.
                                            if (file.exists() && file.isDirectory() && file.listFiles().length == 0) {
                                                //版本一样 下载并解压缩
                                                downZipFile(url, destFileName, newVo);
                                            }
                                        }

                                        //本地版本老 下载 并解压缩
                                        if (localVersionCode < newVersionCode) {
                                            downZipFile(url, destFileName, newVo);
                                        }
                                    }
                                }
                            }, err -> ThrowableExtension.printStackTrace(err));
                }
                break;

        }
    }

    private void unZipFile(String destFileName, AppReleaseVo vo) {
        //将文件解压缩到文件路径上
        boolean unzipped = false;
        try {
            String zipPath = FileUtils.gethtmlCacheDir(this) + File.separator + destFileName;
            // Short-circuit order matters: extraction runs only if every entry resolves inside the
            // cache directory, so one entry like "../x" stops the whole package. An IOException
            // from either step goes to the catch and leaves the saved version unchanged.
            unzipped = entriesStayInside(zipPath, FileUtils.gethtmlCacheDir(this))
                    && FileUtils.unzipFile(zipPath, FileUtils.gethtmlCacheDir(this));

            if (unzipped) {
                //解压缩之后删除原始文件
                File file = new File(
                        FileUtils.gethtmlCacheDir(this) + File.separator + destFileName);
                if (file.exists()) {
                    // The result of delete is ignored; a leftover archive does not stop the
                    // version from being saved.
                    file.delete();
                }

                // 记录下版本信息
                PreferencesProvider.setH5OfflinePackageInfo(vo);
            }
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Each entry name is resolved against destDir and made canonical, which removes "..", before
     * the comparison. Adding the separator to the prefix means a base of "/c/html" rejects
     * "/c/html2/x". An entry that resolves to the base itself is allowed.
     */
    private static boolean entriesStayInside(String zipPath, String destDir) throws IOException {
        String base = new File(destDir).getCanonicalPath();
        try (ZipFile zip = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String path = new File(destDir, entries.nextElement().getName()).getCanonicalPath();
                if (!path.equals(base) && !path.startsWith(base + File.separator)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The request is tagged with this service, so it can be cancelled through OkGo by that tag.
     * onError does nothing, so a failed download saves no version.
     */
    private void downZipFile(String url, String destFileName, AppReleaseVo vo) {
        ((GetRequest) OkGo.get(url).tag(this)).execute(
                new FileCallback(FileUtils.gethtmlCacheDir(this), destFileName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        LogUtils.e(TAG, "----离线包-onSuccess---->");
                        // Extraction starts only once the callback reports that the file has been
                        // written.
                        unZipFile(destFileName, vo);
                    }

                    @Override
                    public void onError(Response<File> response) {

                    }
                });
    }

    /**
     * These overrides only delegate to IntentService, which queues each start intent and handles
     * them one at a time on its worker thread.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
