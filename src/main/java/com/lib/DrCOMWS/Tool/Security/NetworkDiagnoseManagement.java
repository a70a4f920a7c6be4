/*
 * Supports network diagnosis: it maps numeric diagnosis results to typed status entries, merges
 * them into a result list, and stores and uploads diagnosis log paths kept in a LitePal table.
 * Uploads go through the Retrofit API as one request per log. An accepted upload marks its row
 * committed along with the returned message id. Outcomes reach an optional IOnRequestListener as
 * POSTSUCCESS, NETWORKERROR or SERVERERROR. findLogPath and SendNetworkLog share the isCommit
 * flag, so an uploaded log is not picked up again.
 */
package com.lib.DrCOMWS.Tool.Security;

import android.content.ContentValues;
import android.content.Context;

import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI;
import com.google.gson.Gson;
import com.lib.DrCOMWS.Interface.IOnRequestListener;
import com.lib.DrCOMWS.obj.DiagnoseInfo;
import com.lib.DrCOMWS.obj.DiagnoseOpret;
import com.lib.DrCOMWS.obj.LogPath;
import com.lib.Tool.Log.LogDebug;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetworkDiagnoseManagement {
    /**
     * The only HTTP status that onError reports as SERVERERROR.
     */
    private static final int NOT_FOUND = 404;
    /**
     * Codes passed to the listener's onObtainedData by SendNetworkLog.
     */
    public final static int POSTSUCCESS = 1;
    public final static int NETWORKERROR = 2;
    public final static int SERVERERROR = 3;



    private Context mContext;

    /**
     * Optional; while null, upload results are only logged.
     */
    private IOnRequestListener miOnRequestListener;

    public void setListener(IOnRequestListener listener)
    {
        miOnRequestListener = listener;
    }

    /**
     * One constant per diagnosis step. getDiagnoseInfo maps result codes onto the steps between
     * the Begin marker and Diagnose_all_End, and uses Diagnose_all_End itself for unknown codes.
     */
    public enum networkDiagnoseType
    {
        Diagnose_all_Begin,
        Diagnose_DNS,
        Diagnose_Internet,
        Diagnose_RedirectPortal,
        Diagnose_PortalParameter,
        Diagnose_Inner,
        Diagnose_AuthProtocol,
        Diagnose_GetHttpStatus,
        Diagnose_all_End
    }


    public NetworkDiagnoseManagement(Context context)
    {
        mContext = context.getApplicationContext();
    }

    /**
     * Codes 1 to 14 come in pairs per step, with the odd code meaning failed and the even code
     * passed. For example, 7 gives Diagnose_PortalParameter with status false, and 8 gives the
     * same step with true. Any other code, including 0 or a negative one, yields Diagnose_all_End
     * marked passed. The message fills both the task description and the detail.
     */
    public DiagnoseInfo getDiagnoseInfo(int ret,String mMessage)
    {
        DiagnoseInfo result = new DiagnoseInfo();
        result.setRet(ret);
        result.setTaskDesc(mMessage);
        result.setDetail(mMessage);
        switch (ret)
        {
            case 1:
                result.setDiagnoseType(networkDiagnoseType.Diagnose_DNS);
                result.setStatus(false);
                break;
            case 2:
                result.setDiagnoseType(networkDiagnoseType.Diagnose_DNS);
                result.setStatus(true);
                break;
            case 3:
                result.setDiagnoseType(networkDiagnoseType.Diagnose_Internet);
                result.setStatus(false);
                break;
            case 4:
                result.setDiagnoseType(networkDiagnoseType.Diagnose_Internet);
                result.setStatus(true);
                break;
            case 5:
                result.setDiagnoseType(networkDiagnoseType.Diagnose_RedirectPortal);
                result.setStatus(false);
                break;
            case 6:
                result.setDiagnoseType(networkDiagnoseType.Diagnose_RedirectPortal);
                result.setStatus(true);
                break;
            case 7:
                result.setDiagnoseType(networkDiagnoseType.Diagnose_PortalParameter);
                result.setStatus(false);
                break;
            case 8:
                result.setDiagnoseType(networkDiagnoseType.Diagnose_PortalParameter);
                result.setStatus(true);
                break;
            case 9:
                result.setDiagnoseType(networkDiagnoseType.Diagnose_Inner);
                result.setStatus(false);
                break;
            case 10:
                result.setDiagnoseType(networkDiagnoseType.Diagnose_Inner);
                result.setStatus(true);
                break;
            case 11:
                result.setDiagnoseType(networkDiagnoseType.Diagnose_AuthProtocol);
                result.setStatus(false);
                break;
            case 12:
                result.setDiagnoseType(networkDiagnoseType.Diagnose_AuthProtocol);
                result.setStatus(true);
                break;
            case 13:
                result.setDiagnoseType(networkDiagnoseType.Diagnose_GetHttpStatus);
                result.setStatus(false);
                break;
            case 14:
                result.setDiagnoseType(networkDiagnoseType.Diagnose_GetHttpStatus);
                result.setStatus(true);
                break;
            default:
                result.setDiagnoseType(networkDiagnoseType.Diagnose_all_End);
                result.setStatus(true);
                break;
        }
        return result;
    }

    /**
     * Copies status and detail from state into every entry of the same type, leaving each entry's
     * ret and task description unchanged. If no entry matches, state itself is appended. The list
     * passed in is modified in place and returned.
     */
    public List<DiagnoseInfo> updataList(List<DiagnoseInfo> list_diagnose , DiagnoseInfo state)
    {
        boolean found = false;
        for (int i = 0; i< list_diagnose.size(); i++)
        {
            DiagnoseInfo diagnoseInfo = new DiagnoseInfo();
            if(list_diagnose.get(i).getDiagnoseType() == state.getDiagnoseType())
            {
                found = true;
                list_diagnose.get(i).setStatus(state.isStatus());
                list_diagnose.get(i).setDetail(state.getDetail());
            }
            else if(!found && i == (list_diagnose.size()-1))
            {
                // When no entry matched and the last entry's type differs from state's, state is appended. The loop
                // then reaches it, finds the type matching, and rewrites it with its own values.
                list_diagnose.add(state);
            }
        }

        // Reached with size 0 only when the list was empty on entry; otherwise the loop has
        // already appended or updated an entry.
        if(list_diagnose.size() == 0)
        {
            list_diagnose.add(state);
        }

        return  list_diagnose;

    }

    /**
     * 自动上传日志是1，且没上传过的日志的路径
     */
    public List<LogPath> findLogPath(){
        // Only rows flagged for automatic upload and not yet committed. An accepted upload in
        // SendNetworkLog sets isCommit, which drops the row from this result.
        return DataSupport.where("AutoCommit = ? and isCommit = ?", "1", "0").find(LogPath.class);
    }

    /**
     * 所有日志路径，未上传的在前，已上传的在后
     */
    public List<LogPath> findAllLogPath(){
        // Each query sorts by id descending, so the newest row comes first within each group.
        List<LogPath> pendingLogs = DataSupport.where(
                "isCommit = ?", "0").order(
                "id desc").find(
                LogPath.class);
        List<LogPath> uploadedLogs = DataSupport.where(
                "isCommit = ?", "1").order(
                "id desc").find(
                LogPath.class);
        pendingLogs.addAll(uploadedLogs);
        return pendingLogs;
    }

    /**
     * 删除全部的日志路径
     */
    public int deleteLogPaths(){
         // Returns the number of rows LitePal removed.
         return  DataSupport.deleteAll(LogPath.class);


    }

    /**
     * 保存日志路径
     */
    public boolean saveLogPath(LogPath date){
          // Saves the row through LitePal and returns whether the save succeeded.
          return date.save();
    }

    /**
     * 通过id查找含有路径的日志
     */
    public LogPath findLogById(int id){
        return DataSupport.find(LogPath.class,id);
    }

    /**
     * 上传之前保存在本地日志的上传方法
     */
    public void SendNetworkLogs() {
        List<LogPath> logPathList = new ArrayList<>();
        logPathList = findLogPath();
        LogDebug.i("NetworkDiagnoseActivity", "上次诊断上传日志size:" + logPathList.size());
        // Each upload starts asynchronously without waiting for the previous one, so the listener
        // may be called once per log, in any order.
        for (LogPath logPath : logPathList) {
            SendNetworkLog(logPath);
        }
    }

    public void SendNetworkLog(final LogPath mLogPath) {
        RetrofitUtils4SAPI.getInstance(mContext).NetworkLog(mLogPath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DiagnoseOpret>() {
                    @Override
                    public void onCompleted() {
                        LogDebug.i("NetworkDiagnoseManagement","上次诊断上传日志onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {

                        LogDebug.i("NetworkDiagnoseManagement", "上次诊断上传日志onError:" + e.toString());
                        if(miOnRequestListener != null)
                        {
                            // A 404 is reported as SERVERERROR, while other HTTP codes and
                            // non-HTTP failures such as timeouts become NETWORKERROR. Either way
                            // the row keeps isCommit false, so findLogPath returns it again.
                            if(e instanceof HttpException)
                            {
                                HttpException httpException = (HttpException )e;
                                if(httpException.code() == NOT_FOUND)
                                {
                                    miOnRequestListener.onObtainedData(SERVERERROR);
                                }
                                else
                                {
                                    miOnRequestListener.onObtainedData(NETWORKERROR);
                                }
                            }
                            else
                            {
                                miOnRequestListener.onObtainedData(NETWORKERROR);
                            }
                        }
                    }

                    @Override
                    public void onNext(DiagnoseOpret diagnoseOpret) {
                        LogDebug.i("NetworkDiagnoseManagement", "上次诊断上传日志json:" + new Gson().toJson(diagnoseOpret));

                        // Only opflag "1" counts as accepted; any other reply leaves the row
                        // pending and calls no listener.
                        if ("1".equals(diagnoseOpret.getOpret().getOpflag())) {
                            ContentValues values = new ContentValues();
                            values.put("msgid",diagnoseOpret.getMsgid());
                            values.put("isCommit", true);
                            // Stores the returned msgid and sets isCommit on the row with this
                            // log's id. The row then leaves findLogPath's results and moves to the
                            // uploaded group of findAllLogPath.
                            DataSupport.update(LogPath.class, values, mLogPath.getId());
                            if(miOnRequestListener != null)
                            {
                                miOnRequestListener.onObtainedData(POSTSUCCESS);
                            }

                        }

                    }
                });
    }

}
