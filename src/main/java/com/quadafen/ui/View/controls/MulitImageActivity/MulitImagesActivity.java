/*
 * Shows every image of one album in a three-column grid with a checkbox in each cell, lets the
 * user tick up to a limit, and returns the ticked paths to the caller under IMAGE_ALL_SELECTED.
 * onCreate builds the view first, then reads the limit, the paths to scroll to and the album's
 * paths from the intent extras into mListItem, which the adapter shares. The adapter reports taps
 * through two Handlers: checkbox changes adjust mSum and mCanSelect, and image taps open
 * ImageDetailActivity, whose returned selection is copied back into mListItem. While the screen is
 * open, mSum holds the number of ticked images plus one.
 */
package com.quadafen.ui.View.controls.MulitImageActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class MulitImagesActivity extends Activity{
	public static String IMAGE_NUM_SHOW = "IMAGE_NUM_SHOW";
	public static String IMAGE_PATH = "IMAGE_PATH";
	public static String IMAGE_ALL_SELECTED="IMAGE_ALL_SELECTED";
	public static int DETAIL=1;
	public static String KEY_PATH_LIST="KEY_PATH_LIST";
	
	private MulitImagesArrayAdapter mMulitImagesAdapter;
	private GridView myGVgridview;
	private ArrayList<ImgItem> mListItem=new ArrayList<ImgItem>();
	private ArrayList<String> selectedPathList=new ArrayList<String>();
	private ArrayList<String> addList;
	private String parentName;
	
	/**最多选择15张图片**/
	private boolean mCanSelect=true;
	private int Maximum=15;
	/**
	 * Starts at 1 for zero ticked images, and every count display subtracts one, so 1 shows
	 * "OK(0)".
	 */
	private int mSum=1;
	private String OverMaximumToastText="最多只能选择"+Maximum+"张图片";
	private Button mButtonFinish;
	private Bitmap bitmap=null;
	private int scrollPosition=0;
	
	
	@Override  
    public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);		
		// Must run before the extras are read, because it creates mMulitImagesAdapter and
		// mButtonFinish, which the code below uses.
		setContentView(initMainView());
		
		Bundle extras=getIntent().getExtras();
		
		//把最大图片数量设置进去
		if (extras.containsKey("can_choose")) {
			Maximum=getIntent().getIntExtra("can_choose", Maximum);
			// A limit of 0 turns selection off in the adapter, so every unticked box refuses taps
			// and shows the limit toast instead.
			if (Maximum==0) {
				mCanSelect=false;
				mMulitImagesAdapter.setmCanSelect(mCanSelect);
			}
		}
		
		//把要添加的的照片传进来
		if (extras.containsKey(ImagesScanActivity.ADD_SELECTED_IMAGE_LIST)) {
			addList=extras.getStringArrayList(ImagesScanActivity.ADD_SELECTED_IMAGE_LIST);
			// parentName is the directory name of the last path passed in, e.g.
			// "/sdcard/DCIM/a.jpg" gives "DCIM".
			parentName=new File(addList.get(addList.size()-1)).getParentFile().getName();
		}
		
		
		//要打开的相册的所有图片
		if (extras.containsKey(KEY_PATH_LIST)) {
			ArrayList<String> temp=extras.getStringArrayList(KEY_PATH_LIST);
			for (int i = 0; i < temp.size(); i++)
			{
				ImgItem item=new ImgItem();
				item.setPath(temp.get(i));
				         
				// scrollPosition ends as the largest album index whose path also appears in
				// addList, so the grid opens at the last match; matched items are not marked
				// selected here.
				if (extras.containsKey(ImagesScanActivity.ADD_SELECTED_IMAGE_LIST)) {
					for (int j=0;j<addList.size();j++) {
						if (addList.get(j).equals(item.getPath())) {
							scrollPosition=i;
						}
					}
				}
				mListItem.add(item);
			}
		}
		
		mButtonFinish.setText("OK("+(mSum-1)+")");
		myGVgridview.setSelection(scrollPosition);
	}
	
	
	@Override  
    protected void onResume() {		
		super.onResume();
		myGVgridview.scrollTo(0, 0);
	}
	
	private LinearLayout initMainView(){
		LinearLayout mainLayout=new LinearLayout(this);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setBackgroundColor(Color.BLACK);
		
		
		LinearLayout.LayoutParams LLpParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout topTools =new RelativeLayout(this);
		topTools.setLayoutParams(LLpParams);
		topTools.setBackgroundColor(Color.rgb(189,189,189));
		
		RelativeLayout.LayoutParams RLParams =
				new RelativeLayout.LayoutParams(MyFunction.Dp2Px(this, 80), MyFunction.Dp2Px(this, 40));
		RLParams.setMargins(5, 5, 5, 5);
		RLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mButtonFinish =new Button(this);
		mButtonFinish.setLayoutParams(RLParams);
		mButtonFinish.setText("OK");
		
		mButtonFinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Counts the ticked items straight from mListItem instead of using mSum, then
				// returns their paths with RESULT_OK and closes.
				mSum=0;
				selectedPathList=new ArrayList<String>();
				for(int i = 0; i < mListItem.size(); i++){
					if(mListItem.get(i).isSelect()){
						
						selectedPathList.add(mListItem.get(i).getPath());
						mSum++;
					}
				}
				Intent backIntent=new Intent();
				backIntent.putStringArrayListExtra(IMAGE_ALL_SELECTED, selectedPathList);
				//setResult 到父Activity
				MulitImagesActivity.this.setResult(Activity.RESULT_OK,backIntent);
				MulitImagesActivity.this.finish();
			}
		});
		
		
		topTools.addView(mButtonFinish);
		
		myGVgridview = new GridView(this); 
		// The adapter keeps this same list object, so the items onCreate adds to mListItem later
		// are the ones the grid shows.
		mMulitImagesAdapter =new MulitImagesArrayAdapter(this, mListItem,myGVgridview);
		mMulitImagesAdapter.setHandlerCheckboxClicked(mHandlerCheckboxClicked);
		mMulitImagesAdapter.setHandlerImageClicked(mHandlerImageClicked);
		
		LLpParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		LLpParams.setMargins(0, 5, 0, 0);
		myGVgridview.setLayoutParams(LLpParams);
		// Color 0 is fully transparent, so pressed cells get no highlight.
		myGVgridview.setSelector(new ColorDrawable(0));
		myGVgridview.setAdapter(mMulitImagesAdapter);
		myGVgridview.setGravity(Gravity.CENTER); 
		myGVgridview.setHorizontalSpacing(1); 
        myGVgridview.setVerticalSpacing(1); 
        myGVgridview.setNumColumns(3); 
        myGVgridview.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		myGVgridview.setBackgroundColor(Color.WHITE);
		
		
		mainLayout.addView(topTools);
		mainLayout.addView(myGVgridview);
		
		return mainLayout;
	}
	
	
	   public int getMaximum(){
			return Maximum;
	   }
		
	   public void setMaximum(int maximum){
			this.Maximum=maximum;
	   }
	
	/**
	 * 事件驱动（由适配器传递message event）
	 */
	
	//显示图片
	private Handler mHandlerImageClicked=new Handler(){
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			// msg.what carries the tapped position, because the adapter sends it with
			// sendEmptyMessage; the detail screen gets all paths, a parallel array of selection
			// flags and the limit, and is started with request code DETAIL.
			Intent mIntent=new Intent(MulitImagesActivity.this,ImageDetailActivity.class);
			
			ArrayList<String> imagePath=new ArrayList<String>();
			boolean[] selecteds=new boolean[mListItem.size()];
			for(int i=0; i<mListItem.size(); i++){
				imagePath.add(mListItem.get(i).getPath());
				selecteds[i]=mListItem.get(i).isSelect();
			}
			mIntent.putExtra("can_choose", Maximum);
			Log.i("pkr", "pkr:send max num"+(Maximum-mSum+1));
			mIntent.putExtra(IMAGE_PATH, imagePath);
			mIntent.putExtra(IMAGE_NUM_SHOW, msg.what);
			mIntent.putExtra(IMAGE_ALL_SELECTED, selecteds);
			MulitImagesActivity.this.startActivityForResult(mIntent, DETAIL);
		}
	};
	
	
	//处理复选框状态变化
	private Handler mHandlerCheckboxClicked=new Handler(){
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			// arg2 is 0 for an untick, 3 for a tap refused at the limit and 1 for a tick, and arg1
			// is the item position.
			if (msg.arg2==0) {
				mListItem.get(msg.arg1).setSelect(false);
				mCanSelect=true;
				if (mSum>0) {
					mSum--;
				}
			}else if(msg.arg2==3){
				//提示
				Toast.makeText(MulitImagesActivity.this, "你最多只能选择"+Maximum+"张图片！", 100).show();
			}else{
				// Trace with Maximum 15: ticks raise mSum from 1 to 15 while mCanSelect stays
				// true; the tick made at mSum 15 is the fifteenth image, raises mSum to 16 and
				// sets mCanSelect false, after which the adapter refuses further ticks.
				if(mSum<Maximum){//如果不是最后一张 
					
					mListItem.get(msg.arg1).setSelect(true);
					mSum=mSum+1;
					mCanSelect=true;
					
				}else if(mSum==Maximum){//如果是最后一张 
					
					mListItem.get(msg.arg1).setSelect(true);//也需加上
					mSum=mSum+1;
					mCanSelect=false;
					
				}else{
					mCanSelect=false;
				}
				
			}
			mButtonFinish.setText("OK("+(mSum-1)+")");
			
			//每次改变状态
			mMulitImagesAdapter.setmCanSelect(mCanSelect);
		}
	};
	
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        Bundle extras=data.getExtras(); 
        // allSelected is indexed like mListItem and needs at least mListItem.size() entries.
        boolean[] allSelected=(boolean[])extras.get(IMAGE_ALL_SELECTED);
        // Recounts from scratch with the same plus-one offset, e.g. 3 ticked images give mSum 4
        // and "OK(3)".
        mSum=1;
        selectedPathList=new ArrayList<String>();
    	for(int i = 0; i < mListItem.size(); i++){
    		
    		mListItem.get(i).setSelect(allSelected[i]);
    			
    		if(mListItem.get(i).isSelect()){
    			selectedPathList.add(mListItem.get(i).getPath());
    			mSum++;
    		}
    	}
    	// True while fewer than Maximum images are ticked: with 15 ticked and Maximum 15, mSum is
    	// 16 and selection stops.
    	mCanSelect=mSum<=Maximum;
    	mMulitImagesAdapter.setmCanSelect(mCanSelect);
    	// notifyDataSetChanged makes getView reset each rebuilt cell to the blank placeholder, so
    	// isFirstEnter is raised to let the adapter's next onScroll with visible cells reload
    	// their bitmaps.
    	mMulitImagesAdapter.isFirstEnter=true;
    	myGVgridview.scrollTo(0, 100);
        mMulitImagesAdapter.notifyDataSetChanged();
        mButtonFinish.setText("OK("+(mSum-1)+")");
        
        
        // RESULT_OK from the detail screen makes this screen return the new selection to its own
        // caller and close as well; any other result code leaves it open with the selection
        // updated.
        if (resultCode==Activity.RESULT_OK) {
        	Intent backIntent=new Intent();
			backIntent.putStringArrayListExtra(IMAGE_ALL_SELECTED, this.selectedPathList);
			//setResult 到父Activity
			MulitImagesActivity.this.setResult(Activity.RESULT_OK,backIntent);
			MulitImagesActivity.this.finish();
			
		}
    }

	

}
