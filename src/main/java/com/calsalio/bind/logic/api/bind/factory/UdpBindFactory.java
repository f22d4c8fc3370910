/*
 * Wraps a BindDataInteractions whose discover listener checks LAN replies against the data field.
 * A reply is used only when data is a DeviceProductBean with matching type and subtype ids. A copy
 * of the target, carrying the reply's address, mac, customer id and protocol version, then goes to
 * onFindDevice.
 */
package com.calsalio.bind.logic.api.bind.factory;

import com.calsalio.basic.AppDelegate;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.udp.core.smartlink.BindDataInteractions;
import com.calsalio.udp.core.smartlink.bind.OnDeviceDiscoverListener;
import com.calsalio.udp.core.smartlink.bind.OnDeviceRecvSsidListener;
import com.calsalio.udp.wifi.model.UdpDeviceDataBean;

/**
 * 经局域网UDP发现设备的绑定方式：类型和小类与目标设备相同的应答，
 * 复制目标设备并填入应答的地址后交给onFindDevice
 */
public abstract class UdpBindFactory<T> extends BindFactory<T> {

    private final BindDataInteractions dataInteractions = new BindDataInteractions(new OnDeviceDiscoverListener<UdpDeviceDataBean>() {
        @Override
        public void onDiscover(UdpDeviceDataBean device) {
            // Null replies, and targets that are not DeviceProductBean, are ignored, so data must
            // be set before discovery can report anything.
            if (device == null || !(data instanceof DeviceProductBean)) {
                return;
            }
            DeviceProductBean target = (DeviceProductBean) data;
            if (device.getDeviceType() != target.getDeviceTypeId() || device.getDeviceSubType() != target.getDeviceSubtypeId()) {
                return;
            }
            // Works on a clone so the target in data keeps its original fields.
            DeviceProductBean found = target.clone();
            found.setIp(device.getIp());
            found.setPort(device.getPort());
            found.setDeviceMacAddr(device.getDeviceMac());
            found.setBrandId(device.getCustomerId());
            // An open-protocol reply is marked as version 11, and any other as 10.
            found.setProtocolVersion(device.isOpenProtocol() ? 11 : 10);
            onFindDevice((T) found);
        }
    });

    protected void startUdpService() throws Exception {
        dataInteractions.startUdpService(AppDelegate.getAppContext());
    }

    protected void stopUdpService() throws Exception {
        dataInteractions.stopConfigDeviceModule(AppDelegate.getAppContext());
    }

    public void setOnDeviceRecvSsidListener(OnDeviceRecvSsidListener listener) {
        dataInteractions.setOnDeviceRecvSsidListener(listener);
    }

    public BindDataInteractions getDataInteractions() {
        return dataInteractions;
    }

    /**
     * 局域网内发现了目标设备
     */
    public abstract void onFindDevice(T t);
}
