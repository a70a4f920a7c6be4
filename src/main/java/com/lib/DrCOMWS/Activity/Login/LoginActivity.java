/*
 * Drives the login screen: it fills the form from saved accounts for the current Wi-Fi SSID, keeps
 * the checkbox and service-kind choices in step, and submits credentials through LoginManagement.
 * onInitUI looks up every widget and attaches listeners, onInitData loads the account list and
 * service kinds, and onReflashUI copies the shared userInfo into the form. Login2 rebuilds
 * userInfo from the widgets with GetUserInfo, shows a loading dialog and passes mHandlerLogin,
 * which closes the screen on success or shows the returned text. A broadcast receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.lib.DrCOMWS.Activity.Login;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.quadafen.DuoDianSchool.R;
import com.quadafen.appcompatreslib.View.DialogU.MyDialog;
import com.quanovex.duodianbase.Activity.webview.WebviewNorActivity;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.View.TimeUtils;
import com.gitonway.lee.niftynotification.lib.Configuration;
import com.gitonway.lee.niftynotification.lib.Effects;
import com.gitonway.lee.niftynotification.lib.NiftyNotificationView;
import com.lib.DrCOMWS.Activity.BaseActivity;
import com.lib.DrCOMWS.Adapter.LoginAdapter;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.Login.LoginManagement;
import com.lib.DrCOMWS.View.Controls.LoginKinds.ServiceKindsManagement;
import com.lib.DrCOMWS.View.Controls.LoginKinds.ServiceKindsOnSelectedListener;
import com.lib.DrCOMWS.obj.ServiceKindInfo;
import com.lib.DrCOMWS.obj.UserInfo;
import com.lib.Tool.Des.DES_Tool;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Net.NetStatusTool;
import com.lib.Tool.SPUtils;
import com.lib.drcomws.dial.Obj.AuthProtocolInfo;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 登录模块
 */
public class LoginActivity extends BaseActivity
{
    private final int FROMMAIN_ID = 10;

	private EditText 	editUserName;
    private EditText 	editUserPsd;
    private ImageView	mImageViewSeepw;
    private CheckBox 	autoLoginCB;
    private CheckBox 	rememberPsdCB;
    private Button 		btnLogin;
    private Button 		btnSkipLogin;
    private Button      btnCantLogin;
	private ImageView   mShowUsers;

    /**
     * Current account record. GetUserInfo, a gallery tap and getLoginUsers each replace it with a
     * new object, and the checkbox listeners compare against it to decide whether settings
     * changed.
     */
    private UserInfo 			userInfo = new UserInfo();
    /**
     * Backs the gallery adapter, so it is only cleared and refilled in place and never reassigned;
     * a new list would leave the adapter showing the old one.
     */
    private List<UserInfo>      mUserInfoList = new ArrayList<UserInfo>();
    /**
     * Service kinds shown by serviceKindsManagement; selection lives in each item's selected flag,
     * which GetUserInfo reads when building userInfo.
     */
    private List<ServiceKindInfo> mServiceList = new ArrayList<ServiceKindInfo>();

	private Toolbar toolbar;
    private LoginManagement mloginManagement;

    private ServiceKindsManagement serviceKindsManagement;
    private LinearLayout           layoutServiceKinds;
    private TextView               mServiceKindTv;
    
    private NiftyNotificationView niftyNotificationView;
    private Effects mEffect;
    
    private GroupReceiver mGroupReceiver;

    private AnimationDrawable 	_animaition;
	private ImageView 			_imageView1;

    private LoginAdapter adapter;
	private Gallery      mGallery;
    private final int GALLRY_SPCING = 30;               //Gallery 间距
    private LinearLayout mll;

	/**
	 * Lets the receiver skip the first network-state broadcast after registration and react only
	 * to later changes.
	 */
	private boolean isFirstEntry = true;
	
	/**
	 * Cleared while showNotification runs and set again at its end; the receiver tests it after a
	 * Wi-Fi connect.
	 */
	private boolean mSyncFlag = true;

	/**
	 * Keeps onResume from starting auto-login more than once for this activity instance.
	 */
	private boolean isAutoLoginStarted = false;
	
	private LayoutInflater inflater;
	
