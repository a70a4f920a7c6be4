/*
 * A LinearLayout that shows one user's traffic for the last seven hours, days or months as a grid
 * plus a line chart and a bar chart, with only one chart visible at a time. Reflash stores the
 * user name and reruns the loader picked by the current mode flag; the mode buttons call the same
 * loaders. Each loader clears four shared lists, queries LitePal rows, fills seven slots, chooses
 * a unit from the values, converts them and hands the lists to the grid adapter and both charts.
 * initChart then applies the line/bar choice and re-styles both charts.
 */
package com.quadafen.Android.DrCOMWS.Activity.Main;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadafen.Android.DrCOMWS.Adapter.MyGridViewAdapter;
import com.quadafen.Android.DrCOMWS.DrcomwsApplication;
import com.quadafen.Android.DrCOMWS.Tool.FlowConverter;
import com.quadafen.Android.DrCOMWS.Tool.Log.LogDebug;
import com.quadafen.Android.DrCOMWS.Tool.Login.LoginManagement;
import com.quadafen.Android.DrCOMWS.Tool.Main.MainActivityManagement;
import com.quadafen.Android.DrCOMWS.Tool.StatusManagement;
import com.quadafen.Android.DrCOMWS.obj.Day;
import com.quadafen.Android.DrCOMWS.obj.HoursFlux;
import com.quadafen.Android.DrCOMWS.obj.Mounth;
import com.quadafen.Android.DrCOMWS.obj.MyEntry;
import com.quadafen.DuoDianSchool.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.utils.XLabels;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.litepal.crud.DataSupport;

public class StatisticalView extends LinearLayout {

	private GridView mGridView;
	/**
	 * Mode buttons; the loaders switch exactly one of them to selected with white text and set the
	 * other two to gray.
	 */
	private Button btn_hours, btn_day, btn_mouth; //按钮
	/**
	 * Chart-type toggles; only the listener changes them, and it never reloads data.
	 */
	private TextView btn_LineChar, btn_BarChar;    //按钮

	private LinearLayout Layout_Statistical_chart;

	private BarChart mBarChart;// 柱状图

	private LineChart mLineChart;// 曲线图

	/**
	 * Formats slot times as hour labels such as "14:00"; Locale.US keeps the digits independent of
	 * the device locale.
	 */
	public static final SimpleDateFormat sDateFormatHH = new SimpleDateFormat(
			"H:00", Locale.US);

	/**
	 * 1000 * 60 * 60 = 3,600,000 ms, the step between hour slots.
	 */
	public static final int ONEHOUR_MILLIS = 1000 * 60 * 60;

	private Button_Listener btn_Listener;

	private Context mContext;

	private MainActivityManagement mMainActivityManagement;

	private LoginManagement mLoginManagement;

	private String KB;
	private String MB;
	private String GB;

	private int white;
	private int gray;

	/**
	 * Read from the first attribute of the StatisticalView styleable; when true, clicks are
	 * ignored while the client reports it is logged out.
	 */
	private boolean mSigninStatus = false;

	/**
	 * true shows the line chart and false shows the bar chart; initChart reads it on every
	 * refresh.
	 */
	private boolean mLineBar_flag = false;

	/**
	 * Last unit chosen by a loader; setFluxUnit maps it to the unit string shown on both charts.
	 */
	private FlowConverter.Type flux_unit = FlowConverter.Type.KB;

	private TextView tv_time_type, tv_flux_type;

	/**
	 * Values stored in btnflag so ReflashUI can rerun the mode the user last picked.
	 */
	private final static int HOURSFLAG = 1;
	private final static int DAYFLAG = 2;
	private final static int MOUNTHFLAG = 3;

