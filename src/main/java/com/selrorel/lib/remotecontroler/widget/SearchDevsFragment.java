/*
 * A device picker fragment that scans the local network for devices and lets the user connect to
 * one, either by tapping a found device or by typing an IPv4 address. scan() runs ScanUtil on a
 * background thread; found devices and progress come back through the onDevFindListener callbacks
 * and are moved onto the main thread before they touch the list or the progress bar. Connection
 * attempts go through the shared ShellManager, which reports results to handleMessage. A
 * successful connection is announced by posting ConnectBoxSuccess on LoveBus.
 */
package com.selrorel.lib.remotecontroler.widget;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.remotecontroler.Device;
import com.selrorel.lib.remotecontroler.IpUtil;
import com.selrorel.lib.remotecontroler.R;
import com.selrorel.lib.remotecontroler.core.ScanUtil;
import com.selrorel.lib.remotecontroler.core.ShellManager;
import com.selrorel.lib.remotecontroler.event.ConnectBoxSuccess;

import java.util.Vector;

public class SearchDevsFragment extends Fragment implements View.OnClickListener,
		ScanUtil.onDevFindListener, Handler.Callback {
	protected static final String TAG = null;
	private ListView lv_devList;
	private EditText et_ipAdress;
	private Button btn_connect;
	private Context mContext;
	/**
	 * Backing list for both the adapter and the item-click handler. scan() replaces it with a new
	 * Vector, and the adapter reads the field on every call, so it follows the replacement.
	 */
	private Vector<Device> devs;
	private MyAdapter myAdapter;
	private ProgressBar progressbar;
	/**
	 * Set only on the main thread by onScanProccess. It stops scan() from starting a second scan
	 * while progress is between 1 and 254.
	 */
	private boolean isLoading = false;
	protected ScanUtil mScanUtil;
	protected ShellManager mShellManager;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		devs = new Vector<Device>();
		mShellManager = ShellManager.getInstance(getActivity().getApplication());
		myAdapter = new MyAdapter();
		// The scan starts before onCreateView has built the progress bar, so onScanProccess must
		// tolerate a null progressbar.
		scan();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_search_device,
				container, false);
		lv_devList = (ListView) view.findViewById(R.id.lv_device_list);
		et_ipAdress = (EditText) view.findViewById(R.id.et_ip);
		btn_connect = (Button) view.findViewById(R.id.btn_connect);
		btn_connect.setOnClickListener(this);
		lv_devList.setAdapter(myAdapter);
		lv_devList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int pos,
					long id) {
				// pos indexes devs directly, matching MyAdapter.getItem.
				Device dev = devs.get(pos);
				mShellManager.connect(dev, SearchDevsFragment.this);
				showToast("正在连接 " + dev.getHostName());
			}
		});

		initProgressBar((ViewGroup) view);
		return view;
	}

	/**
	 * Device reports are posted through this handler so that devs and the adapter change on the
	 * handler's thread, not on the scanning thread.
	 */
	Handler mHandler = new Handler();

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// Each time the fragment becomes visible again, the list is cleared and a fresh scan
			// is requested.
			reScan();
		}
	}

	@Override
	public void onDevFind(final Device dev) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				devs.add(dev);
				myAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onScanProccess(final int newProgress) {
		Activity activity = getActivity();
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (progressbar != null) {
						// A progress of 0 marks the scan as idle and hides the bar. Values from 1
						// to 254 show the bar, and anything else is ignored. For example, 128
						// gives 128*100/255 = 50 percent.
						if (newProgress == 0) {
							progressbar.setVisibility(View.GONE);
							isLoading = false;
						} else if (newProgress >= 0 && newProgress < 255) {
							if (progressbar.getVisibility() == View.GONE) {
								progressbar.setVisibility(View.VISIBLE);
							}
							isLoading = true;
							// scan progress runs 0..255, the bar's default max is 100
							progressbar.setProgress(newProgress * 100 / 255);
						}
					}
				}
			});
		}
	}

	/**
	 * Builds a full-width bar 5 pixels tall at (0,0). The green ClipDrawable reveals its left part
	 * in proportion to the progress. The bar is added to the fragment's root view.
	 */
	public void initProgressBar(ViewGroup v) {
		progressbar = new ProgressBar(getActivity(), null,
				android.R.attr.progressBarStyleHorizontal);
		@SuppressWarnings("deprecation")
		AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.FILL_PARENT, 5, 0, 0);
		progressbar.setLayoutParams(lp);
		@SuppressWarnings("deprecation")
		ClipDrawable drawable = new ClipDrawable(
				new ColorDrawable(Color.GREEN), Gravity.LEFT,
				ClipDrawable.HORIZONTAL);
		progressbar.setProgressDrawable(drawable);
		v.addView(progressbar);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_connect) {
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(btn_connect.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); // 隐藏键盘

			connect();
		}
	}

	private void connect() {
		if (mShellManager == null) {
			Log.e(TAG, "binder is null");
			return;
		}
		// The trimmed text must pass IpUtil.isIPv4Address before any lookup happens.
		String currentIp = et_ipAdress.getText().toString().trim();
		if (!IpUtil.isIPv4Address(currentIp)) {
			showToast("请输入正确的ip");
			return;
		}
		ScanUtil tmpScanUtil = new ScanUtil(this);
		// A throwaway ScanUtil resolves the single address. When it reports a device, that device
		// is connected immediately, and this listener ignores its progress.
		tmpScanUtil.getDevByIp(currentIp, new ScanUtil.onDevFindListener() {
			@Override
			public void onDevFind(final Device dev) {
				mShellManager.connect(dev, SearchDevsFragment.this);
			}

			@Override
			public void onScanProccess(int newProgress) {
			}
		});
	}

	public void scan() {
		// While a scan is running this returns early, so reScan leaves the list cleared but
		// unfilled until that scan's own results arrive.
		if (isLoading)
			return;
		mScanUtil = new ScanUtil(this);
		devs = new Vector<Device>();
		new Thread(new Runnable() {

			@Override
			public void run() {
				String ip = IpUtil.getLocalIpAddress();
				if (ip == null) {
					Log.e(TAG, "ip is null");
					return;
				}
				long starTime = System.currentTimeMillis();
				mScanUtil.LanIp(ip);

				if (devs.size() == 0) {
					Log.d(TAG, "list is null ");
				} else {
					// Iterates a copy, because the main thread may still be adding devices to devs
					// during the loop.
					for (Device device : new Vector<Device>(devs)) {
						Log.d(TAG, "user ip:" + device.getHostName());
					}
				}
				long endTime = System.currentTimeMillis();
				Log.d(TAG, "time pass:" + (endTime - starTime));
			}
		}).start();

		showToast("开始扫描");

	}

	public void reScan() {
		devs.clear();
		myAdapter.notifyDataSetChanged();
		scan();
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case ShellManager.UNABLE_CONNECT:
			showToast("连接失败");
			break;
		case ShellManager.CONNECTED:
			returnControlFragment();
			showToast("已连接");
			break;
		}
		return false;
	}

	void returnControlFragment() {
		LoveBus.getLovelySeat().post(new ConnectBoxSuccess());
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return devs.size();
		}

		@Override
		public Device getItem(int position) {
			return devs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when one is offered and inflates item_devs only when it is
			// not.
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.item_devs, null);
			}

			TextView tv = (TextView) convertView
					.findViewById(R.id.tv_dev_name);
			// Each row shows the host name and IP address, separated by two spaces.
			tv.setText(devs.get(position).getHostName() + "  "
					+ devs.get(position).getIp());
			return convertView;
		}

	}

	private void showToast(String string) {
		Toast.makeText(mContext, string, Toast.LENGTH_SHORT).show();
	}
}
