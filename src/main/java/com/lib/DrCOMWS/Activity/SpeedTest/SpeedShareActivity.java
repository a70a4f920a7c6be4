/*
 * Shows the speed-test result bitmap held statically by SpeedTestActivity and lets the user share
 * it through one of four channels. onInitUI builds the body and wires each share button to the
 * shared SpeedShareManagement. It also registers a receiver for the "SHARED_CLOSED_ACTION"
 * broadcast, which closes the screen. onDestroy undoes the registration and releases the manager.
 */
package com.lib.DrCOMWS.Activity.SpeedTest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;

import com.quadafen.DuoDianSchool.R;
import com.quanovex.duodianbase.Tool.SpeedShare.SpeedShareManagement;
import com.quanovex.duodianbase.Widget.Share.ShareHelper;
import com.lib.DrCOMWS.Activity.BaseActivity;

/**
 * 显示测速结果图 SpeedTestActivity.mBitmap 并分享到微信/QQ；分享结束（SHARED_CLOSED_ACTION）后关闭
 */
public class SpeedShareActivity extends BaseActivity {
	private SpeedShareManagement mShareManagement;

	/**
	 * Any broadcast that matches the filter registered in onInitUI finishes the activity; the
	 * intent's contents are never read.
	 */
	private BroadcastReceiver mShareClosedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	public void onInitUI() {
		super.onInitUI();
		getLayoutInflater().inflate(R.layout.speed_share_view, mLayout_body);
		setTitleText(getString(R.string.speed_share_title));
		((ImageView) findViewById(R.id.speed_share_image)).setImageBitmap(SpeedTestActivity.mBitmap);
		mShareManagement = new SpeedShareManagement(this);
		setShareClick(R.id.speed_share_wechat, ShareHelper.Channel.WECHAT_FRIEND);
		setShareClick(R.id.speed_share_timeline, ShareHelper.Channel.WECHAT_TIMELINE);
		setShareClick(R.id.speed_share_qq, ShareHelper.Channel.QQ_FRIEND);
		setShareClick(R.id.speed_share_qzone, ShareHelper.Channel.QQ_ZONE);
		registerReceiver(mShareClosedReceiver, new IntentFilter("SHARED_CLOSED_ACTION"));
	}

	private void setShareClick(int id, final ShareHelper.Channel channel) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bitmap is read again at click time, not captured when the listener was set.
				mShareManagement.share(channel, SpeedTestActivity.mBitmap);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver call in onInitUI, so the receiver does not outlive the
		// activity.
		unregisterReceiver(mShareClosedReceiver);
		mShareManagement.recycle();
		super.onDestroy();
	}
}
