/*
 * Lets the user build a share from an original URL, a title, an introduction and one picture, then
 * sends these off for a generated link and passes that link to WeChat sharing. Initial values come
 * from intent extras when present, which marks entry from the portal page and locks the filled
 * fields; with no extras they come from ClipboardUtil. Adding a picture opens a chooser of gallery
 * and camera, and onActivityResult resolves the result to a file path, stores it in mImageDataList
 * and shows a preview. The create button calls createUrl, which hands the inputs and this activity
 * to ShareMasterManager. The IOnRequestListenerInMakingShare callbacks below then hide the loading
 * dialog and either show a toast or share the returned URL.
 */
package com.quanovex.duodianbase.Activity.ShareMaster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.quadafen.DuoDianSchool.R;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.InterFace.IOnRequestListenerInMakingShare;
import com.quanovex.duodianbase.Widget.Share.ShareHelper;
import com.quanovex.duodianbase.obj.ImageData;
import com.quanovex.duodianbase.obj.NewShareInfo;
import com.lib.Tool.Image.BitmapUtil;
import com.lib.Tool.Image.PickPhotoUtil;
import com.lib.Tool.Image.ScreenInfo;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Obj.AttemptToShare;
import com.lib.Tool.System.ClipboardUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MakingShareActivity extends BaseActivity implements IOnRequestListenerInMakingShare, View.OnClickListener {

    private PopupWindow mPopupWindow;

    private LayoutInflater mInflater;

    /** 原始地址输入框 */
    private EditText mOldUrlEditText;

    /** 标题输入框 */
    private EditText mTitleEditText;

    /** 引言输入框 */
    private EditText mIntroductionEditText;

    /** 待提交图片Framelayout */
    private FrameLayout mImageFrameLayout;

    /** 待提交图片 */
    private ImageView mSubmitImageView;

    /** 待提交图片bitmap */
    private Bitmap mSubmitImageBitmap;

    /** 添加图片按钮 */
    private ImageView mAddImageView;

    /** 删除图片按钮 */
    private Button mDeleteButton;

    /** 生成按钮 */
    private Button mCreateButton;

    // 从相册获取图片标志
    final int SELECT_PIC = 0;
    // 从相册获取图片标志(API 19以上)
    final int SELECT_PIC_KITKAT = 1;
    // 照相获取图片标志
    final int CAPTURE = 2;

    // 照相获取文件夹名
    final String CAPTURE_FOLDER_NAME = "DuodianCapture";

    // 照相保存的图片路径在Bundle中的key
    final String KEY_CAPTURE_FOLDER_NAME = "KEY_CAPTURE_FOLDER_NAME";

    // 照相保存的图片路径
    private String mCameraFilePath;

    /**
     * Holds the URL, title and introduction sent by the last createUrl call that passed the title
     * length check.
     */
    private AttemptToShare mAttemptToShare;

    // 图片arraylist
    private ArrayList<ImageData> mImageDataList;

    // 原网址
    private String mUrl = "";

    // 标题
    private String mTitle = "";

    // 内容
    private String mContent = "";

    // 新网址
    private String mNewUrl = "";

    // 用于标识是否从门户页面进入，用于锁定输入框
    private boolean mIsFromPortalPage = false;

    // 启动该Activity的key
    public static final String KEY_URL = "KEY_URL";
    /**
     * KEY_URL alone sets mIsFromPortalPage; a non-empty KEY_TITLE value is then also locked by
     * onReflashUI.
     */
    public static final String KEY_TITLE = "KEY_TITLE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // mUrl and mTitle are filled before super.onCreate runs, and onInitData copies them into
        // the inputs. With no extras at all, the three values come from the clipboard instead;
        // extras without KEY_URL leave the URL empty and the fields editable.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(KEY_URL)) {
                mUrl = bundle.getString(KEY_URL);
                mIsFromPortalPage = true;
            }
            if(bundle.containsKey(KEY_TITLE)){
                mTitle = bundle.getString(KEY_TITLE);
            }
        }else{
            getClipboardText();
        }

        super.onCreate(savedInstanceState);

        // Restores the camera output path so that onActivityResult can still find the photo after
        // the activity was recreated while the camera app was open.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CAPTURE_FOLDER_NAME)) {
            mCameraFilePath = savedInstanceState.getString(KEY_CAPTURE_FOLDER_NAME);
        }

        ScreenInfo.loadScreenInfo(this);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onActivityResult falls back to this path when the result carries no URI, so it has to
        // survive recreation.
        outState.putString(KEY_CAPTURE_FOLDER_NAME, mCameraFilePath);
    }

    @Override
    public void onInitUI() {
        super.onInitUI();

        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 初始化BodyView
        mInflater.inflate(R.layout.base_share_master_making_share_view, mLayout_body);

        setTitleText(getString(R.string.share_master_make_content));

        findView();
        setListener();
    }

    @Override
    public void onInitData() {
        super.onInitData();

        mOldUrlEditText.setText(mUrl);
        mTitleEditText.setText(mTitle);
        mIntroductionEditText.setText(mContent);
        mOldUrlEditText.setSelection(mUrl.length());

        // A fresh list is made on every call, so hasUrl, which calls this again, also drops any
        // picture already picked from the list.
        mImageDataList = new ArrayList<>();

    }

    @Override
    public void onReflashUI() {
        super.onReflashUI();

        // Only a portal entry with a non-empty URL locks the field; an empty URL extra leaves it
        // editable.
        if ( mIsFromPortalPage && !mUrl.equals("")) { // 如果是门户页面返回则原url不响应修改事件
            mOldUrlEditText.setEnabled(false);
        }
        if( mIsFromPortalPage && !mTitle.equals("")){
            mTitleEditText.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clipboard data is cleared on each resume, so values already copied in by
        // getClipboardText stay in the fields but are not offered again; the create button state
        // is then recomputed from the current URL text.
        ClipboardUtil.getInstance().clear();    // 每次onresume重置剪贴板中的data
        checkInputUrl(mOldUrlEditText.getText().toString());
    }

    private void findView() {
        mOldUrlEditText = (EditText) findViewById(R.id.act_making_share_edt_fill_url);// 原始地址
        mTitleEditText = (EditText) findViewById(R.id.act_making_share_edt_fill_title);// 标题
        mIntroductionEditText = (EditText) findViewById(R.id.act_making_share_edt_fill_introduction);// 引言

        mImageFrameLayout = (FrameLayout) findViewById(R.id.act_making_share_flyt_img);// 待提交图片framelayout
        mSubmitImageView = (ImageView) findViewById(R.id.act_making_share_iv_img);// 待提交图片
        mAddImageView = (ImageView) findViewById(R.id.act_making_share_iv_add_img);// 添加图片按钮
        mDeleteButton = (Button) findViewById(R.id.act_making_share_btn_delete);// 删除图片
        mCreateButton = (Button) findViewById(R.id.act_making_share_btn_create);// 生成按钮
    }

    private void setListener() {

        mOldUrlEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each edit re-enables or greys out the create button.
                checkInputUrl(s);
            }
        });

        mAddImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker only while no picture is held, which keeps the list at one
                // entry.
                if (mImageDataList.size() < 1) {
                    goToSelectImg();
                }
            }
        });

        mDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSubmitImageBitmap = null;
                mAddImageView.setVisibility(View.VISIBLE);
                mImageFrameLayout.setVisibility(View.GONE);
                // removeAll with the list itself empties it, so the add button opens the picker
                // again.
                mImageDataList.removeAll(mImageDataList);
            }
        });

        mCreateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The URL check trims spaces but the title check does not, so a title of only
                // spaces passes here; both failures show the same toast.
                if (isUrlEmpty() || isTitleEmpty()) {
                    ToastUtil.makeText(mContext, getResources().getString(R.string.share_master_tips_url_null), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    createUrl(mImageDataList);
                }
            }
        });

    }

    public void getClipboardText() {
        // Each value is replaced only when the clipboard holds a non-null one; otherwise the
        // current value, empty by default, stays.
        mUrl = ClipboardUtil.getInstance().getUrl() == null ? mUrl : ClipboardUtil.getInstance().getUrl();
        mTitle = ClipboardUtil.getInstance().getTitle() == null ? mTitle : ClipboardUtil.getInstance().getTitle();
        mContent = ClipboardUtil.getInstance().getContent() == null ? mContent : ClipboardUtil.getInstance().getContent();
    }

    /**
     * Null or empty text greys out and disables the create button, anything else enables it; text
     * of only spaces counts as non-empty here and is caught by isUrlEmpty at click time.
     */
    private void checkInputUrl(CharSequence s) {
        if (s == null) {
            mCreateButton.setBackgroundResource(R.drawable.shape_btn_gray_rounded_rectangle);
            mCreateButton.setClickable(false);
        } else {
            if (s.length() < 1) {
                mCreateButton.setBackgroundResource(R.drawable.shape_btn_gray_rounded_rectangle);
                mCreateButton.setClickable(false);
            } else {
                mCreateButton.setBackgroundResource(R.drawable.selector_btn_orange_rounded_rectangle);
                mCreateButton.setClickable(true);
            }
        }

    }

    private boolean isTitleEmpty() {
        if (mTitleEditText.getText().toString() == null || mTitleEditText.getText().toString().equals(""))
            return true;
        return false;
    }

    private boolean isUrlEmpty() {
        if (mOldUrlEditText.getText().toString() == null || mOldUrlEditText.getText().toString().trim().equals(""))
            return true;
        return false;
    }

    private void goToSelectImg(){
        // Both branches send the same chooser; the request code only decides whether
        // onActivityResult resolves the URI with getImgPath or with PickPhotoUtil.getPath.
        if(Build.VERSION.SDK_INT>=19){
            startActivityForResult(createDefaultOpenableIntent(), SELECT_PIC_KITKAT);
        }else {
            startActivityForResult(createDefaultOpenableIntent(), SELECT_PIC);
        }
    }

    /**
     * Builds a chooser whose main target is the gallery pick and whose extra entry is the camera;
     * building it also sets mCameraFilePath through createCameraIntent, even when the user then
     * picks from the gallery.
     */
    private Intent createDefaultOpenableIntent() {
        // Create a chooser from the main  intent
        Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        Intent chooserIntent = createChooserIntent(createCameraIntent());
        chooserIntent.putExtra(Intent.EXTRA_INTENT, intent);

        return chooserIntent;
    }

    private Intent createChooserIntent(Intent... intents){
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE,"添加图片");
        return chooser;
    }

    /**
     * Creates DuodianCapture under the public DCIM folder if needed and points the camera at a new
     * file named by the current time in milliseconds plus .jpg.
     */
    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        System.out.println("externalDataDir:" + externalDataDir);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + CAPTURE_FOLDER_NAME);
        cameraDataDir.mkdirs();
        mCameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));
        return cameraIntent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results add nothing; request codes 0 and 1 are the values of
        // SELECT_PIC and SELECT_PIC_KITKAT.
        if (resultCode == Activity.RESULT_OK) {
            Uri imageFileUri = null;
            String imagePath = "";
            switch (requestCode) {
                case 0:
                    if (null != data) {
                        imageFileUri = data.getData();
                    }
                    // A result without a data address is taken as a camera result, and the path saved in
                    // mCameraFilePath is used instead.
                    if (imageFileUri == null) {
                        File file = new File(mCameraFilePath);
                        if (file.exists()) {
                            imageFileUri = Uri.fromFile(file);
                        }
                    }
                    // With neither a returned URI nor an existing camera file, no picture is
                    // added.
                    if (imageFileUri == null) {
                        break;
                    }
                    LogDebug.v("image path uri.getPath():" + imageFileUri.getPath());
                    imagePath = getImgPath(imageFileUri);
                    // The name is the part after the last slash, e.g. /sdcard/DCIM/a.jpg gives
                    // a.jpg; if imagePath is null the exception leaves the test.jpg default.
                    String imageName = "test.jpg";
                    try {
                        imageName = imagePath.substring(getNameStart(imagePath));
                    } catch (Exception e) {
                    }
                    addNewImageData(imagePath, imageName);
                    LogDebug.v("image path getImgPath():" + imagePath);
                    break;
                case 1:
                    if (null != data) {
                        imageFileUri = data.getData();
                    }
                    if (imageFileUri == null) {
                        File file = new File(mCameraFilePath);
                        if (file.exists()) {
                            imageFileUri = Uri.fromFile(file);
                        }
                    }
                    if (imageFileUri == null) {
                        break;
                    }
                    LogDebug.v("image path uri.getPath():" + imageFileUri.getPath());

                    // On API 19 and above the returned URI is resolved through PickPhotoUtil
                    // instead of getImgPath.
                    imagePath = PickPhotoUtil.getPath(this, imageFileUri); // KitKat
                    // 获取真实路径
                    try {
                        imagePath.substring(getNameStart(imagePath), imagePath.length() - 1);
                    } catch (Exception e) {
                    }
                    // This branch always names the picture test.jpg.
                    addNewImageData(imagePath, "test.jpg");
                    LogDebug.v("image path Kitkat-RealFilePath:" + imagePath);
                    break;
            }

        }
    }

    /**
     * Adds the picture and shows its preview at once; hideAddButton previews entry 0, which is the
     * one just added because the picker only opens on an empty list.
     */
    private void addNewImageData(String path, String name) {
        ImageData imgageData = new ImageData(path, name);
        mImageDataList.add(imgageData);
        hideAddButton();
    }

    private void showAddButton() {
        mAddImageView.setVisibility(View.VISIBLE);
    }

    private void hideAddButton() {
        mImageFrameLayout.setVisibility(View.VISIBLE);
        mAddImageView.setVisibility(View.GONE);
        // The decoded bitmap is kept in mSubmitImageBitmap so the delete button can drop it.
        mSubmitImageBitmap = BitmapUtil.getBitmapWithScaleToScreen(mImageDataList.get(0).getPath(), 5);
        mSubmitImageView.setImageBitmap(mSubmitImageBitmap);
    }

    /**
     * Returns the index just past the last slash: for /a/b.jpg the slash is at 2, giving 3; a path
     * without a slash gives 0, so the whole string becomes the name.
     */
    private int getNameStart(String path) {
        int lastIndexOfSlashBefore = path.lastIndexOf("/");
        int startFrom = lastIndexOfSlashBefore + 1;
        return startFrom;
    }

    /**
     * 根据Uri获取图片绝对路径
     */
    private String getImgPath(Uri uri) {
        String imgPath = "";
        if (uri.toString().indexOf("file:///") > -1) {
            imgPath = uri.toString().replace("file://", "");
        } else {
            Cursor cursor = managedQuery(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (null != cursor) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                cursor.moveToFirst();
                imgPath = cursor.getString(columnIndex);
                try {
                    if (Integer.parseInt(android.os.Build.VERSION.SDK) < 11)
                        cursor.close();
                } catch (Exception e) {
                }
            }
        }
        return imgPath;
    }

    /**
     * 创建分享内容
     */
    private void createUrl(List<ImageData> imgList) {
        // The dialog is shown before validation, so the over-length branch has to hide it again;
        // on the other branch the listener callbacks hide it.
        ShowLoadingDialog();

        List<String> pictures = new ArrayList<String>();
        for (ImageData value : imgList) {
            pictures.add(value.getPath());
        }
        String originalUrl = mOldUrlEditText.getText().toString();// 原始url
        String title = mTitleEditText.getText().toString();// title
        String introduction = mIntroductionEditText.getText().toString();// introduction

        // Titles longer than 20 characters are rejected before any request is made.
        if (title.length() > 20) {
            HideLoadingDialog();
            ToastUtil.makeText(this, getString(R.string.share_master_share_title_overlength), Toast.LENGTH_SHORT).show();
        } else {
            mAttemptToShare = new AttemptToShare();
            mAttemptToShare.setUrl(originalUrl);
            mAttemptToShare.setTitle(title);
            mAttemptToShare.setContent(introduction);
            // Only the pictures' file paths are sent; the outcome comes back through the listener
            // methods of this activity.
            ShareMasterManager.createUrl(this, mAttemptToShare, pictures);
        }
    }

    @Override
    public void onObtainedData(Object result) {
        HideLoadingDialog();
        // The result is taken as the generated URL string.
        getResultAndJump((String) result);
    }

    @Override
    public void onUrlInvaild(String msg) {
        HideLoadingDialog();
        ToastUtil.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAccessTokenInvaild(String msg) {
        HideLoadingDialog();
        ToastUtil.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNetWorkFail(String msg) {
        HideLoadingDialog();
        // Shows a fixed timeout string rather than msg.
        ToastUtil.makeText(this, getString(R.string.passport_logout_timeout), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDataFail(String msg) {
        HideLoadingDialog();
        ToastUtil.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 获取结果并分享。
     */
    private void getResultAndJump(String s) {

        mNewUrl = s;

        // A null or empty URL counts as a failed creation; otherwise sharing goes straight to
        // WeChat friends without a channel choice.
        if (mNewUrl == null || mNewUrl.equals("")) {
            ToastUtil.makeText(this, getString(R.string.share_master_create_fail), Toast.LENGTH_LONG).show();
        } else {

            shareToWechat(ShareHelper.Channel.WECHAT_FRIEND);
        }
    }

    /**
     * 弹出分享窗口
     */
    private void popup() {
        // Shows a bottom popup with friend, timeline and cancel entries whose clicks go to this
        // activity's onClick; with a background set, setOutsideTouchable lets a touch outside
        // close it.
        View contentView = mInflater.inflate(R.layout.base_share_master_popup_view, null);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        mPopupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.white));
        // 设置弹出窗体的背景
        mPopupWindow.setBackgroundDrawable(dw);

        contentView.findViewById(R.id.base_share_master_popup_llyt_wechat_friend).setOnClickListener(this);
        contentView.findViewById(R.id.base_share_master_popup_llyt_wechat_timeline).setOnClickListener(this);
        contentView.findViewById(R.id.base_share_master_popup_btn_cancel).setOnClickListener(this);

        mPopupWindow.showAtLocation(mLayout_body, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * 标志已经得到地址
     *
     * @param result
     */
    @Override
    public void hasUrl(String result) {
        // Reloads the clipboard values and refills the inputs; because onInitData runs again, the
        // picture list is replaced by an empty one.
        getClipboardText();
        onInitData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_share_master_popup_llyt_wechat_friend:
                shareToWechat(ShareHelper.Channel.WECHAT_FRIEND);
                break;
            case R.id.base_share_master_popup_llyt_wechat_timeline:
                shareToWechat(ShareHelper.Channel.WECHAT_TIMELINE);
                break;
            case R.id.base_share_master_popup_btn_cancel:
                mPopupWindow.dismiss();
                break;
        }
    }

    /**
     * 分享到微信
     *
     * @param channel
     */
    private void shareToWechat(ShareHelper.Channel channel) {
        // Shares as a web page built from the generated mNewUrl and the current title and
        // introduction text, adding the first picture's path when one is held.
        NewShareInfo info = new NewShareInfo();
        info.setChannel(channel);
        info.setType(ShareHelper.Type.WEB_PAGE);
        info.setUrl(mNewUrl);
        info.setTitle(mTitleEditText.getText().toString());
        info.setContentText(mIntroductionEditText.getText().toString());
        // ShareToWechatFriends makes the thumbnail from the image itself.
        if (mImageDataList.size() > 0)
            info.setImageUrl(mImageDataList.get(0).getPath());
        ShareHelper.getInstance().goShare(this, info, null);
    }

}
