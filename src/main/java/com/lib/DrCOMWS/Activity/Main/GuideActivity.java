/*
 * Full-screen tip overlay whose root view takes every tap: the first hides the wifi tip and shows
 * the mine tip, and each later tap falls through to finish().
 */
package com.lib.DrCOMWS.Activity.Main;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.quadafen.DuoDianSchool.R;

public class GuideActivity extends Activity implements View.OnClickListener {
	/**
	 * 点击提示页面次数
	 */
	private static int clickCount=0;	
	
	
	private View mFrame;
	private View mTipsLogin;
	private View mTipsMine;
	private View mTipsWifi;
	
	protected void onCreate(Bundle savedInstanceState) {
		mFrame = LayoutInflater.from(this).inflate(R.layout.guide_view, null);
		setContentView(mFrame);
		super.onCreate(savedInstanceState);
		// The static counter outlives each instance, so it is reset here or a relaunch would close
		// on its first tap.
		clickCount=0;
		findView();
		setListener();
	}

	private void findView(){
		mTipsMine=this.findViewById(R.id.act_guide_flyt_mine_tips);
		mTipsWifi=this.findViewById(R.id.act_guide_flyt_wifi_tips);
		
	}
	
	private void setListener(){
		mFrame.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		clickCount++;
		switch (clickCount) {
		case 1:
			mTipsWifi.setVisibility(View.GONE);
			mTipsMine.setVisibility(View.VISIBLE);
			break;
		case 2:
		default:
			finish();
			break;
		}
	}
	
}
