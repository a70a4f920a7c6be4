/*
 * Builds one grid cell in code: an image across the full width, a checkbox pinned to the top-right
 * corner over it, and a centred caption below the image. The fixed ids are the keys the adapter
 * passes to findViewById to reach each child, and the cell uses AbsListView layout params because
 * a GridView holds it.
 */
package com.quadafen.ui.View.controls.MulitImageActivity;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MulitimgsItemView extends RelativeLayout{
	public static int ID_VIEW=7000;
	public static int ID_IMAGEVIEW=7001;
	public static int ID_CB_SELECT=7002;
	public static int ID_TEXTVIEW=7003;
	
	public MulitimgsItemView(Context context) {
		super(context);
		
		AbsListView.LayoutParams AbsLParams =
				new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		int padding_distance=MyFunction.Dp2Px(context, 5);
		RelativeLayout.LayoutParams RLParams =
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, MyFunction.getDisplayWidth(context)/6);
		RLParams.setMargins(padding_distance, padding_distance, padding_distance, padding_distance);
		ImageView imageView =new ImageView(context);
		imageView.setLayoutParams(RLParams);
		imageView.setId(ID_IMAGEVIEW);		
		
		RLParams =
				new RelativeLayout.LayoutParams(MyFunction.Dp2Px(context, 40), MyFunction.Dp2Px(context, 40));
		RLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		CheckBox checkBox =new CheckBox(context);
		checkBox.setLayoutParams(RLParams);
		checkBox.setId(ID_CB_SELECT);		
		
		
		this.setId(ID_VIEW);
		this.setLayoutParams(AbsLParams);
		this.setBackgroundColor(Color.BLACK);
		this.addView(imageView);
		// Added after the image, so the checkbox is drawn on top of it.
		this.addView(checkBox);
		
		TextView mTextView=new TextView(context);
		mTextView.setId(ID_TEXTVIEW);
		RLParams =
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Places the caption under the child whose id is ID_IMAGEVIEW, the id the image view was
		// given above.
		RLParams.addRule(RelativeLayout.BELOW,ID_IMAGEVIEW);
		mTextView.setLayoutParams(RLParams);
		mTextView.setGravity(Gravity.CENTER);
		this.addView(mTextView);
	}

}
