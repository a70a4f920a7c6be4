/*
 * Supplies grid cells for a list of ImgItem objects and loads bitmaps only for the cells on
 * screen. getView fills each cell with a placeholder, tags its ImageView with the image path and
 * wires the checkbox, which reports ticks and unticks through handlerCheckboxClicked, while image
 * taps go through handlerImageClicked. As the grid's scroll listener, the adapter records the
 * visible range in onScroll and, on the first pass or when scrolling stops, starts one
 * ImageLoaderTask per visible path, finding each ImageView by its tag. The activity owns the limit
 * and pushes the result back through setmCanSelect.
 */
package com.quadafen.ui.View.controls.MulitImageActivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class MulitImagesArrayAdapter extends BaseAdapter implements AbsListView.OnScrollListener{
	public static final String[] STORE_IMAGES = {"_display_name", "latitude", "longitude", "_id"};
	/**
	 * While true, the next onScroll that reports visible cells loads them at once, since no idle
	 * scroll state arrives when the grid first appears.
	 */
	public boolean isFirstEnter=true;
	private int mFirstVisibleItem;
	private int mVisibleItemCount;
	/**
	 * A 1x1 bitmap each cell shows until its loader task runs, so a recycled cell does not keep
	 * the previous image.
	 */
	private Bitmap mBitmapNull=Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
	private ArrayList<ImgItem> mListItem=new ArrayList<ImgItem>();
	private GridView myGVgridview;  //可以在内部指定垂直间距等的gridview

	private Context mContext;
	//只管给数量
	private Handler handlerImageClicked;
	private Handler handlerCheckboxClicked;

	
	private boolean mCanSelect=true;
	/**
	 * Set by a touch the touch listener lets through and cleared after one change is reported, so
	 * only user taps reach the activity, not the setChecked calls in getView.
	 */
	private boolean mIsclicked=false;
	
	
	public MulitImagesArrayAdapter(Context context,ArrayList<ImgItem> mArrayList,GridView gridview){
		super();
		this.mContext=context;
		this.mListItem=mArrayList;
		this.myGVgridview=gridview;
		this.myGVgridview.setOnScrollListener(this);
	}
	
	public ImgItem getItem(int position){
		return mListItem.get(position);
	}
	
	public int getCount() {
		return mListItem.size();
	}
	
	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ImgItem item = this.getItem(position);
		
		String imagePath=item.getPath();
		
		if (convertView == null) {
			convertView=new MulitimgsItemView(mContext);
		}
		ImageView imageView=(ImageView) convertView.findViewById(MulitimgsItemView.ID_IMAGEVIEW);
		//设置位图的路径
		imageView.setTag(imagePath);
		imageView.setImageBitmap(mBitmapNull);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MulitImagesArrayAdapter.this.handlerImageClicked.sendEmptyMessage(position);
			}
		});
		
		CheckBox checkBox=(CheckBox) convertView.findViewById(MulitimgsItemView.ID_CB_SELECT);
	    
		checkBox.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean flag=false;//true 如果是最后一张图片了并且又是被选中的
				boolean isChecked=((CheckBox)v).isChecked();
				// Returning true consumes the touch, so an unticked box cannot become ticked while
				// selection is off; only ACTION_UP sends the arg2=3 message, so one tap gives one
				// toast.
				if (!mCanSelect&&!isChecked) {
					if (event.getAction()==MotionEvent.ACTION_UP) {
						Message msg=new Message();
						msg.arg2=3;//最后一张不能再选
						MulitImagesArrayAdapter.this.handlerCheckboxClicked.sendMessage(msg);
					}
					flag=true;
				}else{
					//设置可以改变状态
					MulitImagesArrayAdapter.this.mIsclicked=true;
				}
				
				return flag;
			}
		});
	    
	    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (mIsclicked) {//当状态改变的时候要求必须是不满足条件的时候是不能点击的
					Message msg=new Message();
					msg.arg1=position;
					if(isChecked){//选中
						msg.arg2=1;
											
					}else{
						msg.arg2=0;
					}
					
					MulitImagesArrayAdapter.this.handlerCheckboxClicked.sendMessage(msg);
					MulitImagesArrayAdapter.this.mIsclicked=false;
				}
				
			}
		});

		// This runs after the listeners are attached; mIsclicked is cleared first, so these
		// calls stay silent.
		mIsclicked=false;
		if (getItem(position).isSelect()) {
			checkBox.setChecked(true);
		}else{
			checkBox.setChecked(false);
		}
		((TextView) convertView.findViewById(MulitimgsItemView.ID_TEXTVIEW)).setText(getFileName(imagePath));
		
		Log.i("pkr", "PKR imagePath:"+imagePath);
		
		return convertView;
	}
	
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Bitmaps are requested only once scrolling comes to rest, for the range last stored by
		// onScroll.
		if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
			//加载可见项
			loadBitmaps(mFirstVisibleItem, mVisibleItemCount);
		}
	}
	
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		mFirstVisibleItem=firstVisibleItem;
		mVisibleItemCount=visibleItemCount;
		if(isFirstEnter&&visibleItemCount>0){
			loadBitmaps(firstVisibleItem, visibleItemCount);
			isFirstEnter=false;
		}

	}
	
	private void loadBitmaps(int firstVisibleItem,int visibleItemCount)
	{
		//最后一项是不能带进来的（所以不用-1）,firstVisibleItem为第一条显示的索引
		for (int i = firstVisibleItem; i < firstVisibleItem+visibleItemCount; i++)
		{
			String str=mListItem.get(i).getPath();
			
			ImageView imageView=(ImageView)myGVgridview.findViewWithTag(str);
			
			TaskParam taskparam =new TaskParam();

			taskparam.setPath(str);

			ImageLoaderTask task=new ImageLoaderTask(imageView);
			
			task.execute(taskparam);

		}
		
	}
	
	/**
	 * 事件驱动
	 */
	public void setHandlerImageClicked(Handler handlerImageClicked) {
		this.handlerImageClicked = handlerImageClicked;
	}


	public void setHandlerCheckboxClicked(Handler handlerCheckboxClicked) {
		this.handlerCheckboxClicked = handlerCheckboxClicked;
	}


	public void setmCanSelect(boolean mCanSelect) {
		this.mCanSelect = mCanSelect;
	}
    
    public String getFileName(String pathandname){        
    	  // For example, "/sdcard/DCIM/a.jpg" gives "a". A path with no '/' or no '.' in the file name gives null.
    	  int start=pathandname.lastIndexOf("/");        
    	  int end=pathandname.lastIndexOf(".");        
    	  if(start!=-1 && end>start){            
    		  return pathandname.substring(start+1,end);        
    		  }else{            
    			  return null;        }    
    	  }

}
