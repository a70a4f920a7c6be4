package com.quanovex.duodianbase.Activity.about;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadafen.DuoDianSchool.R;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quadafen.duodianstatistics.Global;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.obj.Shareinfo;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.Log.LogDebug;
import com.lib.drcomws.dial.manager.InternalToolsDial;

import java.util.Calendar;

import org.litepal.crud.DataSupport;

public class AboutAcitvity extends BaseActivity{
	
	private TextView mTextViewVersion;//版本号
	private TextView mTextAuthVersion;//版权部分
	private TextView mTextYhxy;//用户协议
	private TextView mTextYszc;//隐私政策
	private TextView tvDrPublicNumber; //点点公用号
	private TextView tvUserCommGroup; // 用户交流群
	private LayoutInflater inflater;
	private RelativeLayout layoutAboutGzh; //关注哆点公众号
	private RelativeLayout layoutAboutYhjlq; //用户交流群
    private RelativeLayout layoutAboutDDhz; //点点合作
    private RelativeLayout layoutAboutGydd; //关于点点
	private Bitmap mQRBitmap;
	//微信公众号
	private final String mPublicId = "example-campus";
    /**
     * Both ids are defaults that onInitData replaces only when the stored value is non-empty.
     */
    private String mWechatId = "example-service";
    private String mQQId = "123456789";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onInitUI() {
		super.onInitUI();
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// The layout goes into the body container supplied by BaseActivity, and the activity-level
		// findViewById calls below still find its views.
		inflater.inflate(R.layout.about_view, mLayout_body);
		String strVersion = Global.appVersion;
		int versionBuild =  DeviceManagement.getInstance(mContext).getVersionBuild();
		mTextViewVersion = (TextView) findViewById(R.id.textview_version);
		// Example with appVersion "2.1" and build 57: a release shows "2.1", a test build shows
		// "2.1(build57)", and any other build shows "2.1(build57 RC)".
		if(!Application.IsRelease){
			if (Application.IsTestVersion)
				strVersion += "(build" + versionBuild + ")";
			else
				strVersion += "(build" + versionBuild + " RC)";

		}
		mTextViewVersion.setText(strVersion);

		mTextAuthVersion = (TextView) findViewById(R.id.txt_anthversion);
		mTextYhxy = (TextView) findViewById(R.id.txt_yhxy);
		mTextYszc = (TextView) findViewById(R.id.txt_yszc);
		mTextYhxy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						WebviewOptActivity.class);
				intent.putExtra(WebviewOptActivity.KEY_URL, getString(R.string.link_about_yhxy));
				intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT,getString(R.string.about_yhxy));
				// The agreement and privacy pages both turn off the title bar's close and share
				// options; the two rows wired in addListener set neither flag.
				intent.putExtra(WebviewOptActivity.KEY_TITLE_SHOWCLOSE, false);
				intent.putExtra(WebviewOptActivity.KEY_TITLE_SHOWSHARE, false);
				startActivity(intent);
			}
		});
		mTextYszc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						WebviewOptActivity.class);
				intent.putExtra(WebviewOptActivity.KEY_URL, getString(R.string.link_about_yszc));
				intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT,getString(R.string.about_yszc));
				intent.putExtra(WebviewOptActivity.KEY_TITLE_SHOWCLOSE, false);
				intent.putExtra(WebviewOptActivity.KEY_TITLE_SHOWSHARE, false);
				startActivity(intent);
			}
		});
		// 标题
		setTitleText(getString(R.string.titleabout));
		tvDrPublicNumber = (TextView) findViewById(R.id.tv_dr_public_number);
		tvUserCommGroup = (TextView) findViewById(R.id.tv_user_comm_group);
		layoutAboutGzh = (RelativeLayout) findViewById(R.id.layout_about_gzh);
		layoutAboutYhjlq = (RelativeLayout) findViewById(R.id.layout_about_yhjlq);
        layoutAboutDDhz = (RelativeLayout) findViewById(R.id.layout_about_ddhz); //点点合作
        layoutAboutGydd = (RelativeLayout) findViewById(R.id.layout_about_gydd); // 关于点点
		// This must run after the lookups above, because the handlers are set on those fields, and
		// a null field would throw here.
		addListener();

	}

	/**
	 * 添加监听
	 */
	private void addListener() {
		//复制微信公众号
        layoutAboutGzh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ClipboardManager clipboard = (ClipboardManager)
						getSystemService(CLIPBOARD_SERVICE);
				// If the clipboard service is unavailable, the click returns quietly with no
				// toast.
				if(clipboard == null){
					return;
				}
				// Only NullPointerException is caught, and it turns into a failure toast; any
				// other exception from the clipboard is not caught here.
				try {
					ClipData clip = ClipData.newPlainText( "gzh", mPublicId);
					clipboard.setPrimaryClip(clip);
					ToastUtil.makeText(AboutAcitvity.this
							,"已复制哆点校园公众号",Toast.LENGTH_SHORT).show();
				}catch (NullPointerException npe){
					npe.printStackTrace();
					ToastUtil.makeText(AboutAcitvity.this
							,"复制哆点校园公众号失败",Toast.LENGTH_SHORT).show();
				}

			}
		});

        //  复制QQ客服帐号
		layoutAboutYhjlq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				ClipboardManager clipboard = (ClipboardManager)
						getSystemService(CLIPBOARD_SERVICE);
				if(clipboard == null){
					return;
				}
				try {
					LogDebug.i("AboutActivity",mWechatId);
					ClipData clip = ClipData.newPlainText(
							"wechat", mQQId);
					clipboard.setPrimaryClip(clip);
					ToastUtil.makeText(AboutAcitvity.this
							,  "已复制哆点QQ客服帐号",Toast.LENGTH_SHORT).show();
				}catch (NullPointerException npe){
					npe.printStackTrace();
					ToastUtil.makeText(AboutAcitvity.this
							,  "复制哆点QQ客服帐号失败",Toast.LENGTH_SHORT).show();
				}

			}
		});

        // 点点合作
        layoutAboutDDhz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,
                        WebviewOptActivity.class);
                // This URL is written in the code, while the agreement links come from string
                // resources.
                intent.putExtra(WebviewOptActivity.KEY_URL, "http://www.vendor.example/index.php?m=content&c=index&a=lists&catid=129");
                intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT,getString(R.string.about_webtitie_ddhz));
                startActivity(intent);
            }
        });

		// 关于点点
        layoutAboutGydd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebviewOptActivity.class);
                intent.putExtra(WebviewOptActivity.KEY_URL, "https://vendor.example/product");
                intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, "哆点");
                startActivity(intent);
            }
        });
	}

	@Override
	public void onInitData() {
		super.onInitData();
		// findFirst returns null when no Shareinfo row is stored, and then the default ids stay in
		// place.
		Shareinfo shareinfo = DataSupport.findFirst(Shareinfo.class);
        if (shareinfo == null){
            return;
        }
        try {
			String wechat = shareinfo.getServicewechat();
			String qqChar = shareinfo.getServiceqq();
			// A null or empty field keeps the current id, so a partly filled row overrides only
			// the fields it has.
			if(qqChar != null && qqChar.length() >0){
				mQQId = qqChar;
			}
			if(wechat != null && wechat.length() >0){
				mWechatId = wechat;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onReflashUI() {
		super.onReflashUI();
		String strAuth = getString(R.string.aboutserve);
		// The year is read from the device clock on each refresh, so the line follows the current
		// date.
		String  datenow = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		// The aboutserve template receives the dial module's version first and the year second, so
		// its placeholders must match that order; a template with more placeholders than the two
		// arguments makes String.format throw.
		strAuth = String.format(strAuth, InternalToolsDial.getInstance(mContext).getVersion(),datenow);
		// This relies on onInitUI having already assigned mTextAuthVersion; otherwise the field is
		// null here.
		mTextAuthVersion.setText(strAuth);
	}
}
