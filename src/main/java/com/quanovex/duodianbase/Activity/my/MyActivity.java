/*
 * Builds the "My" account screen with its credit store, help, feedback, settings and news rows,
 * plus up to three hot-activity rows. onInitUI binds the views and click handlers. onInitData
 * registers a receiver for feedback-reply and login broadcasts and restores the red dots from
 * SharedPreferences flags. Each onResume reloads the activities stored through LitePal into the
 * fixed rows. Clicking an activity row stamps its view time in memory and in the database,
 * broadcasts NO_NEW_MSG once no stored activity is unviewed, and opens its URL in
 * WebviewOptActivity. The receiver created in onInitData is unregistered in onDestroy.
 */
package com.quanovex.duodianbase.Activity.my;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadafen.DuoDianSchool.R;
import com.quadafen.appcompatreslib.View.DialogU.MyDialog;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Activity.FeedBack.BaseFeedBackActivity;
import com.quanovex.duodianbase.Activity.Setting.SettingActivity;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
import com.quanovex.duodianbase.Widget.Share.ShareHelper;
import com.quanovex.duodianbase.obj.ActiveResultContentMsg;
import com.quanovex.duodianbase.obj.NewShareInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lib.Tool.HTTPGlobal;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.SPUtils;
import com.lib.Tool.String.NullUtils;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 我的
 */
public class MyActivity extends BaseActivity {
	private RelativeLayout rlyPassport;
	private RelativeLayout layoutPointStore;// 积分商城
	private RelativeLayout btnHotActivity; // 热门活动按钮
	private LinearLayout layout_line_active;
	private RelativeLayout btnHotActivity1; // 热门活动按钮
	private LinearLayout layout_line_active1;
	private RelativeLayout btnHotActivity2; // 热门活动按钮
	private RelativeLayout btnSharemaster;
	private RelativeLayout btnHelp;// 帮助
	private RelativeLayout btnFeedback;// 意见反馈
	private RelativeLayout btnNewscenter;// 消息中心
	private RelativeLayout btnSetting;// 设置
	private RelativeLayout btnTest; // 测试
	private SimpleDraweeView icHead; // 头像

	private TextView tv_userAccount;// 会员的帐号
	private TextView tv_userAccount_tips;//账号提示信息
	private TextView tv_mypoints;// 积分值
	private ImageView iv_vip_level;// vip图标
	private ImageView iv_red_point, iv_red_point1, iv_red_point2; // 红点
	private TextView tvHotActivity, tvHotActivity1, tvHotActivity2; // 热门活动标题
	private TextView tvHotActivityTips, tvHotActivityTips1,
			tvHotActivityTips2; // 热门活动提示
	private TextView tv_my_credit_score;
	private Button btnCreditSign;
	private ImageView mImgviewFeedbackNew;// 有回复信息
	private ImageView mImgviewMsgCenterNew;

	/**
	 * Rows read from the ActiveResultContentMsg table by checkAndShowActive, in table order; the
	 * activity-row click handlers index it by position 0 to 2. It is replaced on every onResume.
	 */
	private List<ActiveResultContentMsg> mItems; // 本地活动列表

	private LayoutInflater inflater;
	private GroupReceiver mGroupReceiver;
	private float startx; // 开始坐标
	private float starty; // 开始坐标
	private float movex, movey; // 移动坐标
	private String adimgurl = "";
	private int ptype = 1;
	private String picid = "";
	private String pichref = "";
	private String desc = "";
	private String deschref = "";
	private String admasterviewurl = "";
	private String admasterclickurl = "";
	/**
	 * Set to 2 by the credit store click and to 3 by an activity click, so it holds the kind of
	 * the last button pressed.
	 */
	private int BtnID;
	/**
	 * True between onResume and onPause; GroupReceiver reads it when the login broadcast arrives.
	 */
	private boolean isFront;

	/**
	 * URL of the last clicked activity; when it is null or empty, the credit store URL is opened
	 * instead.
	 */
	private String hotActiveUrl; // 热点活动Url

	protected void onCreate(Bundle savedInstanceState) {
		// Android rejects window features requested after content has been added, so this precedes
		// super.onCreate and the setContentView done in onInitUI.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setSwipeBackEnable(false);
	}