	private MyGridViewAdapter mAdapter;
	/**
	 * The adapter holds this exact list, so loaders must mutate it in place (clear/add/reverse)
	 * rather than reassign it, or the grid stops updating.
	 */
	private ArrayList<MyEntry> mGVList = new ArrayList<MyEntry>();
	/**
	 * Chart entries, x labels and grid entries share slot indexes 0..6, and the grid value list
	 * must stay index-aligned with mLineList and mBarList in the day and month loaders.
	 */
	private ArrayList<Entry> mLineList = new ArrayList<Entry>();
	private ArrayList<BarEntry> mBarList = new ArrayList<BarEntry>();
	private ArrayList<String> mTimes = new ArrayList<String>();

	/**
	 * Starts at HOURSFLAG, which matches the hour button being selected in initUI.
	 */
	private int btnflag = 1;

	private String mUserName = "";

	public StatisticalView(Context context) {
		super(context);
		initStatisticalView(context);
	}

	/**
	 * Reads the sign-in flag from XML before initStatisticalView runs; the single-argument
	 * constructor leaves it false.
	 */
	public StatisticalView(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (attrs != null) {
			// 将所有属性包装为TypedArray类型
			TypedArray a = getContext().obtainStyledAttributes(attrs,
					R.styleable.StatisticalView);
			mSigninStatus = a.getBoolean(0, false);
			a.recycle();
		}
		initStatisticalView(context);
	}

