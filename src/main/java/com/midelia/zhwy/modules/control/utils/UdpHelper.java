/*
 * Sends short text commands over UDP and listens for replies from a box on the local network.
 * getInstance lazily builds the single instance, and construction starts a max-priority receiver
 * thread and registers the instance on the LoveBus event bus. Each send runs on its own
 * BroadCastUdp thread, and all sends are serialized on one lock; each binds a reusable socket to
 * DEFAULT_PORT, sends one datagram to the control address or to the limited broadcast address,
 * then closes it. The receiver listens on CLIENT_PORT, matches replies by substring and passes
 * them on as bus events or to the registered listener. Sending "qip" also arms a one-second timer
 * that a matching reply cancels.
 */
package com.midelia.zhwy.modules.control.utils;

import android.text.TextUtils;

import com.selrorel.lib.core.LoveBus;
import com.midelia.zhwy.common.util.LogUtils;
import com.midelia.zhwy.common.util.ToastUtil;
import com.midelia.zhwy.event.UdpReceiveEvent;
import com.midelia.zhwy.event.VoiceControlReceiveEvent;
import com.midelia.zhwy.util.Beans;
import com.midelia.zhwy.vo.SearchDev;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UdpHelper {

    public static final String TAG = UdpHelper.class.getSimpleName();
    /**
     * Any received datagram containing this substring is reposted as a VoiceControlReceiveEvent.
     */
    public static final String RXTXT = "rxftxt";

    private static final int DEFAULT_PORT = 43708;

    private static final int CLIENT_PORT = 43608;

    private static final int MAX_DATA_PACKET_LENGTH = 40;

    private BroadCastUdp broadCastUdp;

    private static UdpHelper udpHelper;
    private Subscription udp;

    /**
     * The receiver checks this flag once per loop pass; after it turns false the socket closes
     * once the blocking receive returns.
     */
    private volatile boolean start = true;
    private final Object lock = new Object();
    private BoxIdRequirtListener boxIdRequirtListener;

    /**
     * The first call constructs the instance, and construction starts listening, so calling this
     * is what opens the receive port.
     */
    public static UdpHelper getInstance() {
        if (udpHelper == null) {
            udpHelper = new UdpHelper();
        }
        return udpHelper;
    }

    /**
     * 开启读取线程
     */
    public void startReadThread() {
        UdpReceiver thread = new UdpReceiver();
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
    }

    /**
     * 开启发送线程
     */
    public void sendThread(String FamilyId, String data) {
        // The id is stored before the thread starts, so a reply to this send is matched against
        // the new id.
        this.FamilyId = FamilyId;
        new BroadCastUdp(data).start();
    }

    public void sendThread(String data) {

        new BroadCastUdp(data).start();
    }

    /**
     * 控制ip
     */
    private volatile String address = null;

    public void setControlIp(String address) {
        this.address = address;
    }

    private byte[] buffer = new byte[MAX_DATA_PACKET_LENGTH];

    private UdpHelper() {
        startReadThread();
        LoveBus.getLovelySeat().register(this);
    }

    private class UdpReceiver extends Thread {

        @Override
        public void run() {
            DatagramSocket ds = null;
            DatagramPacket dp = null;
            byte[] dataRecv = new byte[1024];
            LogUtils.e(TAG, "UdpReceiver started >>>>>");
            try {
                // If the port cannot be bound, ds stays null and the loop below returns on its
                // first pass.
                ds = new DatagramSocket(CLIENT_PORT);
                dp = new DatagramPacket(dataRecv, dataRecv.length);
            } catch (SocketException e) {
                e.printStackTrace();
            }
            while (start) {
                try {
                    LogUtils.e(TAG, "接收ing");
                    if (ds != null) {
                        ds.receive(dp);
                        LogUtils.e(TAG, "接收done");
                        if (dp.getAddress() != null) {
                            // dataRecv is reused across packets, so only the first getLength bytes
                            // of the current one are decoded, with the platform default charset.
                            String codeString = new String(dataRecv, 0, dp.getLength());
                            String boxIp = dp.getAddress().toString().substring(1);
                            // FamilyId starts as "NULL", so until sendThread(FamilyId, data) sets
                            // it, a reply matches only if it contains that literal text.
                            if (codeString.contains("rip") && codeString.contains(FamilyId)) {
                                // Cancelling the pending "qip" timer stops the placeholder ("1",
                                // "1") callback after a real answer has arrived.
                                if (udp != null && !udp.isUnsubscribed()) {
                                    udp.unsubscribe();
                                }
                                SearchDev dev = new SearchDev(codeString, boxIp);
                                String data = Beans.toJson(dev);
                                LoveBus.getLovelySeat().post(new UdpReceiveEvent(data));
                                if (boxIdRequirtListener != null) {
                                    boxIdRequirtListener.requirt(codeString, boxIp);
                                }
                            }
                            // These checks are independent, so one datagram can fire several
                            // branches, and the listener runs on this receiver thread.
                            if (codeString.contains(RXTXT)) {
                                LoveBus.getLovelySeat().post(new VoiceControlReceiveEvent(codeString));
                            }
                            if (codeString.contains("usbs")){
                                if (boxIdRequirtListener != null) {
                                    boxIdRequirtListener.requirt(codeString, boxIp);
                                }
                            }
                            LogUtils.e(TAG, "recv:" + codeString + " from:" + boxIp);
                        }
                    } else {
                        // no socket could be opened, nothing to receive
                        return;
                    }
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != ds) {
                ds.close();
            }
            LogUtils.e(TAG, "recv:close");
        }
    }

    private String FamilyId = "NULL";

    public class BroadCastUdp extends Thread {
        private String dataString;
        private DatagramSocket udpSocket;

        public BroadCastUdp(String dataString) {
            this.dataString = dataString;
        }

        public void run() {
            DatagramPacket dataPacket = null;
            // The lock lets only one sender at a time bind the shared port and reassign the udp
            // subscription.
            synchronized (lock) {
                try {
                    if (dataString.equals("qip")) {
                        // The timer fires once after one second on the io scheduler, and the
                        // listener is then called on the Android main thread.
                        udp = Observable.timer(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                                .mainThread()).subscribe(s -> {
                            if (boxIdRequirtListener != null) {
                                boxIdRequirtListener.requirt("1", "1");
                            }
                        }, err -> err.printStackTrace());
                    }
                    // The box listens on the same port; sharing it lets a box on this host take the frames too.
                    udpSocket = new DatagramSocket(null);
                    // Address reuse must be enabled before bind for it to take effect, so this
                    // order is required.
                    udpSocket.setReuseAddress(true);
                    udpSocket.bind(new InetSocketAddress(DEFAULT_PORT));
                    dataPacket = new DatagramPacket(buffer, MAX_DATA_PACKET_LENGTH);
                    byte[] data = dataString.getBytes();
                    // 设置长度
                    dataPacket.setData(data);
                    dataPacket.setLength(data.length);
                    // 设置端口
                    dataPacket.setPort(DEFAULT_PORT);
                    InetAddress addr = null;
                    if (address != null && !address.isEmpty()) {
                        addr = InetAddress.getByName(address);
                    } else {
                        // With no control address, the packet goes to the limited broadcast
                        // address so any box on the subnet can answer.
                        addr = InetAddress.getByName("255.255.255.255");
                        showToast("正在获取盒子ip");
                    }
                    LogUtils.e(TAG, "发给：" + addr.getHostAddress().toString());
                    dataPacket.setAddress(addr);
                } catch (Exception e) {
                    showToast(e.toString());
                    LogUtils.e(TAG, e.toString());
                }
                // 发送
                try {
                    // If setup threw before the socket was created, udpSocket is null and nothing
                    // is sent.
                    if (udpSocket != null) {
                        udpSocket.send(dataPacket);
                        LogUtils.e(TAG, "已发送：" + new String(dataPacket.getData()));
                        udpSocket.close();
                        LogUtils.e(TAG, "关闭。");
                    }
                } catch (Exception e) {
                    if (udpSocket != null) {
                        udpSocket.close();
                    }
                    showToast(e.toString());
                    LogUtils.e(TAG, "error：" + e.toString());
                }
            }
        }
    }

    public void setBoxIdRequirtListener(BoxIdRequirtListener boxIdRequirtListener) {
        this.boxIdRequirtListener = boxIdRequirtListener;
    }


    public interface BoxIdRequirtListener {
        public void requirt(String code, String ip);
    }


    private boolean toShow = false;

    /**
     * When toShow is false, messages are only logged, never shown to the user.
     */
    public void showToast(String message) {
        if (toShow) {
            ToastUtil.show(message);
        } else {
            LogUtils.e(TAG, "showToast: " + message);
        }
    }

    /**
     * With no control address it broadcasts "dip" and returns false at once; the result reflects
     * the address as it stands now, not any reply.
     */
    public boolean checkIsConnect() {
        if (TextUtils.isEmpty(address)) {
            sendThread("dip");
        }
        return !TextUtils.isEmpty(address);
    }
}
