/*
 * One-step guide overlay that shows the login tip and closes with a fade on the first tap anywhere
 * on its frame or on the back key.
 */
package com.lib.DrCOMWS.Activity.Guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.quadafen.DuoDianSchool.R;

public class ConnectFunctionGuidingActivity extends Activity implements
		View.OnClickListener {

	private View mFrame;
	private View mTipsLogin;
	/**
	 * Unlike the other guide screen, nothing here resets this static count, so it keeps growing
	 * across instances in the process; every value still leads to finishActivity.
	 */
	private static int clickCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mFrame = LayoutInflater.from(ConnectFunctionGuidingActivity.this)
				.inflate(R.layout.connect_function_guiding_view, null);
		ConnectFunctionGuidingActivity.this.setContentView(mFrame);
		super.onCreate(savedInstanceState);
		findView();
		setListener();
		init();
	}

	private void findView() {
		mTipsLogin = ConnectFunctionGuidingActivity.this
				.findViewById(R.id.connect_function_guiding_llyt_login);
	}

	@SuppressWarnings("deprecation")
	private void setListener() {
		mFrame.setOnClickListener(ConnectFunctionGuidingActivity.this);
	}

	private void init() {
		mTipsLogin.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		++clickCount;
		// Case 1 and default both finish, so every tap closes the screen whatever the count is.
		switch (clickCount) {
		case 1:
			finishActivity();
			break;

		default:
			finishActivity();
			break;
		}
	}

	private void finishActivity() {
		ConnectFunctionGuidingActivity.this.finish();
		ConnectFunctionGuidingActivity.this.overridePendingTransition(
				android.R.anim.fade_in, android.R.anim.fade_out);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The activity finishes, but super's result is still returned, so the default back
		// handling runs as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finishActivity();
		}
		return super.onKeyDown(keyCode, event);
	}
}