	public StatisticalView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (attrs != null) {
			// 将所有属性包装为TypedArray类型
			TypedArray a = getContext().obtainStyledAttributes(attrs,
					R.styleable.StatisticalView);
			mSigninStatus = a.getBoolean(0, false);
			a.recycle();
		}
		initStatisticalView(context);
	}

	/**
	 * Inflating into this view must come before initUI, because every findViewById there looks up
	 * children of the inflated layout.
	 */
	public void initStatisticalView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.statistical_chart, this);
		mContext = context;
		// These managers must exist before initUI, which reads the KB/MB/GB unit strings through
		// mMainActivityManagement.
		mMainActivityManagement = new MainActivityManagement(mContext);
		mLoginManagement = new LoginManagement(mContext);

		white = mContext.getApplicationContext().getResources()
				.getColor(R.color.White);

		gray = mContext.getApplicationContext().getResources()
				.getColor(R.color.Light_gray);
		initUI();
	}

	private void initUI() {
		KB = mMainActivityManagement.getMsgbyId(R.string.kb_unit);
		MB = mMainActivityManagement.getMsgbyId(R.string.mb_unit);
		GB = mMainActivityManagement.getMsgbyId(R.string.gb_unit);

		btn_Listener = new Button_Listener();
		btn_hours = (Button) findViewById(R.id.btn_hours);
		btn_hours.setOnClickListener(btn_Listener);
		// The initial selection matches the defaults btnflag = HOURSFLAG and mLineBar_flag =
		// false.
		btn_hours.setSelected(true);
		btn_hours.setTextColor(white);

		btn_day = (Button) findViewById(R.id.btn_day);
		btn_day.setOnClickListener(btn_Listener);

		btn_mouth = (Button) findViewById(R.id.btn_mouth);
		btn_mouth.setOnClickListener(btn_Listener);

		btn_LineChar = (TextView) findViewById(R.id.btn_LineChart);
		btn_LineChar.setOnClickListener(btn_Listener);

		btn_BarChar = (TextView) findViewById(R.id.btn_BarChart);
		btn_BarChar.setOnClickListener(btn_Listener);
		btn_BarChar.setSelected(true);
		btn_BarChar.setTextColor(white);

		tv_time_type = (TextView) findViewById(R.id.tv_time_type);
		tv_flux_type = (TextView) findViewById(R.id.tv_flux_type);

		Layout_Statistical_chart = (LinearLayout) findViewById(R.id.Layout_Statistical_chart);

		// Charts are styled once here so they are ready before the first Reflash; initChart styles
		// them again after each load.
		lineChartUI();
		barChartUI();

		mGridView = (GridView) findViewById(R.id.GV_data);
		// Binds the grid to mGVList, which the loaders fill and then announce with
		// notifyDataSetChanged.
		mAdapter = new MyGridViewAdapter(mContext, mGVList,
				R.layout.flux_time_item);
		mGridView.setAdapter(mAdapter);
	}

	/**
	 * Reruns the loader for the stored mode; with an unknown btnflag nothing happens.
	 */
	private void ReflashUI() {
		if (btnflag == HOURSFLAG) {

			HoursOnClickGetData();

		} else if (btnflag == DAYFLAG) {

			DayOnClickGetData();

		} else if (btnflag == MOUNTHFLAG) {
			MounthClickGetData();
		}
	}

	/**
	 * 隐藏
	 */
	public void setHideUI() {
		Layout_Statistical_chart.setVisibility(View.GONE);
	}

	/**
	 * 显示
	 */
	public void setShowUI() {
		Layout_Statistical_chart.setVisibility(View.VISIBLE);
	}

	/**
	 * Set only by the hour loader when at least one row exists: the newest row's time minus one
	 * hour, formatted; otherwise it keeps its previous value.
	 */
	private String offtime = "";

	public String getOffTime() {
		return offtime;
	}

	/**
	 * The name is stored before reloading because every loader filters its query by mUserName.
	 */
	public void Reflash(String username) {
		mUserName = username;
		ReflashUI();

	}

	/**
	 * 初始化图表
	 */
	private void initChart() {
		if (mLineBar_flag) {
			mLineChart.setVisibility(View.VISIBLE);
			mBarChart.setVisibility(View.GONE);
		} else {
			mBarChart.setVisibility(View.VISIBLE);
			mLineChart.setVisibility(View.GONE);
		}

		lineChartUI();
		barChartUI();
	}

	private void lineChartUI() {
		// 曲线
		mLineChart = (LineChart) findViewById(R.id.chart_line);
		mLineChart.setDrawLegend(true);
		mLineChart.setDescription("");
		mLineChart.setDrawVerticalGrid(false);// 垂直网格线
		mLineChart.setDrawHorizontalGrid(true);// 水平网格线
		mLineChart.setDrawUnitsInChart(true);//  数值单位
		mLineChart.setDrawYValues(true);//设置显示Y轴的值
		mLineChart.setDrawYLabels(false);//设置不显示左边Y轴
		mLineChart.setValueTextColor(mContext.getResources().getColor(R.color.Orange));
		mLineChart.setBorderColor(mContext.getResources().getColor(R.color.green));
		mLineChart.setDrawGridBackground(false);
		mLineChart.setGridWidth(10);
		mLineChart.setDrawLegend(false);// 不显示图例
		mLineChart.setTouchEnabled(false);
		mLineChart.setPinchZoom(true);

		XLabels xl = mLineChart.getXLabels();
		xl.setCenterXLabelText(false);
		xl.setPosition(XLabels.XLabelPosition.BOTTOM);
		xl.setSpaceBetweenLabels(0);

		mLineChart.getYLabels().setLabelCount(5);
		mLineChart.animateX(500); // 立即执行的动画,x轴

	}

	private void barChartUI() {
		// 柱状
		mBarChart = (BarChart) findViewById(R.id.chart_bar);
		mBarChart.setDescription("");
		mBarChart.setDrawBarShadow(false);// B背景条
		mBarChart.setDrawLegend(false);// 不显示图例
		mBarChart.setDrawUnitsInChart(true);// 数值单位
		mBarChart.setValueTextColor(mContext.getResources().getColor(R.color.Deep_gray));
		mBarChart.setDrawYLabels(false);// 不显示Y轴文字
		mBarChart.setDrawYValues(true);// 显示Y轴值
		mBarChart.setTouchEnabled(false);// 触摸事件
		mBarChart.setBorderColor(mContext.getResources().getColor(R.color.White));// 设置边框颜色,外面网格框边框色
		mBarChart.setDrawGridBackground(false);// 图表背景色
		mBarChart.setGridColor(mContext.getResources().getColor(R.color.White)); // 网格线颜色
		mBarChart.setDrawVerticalGrid(false);// 垂直网格线
		mBarChart.setDrawHorizontalGrid(true);// 水平网格线
		XLabels xl = mBarChart.getXLabels();
		xl.setCenterXLabelText(true);
		xl.setSpaceBetweenLabels(0);
		xl.setPosition(XLabels.XLabelPosition.BOTTOM);//将x轴在下侧

		mBarChart.getYLabels().setLabelCount(5);// 显示lable

		mBarChart.animateY(700); // 立即执行的动画,y轴 y轴方向的自下而上。

	}

	/**
	 * Declared synchronized on this view; it shares the four lists with the other loaders.
	 */
	private synchronized void HoursOnClickGetData() {
		btnflag = HOURSFLAG;

		btn_hours.setTextColor(white);
		btn_day.setTextColor(gray);
		btn_mouth.setTextColor(gray);

		btn_hours.setSelected(true);
		btn_day.setSelected(false);
		btn_mouth.setSelected(false);

		mGVList.clear();
		mLineList.clear();
		mBarList.clear();
		mTimes.clear();

		LogDebug.v("=====StatisticalView HoursOnClickGetData=====" + mUserName);

		// Up to seven newest rows (by id) for this user and the SSID held in StatusManagement.
		List<HoursFlux> hoursfluxList = DataSupport.where(
				"username = ?  and ssid = ? ", mUserName, StatusManagement.SSID)
				.order("id desc").limit(7).find(HoursFlux.class);

		// With no rows the window ends one hour after now; e.g. at 15:20 the slots run from 10:20
		// to 16:20 and are labelled 10:00 through 16:00.
		long theNewestSaveMills = System.currentTimeMillis() + ONEHOUR_MILLIS;

		if (hoursfluxList != null && hoursfluxList.size() > 0) {
			HoursFlux hoursflux = hoursfluxList.get(0);

			// offtime is derived from the newest row before the anchor is reassigned to that row.
			offtime = HoursFlux.sDateFormatYYYYMMDDHHmm.format(new Date(hoursflux.getMills() - ONEHOUR_MILLIS));

			if (hoursflux != null) {
				theNewestSaveMills = hoursflux.getMills();
			}
		}
		/*
			以最近保存时间点为基础，向前推6小时，共七个时间点，存于temphoursfluxList中。
			若temphoursfluxList的时间与hoursfluxList中时间相同，则赋值其流量。
		 */

		List<HoursFlux> temphoursfluxList = new ArrayList<HoursFlux>();

		// Seven slots step back hourly from the anchor, oldest first, each starting at zero and
		// keyed by its formatted date string.
		HoursFlux hoursflus6 = new HoursFlux();
		hoursflus6.setMills(theNewestSaveMills - (ONEHOUR_MILLIS * 6));
		hoursflus6.setDateFormatStr(HoursFlux.sDateFormatYYYYMMDDHH
				.format(new Date(hoursflus6.getMills())));
		hoursflus6.setFlux_sum(0);

		HoursFlux hoursflus5 = new HoursFlux();
		hoursflus5.setMills(theNewestSaveMills - (ONEHOUR_MILLIS * 5));
		hoursflus5.setDateFormatStr(HoursFlux.sDateFormatYYYYMMDDHH
				.format(new Date(hoursflus5.getMills())));
		hoursflus5.setFlux_sum(0);

		HoursFlux hoursflus4 = new HoursFlux();
		hoursflus4.setMills(theNewestSaveMills - (ONEHOUR_MILLIS * 4));
		hoursflus4.setDateFormatStr(HoursFlux.sDateFormatYYYYMMDDHH
				.format(new Date(hoursflus4.getMills())));
		hoursflus4.setFlux_sum(0);

		HoursFlux hoursflus3 = new HoursFlux();
		hoursflus3.setMills(theNewestSaveMills - (ONEHOUR_MILLIS * 3));
		hoursflus3.setDateFormatStr(HoursFlux.sDateFormatYYYYMMDDHH
				.format(new Date(hoursflus3.getMills())));
		hoursflus3.setFlux_sum(0);

		HoursFlux hoursflus2 = new HoursFlux();
		hoursflus2.setMills(theNewestSaveMills - (ONEHOUR_MILLIS * 2));
		hoursflus2.setDateFormatStr(HoursFlux.sDateFormatYYYYMMDDHH
				.format(new Date(hoursflus2.getMills())));
		hoursflus2.setFlux_sum(0);

		HoursFlux hoursflus1 = new HoursFlux();
		hoursflus1.setMills(theNewestSaveMills - (ONEHOUR_MILLIS));
		hoursflus1.setDateFormatStr(HoursFlux.sDateFormatYYYYMMDDHH
				.format(new Date(hoursflus1.getMills())));
		hoursflus1.setFlux_sum(0);

		HoursFlux hoursflus0 = new HoursFlux();
		hoursflus0.setMills(theNewestSaveMills);
		hoursflus0.setDateFormatStr(HoursFlux.sDateFormatYYYYMMDDHH
				.format(new Date(hoursflus0.getMills())));
		hoursflus0.setFlux_sum(0);

		temphoursfluxList.add(hoursflus6);
		temphoursfluxList.add(hoursflus5);
		temphoursfluxList.add(hoursflus4);
		temphoursfluxList.add(hoursflus3);
		temphoursfluxList.add(hoursflus2);
		temphoursfluxList.add(hoursflus1);
		temphoursfluxList.add(hoursflus0);

		Float maxFlux = 0.0f;
		// A row fills a slot when their formatted strings are equal; with no break, if several
		// rows match one slot the last in id-desc order (the oldest) wins.
		for (int i = 0; i < temphoursfluxList.size(); i++) {
			for (int k = 0; k < hoursfluxList.size(); k++) {
				if (hoursfluxList.get(k).getDateFormatStr()
						.equals(temphoursfluxList.get(i).getDateFormatStr())) {
					float offset_flux = hoursfluxList.get(k).getFlux_sum();

					temphoursfluxList.get(i).setFlux_sum(offset_flux);

					if (maxFlux < offset_flux) {
						maxFlux = offset_flux;
					}
				}
			}
		}

		// The unit is chosen from the largest matched raw value, so all seven slots share one
		// unit.
		flux_unit = FlowConverter.getFlowUnit(maxFlux);

		// "0.##" keeps at most two decimals; US symbols force a '.' separator so Float.parseFloat
		// can read the formatted text back.
		DecimalFormat df = new DecimalFormat("0.##", new DecimalFormatSymbols(Locale.US));

		for (int i = 0; i < temphoursfluxList.size(); i++) {
			String temptime = sDateFormatHH.format(new Date(temphoursfluxList
					.get(i).getMills()));
			float tempgvflux = temphoursfluxList.get(i).getFlux_sum();
			// Grid entries keep the raw flux_sum; only the line and bar entries below are
			// converted to flux_unit.
			MyEntry gvE = new MyEntry(tempgvflux, i, temptime);
			mGVList.add(gvE);

			float tempflux = FlowConverter.Convert(temphoursfluxList.get(i)
					.getFlux_sum(), flux_unit);
			tempflux = Float.parseFloat(df.format(tempflux));
			Entry lE = new Entry(tempflux, i);
			mLineList.add(lE);
			BarEntry bE = new BarEntry(tempflux, i);
			mBarList.add(bE);

			mTimes.add(temptime);
		}

		// 反转使从上到下为最近7次
		Collections.reverse(mGVList);

		setFluxUnit(flux_unit);

		mAdapter.notifyDataSetChanged();
		// Old data is cleared before new LineData is set, then the chart is told its data changed.
		mLineChart.clear();
		mLineChart.setData((LineData) mMainActivityManagement
				.generateDataLine(mLineList, mTimes));
		mLineChart.notifyDataSetChanged();

		mBarChart.clear();
		mBarChart.setData(mMainActivityManagement.generateDataBar(mBarList,
				mTimes));

		// The charts only become visible after new data is set.
		initChart();

		tv_time_type.setText(mContext.getResources().getString(R.string.hour));

	}

	/**
	 * Loads the last seven calendar days ending at the user's newest Day row; with no rows or no
	 * rows in range the lists stay empty and both charts receive empty data.
	 */
	private void DayOnClickGetData() {
		btnflag = DAYFLAG;

		btn_hours.setTextColor(gray);
		btn_day.setTextColor(white);
		btn_mouth.setTextColor(gray);

		btn_hours.setSelected(false);
		btn_day.setSelected(true);
		btn_mouth.setSelected(false);

		mGVList.clear();
		mLineList.clear();
		mBarList.clear();
		mTimes.clear();

		// The current user's last Day row anchors the window.
		List<Day> lastdayRows = DataSupport.where("username = ?", mUserName)
				.order("id desc").limit(1).find(Day.class);
		Day lastdayItem = lastdayRows.isEmpty() ? null : lastdayRows.get(0);
		if (lastdayItem != null) {

			// Lower bound of the window, compared as a string against DateFormatStr, so the query
			// keeps rows after that point up to and including the newest row.
			String daybeforeEight = mMainActivityManagement.getDayBefore(
					lastdayItem.getDateFormatStr(), 8, true);
			List<Day> lastSevenDay = DataSupport
					.where("DateFormatStr >? and DateFormatStr <= ? and username = ?",
							daybeforeEight, lastdayItem.getDateFormatStr(), mUserName)
					.order("id desc").limit(7).find(Day.class);
			// These two loops only write every Day row of the user and the windowed rows to the
			// log under tags "rrr" and "ddd"; they do not change what is displayed.
			List<Day> allDay = DataSupport.where("username = ?", mUserName).find(Day.class);
			for (int r = 0; r < allDay.size(); r++) {
				Log.i("rrr", "流量：" + allDay.get(r).getFlux() + " -----------时间：" + allDay.get(r).getDateFormatStr());

			}
			for (int r = 0; r < lastSevenDay.size(); r++) {
				Log.i("ddd", "流量：" + lastSevenDay.get(r).getFlux() + " -----------时间：" + lastSevenDay.get(r).getDateFormatStr());

			}
			if (lastSevenDay.size() > 0) {
				for (int i = 0; i < 7; i++) {
					mGVList.add(new MyEntry(0, i, ""));
					mLineList.add(new Entry(0, i));
					mBarList.add(new BarEntry(0, i));

					int currentDay = 0;
					// Day labels count back from the newest day; e.g. day 10 gives labels 4..10,
					// and day 7 gives 1..7 because 7 - 7 + 0 = 0 still takes this branch.
					if (lastdayItem.getDay() - 7 + i >= 0) {
						currentDay = lastdayItem.getDay() - 7 + i + 1;
					} else {
						// Earlier days wrap into the previous month, and January wraps to December
						// of the previous year; e.g. on 3 March with a 28-day February, labels are
						// 25, 26, 27, 28, 1, 2, 3.
						if (lastdayItem.getMounth() == 1) {

							int daysofLastMouth = mMainActivityManagement
									.calculateDayofMounth(
											String.valueOf(lastdayItem
													.getYear() - 1), "12");
							currentDay = daysofLastMouth
									- (7 - lastdayItem.getDay() - i - 1);
						} else {
							int daysofLastMouth = mMainActivityManagement
									.calculateDayofMounth(
											String.valueOf(lastdayItem
													.getYear()),
											String.valueOf(lastdayItem
													.getMounth() - 1));
							currentDay = daysofLastMouth
									- (7 - lastdayItem.getDay() - i - 1);
						}
					}
					mTimes.add(String.valueOf(currentDay));

				}
				// 补0流量
				for (int j = 0; j < mTimes.size(); j++) {
					for (int k = 0; k < lastSevenDay.size(); k++) {
						if (mTimes.get(j).equals(
								String.valueOf(lastSevenDay.get(k).getDay()))) {

							// The stored flux is a string and is parsed to a float here; a
							// non-numeric value would throw NumberFormatException.
							mGVList.get(j).setVal(
									Float.parseFloat(lastSevenDay.get(k)
											.getFlux()));
							mGVList.get(j).setxTime(mTimes.get(j));
							break;
						}

						mGVList.get(j).setxTime(mTimes.get(j));
					}
				}
				// The unit is chosen from the raw grid values before conversion, so all three
				// series use the same unit.
				flux_unit = FlowConverter.getMaxFlowUnit(mGVList);

				setFluxUnit(flux_unit);

				for (int l = 0; l < mGVList.size(); l++) {
					// "#.0" keeps one decimal (0 formats as ".0", which still parses); US symbols
					// keep a '.' separator for Float.parseFloat.
					DecimalFormat df = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
					float fluxByUnit = Float.parseFloat(df.format(FlowConverter
							.Convert(mGVList.get(l).getVal(), flux_unit)));

					// All three series receive the same converted value for each slot index.
					mGVList.get(l).setVal(fluxByUnit);
					mLineList.get(l).setVal(fluxByUnit);
					mBarList.get(l).setVal(fluxByUnit);
				}

			}

		}

		mLineChart.clear();
		mLineChart.setData((LineData) mMainActivityManagement
				.generateDataLine(mLineList, mTimes));
		mLineChart.notifyDataSetChanged();

		mBarChart.clear();
		mBarChart.setData(mMainActivityManagement.generateDataBar(mBarList, mTimes));

		mAdapter.notifyDataSetChanged();

		initChart();
		// The label text is set last, after both charts have been refreshed.
		tv_time_type.setText(mContext.getResources().getString(R.string.day));
	}

	/**
	 * 获取本月前6个月的流量数据
	 */
	private void MounthClickGetData() {
		btnflag = MOUNTHFLAG;

		btn_hours.setTextColor(gray);
		btn_day.setTextColor(gray);
		btn_mouth.setTextColor(white);

		btn_hours.setSelected(false);
		btn_day.setSelected(false);
		btn_mouth.setSelected(true);

		mGVList.clear();
		mLineList.clear();
		mBarList.clear();
		mTimes.clear();

		List<Mounth> lastMounthRows = DataSupport.where("username = ?", mUserName)
				.order("id desc").limit(1).find(Mounth.class);
		Mounth lastMounthItem = lastMounthRows.isEmpty() ? null : lastMounthRows.get(0);
		// Same flow as the day loader, but the seven slots are months ending at the newest Mounth
		// row.
		if (lastMounthItem != null) {
			String mouthbeforeEight = mMainActivityManagement.getDayBefore(
					lastMounthItem.getDateFormatStr(), 8, false);
			// Ordered by id desc, so when more than seven rows match, the seven newest are kept.
			List<Mounth> lastSevenMount = DataSupport
					.where("DateFormatStr >? and DateFormatStr <= ? and username = ?",
							mouthbeforeEight,
							lastMounthItem.getDateFormatStr(),mUserName)
					.order("id desc").limit(7).find(Mounth.class);

			if (lastSevenMount.size() > 0) {
				for (int i = 0; i < 7; i++) {
					mGVList.add(new MyEntry(0, i, ""));
					mLineList.add(new Entry(0, i));
					mBarList.add(new BarEntry(0, i));

					int currentMounth = 0;
					// Month labels count back from the newest month; e.g. September gives 3..9,
					// while March wraps through the else branch to 9, 10, 11, 12, 1, 2, 3.
					if (lastMounthItem.getMounth() - 7 + i >= 0) {
						currentMounth = lastMounthItem.getMounth() - 7 + i + 1;
					} else {
						currentMounth = 12
								- (7 - lastMounthItem.getMounth() - i)
								+ 1;
					}
					mTimes.add(String.valueOf(currentMounth));

				}
				// 补0流量
				for (int j = 0; j < mTimes.size(); j++) {
					// Only the month number is compared, so a row from another year with the same
					// month number would match the same slot.
					for (int k = 0; k < lastSevenMount.size(); k++) {
						if (mTimes.get(j).equals(
								String.valueOf(lastSevenMount.get(k)
										.getMounth()))) {
							mGVList.get(j).setVal(
									Float.parseFloat(lastSevenMount.get(k)
											.getFlux()));
							mGVList.get(j).setxTime(mTimes.get(j));
							break;
						}

						mGVList.get(j).setxTime(mTimes.get(j));
					}
				}
				// As in the day loader, the unit comes from raw values and the converted,
				// one-decimal value is written to all three series.
				flux_unit = FlowConverter.getMaxFlowUnit(mGVList);

				setFluxUnit(flux_unit);

				for (int l = 0; l < mGVList.size(); l++) {
					DecimalFormat df = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
					float fluxByUnit = Float.parseFloat(df.format(FlowConverter
							.Convert(mGVList.get(l).getVal(), flux_unit)));

					mGVList.get(l).setVal(fluxByUnit);
					mLineList.get(l).setVal(fluxByUnit);
					mBarList.get(l).setVal(fluxByUnit);
				}

			}

		}

		mLineChart.clear();
		mLineChart.setData((LineData) mMainActivityManagement
				.generateDataLine(mLineList, mTimes));
		mLineChart.notifyDataSetChanged();

		mBarChart.clear();
		mBarChart.setData(mMainActivityManagement.generateDataBar(mBarList,
				mTimes));

		mAdapter.notifyDataSetChanged();

		initChart();
		tv_time_type.setText(mContext.getResources()
				.getString(R.string.month));

	}

	/**
	 * 设置流量单位
	 */
	private void setFluxUnit(FlowConverter.Type type_unit) {
		// Any other unit leaves both charts' previous unit text unchanged.
		if (FlowConverter.Type.KB == type_unit) {
			mBarChart.setUnit(KB);
			mLineChart.setUnit(KB);
		} else if (FlowConverter.Type.MB == type_unit) {
			mBarChart.setUnit(MB);
			mLineChart.setUnit(MB);
		} else if (FlowConverter.Type.GB == type_unit) {
			mBarChart.setUnit(GB);
			mLineChart.setUnit(GB);
		}

	}

	/**
	 * 最近形式流量按钮监听
	 */
	class Button_Listener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// When the view was declared as requiring sign-in and the shared client info reports
			// logged out, every click, chart toggles included, is ignored.
			if (mSigninStatus == true
					&& DrcomwsApplication.clientInfo.loginStatus == false) {
				return;
			}

			switch (v.getId()) {
			case R.id.btn_hours:

				HoursOnClickGetData();

				break;
			case R.id.btn_day:
				DayOnClickGetData();

				break;
			case R.id.btn_mouth:
				MounthClickGetData();

				break;
			// Toggling the chart type only changes visibility and re-styles both charts; the data
			// already loaded is kept.
			case R.id.btn_BarChart:
				btn_LineChar.setSelected(false);
				btn_BarChar.setSelected(true);

				btn_BarChar.setTextColor(white);
				btn_LineChar.setTextColor(gray);

				mLineBar_flag = false;
				initChart();
				break;
			case R.id.btn_LineChart:
				btn_LineChar.setSelected(true);
				btn_BarChar.setSelected(false);

				btn_LineChar.setTextColor(white);
				btn_BarChar.setTextColor(gray);

				mLineBar_flag = true;
				initChart();

				break;
			default:
				break;
			}
		}

	}

}
