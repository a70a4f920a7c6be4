/*
 * Builds its layout in code: a grey bar with a tick box and an OK(n) button, above a black area
 * that shows the image. The tick box edits mSelected in place and keeps to the can_choose limit
 * (15 when absent). Each change refreshes the button count and the pending canceled result through
 * updateResult. The image is decoded with a power-of-two sample, so its width never falls below
 * the screen width.
 */
package com.quadafen.ui.View.controls.MulitImageActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Full view of one picker image (IMAGE_NUM_SHOW of IMAGE_PATH) with a tick box for it. The
 * selection array IMAGE_ALL_SELECTED always goes back: with RESULT_OK from the OK button, which
 * ends the picking, and with RESULT_CANCELED from Back.
 */
public class ImageDetailActivity extends Activity {
	/**
	 * The caller's selection array, changed in place and sent back. position must be a valid index
	 * into both this array and the path list.
	 */
	private boolean[] mSelected;
	private int mMaximum;
	private Button mButtonFinish;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		mMaximum = intent.getIntExtra("can_choose", 15);
		ArrayList<String> paths = (ArrayList<String>) intent.getSerializableExtra(MulitImagesActivity.IMAGE_PATH);
		final int position = intent.getIntExtra(MulitImagesActivity.IMAGE_NUM_SHOW, 0);
		mSelected = intent.getBooleanArrayExtra(MulitImagesActivity.IMAGE_ALL_SELECTED);

		LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setBackgroundColor(Color.BLACK);

		RelativeLayout topTools = new RelativeLayout(this);
		topTools.setBackgroundColor(Color.rgb(189, 189, 189));
		RelativeLayout.LayoutParams rlParams =
				new RelativeLayout.LayoutParams(MyFunction.Dp2Px(this, 80), MyFunction.Dp2Px(this, 40));
		rlParams.setMargins(5, 5, 5, 5);
		rlParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mButtonFinish = new Button(this);
		mButtonFinish.setLayoutParams(rlParams);
		mButtonFinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Replaces the canceled result that updateResult keeps current.
				setResult(Activity.RESULT_OK, getBackIntent());
				finish();
			}
		});
		topTools.addView(mButtonFinish);

		rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, MyFunction.Dp2Px(this, 40));
		rlParams.setMargins(5, 5, 5, 5);
		rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		final CheckBox checkBox = new CheckBox(this);
		checkBox.setLayoutParams(rlParams);
		checkBox.setText("选择");
		checkBox.setTextColor(Color.BLACK);
		// The box is set before the listener is attached, so this first state skips the limit
		// check.
		checkBox.setChecked(mSelected[position]);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The count is taken before this tick is stored: with mMaximum 3 and three already
				// selected, a fourth tick is refused. Unticking always passes.
				if (isChecked && getSelectedCount() >= mMaximum) {
					Toast.makeText(ImageDetailActivity.this, "你最多只能选择" + mMaximum + "张图片！", Toast.LENGTH_SHORT).show();
					// Clearing the box runs this listener again with isChecked false, which stores
					// false for this position and refreshes the result.
					checkBox.setChecked(false);
					return;
				}
				mSelected[position] = isChecked;
				updateResult();
			}
		});
		topTools.addView(checkBox);

		ImageView imageView = new ImageView(this);
		imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the image size and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(paths.get(position), options);
		int width = MyFunction.getDisplayWidth(this);
		int sample = 1;
		// The sample doubles while the halved width still reaches the screen width. Example: a
		// 4000-pixel-wide image on a 1080 screen checks 2000 (sample 2), then 1000, which stops,
		// so sample is 2.
		while (options.outWidth / (sample * 2) >= width) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		imageView.setImageBitmap(BitmapFactory.decodeFile(paths.get(position), options));

		mainLayout.addView(topTools, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		mainLayout.addView(imageView);
		setContentView(mainLayout);
		// Sets the first button text and the canceled result, so Back before any change still
		// returns the array.
		updateResult();
	}

	private int getSelectedCount() {
		int count = 0;
		for (boolean selected : mSelected) {
			if (selected) {
				count++;
			}
		}
		return count;
	}

	private Intent getBackIntent() {
		Intent backIntent = new Intent();
		backIntent.putExtra(MulitImagesActivity.IMAGE_ALL_SELECTED, mSelected);
		return backIntent;
	}

	/**
	 * Keeps the canceled result current, so Back also returns the selection.
	 */
	private void updateResult() {
		mButtonFinish.setText("OK(" + getSelectedCount() + ")");
		setResult(Activity.RESULT_CANCELED, getBackIntent());
	}
}
