/*
 * Compound LinearLayout that shows the current user's traffic for seven hour, day or month slots
 * as a grid plus a line or bar chart. Reflash stores the user name and reruns the loader of the
 * period last chosen, as recorded in btnflag. Each loader reads rows through LitePal's DataSupport
 * and refills the four shared lists with seven slots. It matches rows to slots by label, picks one
 * unit from the largest value and converts every value to it. The lists then go to the grid
 * adapter and both charts; the line/bar toggle changes only visibility and styling.
 */
package com.lib.DrCOMWS.Activity.Main;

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

import com.quadafen.DuoDianSchool.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;
import com.lib.DrCOMWS.Adapter.MyGridViewAdapter;
import com.lib.DrCOMWS.Tool.FlowConverter;
import com.lib.DrCOMWS.Tool.Login.LoginManagement;
import com.lib.DrCOMWS.Tool.Main.MainActivityManagement;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.DrCOMWS.obj.Day;
import com.lib.DrCOMWS.obj.HoursFlux;
import com.lib.DrCOMWS.obj.Mounth;
import com.lib.DrCOMWS.obj.MyEntry;
import com.lib.Tool.Log.LogDebug;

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

	/**
	 * Taken from index 0 of the StatisticalView styleable by the two XML constructors; the plain
	 * constructor leaves it false.
	 */
	private boolean mSigninStatus = false;//控制是否显示在线切图数据
	
	
	/**
	 * 标志位，用来控制是折线图还是柱形图
	 */
	private boolean mLineBar_flag = false;

	private final static int HOURSFLAG = 1;
	private final static int DAYFLAG = 2;
	private final static int MOUNTHFLAG = 3;
	/**
	 * Period of the last loader run; ReflashUI reads it to reload the same period, and it starts
	 * at hours to match the preselected hour button.
	 */
	private int btnflag = HOURSFLAG;

	private String mUserName = "";
	private Context mContext;

	private LineChart mLineChart;
	private BarChart mBarChart;

	private GridView mGridView;
	private MyGridViewAdapter mAdapter;
	private LoginManagement mLoginManagement;
	private MainActivityManagement mMainActivityManagement;
	/**
	 * Text colors for the selected and unselected state of the period and chart toggles.
	 */
	private int white;
	private int gray;

	private TextView tv_time_type;
	private TextView tv_flux_type;

	private String KB;
	private String MB;
	private String GB;

	/**
	 * Chosen again on each load from the largest value; every grid and chart value of that load is
	 * converted to it.
	 */
	private FlowConverter.Type flux_unit = FlowConverter.Type.KB;// 折线图和表格的流量单位
	/**
	 * Set only by the hourly loader, to the newest hourly row's time minus one hour; empty until
	 * such a row is found.
	 */
	private String offtime = "";//下线时间

	private Button btn_hours; 
	private Button btn_day;
	private Button btn_mouth;
	private TextView btn_LineChar;
	private TextView btn_BarChar;
	private LinearLayout Layout_Statistical_chart;
	// 表格数据
	private ArrayList<MyEntry> mGVList = new ArrayList<MyEntry>();
	/**
	 * With mGVList, these lists are cleared and refilled with seven slots by every loader, so slot
	 * i sits at index i in the line, bar and label lists; the hourly loader reverses only mGVList
	 * afterwards.
	 */
	private ArrayList<Entry> mLineList = new ArrayList<Entry>();
	private ArrayList<BarEntry> mBarList = new ArrayList<BarEntry>();
	private ArrayList<String> mTimes = new ArrayList<String>();

	/**
	 * Reads the styled attribute and recycles the TypedArray before the content is built.
	 */
	public StatisticalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 控制是否显示上下线图表数据
		if (attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs,R.styleable.StatisticalView);
			mSigninStatus = typedArray.getBoolean(0, false);
			typedArray.recycle();
		}
		initStatisticalView(context);
	}

	public StatisticalView(Context context) {
		super(context);
		initStatisticalView(context);
	}
	
	public StatisticalView(Context context,AttributeSet attrs,int defStyle) {
		super(context, attrs,defStyle);
		// 控制是否显示上下线图表数据
		if (attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs,R.styleable.StatisticalView);
			mSigninStatus = typedArray.getBoolean(0, false);
			typedArray.recycle();
		}
		initStatisticalView(context);
	}

	/**
	 * The layout is inflated into this view first because initUI finds its children with
	 * findViewById; mContext is stored before the helpers and colors are built from it.
	 */
	public void initStatisticalView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.statistical_chart, this);
		this.mContext = context;
		mMainActivityManagement = new MainActivityManagement(this.mContext);
		mLoginManagement = new LoginManagement(mContext);
		white = mContext.getApplicationContext().getResources().getColor(R.color.White);
		gray = mContext.getApplicationContext().getResources().getColor(R.color.Light_gray);
		initUI();
	}

	/**
	 * 初始化ui
	 */
	@SuppressWarnings("deprecation")
	private void initUI() {
		KB = mMainActivityManagement.getMsgbyId(R.string.kb_unit);
		MB = mMainActivityManagement.getMsgbyId(R.string.mb_unit);
		GB = mMainActivityManagement.getMsgbyId(R.string.gb_unit);

		btn_hours = (Button) findViewById(R.id.btn_hours);
		btn_hours.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				HoursOnClickGetData();
			}
		});
		// Only button states are set here; no data is loaded until Reflash or a period button runs
		// a loader.
		btn_hours.setSelected(true);
		btn_hours.setTextColor(white);

		btn_day = (Button) findViewById(R.id.btn_day);
		btn_day.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DayOnClickGetData();
			}
		});

		btn_mouth = (Button) findViewById(R.id.btn_mouth);
		btn_mouth.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MounthClickGetData();
			}
		});

		btn_LineChar = (TextView) findViewById(R.id.btn_LineChart);
		btn_LineChar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switching chart type keeps the loaded data and only reruns initChart for
				// visibility and styling.
				btn_LineChar.setSelected(true);
				btn_BarChar.setSelected(false);
				btn_LineChar.setTextColor(white);
				btn_BarChar.setTextColor(gray);
				mLineBar_flag = true;
				initChart();
			}
		});

		btn_BarChar = (TextView) findViewById(R.id.btn_BarChart);
		btn_BarChar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				btn_LineChar.setSelected(false);
				btn_BarChar.setSelected(true);
				btn_BarChar.setTextColor(white);
				btn_LineChar.setTextColor(gray);
				mLineBar_flag = false;
				initChart();
			}
		});
		btn_BarChar.setSelected(true);
		btn_BarChar.setTextColor(white);

		tv_time_type = (TextView) findViewById(R.id.tv_time_type);
		tv_flux_type = (TextView) findViewById(R.id.tv_flux_type);

		Layout_Statistical_chart = (LinearLayout) findViewById(R.id.Layout_Statistical_chart);
		// These calls assign mLineChart and mBarChart, so they must run before any loader or
		// setFluxUnit touches the charts.
		lineChartUI();
		barChartUI();
		mGridView = (GridView) findViewById(R.id.GV_data);
		// The grid adapter is built over mGVList, which the loaders refill before calling
		// notifyDataSetChanged.
		mAdapter = new MyGridViewAdapter(mContext, mGVList,R.layout.flux_time_item);
		mGridView.setAdapter(mAdapter);
	}

	/**
	 * 根据当前选中的按钮刷新数据
	 */
	private void ReflashUI() {
		// Reruns the loader that btnflag names, so a refresh keeps the period the user picked.
		if (btnflag == HOURSFLAG) {
			HoursOnClickGetData();
		} else if (btnflag == DAYFLAG) {
			DayOnClickGetData();
		} else if (btnflag == MOUNTHFLAG) {
			MounthClickGetData();
		}
	}

	/**
	 * 隐藏上下线折线图表数据
	 */
	public void setHideUI() {
		Layout_Statistical_chart.setVisibility(View.GONE);
	}

	/**
	 * 显示上下线折线图表数据
	 */
	public void setShowUI() {
		Layout_Statistical_chart.setVisibility(View.VISIBLE);
	}
	
	public String getOffTime(){
		return offtime;
	}

	/**
	 * 根据传入的用户名刷新数据
	 * 
	 * @param mUserName
	 */
	public void Reflash(String mUserName) {
		// All three queries filter on mUserName, so before the first call they run with an empty
		// name.
		this.mUserName = mUserName;
		ReflashUI();
	}

	/**
	 * 初始化图表
	 */
	private void initChart() {
		// After visibility is swapped both charts are restyled, which also restarts their animateX
		// and animateY entry animations.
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

	/**
	 * 折线图的变化
	 */
	private void lineChartUI() {
		// Looks the chart up again on every call and reapplies the full style: horizontal grid
		// only, values drawn at points, no y labels, no legend, no touch, and a 500 ms x
		// animation.
		mLineChart = (LineChart) findViewById(R.id.chart_line);
		mLineChart.setDrawLegend(true);
		mLineChart.setDescription("");
		mLineChart.setDrawVerticalGrid(false);
		mLineChart.setDrawHorizontalGrid(true);
		mLineChart.setDrawUnitsInChart(true);

		mLineChart.setDrawYValues(true);
		mLineChart.setDrawYLabels(false);

		mLineChart.setValueTextColor(mContext.getResources().getColor(R.color.Orange));// Y轴标签字体
		mLineChart.setBorderColor(mContext.getResources().getColor(R.color.green));// 边线颜色
		mLineChart.setDrawGridBackground(false);
		mLineChart.setGridWidth(10);
		mLineChart.setDrawLegend(false);

		mLineChart.setTouchEnabled(false);
		mLineChart.setPinchZoom(true);

		XLabels xLabels = mLineChart.getXLabels();
		xLabels.setCenterXLabelText(false);
		xLabels.setPosition(XLabels.XLabelPosition.BOTTOM);
		xLabels.setSpaceBetweenLabels(0);// 设置x轴显示的间隔，0为都显示

		YLabels yLabels = mLineChart.getYLabels();
		yLabels.setLabelCount(5);// 设置y轴label个数

		mLineChart.animateX(500);
	}

	/**
	 * 柱形图的变化
	 */
	private void barChartUI() {
		// Same for the bar chart: no grid, shadow or legend, values drawn on bars, centred x
		// labels, a background drawable and a 700 ms y animation.
		mBarChart = (BarChart) findViewById(R.id.chart_bar);
		mBarChart.setDescription("");
		mBarChart.setDrawBarShadow(false);
		mBarChart.setDrawLegend(false);
		mBarChart.setDrawUnitsInChart(true);

		mBarChart.setValueTextColor(mContext.getResources().getColor(R.color.Light_gray));// Y轴标签字体
		mBarChart.setDrawYLabels(false);
		mBarChart.setDrawYValues(true);
		mBarChart.setTouchEnabled(false);
		mBarChart.setBorderColor(mContext.getResources().getColor(R.color.white));// 边线颜色
		mBarChart.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.barchart_bg));

		mBarChart.setDrawVerticalGrid(false);
		mBarChart.setDrawHorizontalGrid(false);

		XLabels xLabels = mBarChart.getXLabels();
		xLabels.setCenterXLabelText(true);
		xLabels.setSpaceBetweenLabels(0);// 设置x轴显示的间隔，0为都显示
		xLabels.setPosition(XLabels.XLabelPosition.BOTTOM);

		YLabels yLabels = mBarChart.getYLabels();
		yLabels.setLabelCount(5);// 设置y轴label个数

		mBarChart.animateY(700);
	}

	/**
	 * 小时流量点击事件
	 */
	private void HoursOnClickGetData() {
		synchronized (this) {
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

			Float maxFlux = 0f;
			// Up to seven HoursFlux rows for this user on the current SSID, newest id first, one
			// per hour slot built below.
			List<HoursFlux> h = DataSupport.where("username = ?  and ssid = ? ", mUserName, WifiToolManagement.getSSID(mContext)).order("id desc").limit(5 + 2).find(HoursFlux.class);

			// 没有记录时以当前时间加一小时作为最后一个时间点
			long time = System.currentTimeMillis() + ONEHOUR_MILLIS;
			// Example: if the newest row is at 14:20 the slots run from 8:20 to 14:20 and offtime
			// is formatted from 13:20; with no rows the last slot is one hour past now.
			if (h != null && h.size() > 0) {
				HoursFlux ho = h.get(0);
				offtime = HoursFlux.sDateFormatYYYYMMDDHHmm.format(new Date(ho.getMills()-ONEHOUR_MILLIS));
				if (ho != null) {
					time = ho.getMills();  //最后一次下线的流量时间
				}
			}

			// 根据上一个x轴最大值时间戳得到最近7次的时间，时间间隔是1小时
			List<HoursFlux> timeList = new ArrayList<HoursFlux>();
			// Each slot's key is its time formatted with HoursFlux.sDateFormatYYYYMMDDHH, and a
			// row fills a slot only when its stored DateFormatStr equals that key exactly.
			HoursFlux h1 = new HoursFlux();
			// h1 to h7 run from time-6h to time in 1-hour steps.
			h1.setMills(time - 6 * ONEHOUR_MILLIS);
			h1.setDateFormatStr(HoursFlux.sDateFormatYYYYMMDDHH.format(new Date(h1.getMills())));
			h1.setFlux_sum(0);

			HoursFlux h2 = new HoursFlux();
			h2.setMills(time - 5 * ONEHOUR_MILLIS);
			h2.setDateFormatStr(HoursFlux.sDateFormatYYYYMMDDHH.format(new Date(h2.getMills())));
			h2.setFlux_sum(0);

			HoursFlux h3 = new HoursFlux();
			h3.setMills(time - 4 * ONEHOUR_MILLIS);
			h3.setDateFormatStr(HoursFlux.sDateFormatYYYYMMDDHH.format(new Date(h3.getMills())));
			h3.setFlux_sum(0);

			HoursFlux h4 = new HoursFlux();
			h4.setMills(time - 3 * ONEHOUR_MILLIS);
			h4.setDateFormatStr(HoursFlux.sDateFormatYYYYMMDDHH.format(new Date(h4.getMills())));
			h4.setFlux_sum(0);

			HoursFlux h5 = new HoursFlux();
			h5.setMills(time - 2 * ONEHOUR_MILLIS);
			h5.setDateFormatStr(HoursFlux.sDateFormatYYYYMMDDHH.format(new Date(h5.getMills())));
			h5.setFlux_sum(0);

			HoursFlux h6 = new HoursFlux();
			h6.setMills(time - 1 * ONEHOUR_MILLIS);
			h6.setDateFormatStr(HoursFlux.sDateFormatYYYYMMDDHH.format(new Date(h6.getMills())));
			h6.setFlux_sum(0);

			HoursFlux h7 = new HoursFlux();
			h7.setMills(time);
			h7.setDateFormatStr(HoursFlux.sDateFormatYYYYMMDDHH.format(new Date(h7.getMills())));
			h7.setFlux_sum(0);

			timeList.add(h1);
			timeList.add(h2);
			timeList.add(h3);
			timeList.add(h4);
			timeList.add(h5);
			timeList.add(h6);
			timeList.add(h7);
			
			// 将获取的数据分别放到表格和图表中
			for (int i = 0; i < timeList.size(); i++) {
				// Every row is compared with every slot; when several rows share a key, the later
				// one in the list, the older id, overwrites the value, though each still counts
				// toward maxFlux.
				for (int j = 0; j < h.size(); j++) {
					if (h.get(j).getDateFormatStr().equals(timeList.get(i).getDateFormatStr())) {
						Float y = h.get(j).getFlux_sum();
						timeList.get(i).setFlux_sum(y);
						// The largest matched flux picks the unit.
						if (maxFlux < y) {
							maxFlux = y;
						}
					}
				}
			}

			flux_unit = FlowConverter.getFlowUnit(maxFlux);// 从hours数据中得到间隔的流量单位
			// At most two decimals with a dot separator, so Float.parseFloat reads the text back
			// on any device locale; for example 1.2345 becomes 1.23.
			DecimalFormat df = new DecimalFormat("0.##", new DecimalFormatSymbols(Locale.US));
			for (int i = 0; i < timeList.size(); i++) {
				// Slot label from sDateFormatHH: a slot at 14:20 becomes "14:00" and one at 09:05
				// becomes "9:00".
				String times = sDateFormatHH.format(new Date(timeList.get(i).getMills()));
				Float fls = timeList.get(i).getFlux_sum();
				// The grid entry keeps the unrounded converted value, while the chart entries
				// below get the rounded one.
				MyEntry entry = new MyEntry(FlowConverter.Convert(fls, flux_unit), i, times);
				mGVList.add(entry);
				float f = Float.parseFloat(df.format(FlowConverter.Convert(timeList.get(i).getFlux_sum(), flux_unit)));
				Entry entry2 = new Entry(f, i);
				mLineList.add(entry2);
				BarEntry barEntry = new BarEntry(f, i);
				mBarList.add(barEntry);

				mTimes.add(times);
			}
			// x轴显示的最近7次的时间
			Collections.reverse(mGVList);
			// mGVList was reversed just above, so the grid lists the newest hour first while the
			// chart lists and labels stay oldest to newest.
			setFluxUnit(flux_unit);
			mAdapter.notifyDataSetChanged();

			// Each chart is cleared and given data built from its own list and the shared labels;
			// initChart then applies visibility and restyles both.
			mLineChart.clear();
			mLineChart.setData((LineData) mMainActivityManagement.generateDataLine(mLineList, mTimes));
			mLineChart.notifyDataSetChanged();

			mBarChart.clear();
			mBarChart.setData(mMainActivityManagement.generateDataBar(mBarList, mTimes));
			initChart();
			tv_time_type.setText(mContext.getResources().getString(R.string.hour));
		}
	}

	/**
	 * 按天显示数据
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

		// The anchor is this user's last Day row in the table.
		List<Day> lastdays = DataSupport.where("username = ?", mUserName).order("id desc").limit(1).find(Day.class);
		// Unlike the hourly query, the day and month queries do not filter by SSID, and the anchor
		// is the newest id rather than the latest date.
		Day lastday = lastdays.isEmpty() ? null : lastdays.get(0);
		if (lastday != null) {
			// Window: DateFormatStr above the getDayBefore bound (exclusive) up to the anchor's
			// own string (inclusive), compared as text, at most seven rows, newest id first.
			List<Day> daylist = DataSupport.where("DateFormatStr >? and DateFormatStr <= ? and username = ?", mMainActivityManagement.getDayBefore(lastday.getDateFormatStr(), 8, true), lastday.getDateFormatStr(), mUserName).order("id desc").limit(7).find(Day.class);
			// Every Day row of the user is loaded only to be logged under tag rrr; the window rows
			// follow under tag ddd.
			List<Day> allDays = DataSupport.where("username = ?", mUserName).find(Day.class);
			for (int i = 0; i < allDays.size(); i++) {
				Log.i("rrr", "流量：" + allDays.get(i).getFlux() + " -----------时间：" + allDays.get(i).getDateFormatStr());
			}
			for (int j = 0; j < daylist.size(); j++) {
				Log.i("ddd", "流量：" + daylist.get(j).getFlux() + " -----------时间：" + daylist.get(j).getDateFormatStr());
			}
			// With no row in the window the lists stay empty, and the updates after this block
			// show an empty grid and charts.
			if (daylist.size() > 0) {
				for (int i = 0; i < 7; i++) {
					mGVList.add(new MyEntry(0, i, ""));
					mLineList.add(new Entry(0, i));
					mBarList.add(new BarEntry(0, i));

					int day = 0;// 时间 -天

					// Labels are day-of-month numbers ending at the anchor's day: for day 10 they
					// run 4 to 10, since i=0 gives 10-7+0+1=4.
					if (lastday.getDay() - 7 + i >= 0) {
						day = (lastday.getDay() - 7 + i) + 1;
					} else {
						// Before day 1 the count wraps into the previous month's length: 3 March
						// with a 28-day February gives 28-(7-3-0-1)=25 at i=0, so labels
						// 25,26,27,28,1,2,3; January wraps into December of the year before.
						if (lastday.getMounth() == 1) {
							day = mMainActivityManagement.calculateDayofMounth(lastday.getYear() - 1 + "", "12")
									- (7 - lastday.getDay() - i - 1);
						} else {
							day = mMainActivityManagement.calculateDayofMounth(lastday.getYear() + "", (lastday.getMounth() - 1) + "")
									- (7 - lastday.getDay() - i - 1);
						}
					}
					mTimes.add(String.valueOf(day));
				}
				// Matching uses the day number alone, ignoring month and year; break keeps the
				// first match, the newest id, and the else branch sets the label when nothing
				// matches. Flux is stored as text and parsed here.
				for (int i = 0; i < mTimes.size(); i++) {
					for (int j = 0; j < daylist.size(); j++) {
						if (mTimes.get(i).equals(String.valueOf(daylist.get(j).getDay()))) {
							mGVList.get(i).setVal(Float.parseFloat(daylist.get(j).getFlux()));
							mGVList.get(i).setxTime(mTimes.get(i));
							break;
						} else {
							mGVList.get(i).setxTime(mTimes.get(i));
						}
					}
				}
				// The unit comes from the raw grid values filled above.
				flux_unit = FlowConverter.getMaxFlowUnit(mGVList);

				setFluxUnit(flux_unit);
				// "#.0" keeps one decimal with a dot, so 1536.27 becomes 1536.3 and 0.46 becomes
				// .5, which Float.parseFloat still accepts; the rounded value replaces the raw one
				// in all three lists.
				for (int i = 0; i < mGVList.size(); i++) {
					DecimalFormat df = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
					float f1 = Float.parseFloat(df.format(FlowConverter.Convert(mGVList.get(i).getVal(), flux_unit)));
					mGVList.get(i).setVal(f1);
					mLineList.get(i).setVal(f1);
					mBarList.get(i).setVal(f1);
				}
			}
		}
		// The charts and grid are refreshed even when no anchor or window rows were found, which
		// clears the previous period's display.
		mLineChart.clear();
		mLineChart.setData((LineData) mMainActivityManagement.generateDataLine(mLineList, mTimes));
		mLineChart.notifyDataSetChanged();

		mBarChart.clear();
		mBarChart.setData(mMainActivityManagement.generateDataBar(mBarList, mTimes));
		mAdapter.notifyDataSetChanged();
		initChart();
		tv_time_type.setText(mContext.getResources().getString(R.string.day));
	}

	/**
	 * 按月显示数据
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

		// The anchor is this user's last Mounth row in the table.
		List<Mounth> lastMounths = DataSupport.where("username = ?", mUserName).order("id desc").limit(1).find(Mounth.class);
		// The anchor is the row with the newest id, not the latest DateFormatStr; getDayBefore
		// gets false here, unlike in the day loader.
		Mounth lastMounth = lastMounths.isEmpty() ? null : lastMounths.get(0);
		if (lastMounth != null) {

			// The month query is ordered newest first, so the first row that matches a label is used.
			List<Mounth> daylist = DataSupport.where("DateFormatStr >? and DateFormatStr <= ? and username = ?", mMainActivityManagement.getDayBefore(lastMounth.getDateFormatStr(), 8, false), lastMounth.getDateFormatStr(), mUserName).order("DateFormatStr desc").limit(7).find(Mounth.class);

			if (daylist.size() > 0) {
				for (int i = 0; i < 7; i++) {
					mGVList.add(new MyEntry(0, i, ""));
					mLineList.add(new Entry(0, i));
					mBarList.add(new BarEntry(0, i));

					int month = 0;
					// Labels are month numbers ending at the anchor's month: month 10 gives 4 to
					// 10; month 3 takes the else branch, 13-(7-3-0)=9 at i=0, so labels
					// 9,10,11,12,1,2,3.
					if (lastMounth.getMounth() - 7 + i >= 0) {
						month = (lastMounth.getMounth() - 7 + i) + 1;
					} else {
						month = 13 - (7 - lastMounth.getMounth() - i);
					}
					mTimes.add(String.valueOf(month));
				}

				// Matching compares the month number only, not the year; break keeps the first
				// match, and the else branch sets the label when nothing matches.
				for (int i = 0; i < mTimes.size(); i++) {
					for (int j = 0; j < daylist.size(); j++) {
						if (mTimes.get(i).equals(String.valueOf(daylist.get(j).getMounth()))) {
							mGVList.get(i).setVal(Float.parseFloat(daylist.get(j).getFlux()));
							mGVList.get(i).setxTime(mTimes.get(i));
							break;
						} else {
							mGVList.get(i).setxTime(mTimes.get(i));
						}
					}
				}
				flux_unit = FlowConverter.getMaxFlowUnit(mGVList);

				setFluxUnit(flux_unit);
				for (int i = 0; i < mGVList.size(); i++) {
					DecimalFormat df = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
					float f1 = Float.parseFloat(df.format(FlowConverter.Convert(mGVList.get(i).getVal(), flux_unit)));
					mGVList.get(i).setVal(f1);
					mLineList.get(i).setVal(f1);
					mBarList.get(i).setVal(f1);
				}
			}
		}

		mLineChart.clear();
		mLineChart.setData((LineData) mMainActivityManagement.generateDataLine(mLineList, mTimes));
		mLineChart.notifyDataSetChanged();

		mBarChart.clear();
		mBarChart.setData(mMainActivityManagement.generateDataBar(mBarList, mTimes));
		mAdapter.notifyDataSetChanged();
		initChart();
		tv_time_type.setText(mContext.getResources().getString(R.string.month));
	}

	/**
	 * 根据流量单位设置图表的单位，如kb,mb,gb
	 * 
	 * @param Unit
	 */
	private void setFluxUnit(FlowConverter.Type Unit) {
		// Both charts always get the same unit label; a unit outside KB, MB and GB leaves the
		// previous label in place.
		if (FlowConverter.Type.KB == Unit) {
			mBarChart.setUnit(KB);
			mLineChart.setUnit(KB);
		} else if (FlowConverter.Type.MB == Unit) {
			mBarChart.setUnit(MB);
			mLineChart.setUnit(MB);
		} else if (FlowConverter.Type.GB == Unit) {
			mBarChart.setUnit(GB);
			mLineChart.setUnit(GB);
		}
	}

	/**
	 * Shared formatter for hour labels: the hour without a leading zero, followed by a literal
	 * :00.
	 */
	public final static SimpleDateFormat sDateFormatHH = new SimpleDateFormat("H:00", Locale.US);
	/**
	 * 3,600,000 ms as an int; products such as 6 * ONEHOUR_MILLIS stay within int range before
	 * being applied to a long time.
	 */
	public final static int ONEHOUR_MILLIS = 1000 * 60 * 60;
}
