/*
 * Shows the devices found on the current Wi-Fi network: on data init it pings each address from
 * DeviceOnlineManager's IP list on an I/O thread and delivers each result to the main thread. Each
 * result advances the progress bar by one, and every tenth one reloads the list from the manager's
 * device list. Completion or error does a final reload, writes the device count into the top
 * message, hides the progress bar and unlocks scrolling. While the scan runs, drag gestures are
 * swallowed, and onDestroy cancels the subscription before tearing down the shared manager.
 */
package com.lib.DrCOMWS.Activity.DeviceOnline;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quadafen.DuoDianSchool.R;
import com.lib.DrCOMWS.Activity.BaseActivity;
import com.lib.DrCOMWS.Adapter.DeviceOnlineAdapter;
import com.lib.DrCOMWS.Tool.DeviceOnline.DeviceOnlineManager;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.DrCOMWS.obj.NetDevice;
import com.lib.Tool.Log.LogDebug;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DeviceOnlineActivity extends BaseActivity {
	private static String TAG = "deviceonline";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	
	@Override
	public void onInitUI() {
		mInflater = this.getLayoutInflater();
		mBodyView=mInflater.inflate(R.layout.layout_deviceonline, null);
		this.setBodyView(mBodyView);
		initView();
		findView();
		// The adapter is built over mDevices, which RefalshUI refills in place, so calling
		// notifyDataSetChanged is enough to show newly found devices.
		mAdpter = new DeviceOnlineAdapter(mContext, mDevices);
		mListViewDevices.setAdapter(mAdpter);
		// Until the scan ends the header uses the "checking" string with only the SSID;
		// RefalshUI(true) later replaces it with the version that also carries the device count.
		String strtopmsg=String.format(this.getResources().getString(R.string.deviceonline_topmsg_checking), WifiToolManagement.getSSID(mContext));
		mTextViewTopMsg.setText(Html.fromHtml(strtopmsg));
	}

	public void initView() {
		this.setTitleText(this.getResources().getString(R.string.deviceonline));
	}

	public void findView() {
		mTextViewTopMsg=(TextView)findViewById(R.id.txtview_deviceonline_topmsg);
		mListViewDevices = (ListView) findViewById(R.id.listview_devices);
		mProgressBarDevices = (ProgressBar) findViewById(R.id.progress_devices);
	}

	@Override
	public void onInitData() {
		super.onInitData();
		loadDevice();
	}

	@Override
	protected void onDestroy() {
		// Unsubscribing before the manager is destroyed stops further results from reaching this
		// activity's callbacks once it is gone.
		if (mSubscription != null)
			mSubscription.unsubscribe();
		super.onDestroy();
		DeviceOnlineManager.getInstance(mContext).Destory();
	}

	private void loadDevice() {
		mIsLockListviewScroll = true;

		Subscriber<Boolean> subscriber = new Subscriber<Boolean>() {

			@Override
			public void onNext(Boolean netdevice) {
				// The boolean ping result is not read, so progress counts pings done whether or
				// not the host answered; for example, the 10th and 20th results reload the list
				// without touching the header.
				int cur = mProgressBarDevices.getProgress();
				mProgressBarDevices.setProgress(cur + 1);
				if (mProgressBarDevices.getProgress() % 10 == 0)
					RefalshUI(false);
			}

			@Override
			public void onCompleted() {
				LogDebug.i(TAG, "onCompleted ");
				RefalshUI(true);
				mProgressBarDevices.setVisibility(View.GONE);
				mIsLockListviewScroll = false;
				System.gc();
			}

			@Override
			public void onError(Throwable e) {
				LogDebug.i(TAG, "onError: " + e.toString());
				RefalshUI(true);
				mProgressBarDevices.setVisibility(View.GONE);
				mIsLockListviewScroll = false;
			}
		};
		
		// subscribeOn and the first observeOn put both the list iteration and each blocking ping
		// on the I/O scheduler; the second observeOn moves the subscriber's callbacks to the main
		// thread, where views may be touched.
		mSubscription = Observable.from(DeviceOnlineManager.getInstance(mContext).getIpList())
        .subscribeOn(Schedulers.io()) 
        .observeOn(Schedulers.io())  
        .map(new Func1<String, Boolean>() {  

            @Override  
            public Boolean call(String str) {  
              return DeviceOnlineManager.getInstance(mContext).ping(str);  
            }  
        })  
        .observeOn(AndroidSchedulers.mainThread()) 
        .subscribe(subscriber);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_MOVE is consumed while the lock is set, so taps and other actions still
		// reach the views during the scan.
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			if (mIsLockListviewScroll)
				return true;
			else
				return super.dispatchTouchEvent(ev);
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}

	private void RefalshUI(boolean isTopMsg) {

		mDevices.clear();
		mDevices.addAll(DeviceOnlineManager.getInstance(mContext).getDevices());
		mAdpter.notifyDataSetChanged();
		
		if(isTopMsg){
            String strTopMsg=String.format(this.getResources().getString(R.string.deviceonline_topmsg), WifiToolManagement.getSSID(mContext),String.valueOf(mDevices.size()));
            mTextViewTopMsg.setText(Html.fromHtml(strTopMsg));
		}
	}

	private TextView mTextViewTopMsg;
	private ListView mListViewDevices;
	private ProgressBar mProgressBarDevices;
	private DeviceOnlineAdapter mAdpter;
	private ArrayList<NetDevice> mDevices = new ArrayList<NetDevice>();
	/**
	 * Set to true by loadDevice and cleared in onCompleted or onError.
	 */
	private boolean mIsLockListviewScroll = false;
	private Subscription mSubscription;
	private View mBodyView;
	private LayoutInflater mInflater;
}
