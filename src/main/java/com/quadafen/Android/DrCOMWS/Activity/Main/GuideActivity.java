/*
 * Shows a guide screen where each tap on the inflated frame raises a shared click counter. The
 * first tap swaps the wifi tip for the mine tip, and any later tap closes the activity.
 */
package com.quadafen.Android.DrCOMWS.Activity.Main;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;

import com.quadafen.DuoDianSchool.R;

public class GuideActivity extends Activity implements OnClickListener {

	private View mFrame;
	private View mTipsMine;
	private View mTipsWifi;

	/**
	 * Static, so it is reset in onCreate to start each guide from the first tip.
	 */
	private static int clickCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mFrame = LayoutInflater.from(this)
				.inflate(R.layout.guide_view, null);
		setContentView(mFrame);
		super.onCreate(savedInstanceState);
		clickCount = 0;
		findView();
		setListener();
	}

	private void findView() {
		mTipsMine = findViewById(R.id.act_guide_flyt_mine_tips);
		mTipsWifi = findViewById(R.id.act_guide_flyt_wifi_tips);
	}

	private void setListener() {
		mFrame.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Example: the first tap makes clickCount 1 and swaps the tips. The second makes it 2 and
		// finishes. The default branch also finishes if more taps arrive before the activity
		// closes.
		clickCount++;
		switch (clickCount) {
		case 1:
			mTipsWifi.setVisibility(View.GONE);
			mTipsMine.setVisibility(View.VISIBLE);
			break;

		case 2:
			finish();
			break;

		default:
			finish();
			break;
		}
	}

}
