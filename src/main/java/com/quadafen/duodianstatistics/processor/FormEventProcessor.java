/*
 * Stores report events in a local database and later sends them to the statistics server, grouped
 * by day and by event name. pushEvent keeps the event name and a KeyValueMap list in fields that
 * submit reads to build a RequestHeadForm holding one FormEventFrame with one FormEventDetail.
 * checkDbSubmit first defers to any pending basic device info. Otherwise it loads the forms dated
 * up to today, merges forms of the same date and frames of the same event name, and posts each
 * merged form under a "countevent" key. Only a reply with opflag "1" deletes the matching rows;
 * otherwise they stay for the next check.
 */
package com.quadafen.duodianstatistics.processor;

import com.quadafen.duodianstatistics.Global;
import com.quadafen.duodianstatistics.StatConfig;
import com.quadafen.duodianstatistics.Statistics;
import com.quadafen.duodianstatistics.obj.FormEventDetail;
import com.quadafen.duodianstatistics.obj.FormEventFrame;
import com.quadafen.duodianstatistics.obj.HttpResult;
import com.quadafen.duodianstatistics.obj.KeyValueMap;
import com.quadafen.duodianstatistics.obj.RequestHeadForm;
import com.quadafen.duodianstatistics.tool.exception.RequestExceptionUtil;
import com.quadafen.duodianstatistics.tool.http.utils.RetrofitUtils4Stat;
import com.quadafen.duodianstatistics.tool.log.LogHelper;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.lib.Tool.Obj.DeviceInfo;
import com.lib.Tool.SPUtils;
import com.lib.Tool.String.NullUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.Subscriber;

/**
 * 报表事件类
 */
public class FormEventProcessor extends EventProcessor {

    /**
     * Set by pushEvent and serialized by submit, so submit has to run after it.
     */
    private List<KeyValueMap> mParams;
    private String mEventType;
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private String mLogTitle = "报表事件:";

    @Override
    public <T> void pushEvent(String event, T data) {
        mEventType = event;
        // Data that is not a List is dropped without being stored. The list elements are assumed
        // to be KeyValueMap.
        if (!(data instanceof List)) return;
        else mParams = (List<KeyValueMap>) data;
        // The event is only stored here. Sending happens later in checkDbSubmit.
        submit();
        //检查是否有缓存数据
        if (!isBasicDbEmpty()) {
            //若有缓存数据，则先提交缓存
            Statistics.getInstance().submitDb(StatConfig.Strategy.BASIC);
        }
    }

    // 将数据插入本地数据库
    @Override
    protected boolean submit() {
        String date = mDateFormat.format(new Date());
        // When no uuid is cached, it is read from the first stored DeviceInfo and kept in Global.
        if (NullUtils.isNull(Global.uuid)) {
            Global.uuid = DataSupport.findFirst(DeviceInfo.class).getUuid();
        }
        if (NullUtils.isNull(Global.uuid)) return false;
        // Global.systype must hold a decimal integer, or Integer.parseInt throws
        // NumberFormatException.
        RequestHeadForm form = new RequestHeadForm(Global.apiVersion, date, Global.uuid, Integer.parseInt(Global.systype));
        // The whole params list becomes one JSON string inside the detail, such as
        // "[{...},{...}]". getRidOfSymbol later turns that string back into a real array.
        String value = new GsonBuilder().disableHtmlEscaping().create().toJson(mParams);
        FormEventDetail details = new FormEventDetail(value);
        List<FormEventDetail> detailsList = new ArrayList<>();
        detailsList.add(details);
        FormEventFrame frame = new FormEventFrame(mEventType, Global.appVersion, detailsList);
        List<FormEventFrame> frameList = new ArrayList<>();
        frameList.add(frame);
        form.setEvents(frameList);

        return saveToDb(form);
    }

