/*
 * Sends the two share requests through RetrofitUtils4SSO on an io thread and hands the answers to
 * the listener on the main thread. In each request's Subscriber, a transport or conversion error
 * goes to onNetWorkFail. A parsed answer goes through isDone, which reports failure codes to the
 * listener and lets only the success code reach the data callbacks. createUrl checks its own
 * URL-invalid code before isDone. Neither method keeps state; the paging position is held by the
 * screen through setLastItemId.
 */
package com.quanovex.duodianbase.Activity.ShareMaster;

import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Obj.AttemptToShare;
import com.quanovex.duodianbase.Global.ResultCodeSSO;
import com.quanovex.duodianbase.InterFace.IOnRequestFromSsoServerListener;
import com.quanovex.duodianbase.InterFace.IOnRequestListenerInMakingShare;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SSO;
import com.quanovex.duodianbase.obj.MakeShareResult;
import com.quanovex.duodianbase.obj.ResultMsg;
import com.quanovex.duodianbase.obj.ShareListResult;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 分享达人的 SSO 请求（我的分享列表 sharelist、生成分享 share），结果交给界面的监听。
 * 用户为 DrcomwsApplicationManager.mSSOUsername；本版本没有 SSO 登录，没有 accessToken 可带。
 */
public class ShareMasterManager {
    private static final String TAG = "ShareMasterManager";

    /**
     * A null lastid loads the first page (onObtainedData), any other the page after it
     * (onLoadMore). The answer's lastid goes back to the screen for the next page.
     */
    public static void getShareList(final ShareMasterActivity activity, final String lastid) {
        // subscribeOn puts the HTTP call on an io thread, and observeOn moves all three callbacks
        // to the main thread, so they may touch the activity's views.
        RetrofitUtils4SSO.getInstance().GetShareList(DrcomwsApplicationManager.mSSOUsername, null, lastid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShareListResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogDebug.i(TAG, "getShareList onError:" + e);
                        // Network and conversion failures arrive here instead of in onNext and
                        // reach the screen as the exception's text.
                        activity.onNetWorkFail(e.toString());
                    }

                    @Override
                    public void onNext(ShareListResult result) {
                        if (isDone(result.getResultMsg(), activity)) {
                            // The new lastid is stored before either data callback runs, so the
                            // screen already holds the id for the next page while it handles this
                            // list.
                            activity.setLastItemId(result.getLastid());
                            // The lastid captured from the call, not the one in the answer, picks
                            // the callback; null means this was a first-page load.
                            if (lastid == null) {
                                activity.onObtainedData(result.getShareList());
                            } else {
                                activity.onLoadMore(result.getShareList());
                            }
                        }
                    }
                });
    }

    /**
     * Answers with the new share's URL; a URL the server refuses goes to onUrlInvaild.
     */
    public static void createUrl(final IOnRequestListenerInMakingShare listener, AttemptToShare share, List<String> pictures) {
        RetrofitUtils4SSO.getInstance().CreateUrl(DrcomwsApplicationManager.mSSOUsername, null, share, pictures)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MakeShareResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogDebug.i(TAG, "createUrl onError:" + e);
                        listener.onNetWorkFail(e.toString());
                    }

                    @Override
                    public void onNext(MakeShareResult result) {
                        ResultMsg msg = result.getResultMsg();
                        // This code is checked before isDone, which would otherwise report it
                        // through the generic onDataFail.
                        if (msg != null && ResultCodeSSO.SUBMIT_URL_INVALID.equals(msg.getCode())) {
                            listener.onUrlInvaild(msg.getMsg());
                        } else if (isDone(msg, listener)) {
                            listener.onObtainedData(result.getShareUrl());
                        }
                    }
                });
    }

    /**
     * True for REQUEST_SUCCESSFULLY; otherwise the listener hears the server's message.
     */
    private static boolean isDone(ResultMsg msg, IOnRequestFromSsoServerListener listener) {
        if (msg != null && ResultCodeSSO.REQUEST_SUCCESSFULLY.equals(msg.getCode())) {
            return true;
        }
        // Cases: a null msg skips both code checks and ends in onDataFail with an empty string; a
        // code equal to ACCESS_TOKEN_INVALID goes to onAccessTokenInvaild; any other code that is
        // not a success goes to onDataFail with the server's text.
        if (msg != null && ResultCodeSSO.ACCESS_TOKEN_INVALID.equals(msg.getCode())) {
            listener.onAccessTokenInvaild(msg.getMsg());
        } else {
            listener.onDataFail(msg == null ? "" : msg.getMsg());
        }
        return false;
    }
}
