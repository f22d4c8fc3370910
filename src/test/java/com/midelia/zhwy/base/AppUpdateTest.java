/*
 * Checks the app's update paths against releases stored on the stub server. A newer app release is
 * offered in an UpdateDialog, downloaded by DownloadService and passed to the package installer.
 * An offline web package is fetched over Wi-Fi by DownFileIntentService and unpacked. A release of
 * the same version shows no dialog. Each test starts a fresh server before the LauncherActivity.
 */
package com.midelia.zhwy.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.midelia.zhwy.LauncherActivity;
import com.midelia.zhwy.modules.update.DownloadService;
import com.midelia.zhwy.modules.update.UpdateDialog;
import com.midelia.zhwy.modules.update.UpgradeChecker;
import com.midelia.zhwy.util.Androids;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import server.FileHandler;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    private StubServer server;
    private LauncherActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        // The activity is built after the server starts, so requests made while the launcher
        // starts up are answered by the stub.
        activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void release(int versionCode) {
        Map<String, Object> release = new LinkedHashMap<>();
        release.put("versionCode", versionCode);
        // Releases are keyed by package name, and apkPath points at the file the test stores under
        // zhwy-2.apk in the stub's files.
        release.put("apkPath", FileHandler.url("zhwy-2.apk"));
        release.put("introduct", "修复了若干问题");
        release.put("forceUpdate", 0);
        server.data.appReleases.put(activity.getPackageName(), release);
    }

    private UpdateDialog shownDialog() {
        java.util.List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // getFragments can return null in the support library when no fragment was added, so it is
        // treated as empty; a null result means no update dialog is showing.
        for (Fragment fragment : fragments == null ? java.util.Collections.<Fragment>emptyList() : fragments) {
            if (fragment instanceof UpdateDialog) {
                return (UpdateDialog) fragment;
            }
        }
        return null;
    }

    @Test
    public void aNewerReleaseIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        byte[] apk = new byte[25000];
        for (int i = 0; i < apk.length; i++) {
            // The cast wraps, so byte 256 is 0 and byte 300 is 44; the varied content lets the
            // byte comparison at the end detect a truncated or reordered download.
            apk[i] = (byte) i;
        }
        server.data.files.put("zhwy-2.apk", apk);
        release(2);

        Androids.checkForDialog(activity, true);
        Wait.until(() -> shownDialog() != null);
        AlertDialog dialog = (AlertDialog) shownDialog().getDialog();
        assertEquals("修复了若干问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(UpgradeChecker.getInstance().isUpToDate());

        Application app = RuntimeEnvironment.getApplication();
        // Services started while the launcher came up are cleared, so the next started service is
        // the one the positive button starts.
        shadowOf(app).clearStartedServices();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals(FileHandler.url("zhwy-2.apk"), download.getStringExtra("apkPath"));

        // Robolectric only records started services, so the recorded intent is used here to create
        // and run DownloadService.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("zhwy-2.apk"));
        // The installer intent's data is a file path; reading that file back proves all 25000
        // bytes arrived unchanged.
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void onWifiTheWebPagesOfflinePackageIsFetchedAndUnpacked() throws Exception {
        java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
            out.putNextEntry(new java.util.zip.ZipEntry("hybrid/index.html"));
            out.write("<html>offline</html>".getBytes("UTF-8"));
            out.closeEntry();
        }
        server.data.files.put("h5-102.zip", zip.toByteArray());
        Map<String, Object> release = new LinkedHashMap<>();
        release.put("versionCode", 102);
        release.put("apkPath", FileHandler.url("h5-102.zip"));
        server.data.appReleases.put("OffPakege", release);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));

        // the app asks for the package when it starts
        Intent sync;
        // Startup may start other services first; the loop discards them until it reaches the
        // DownFileIntentService request.
        do {
            sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!com.midelia.zhwy.service.DownFileIntentService.class.getName().equals(sync.getComponent().getClassName()));
        Robolectric.buildService(com.midelia.zhwy.service.DownFileIntentService.class, sync).create().startCommand(0, 1);
        File page = new File(com.midelia.zhwy.util.FileUtils.gethtmlCacheDir(activity), "hybrid/index.html");
        Wait.until(page::exists);
        // The stored package version changes to 102 separately from the page, so both are awaited;
        // the downloaded zip is then expected to be gone.
        Wait.until(() -> Integer.valueOf(102).equals(com.midelia.zhwy.util.PreferencesProvider.getH5OfflinePackageInfo().getVersionCode()));
        assertEquals("<html>offline</html>", new String(Files.readAllBytes(page.toPath()), "UTF-8"));
        assertFalse(new File(com.midelia.zhwy.util.FileUtils.gethtmlCacheDir(activity), "h5-102.zip").exists());
    }

    @Test
    public void theSameVersionIsUpToDate() throws Exception {
        // Version 1 counts as the installed version here, so the check ends up to date and no
        // dialog fragment is added.
        release(1);
        Androids.checkForDialog(activity, true);
        Wait.until(() -> UpgradeChecker.getInstance().isUpToDate());
        assertEquals(null, shownDialog());
    }
}