    private boolean saveToDb(RequestHeadForm data) {
        LogHelper.logcatD("Statistics-----FormEventProcessor-->saveToDb-->" + data.toString());
        // 直接插入数据库
        for (int i = 0; i < data.getEvents().size(); i++) {
            for (int j = 0; j < data.getEvents().get(i).getDetails().size(); j++) {
                data.getEvents().get(i).getDetails().get(j).save();
            }
            data.getEvents().get(i).save();
        }
        data.save();
        String json = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().disableHtmlEscaping().create().toJson(data);
        saveToLogFile(mLogTitle + "数据入库", getRidOfSymbol(json));
        // Returns true whatever the individual save calls report.
        return true;
    }

    @Override
    public boolean checkDbSubmit() {
        LogHelper.logcatD("------------checkDbSubmit-----------");
        // Pending basic info is sent first and the form rows wait. Returning false tells the
        // caller that the form rows were not sent this time.
        if (!isBasicDbEmpty()) {
            Statistics.getInstance().submitDb(StatConfig.Strategy.BASIC);
            return false;
        }
        List<RequestHeadForm> list;
        String date = mDateFormat.format(new Date());
        try {
            // Dates are zero-padded year-month-day text, so comparing them as strings with today's
            // stamp picks every day up to and including today.
            list = DataSupport.where("date <= ?", date).find(RequestHeadForm.class);
        } catch (Throwable e) {
            //本地数据库数据过多可能导致内存不足，则直接清空
            LogHelper.logcatD("Statistics-----FormEventProcessor-->checkDbSubmit-->" + "catch (Throwable e):" + e.toString());
            DataSupport.deleteAll(RequestHeadForm.class);
            DataSupport.deleteAll(FormEventFrame.class);
            DataSupport.deleteAll(FormEventDetail.class);
            LogHelper.logcatD("------------本地数据库数据过多本地数据库数据过多，内存溢出，删除数据库里所有报表事件数据-----------");
            saveToLogFile(mLogTitle + "本地数据库数据过多", "本地数据库数据过多，内存溢出，删除数据库里所有报表事件数据");
            return false;
        }

        if (list == null || list.size() < 1) {
            LogHelper.logcatD("------------list==null-----------");
        }

        // The loaded forms are not given their events and details here, so these are read from the
        // database by hand before grouping.
        for (RequestHeadForm data : list) {
            List<FormEventFrame> dataBaseEventFormList = data.getEventsFromDb();
            data.setEvents(dataBaseEventFormList);
            for (FormEventFrame dataBaseEventForm : dataBaseEventFormList) {
                dataBaseEventForm.setDetails(dataBaseEventForm.getDetailsFromDb());
            }
        }

        // Grouping empties list as it goes.
        List<RequestHeadForm> sameDateList = getSameDateList(list);
        // One request is sent per distinct date. Each send is not awaited before the next one
        // starts.
        for (RequestHeadForm headForm : sameDateList) {
            List<FormEventFrame> didNotCountEventFormList = headForm.getEvents();
            List<FormEventFrame> counEventFormList = getSameEventList(didNotCountEventFormList);
            headForm.setEvents(counEventFormList);
            submitToServer(headForm);
        }
        return true;
    }

    private List<RequestHeadForm> getSameDateList(List<RequestHeadForm> preList) {
        // Repeatedly takes the first remaining form together with every form sharing its date
        // until preList is empty. For example, forms dated A, B, A give two forms: A, holding the
        // events of both A rows, then B.
        List<RequestHeadForm> list = new ArrayList<>();
        while (preList.size() > 0) {
            RequestHeadForm headForm = getSameDateObj(preList);
            list.add(headForm);
        }
        return list;
    }

