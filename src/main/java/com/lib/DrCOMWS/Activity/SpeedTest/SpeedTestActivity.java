/*
 * Runs a download-based network speed test and shows, shares and uploads the result. Each of the
 * three start buttons arms the shared state, creates a fresh SpeedTestInfo and calls speedTest,
 * which downloads the file at the URL from SpeedTestManager through OkHttp inside an RxJava chain.
 * About every 200 ms of reading, the chain computes a KB/s sample and emits it; each sample is
 * saved as a LitePal row, and speedTestComplete averages and maxes those rows to fill the result
 * views and upload them. A 10 second watchdog runnable and the onError path route a silent or
 * failed download to occurError, which tears everything down and shows the error layout. Counters
 * such as byteCount, preSaveByte and isTesting are written both by OkHttp's callback thread and by
 * the main thread, so every stop path resets them before a new run.
 */
package com.lib.DrCOMWS.Activity.SpeedTest;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.quadafen.DuoDianSchool.R;
import com.quadafen.appcompatreslib.View.SurfaceView.CircleView;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI;
import com.quanovex.duodianbase.Tool.HTTP.untils.XDns;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gitonway.lee.niftynotification.lib.Effects;
import com.gitonway.lee.niftynotification.lib.NiftyNotificationView;
import com.lib.DrCOMWS.Activity.BaseActivity;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.Login.LoginManagement;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.quadafen.ui.View.tool.MyMothod;
import com.lib.DrCOMWS.obj.HttpOpret;
import com.lib.DrCOMWS.obj.SpeedTestInfo;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.Image.BitmapUtil;
import com.lib.Tool.Image.UnitConversion;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Net.NetWorkUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpeedTestActivity extends BaseActivity {



    //在布局中得到的精灵动画 的view
    private CircleView mCircleView;
    /**
     * Its touch listener, set in onInitData, swallows touches whenever scrollingEnable is false,
     * so the page cannot scroll during a test.
     */
    private ScrollView scrollview;
    /**
     * onNext finishes the test once this many milliseconds have passed since info's start time;
     * every start handler sets it to 3000 before starting.
     */
    private int SPEED_TEST_DURATION = 3000;
    private int bottomLayoutHeight;
    private Button btnShare;
    private ImageView ivShareQr;
    private RelativeLayout layoutShareQr;
    //判断是否再进行测速，默认不进行
    private boolean isTesting = false;
    //最大速度
    private TextView tvMaxSpeed;
    private TextView tvTips;
    //平均 速度
    private TextView tvAverageSpeed;
    //测速优于百分之几 的用户
    private TextView tvSpeed_compare;
    //点击图标 显示时了解结果 提示文字
    private TextView tvSpeed_tip;
    //小圈大圈覆盖部分 的view
    private RelativeLayout layoutContent;
    //测速时候 的按钮
    private TextView btnStart;
    //上面大圈
    private ImageView ivCircleView;
    //内容view 小圈大圈上面 网络类型
    private RelativeLayout layoutTips;
    //显示错误信息
    private TextView tvError;
    //准备测速 的按钮
    private Button btnStartFast;
    //高速测速的按钮，准备阶段
    private Button btnSpeedHigh;
    //包含小圈和数据的 布局
    private LinearLayout linearLayoutSpeed;
    //判断是否完成测速
    private boolean isTestCompelete = false;
    //上传的速度信息
    private float uploadAvgSpd, uploadMaxSpd;
    /**
     * The in-flight download. The stop, error and destroy paths cancel it, and onFailure checks
     * its canceled flag so that a deliberate cancel is not reported as an error.
     */
    private Call mCall;
    /**
     * Unsubscribing stops further samples, completion or errors from reaching the main-thread
     * subscriber in speedTest.
     */
    private Subscription subscription;
    /**
     * Together with runnable this forms the 10 second watchdog posted by speedTest; it is removed
     * when a sample arrives in time or when the test ends.
     */
    private Handler mHandler;
    private Runnable runnable;
    private NiftyNotificationView niftyNotificationView;
    private RelativeLayout layoutBlankView1, layoutBlankView2, layoutBlankView3;
    //屏幕有效高度
    private int mUseableHeight;
    private LayoutInflater mInflater;
    private View mBodyView;
    private RelativeLayout layoutError;
    //重新测速和分享布局
    private LinearLayout layoutBtns;
    //已下载字节数
    long byteCount;
    //当前下载字节
    int currentByte;
    //下载输入流
    InputStream is;

    /**
     * Time of the last stored sample; each sample's interval is measured from it.
     */
    private long preSaveTime;
    long duration;
    /**
     * Bytes read since the previous sample, which is the numerator of the KB/s calculation.
     */
    private long downloadByte;
    private long finalDownloadByte;
    /**
     * Value of completeBytes at the previous sample, subtracted to get downloadByte.
     */
    private long preSaveByte;
    /**
     * The current run's record. A new object is created on each start, and the delayed error
     * runnable in onError compares identities to ignore failures from a run that has since been
     * replaced.
     */
    private SpeedTestInfo info;
    private String maxSpeedUnit;
    private String averSpeedUnit;
    private LinearLayout layoutNotice;
    private RelativeLayout layoutShare, LayoutSSOInfo;
    private LinearLayout layoutTest;
    private TextView tvSSOName;
    private SimpleDraweeView tvSSOIcon;
    private Effects mEffect;
    private RelativeLayout layoutSpeedComp;
    //时间显示 shareQR
    private TextView tvSpeedTestTime;
    //分享图标
    private Button btn_title_share;

    private Toast mToast;

    /**
     * df formats displayed numbers to two decimals. df3 is pinned to US symbols so its
     * three-decimal output always uses '.' and can be parsed back with Float.valueOf on any device
     * locale; for example, a comma-decimal locale would otherwise produce "1,234", which
     * Float.valueOf rejects.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat df3 = new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.US));
    /**
     * occurError resets this field; speedTestComplete declares a local of the same name, so the
     * field is not read there.
     */
    private float maxSpeed = 0;
    //记录最大速度保持到后来修改
    private float maxSpd2 = 0;

    /**
     * Composite share image built by doShare. It is static so SpeedShareActivity can reach it
     * without passing the bitmap in the Intent.
     */
    public static Bitmap mBitmap;

    //sp name
    private static String SPEED_TEST = "speedtest";
    private static String SPEED_TEST_DATA = "data";
    private static String SPEED_TEST_M = "MB/s";
    private static String SPEED_TEST_KB = "KB/s";
    private static String SPEED_TEST_FRIST = "isFristTest";
    private SharedPreferences preferences;

    //测速过程中发生错误
    private boolean isOccurError = false;
    //滚动view 是否滚动 默认不滚动
    private boolean scrollingEnable;
    //采集数据 间隔 200毫秒
    private static final int SPEED_COLLECTION_INTERVAL = 200;
    //下载缓冲区大小
    private static final int SPEED_DOWNLOAD_BUFFER_SIZE = 768;
    //测速文件太小 网络差判断值
    private static final int SPEED_BAD_NET_CONTENT_LENGTH = 50000;
    //测速无网络连接容错 判断值
    private static final int SPEED_TEST_ERROR_TIME = 10000;

    /**
     * Static, filled in onInitData from SpeedTestManager and read when the request is built.
     */
    private static String IMAGE_URL;

    //圈圈旋转速度
    private static final float SPEED_TEST_IMG_ROTATE_SPEED_SLOW = 0.25f;
    //圈圈旋转速度
    private static final float SPEED_TEST_IMG_ROTATE_SPEED_FAST = 1.0f;
    private float bitmapScale = 0.5f;
    //高速 和快速 点击切换
    private boolean fastSpeedTest = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the speed test layout as the base activity's body and sets the title. setBodyView
     * must run before findView so the findViewById lookups can find the inflated views.
     */
    @Override
    public void onInitUI() {

        bottomLayoutHeight = MyMothod.Dp2Px(this, 160);
        mInflater = getLayoutInflater();
        mBodyView = mInflater.inflate(R.layout.layout_speedtest, null);
        setBodyView(mBodyView);
        setTitleText(getResources().getString(R.string.speedtest_title));
        findView();
        showShareBtn();
    }

    /**
     * Binds every view field and wires the four buttons: share goes to doShare, while the fast,
     * high and standard buttons each start or stop a test.
     */
    private void findView() {
        mCircleView = (CircleView) findViewById(R.id.circlelogo);
        layoutTest = (LinearLayout) findViewById(R.id.layout_test);
        layoutError = (RelativeLayout) findViewById(R.id.layout_error);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        tvError = (TextView) findViewById(R.id.tv_error);
        btnStart = (TextView) findViewById(R.id.btn_starttest);
        btnStartFast = (Button) findViewById(R.id.btn_starttest_simple);
        btnShare = (Button) findViewById(R.id.btn_speed_test_share);
        btnSpeedHigh = (Button) findViewById(R.id.btn_starttest_nomal);
        tvAverageSpeed = (TextView) findViewById(R.id.tv_average_speed);
        tvMaxSpeed = (TextView) findViewById(R.id.tv_max_speed);
        tvSpeed_compare = (TextView) findViewById(R.id.tv_speed_compare);
        tvSpeed_tip = (TextView) findViewById(R.id.tv_spd_tip);
        tvSSOName = (TextView) findViewById(R.id.tv_sso_name);
        tvSpeedTestTime = (TextView) findViewById(R.id.tv_speed_test_time);
        tvSSOIcon = (SimpleDraweeView) findViewById(R.id.iv_sso_icon);
        linearLayoutSpeed = (LinearLayout) findViewById(R.id.linearLayout_speed);
        layoutSpeedComp = (RelativeLayout) findViewById(R.id.layout_speed_compare);
        layoutShare = (RelativeLayout) findViewById(R.id.layout_share);
        LayoutSSOInfo = (RelativeLayout) findViewById(R.id.layout_sso_info);
        layoutNotice = (LinearLayout) findViewById(R.id.layout_notice);
        layoutBtns = (LinearLayout) findViewById(R.id.layout_btns);
        layoutTips = (RelativeLayout) findViewById(R.id.layout_tips);
        layoutContent = (RelativeLayout) findViewById(R.id.layout_content);
        ivCircleView = (ImageView) findViewById(R.id.iv_circleview);
        ivShareQr = (ImageView) findViewById(R.id.iv_qr_speed_share);
        layoutShareQr = (RelativeLayout) findViewById(R.id.layout_bottom_qr);
        layoutBlankView1 = (RelativeLayout) findViewById(R.id.layout_blank_view1);
        layoutBlankView2 = (RelativeLayout) findViewById(R.id.layout_blank_view2);
        layoutBlankView3 = (RelativeLayout) findViewById(R.id.layout_blank_view3);
        scrollview = (ScrollView) findViewById(R.id.scrollview);

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startOnClick3();
            }
        });
        btnStartFast.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startOnClick2();
            }
        });
        btnSpeedHigh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startOnClick1();
            }
        });
        btnStart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startOnClick();
            }
        });

    }

    /**
     * Loads the test file URL before any test can start, then installs the scroll lock.
     */
    @Override
    public void onInitData() {
        super.onInitData();
        IMAGE_URL=SpeedTestManager.getInstance().getTestFileURL();

        LogDebug.i("speedtest_dev","测速文件路径:"+IMAGE_URL);


        scrollview.setOnTouchListener(new View.OnTouchListener() {
                                          @Override
                                          public boolean onTouch(View view, MotionEvent motionEvent) {
                                              // Returning true consumes the event, which blocks
                                              // scrolling while scrollingEnable is false.
                                              return !scrollingEnable;
                                          }
                                      }
        );
    }

    /**
     * Redraws the gauge only when idle, so a running test's live speed is not overwritten.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isTesting) {
            initCircleView();
        }
    }

    /**
     * With no network, hides the gauge and test area and shows the disconnected error. On mobile
     * or WiFi it redraws the gauge with the last maximum and a network label, and the WiFi label
     * includes the SSID. Other network types leave the view unchanged.
     */
    private void initCircleView() {
        NetWorkUtil.NetworkType currentNetwork;
        currentNetwork = NetWorkUtil.getCurrentNetworkType(this);
        if (currentNetwork == NetWorkUtil.NetworkType.NotNet) {
            mCircleView.setVisibility(View.GONE);
            layoutTest.setVisibility(View.GONE);
            layoutError.setVisibility(View.VISIBLE);
            tvError.setText(R.string.speedtest_internet_disconnect);
        } else if (currentNetwork == NetWorkUtil.NetworkType.Mobile) {
            mCircleView.reFreshUI(maxSpd2, "数据网络");
        } else if (currentNetwork == NetWorkUtil.NetworkType.WiFi) {
            mCircleView.reFreshUI(maxSpd2,
                    getResources().getString(R.string.speedtest_wifi)
                            + WifiToolManagement.getSSID(this));

        }
    }

    /**
     * 获取设备屏幕大小
     *
     * @return
     */
    private double getScreenSizeOfDevice() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        double x = Math.pow(screenWidth, 2);
        double y = Math.pow(screenHeight, 2);
        double diagonal = Math.sqrt(x + y);

        int dens = dm.densityDpi;
        double screenInches = diagonal / (double) dens;

        return screenInches;
    }

    public void showShareBtn() {
        new ViewGroup.LayoutParams(
                MyMothod.Dp2Px(this, 24), MyMothod.Dp2Px(this, 24));
    }

    /**
     * Stamps the current time on the result layout, captures the result block, the gauge and the
     * QR block, and stacks them with a gray spacer into mBitmap before opening SpeedShareActivity.
     * The four source bitmaps are recycled right after startActivity, so the stitched result must
     * not share their pixels.
     */
    private void doShare() {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String date = formatter.format(curDate);
        tvSpeedTestTime.setText(date);
        layoutShareQr.setVisibility(View.INVISIBLE);
        Bitmap mTop = BitmapUtil.captureFromView(linearLayoutSpeed);
        Bitmap mCircle = mCircleView.captureScreenshot();
        Bitmap mLogo = BitmapUtil.captureFromView(layoutShareQr);
        // The spacer matches the width of the top capture and is 70dp tall.
        Bitmap mblankBar = Bitmap.createBitmap(mTop.getWidth(), UnitConversion.dip2px(this, 70f), Bitmap.Config.ARGB_8888);
        mblankBar.eraseColor(getResources().getColor(R.color.gray_background));
        mBitmap = BitmapUtil.stitchBitmap(mTop, mCircle, mblankBar, mLogo);
        Intent intent = new Intent();
        intent.setClass(this, SpeedShareActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        layoutShareQr.setVisibility(View.GONE);
        mTop.recycle();
        mCircle.recycle();
        mLogo.recycle();
        mblankBar.recycle();
    }

    /**
     * Starts one measurement run; the caller must already have set isTesting and a new info. It
     * first posts the watchdog, then clears old samples, hides the previous results and subscribes
     * to the download observable.
     */
    public void speedTest() {
        LogDebug.i("SpeedTestActivity", "开始测速");
        mHandler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                LogDebug.i("SpeedTestActivity", "run");
                // Fires after 10 s: if no large-enough content length has been recorded and no
                // nonzero speed exists, the run is treated as failed.
                if (info.getTotalBytes() < SPEED_BAD_NET_CONTENT_LENGTH && info.getSpeed() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            occurError();
                        }
                    });
                }
            }
        };
        mHandler.postDelayed(runnable, 10 * 1000);
        // Start of the whole attempt, including DNS and connect; onError and onNext measure the 10
        // s error window from it.
        speedTestStartTime = System.currentTimeMillis();
        //清空数据库里的数据
        DataSupport.deleteAll(SpeedTestInfo.class);

        linearLayoutSpeed.setVisibility(View.GONE);
        linearLayoutSpeed.setAnimation(zoomOut());
        //使用rxjava和okhttp进行网络请求
        subscription = Observable
                .create(new Observable.OnSubscribe<SpeedTestInfo>() {
                    @Override
                    public void call(final Subscriber<? super SpeedTestInfo> subscriber) {
                        LogDebug.i("SpeedTestActivity", "call");
                        Request request = new Request.Builder().url(IMAGE_URL).build();
                        //使用自定义dns
                        OkHttpClient client = new OkHttpClient.Builder().dns(new XDns(SPEED_TEST_ERROR_TIME)).build();
                        mCall = client.newCall(request);
                        mCall.enqueue(new okhttp3.Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // Cancelling from a stop, error or destroy path also lands here;
                                // the check keeps those cancels from producing a second error.
                                if (!mCall.isCanceled()) {
                                    LogDebug.i("SpeedTestActivity", "onFailure");
                                    subscriber.onError(e);
                                }
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                LogDebug.i("SpeedTestActivity", "onResponse");
                                // Set when the response headers arrive, so the SPEED_TEST_DURATION
                                // limit counts download time only, not connection setup.
                                info.setStartTime(System.currentTimeMillis());
                                is = null;
                                //定义缓冲区
                                byte[] buffer = new byte[SPEED_DOWNLOAD_BUFFER_SIZE];
                                try {
                                    is = response.body().byteStream();
                                    // OkHttp reports -1 when the length is unknown, which also
                                    // falls below 50000 and fails the run here.
                                    long total = response.body().contentLength();
                                    LogDebug.i("SpeedTestActivity", "total=" + total);
                                    info.setTotalBytes(total);
                                    if (total < SPEED_BAD_NET_CONTENT_LENGTH) {
                                        LogDebug.i("SpeedTestActivity", "网络不好");
                                        subscriber.onError(new Throwable("网络不好"));
                                        // The finally block below still closes the stream after
                                        // this early return.
                                        return;
                                    }
                                    int len;
                                    preSaveTime = System.currentTimeMillis();
                                    //开始读取文件
                                    while ((len = is.read(buffer)) != -1 && isTesting) {
                                        //byteCount为已经下载的字节数，最后留出一个缓冲区大小即视为完成
                                        if (byteCount < info.getTotalBytes() - 768) {
                                            //BytesCount为已经下载的字节数
                                            byteCount += len;
                                            //当前下载数
                                            info.setCompleteBytes(byteCount);
                                            //当前时间
                                            info.setCurrentTime(System.currentTimeMillis());
                                            //实际采集数据间隔
                                            duration = System.currentTimeMillis() - preSaveTime;
                                            //解决除0问题
                                            if ((info.getStartTime()
                                                    - info.getCurrentTime()) == 0) {
                                                //刚开始解决除0
                                                info.setSpeed(0F);
                                            }
                                            //间隔时间超过200毫秒保存一下速度信息，不要太频繁
                                            else if (duration >= SPEED_COLLECTION_INTERVAL) {
                                                preSaveTime = System.currentTimeMillis();
                                                //实际已下载字节数
                                                downloadByte = info
                                                        .getCompleteBytes()
                                                        - preSaveByte;
                                                // Running total of the sampled bytes; it is not
                                                // reset between runs in this class.
                                                finalDownloadByte = finalDownloadByte + downloadByte;
                                                //保存上一次的数据
                                                preSaveByte = info.getCompleteBytes();
                                                if (downloadByte < 0) {
                                                    downloadByte = 0;
                                                }
                                                //下载的k数除以时间，即每秒内下载的k数
                                                speed = (downloadByte / 1024f)
                                                        * 1000 / duration;
                                                // Rounded to three decimals through df3 and parsed
                                                // back, so stored samples carry at most three
                                                // decimals.
                                                info.setSpeed(Float.valueOf(df3.format(speed)));
                                                LogDebug.i("SpeedTestActivity", "Speed=" + info.getSpeed());
                                                //返回info
                                                subscriber.onNext(info);
                                            }
                                        } else {
                                            subscriber.onCompleted();
                                        }
                                    }
                                } catch (Exception e) {
                                    LogDebug.i("SpeedTestActivity", "文件下载失败" + e.toString());
                                    subscriber.onError(e);
                                } finally {
                                    try {
                                        if (is != null) {
                                            is.close();
                                        }
                                    } catch (IOException e) {
                                        subscriber.onError(e);
                                    }
                                }
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SpeedTestInfo>() {
                    @Override
                    public void onCompleted() {
                        LogDebug.i("SpeedTestActivity", "onCompleted");
                        speedTestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogDebug.i("SpeedTestActivity", "onError");
                        if (info.getTotalBytes() > SPEED_TEST_ERROR_TIME && info.getSpeed() != 0) {
                            //已经下载文件但测速失败
                            speedTestComplete();
                        } else {
                            long completeTime = System.currentTimeMillis() - speedTestStartTime;
                            if (completeTime < SPEED_TEST_ERROR_TIME) {
                                //等到容错时间结束后再展示错误
                                final SpeedTestInfo failedInfo = SpeedTestActivity.this.info;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (failedInfo == SpeedTestActivity.this.info) {
                                            occurError();
                                        }
                                    }
                                }, SPEED_TEST_ERROR_TIME - completeTime);
                            } else {
                                occurError();
                            }
                        }
                    }

                    @Override
                    public void onNext(SpeedTestInfo info) {
                        if (System.currentTimeMillis() - speedTestStartTime < SPEED_TEST_ERROR_TIME) {
                            //如果有返回的速度，取消容错
                            if (mHandler != null && runnable != null) {
                                mHandler.removeCallbacks(runnable);
                            }
                        }
                        //这里保留一份数据做最大值保存
                        SpeedTestInfo mLastinfo = new SpeedTestInfo();
                        mLastinfo.setSpeed(info.getSpeed());
                        mLastinfo.save();
                        mCircleView.setSpeed(info.getSpeed());
                        //当测速还在继续且持续时长达到设置中的值
                        if (isTesting
                                && (System.currentTimeMillis() - SpeedTestActivity.this.info
                                .getStartTime()) >= SPEED_TEST_DURATION) {
                            //已经满足了测速条件了，提前退出
                            speedTestComplete();
                        }
                    }
                });
    }

    /**
     * 出现错误，断网，网络不好
     */
    public void occurError() {
        if (mHandler != null && runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
        if (mCall != null && !mCall.isCanceled()) {
            mCall.cancel();
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (!isTesting) {
            return;
        }
        btnStart.setEnabled(true);
        btnStartFast.setEnabled(true);
        btnSpeedHigh.setEnabled(true);
        maxSpeed = 0;
        isTesting = false;
        isOccurError = true;
        isTestCompelete = true;
        mCircleView.setRotateSpeed(SPEED_TEST_IMG_ROTATE_SPEED_SLOW);
        mCircleView.setVisibility(View.GONE);
        layoutTest.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        tvError.setText(R.string.speedtest_internet_faild);
    }

    /**
     * 中间变量
     */
    private float speed;
    /**
     * Set by speedTest and zeroed on completion or stop; onError and onNext measure elapsed time
     * from it.
     */
    private long speedTestStartTime;

    /**
     * @Description: 测速完成后调用
     */
    private void speedTestComplete() {
        btnStart.setVisibility(View.GONE);
        btnSpeedHigh.setVisibility(View.GONE);
        layoutBtns.setVisibility(View.VISIBLE);
        layoutShareQr.setVisibility(View.GONE);
        scrollingEnable = true;
        layoutBlankView1.setVisibility(View.VISIBLE);
        layoutBlankView2.setVisibility(View.GONE);
        layoutBlankView3.setVisibility(View.VISIBLE);
        LogDebug.i("SpeedTestActivity", "TotalBytes=" + info.getTotalBytes());
        LogDebug.i("SpeedTestActivity", "completeTime=" + (System.currentTimeMillis() - info.getStartTime()));
        LogDebug.i("SpeedTestActivity", "CompleteBytes=" + info.getCompleteBytes());
        LogDebug.i("SpeedTestActivity", "测速结束");
        byteCount = 0;
        duration = 0;
        preSaveTime = 0;
        downloadByte = 0;
        preSaveByte = 0;
        isTesting = false;
        isTestCompelete = true;
        speedTestStartTime = 0;
        mCircleView.setRotateSpeed(SPEED_TEST_IMG_ROTATE_SPEED_SLOW);
        // All values are KB/s, taken over every row saved since the deleteAll in speedTest.
        Double avgSpeed = DataSupport.average(SpeedTestInfo.class, "speed");
        float maxSpeed = DataSupport.max(SpeedTestInfo.class, "speed", float.class);
        maxSpd2 = maxSpeed;
        uploadAvgSpd = Float.valueOf(df3.format(avgSpeed));
        uploadMaxSpd = Float.valueOf(df3.format(maxSpeed));
        LogDebug.i("SpeedTestActivity", "uploadAvgSpd=" + uploadAvgSpd);
        LogDebug.i("SpeedTestActivity", "uploadMaxSpd=" + uploadMaxSpd);


        // The comparison percentage comes from the average rounded to whole KB/s; 0 selects a
        // fixed sentence instead of the percent template.
        float percent = SpeedLevelUtil.getSpeedPercent(Math.round(avgSpeed));
        String speedCompareStr;
        if (percent == 0) {
            speedCompareStr = "当前网速没有超过任何哆点朋友";
        } else {
            speedCompareStr = String.format(getResources().getString(R.string.speed_test_compare_percent), (int) percent + "%");
        }
        tvSpeed_compare.setText(Html.fromHtml(speedCompareStr));
        tvSpeed_tip.setText(Html.fromHtml(speedCompareStr));

        // The units follow the maximum. Both stay KB/s below 1024; for example, an average of 800
        // and a maximum of 1536 show "800.00KB/s" and "1.50MB/s", and when both reach 1024 both
        // are divided into MB/s.
        if (maxSpeed < 1024) {
            averSpeedUnit = SPEED_TEST_KB;
            maxSpeedUnit = SPEED_TEST_KB;
        } else {
            if (avgSpeed < 1024 && maxSpeed >= 1024) {
                averSpeedUnit = SPEED_TEST_KB;
                maxSpeedUnit = SPEED_TEST_M;
                maxSpeed = maxSpeed / 1024;
            } else {
                averSpeedUnit = SPEED_TEST_M;
                maxSpeedUnit = SPEED_TEST_M;
                avgSpeed = avgSpeed / 1024;
                maxSpeed = maxSpeed / 1024;
            }
        }
        if (maxSpeed == 0) {
            tvAverageSpeed.setText(0 + averSpeedUnit);
            tvMaxSpeed.setText(0 + maxSpeedUnit);
        } else {
            tvAverageSpeed.setText(df.format(avgSpeed) + averSpeedUnit);
            tvMaxSpeed.setText(df.format(maxSpeed) + maxSpeedUnit);
        }
        //显示ssoinfo或者优于百分之多少
        showOrHideSSOInfo();
        //显示包含结果的布局
        linearLayoutSpeed.setVisibility(View.VISIBLE);
        linearLayoutSpeed.setAnimation(zoomIn());
        //测速结束后显示最大速度，而非实时速度
        mCircleView.setSpeed(maxSpd2);
        if (fastSpeedTest) {
            btnStartFast.setBackgroundResource(R.drawable.btn_speedtest_click_selector);
            btnStartFast.setText("重新测速");
        } else {
            btnStartFast.setBackgroundResource(R.drawable.btn_speedtest_click_selector);
            btnStartFast.setText("重新高级测速");
        }
        // Checks the possibly divided local maximum, which is zero only when the KB/s maximum is
        // zero.
        if (maxSpeed != 0) {
            LogDebug.i("SpeedTestActivity", "上传测速结果");
            uploadSpdTestResult();
        }
        btnStart.setEnabled(true);
        btnStartFast.setEnabled(true);
        btnSpeedHigh.setEnabled(true);
    }

    /**
     * 上传测速结果
     */
    private void uploadSpdTestResult() {
        String portalid = "";
        if (DrcomwsApplicationManager.gAuthProtocolInfo != null && DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo != null) {
            portalid = DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid;
        }
        String userName = "";
        LoginManagement loginManagement = new LoginManagement(this);
        if (loginManagement.getLoginedUserInfo() != null) {
            userName = loginManagement.getLoginedUserInfo().getUserName();
        } else {
            if (loginManagement.getLastUserAccountInfo() != null) {
                userName = loginManagement.getLastUserAccountInfo().getAccount();
            }
        }
        LogDebug.i("SpeedTestActivity", "uuid=" + DeviceManagement.getInstance(mContext).getUuId());
        LogDebug.i("SpeedTestActivity", "speed=" + uploadAvgSpd);
        LogDebug.i("SpeedTestActivity", "maxspd=" + uploadMaxSpd);
        LogDebug.i("SpeedTestActivity", "sso=" + DrcomwsApplicationManager.mSSOUsername);
        LogDebug.i("SpeedTestActivity", "poratlid=" + portalid);
        LogDebug.i("SpeedTestActivity", "username=" + userName);
        RetrofitUtils4SAPI.getInstance(mContext).sendSpeedTestResult(DeviceManagement.getInstance(mContext).getUuId(), uploadAvgSpd, uploadMaxSpd, DrcomwsApplicationManager.mSSOUsername, portalid, userName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpOpret>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogDebug.i("SpeedTestActivity", "onError=" + e.toString());
                    }

                    @Override
                    public void onNext(HttpOpret httpOpret) {
                        try {
                            // An opflag of "1" is logged as success; an exception such as a
                            // missing opret is caught and logged.
                            if (httpOpret.getOpret().getOpflag().equals("1")) {
                                LogDebug.i("SpeedTestActivity", "测速结果上传成功");
                            } else {
                                LogDebug.i("SpeedTestActivity", "测速结果上传失败");
                                LogDebug.i("SpeedTestActivity", "错误码：" + httpOpret.getOpret().getCode());
                            }
                        } catch (Exception e) {
                            LogDebug.i("SpeedTestActivity", "Exception=" + e.toString());
                        }
                    }
                });
    }


    /**
     * @Description: 每次查看成绩时  在已登录SSO的情况下显示SSO信息。
     */
    public void showOrHideSSOInfo() {
        if (null != DrcomwsApplicationManager.mSSONickName
                && !DrcomwsApplicationManager.mSSONickName.equals("")
                && null != DrcomwsApplicationManager.mSSOPerIcon
                && !DrcomwsApplicationManager.mSSOPerIcon.equals("")) {
            String name = String.format(getResources().getString(R.string.speed_test_sso_nick_name), DrcomwsApplicationManager.mSSONickName);
            tvSSOName.setText(Html.fromHtml(name));
            File fileIcon = new File("pericon.jpg");
            if (fileIcon.exists()) {
                Uri uri = Uri.fromFile(fileIcon);
                tvSSOIcon.setImageURI(uri);
            } else {
                tvSSOIcon.setImageURI(Uri.parse(DrcomwsApplicationManager.mSSOPerIcon));
            }
            LayoutSSOInfo.setVisibility(View.VISIBLE);
            layoutSpeedComp.setVisibility(View.GONE);
        } else {
            LayoutSSOInfo.setVisibility(View.GONE);
            layoutSpeedComp.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 动画渐隐效果
     *
     * @return
     */
    public AlphaAnimation zoomOut() {
        // A 500 ms fade from opaque to transparent, attached to the result block when a run
        // starts.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(500);
        return alphaAnimation;
    }

    /**
     * 动画渐现效果
     *
     * @return
     */
    public AlphaAnimation zoomIn() {
        // A 500 ms fade-in, attached when results appear.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        return alphaAnimation;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the gauge animation while the screen is not visible.
        mCircleView.stopCircle();
    }

    @Override
    protected void onDestroy() {
        // Clearing isTesting first lets the download loop exit on its next read; the watchdog,
        // call, subscription and toast are then cancelled before the activity goes away.
        isTesting = false;
        isTestCompelete = true;
        if (mHandler != null && runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
        if (mCall != null && !mCall.isCanceled()) {
            mCall.cancel();
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (mToast != null) {
            mToast.cancel();
        }
        super.onDestroy();
    }

    /**
     * @Description: 分享。
     */
    private void startOnClick3() {
        //要显示二维码
        doShare();
    }

    /**
     * @Description: 快速 测速。
     */
    private void startOnClick2() {
        // Both modes use 3000 ms here.
        if (fastSpeedTest) {
            SPEED_TEST_DURATION = 3 * 1000;
        } else {
            SPEED_TEST_DURATION = 3 * 1000;
        }
        // Without available WiFi and without the global mobile flag, the run is refused through
        // occurError.
        if (!NetWorkUtil.isWifiAvailable(mContext) && !GlobalVariables.isMobileType) {
            occurError();
        } else {
            // A second press while testing acts as stop: it cancels the work, re-enables the other
            // buttons, restores the start label for the current mode and zeroes the counters and
            // gauge without showing results.
            if (isTesting) {
                btnStartFast.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_speedtest_click_selector));
                if (mHandler != null && runnable != null) {
                    mHandler.removeCallbacks(runnable);
                }
                if (mCall != null && !mCall.isCanceled()) {
                    mCall.cancel();
                }
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
                btnStart.setEnabled(true);
                btnSpeedHigh.setEnabled(true);
                if (fastSpeedTest) {
                    btnStartFast.setText("开始测速");
                } else {
                    btnStartFast.setText("开始高级测速");
                }
                byteCount = 0;
                duration = 0;
                preSaveTime = 0;
                downloadByte = 0;
                preSaveByte = 0;
                isTesting = false;
                isTestCompelete = true;
                speedTestStartTime = 0;
                mCircleView.setRotateSpeed(SPEED_TEST_IMG_ROTATE_SPEED_SLOW);
                mCircleView.setSpeed(0);
                scrollingEnable = false;
            } else {
                // Start path: hides share and spacer views, disables the other two buttons, locks
                // scrolling and speeds up the gauge, then creates info before speedTest, which
                // needs it.
                layoutShare.setVisibility(View.GONE);
                layoutBlankView1.setVisibility(View.GONE);
                layoutBlankView2.setVisibility(View.GONE);
                layoutBlankView3.setVisibility(View.GONE);
                btnStart.setEnabled(false);
                btnSpeedHigh.setEnabled(false);
                scrollingEnable = false;
                btnStartFast.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_speedtest_click_selector_light));
                if (fastSpeedTest) {
                    btnStartFast.setText("停止测速");
                } else {
                    btnStartFast.setText("停止高级测速");
                }
                mCircleView.setRotateSpeed(SPEED_TEST_IMG_ROTATE_SPEED_FAST);
                mCircleView.setSpeed(0);
                tvTips.setText("");
                isTesting = true;
                isOccurError = false;
                isTestCompelete = false;
                info = new SpeedTestInfo();
                speedTest();
            }
        }
    }

    /**
     * @Description: 高速 测速  按钮事件，准备阶段提前。
     */
    void startOnClick1() {
        // The high button follows the same start and stop toggle as the fast button but leaves
        // fastSpeedTest unchanged. The start branch disables only the fast button and hides the
        // result buttons.
        SPEED_TEST_DURATION = 3 * 1000;
        btnStart.setVisibility(View.GONE);
        if (!NetWorkUtil.isWifiAvailable(mContext) && !GlobalVariables.isMobileType) {
            occurError();
        } else {
            if (isTesting) {
                if (mHandler != null && runnable != null) {
                    mHandler.removeCallbacks(runnable);
                }
                if (mCall != null && !mCall.isCanceled()) {
                    mCall.cancel();
                }
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
                btnSpeedHigh.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_speedtest_click_selector));
                btnStart.setText("开始高级测速");
                btnSpeedHigh.setText("开始高级测速");
                byteCount = 0;
                duration = 0;
                preSaveTime = 0;
                downloadByte = 0;
                preSaveByte = 0;
                isTesting = false;
                isTestCompelete = true;
                speedTestStartTime = 0;
                mCircleView.setRotateSpeed(SPEED_TEST_IMG_ROTATE_SPEED_SLOW);
                mCircleView.setSpeed(0);
                scrollingEnable = false;
            } else {
                btnSpeedHigh.setVisibility(View.VISIBLE);
                layoutBtns.setVisibility(View.GONE);
                btnStart.setVisibility(View.GONE);
                layoutShare.setVisibility(View.GONE);
                btnStartFast.setEnabled(false);
                scrollingEnable = false;
                btnSpeedHigh.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_speedtest_click_selector_light));
                btnStart.setText("停止高级测速");
                btnSpeedHigh.setText("停止高级测速");
                mCircleView.setRotateSpeed(SPEED_TEST_IMG_ROTATE_SPEED_FAST);
                mCircleView.setSpeed(0);
                tvTips.setText("");
                isTesting = true;
                isOccurError = false;
                isTestCompelete = false;
                info = new SpeedTestInfo();
                speedTest();
            }
        }
    }

    /**
     * @Description: 标准 测速  按钮事件。 第一次选择时标准
     */
    private void startOnClick() {
        // Switches the mode to advanced, so later fast-button and completion labels use the
        // advanced wording; the start and stop logic matches startOnClick1.
        fastSpeedTest = false;
        SPEED_TEST_DURATION = 3 * 1000;
        btnStart.setVisibility(View.GONE);
        if (!NetWorkUtil.isWifiAvailable(mContext) && !GlobalVariables.isMobileType) {
            occurError();
        } else {
            if (isTesting) {
                if (mHandler != null && runnable != null) {
                    mHandler.removeCallbacks(runnable);
                }
                if (mCall != null && !mCall.isCanceled()) {
                    mCall.cancel();
                }
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
                btnSpeedHigh.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_speedtest_click_selector));
                btnStart.setText("开始高级测速");
                btnSpeedHigh.setText("开始高级测速");
                byteCount = 0;
                duration = 0;
                preSaveTime = 0;
                downloadByte = 0;
                preSaveByte = 0;
                isTesting = false;
                isTestCompelete = true;
                speedTestStartTime = 0;
                mCircleView.setRotateSpeed(SPEED_TEST_IMG_ROTATE_SPEED_SLOW);
                mCircleView.setSpeed(0);
                scrollingEnable = false;
            } else {
                btnSpeedHigh.setVisibility(View.VISIBLE);
                layoutBtns.setVisibility(View.GONE);
                btnStart.setVisibility(View.GONE);
                layoutShare.setVisibility(View.GONE);
                btnStartFast.setEnabled(false);
                // Stays enabled so the same button can stop the run it just started.
                btnSpeedHigh.setEnabled(true);
                scrollingEnable = false;
                btnSpeedHigh.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_speedtest_click_selector_light));
                btnStart.setText("停止高级测速");
                btnSpeedHigh.setText("停止高级测速");
                mCircleView.setRotateSpeed(SPEED_TEST_IMG_ROTATE_SPEED_FAST);
                mCircleView.setSpeed(0);
                tvTips.setText("");
                isTesting = true;
                isOccurError = false;
                isTestCompelete = false;
                info = new SpeedTestInfo();
                speedTest();
            }

        }
    }
}
