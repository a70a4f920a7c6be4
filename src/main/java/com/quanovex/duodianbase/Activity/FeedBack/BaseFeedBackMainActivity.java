/*
 * Shows the web-based feedback page: the URL is the configured feedback base followed by the push
 * token, the logged-in account as userid, and the system language as query parameters. Link clicks
 * are loaded back into the same WebView rather than handed to another app. Back first walks the
 * WebView's history and closes the activity only when there is no page to return to.
 */
package com.quanovex.duodianbase.Activity.FeedBack;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quadafen.DuoDianSchool.R;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.View.CustomBridgeWebview;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.HTTPGlobal;
import com.lib.Tool.LanguageManagement;

public class BaseFeedBackMainActivity extends BaseActivity{
	
	//加入view
	private LayoutInflater inflater;
	
    private CustomBridgeWebview mWebView;
    private String mFeedBackUrl;

    private String userName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onInitUI() {
		super.onInitUI();

		inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.base_feedback_main_view, this.mLayout_body);

        this.setTitleText(this.getResources().getString(R.string.help_feedback));

        userName = DrcomwsApplicationManager.onlineInfo.loginAccount;
        mFeedBackUrl = HTTPGlobal.getFeedbackURL()
		 + "token=" + DeviceManagement.getInstance(this).getPushTokenId()
		 + "&userid=" + userName
		 + "&lang=" + LanguageManagement.getSysLanguageUrlStr(this)
				;
       mWebView = (CustomBridgeWebview)findViewById(R.id.webview1);
       mWebView.setWebViewClient(new WebViewClient(){
       	@Override
   		public boolean shouldOverrideUrlLoading(WebView webView, String str) {
   			// Loading the link here and returning true keeps navigation inside this WebView.
   			webView.loadUrl(str);
   			return true;
   		}});
       
       mWebView.loadUrl(mFeedBackUrl);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	       // Consumes Back while the WebView has history, so Back steps through pages before
	       // leaving the activity.
	       if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
	            mWebView.goBack();
	            return true;
	        }
		return super.onKeyDown(keyCode, event);
	}
}
