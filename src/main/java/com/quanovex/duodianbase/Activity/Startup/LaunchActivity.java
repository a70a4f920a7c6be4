package com.quanovex.duodianbase.Activity.Startup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quadafen.DuoDianSchool.R;

/**
 *	APP启动界面
 */
public class LaunchActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launch);

		// Opens StartupActivity as soon as the layout is set; this activity then finishes
		// itself.
		Intent intent = new Intent(LaunchActivity.this, StartupActivity.class);
		LaunchActivity.this.startActivity(intent);
		finish();
	}
}
