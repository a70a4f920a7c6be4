/*
 * Shows the replies to the user's feedback, keeping a local LitePal copy and refreshing it from
 * the server. onInitData clears the new-reply flag, loads cached rows of msgtype 1 or 2 into
 * nativeReplyMsgList, binds the adapter to replyMsgList, then starts the network request. On
 * success processReplyResult replaces the affected stored rows, reloads the cache and copies it
 * into replyMsgList. On failure the cache is shown instead, or the error view when there is none.
 * updateListview then sorts the shared list by time and scrolls to the newest entry.
 */
package com.quanovex.duodianbase.Activity.FeedBack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadafen.DuoDianSchool.R;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Adapter.FeedbackReplyListAdapter;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI;
import com.quanovex.duodianbase.obj.FeedbackReplyContentResult;
import com.quanovex.duodianbase.obj.FeedbackReplyDetailMsg;
import com.quanovex.duodianbase.obj.FeedbackReplyListMsg;
import com.quanovex.duodianbase.obj.FeedbackReplyListResult;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.quadafen.ui.View.tool.MyMothod;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 反馈回复列表
 */
public class FeedbackReplyActivity extends BaseActivity {

    private String                  TAG         = "FeedbackReplyActivity";

    /**
     * Visible when at least one reply exists; it swaps visibility with rlMsgError otherwise.
     */
    private ListView                lvMsgCenter;

    private RelativeLayout          rlMsgError;

    /**
     * Backing list handed to mAdapter. After onInitData it is only cleared and refilled, never
     * reassigned, so the adapter keeps seeing the same object.
     */
    private List<FeedbackReplyListMsg> replyMsgList;

    /**
     * Rows from the latest successful server response, replaced on each such response.
     */
    private List<FeedbackReplyListMsg> list = new ArrayList<>();

    /**
     * Cached rows from the database. getNativeFeedbackReplyMsg leaves it either null or non-empty,
     * never empty.
     */
    private List<FeedbackReplyListMsg> nativeReplyMsgList;
    /**
     * Scratch copy rebuilt on each call of updateListview.
     */
    private List<FeedbackReplyListMsg>      replyMsgList2;

    private FeedbackReplyListAdapter mAdapter;


    private LayoutInflater mInflater;

    private LayoutInflater inflater;

    private TextView               btn_title_close;

    /**
     * Message id whose detail getFeedbackReplyContent fetches and stores rows under.
     */
    private String msgid;

    /**
     * Time of the last cached reply, or "0" when nothing is cached; processReplyResult treats "0"
     * as a signal to wipe all stored rows before saving.
     */
    String lasttime =  "0";

