/*
 * A remote-control screen whose eight image buttons each send one Android key code through the
 * shared ShellManager shell. On resume, or when shown again, it adopts the manager's connected
 * device and opens a shell for it, but only if that device differs from the one it already holds.
 * On destroy it stores the device's host name and address in the default SharedPreferences and
 * exits the shell. Connection results arrive through handleMessage as short toasts.
 */
package com.selrorel.lib.remotecontroler.widget;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.selrorel.lib.remotecontroler.Device;
import com.selrorel.lib.remotecontroler.R;
import com.selrorel.lib.remotecontroler.core.ShellManager;

/**
 * 远程控制器界面
 */
public class RemoteControlerFragment extends Fragment implements View.OnClickListener, Handler.Callback {
    /**
     * Preference keys written in onDestroy and read back in initTitle.
     */
    public static final String LAST_CONNECT_IP = "last_device_ip";
    public static final String LAST_CONNECT_DEVICE = "last_device_name";
    public static final String TAG = "RemoteControlerFragment";

    private SearchDevsFragment mSearcher;

    private ImageView btn_entry, btn_up, btn_down, btn_left, btn_right, btn_home, btn_back, btn_menu;

    private ShellManager mShellManager;

    private Device currentConnDev;
    private Context mContext;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager is a singleton, so this fragment shares its connection and shell with every
        // other caller of getInstance.
        mShellManager = ShellManager.getInstance(getActivity().getApplication());
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remotecontrol, container, false);

        initView(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
//        初始化数据
        reFlushCurrentDev();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) reFlushCurrentDev();
    }

    private void reFlushCurrentDev() {
        Device dev = mShellManager.getCurrentConnDev();
        // Comparing with equals keeps the shell from being reopened on every resume while the same
        // device stays connected. A null device from the manager leaves the held one in place.
        if (dev != null && !dev.equals(currentConnDev)) {
            currentConnDev = dev;
            openShell();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Saved only when a device was adopted or restored; commit writes the values synchronously
        // before the shell is closed.
        if (currentConnDev != null) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor edit = sp.edit();
            edit.putString(LAST_CONNECT_DEVICE, currentConnDev.getHostName());
            edit.putString(LAST_CONNECT_IP, currentConnDev.getIp());
            edit.commit();
        }
        // Sends exit into the manager's current shell; if no shell is open, the manager only logs.
        closeShell();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void initView(View v) {
        btn_left = (ImageView) v.findViewById(R.id.iv_left);
        btn_right = (ImageView) v.findViewById(R.id.iv_right);
        btn_up = (ImageView) v.findViewById(R.id.iv_up);
        btn_down = (ImageView) v.findViewById(R.id.iv_down);
        btn_entry = (ImageView) v.findViewById(R.id.iv_ok);
        btn_home = (ImageView) v.findViewById(R.id.home_btn);
        btn_back= (ImageView) v.findViewById(R.id.back_btn);
        btn_menu= (ImageView) v.findViewById(R.id.menu_btn);

        btn_entry.setOnClickListener(this);
        btn_up.setOnClickListener(this);
        btn_down.setOnClickListener(this);
        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);

        btn_home.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        btn_menu.setOnClickListener(this);
    }

    /**
     * Restores the last saved device and asks the manager to connect to it, with this fragment as
     * the callback. Both keys must be present, or nothing happens.
     */
    private void initTitle() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String ip = sp.getString(LAST_CONNECT_IP, null);
        String name = sp.getString(LAST_CONNECT_DEVICE, null);
        if (ip != null && name != null) {
            currentConnDev = new Device(ip, name);
            mShellManager.connect(currentConnDev, this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_ok) {
            sendSimulateKey(KeyEvent.KEYCODE_DPAD_CENTER);
        } else if (v.getId() == R.id.iv_up) {
            sendSimulateKey(KeyEvent.KEYCODE_DPAD_UP);
        } else if (v.getId() == R.id.iv_down) {
            sendSimulateKey(KeyEvent.KEYCODE_DPAD_DOWN);
        } else if (v.getId() == R.id.iv_left) {
            sendSimulateKey(KeyEvent.KEYCODE_DPAD_LEFT);
        } else if (v.getId() == R.id.iv_right) {
            sendSimulateKey(KeyEvent.KEYCODE_DPAD_RIGHT);
        } else if (v.getId() == R.id.home_btn) {
            sendSimulateKey(KeyEvent.KEYCODE_HOME);
        } else if (v.getId() == R.id.back_btn) {
            sendSimulateKey(KeyEvent.KEYCODE_BACK);
        } else if (v.getId() == R.id.menu_btn) {
            sendSimulateKey(KeyEvent.KEYCODE_MENU);
        }
    }

    private void sendSimulateKey(int keycode) {
        if (mShellManager == null) {
            Log.e(TAG, "shell process is null");
        } else {
            mShellManager.sendSimulateKey(keycode);
        }
    }

    private void openShell() {
        if (mShellManager == null) {
            Log.e(TAG, "binder is null");
        } else {
            mShellManager.openShell(currentConnDev);
        }
    }

    private void closeShell() {
        if (mShellManager == null) {
            Log.e(TAG, "mService is null");
        } else {
            Log.d(TAG, "exit shell");
            mShellManager.closeShell();
        }
    }

    /**
     * Does nothing until a device is held, and the manager itself also skips the call unless it is
     * connected.
     */
    public void disconnect() {
        if (mShellManager != null) {
            if (currentConnDev != null) {
                Log.d(TAG, "disconnect " + currentConnDev.getHostName());
                mShellManager.disconnect(currentConnDev.getIp());

            }
        }
    }

    private void showToast(String string) {
        Toast.makeText(mContext, string, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case ShellManager.UNABLE_CONNECT:
                showToast("连接失败");
                break;
            case ShellManager.CONNECTED:
                showToast("已连接");
                break;
        }
        return false;
    }

}
