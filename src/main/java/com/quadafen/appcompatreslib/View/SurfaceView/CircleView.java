/*
 * Renders an animated WiFi status badge on a SurfaceView from a background thread. The badge is a
 * filled circle holding an icon and a speed label, the network name below it, and two partial
 * rings turning in opposite directions. Geometry and the ring stroke come from the view size in
 * onSizeChanged. The render thread repeatedly locks the surface canvas, calls drawUI and sleeps.
 * isDraw and renderThread are shared with that thread: surface callbacks, startCircle, stopCircle
 * and reFreshUI set isDraw or install a new thread, and a thread loops only while it is still the
 * one stored in renderThread. captureScreenshot reuses the same drawing on an offscreen bitmap.
 */
package com.quadafen.appcompatreslib.View.SurfaceView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.quadafen.appcompatreslib.R;
import com.lib.Tool.Image.UnitConversion;

import java.text.DecimalFormat;

public class CircleView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * A RenderThread loops only while it equals this field, so assigning a new thread retires any
     * older one after its current frame.
     */
    private volatile RenderThread renderThread;

    private RectF rect1, rect2, rect3;

    private Paint paintFill, paintEmpty1, paintEmpty2, paintText1, paintText2;

    private float startDegree1, startDegree2, circleDegree, rotateSpeed;

    private int viewHeight, viewWidth, radius, circleRadius1, circleRadius2;

    private Point point;

    private volatile boolean isDraw;

    private boolean isFristDraw;

    private SurfaceHolder holder;

    private Bitmap wifiBit;

    private String wifiName;

    private String speed;

    private DecimalFormat df;

    boolean isScreenShot;

    /**
     * Milliseconds slept after each frame, so frames come at most about every 15 ms plus drawing
     * time.
     */
    private static final int INVALIDATE_DURATION = 15;

    /**
     * Degrees the inner ring advances per frame; the outer ring moves twice as far the other way.
     * At this speed the inner ring needs 1440 frames (at least 21.6 s) per turn, against 360
     * frames (5.4 s) at ROTATE_SPEED_FAST.
     */
    private static float ROTATE_SPEED_SLOW = 0.25f;      //较慢的旋转速度

    private static float ROTATE_SPEED_FAST = 1.0f;       //较快的旋转速度

    /**
     * Overwritten with radius / 8 on every size change.
     */
    private int boder = 40;

    private Context mContext;

    private int drawCount;

    public CircleView(Context context) {
        super(context);
        rotateSpeed = ROTATE_SPEED_SLOW;

        isDraw = false;
        isFristDraw = true;
        drawCount = 0;
        point = new Point();	 //圆心

        startDegree1 = 0;
        startDegree2 = 60;    //最外层圆的初始旋转角度

        // Each ring arc sweeps 320 degrees, leaving a 40-degree gap that makes the rotation
        // visible.
        circleDegree = 320;
        speed = "0";

        wifiName = "";
        df = new DecimalFormat("##0.00");
        holder = getHolder();

        holder.addCallback(this);
        // The surface is placed above the window with a transparent pixel format; drawUI then
        // paints the gray background itself on every frame.
        holder.setFormat(PixelFormat.TRANSPARENT);

        // mContext has to be set before initPaint, which passes it to UnitConversion.dip2px for
        // the text sizes.
        this.mContext = context;
        this.setZOrderOnTop(true);
        initPaint();
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rotateSpeed = ROTATE_SPEED_SLOW;

        isDraw = false;
        isFristDraw = true;
        point = new Point();	 //圆心

        startDegree1 = 0;
        startDegree2 = 60;    //最外层圆的初始旋转角度

        circleDegree = 320;
        speed = "0";

        wifiName = "";
        df = new DecimalFormat("##0.00");
        holder = getHolder();

        holder.addCallback(this);
        holder.setFormat(PixelFormat.TRANSPARENT);

        this.setZOrderOnTop(true);

        // Assigned before initPaint for the same reason as in the first constructor.
        this.mContext = context;
        initPaint();
    }

    /**
     * 初始化画笔
     */
    public void initPaint() {
        paintFill = new Paint();          //实心圆画笔
        paintFill.setColor(getResources().getColor(R.color.orange_new_text));
        paintFill.setAntiAlias(true);
        paintFill.setStyle(Paint.Style.FILL);

        paintEmpty1 = new Paint();      //较细，较亮的空心圆画笔
        paintEmpty1.setColor(getResources().getColor(R.color.orange_new_text));
        paintEmpty1.setAntiAlias(true);
        paintEmpty1.setStyle(Paint.Style.STROKE);
        paintEmpty1.setStrokeWidth(3);

        paintEmpty2 = new Paint();      //较粗，较暗的空心圆画笔
        paintEmpty2.setColor(getResources().getColor(R.color.orange_new_light));
        paintEmpty2.setAntiAlias(true);
        paintEmpty2.setStyle(Paint.Style.STROKE);
        paintEmpty2.setStrokeWidth(15);

        paintText1 = new Paint();       //实心圆中央wifi速度的文字画笔
        paintText1.setTextAlign(Paint.Align.CENTER);
        paintText1.setAntiAlias(true);
        paintText1.setColor(Color.WHITE);
        paintText1.setTextSize(UnitConversion.dip2px(mContext, 16));

        paintText2 = new Paint();       //外层圆环下方wifi名称文字画笔
        paintText2.setTextAlign(Paint.Align.CENTER);
        paintText2.setAntiAlias(true);
        paintText2.setColor(getResources().getColor(R.color.orange_new_text));
        paintText2.setTextSize(UnitConversion.dip2px(mContext, 16));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // renderThread is assigned and isDraw set before start, so the new thread passes its loop
        // check on the first pass.
        renderThread = new RenderThread();
        isDraw = true;
        renderThread.start();
        Log.i("zhr", "onSurfaceView:Created");
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.i("zhr", "onSurfaceView:Changed");
    }
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only clears the flag; the render thread leaves its loop after the frame and sleep
        // already in progress.
        isDraw = false;
        Log.i("yrx", "onSurfaceView:Destroyed");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewHeight = h;
        viewWidth = w;
        DefineFunction();
        Log.i("zhr", "onSurfaceView:SizeChanged");
    }

    /**
     * Worked example for an 800x600 view: center (400,300), radius 150, boder 18 and outer stroke
     * 36. Ring radius 159 gives rect1 (241,141,559,459). Ring radius 186 gives rect2
     * (214,114,591,491), with 5 px extra on the right and bottom. The icon box rect3 is
     * (325,225,475,337), reaching further above the center than below it so the speed text fits
     * underneath.
     */
    private void DefineFunction() {
        point.x = viewWidth / 2;
        point.y = viewHeight / 2;

        // A quarter of the smaller side keeps the outer ring, whose stroke reaches 1.375 × radius
        // from the center, inside the view.
        if (viewHeight > viewWidth) {
            radius = viewWidth / 4;
        } else {
            radius = viewHeight / 4;
        }

        boder = radius / 8;

        //初始化空心圆圆环画笔粗细
        paintEmpty2.setStrokeWidth(boder * 2);

        //wifi图标的初始化
        wifiBit = BitmapFactory.decodeResource(getResources(), R.drawable.icon_wifi_circle);

        /*
         * 第一层圆环的绘制范围
         */
        circleRadius1 = radius + boder / 2;
        rect1 = new RectF(point.x - circleRadius1, point.y - circleRadius1,
                point.x + circleRadius1, point.y + circleRadius1);

        /*
         * 第二层圆环的绘制范围
         */
        circleRadius2 = radius + boder * 2;
        rect2 = new RectF(point.x - circleRadius2, point.y - circleRadius2,
                point.x + circleRadius2 + 5, point.y + circleRadius2 + 5);

        /*
         * 实心圆中间无线网标志绘制范围
         */
        rect3 = new RectF(point.x - radius / 2, point.y - radius / 2,
                point.x + radius / 2, point.y + radius / 4);
    }

    /**
     * 绘制
     * @param canvas
     */
    private void drawUI(Canvas canvas, boolean isCapture)
    {
        try {
            // lockCanvas returns null when the surface is not ready; then nothing is drawn or
            // posted.
            if(canvas != null)
            {
                //消除锯齿、开启位图过滤
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG |
                        Paint.FILTER_BITMAP_FLAG));
                canvas.drawColor(getResources().getColor(R.color.gray_background));

                synchronized (holder) {
                    if (canvas != null) {
                        startDrawCircle(canvas);
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // A capture canvas wraps a plain bitmap and was not locked from the holder, so only
            // canvases from the render loop are posted back.
            if (isCapture) {
                return;
            } else {
                if (canvas != null && holder != null) {
                    // An IllegalArgumentException from posting is ignored so the render loop keeps
                    // going.
                    try {
                        holder.unlockCanvasAndPost(canvas);
                    } catch (IllegalArgumentException e) {

                    }
                }
            }
        }
    }

    /**
     * 实时的图片操作
     */
    private void startDrawCircle(Canvas canvas){
        //绘制实心圆
        canvas.drawCircle(point.x, point.y, radius, paintFill);

        /*
         * 绘制实心圆中间的wifi图标
         */
        canvas.drawBitmap(wifiBit, null, rect3, paintFill);

        /*
         * 绘制实心圆中间的wifi速度
         */
        canvas.drawText(speed, point.x, point.y + radius * 2 / 3, paintText1);

        /*
         * 绘制无线网名称
         */
        canvas.drawText(wifiName, point.x, point.y + radius + boder * 7, paintText2);

        //两层圆环旋转角度控制，下一次绘制相比上一次要改变一定的角度
        if(startDegree1 < 360)
        {
            // Angles change before the arcs are drawn, so each frame shows the new position. The
            // inner angle climbs until it reaches 360 and is reset to 0 on the following frame; at
            // speed 1.0 it goes 359, 360, 0.
            startDegree1 = startDegree1 + rotateSpeed;
        }
        else
        {
            startDegree1 = 0;
        }
        if(startDegree2 > 0)
        {
            // The outer angle falls by twice the speed and jumps back to 360 once it is at or
            // below 0; from its start of 60 at slow speed it takes 120 frames to reach 0.
            startDegree2 = startDegree2 - rotateSpeed * 2;
        }
        else
        {
            startDegree2 = 360;
        }

        /*
         * 绘制空心圆圆环
         */
        //第一层圆环的绘制
        canvas.drawArc(rect1, startDegree1, circleDegree, false, paintEmpty1);

        //第二层圆环的绘制
        canvas.drawArc(rect2, startDegree2, circleDegree, false, paintEmpty2);
    }

    /**
     * 启动无线网连接动画
     */
    public void startCircle() {
        // Does nothing while drawing is already on, so repeated calls do not start extra threads.
        if (!isDraw) {
            isDraw = true;
            renderThread = new RenderThread();
            renderThread.start();
        }
    }

    /**
     * 停止无线网连接动画
     */
    public void stopCircle() {
        // The render thread sees the cleared flag at its next loop check and exits.
        isDraw = false;
    }

    /**
     * 改变旋转速度
     */
    public void changeRotateSpeed () {
        // This is an exact float comparison, so any speed other than ROTATE_SPEED_SLOW, including
        // one set through setRotateSpeed, switches back to slow.
        if (rotateSpeed == ROTATE_SPEED_SLOW) {
            rotateSpeed = ROTATE_SPEED_FAST;
        } else {
            rotateSpeed = ROTATE_SPEED_SLOW;
        }
    }

    /**
     * 设置旋转速度
     */
    public void setRotateSpeed (float time) {
        // The value is in degrees per frame for the inner ring and is doubled for the outer ring.
        rotateSpeed = time;
    }

    /**
     * 刷新UI，并加设isDraw
     */
    public void reFreshUI(float speed, String wifiName) {
        setSpeed(speed);
        setWiFi(wifiName);
        this.wifiName = wifiName;
        isFristDraw = true;
        // Like startCircle, this restarts rendering only if it was stopped, so the new text
        // appears even after stopCircle.
        if (!isDraw) {
            isDraw = true;
            renderThread = new RenderThread();
            renderThread.start();
        }
    }

    /**
     * 设置当前无线网速度
     * @param s
     */
    public void setSpeed(float s) {
        // Values of 1000 or more are divided by 1024 and shown in MB/s with two decimals: 1536
        // gives 1.50MB/s and 1000 gives 0.98MB/s. Smaller nonzero values stay in KB/s (512.3 gives
        // 512.30KB/s), and zero gives 0KB/s.
        if (s >= 1000) {
            speed = df.format(s / 1024) + "MB/s";
        } else if(s != 0){
            speed = df.format(s) + "KB/s";
        } else if (s == 0) {
            speed = "0KB/s";
        }
    }

    /**
     * 设置当前无线网名称
     * @param s
     */
    public void setWiFi(String s) {
        wifiName = s;
    }

    private class RenderThread extends Thread {

        @Override
        public void run() {
            // Each pass locks the canvas, draws and posts one frame, then sleeps. The loop ends
            // when isDraw is cleared or another thread replaces this one.
            while (isDraw && renderThread == this) {
                Canvas canvas = holder.lockCanvas();
                drawUI(canvas, false);
                try {
                    sleep(INVALIDATE_DURATION);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            super.run();
        }
    }

    public Bitmap captureScreenshot() {
        // The bitmap is sized from the current view size, so this has to be called after layout; a
        // zero width or height makes createBitmap throw IllegalArgumentException.
        Bitmap btmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(btmap);
        // Drawing the capture also advances the ring angles, just like a normal frame.
        drawUI(canvas, true);
        return btmap;
    }

    @Override
    protected void onDetachedFromWindow(){
        super.onDetachedFromWindow();
        holder = null;
    }
}