    public static Activity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Holds the most recently created instance in a static field so other screens can reach it
        // and finish it. It is cleared when this activity is destroyed.
        instance = this;
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * 初始化界面
     */
    @Override
    public void onInitUI() {
        super.onInitUI();
        // 取得服务
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 加载要显示的布局
        mInflater.inflate(R.layout.activity_feedback_reply, mLayout_body);

        setTitleText("回复列表");

        lvMsgCenter = (ListView) findViewById(R.id.lv_msg_center_feedback);

        rlMsgError = (RelativeLayout) findViewById(R.id.layout_error_info_feedback);

        LinearLayout.LayoutParams params_for_everydp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params_for_everydp.setMargins(MyMothod.Dp2Px(mContext, 18), 0, 0, 0);
        btn_title_close = new TextView(this);
        btn_title_close.setLayoutParams(params_for_everydp);
        btn_title_close.setText(R.string.close);
        btn_title_close.setTextSize(GlobalVariables.btnTxtsize_Titlebar);
        btn_title_close.setVisibility(View.VISIBLE);
        btn_title_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
                // Also finishes the feedback screen whose instance BaseFeedBackActivity keeps in a
                // static field.
                BaseFeedBackActivity.instance.finish();
            }
        });
        setTitleLeftButton(btn_title_close);

    }

    /**
     * 初始化数据
     */
    @Override
    public void onInitData() {
        super.onInitData();

        // Tells listeners there is no unread reply, then clears both the in-memory flag and the
        // value saved through SPUtils.
        Intent intent = new Intent("lib.broadcastactions.NO_NEW_FEEDBACK_REPLY");
        mContext.sendBroadcast(intent);
        // 关闭标志位
        GlobalVariables.hasNewFeedbackReply = false;
        SPUtils.put(mContext, "FEEDBACK_REPLY",false);

        //查询本地数据
        getNativeFeedbackReplyMsg();
        //如果本地没有数据，并且外网不通，则直接显示错误
        if(nativeReplyMsgList == null && !DrcomwsApplicationManager.onlineInfo.isOnline){
            LogDebug.i(TAG,"isOnline:" + "true" );
            lvMsgCenter.setVisibility(View.GONE);
            rlMsgError.setVisibility(View.VISIBLE);
        }else{
            if(nativeReplyMsgList != null && nativeReplyMsgList.size() > 0){
                LogDebug.i(TAG,"nativeReplyMsgList.size()=" + nativeReplyMsgList.size());
                // Takes the time of the last row in query order; for example, cached times "100"
                // and "200" give lasttime "200".
                lasttime = nativeReplyMsgList.get(nativeReplyMsgList.size()-1).getTime();
            }else {
                lasttime = "0";
            }

        }

        // The list and adapter must exist before the request starts, because both callbacks write
        // to replyMsgList and updateListview notifies mAdapter.
        replyMsgList = new ArrayList<FeedbackReplyListMsg>();
        mAdapter=new FeedbackReplyListAdapter(mContext, replyMsgList, R.layout.base_list_item_feedback_reply);
        lvMsgCenter.setAdapter(mAdapter);

        // Sends an empty dt and the literal "0" as the time argument of this request.
        getFeedbackAndNetworkList(DeviceManagement.getInstance(mContext).getUuId(),DeviceManagement.getInstance(mContext).getPushTokenId(),"","0");
    }

    /**
     * 获取反馈回复列表
     */
    private void getFeedbackAndNetworkList(String uuid,String cmpid,String dt,String lasttime){
        //对接口调用的封装
        RetrofitUtils4SAPI.getInstance(mContext).getFeedbackAndNetworkList(uuid,cmpid,dt,lasttime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeedbackReplyListResult>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        LogDebug.i(TAG, "错误信息:" + e.toString());

                        showNativeReplyMsg();

                        updateListview();
                    }

                    @Override
                    public void onNext(FeedbackReplyListResult feedbackAndNetworkListResult) {
                        // A null result leaves the list as it is and skips the redraw.
                        if (feedbackAndNetworkListResult != null) {
                            //处理解析数据
                            processReplyResult(feedbackAndNetworkListResult);

                            //重新绘制ListView
                            updateListview();
                        }
                    }
                });
    }

    /**
     * 处理数据
     * @param  result 获取结果
     */
    private void processReplyResult(FeedbackReplyListResult result){
        if(result != null){
            // Success needs opflag "1" and a non-empty list; anything else falls back to the
            // cache.
            if(result.getOpret().getOpflag().equals("1") &&result.getList() != null && result.getList().size() > 0){
                LogDebug.i(TAG, "请求成功");
                list = result.getList();
                LogDebug.i(TAG, "list.size=" + list.size());

                //将list按照时间排序
                sortList(list);

                //删除需要更新的数据
                if(lasttime.equals("0")){
                    // With no cache, the whole table is cleared and replaced by the response.
                    DataSupport.deleteAll(FeedbackReplyListMsg.class);
                }else{
                    // After the ascending sort, list.get(0) is the oldest fetched reply, so stored
                    // rows at or after its time are removed before saving. For example, fetched
                    // times "300" and "400" delete stored "300" and later rows, keeping "100" and
                    // "200".
                    DataSupport.deleteAll(FeedbackReplyListMsg.class, "time >= ?", list.get(0).getTime());
                }
                //保存数据
                DataSupport.saveAll(list);

                //查询本地的数据
                getNativeFeedbackReplyMsg();
                // Reloading from the database gives the kept older rows plus the new ones,
                // filtered to msgtype 1 or 2.
                replyMsgList.clear();
                if (nativeReplyMsgList != null) {
                    replyMsgList.addAll(nativeReplyMsgList);
                }
            }else {
                LogDebug.i(TAG, "请求失败");

                showNativeReplyMsg();
            }
        }else{
            showNativeReplyMsg();
        }
    }

    /**
     * 获取回复详情
     */
    public void getFeedbackReplyContent() {
        RetrofitUtils4SAPI.getInstance(mContext).getFeedbackReplyContent(msgid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeedbackReplyContentResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are dropped here; stored details stay as they were.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(FeedbackReplyContentResult result) {

                        if (result != null) {
                            List<FeedbackReplyDetailMsg> list = result.getList();
                            if (list != null && list.size() > 0) {
                                // Replaces any stored detail for this msgid, then tags the first
                                // one or two returned entries with it before saving. Entries after
                                // the second keep their own msgid.
                                DataSupport.deleteAll(FeedbackReplyDetailMsg.class, "msgid = ?", msgid);
                                list.get(0).setMsgid(msgid);
                                if (list.size() > 1) {
                                    list.get(1).setMsgid(msgid);
                                }
                                DataSupport.saveAll(list);
                            }
                        }

                    }
                });
    }

    /**
     * 本地没有数据则显示错误页面，直接返回
     */
    private void showNativeReplyMsg(){
        // Fills the adapter list from the cache; with nothing cached it shows the error view and
        // leaves replyMsgList untouched.
        if(nativeReplyMsgList != null && nativeReplyMsgList.size() > 0){
            replyMsgList.clear();
            replyMsgList.addAll(nativeReplyMsgList);

        }else {
            lvMsgCenter.setVisibility(View.GONE);
            rlMsgError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取本地数据
     */
    private void getNativeFeedbackReplyMsg(){
        nativeReplyMsgList = new ArrayList<>();
        // Only rows whose msgtype is "1" or "2" are read. An empty result becomes null, so callers
        // test for null rather than size.
        List<FeedbackReplyListMsg> list = DataSupport.where("msgtype = ? OR msgtype = ?", "1","2").find(FeedbackReplyListMsg.class);
        if(list != null && list.size() > 0){
            nativeReplyMsgList = list;
        }else {
            nativeReplyMsgList = null;
        }

    }


    /**
     * Sorts in place on the time strings with String.compareTo, so the order is lexicographic.
     * "90" sorts after "100", while times of equal length sort numerically. A null list is
     * ignored.
     */
    public void sortList(List<FeedbackReplyListMsg> list){
        if (list!=null){
            Collections.sort(list, new Comparator<FeedbackReplyListMsg>() {
                @Override
                public int compare(FeedbackReplyListMsg msg1, FeedbackReplyListMsg msg2) {
                    return msg1.getTime().compareTo(msg2.getTime());
                }
            });
        }
    }



    /**
     * Sorts replyMsgList and refills it through replyMsgList2. It then shows the list scrolled to
     * its last, newest item, or the error view when the list is empty. Only the non-empty branch
     * calls notifyDataSetChanged.
     */
    public void updateListview(){
        replyMsgList2 = new ArrayList<>();
        sortList(replyMsgList);
        for(int i = 0; i < replyMsgList.size(); i++){
            replyMsgList2.add(replyMsgList.get(i));
        }

        replyMsgList.clear();
        replyMsgList.addAll(replyMsgList2);
        if (replyMsgList.size() >= 1){
            lvMsgCenter.setVisibility(View.VISIBLE);
            rlMsgError.setVisibility(View.GONE);
            lvMsgCenter.setSelection(replyMsgList.size()-1);
            mAdapter.notifyDataSetChanged();
        }
        else{
            lvMsgCenter.setVisibility(View.GONE);
            rlMsgError.setVisibility(View.VISIBLE);
        }
    }



}
