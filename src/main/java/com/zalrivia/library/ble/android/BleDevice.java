/*
 * Represents one remote device. The constructor starts a dedicated HandlerThread whose looper
 * backs both the GattManager and a Handler that runs all listener-map changes and listener
 * notifications. connect() first announces connecting, then hands the manager an internal callback
 * that, on success, rebuilds the service tree (services, then characteristics, then descriptors)
 * before fanning the result out. Because adds, removes and fan-outs are all posted to one looper,
 * they run in posting order: a listener added just before connect() is in the map before
 * onConnecting is delivered.
 */
package com.zalrivia.library.ble.android;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.util.Log;

import com.zalrivia.library.ble.android.common.IConnectListener;
import com.zalrivia.library.ble.android.model.BleDeviceModel;
import com.zalrivia.library.ble.android.util.GattManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BleDevice {
	
	protected static final String TAG="BleDevice";
    private  HandlerThread handlerThread;
    private  Handler handler;
    /**
     * Scan result that supplies the platform device handed to the manager and the MAC address used
     * in logs.
     */
    private  BleDeviceModel model;
	private  GattManager gattConnection;
	private  List<BleService> services = new ArrayList<BleService>(); // 扫描到的蓝牙Services
	/**
	 * Keyed by the service UUID's toString() form, so lookups need lowercase strings.
	 */
	private  Map<String, BleService> serviceMap = new HashMap<String, BleService>();

	/**
	 * 连接蓝牙的监听，可以有多个监听，需要一一回调
	 */
	private Map<String, IConnectListener> connectListeners = new HashMap<String, IConnectListener>();

	public BleDevice(@NonNull BleDeviceModel model) {
		this.model = model;
		// 初始化子线程相关操作
		handlerThread = new HandlerThread("BleDevice" + this.hashCode());// 新建一个子线程
		handlerThread.start();

		handler = new Handler(handlerThread.getLooper());

		// The manager receives the same thread, so its work and this class's posted runnables
		// share one looper.
		gattConnection = new GattManager(model.getDev(), handlerThread);
	}

	public BleDeviceModel getModel(){
		return model;
	}
	
	public BluetoothGatt getGatt() {
		return gattConnection != null ? gattConnection.getGatt() : null;
	}

	public List<BleService> getServices2() {
		return services;
	}

	/**
	 * Returns null until a successful connection has populated the map, or when the key does not
	 * match the lowercase UUID form.
	 */
	public BleService getService(String key) {
		return serviceMap.get(key);
	}


	/**
	 * Re-adding an existing key replaces the old listener, because the map holds one listener per
	 * key.
	 */
	public void addConnectListener(final String key, final IConnectListener connectListener) {
		// 这里用异步
		handler.post(new Runnable() {
			@Override
			public void run() {
				connectListeners.put(key, connectListener);
			}
		});
	}

	public void removeConnectListener(final String key) {
		// 这里用异步
		handler.post(new Runnable() {
			@Override
			public void run() {
				connectListeners.remove(key);
			}
		});

	}

	/**
	 * Returns the live map, so changes made through it skip the ordering the handler provides.
	 */
	protected Map<String, IConnectListener> getConnectListeners(){
		return connectListeners;
	}

	public void connect(Context context) {


		Log.i(TAG, "start connect ble:"+model.getMac());

		// 这里用异步
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (IConnectListener listener : connectListeners.values()) {
					listener.onConnecting();
				}
			}
		});

		// The internal onConnecting is empty because connecting was already announced above.
		gattConnection.connect(context, new IConnectListener() {
			@Override
			public void onConnecting() {

			}

			@Override
			@TargetApi(18)
			public void onConnectSuc() {
				Log.i(TAG, model.getMac()+"");
				// Both collections are cleared first so a reconnect does not leave stale or
				// duplicate services.
				services.clear();
				serviceMap.clear();
				// 遍历Service，service里有很多Characteristic，每个Characteristic里，又有很多Descriptor
				if (gattConnection.getGatt().getServices() != null
						&& !gattConnection.getGatt().getServices().isEmpty()) {
					for (BluetoothGattService service : gattConnection.getGatt().getServices()) {
						BleService bs = new BleService(gattConnection,service);
						services.add(bs);
						serviceMap.put(service.getUuid().toString(), bs);
					}
				} else {
					Log.i(TAG, "getServices() null! ");
				}

				// Notification comes after the rebuild, so listeners see the new services when
				// onConnectSuc runs.
				notifyConnectSuccess();
			}

			@Override
			public void onConnectFail(int status,String error) {
				Log.i(TAG, "onConnectFail:"+model.getMac());
				notifyConnectFailed(status,error);
			}

			@Override
			public void onDisConnect() {
				Log.i(TAG, model.getMac()+"");
				notifyDisconnected();
			}
		});

	}



	/**
	 * Listeners are not notified here directly; they hear about disconnection only through the
	 * manager callback's onDisConnect.
	 */
	public void disconnect() {
		Log.i(TAG, "disConnect:"+model.getMac());
		gattConnection.disconnect();

	}

	// 通知连接成功
	protected void notifyConnectSuccess() {
		// 这里用异步
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Iterates on the handler thread, the same thread that applies add and remove.
				for (IConnectListener listener : connectListeners.values()) {
					listener.onConnectSuc();
				}
			}
		});
	}

	// 通知连接失败
	protected void notifyConnectFailed(final int status,final  String error) {
		// 这里用异步
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (IConnectListener listener : connectListeners.values()) {
					listener.onConnectFail(status, error);
				}
			}
		});
	}

	protected void notifyDisconnected() {
		// 这里用异步
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (IConnectListener listener : connectListeners.values()) {
					listener.onDisConnect();
				}
			}
		});
	}

}
