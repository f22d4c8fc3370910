/*
 * Hosts a remote-control screen that switches between a RemoteControlerFragment and a
 * SearchDevsFragment inside fl_container. On create it reads the last box's ip and name from the
 * default SharedPreferences and, if both are present, connects through ShellManager, then shows
 * the controller. The scan button opens the searcher and, while the searcher is shown, triggers a
 * rescan. A ConnectBoxSuccess event or the home button brings the controller back. currentFragment
 * records which fragment was shown last, and onOptionsItemSelected relies on it.
 */
package com.midelia.zhwy.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrorel.lib.remotecontroler.Device;
import com.selrorel.lib.remotecontroler.core.ShellManager;
import com.selrorel.lib.remotecontroler.event.ConnectBoxSuccess;
import com.selrorel.lib.remotecontroler.widget.RemoteControlerFragment;
import com.selrorel.lib.remotecontroler.widget.SearchDevsFragment;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.BaseActivity;
import com.squareup.otto.Subscribe;

/**
 * 遥控操作Activity
 */
public class RemoteControlActivity extends BaseActivity {

    /**
     * 标题
     */
    @Bind(R.id.tv_title)
    TextView tv_title;
    /**
     * 扫描按钮
     */
    @Bind(R.id.btn_scan)
    ImageView btn_search;
    /**
     * 工具栏
     */
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * 设备对象
     */
    private Device currentConnDev; //当前连接的机顶盒对象
    /**
     * Both fragments are created lazily on first display and afterwards only shown or hidden, so
     * each is added to fl_container at most once.
     */
    private RemoteControlerFragment remoteControl;
    private SearchDevsFragment searchDevsFragment;
    /**
     * This decides what the home button does.
     */
    private Fragment currentFragment; //当前显示的fragment
    /**
     * Kept in a field so the connect callback can show it as the title.
     */
    private String devName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the views in it.
        setContentView(R.layout.fragment_container);
        ButterKnife.bind(this);

        //initialize and set the Toolbar as the activity's app bar (replacing the ActionBar)
        setSupportActionBar(mToolbar);

        final ActionBar actionBar = getSupportActionBar();
        // Enabling home-as-up makes the toolbar send android.R.id.home, which
        // onOptionsItemSelected handles.
        if (null != actionBar) actionBar.setDisplayHomeAsUpEnabled(true);

        // 读取上一次连接过的电视盒子
        initFirstConnect();

        // This runs straight away without waiting for the connect callback, so the title first
        // reflects whatever device ShellManager reports at this moment.
        showControler();

    }

    private void initFirstConnect() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(RemoteControlActivity.this);
        String ip = sp.getString("last_device_ip", null);
        devName = sp.getString("last_device_name", null);

        // If either stored value is missing, no connection is attempted.
        if (ip != null && devName != null) {
            currentConnDev = new Device(ip, devName);
            ShellManager.getInstance(getApplication()).connect(currentConnDev, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // A what of 0 sets the title to "未连接" and a what of 1 sets it to the saved
                    // name. Any other value leaves the title unchanged.
                    int errorCode = msg.what;
                    switch (errorCode) {
                        case 0:
                            tv_title.setText("未连接");
                            break;
                        case 1:
                            tv_title.setText(devName);
                            break;
                    }
                    return false;
                }
            });
        }
    }

    @Subscribe // 连接成功后显示
    public void showControler(ConnectBoxSuccess event) {
        showControler();
    }

    private void showControler() {
        // The device is re-read from ShellManager, which replaces the one built in
        // initFirstConnect.
        currentConnDev = ShellManager.getInstance(getApplication()).getCurrentConnDev();

        if (currentConnDev != null) {
            tv_title.setText(currentConnDev.getHostName());
        } else {
            tv_title.setText("未连接");
        }

        // The scan button's listener is reset because showSearcher points it at reScan.
        btn_search.setOnClickListener(v -> showSearcher());
        // The searcher is hidden in its own transaction, committed before the one below.
        if (searchDevsFragment != null) hideFragment(searchDevsFragment);
        //显示Controler， 隐藏SearchDevs
        final FragmentTransaction ts = getFragmentManager()
                .beginTransaction();
        if (remoteControl == null) {
            remoteControl = new RemoteControlerFragment();
            ts.add(R.id.fl_container, remoteControl, null);
        } else {
            ts.show(remoteControl);
        }
        currentFragment = remoteControl;
        ts.commit();
    }

    private void showSearcher() {
        tv_title.setText("扫描盒子");
        // 重新扫描
        btn_search.setOnClickListener(v -> searchDevsFragment.reScan());
        //显示SearchDevs 隐藏controler
        if (remoteControl != null) hideFragment(remoteControl);
        final FragmentTransaction ts = getFragmentManager()
                .beginTransaction();
        if (searchDevsFragment == null) {
            searchDevsFragment = new SearchDevsFragment();
            ts.add(R.id.fl_container, searchDevsFragment, null);
        } else {
            ts.show(searchDevsFragment);
        }
        currentFragment = searchDevsFragment;
        ts.commit();
    }

    /**
     * Each hide runs and commits its own transaction.
     */
    void hideFragment(Fragment fragment) {
        final FragmentTransaction ts = getFragmentManager().beginTransaction();
        ts.hide(fragment);
        ts.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // From the searcher, home returns to the controller. From the controller, home closes
            // the activity.
            if (currentFragment instanceof RemoteControlerFragment) {
                finish();
            } else {
                showControler();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
