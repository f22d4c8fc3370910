/*
 * Turns taps on an on-screen remote into text commands sent over UDP to a receiving device. Each
 * button id maps to an Android key code. sendSimulateKey wraps that code as "o=input keyevent
 * <code>#" and starts a BroadCastUdp thread, which sends the command once from a fixed local port.
 * The target is the address returned by the scan screen through onActivityResult; until one
 * arrives, packets go to a broadcast address worked out from the hotspot state or the Wi-Fi DHCP
 * data.
 */
package com.midelia.zhwy.ui;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.BaseActivity;
import com.midelia.zhwy.util.Toasts;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class RemoteControlByUdpActivity extends BaseActivity {

    /**
     * Each send binds this as its local port, and the destination port set in BroadCastUdp is the
     * same number written as a literal.
     */
    public static final int DEFAULT_PORT = 43708;
    public static final String TAG = "RemoteControlerFragment";
    private static final int CLIENT_PORT = 43608;
    /**
     * Sets the size of buffer, which only seeds the packet before setData replaces its contents
     * with the command bytes.
     */
    private static final int MAX_DATA_PACKET_LENGTH = 40;
    /**
     * Volatile so a send thread sees an address that onActivityResult set on the UI thread; null
     * or empty means broadcast.
     */
    private volatile String address;
    private byte buffer[] = new byte[MAX_DATA_PACKET_LENGTH];

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.btn_scan)
    ImageButton mBtnScan;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.iv_ok)
    ImageButton mIvOk;
    @Bind(R.id.iv_down)
    ImageView mIvDown;
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.iv_up)
    ImageView mIvUp;
    @Bind(R.id.keycontrol_panel)
    RelativeLayout mKeycontrolPanel;
    @Bind(R.id.remoteControl)
    FrameLayout mRemoteControl;
    @Bind(R.id.key_mouse_layout)
    FrameLayout mKeyMouseLayout;
    @Bind(R.id.menu_btn)
    ImageView mMenuBtn;
    @Bind(R.id.home_btn)
    ImageView mHomeBtn;
    @Bind(R.id.back_btn)
    ImageView mBackBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_remote_device);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        // The title shows the not-connected text until a scan result arrives.
        mTvTitle.setText("未连接");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 (the scan started from btn_scan) with result code 4 counts as a
        // successful pick; any other result leaves the previous address in place.
        if (requestCode == 1 && resultCode == 4) {
            String ip = data.getStringExtra("ip");
            String name = data.getStringExtra("name");
            // Later sends use this ip; the name extra is read but not used.
            address = ip;
            mTvTitle.setText("已连接");
            Toasts.showShort("已连接");
        }
    }

    @OnClick({R.id.btn_scan, R.id.iv_ok, R.id.iv_down, R.id.iv_left, R.id.iv_right, R.id.iv_up, R.id.back_btn, R.id.menu_btn, R.id.home_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ok:
                sendSimulateKey(KeyEvent.KEYCODE_DPAD_CENTER);
                break;
            case R.id.iv_down:
                sendSimulateKey(KeyEvent.KEYCODE_DPAD_DOWN);
                break;
            case R.id.iv_left:
                sendSimulateKey(KeyEvent.KEYCODE_DPAD_LEFT);
                break;
            case R.id.iv_right:
                sendSimulateKey(KeyEvent.KEYCODE_DPAD_RIGHT);
                break;
            case R.id.iv_up:
                sendSimulateKey(KeyEvent.KEYCODE_DPAD_UP);
                break;
            case R.id.back_btn:
                sendSimulateKey(KeyEvent.KEYCODE_BACK);
                break;
            case R.id.menu_btn:
                sendSimulateKey(KeyEvent.KEYCODE_MENU);
                break;
            case R.id.home_btn:
                sendSimulateKey(KeyEvent.KEYCODE_HOME);
                break;
            // The scan screen's answer comes back through onActivityResult with request code 1.
            case R.id.btn_scan:
                this.startActivityForResult(new Intent(this,SearchRemoteControlActivity.class),1);
                break;
        }
    }

    /*
     * UDP Socket编程用到DatagramPacket 类
     * 两个函数： DatagramPacket(buf, length)和 send(packet)
     * 每次发送数据报之前都重新设置发送数据报的长度。
     */
    public class BroadCastUdp extends Thread {
        /**
         * Per-thread state: each instance is started once and sends a single packet.
         */
        private DatagramSocket udpSocket;
        private DatagramPacket dataPacket;
        private String dataString;

        public BroadCastUdp(String data) {
            this.dataString = data;
        }

        public void run() {
            // One send at a time, so each thread can bind the fixed source port in turn.
            synchronized (RemoteControlByUdpActivity.class) {
            try {
                //srcPort为发送的显示发送源端的端口号
                int srcPort = DEFAULT_PORT;
                // Binds the local port DEFAULT_PORT. If that fails, for example because another
                // program holds the port, udpSocket stays null and the command is dropped
                // without a message.
                udpSocket = new DatagramSocket(srcPort);
                dataPacket = new DatagramPacket(buffer, MAX_DATA_PACKET_LENGTH);
                String destIP = dataString;

                // getBytes uses the platform default charset; the command is plain ASCII, so
                // "o=input keyevent 23#" becomes 20 bytes and setLength trims the packet to
                // exactly that.
                byte[] data = destIP.getBytes();
                dataPacket.setData(data);
                dataPacket.setLength(data.length);
                dataPacket.setPort(43708);
                InetAddress destAddress;
                // An address picked on the scan screen takes priority; without one, the packet is
                // broadcast on the local network.
                if (address != null && !address.isEmpty()) {
                    destAddress = InetAddress.getByName(address);
                } else {
                    destAddress = getBroadcastAddress(getApplicationContext());
                }
                System.out.println("发给：" + destAddress.getHostAddress().toString());

                dataPacket.setAddress(destAddress);
            } catch (Exception e) {
            }
            try {
                if (udpSocket != null) {
                    udpSocket.send(dataPacket);
                    System.out.println("已发送：" + new String(dataPacket.getData()));
                }
            } catch (Exception e) {
                System.out.println("error：" + e.toString());
            }
            // Closing inside the lock frees the port before the next waiting thread tries to bind
            // it.
            if (udpSocket != null) {
                udpSocket.close();
            }
            System.out.println("关闭。");
            }
        }
    }

    /**
     * Used when no device has been picked. Returns a fixed address when this phone acts as a
     * hotspot, the all-ones address when DHCP info is missing, and otherwise the subnet broadcast
     * of the current Wi-Fi link.
     */
    public InetAddress getBroadcastAddress(Context context) throws UnknownHostException {
        if (isWifiApEnabled(context)) {
            return InetAddress.getByName("192.168.43.255");
        }
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifi.getDhcpInfo();
        if (dhcp == null) {
            return InetAddress.getByName("255.255.255.255");
        }
        int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
        byte[] quads = new byte[4];
        // DhcpInfo stores the first octet in the lowest byte, so shift 0 gives the first dotted
        // octet and shift 24 the last.
        for (int k = 0; k < 4; k++)
            quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
        return InetAddress.getByAddress(quads);
    }

    /**
     * Calls WifiManager's isWifiApEnabled through reflection because it is not part of the public
     * API; any lookup or call failure is printed and treated as not enabled.
     */
    protected Boolean isWifiApEnabled(Context context) {
        try {
            WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            Method method = wifimanager.getClass().getMethod("isWifiApEnabled");
            return (Boolean) method.invoke(wifimanager);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Starts a new thread for each key press so network work stays off the UI thread; the class
     * lock in run makes the presses send one after another.
     */
    private void sendSimulateKey(int keycode) {
        String order = "o=input keyevent " + keycode + "#";
        new BroadCastUdp(order).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the remote.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
