/*
 * Builds a full-screen welcome pager with no title bar. onCreate adds one PreviewChildView to a
 * MyViewGroup for each entry of mImageList, in array order, and shows the button area only on the
 * last page. A PageControlView is sized to the group's child count, drawn at page 0 and registered
 * as the group's scroll-to-screen callback, so it follows page changes. Tapping the last page's
 * button area opens PullLayoutActivity with a fade and finishes this activity.
 */
package com.quanovex.duodianbase.Activity.Startup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quadafen.DuoDianSchool.R;
import com.quanovex.duodianbase.View.welcome.MyViewGroup;
import com.quanovex.duodianbase.View.welcome.PageControlView;
import com.quanovex.duodianbase.View.welcome.myinterface.onFlingListener;
import com.lib.DrCOMWS.Activity.Main.PullLayoutActivity;

/**
 * 首次使用欢迎界面
 */

public class WelcomeActivity extends Activity {
	private MyViewGroup mViewGroup = null;
	private PageControlView mPageControl = null;
	/**
	 * The number of pages comes from this array's length, so both slots must be filled in onCreate
	 * before the loop reads them.
	 */
	private int [] mImageList = new int[2];

	private Context mContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before content is added, so this call has to come
		// before setContentView or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weclome_view);
		//设置全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mContext = WelcomeActivity.this;
		mViewGroup = (MyViewGroup)findViewById(R.id.read_attm_myViewGroup);
		mViewGroup.SetonFlingListener(new onFlingListener() {

			@Override
			public boolean onFling() {
				return true;
			}
			
		});

		//背景图
        mImageList[0] = R.drawable.pagewel_1;
        mImageList[1] = R.drawable.pagewel_2;
        
        for (int i=0; i<mImageList.length; i++)
        {
        	PreviewChildView localView = new PreviewChildView(this);
        	localView.setBgImage(mImageList[i]);  //设置背景图
        	//只有最后一页显示“立即体验”按钮区域
        	if(i == mImageList.length-1){
        		localView.setButtonAreaVisibility(View.VISIBLE); //设置按钮区域可见
        	}//end of if
        	else{
        		localView.setButtonAreaVisibility(View.GONE);
        	}
        	
        	mViewGroup.addView(localView);
        }//end of for(int i=0; i<mImageList.length; i++)
        
        mPageControl = (PageControlView)findViewById(R.id.read_attm_pageControl);
        // The count is read after the loop, so it matches the pages actually added; read before
        // the loop it would be 0.
        mPageControl.setCount(mViewGroup.getChildCount());
        mPageControl.generatePageControl(0);
        // The indicator is drawn for page 0 first and only then hooked to the group, so it starts
        // correct before any page change reports to it.
        mViewGroup.setScrollToScreenCallback(mPageControl);
	}//end of onCreate
	
	@Override
	protected void onDestroy() {
		// The click handler also empties the group before finish, and removing all views from an
		// already empty group does nothing.
		mViewGroup.removeAllViews();
		mViewGroup = null;
		super.onDestroy();
	}

	//引导页布局
    public class PreviewChildView extends LinearLayout {
    	private ImageView bgImageView = null;
    	private Button startBtn = null;
    	private LinearLayout buttonArea = null;
        
        public PreviewChildView(Context context)
        {
            super(context);
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with this view as root attaches the layout to it, so the findViewById
            // calls below search that inflated tree.
            inflater.inflate(R.layout.first_preview, this);
            bgImageView = (ImageView) findViewById(R.id.bg_image);
            startBtn = (Button) findViewById(R.id.start_button);
            buttonArea = (LinearLayout)findViewById(R.id.attach_area);

            // The listener is set on the whole area rather than on startBtn.
            buttonArea.setOnClickListener(new OnClickListener() {
    			
    			@Override
    			public void onClick(View v) {
    				Intent intent = new Intent();
    				intent.setClass(WelcomeActivity.this,PullLayoutActivity.class);
    				startActivity(intent);
    				// overridePendingTransition must come right after startActivity to replace the
    				// default animation of that transition.
    				WelcomeActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    				mViewGroup.removeAllViews();
    				// Finishing takes the welcome screen off the back stack, so Back from the next
    				// screen does not come here.
    				finish();
    			
    			}
    		});
            
        }//end of 构造函数
        
        public void setBgImage(int resId) {
        	bgImageView.setBackgroundResource(resId);
        }

        public void setButtonAreaVisibility(int ID)
        {
        	buttonArea.setVisibility(ID);	//设置按钮区域的显示与否。
        }

        /**
         * Wraps a plain-text ACTION_SEND intent in a chooser titled "Share" and starts it through
         * the given context.
         */
        public void shareContent(Context context, String subject,
                                 String content) {

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // 设置分享内容的标题
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            // 设置分享的内容
            intent.putExtra(Intent.EXTRA_TEXT, content);
            // 打开分享选择框
            context.startActivity(Intent.createChooser(intent, "Share"));

        }

    }//end of PreviewChildView
}
