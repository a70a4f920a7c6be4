/*
 * Keeps a local table of startup-ad blacklist entries in step with the server. updateBalcklist
 * takes the newest saved entry, or the current portalId with type 0 when the table is empty.
 * requestServer then compares that type with the server's answer. Only moves between blacklisted
 * and not blacklisted change the table, by inserting or deleting a row. No broadcast is sent.
 */
package com.lib.DrCOMWS.Tool.Blacklist;

import android.content.ContentValues;
import android.content.Context;

import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.obj.StartupAdBlacklistInfo;
import com.lib.DrCOMWS.obj.dial.IsBlacklistResult;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;

import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class StartupBlacklistManager {

    private String TAG = "StartupBlacklistManager";

    private static StartupBlacklistManager mInstance;

    /**
     * Creates the single instance lazily, with a second null check under the lock so racing
     * threads create only one.
     */
    public static StartupBlacklistManager getInstance() {
        if (mInstance == null) {
            synchronized (StartupBlacklistManager.class) {
                if (mInstance == null) {
                    mInstance = new StartupBlacklistManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * 检查StartupAdBlacklist表，更新对比
     */
    public void updateBalcklist(Context context) {

        //查询出自己的黑名单信息
        StartupAdBlacklistInfo info = DataSupport.findLast(StartupAdBlacklistInfo.class);

        // findLast uses the newest row, so any older rows are not compared with the server.
        if (null != info) {
            String portalId = info.getPortalId();
            int adType = info.getAdType();
            LogDebug.i(TAG, "数据库有黑名单：" + "portalId=" + portalId + ",adType=" + adType);
            // 有黑名单，对比服务器
            requestServer(context, portalId, adType);
        } else {
            String portalID = getCurrentPortalId();

            // With no stored entry and no usable portalId, no request is made.
            if (!NullUtils.isNull(portalID)) {
                LogDebug.i(TAG, "数据库没黑名单，当前portalId=" + getCurrentPortalId());
                //无黑名单、但有portalID时请求服务端
                requestServer(context, portalID, 0);
            }
        }
    }

    private String getCurrentPortalId() {
        return DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid;
    }

    /**
     * @param localAdtype 本地记录的广告类型（0：不在黑名单）
     */
    private void requestServer(Context context, final String portalId, final int localAdtype) {
        // Runs on a new thread with no observeOn, so the callbacks and their database writes are
        // not moved to the main thread.
        RetrofitUtils4SAPI.getInstance(context).StartupBacklist(portalId)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<IsBlacklistResult>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogDebug.i(TAG, "错误信息:" + e.toString());
                    }

                    @Override
                    public void onNext(IsBlacklistResult result) {   //请求黑名单结果
                        // Replies without an opret block, or whose opflag is not "1", are ignored,
                        // so only replies flagged "1" can change the table.
                        if (null == result || null == result.getOpret() || !result.getOpret().getOpflag().equals("1"))
                            return;

                        LogDebug.i(TAG, "请求黑名单结果：" + result.getResult());

                        int serverAdtyoe = result.getResult();

                        // A positive value means blacklisted on either side. Example: local 0 with
                        // server 2 inserts a row of type 2, and local 2 with server 0 deletes it.
                        // Local 2 with server 3 changes nothing, because type changes are not
                        // applied here.
                        if (localAdtype <= 0 && serverAdtyoe > 0) {
                            //不是黑名单的，变成了黑名单
                            //增加portalid到数据库
                            insert(portalId, serverAdtyoe);
                        } else if (localAdtype > 0 && serverAdtyoe <= 0) {
                            //是黑名单的，不在了，从本地数据库黑名单删除
                            delete(portalId);
                        }
                    }
                });
    }


    /**
     * 更新黑名单记录，同时更新数据库
     */
    private void update(String portalId, int adType) {
        ContentValues values = new ContentValues();
        values.put("adType", adType);
        // Sets adType on every row with this portalId.
        DataSupport.updateAll(StartupAdBlacklistInfo.class, values, "portalId = ?", portalId);
        LogDebug.i(TAG, "更新黑名单");
    }

    /**
     * 增加黑名单记录，存入数据库
     */
    private void insert(String portalId, int adType) {
        StartupAdBlacklistInfo info = new StartupAdBlacklistInfo();
        info.setAdType(adType);
        info.setPortalId(portalId);
        info.save();
        LogDebug.i(TAG, "添加黑名单记录");
    }

    /**
     * 删除数据库黑名单记录
     */
    private void delete(String portalId) {
        DataSupport.deleteAll(StartupAdBlacklistInfo.class, "portalId = ?", portalId);
        LogDebug.i(TAG, "删除黑名单记录");
    }
}