    /**
     * The first form becomes the representative and receives the events of every later form with
     * the same date. All of these forms are removed from list, which is what ends the caller's
     * loop.
     */
    private RequestHeadForm getSameDateObj(List<RequestHeadForm> list) {
        if (list.size() < 1) return null;
        String date = "";
        RequestHeadForm obj = null;
        List<RequestHeadForm> objList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                date = list.get(i).getDate();
                obj = list.get(i);
                objList.add(list.get(i));
            } else if (list.get(i).getDate().equals(date)) {
                List<FormEventFrame> addList = list.get(i).getEvents();
                obj.getEvents().addAll(addList);
                objList.add(list.get(i));
            }
        }
        list.removeAll(objList);
        return obj;
    }

    private List<FormEventFrame> getSameEventList(List<FormEventFrame> preList) {
        // Works like getSameDateList, but merges frames by event name.
        List<FormEventFrame> list = new ArrayList<>();
        while (preList.size() > 0) {
            FormEventFrame obj = getSameEventObj(preList);
            list.add(obj);
        }
        return list;
    }

    private FormEventFrame getSameEventObj(List<FormEventFrame> list) {
        // Merges frames with the same event name into the first one, and sets sum to the merged
        // detail count. For example, frames X with 2 details, Y with 1 and X with 1 give X with 3
        // details and sum "3", then Y with sum "1".
        if (list.size() < 1) return null;
        String name = "";
        FormEventFrame obj = null;
        List<FormEventFrame> objList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                name = list.get(i).getEventname();
                obj = list.get(i);
                objList.add(list.get(i));
            } else if (list.get(i).getEventname().equals(name)) {
                List<FormEventDetail> addList = list.get(i).getDetails();
                obj.getDetails().addAll(addList);
                objList.add(list.get(i));
            }
        }
        list.removeAll(objList);
        obj.setSum(String.valueOf(obj.getDetails().size()));
        return obj;
    }

    // 将同一日期的报表数据提交到服务端
    private boolean submitToServer(final RequestHeadForm data) {
        // Only @Expose fields are written. After the detail strings are turned into arrays, the
        // result is wrapped as {"countevent":{...}}.
        String json = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().disableHtmlEscaping().create().toJson(data);
        json = getRidOfSymbol(json);
        json = "{" + "\"countevent\":" + json + "}";
        LogHelper.logcatD("Statistics-----FormEventProcessor-->submitToServer-->" + json);
        final String finalJson = json;
        saveToLogFile(mLogTitle + "提交", json);
        RetrofitUtils4Stat.getInstance()
                .submitFormEvent(json)
                .subscribe(new Subscriber<HttpResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogHelper.logcatI("Statistics-----FormEventProcessor-->submitToServer-->" + "onError" + e.toString());
                        processError(e, finalJson);
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        processResult(httpResult, data, finalJson);
                    }
                });
        return true;
    }

    /**
     * A failure is only logged. The stored rows stay in place, so the next checkDbSubmit sends
     * them again.
     */
    private void processError(Throwable e, String json) {
        LogHelper.logcatI("-------提交出错--------");
        int errCode = RequestExceptionUtil.getRequestExceptionType(e);
        // 490 表示网络错误
        if (errCode != 490) {
            saveToLogFile(mLogTitle + "未知原因 提交失败", json);
        } else {
            saveToLogFile(mLogTitle + "网络出错 提交失败", json);
        }
    }

    private void processResult(HttpResult result, RequestHeadForm data, String json) {
        if (result != null && result.getOpret() != null && result.getOpret().getOpflag() != null
                && result.getOpret().getOpflag().equals("1")) {
            LogHelper.logcatI("-------提交成功--------");
            // Removes only the forms for this date whose details were all part of this request.
            deleteDb(data);

            if (null != Statistics.getContext()) {
                //更新上次报表事件提交成功的时间
                SPUtils.put(Statistics.getContext(), "staFormSubmitTime", System.currentTimeMillis());
            }

            saveToLogFile(mLogTitle + "提交成功", json);
        } else {
            if (result != null && result.getOpret() != null) {
                saveToLogFile(mLogTitle + "服务器返回错误" + result.getOpret().getOpflag() + " " + result.getMsg(), json);
            } else {
                saveToLogFile(mLogTitle + "服务器返回未知内容", json);
            }
        }
    }

    private void saveToLogFile(String title, String obj) {
        LogHelper.outputLogFile(title, obj);
    }

    /**
     * Deletes the stored forms with the submitted date whose details were all submitted: details
     * first, then frames, then forms, found through the requestheadform_id and formeventframe_id
     * columns.
     */
    private void deleteDb(RequestHeadForm data) {
        // Forms for this date that were stored after the request was built have details missing
        // from sentDetailIds, so they are kept.
        List<RequestHeadForm> formList = DataSupport.where("date = ?", data.getDate()).find(RequestHeadForm.class);
        if (formList.size() < 1) { return;}
        List<String> sentDetailIds = new ArrayList<>();
        for (FormEventFrame sentFrame : data.getEvents()) {
            for (FormEventDetail sentDetail : sentFrame.getDetails()) {
                sentDetailIds.add(String.valueOf(sentDetail.getId()));
            }
        }
        List<FormEventFrame> frameList = new ArrayList<>();
        List<FormEventDetail> detailList = new ArrayList<>();
        List<RequestHeadForm> sentForms = new ArrayList<>();
        for (RequestHeadForm form : formList) {
            List<FormEventFrame> formFrames = DataSupport.where("requestheadform_id = ?", String.valueOf(form.getId())).find(FormEventFrame.class);
            List<FormEventDetail> formDetails = new ArrayList<>();
            for (FormEventFrame frame : formFrames) {
                formDetails.addAll(DataSupport.where("formeventframe_id = ?", String.valueOf(frame.getId())).find(FormEventDetail.class));
            }
            // A form with no details counts as sent and is deleted.
            boolean sent = true;
            for (FormEventDetail detail : formDetails) {
                if (!sentDetailIds.contains(String.valueOf(detail.getId()))) sent = false;
            }
            if (sent) {
                sentForms.add(form);
                frameList.addAll(formFrames);
                detailList.addAll(formDetails);
            }
        }
        for (FormEventDetail detail : detailList) {
            DataSupport.delete(FormEventDetail.class, detail.getId());
        }
        for (FormEventFrame frame : frameList) {
            DataSupport.delete(FormEventFrame.class, frame.getId());
        }
        for (RequestHeadForm form : sentForms) {
            DataSupport.delete(RequestHeadForm.class, form.getId());
        }
    }

    /**
     * Unescapes JSON strings that hold arrays. Example: "value":"[{\"k\":\"v\"}]" becomes
     * "value":[{"k":"v"}]. Only string values that hold a JSON array are turned into arrays.
     */
    public String getRidOfSymbol(String json) {
        // A valid object or array is rewritten through unwrapArrayStrings. Unparsable text or a
        // bare value falls through to plain text replacement.
        try {
            JsonElement root = new JsonParser().parse(json);
            if (root.isJsonObject() || root.isJsonArray()) {
                return new GsonBuilder().disableHtmlEscaping().create().toJson(unwrapArrayStrings(root));
            }
        } catch (JsonParseException e) {
            LogHelper.logcatD("Statistics-----FormEventProcessor-->getRidOfSymbol-->" + e.toString());
        }
        // Unescapes quotes, drops the quotes around brackets and halves double backslashes
        // wherever they occur in the text.
        json = json.replace("\\\"", "\"");
        json = json.replace("\"[", "[");
        json = json.replace("]\"", "]");
        json = json.replace("\\\\", "\\");
        return json;
    }

    /**
     * Changes the tree in place and returns the element to put back in its parent. A string value
     * whose text parses as a JSON array is replaced by that array. For example, "[1,2]" becomes
     * [1,2], while "[a" stays a string.
     */
    private JsonElement unwrapArrayStrings(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(unwrapArrayStrings(entry.getValue()));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, unwrapArrayStrings(array.get(i)));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String text = element.getAsString();
            // Only text wrapped in brackets is parsed, so plain strings never reach the parser.
            if (text.startsWith("[") && text.endsWith("]")) {
                try {
                    JsonElement parsed = new JsonParser().parse(text);
                    if (parsed.isJsonArray()) return parsed;
                } catch (JsonParseException e) {
                    return element;
                }
            }
        }
        return element;
    }

}
