/*
 * Collects device and app details from Global into a MobileInfo, wraps its JSON under a
 * "mobileinfo" key and posts it to the statistics server. pushEvent fills the shared mInfo field
 * and then calls submit, so submit has to follow a pushEvent. A post that fails, or that gets any
 * reply other than opflag "1", is stored as a DataBaseBasic row stamped with today's date.
 * checkDbSubmit later clears those rows and posts the first one again.
 */
package com.quadafen.duodianstatistics.processor;

import com.quadafen.duodianstatistics.Global;
import com.quadafen.duodianstatistics.obj.DataBaseBasic;
import com.quadafen.duodianstatistics.obj.HttpResult;
import com.quadafen.duodianstatistics.obj.MobileInfo;
import com.quadafen.duodianstatistics.tool.exception.RequestExceptionUtil;
import com.quadafen.duodianstatistics.tool.http.utils.RetrofitUtils4Stat;
import com.quadafen.duodianstatistics.tool.log.LogHelper;
import com.google.gson.GsonBuilder;
import com.lib.Tool.Obj.DeviceInfo;
import com.lib.Tool.String.NullUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

import rx.Subscriber;

/**
 * 基本事件处理类，负责客户端基本信息（系统、手机型号等）的推送及提交
 */
public class BasicEventProcessor extends EventProcessor {

    /**
     * Filled by pushEvent and read by submit. Each push replaces it with a fresh object.
     */
    private MobileInfo mInfo;
    /**
     * Gives the day stamp saved with a payload that has to be kept for a retry.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private String mLogTitle = "客户端基本信息:";

    @Override
    public <T> void pushEvent(String event, T data) {
        // The event name and data are not used; every value comes from Global.
        mInfo = new MobileInfo();
        // When no uuid is cached, it is read from the first stored DeviceInfo and kept in Global
        // for later pushes.
        if (NullUtils.isNull(Global.uuid)) {
            Global.uuid = DataSupport.findFirst(DeviceInfo.class).getUuid();
        }
        // Without a uuid nothing is posted or stored.
        if (NullUtils.isNull(Global.uuid)) return;
        mInfo.setUuid(Global.uuid);
        mInfo.setAv(Global.appVersion);
        mInfo.setToken(Global.token);
        mInfo.setTokentype(Global.tokentype);
        mInfo.setSystype(Global.systype);
        mInfo.setSystem(Global.system);
        mInfo.setModel(Global.model);
        mInfo.setSp(Global.sp);
        mInfo.setSource(Global.source);

        submit();
    }

    @Override
    protected boolean submit() {
        String json = new GsonBuilder().disableHtmlEscaping().create().toJson(mInfo);
        // The server expects the object under one key, giving {"mobileinfo":{...}}.
        json = "{" + "\"mobileinfo\":" + json + "}";
        return submitToServer(mDateFormat.format(new Date()), json);
    }

    /**
     * Returns true as soon as the request is subscribed. Success or failure is only known in the
     * subscriber callbacks, which log the outcome and store the payload when it fails.
     */
    private boolean submitToServer(final String date, final String json) {
        LogHelper.logcatD("Statistics-----BasicEventProcessor-->submitToServer-->" + json);
        saveToLogFile(mLogTitle + "提交", json);
        // 提交数据到服务端，若提交失败将其存入数据库
        RetrofitUtils4Stat.getInstance().submitBasicMobileInfo(json)
                .subscribe(new Subscriber<HttpResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogHelper.logcatI("Statistics-----BasicEventProcessor-->submitToServer-->" + "onError" + e.toString());
                        processError(e, date, json);
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        processResult(httpResult, date, json);
                    }
                });
        return true;
    }

    private void processError(Throwable e, String date, String json) {
        // The two branches differ only in the log title. Either way the payload is kept in the
        // database for a retry.
        int errCode = RequestExceptionUtil.getRequestExceptionType(e);
        // 490 表示网络错误
        if (errCode != 490) {
            saveToLogFile(mLogTitle + "未知原因 提交失败,入库", json);
        } else {
            saveToLogFile(mLogTitle + "网络出错 提交失败,入库", json);
        }
        saveToDb(date, json);
    }

    private void processResult(HttpResult result, String date, String json) {
        // Only an opflag of exactly "1" counts as success. A null result, a null opret or any
        // other flag stores the payload.
        if (result != null && result.getOpret() != null && result.getOpret().getOpflag() != null
                && result.getOpret().getOpflag().equals("1")) {
            saveToLogFile(mLogTitle + "提交成功", json);
        } else {
            if (result != null && result.getOpret() != null) {
                saveToLogFile(mLogTitle + "服务器返回错误" + result.getOpret().getOpflag() + " " + result.getMsg() + ",入库", json);
            } else {
                saveToLogFile(mLogTitle + "服务器返回未知内容,入库", json);
            }
            saveToDb(date, json);
        }
    }

    private void saveToLogFile(String title, String obj) {
        LogHelper.outputLogFile(title, obj);
    }

    /**
     * Each call adds a new row, so repeated failures of the same payload leave one row per
     * failure.
     */
    private boolean saveToDb(String date, String json) {
        LogHelper.logcatD("Statistics-----BasicEventProcessor-->saveToDb-->" + json);
        DataBaseBasic dataBaseBasic = new DataBaseBasic(date, json);
        return dataBaseBasic.save();
    }

    @Override
    public boolean checkDbSubmit() {
        // Returns true only when the table is empty. A read error returns false.
        List<DataBaseBasic> list;
        try {
            list = DataSupport.findAll(DataBaseBasic.class);
        } catch (Throwable e) {
            return false;
        }
        if (list != null && list.size() >= 1) {
            // Every stored row is deleted before the first one is posted again; the other rows are
            // not sent here. If that post fails, processError stores it once more.
            DataSupport.deleteAll(DataBaseBasic.class);
            submitToServer(list.get(0).getDate(), list.get(0).getJson());
            return false;
        } else {
            return true;
        }
    }
}