	public static boolean isLogoutChecked = false;


    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

        //注册Receiver
        initReceiver();
	}

	@SuppressLint("WrongConstant")
	@Override
	public void onInitUI()
	{
		setEnableHide(true);
		super.onInitUI();
        inflater =(LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The login layout is inflated into the body container that the base class provides.
		inflater.inflate(R.layout.login_view, mLayout_body);
		setTitleText(getResources().getString(R.string.Login));

        mloginManagement=new LoginManagement(this);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);

        layoutServiceKinds = findViewById(R.id.service_kind_content);
        // Marks only the item whose id matches as selected, then redraws. Example: items "a" and
        // "b" with id "b" leave a=false and b=true.
        serviceKindsManagement = new ServiceKindsManagement(this, layoutServiceKinds, new ServiceKindsOnSelectedListener() {
            @Override
            public void onSelected(String id) {
                if (mServiceList.size() > 0 && mServiceList != null) {
                    for (int index = 0; index < mServiceList.size(); index++) {
                        if (mServiceList.get(index).getId().equals(id)) {
                            mServiceList.get(index).setSelected(true);
                        } else {
                            mServiceList.get(index).setSelected(false);
                        }
                    }
                    serviceKindsManagement.refreshUI(mServiceList);
                }
            }
        });

        // Draws whatever the list holds now; GetServiceKindList redraws it once it has been filled
        // from the auth protocol info.
        serviceKindsManagement.refreshUI(mServiceList);

		editUserName = findViewById(R.id.edit_user_name);
        editUserPsd = findViewById(R.id.edit_user_psd);

        editUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the user name wipes the password, so a saved password is never sent
                // with a different name. For this reason onReflashUI must set the name before the
                // password.
                editUserPsd.setText("");
            }
        });

        btnLogin = findViewById(R.id.btn_login);
        btnCantLogin = findViewById(R.id.btn_cantlogin);
        btnSkipLogin = findViewById(R.id.btn_skiplogin);
        
        mImageViewSeepw = findViewById(R.id.imgview_seepw);
        mImageViewSeepw.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Toggles masking. The visible branch sets the variation without TYPE_CLASS_TEXT,
				// so on the next tap the equality test fails and the masked type is restored.
				if (editUserPsd.getInputType() ==  (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD))
				{
					editUserPsd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				}else{
					editUserPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
			}
		});

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For these two online status codes no login is sent; a what=0 message makes
                // mHandlerLogin show the text in a dialog instead.
                if (DrcomwsApplicationManager.onlineInfo.statusType == 712 || DrcomwsApplicationManager.onlineInfo.statusType == 1032) {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = "此网络无需登录，请返回到主界面";
                    mHandlerLogin.sendMessage(msg);
                } else {
                    Login2();
                }
            }
        });

        btnSkipLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnCantLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebviewNorActivity.class);
                // Opens a help page bundled in the app's assets inside a web view activity.
                intent.putExtra("KEY_URL", "file:///android_asset/dlbz/index.html?");
                intent.putExtra("KEY_TITLE_TEXT", "帮助");
                startActivity(intent);
            }
        });

        rememberPsdCB = findViewById(R.id.login_cb_rememberpwd);
        // Remember-password starts checked; onReflashUI later overwrites it with the value stored
        // in userInfo.
        rememberPsdCB.setChecked(true);               //新建程序时强制设置成记住密码
        rememberPsdCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Together with the auto-login listener this keeps auto-login implying
				// remember-password. Unchecking here fires the other listener through setChecked.
				if (!isChecked) {
					autoLoginCB.setChecked(false);
				}

				// Saves only on a real change. Trace: remember goes true→false while auto is on;
				// the nested auto listener runs GetUserInfo and saves both as false, and back here
				// userInfo already reads false, so no second save happens.
				if (userInfo.isRememberPsd() != isChecked) {
					GetUserInfo();
					mloginManagement.UpdateUsersetting(userInfo);
				}
            }
        });


        autoLoginCB = findViewById(R.id.login_cb_autologin);
        autoLoginCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// Turning auto-login on forces remember-password on, which fires that listener
					// in turn.
					rememberPsdCB.setChecked(true);
				}

				if (userInfo.isAutoLogin() != isChecked) {
					GetUserInfo();
					mloginManagement.UpdateUsersetting(userInfo);
				}
            }
        });


        //处理gallery
        mShowUsers = findViewById(R.id.imgview_showusers);
        mShowUsers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the saved-account gallery and its arrow icon; it recentres when shown.
                if (mGallery.getVisibility() == View.VISIBLE) {
                    mShowUsers.setImageResource(R.drawable.login_username_down);
                    mGallery.setVisibility(View.GONE);
                } else {
                    mShowUsers.setImageResource(R.drawable.login_username_up);
                    mGallery.setVisibility(View.VISIBLE);
                    alignGalleryItemToMid();
                }
            }
        });

        mServiceKindTv = findViewById(R.id.tv_service_kind);

        adapter = new LoginAdapter(this, mUserInfoList);

        //处理删除功能
        adapter.setDelHandler(mHandlerDel);

        mGallery = findViewById(R.id.myGallery);

        mGallery.setSpacing(GALLRY_SPCING);
        mGallery.setVisibility(View.GONE);
        mGallery.setAdapter(adapter);
        mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Makes the tapped account current, fills the form from it, re-runs service
                // selection with its service id, then hides the gallery after 800 ms.
                userInfo = mUserInfoList.get(position);
                onReflashUI();
                GetServiceKindList();

                mGallery.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HideUserpic();
                    }
                },800);
            }
        });

        mll = findViewById(R.id.mll);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

        // Auto-login runs only when its checkbox is set, it has not already started, and the
        // activity was launched without extras.
        if(!isAutoLoginStarted && autoLoginCB.isChecked() && getIntent().getExtras()==null){
            isAutoLoginStarted = true;
            Login2();
        }
    }

	@Override
	public void onInitData()
	{
		super.onInitData();
        GlobalVariables.isSetAutoLogout = false;

        // Must come before GetServiceKindList, which reads userInfo's service id to choose the
        // selected item.
        getLoginUsers();
        GetServiceKindList();
	}

    @Override
    public void onReflashUI()
    {
        super.onReflashUI();

        if (userInfo != null)
        {
            editUserName.setText(userInfo.getUserName());
			// Stored passwords are DES-encoded by GetUserInfo and decoded here with the same key;
			// if decoding gives null or empty, the stored string is shown unchanged.
			String pswd = DES_Tool.decodeValue(DrcomwsApplicationManager.KEY_PW_DES, userInfo.getUserPsd());
			if (pswd!=null && !pswd.equals("")) {
				editUserPsd.setText(pswd);
			}else{
				editUserPsd.setText(userInfo.getUserPsd());
			}
            // Setting these fires the checkbox listeners, but userInfo already holds the same
            // values, so they save nothing.
            rememberPsdCB.setChecked(userInfo.isRememberPsd());
            autoLoginCB.setChecked(userInfo.isAutoLogin());
        }

        adapter.notifyDataSetChanged();

    }

	@Override
	public void finish() {
		super.finish();
	}

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registration in initReceiver, which onCreate calls.
        unregisterReceiver(mGroupReceiver);
    }

    /**
     * 注册Wifi Receiver
     */
	public void  initReceiver(){
   		mGroupReceiver = new GroupReceiver();
       	IntentFilter filter = new IntentFilter();
       	
           // Listens for general connectivity changes plus Wi-Fi network-state and Wi-Fi
           // enable-state changes.
           filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
           filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
           filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
           
           registerReceiver(mGroupReceiver, filter);
           
	}
    
    /**
     * 类名：GroupReceiver
     * 描述：登录界面下的Wifi状态变化监听类
     */
	 public class GroupReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

        	String action = intent.getAction();
        	 // Connectivity and Wi-Fi enable-state events are only logged; the connection check
        	 // happens in the network-state branch.
        	 if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
        		 LogDebug.i(TAG, "CONNECTIVITY_ACTION");
             }
        	 else if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
				 
 				switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)) {
 		        case WifiManager.WIFI_STATE_DISABLING:
 		            LogDebug.i(TAG, "正在断开连接");
 		            break;
 		        case WifiManager.WIFI_STATE_DISABLED:
 		        	LogDebug.i(TAG, "未连接wifi，请重新连接");

 		            break;
 		        case WifiManager.WIFI_STATE_ENABLING:
 		        	 LogDebug.i(TAG, "正在进行连接");
 		            break;
 		        case WifiManager.WIFI_STATE_ENABLED:
 		        	 LogDebug.i(TAG, "wifi已打开");
					 LogDebug.i(TAG, "sdkversion" + Build.VERSION.SDK_INT);
				break;
 		        default:
 		            break;
 		        }
 			} else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
 				//监听wifi连接状态
 				LogDebug.i(TAG, "NETWORK_STATE_CHANGED_ACTION");
				 if(isFirstEntry){
					 isFirstEntry = false;
					 return;
				 }
 				
 				Parcelable parcelableExtra = intent
 						.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
 				// The network info extra can be absent, and then nothing happens.
 				if (null != parcelableExtra) {
 					// 获取联网状态的NetWorkInfo对象
 					NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
 					// 获取的State对象则代表着连接成功与否等状态
 					NetworkInfo.State state = networkInfo.getState();
 					// 判断网络是否已经连接
 					 if (state.equals(NetworkInfo.State.CONNECTED)) {
 						 LogDebug.i(TAG, "wifi变化");
 						 if(mSyncFlag){
 						 }
 							
 					 }
 				}
 				
 			}
             
        }
    }

    /**
     * 显示通知View
     *
     * @param status
     */
    private void showNotification(String status, boolean isFromLogin) {
        mSyncFlag = false;
        // Notices from a login attempt use the deep background, all others the light one.
        int colorIndex = R.color.loginNoticeBgDeep;
        if (!isFromLogin) {
            colorIndex = R.color.loginNoticeBglight;
        }

        // Reuses a notice already on screen by changing its text and colour rather than stacking a
        // new one.
        if (null != niftyNotificationView && niftyNotificationView.isShowing()) {
            //change text
            LogDebug.i(TAG, "isShowing change text and color");
            niftyNotificationView.setText(status);
            niftyNotificationView.changeBackgroundColor(colorIndex);
        } else {
            LogDebug.i(TAG, "show new notice");

            //1 Configuration
            Configuration cfg = new Configuration.Builder()
                    .setDispalyDuration(-1)
                    .build();
            mEffect = Effects.flip;
            niftyNotificationView = NiftyNotificationView.build(this, status, mEffect, R.id.mLayout, cfg);

            //2 icon,colorId and onclicklistener
            niftyNotificationView.setIcon(R.drawable.base_icon_login_notice)
                    .setLayoutBgRes(colorIndex)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the notice closes the login screen.
                            finish();
                        }
                    })
                    .show();

            // The mll container is hidden while the notice is shown.
            if (null != mll) mll.setVisibility(View.GONE);
        }

        mSyncFlag = true;
    }

    /**
     * 去掉NiftYNotification
     */
    private void removeNotificationView() {
        // Does nothing unless a notice exists and is showing.
        if (null != niftyNotificationView && niftyNotificationView.isShowing()) {
            niftyNotificationView.removeSticky();
        }
    }

    /**
     * 获取服务
     */
    private void GetServiceKindList() {
        // Rebuilds mServiceList from the carrier data in the global auth protocol info; when
        // carrier is null the list and its display stay as they were.
        AuthProtocolInfo info = DrcomwsApplicationManager.gAuthProtocolInfo;
        if (info.carrier != null) {
            mServiceList.clear();
            for (int i = 0; i < info.carrier.data.size(); i++) {
                ServiceKindInfo sInfo = new ServiceKindInfo();
                sInfo.setId(info.carrier.data.get(i).id);
                sInfo.setName(info.carrier.data.get(i).name);
                sInfo.setSuffix(info.carrier.data.get(i).suffix);
                // The carrier's default id is preselected first; a saved service id below can
                // override it.
                if (sInfo.getId().equals(info.carrier.defaultID)) {
                    sInfo.setSelected(true);
                }

                mServiceList.add(sInfo);
            }

            // A non-empty saved id decides selection. Example: ids 1 and 2 with default 1 and
            // saved id 2 give 1=false and 2=true; a saved id matching none leaves nothing
            // selected.
            if (!"".equals(userInfo.getServiceId())) {
                for (int i = 0; i < mServiceList.size(); i++) {
                    if (mServiceList.get(i).getId().equals(userInfo.getServiceId())) {
                        mServiceList.get(i).setSelected(true);
                    } else {
                        mServiceList.get(i).setSelected(false);
                    }
                }
            }

            serviceKindsManagement.refreshUI(mServiceList);
        }

    }

    /**
     * 登录事件
     */
    private void Login2() {
        // userInfo is rebuilt from the widgets, and the sign time is stored before the fields are
        // checked, so even a rejected tap records it.
        GetUserInfo();
        SPUtils.put(mContext, "signtime", TimeUtils.getTimeShort2());
		
        // Checks the trimmed name and the encoded password; an empty field or an encoding failure
        // leaves "" and leads to the warning dialog.
        if (!userInfo.getUserName().equals("") && !userInfo.getUserPsd().equals("")) {
            ShowLoadingDialog();

            // Passes mode 2 to login2 for this one status code and 1 for every other status.
            if (DrcomwsApplicationManager.onlineInfo.statusType == 2176) {
                mloginManagement.login2(mHandlerLogin, userInfo, 2);
            } else {
                mloginManagement.login2(mHandlerLogin, userInfo, 1);
            }
        } else {
            MyDialog.showOK(this, getString(R.string.tips), getString(R.string.cantnull), null, true);
        }
    }

    /**
     * 登录事件(旧)
     */
    private void Login() {
        GetUserInfo();

        if (!userInfo.getUserName().equals("") && !userInfo.getUserPsd().equals("")) {
            ShowLoadingDialog();
        } else {
            MyDialog.showOK(this, getString(R.string.tips), getString(R.string.cantnull), null, true);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandlerLogin = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading dialog is hidden first for every result, matching ShowLoadingDialog in
            // Login2.
            HideLoadingDialog();

            // what==1 marks success: loginType is set to 1 and the screen closes. Any other value
            // shows msg.obj as text.
            if (msg.what == 1) {   //登录成功
                DrcomwsApplicationManager.onlineInfo.loginType = 1;
                finish();
            } else {
                MyDialog.showOK(LoginActivity.this, getString(R.string.tips), msg.obj + "", null, true);
            }

        }
    };

    /**
     * 获取用户信息
     */
    public void GetUserInfo() {
        // A fresh object, so nothing from the previous userInfo carries over except what is read
        // back from the widgets.
        userInfo = new UserInfo();
        userInfo.setUserName(editUserName.getText().toString().trim());

        try {
            // An empty password stays empty rather than encoded; if encoding throws, the password
            // becomes "" and Login2 treats it as blank.
            if (editUserPsd.getText().toString().equals("")) {
                userInfo.setUserPsd("");
            } else {
                userInfo.setUserPsd(DES_Tool.encode(DrcomwsApplicationManager.KEY_PW_DES, editUserPsd.getText().toString().trim()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            userInfo.setUserPsd("");
        }

        userInfo.setAutoLogin(autoLoginCB.isChecked());
        userInfo.setRememberPsd(rememberPsdCB.isChecked());
        userInfo.setSSID(NetStatusTool.getSSID(mContext));
        // Takes the service id and carrier name from the selected item, and the last selected one
        // wins. With none selected, both fields keep UserInfo's defaults.
        for (int i = 0; i < mServiceList.size(); i++) {
            if (mServiceList.get(i).isSelected()) {
                userInfo.setServiceId(mServiceList.get(i).getId());
                userInfo.setCarrierName(mServiceList.get(i).getName());
            }
        }
    }

    /**
     * 回主界面
     */
    private void ToMain() {
        HideLoadingDialog();

        // Sends this broadcast action before closing, so a listener can refresh gateway state when
        // the main screen returns.
        Intent intent = new Intent();
        intent.setAction("lib.broadcastactions.TZ_GETGATEWAY");
        sendBroadcast(intent);
        finish();
    }

    /**
     * 隐藏Gallery
     */
    private void HideUserpic() {
        mShowUsers.setImageResource(R.drawable.login_username_down);
        mGallery.setVisibility(View.GONE);

    }

    /**
     * gallery移到中间
     */
    private void alignGalleryItemToMid() {
        // Centres only when there are more than two accounts. Example: 4 accounts select 4/2-1=1,
        // and 5 select 5/2=2.
        if (mUserInfoList != null && mUserInfoList.size() > 2) {
            int position = 0;
            if (mUserInfoList.size() % 2 == 0) {
                position = mUserInfoList.size() / 2 - 1;
            } else {
                position = mUserInfoList.size() / 2;
            }

            mGallery.setSelection(position);
        }
    }

    public static final String TAG = "LoginActivity";

    @SuppressLint("HandlerLeak")
    private Handler mHandlerDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 is the adapter row to delete and must still be a valid index in mUserInfoList.
            final UserInfo mUserInf = mUserInfoList.get(msg.arg1);
            final int index = msg.arg1;
            showCustomMessageSetup(mUserInf, index);
        }
    };

    /**
     * 删除提示框
     *
     * @param user
     * @param index
     */
    public void showCustomMessageSetup(final UserInfo user, final int index) {

        MyDialog.showOK_Cancel(this, mContext.getString(R.string.deltile),
                mContext.getString(R.string.deluser) + user.getUserName() + "?",
                new MyDialog.OnDialogBtnClickCallback() {

                    @Override
                    public void onCallback() {
                        // On confirm the database row is deleted by id, the row is dropped from
                        // the list if the index is still in range, and then everything is
                        // reloaded.
                        DataSupport.delete(UserInfo.class, user.getId());
                        if (mUserInfoList != null && mUserInfoList.size() > index) {
                            mUserInfoList.remove(index);
                        }

                        // Reloading also replaces userInfo, so the form falls back to the last
                        // account for this SSID, or to a blank one.
                        getLoginUsers();
                        onReflashUI();
                    }
                }, null);
    }

    public void getLoginUsers() {
        mUserInfoList.clear();
        // Only accounts saved for the current SSID are loaded.
        mUserInfoList.addAll(mloginManagement.getUserlistInDB(NetStatusTool.getSSID(mContext)));

        //如果缓存列表为空就提交一个默认的为了程序处理方便
        if (mUserInfoList == null || mUserInfoList.size() <= 0) {
            // With no saved accounts a blank user with remember-password on is used, so later code
            // always has a non-null userInfo.
            userInfo = new UserInfo();
            userInfo.setRememberPsd(true);
        }else{
            userInfo = LoginManagement.getLastUserinfoBySSID(NetStatusTool.getSSID(mContext));
        }
    }

    /**
     * 显示登录错误信息
     */
    public void ShowLoginError() {
        HideLoadingDialog();

        // Three status codes show a toast and return to the main screen through ToMain, one shows
        // a timeout dialog, and any other code does nothing beyond hiding the loading dialog.
        switch (DrcomwsApplicationManager.onlineInfo.statusType) {
            case 1032:                                //别的在线设备 提示并返回主界面
                ShowToast(String.format(getString(R.string.msg_otherwifi_online), NetStatusTool.getSSID(mContext)), Toast.LENGTH_LONG);
                ToMain();
                break;
            case 1024:
                ShowToast(String.format(getString(R.string.msg_otherwifi_offline), NetStatusTool.getSSID(mContext)), Toast.LENGTH_LONG);
                ToMain();
                break;
            case 3584:
                String msg = getString(R.string.Auth_Server_Timeout);
                MyDialog.showOK(LoginActivity.this, getString(R.string.tips), msg, null, true);
                break;
            case 2632:
                ShowToast(getString(R.string.msg_onwifi), Toast.LENGTH_LONG);
                ToMain();
                break;

        }
    }

    /**
     * View holder that caches the icon, name, number and delete views of one item layout, so they
     * are looked up only once per view.
     */
    private class MyHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView ivIcon;
        public TextView tvName;
        public TextView textViewNum;
        public ImageView imageViewDel;

        public MyHolder(View view) {
            super(view);
            this.rootView = view;
            this.ivIcon = view.findViewById(R.id.main_item_imageView);
            this.tvName = view.findViewById(R.id.main_item_textView);
            this.textViewNum = view.findViewById(R.id.main_item_number_txtv);
            this.imageViewDel = view.findViewById(R.id.main_item_del_imageView);
        }
    }
}
