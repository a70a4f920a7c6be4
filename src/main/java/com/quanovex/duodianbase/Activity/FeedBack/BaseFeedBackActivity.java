/*
 * Collects a feedback report (type, description, optional school and contact, and up to three
 * images from the gallery or camera) and posts it through the shared Retrofit client. onInitUI
 * inflates the layout and then wires views, listeners and adapters in that order. The add-image
 * button checks the camera permission, then opens a chooser; onActivityResult resolves the
 * returned Uri to a file path and appends it to mImageDataList, which the grid adapter displays.
 * Submit validates the fields, fetches a mobile key, sends the request on an IO thread, and routes
 * the outcome to mHandlerCallback for toasts and form reset.
 */
package com.quanovex.duodianbase.Activity.FeedBack;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.quadafen.DuoDianSchool.R;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Adapter.FeedbackImageAdapter;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI;
import com.quanovex.duodianbase.obj.FeedbackResult;
import com.quanovex.duodianbase.obj.ImageData;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.DA.BindMobiManagement;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.Image.PickPhotoUtil;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.SPUtils;
import com.lib.Tool.String.RegularExpressionUtil;
import com.lib.Tool.System.Permissions.PermissionsActivity;
import com.lib.Tool.System.Permissions.PermissionsChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseFeedBackActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

	/**
	 * 权限参数
	 */
	private static final int REQUEST_CODE_PERMISSION = 11;
	static final String PERMISSIONS = Manifest.permission.CAMERA;
	/**
	 * Holds the most recently created instance; onCreate assigns it and nothing here clears it.
	 */
	public static Activity instance = null;
	
	/**
	 * Request codes for the image chooser: the chooser is started with SELECT_PIC_KITKAT on API
	 * 19+ and with SELECT_PIC below, and onActivityResult uses the code to pick how the Uri is
	 * turned into a path.
	 */
	final int SELECT_PIC = 0;
	final int SELECT_PIC_KITKAT = 1;
	final int CAPTURE = 2;

	
	/**
	 * UI组件
	 */
	// 反馈类型
	private Spinner mTypeSpinner;
	private EditText mDescriptionEditText;
	// 邮箱
	private EditText mNameEditText;
	// 学校
	private EditText mSchoolEditText;
	// 验证码
	private EditText mCaptchaEditText;
    //右上角按钮
    private ImageView imageView;

    private ImageView imageViewRed;
	// 验证码图片
	private ImageView mCaptchaImageView;
	// 图片GridView
	private GridView mImageListGridView;
	// 添加图片
	private ImageView mAddImageView;
	// 提交反馈
	private TextView mSubmitButton;
	private CheckBox mAnonymousCheckBox;
	private Dialog mChooseImageDialog;

	// 图片集
	private ArrayList<ImageData> mImageDataList;
	// 类型适配器
	private ArrayAdapter<String> mSpinnerAdapter;
	// 图片适配器
	private FeedbackImageAdapter mImageAdapter;
	// 加入view
	private LayoutInflater mInflater;
	
	/**
	 * Absolute path the camera is told to write to; it is rebuilt every time the chooser intent is
	 * made and is the fallback source when a camera result carries no Uri.
	 */
	private String mCameraFilePath;
	private Uri imgUri;

	final String CAPTURE_FOLDER_NAME = "DuodianCapture";
	final String KEY_CAPTURE_FOLDER_NAME = "KEY_CAPTURE_FOLDER_NAME";
	/**
	 * Next id handed to a new ImageData; it only increases, even after the list is cleared on a
	 * successful submit.
	 */
	private int imageIdCount = 0;
	// 反馈类型
	private String mTypeid = "1";
    // 需要自己添加
    private String mDuodianAccount = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		instance = this;

		// Restores the pending camera path, because the activity can be recreated while the camera
		// app is in front and the result would otherwise have no file to fall back to.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey(KEY_CAPTURE_FOLDER_NAME))
				mCameraFilePath = savedInstanceState.getString(KEY_CAPTURE_FOLDER_NAME);
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the camera path so that onCreate can restore it after recreation.
		outState.putString(KEY_CAPTURE_FOLDER_NAME, mCameraFilePath);
	}

	@Override
	public void onInitUI() {
		super.onInitUI();

		mInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout must be inflated into the body before findView, which looks its views up;
		// initAdapter must run before setAdapter, which installs the adapters it creates.
		mInflater.inflate(R.layout.base_feedback_view, this.mLayout_body);
		setTitleText(this.getString(R.string.feedback_title));
		findView();
		setListener();
		initAdapter();
		setAdapter();
		
	}

	/**
	 * 获取Activity内控件
	 */
	private void findView() {
		// 获取界面控件
		mTypeSpinner = (Spinner) findViewById(R.id.act_feedback_spinner_type);
		mDescriptionEditText = (EditText) findViewById(R.id.act_feedback_edt_description);
		mNameEditText = (EditText) findViewById(R.id.act_feedback_edt_name);
		mSchoolEditText = (EditText) findViewById(R.id.act_feedback_edt_school);
		mCaptchaEditText = (EditText) findViewById(R.id.act_feedback_edt_captcha);
		mCaptchaImageView = (ImageView) findViewById(R.id.act_feedback_iv_captcha);
		mImageListGridView = (GridView) findViewById(R.id.act_feedback_gv_image_list);
		mAddImageView = (ImageView) findViewById(R.id.act_feedback_iv_add);
		mSubmitButton = (TextView) findViewById(R.id.act_feedback_btn_submit);
		mAnonymousCheckBox = (CheckBox) findViewById(R.id.act_feedback_ckb_anonymous);

        // Title-bar button that opens the reply list; its red-dot badge is shown only when the
        // stored flag under "FEEDBACK_REPLY" is true (default false) and is hidden on click.
        imageView = (ImageView)findViewById(R.id.iv_title_right_btn);
        imageView.setImageResource(R.drawable.base_icon_feedback_reply);
        imageView.setVisibility(View.VISIBLE);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageViewRed.setVisibility(View.GONE);
                startActivityForResult(new Intent(BaseFeedBackActivity.this , FeedbackReplyActivity.class) , 0);
            }
        });

        imageViewRed = findViewById(R.id.iv_title_right_btn_new);
        imageViewRed.setImageResource(R.drawable.base_ic_red_point);

        Boolean isHaveReply = (Boolean) SPUtils.get(mContext , "FEEDBACK_REPLY" , false);
        if(isHaveReply){
            imageViewRed.setVisibility(View.VISIBLE);
        }else{
            imageViewRed.setVisibility(View.GONE);
        }

	}

	/**
	 * 设置监听器
	 */
	private void setListener() {
		// 反馈类型监听器
		mTypeSpinner.setOnItemSelectedListener(this);
		// 点击添加图片界面
		mAddImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Caps the attachments at three: with three already in the list, a toast is shown
				// instead of the chooser.
				if (mImageDataList.size() < 3) {
					if (PermissionsChecker.getInstance(mContext).lacksPermissions(PERMISSIONS)) {
						// Without the camera permission, the permission screen is opened first;
						// onActivityResult then continues to goToSelectImg once it returns.
						startPermissionsActivity();
					} else {
						goToSelectImg();
					}

				} else {
					ToastUtil.makeText(mContext, getResources().getString(R.string.feedback_full_img_tips), Toast.LENGTH_SHORT).show();
				}
			}
		});
		// 点击提交按钮
		mSubmitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button is disabled for the whole submit so a second tap cannot send a
				// duplicate; every early return below and every subscriber callback re-enables it.
				mSubmitButton.setEnabled(false);
				if (isHaveEmptyItem()) {
					ToastUtil
							.makeText(mContext,
                                    getResources().getString(R.string.feedback_empty_tips_full),
									Toast.LENGTH_SHORT).show();
					mSubmitButton.setEnabled(true);
				} else {
					// School is optional; when filled in, it is rejected if RegularExpressionUtil
					// reports a symbol in it.
					if (!(isSchoolEmpty())) {
						if (RegularExpressionUtil.isHaveSymbol(mSchoolEditText.getText().toString().trim())) {
							ToastUtil.makeText(mContext,
                                    getResources().getString(R.string.feedback_empty_tips_school),
									Toast.LENGTH_SHORT).show();
							mSubmitButton.setEnabled(true);
							return ;
						}
					} else {
						// 如果学校为空，可以忽略
					}

					// Contact is optional; when filled in, it must pass either the phone-number or
					// the e-mail check, or submission stops.
					if (!(isNameEmpty())) {
						if ((!RegularExpressionUtil.isPhoneNum(mNameEditText
								.getText().toString().trim()))
								&& (!RegularExpressionUtil.isEmail(mNameEditText
                                .getText().toString().trim()))) {
							ToastUtil.makeText(mContext, getResources().getString(R.string.feedback_empty_tips_contact),Toast.LENGTH_SHORT).show();
							mSubmitButton.setEnabled(true);
							return ;
						}
					}
					sendFeedBack(mImageDataList);
				}

			}
		});
		// 描述不空时提交按钮显示为可用样式
		mDescriptionEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only changes the button's look; an empty description is still rejected on click
				// by isHaveEmptyItem.
				if (mDescriptionEditText.getText().toString().equals("")) {
					mSubmitButton.setBackgroundResource(R.drawable.shape_btn_gray_rounded_rectangle);
				} else {
					mSubmitButton.setBackgroundResource(R.drawable.selector_btn_orange_rounded_rectangle);
				}
			}
		});
	}

	/**
	 * 初始化适配器
	 */
	private void initAdapter() {
		mImageDataList = new ArrayList<ImageData>();
		String[] arr = getResources().getStringArray(R.array.feedback_types);
		mSpinnerAdapter = new ArrayAdapter<String>(this,
				R.layout.base_list_item_feedback_type, arr);
		mSpinnerAdapter
				.setDropDownViewResource(R.layout.spinner_dropdown_item);
		mImageAdapter = new FeedbackImageAdapter(mImageDataList, this,
				mImageListGridView);
	}

	/**
	 * 设置适配器
	 */
	private void setAdapter() {
		mTypeSpinner.setAdapter(mSpinnerAdapter);
		mImageListGridView.setAdapter(mImageAdapter);
	}

	/**
	 * 描述是否为空
	 *
	 * @return 是否有空项
	 */
	private boolean isHaveEmptyItem() {
		// True when the description is empty; unlike school and contact it is not trimmed, so
		// whitespace alone counts as filled.
		if (mDescriptionEditText.getText().toString() == null
				|| mDescriptionEditText.getText().toString().equals("")) {
			// 描述为空
			return true;
		}
		return false;
	}

	/***
	 * 学校字段是否为空
	 *
	 * @return
	 */
	private boolean isSchoolEmpty() {
		if (mSchoolEditText.getText().toString() == null
				|| mSchoolEditText.getText().toString().trim()
						.equals("")) {
			// 学校为空
			return true;
		}
		return false;
	}

	/***
	 * 联系电话和email是否为空
	 *
	 * @return
	 */
	private boolean isNameEmpty() {
		if (mNameEditText.getText().toString() == null
				|| mNameEditText.getText().toString().trim().equals("")) {
			// 联系方式为空
			return true;
		}
		return false;

	}

	private void goToSelectImg() {

		// Both branches launch the same chooser; only the request code differs, which selects the
		// path-resolution method in onActivityResult.
		if(Build.VERSION.SDK_INT >= 19){
			startActivityForResult(createDefaultOpenableIntent() , SELECT_PIC_KITKAT);
		}
		else
			startActivityForResult(createDefaultOpenableIntent() , SELECT_PIC);

	}
	
	private Intent createDefaultOpenableIntent() {
    	// Builds a chooser whose main target is the gallery pick and whose extra entry is the
    	// camera; building it also resets mCameraFilePath.
    	Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        Intent chooser = createChooserIntent(createCameraIntent());
        chooser.putExtra(Intent.EXTRA_INTENT, i);
        return chooser;
    }

    private Intent createChooserIntent(Intent... intents) {
    	Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "添加图片");
        return chooser;
    }

    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        System.out.println("externalDataDir:"+externalDataDir);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + CAPTURE_FOLDER_NAME);
        cameraDataDir.mkdirs();

        // The photo goes to DCIM/DuodianCapture/<current millis>.jpg, so each chooser launch gets
        // a fresh file name.
        mCameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";


        // API 24+ needs a content Uri from FileProvider plus a read grant for the camera app;
        // earlier versions accept a plain file Uri.
        if (Build.VERSION.SDK_INT >= 24){
            imgUri = FileProvider.getUriForFile(mContext, "com.quadafen.DuoDianSchool.fileprovider", new File(mCameraFilePath));//通过FileProvider创建一个content类型的Uri
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            LogDebug.i("imgUri:" + imgUri);
        }else{
            imgUri = Uri.fromFile(new File(mCameraFilePath));
        }

        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);

        return cameraIntent;
    }
	
	
	    @Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			
			// Return from the permission screen: result 1 ends here, and any other result opens
			// the chooser. The RESULT_OK switch below has no case for this request code.
			if (requestCode == REQUEST_CODE_PERMISSION) {
				// 权限被拒绝
				if (resultCode == 1) {
					return;
				} else {
					goToSelectImg();
				}
			}

			if(resultCode == RESULT_OK)
			{
				    Uri uri = null;
			        switch (requestCode) {
		            	// 调用系统相册
			        	case SELECT_PIC:
			        		
			        		// A gallery pick returns its Uri in data; a camera shot may not, so
			        		// the file written to mCameraFilePath is used when it exists.
			        		if(data != null) uri = data.getData();
			        		if(uri == null) {  
			                    File file = new File(mCameraFilePath);  
			                    if(file.exists())  
			                        uri = Uri.fromFile(file);  
			                }  
			        		if(uri == null) break;
			        		LogDebug.v("image path uri.getPath():" + uri.getPath());
			        		// Resolves the Uri to a filesystem path. The display name is cut from
			        		// the text after the last '/', and "test.jpg" is kept if that throws.
			        		String uriPath = getImgPath(uri);	
			        		String path = "test.jpg";
			        		try {
				        		int pos = getNameStart(uriPath);
				        		int posEnd = uriPath.length() - 1;
				        		path = uriPath.substring(pos ,posEnd);	
							} catch (Exception e) {
							}

			        		addNewImageData(uriPath , path);
			        		
			                LogDebug.v("image path getImgPath():" + uriPath );
	
			                break;  
			                
		                case SELECT_PIC_KITKAT:
		                    if(data != null) uri = data.getData();
		                    // A camera shot may come back with no data Intent or one without a Uri.
		                    if(uri == null) {
		                        File file = new File(mCameraFilePath);
		                        if(file.exists())
		                            uri = Uri.fromFile(file);
		                    }
		                    if(uri == null) break;
		                    LogDebug.v("image path uri.getPath():" + uri.getPath());

		                    // On API 19+ resolution is delegated to PickPhotoUtil.getPath, which
		                    // is given this activity and the Uri.
		                    String uriPathKitkat = PickPhotoUtil.getPath(this, uri);
		                    String pathKitkat = "test.jpg";
		                    try{
			                    int posKitkat = getNameStart(uriPathKitkat);
			                    int posEndKitkat = uriPathKitkat.length() - 1;
			                    pathKitkat = uriPathKitkat.substring(posKitkat ,posEndKitkat);
		                    } catch (Exception e) {
					    }

		                    addNewImageData(uriPathKitkat , pathKitkat);

		                    LogDebug.v("image path Kitkat-RealFilePath:" + uriPathKitkat );

		                    break;
			        	
			        	default:
			        		break;
			        }
			}
			
		}
	    
	    private void addNewImageData(String uriPath , String path)
	    {
			// Adds the image and refreshes the grid; the paths stored here are the ones
			// sendFeedBack later uploads.
			ImageData data = new ImageData(imageIdCount++, uriPath,
					path);
			mImageDataList.add(data);
			mImageAdapter.notifyDataSetChanged();	    	
	    }
	    
	   
	    private int getNameStart(String path)
	    {
	    	// Index just past the last '/', e.g. "/x/y.jpg" gives 3; a path without '/' gives 0.
	    	int pos = path.lastIndexOf("/") + 1;
	    	return pos;
	    }
	    
		
	    @SuppressWarnings("deprecation")
		private String getImgPath(Uri uri)
	    {
		    String result="";  
		    if(uri.toString().indexOf("file:///")>-1){  
		      result = uri.toString().replace("file://", "");  
		    }else{          
		       //android多媒体数据库的封装接口  
		       String[] proj = {MediaStore.Images.Media.DATA};  
		       //获的Cursor  
		       Cursor cursor = managedQuery(uri, proj, null, null, null);             
		       // If the query returns no cursor, the result stays "".
		       if(cursor!=null){  
			       //图片路径所在列的索引  
			       int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);             
			       //将光标移至开头  
			       cursor.moveToFirst();             
			       //根据索引值获取图片路径  
			       result = cursor.getString(column_index);  
			       try {
				        if(Build.VERSION.SDK_INT < 11) cursor.close();
					} catch (Exception e) {
					}
		       }			       
		    }
		    return result;	    	
	    }

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Converts a spinner position to the server type id by swapping positions 3 and 4 and
		// adding one: position 0 gives "1", 3 gives "5", 4 gives "4".
		int index = position;
		switch (index) {
		case 3:
			index = 4;
			break;
		case 4:
			index = 3;
			break;

		default:
			break;
		}
		index += 1;
		mTypeid = String.valueOf(index);

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	// 发送反馈
	private void sendFeedBack(List<ImageData> images) {
		// The loading dialog is hidden either here on a missing key or by mHandlerCallback, which
		// handles every request outcome.
		ShowLoadingDialog();
		// 获取mobilekey
		if (!getMobileKey()) {
			ToastUtil.makeText(mContext, "MobileKey is null", Toast.LENGTH_SHORT).show();
			HideLoadingDialog();
			mSubmitButton.setEnabled(true);
			return;
		}

		List<String> imgs = new ArrayList<String>();
		// Only the stored path of each image is sent.
		for (ImageData data : images) {
			imgs.add(data.getPath());
		}

		// enterschool_name 学校名称
		String schoolName = "";
		if (!(mSchoolEditText.getText() == null))
			schoolName = mSchoolEditText.getText().toString();
		// user_name 联系人

		// 邮箱
		String email = "";
		// 联系电话
		String phoneNum = "";
		// The single contact field is sent whole and is also split by format: a valid phone number
		// fills phoneNum, and anything else, including "", goes to email.
		String contact = !(mNameEditText.getText() == null) ? mNameEditText.getText().toString() : "";
		if (RegularExpressionUtil.isPhoneNum(contact)) {
			phoneNum = contact ;
		} else {
			email = contact ;
		}
		String username = DrcomwsApplicationManager.onlineInfo.loginAccount;


		RetrofitUtils4SAPI.getInstance(mContext).SendFeedBack(
				DeviceManagement.getInstance(mContext).getUuId(),
				DeviceManagement.getInstance(mContext).getPushTokenId(),
				username,
				contact,
                mTypeid,
				mDescriptionEditText.getText().toString(),
				schoolName,
                phoneNum,
				email,
				mDuodianAccount,
                DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid,
				DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalname,
                        imgs
        ).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<FeedbackResult>() {
					@Override
					public void onCompleted() {
						mSubmitButton.setEnabled(true);
					}

					@Override
					public void onError(Throwable e) {
						LogDebug.i("FeedBack", e.toString());
						// Network or parsing errors post message 2, a server reply posts 1 when
						// opflag is "1" and 0 otherwise; the Handler then shows the matching
						// toast.
						mHandlerCallback.sendEmptyMessage(2);
						mSubmitButton.setEnabled(true);
					}

					@Override
					public void onNext(FeedbackResult result) {
						if ("1".equals(result.getOpret().getOpflag())) {
							mHandlerCallback.sendEmptyMessage(1);
						} else {
							mHandlerCallback.sendEmptyMessage(0);
						}
						mSubmitButton.setEnabled(true);
					}
				});
	}
	
	private boolean getMobileKey() {
		BindMobiManagement bindMobiMg = new BindMobiManagement(mContext);
		bindMobiMg.Submit();
		// Submits the bind request and stores the key on the shared Retrofit client instance, so
		// it is in place before SendFeedBack is called; null or "" counts as failure.
		RetrofitUtils4SAPI.getInstance(mContext).mMobilekey = bindMobiMg.getMobilekey();
		if (RetrofitUtils4SAPI.getInstance(mContext).mMobilekey != null&& !RetrofitUtils4SAPI.getInstance(mContext).mMobilekey.equals("")) {
			return true;
		}
		return false;
	}

	// HTTP的回调线程异步
	private Handler mHandlerCallback = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every outcome closes the loading dialog before its toast is shown.
			HideLoadingDialog();
			switch (msg.what) {
			case 0:
				ToastUtil.makeText(mContext, getString(R.string.feedback_fail), Toast.LENGTH_LONG).show();
				break;
			case 2:
				ToastUtil.makeText(mContext, getString(R.string.feedback_network_fail), Toast.LENGTH_LONG).show();
				break;
			case 1:
				ToastUtil.makeText(mContext, getString(R.string.feedback_success), Toast.LENGTH_LONG).show();
				// 清除所有提交信息，防止重复提交
				mDescriptionEditText.setText("");
				mSchoolEditText.setText("");
				mNameEditText.setText("");
				mTypeSpinner.setSelection(0);
				mImageDataList.clear();
				mImageAdapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
		}
	};

    /**
     * 请求相机权限
     */
    private void  startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE_PERMISSION,PERMISSIONS);
    }

}
