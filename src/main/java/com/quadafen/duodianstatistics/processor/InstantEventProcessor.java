/*
 * Sends each real-time event to the statistics server as a one-event JSON batch, and keeps a local
 * table of payloads that could not be delivered. pushEvent stores the event type and parameter in
 * fields that createData later reads, so those fields must be set before submit runs. createData
 * builds the request head and returns it together with today's date. submitToServer posts
 * asynchronously, and both a failed request and a non-success reply save the payload to the
 * DataBaseInstant table. checkDbSubmit later empties that table, resends recent rows and drops
 * rows older than seven days.
 */
package com.quadafen.duodianstatistics.processor;

import com.quadafen.duodianstatistics.Global;
import com.quadafen.duodianstatistics.StatConfig;
import com.quadafen.duodianstatistics.Statistics;
import com.quadafen.duodianstatistics.obj.DataBaseInstant;
import com.quadafen.duodianstatistics.obj.EventParam;
import com.quadafen.duodianstatistics.obj.HttpResult;
import com.quadafen.duodianstatistics.obj.InstantEventFrame;
import com.quadafen.duodianstatistics.obj.RequestHeadInstant;
import com.quadafen.duodianstatistics.tool.exception.RequestExceptionUtil;
import com.quadafen.duodianstatistics.tool.http.utils.RetrofitUtils4Stat;
import com.quadafen.duodianstatistics.tool.log.LogHelper;
import com.google.gson.GsonBuilder;
import com.lib.Tool.Obj.DeviceInfo;
import com.lib.Tool.String.NullUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

import rx.Subscriber;

/**
 * desc:  实时事件处理
 */

public class InstantEventProcessor extends EventProcessor{


    private String mEventType;//事件类型

    private EventParam mEventParam;

    private InstantEventFrame mData;//实时提交数据封装
    /**
     * Produces day-only strings in the default time zone. These strings are stored with each row
     * and compared in checkDbSubmit, so parsing one back yields midnight of that day.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");//格式化当前时间

    private static final String DATE_KEY = "DATE_KEY";
    private static final String JSON_KEY = "JSON_KEY";

    private String mLogTitle = "即时事件:";//提交结果输入日志文件时的标题

    @Override
    public <T> void pushEvent(String eventType, T eventData) {
        mEventType = eventType;

        //判断传入数据是否正确
        //若不正确则直接返回
        if(!(eventData instanceof EventParam)){
            return;
        }
        mEventParam = (EventParam) eventData;

       //判断基本信息有没有提交成功,没有就先入库
        if(!isBasicDbEmpty()){
            HashMap<String, String> map = createData();
            if(map != null){
                saveToLogFile(mLogTitle + "因客户端基本信息尚未提交成功,所以下面数据先入库,待提交", map.get(JSON_KEY));
                saveToDb(map.get(DATE_KEY), map.get(JSON_KEY));
            }
            Statistics.getInstance().submitDb(StatConfig.Strategy.BASIC);
        }
        else {
            submit();
        }

    }

    //提交本次数据
    @Override
    protected boolean submit() {
        //准备数据
        HashMap<String, String> map = createData();
        // Returns false only when no uuid is available; otherwise it passes on whatever
        // submitToServer returns.
        if(map == null ){
            return false;
        }
        //提交到服务器中
        return submitToServer(map.get(DATE_KEY), map.get(JSON_KEY));
    }


    /**
     * @desc 创建数据
     * @return map HashMap<String,String>
     */
    private HashMap<String,String> createData(){

        //准备日期
        String date = mDateFormat.format(new Date() );
        // Global.uuid is filled lazily from the first stored DeviceInfo row and reused on later
        // calls.
        if(NullUtils.isNull(Global.uuid)){
            DeviceInfo deviceInfo = DataSupport.findFirst(DeviceInfo.class);
            if(deviceInfo != null){
                Global.uuid = deviceInfo.getUuid();
            }
        }
        if(NullUtils.isNull(Global.uuid)){
            return null;
        }
        // Global.systype must be a decimal integer string, otherwise parseInt throws
        // NumberFormatException.
        RequestHeadInstant requestHead = new RequestHeadInstant(Global.apiVersion,Global.uuid, Integer.parseInt(Global.systype));


        //准备数据
        List<EventParam> eventParamList = new ArrayList<>();
        eventParamList.add(mEventParam);
        // mData is overwritten on every call and holds only the most recent frame.
        mData = new InstantEventFrame(mEventType,Global.appVersion,eventParamList);
        List<InstantEventFrame> InstantEventFrameList = new ArrayList<>();
        InstantEventFrameList.add(mData);
        // The events must be attached before Gson serializes requestHead below. The payload
        // becomes {"realtimeevent": <head JSON>}, and HTML escaping is turned off so characters
        // such as < and & stay literal.
        requestHead.setEvents(InstantEventFrameList);

        //Json序列化
        String json = "{\"realtimeevent\":"+ new GsonBuilder().disableHtmlEscaping().create().toJson(requestHead) + "}";

        //封装数据
        HashMap<String ,String> map = new HashMap<>();
        map.put(DATE_KEY,date);
        map.put(JSON_KEY,json);

        return map;
    }



