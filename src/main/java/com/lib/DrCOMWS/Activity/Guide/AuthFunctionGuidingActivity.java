/*
 * Full-screen two-step guide overlay: the whole inflated frame is one click target, the first tap
 * swaps the weather tip for the data tip, and the next tap closes the screen with a fade. onCreate
 * must run findView, setListener and init in that order, since the listener and init use the views
 * just looked up. The back key closes it with the same fade.
 */
package com.lib.DrCOMWS.Activity.Guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.quadafen.DuoDianSchool.R;

public class AuthFunctionGuidingActivity extends Activity implements
		View.OnClickListener {

	private View mFrame;
	private View mTipsWeater, mTipsData;
	/**
	 * This count is static, so it is shared by all instances and kept for the life of the process.
	 * onCreate resets it through init().
	 */
	private static int clickCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mFrame = LayoutInflater.from(AuthFunctionGuidingActivity.this)
				.inflate(R.layout.auth_function_guiding_view, null);
		AuthFunctionGuidingActivity.this.setContentView(mFrame);
		super.onCreate(savedInstanceState);
		findView();
		setListener();
		init();
	}

	private void findView() {
		mTipsData = AuthFunctionGuidingActivity.this
				.findViewById(R.id.auth_function_guiding_llyt_data);
		mTipsWeater = AuthFunctionGuidingActivity.this
				.findViewById(R.id.auth_function_guiding_llyt_weather);
	}

	@SuppressWarnings("deprecation")
	private void setListener() {
		mFrame.setOnClickListener(AuthFunctionGuidingActivity.this);
	}

	private void init() {
		clickCount = 0;
		mTipsWeater.setVisibility(View.VISIBLE);
		mTipsData.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		++clickCount;
		// Because init sets the count to 0 on each create, case 1 is the first tap; any tap after
		// the second falls into default and finishes again.
		switch (clickCount) {
		case 1:
			mTipsWeater.setVisibility(View.GONE);
			mTipsData.setVisibility(View.VISIBLE);
			break;
		case 2:
			finishActivity();
			break;

		default:
			finishActivity();
			break;
		}
	}

	private void finishActivity() {
		AuthFunctionGuidingActivity.this.finish();
		AuthFunctionGuidingActivity.this.overridePendingTransition(
				android.R.anim.fade_in, android.R.anim.fade_out);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The activity finishes with the fade, but super's result is still returned, so the
		// default back handling runs too.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finishActivity();
		}
		return super.onKeyDown(keyCode, event);
	}
}