	@Override
	public void onInitUI() {
		super.onInitUI();
		// Must run before the findViewById calls below, which would otherwise return null and make
		// the listener setup throw.
		setContentView(R.layout.activity_my);

		tv_userAccount = (TextView) findViewById(R.id.account_passport);
		tv_userAccount_tips = (TextView) findViewById(R.id.account_passport_tips);
		iv_vip_level = (ImageView) findViewById(R.id.iv_vip_level);
		tv_my_credit_score = (TextView) findViewById(R.id.tv_my_credit_score);
		btnCreditSign = (Button) findViewById(R.id.btn_credit_sign);
		icHead = (SimpleDraweeView) findViewById(R.id.image_passport);
		rlyPassport = (RelativeLayout) findViewById(R.id.layout_passport);
		layoutPointStore = (RelativeLayout) findViewById(R.id.layout_credit_store);

		layoutPointStore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BtnID = 2;

					Intent intent = new Intent();
					intent.setClass(MyActivity.this,
							WebviewOptActivity.class);
					intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT,
							getString(R.string.credit_store));
					// The credit store page is opened in the generic web view with a localized
					// title.
					intent.putExtra(WebviewOptActivity.KEY_URL,
							HTTPGlobal.getCreditStoreURL());
					startActivity(intent);

			}
		});

		tv_mypoints = (TextView) findViewById(R.id.txt_points);

		// 热门活动
		btnHotActivity = (RelativeLayout) findViewById(R.id.layout_hot_activity);
		layout_line_active = (LinearLayout) findViewById(R.id.layout_line_active);
		tvHotActivity = (TextView) findViewById(R.id.tv_hot_activity);
		tvHotActivityTips = (TextView) findViewById(R.id.tv_hot_activity_tips);
		iv_red_point = (ImageView) findViewById(R.id.iv_red_point);
		btnHotActivity1 = (RelativeLayout) findViewById(R.id.layout_hot_activity1);
		layout_line_active1 = (LinearLayout) findViewById(R.id.layout_line_active1);
		tvHotActivity1 = (TextView) findViewById(R.id.tv_hot_activity1);
		tvHotActivityTips1 = (TextView) findViewById(R.id.tv_hot_activity_tips1);
		iv_red_point1 = (ImageView) findViewById(R.id.iv_red_point1);
		btnHotActivity2 = (RelativeLayout) findViewById(R.id.layout_hot_activity2);
		tvHotActivity2 = (TextView) findViewById(R.id.tv_hot_activity2);
		tvHotActivityTips2 = (TextView) findViewById(R.id.tv_hot_activity_tips2);
		iv_red_point2 = (ImageView) findViewById(R.id.iv_red_point2);

		// 红点
		mImgviewMsgCenterNew = (ImageView) findViewById(R.id.iv_msg_center_new);
		mImgviewFeedbackNew = (ImageView) findViewById(R.id.iv_feedback_reply_new);

		btnSharemaster = (RelativeLayout) findViewById(R.id.layout_sharemaster);
		btnSharemaster.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		btnHelp = (RelativeLayout) findViewById(R.id.layout_help);
		btnHelp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(mContext, WebviewOptActivity.class);
				// The help page address comes from a string resource, and the share button in the
				// web view title bar is turned off.
				intent.putExtra(WebviewOptActivity.KEY_URL, getString(R.string.duodianhelplink));
				intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT,
						getString(R.string.passport_help));
				intent.putExtra(WebviewOptActivity.KEY_TITLE_SHOWSHARE, false);
				startActivity(intent);

			}
		});
		btnFeedback = (RelativeLayout) findViewById(R.id.layout_feedback);
		btnFeedback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					Intent intent = new Intent(mContext,
							BaseFeedBackActivity.class);
					startActivity(intent);
			}
		});
		btnNewscenter = (RelativeLayout) findViewById(R.id.layout_newscenter);
		btnNewscenter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					// Only the dot view is hidden here; the MSG_CENTER_NEW preference is left as
					// is, so a new instance of this screen reads it again in onInitData.
					mImgviewMsgCenterNew.setVisibility(View.GONE);
			}
		});
		btnSetting = (RelativeLayout) findViewById(R.id.layout_setting);
		btnSetting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MyActivity.this,
						SettingActivity.class));
			}
		});
		btnTest = (RelativeLayout) findViewById(R.id.layout_test);
		btnTest.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		// The test row is bound like the others but always hidden.
		btnTest.setVisibility(View.GONE);
		this.hideTitleBar();
	}

	private void share(ShareHelper.Channel channel) {
		NewShareInfo info = new NewShareInfo();
		info.setChannel(channel);
		info.setType(ShareHelper.Type.WXMiniProgramObject);
		info.setUsername("MINI_PROGRAM_ID_PLACEHOLDER");
		info.setPath("/pages/addressbook/ab");
		info.setWxmtype(0);
		info.setImageUrl("http://www.media-host.example/uploadfile/2016/0819/20160819022030950.png");
		info.setTitle("微信小程序测试");
		info.setDescription("小程序消息Desc");
		info.setUrl("http://www.qq.com");
		ShareHelper.getInstance()
				.goShare(this, info, new ShareHelper.ShareResultCallback() {
					@Override
					public void onShareSuccess(NewShareInfo info) {
						sendBroadcast(new Intent("SHARED_CLOSED_ACTION"));
					}

					@Override
					public void onShareFailure(NewShareInfo info) {
						sendBroadcast(new Intent("SHARED_CLOSED_ACTION"));
					}
				});
	}

	@Override
	public void onInitData() {
		super.onInitData();

		// One receiver handles feedback-reply on/off and passport login, dispatching on the action
		// string.
		mGroupReceiver = new GroupReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("lib.broadcastactions.HAS_NEW_FEEDBACK_REPLY");
		filter.addAction("lib.broadcastactions.NO_NEW_FEEDBACK_REPLY");

		filter.addAction("lib.broadcastactions.BASE_PASSPORT_LOGIN_SUCCEED");
		// Paired with unregisterReceiver in onDestroy; without that call the activity would leak
		// the registration.
		registerReceiver(mGroupReceiver, filter);

		// 处理小红点显示的逻辑
		if ((Boolean) SPUtils.get(mContext, "FEEDBACK_REPLY", false) == true) {
			// SPUtils.get returns an Object cast to Boolean; the false default means a missing key
			// hides the dot.
			mImgviewFeedbackNew.setVisibility(View.VISIBLE);
		} else {
			mImgviewFeedbackNew.setVisibility(View.GONE);
		}

		// Same rule as the feedback dot, driven by the MSG_CENTER_NEW flag.
		if ((Boolean) SPUtils.get(mContext, "MSG_CENTER_NEW", false) == true) {
			mImgviewMsgCenterNew.setVisibility(View.VISIBLE);

		} else {
			mImgviewMsgCenterNew.setVisibility(View.GONE);
		}

	}

	/**
	 * Fills the three fixed activity rows from the database on each resume.
	 */
	private void checkAndShowActive() {
		mItems = DataSupport.findAll(ActiveResultContentMsg.class);
		// A null or empty result goes to the else branch, which hides all three rows and the two
		// separators.
		if (mItems != null && mItems.size() > 0) {
			LogDebug.i("hotActive", "mItems.size =" + mItems.size());
			// 依次落入下一个case,显示前size个活动
			// More than three show the first three.
			switch (Math.min(mItems.size(), 3)) {
			// The cases fall through on purpose, so entry at case N fills rows N-1 down to 0. With
			// 5 stored items, min gives 3, and rows 2, 1 and 0 are filled before the break in case
			// 1. With 2 items, entry is at case 2, which hides row 2 and then fills rows 1 and 0.
			case 3:
				btnHotActivity2.setVisibility(View.VISIBLE);
				tvHotActivity2.setText(mItems.get(2).getTitle());
				tvHotActivityTips2.setText(mItems.get(2).getTip());
				// A viewtime of 0 means the activity was never opened. This method only turns dots
				// on; they are turned off by the click handlers.
				if (mItems.get(2).getViewtime() == 0) {
					iv_red_point2.setVisibility(View.VISIBLE);
				}
				btnHotActivity2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						iv_red_point2.setVisibility(View.GONE);
						// Keeps the in-memory row in step with the database update done in
						// staBtnClickAndJump, without waiting for the next reload.
						mItems.get(2).setViewtime(System.currentTimeMillis());
						staBtnClickAndJump(2);
					}
				});
			case 2:
				// This is reached with size 2 only when the switch entered at case 2, so the third
				// row left from an earlier resume must be hidden. With 3 or more items, row 2
				// stays visible.
				if (mItems.size() == 2) {
					btnHotActivity2.setVisibility(View.GONE);
				}
				btnHotActivity1.setVisibility(View.VISIBLE);
				layout_line_active1.setVisibility(View.VISIBLE);
				tvHotActivity1.setText(mItems.get(1).getTitle());
				tvHotActivityTips1.setText(mItems.get(1).getTip());
				if (mItems.get(1).getViewtime() == 0) {
					iv_red_point1.setVisibility(View.VISIBLE);
				}
				btnHotActivity1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						iv_red_point1.setVisibility(View.GONE);
						mItems.get(1).setViewtime(System.currentTimeMillis());
						staBtnClickAndJump(1);
					}
				});
			case 1:
				// With exactly one item, rows 1 and 2 from an earlier resume are hidden. Their
				// separator layout_line_active1 keeps its previous visibility.
				if (mItems.size() == 1) {
					btnHotActivity2.setVisibility(View.GONE);
					btnHotActivity1.setVisibility(View.GONE);
				}
				btnHotActivity.setVisibility(View.VISIBLE);
				layout_line_active.setVisibility(View.VISIBLE);
				tvHotActivity.setText(mItems.get(0).getTitle());
				tvHotActivityTips.setText(mItems.get(0).getTip());
				if (mItems.get(0).getViewtime() == 0) {
					iv_red_point.setVisibility(View.VISIBLE);
				}
				btnHotActivity.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						iv_red_point.setVisibility(View.GONE);
						mItems.get(0).setViewtime(System.currentTimeMillis());
						staBtnClickAndJump(0);
					}
				});
				break;

			default:
				break;
			}
			for (int i = 0; i < mItems.size(); i++) {

			}

		} else {
			LogDebug.i("hotActive", "本地没数据");
			// No stored activities: every row and separator is hidden, so stale titles from a
			// previous resume do not remain.
			btnHotActivity.setVisibility(View.GONE);
			layout_line_active.setVisibility(View.GONE);

			btnHotActivity1.setVisibility(View.GONE);
			layout_line_active1.setVisibility(View.GONE);

			btnHotActivity2.setVisibility(View.GONE);

		}
	}

	/**
	 * Called only by the row click handlers with position 0, 1 or 2, which always exists because
	 * each handler is bound only when the list has that many rows.
	 */
	private void staBtnClickAndJump(int position) {
		BtnID = 3;
			// The click stays recorded even if no URL is set; the fallback is chosen when the
			// intent is built below.
			hotActiveUrl = mItems.get(position).getUrl();
			String activeID = String.valueOf(mItems.get(position).getActiveid());

			ContentValues contentValues = new ContentValues();
			// Updates the viewtime of every stored row whose activeid matches. The id is passed as
			// a String because LitePal conditions take string arguments.
			contentValues.put("viewtime", System.currentTimeMillis());
			DataSupport.updateAll(ActiveResultContentMsg.class,
					contentValues, "activeid = ?", activeID);
			// 已读取活动所有信息,发送关闭 活动红点通知
			List<ActiveResultContentMsg> mItems = DataSupport
					.findAll(ActiveResultContentMsg.class);
			// The table is read again into a local list that shadows the field, so the check sees
			// the update just written. Example: three rows, two opened earlier, clicking the third
			// leaves none at 0, so NO_NEW_MSG is sent. An empty table sends nothing.
			if (mItems != null && mItems.size() > 0) {
				boolean ishasNew = false;
				for (int i = 0; i < mItems.size(); i++) {
					if (mItems.get(i).getViewtime() == 0) {
						ishasNew = true;
					}
				}
				if (!ishasNew) {
					Intent intent = new Intent(
							"lib.broadcastactions.NO_NEW_MSG");
					mContext.sendBroadcast(intent);
				}
			}

			Intent intent = new Intent();
			intent.setClass(MyActivity.this, WebviewOptActivity.class);
			intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, "活动");
			// NullUtils.isNull decides the fallback: a null or empty activity URL opens the credit
			// store page under the "活动" title.
			intent.putExtra(WebviewOptActivity.KEY_URL,
					!NullUtils.isNull(hotActiveUrl) ? hotActiveUrl
							: HTTPGlobal.getCreditStoreURL());
			startActivity(intent);
	}

	@Override
	protected void onResume() {

		LogDebug.i("sdfgsdfgsdf", "onResume");
		// isFront is set before the rows are rebuilt. checkAndShowActive runs on every return to
		// the screen, so the dots reflect viewtimes written while another page was open.
		isFront = true;
		checkAndShowActive();
		setData();
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cleared after super.onPause, so broadcasts that arrive while the screen is hidden see
		// false.
		isFront = false;
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver registered in onInitData before the base class tears down the
		// activity.
		unregisterReceiver(mGroupReceiver);
		super.onDestroy();
	}

	private void showDialog() {
		MyDialog.showOK_Cancel(this, getString(R.string.tips),
				getString(R.string.passport_offline_for_webview),
				new MyDialog.OnDialogBtnClickCallback() {
					@Override
					public void onCallback() {
					}
				}, new MyDialog.OnDialogBtnClickCallback() {
					@Override
					public void onCallback() {

					}
				});
	}

	private void reFlashUserPoints() {
	}

	private void setData() {
	}

	/**
	 * 广播接收者
	 */
	private class GroupReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			try {

				// A null action makes the equals call below throw; the catch block swallows it, so
				// the broadcast is ignored.
				final String _action = intent.getAction();

				if (_action.equals("lib.broadcastactions.HAS_NEW_FEEDBACK_REPLY")) {
					// Mirrors the FEEDBACK_REPLY preference check in onInitData, but is driven
					// live by broadcasts while the activity exists.
					mImgviewFeedbackNew.setVisibility(View.VISIBLE);
				} else if (_action
						.equals("lib.broadcastactions.NO_NEW_FEEDBACK_REPLY")) {
					mImgviewFeedbackNew.setVisibility(View.GONE);

				} else if (_action
						.equals("lib.broadcastactions.BASE_PASSPORT_LOGIN_SUCCEED")) {

					// The login branch only tests whether the screen is in front and does nothing
					// in either case.
					if (!isFront) {
					}

				}
			} catch (Exception e) {

			}
		}
	}

}
