/*
 * Keeps a local LitePal table of ad blacklist entries in step with the server. updateBalcklist
 * reads the stored entry and passes its portalId and type to requestServer; when none is stored,
 * it passes the current portalId with type 0. The callback in requestServer compares the local
 * type with the server's and then adds, deletes or retypes rows, broadcasting each change. Preset
 * seeds one entry from a built-in list when the table is empty. A non-zero adType marks a portal
 * as blacklisted.
 */
package com.lib.DrCOMWS.Tool.Blacklist;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.dial.SettingManager;
import com.lib.DrCOMWS.obj.ADBlacklistInfo;
import com.lib.DrCOMWS.obj.dial.IsBlacklistResult;
import com.lib.Tool.DateFormatter;
import com.lib.Tool.Log.LogDebug;

import java.util.List;

import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 黑名单管理:用于更新本地数据库的黑名单数据
 */

public class BlacklistManager {

    private String TAG = "BlacklistManager";

    /**
     * Holds the result of the last query for non-zero adType rows; each updateBalcklist call
     * overwrites it.
     */
    private List<ADBlacklistInfo> mInfoList;

    private static BlacklistManager blacklistManager;

    //本地预置黑名单：portalId 与对应的广告类型
    private String blackPortalIds[] = new String[]{"CQ0302076_000","CQ0304402_000"};
    /**
     * Parallel to blackPortalIds: the type at index i belongs to the portalId at index i, so
     * Preset needs both arrays to keep the same length and order.
     */
    private int blackPortalIdTypes[] = new int[]{2,2};


    /**
     * Creates the shared instance lazily; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static BlacklistManager getInstance(){
        if (blacklistManager == null){
            synchronized (BlacklistManager.class){
                if (blacklistManager == null){
                    blacklistManager = new BlacklistManager();
                }
            }
        }
        return blacklistManager;
    }

    /**
     * 更新并保存自己的广告黑名单到本地数据库，并广播通知相关module
     */

    public void updateBalcklist(Context context){
        //查询出自己的黑名单信息
        mInfoList = DataSupport.where("adType != ?","0").find(ADBlacklistInfo.class);

        // When no row is blacklisted, the current portalId is checked with local type 0. An empty
        // portalId skips the request altogether.
        if (mInfoList == null || mInfoList.size() == 0){    //无黑名单情况
          String portalID = getCurrentPortalId();
            if (!"".equals(portalID)) {
                //无黑名单、但有portalID时请求服务端
                requestServer(context, portalID, 0);
                LogDebug.i(TAG,"没黑名单，有portalId：portalId="+getCurrentPortalId());
            }
        }else {
            // Only the first stored row is compared with the server.
            String portalId = mInfoList.get(0).getPortalId();   //目前只用第一条

            int adType = mInfoList.get(0).getAdType();

            requestServer(context,portalId,adType);
             LogDebug.i(TAG,"有黑名单："+"portalId="+portalId+",adType="+adType);
        }

    }

    /**
     * 请求服务端进行黑名单对比：是否有新增黑名单或黑名单消失
     * @param adType 本地记录的广告类型（0：不在黑名单）
     */
    private void requestServer(final Context context, final String portalId, final int adType) {
        // The request runs on the io scheduler and the callback on the main thread, so the
        // database writes and the broadcast happen on the main thread. Errors are only logged and
        // leave the table unchanged.
        RetrofitUtils4SAPI.getInstance(context).Isbacklist(portalId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IsBlacklistResult>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                         LogDebug.i(TAG,"错误信息:"+e.toString());
                    }

                    @Override
                    public void onNext(IsBlacklistResult result) {   //请求黑名单结果
                        LogDebug.i(TAG,"请求黑名单结果："+result.getResult());
                        int resultCode = result.getResult();

                        // Unchanged states return without a broadcast, while add, delete and
                        // retype fall through to it. Example: local 2 with server 0 deletes the
                        // row; local 2 with server 3 sets adType to 3; local 0 with server 2
                        // inserts a row of type 2.
                        if(adType == 0 && resultCode == 0 ){      //不是黑名单的，还不是
                            return;
                        }else if(adType == 0 && resultCode != 0 ){    //不是黑名单的，变成了黑名单
                            //增加portalid到数据库
                            addBlacklistRecord(portalId, resultCode);
                        }else if(adType != 0 && resultCode == 0 ){    //是黑名单的，不在了
                           //从本地数据库黑名单删除
                            deleteBlacklistRecord(portalId);
                        }else if(adType != 0 && resultCode == adType) {  //黑名单的，还是黑名单
                            return;
                        }else if(adType != 0 && resultCode != adType){   //黑名单的，类型变化
                        updateBlacklist(portalId,resultCode);
                        }
                        sendBlacklistChangedBroadcast(context);
                    }
                });
    }

    /**
     * 获取当前portalId
     */

    private String getCurrentPortalId() {
        return DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid;
    }

    /**
     * 更新黑名单记录，同时更新数据库
     */
    private void updateBlacklist(String portalId,int adType) {
        ContentValues values = new ContentValues();
        values.put("adType",adType);
        // Rewrites adType on every row with this portalId.
        DataSupport.updateAll(ADBlacklistInfo.class,values,"portalId = ?",portalId);
        LogDebug.i(TAG,"更新黑名单");
    }

    /**
     * 增加黑名单记录，存入数据库
     */
    private void addBlacklistRecord(String portalId,int adType) {
        ADBlacklistInfo info = new ADBlacklistInfo();
        info.setAdType(adType);
        info.setPortalId(portalId);
        info.save();
        LogDebug.i(TAG,"添加黑名单记录");
    }

    /**
     * 删除数据库黑名单记录
     */
    private void deleteBlacklistRecord(String portalId) {
        // Removes every row with this portalId, so duplicates are cleared together.
        DataSupport.deleteAll(ADBlacklistInfo.class,"portalId = ?",portalId);
        LogDebug.i(TAG,"删除黑名单记录");
    }

    /**
     *  黑名单有变化，发广播
     */
    private void sendBlacklistChangedBroadcast(Context context){
        // The intent carries no extras, so receivers must read the table themselves.
        Intent intent = new Intent("lib.broadcastactions.BLACKLIST_UPDATE");
        context.sendBroadcast(intent);
        LogDebug.i(TAG,"发送黑名单更新广播");
    }

    /**
     * 获得当前日期
     */
    private String getCurrentDate() {
        return DateFormatter.gettDateFromStrYMD(System.currentTimeMillis());
    }

    /**
     *  如果数据库没有内容，预置黑名单
     */
    public void  Preset(){
        // Seeds only when the table has no rows at all, including rows with adType 0.
        ADBlacklistInfo info = DataSupport.findFirst(ADBlacklistInfo.class);
        if(info==null){
            String strjsonsetting=new SettingManager().getConfigJsonobj().toString();
            LogDebug.i("yyyyy","strjsonsetting:"+strjsonsetting);
            for (int i=0;i<blackPortalIds.length;i++){
                String blackPortalId=blackPortalIds[i];
                // A preset id matches if it appears anywhere in the setting JSON text. The loop
                // stops at the first match, so at most one row is seeded, with its paired type.
                if(strjsonsetting.indexOf(blackPortalId)>-1){
                    LogDebug.i("yyyyy","info == null 加入");
                   addBlacklistRecord(blackPortalId,blackPortalIdTypes[i]);

                    break;
                }
            }

        }
    }

}
