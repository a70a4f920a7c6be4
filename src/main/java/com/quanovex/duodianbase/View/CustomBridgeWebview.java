/*
 * A WebView that sizes itself to its page and shares drag gestures with its parent. setParams
 * enables JavaScript, extends the user agent, sends downloads to an external viewer and exposes
 * this view to page script as Resize. computeHeight asks the page for a height, which comes back
 * through fetchHeight; fetchHeight sets the layout height and stores it in the static
 * GlobalVariables4Tool.webviewHeight, which onMeasure then reads.
 */
package com.quanovex.duodianbase.View;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.quadafen.duodianstatistics.Global;
import com.quadafen.ui.View.tool.MyMothod;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
import com.lib.Tool.GlobalVariables4Tool;
import com.lib.Tool.Log.LogDebug;

public class CustomBridgeWebview extends WebView {
	private Context mContext;
	private Handler handler = new Handler();
	private Runnable runnable;
	private float starty,startx, offsety, offsetx;

	/**
	 * When true and a height has been stored, onMeasure bounds the height by
	 * GlobalVariables4Tool.webviewHeight instead of using the parent's spec.
	 */
	public boolean isNeedRemakeMeasure = true;
	/**
	 * flag to determine if the webview can hold the touch envent
	 */
	private boolean isAllowInterceptTouchEvent = true;
	public void  setParams(){
		
		
		this.setFocusable(false);
		
		this.setAllowInterceptTouchEvent(true);
		WebSettings settings = this.getSettings(); 
		
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		this.clearCache(true);
		if (android.os.Build.VERSION.SDK_INT >= 21) {
			// 如果在Lollipop中，需要允许混合内容否则网页中返回空不动
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		
		// Appends "MY_USERAGETN/appVersion" to the default user agent, after a space.
		String ua = settings.getUserAgentString()+" "+WebviewOptActivity.MY_USERAGETN+"/"+Global.appVersion;
		settings.setUserAgentString(ua);
		
		   this.setDownloadListener(new DownloadListener() {
			      
			      @Override
			      public void onDownloadStart(String url, String userAgent,
			            String contentDisposition, String mimetype,
			            long contentLength) {
					Uri uri = Uri.parse(url);  
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					// Starting an activity from a context that is not an Activity requires
					// FLAG_ACTIVITY_NEW_TASK, or Android throws.
					if (!(mContext instanceof Activity)) {
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					// If no app can view the download URL, the failure is logged and the download
					// is dropped.
					try {
					  mContext.startActivity(intent); 
					} catch (ActivityNotFoundException e) {
						LogDebug.i("webview", "no activity for download: " + url);
					}
			      }
			   });
		
		// Exposes this object to page script under the name Resize; only methods marked
		// @JavascriptInterface, here fetchHeight, can be called.
		addJavascriptInterface(this, "Resize");

		}
	
public CustomBridgeWebview(Context context) {
	super(context);
	mContext = context;
}

public CustomBridgeWebview(Context context, AttributeSet attrs) {
	super(context, attrs);
	mContext = context;
}

	@Override
	public void loadUrl(String url) {
		super.loadUrl(url);
	}
	
    public void setAllowInterceptTouchEvent(boolean isAllowInterceptTouchEvent) {
        this.isAllowInterceptTouchEvent = isAllowInterceptTouchEvent;
    }
	
    public void computeHeight()
    {
        // The page must contain an element with id whWrap; its scrollHeight, in CSS pixels, comes
        // back through Resize.fetchHeight.
        this.loadUrl("javascript:Resize.fetchHeight(document.getElementById('whWrap').scrollHeight)");
    }
    
	@JavascriptInterface
    public void fetchHeight(float height)
    {
        LogDebug.i("webview", "TouchCordovaWebView fetchHeight 1:" + height);
        
        final float density = getResources().getDisplayMetrics().density;
        // Example: height 300 at density 3 gives 900 px with no extra; height 600 at density 2
        // gives 1200 px plus 64 dp, since heights of 500 CSS px or more get that extra.
        final int newHeight = (int)(height * density);
        // JavaScript calls arrive on a WebView background thread, so the layout change is posted,
        // 50 ms later, to the handler created with this view.
        this.runnable = new Runnable()
        {
            public void run()
            {
                // Only views with LinearLayout params are resized; under any other layout params
                // the reported height is ignored.
                if ((getLayoutParams() instanceof LinearLayout.LayoutParams))
                {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)getLayoutParams();
                    int off = 0;
                    if (height < 500F) {
						off = 0;
					}else{
						off = MyMothod.Dp2Px(mContext, 64);
					}
                    params.height = newHeight+off;
                    setLayoutParams(params);
					// Stored in a static shared by all instances, so onMeasure can use it.
					GlobalVariables4Tool.webviewHeight =  newHeight+off;
                    LogDebug.i("webview", "TouchCordovaWebView fetchHeight 2:" + newHeight);
                }
            }
        };
        
        if (this.handler != null) {
            this.handler.postDelayed(this.runnable, 50L);
        }
        
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Returning false leaves every key, Back included, unconsumed here, so it passes on to
			// the hosting activity.
			return false;
	}
    
    @Override
	public boolean onTouchEvent(MotionEvent event) {
    	switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			// When allowed, a touch-down first claims the gesture from the parent and records the
			// start point for the move checks below.
			if(isAllowInterceptTouchEvent){

				getParent().requestDisallowInterceptTouchEvent(true);
				startx = event.getX();
				starty = event.getY();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			LogDebug.d("MotionEvent", "webview滑动" + getHeight());
			LogDebug.d("MotionEvent", "webview滑动" + getScrollY());
			offsetx = Math.abs(event.getX() - startx);
			offsety = Math.abs(event.getY() - starty);
			// Horizontal moves over 99 px are tested first, so a drag 120 px left and 150 px up
			// stays with the WebView; a purely vertical drag over 99 px lets the parent take the
			// gesture.
			if ((startx - event.getX()) > 99) {
				LogDebug.d("MotionEvent", "左滑横向操作");
				getParent().requestDisallowInterceptTouchEvent(true);
			} else if ((event.getX() - startx) > 99) {
				LogDebug.d("MotionEvent", "右滑横向操作");
				getParent().requestDisallowInterceptTouchEvent(true);
			} else if ((starty - event.getY()) > 99) {
				LogDebug.d("MotionEvent", "上滑纵向操作");
				getParent().requestDisallowInterceptTouchEvent(false);
				LogDebug.d("MotionEvent", "事件传递给父控件 纵向操作");
			} else if ((event.getY() - starty) > 99) {
				LogDebug.d("MotionEvent", "下滑纵向操作");
				getParent().requestDisallowInterceptTouchEvent(false);
				LogDebug.d("MotionEvent", "事件传递给父控件 纵向操作");
			}
			break;
		case MotionEvent.ACTION_UP:
			LogDebug.d("MotionEvent", "抬起");
			// Lifting the finger always lets the parent intercept again for the next gesture.
			getParent().requestDisallowInterceptTouchEvent(false);
			LogDebug.d("MotionEvent", "事件传递给父控件 ");
			break;
		}
		return super.onTouchEvent(event);

	}
    @Override
    protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec) {
    	// 重新设置WebView的布局
    			if (isNeedRemakeMeasure&&GlobalVariables4Tool.webviewHeight != 0) {
    				LogDebug.i("webview", "GlobalVariables4Tool.webviewHeight=:" + GlobalVariables4Tool.webviewHeight);
    				// Bounds the height by the stored value plus 298 px; for example, a stored 900
    				// gives an AT_MOST spec of 1198.
    				int heightSpec = View.MeasureSpec.makeMeasureSpec(GlobalVariables4Tool.webviewHeight+298, View.MeasureSpec.AT_MOST);
    				LogDebug.d("MotionEvent", "onMeasure" + View.MeasureSpec.getSize(heightSpec));
    				super.onMeasure(widthMeasureSpec, heightSpec);
    			} else {
    				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    			}
    }
}
