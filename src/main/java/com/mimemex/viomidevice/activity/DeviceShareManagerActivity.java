/*
 * Shows a device's shared users and lets the user take shares back. onCreate reads the device,
 * builds the screen in code and hands mUsers and an OnButtonClick to the adapter. load() asks the
 * device manager for the users and refills mUsers. A row's button calls cancelShare, which reloads
 * the whole list on success. Server failures show toast_http_result_error, and a MiotException
 * thrown while starting a call shows text_need_login.
 */
package com.mimemex.viomidevice.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvirel.api.CompletionHandler;
import com.lanvirel.api.DeviceManager;
import com.lanvirel.api.MiotManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.exception.MiotException;
import com.lanvirel.common.share.SharedUser;
import com.mimemex.viomidevice.R;
import com.mimemex.viomidevice.adapter.DeviceShareManagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The users one device (the "con.yunmi.water.abstract.device" extra) was shared to, with the
 * state of each share; a row's button takes its share back.
 */
public class DeviceShareManagerActivity extends Activity {

    /**
     * Implemented in onCreate; the adapter calls it with the user of the row whose button was
     * pressed.
     */
    public interface OnButtonClick {
        void onDeleteDevice(SharedUser user);
    }

    private AbstractDevice mDevice;
    /**
     * The adapter was given this very list, so load() must change it in place rather than assign a
     * new one.
     */
    private final List<SharedUser> mUsers = new ArrayList<>();
    private DeviceShareManagerAdapter mAdapter;
    private TextView mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDevice = getIntent().getParcelableExtra(ShareOperateActivity.EXTRA_DEVICE);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setTextSize(18);
        // With no device in the intent, the title shows the label alone.
        title.setText(getString(R.string.text_share_manage) + (mDevice == null ? "" : " " + mDevice.getName()));
        root.addView(title);
        mEmptyView = new TextView(this);
        mEmptyView.setText(R.string.text_share_none);
        root.addView(mEmptyView);
        ListView listView = new ListView(this);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        mAdapter = new DeviceShareManagerAdapter(this, mUsers, new OnButtonClick() {
            @Override
            public void onDeleteDevice(SharedUser user) {
                cancelShare(user);
            }
        });
        listView.setAdapter(mAdapter);
        load();
    }

    private void load() {
        try {
            MiotManager.getDeviceManager().querySharedUsers(mDevice, new DeviceManager.SharedUsersHandler() {
                @Override
                public void onSucceed(List<SharedUser> users) {
                    // The answer replaces the whole list, so a share taken back elsewhere
                    // disappears too.
                    mUsers.clear();
                    mUsers.addAll(users);
                    // The empty text starts visible and changes only on success, so a failed first
                    // load leaves it shown.
                    mEmptyView.setVisibility(mUsers.isEmpty() ? TextView.VISIBLE : TextView.GONE);
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailed(int errCode, String description) {
                    Toast.makeText(DeviceShareManagerActivity.this, R.string.toast_http_result_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (MiotException e) {
            Toast.makeText(this, R.string.text_need_login, Toast.LENGTH_SHORT).show();
        }
    }

    private void cancelShare(SharedUser user) {
        try {
            MiotManager.getDeviceManager().cancelShare(mDevice, user.getUserId(), new CompletionHandler() {
                @Override
                public void onSucceed() {
                    // Reloads from the server instead of removing the row, so the list shows the
                    // state after the cancel.
                    load();
                }

                @Override
                public void onFailed(int errCode, String description) {
                    Toast.makeText(DeviceShareManagerActivity.this, R.string.toast_http_result_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (MiotException e) {
            Toast.makeText(this, R.string.text_need_login, Toast.LENGTH_SHORT).show();
        }
    }
}