    //提交数据到服务器
    private boolean submitToServer(final String date,final String json){
        LogHelper.logcatD("Statistics-----InstantEventProcessor-->submitToServer-->" + json);
        saveToLogFile(mLogTitle + "提交", json);
        // The request is asynchronous: true is returned as soon as the subscription is made,
        // before success or failure is known. The outcome is handled only in processError or
        // processResult.
        RetrofitUtils4Stat.getInstance().submitInstantEvent(json)
                .subscribe(new Subscriber<HttpResult>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        LogHelper.logcatI("Statistics-----InstantEventProcessor-->submitToServer-->onError" + e.toString());
                       processError(e,date,json);
                    }
                    @Override
                    public void onNext(HttpResult httpResult) {
                       processResult(httpResult,date,json);
                    }
                });
        return true;
    }

    //提交数据至服务器失败
    private void processError(Throwable throwable,String date,String json){
        // Both branches store the payload; the exception type only changes the log title.
        // Timeouts, unknown hosts and refused connections count as network errors.
        int requestExceptionType =  RequestExceptionUtil.getRequestExceptionType(throwable);
        if(requestExceptionType != RequestExceptionUtil.ERROR_NETWORK){
            saveToLogFile(mLogTitle + "未知原因 提交失败,入库",json);
        }
        else {
            saveToLogFile(mLogTitle + "网络出错 提交失败,入库",json);
        }
        saveToDb(date,json);
    }

    //处理服务器返回结果
    private void processResult(HttpResult httpResult,String date,String json){
        // Only an opflag of exactly "1" counts as success. For example, opflag "0" with msg "busy"
        // logs a server error naming 0 and busy, then stores the row for a later retry.
        if (httpResult == null || httpResult.getOpret() == null
                || httpResult.getOpret().getOpflag() == null
                || !httpResult.getOpret().getOpflag().equals("1")) {//HttpResult对象为空或OpRet对象为空或opflag字段不为1时
            if(httpResult==null || httpResult.getOpret()==null) {
                saveToLogFile(mLogTitle + "服务器返回未知内容,入库", json);
            }
            else {
                saveToLogFile(mLogTitle + "服务器返回错误" + httpResult.getOpret().getOpflag() + " " + httpResult.getMsg() + ",入库", json);
            }
            saveToDb(date, json);
        } else {
            saveToLogFile(mLogTitle + "提交成功", json);
        }

    }

    //保存数据文件
    private void saveToLogFile(String title,String json){
        LogHelper.outputLogFile(title,json);
    }

    //保存到本地
    private boolean saveToDb(String date,String json){
        LogHelper.logcatD("Statistics-----InstantEventProcessor-->saveToDb-->" + json);
        // Every failed attempt inserts a new row. Duplicates do not pile up only because
        // checkDbSubmit clears the table before resending.
        DataBaseInstant dataBaseInstant = new DataBaseInstant(date,json);
        return dataBaseInstant.save();
    }


    //检查本地数据库并提交
    @Override
    public boolean checkDbSubmit() {
        // Returns true only when the table is already empty; every other path returns false. No
        // rows are read while the basic info is still pending.
        if(!isBasicDbEmpty()){//客户端基本信息是否提交成功了
            Statistics.getInstance().submitDb(StatConfig.Strategy.BASIC);
            return false;
        }

        List<DataBaseInstant> dataBaseInstantList;

        try {
            dataBaseInstantList = DataSupport.findAll(DataBaseInstant.class);
        }
        catch (Throwable throwable){//本地数据库数据过多,读取失败时删除非今天的数据
            // If loading every row throws, for example with OutOfMemoryError, rows whose date
            // string differs from today's are deleted and this pass ends without sending anything.
            DataSupport.deleteAll(DataBaseInstant.class,"date <> ?",mDateFormat.format(new Date()));
            saveToLogFile(mLogTitle + "本地数据库数据过多", "本地数据库数据过多，内存溢出，删除非今天的数据");
            return false;
        }
        //若Db中没有数据
        if(dataBaseInstantList ==null || dataBaseInstantList.size() < 1){
            return true;
        }

        //第一轮过滤,过滤出时间太久的数据
        List<DataBaseInstant> instantList = new ArrayList<>();
        try {
            String curDate = mDateFormat.format(new Date());
            long curDateTime = mDateFormat.parse(curDate).getTime();

            for(DataBaseInstant dataBaseInstant: dataBaseInstantList){
                long time = mDateFormat.parse(dataBaseInstant.getDate()).getTime();
                // 7*24*60*60*1000 is 604,800,000 ms. A row dated eight days before today parses to
                // a midnight below this bound and is marked for dropping. A row dated exactly
                // seven days ago equals the bound and is kept.
                if(time < (curDateTime -7*24*60*60*1000l)){//最多保存最近7天的数据
                    instantList.add(dataBaseInstant);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // A malformed date aborts the pass before anything is deleted, so the table is left as
            // it was.
            return false;
        }
        // The table is emptied before resending. Rows that fail again are reinserted by
        // processError or processResult, while the rows collected above are gone for good.
        DataSupport.deleteAll(DataBaseInstant.class);//清空数据库,提交失败的数据会重新入库

        //上一次未能提交成功的数据,在此提交
        dataBaseInstantList.removeAll(instantList);
        for(DataBaseInstant dbInstantReady:dataBaseInstantList){
            submitToServer(dbInstantReady.getDate(),dbInstantReady.getJson());
        }

        return false;
    }
}
