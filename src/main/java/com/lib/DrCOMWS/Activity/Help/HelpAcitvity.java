/*
 * Help screen built on BaseActivity: onInitUI lets the base set up its layout, then inflates the
 * help page into the base's body container and sets the title.
 */
package com.lib.DrCOMWS.Activity.Help;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.quadafen.DuoDianSchool.R;
import com.lib.DrCOMWS.Activity.BaseActivity;

public class HelpAcitvity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	private LayoutInflater inflater;
	@Override
	public void onInitUI() {
		super.onInitUI();
		inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing mLayout_body as root attaches the inflated help layout to it directly, so the
		// return value is not needed.
		inflater.inflate(R.layout.help_view, mLayout_body);
		this.setTitleText(this.getString(R.string.titlehelp));
	}
}
