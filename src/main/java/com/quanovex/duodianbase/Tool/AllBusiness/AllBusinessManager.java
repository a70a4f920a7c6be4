/*
 * Fetches a logged-in user's business account details from a configurable remote service and
 * reports the outcome through a callback. getAllBusinessDetail first checks that a portal id is
 * set and that service settings were passed in. It then builds the request from those settings,
 * the bound mobile key and the current login account, runs it on an IO thread and hands an
 * AccountDetailInfo back on the main thread. Server result codes other than E00 are turned into
 * display messages by processErrorCode. Callers normally reach one shared manager through
 * getInstance.
 */
package com.quanovex.duodianbase.Tool.AllBusiness;

import android.content.Context;

import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4CustomURL;
import com.quanovex.duodianbase.obj.AccountDetail;
import com.quanovex.duodianbase.obj.AccountDetailResult;
import com.quanovex.duodianbase.obj.AllBusinessInfo;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.DA.BindMobiManagement;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AllBusinessManager {
    private Context context;
    /**
     * Lazily created shared instance. It keeps the Context from the first getInstance call, and
     * later calls return it without using their own Context argument.
     */
    private static AllBusinessManager allBusinessManager;
    public static AllBusinessManager getInstance(Context context) {
        if (allBusinessManager == null) {
            allBusinessManager = new AllBusinessManager(context);
        }
        return allBusinessManager;
    }

    /**
     * The constructor is public, so callers can also build separate managers that hold their own
     * Context.
     */
    public AllBusinessManager(Context context) {
        this.context = context;
    }

    /**
     * Receives the outcome of getAllBusinessDetail. On the network path it is invoked on the
     * Android main thread because of observeOn.
     */
    public interface AccountDetailCallback {
        void onCallback(AccountDetailInfo accountDetailInfo);
    }

    /**
     * Result holder handed to the callback: result is 1 on success and 0 otherwise, and errorStr
     * carries a message only when the connection or the server reported a failure. list starts
     * empty and is replaced by the server's list only when the code is E00.
     */
    public class AccountDetailInfo {
        //配置平台参数信息
        private boolean isConfigService = false;
        /**
         * Stays at the int default 0 when onNext receives a null result, so that case reads as a
         * failure with an empty error string.
         */
        private int result;
        private String errorStr = "";
        private List<AccountDetail> list = new ArrayList<AccountDetail>();

        public boolean isConfigService() {
            return isConfigService;
        }

        public void setConfigService(boolean configService) {
            isConfigService = configService;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public String getErrorStr() {
            return errorStr;
        }

        public void setErrorStr(String errorStr) {
            this.errorStr = errorStr;
        }

        public List<AccountDetail> getList() {
            return list;
        }

        public void setList(List<AccountDetail> list) {
            this.list = list;
        }
    }

    /**
     * Without GlobalVariables.Portalid_ID the callback gets result 0 at once and isConfigService
     * stays false. When allBusinessInfo is null the callback gets result 0 with no error text.
     * Otherwise the request runs asynchronously, and this method returns before the callback
     * fires.
     */
    public void getAllBusinessDetail(final AccountDetailCallback callback, AllBusinessInfo allBusinessInfo){
        LogDebug.i("AllBusinessDetail", "getAllBusinessDetail");
        final AccountDetailInfo accountDetailInfo = new AccountDetailInfo();
        BindMobiManagement bindMobiManagement = new BindMobiManagement(context);
        // The mobile key is read before the portal check, so it is fetched even on the
        // early-return paths.
        String mobileKey = bindMobiManagement.getMobilekey();
        if(NullUtils.isNull(GlobalVariables.Portalid_ID)){
            accountDetailInfo.setResult(0);
            callback.onCallback(accountDetailInfo);
            return;
        }else{
            if(allBusinessInfo != null) {
                // A slash is appended to the configured service URL, so a URL ending in /api is
                // passed on ending in /api/.
                String url = allBusinessInfo.getService_url() + "/";
                String loginName = DrcomwsApplicationManager.onlineInfo.loginAccount;
                String iusername = allBusinessInfo.getService_account();
                String verifykey = allBusinessInfo.getService_key();
                LogDebug.i("AllBusinessDetail", "url=" + url);
                LogDebug.i("AllBusinessDetail", "loginName=" + loginName);
                LogDebug.i("AllBusinessDetail", "iusername=" + iusername);
                // The service key and the mobile key are masked in the log, while the login and
                // interface account names are logged in full.
                LogDebug.i("AllBusinessDetail", "verifykey=***");
                LogDebug.i("AllBusinessDetail", "mobileKey=***");
                // This is set before the request, so every callback on the network path reports
                // the service as configured, whether the request succeeds or fails.
                accountDetailInfo.setConfigService(true);
                RetrofitUtils4CustomURL.getInstance(context).getAllBusinessDetail(url, loginName, iusername, verifykey, mobileKey)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<AccountDetailResult>() {
                    @Override
                    public void onCompleted() {
                        LogDebug.i("AllBusinessDetail", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure (timeout, unreachable host, unreadable response) lands here
                        // and is reported with the same connection-timeout message.
                        LogDebug.i("AllBusinessDetail", "onError =" + e.toString());
                        try {
                            accountDetailInfo.setResult(0);
                            accountDetailInfo.setErrorStr("连接服务器超时");
                            callback.onCallback(accountDetailInfo);
                        } catch (Exception el) {
                            LogDebug.i("AllBusinessDetail", "onError el=" + e.toString());
                        }
                    }

                    @Override
                    public void onNext(AccountDetailResult accountDetailResult) {
                        LogDebug.i("AllBusinessDetail", "onNext");
                        // A null result skips both branches, so the callback receives the
                        // defaults: result 0 and an empty errorStr.
                        if (accountDetailResult != null) {
                            // Only the code E00 counts as success; any other code, listed or not,
                            // becomes result 0 with its mapped message.
                            if ((accountDetailResult.getResult()).equals("E00")) {
                                accountDetailInfo.setResult(1);
                                accountDetailInfo.setList(accountDetailResult.getList());
                            } else {
                                accountDetailInfo.setResult(0);
                                String errorStr = processErrorCode(accountDetailResult.getResult());
                                accountDetailInfo.setErrorStr(errorStr);
                            }
                        }
                        callback.onCallback(accountDetailInfo);
                    }
                });
            }else{
                accountDetailInfo.setConfigService(false);
                accountDetailInfo.setResult(0);
                callback.onCallback(accountDetailInfo);
            }
        }
    }

    /**
     * Maps a server result code to a user-facing message. X codes cover interface problems such as
     * an empty or disabled interface account, an unauthorised IP, a failed signature or
     * decryption, and X40 to X42 query problems. E14 means the account does not exist and E98 a
     * database connection failure. Any unlisted code, for example E01, yields an empty string, so
     * errorStr can be empty even on failure.
     */
    private String processErrorCode(String result) {
        String errorStr = "";
        if(result.equals("X01")){
            errorStr = "接口用户账号为空";
        } else if(result.equals("X02")){
            errorStr = "接口用户账号不存在或已停用";
        } else if(result.equals("X03")){
            errorStr = "业务指令串为空或格式有误";
        } else if(result.equals("X04")){
            errorStr = "你的IP未被授权于访问接口";
        } else if(result.equals("X05")){
            errorStr = "验证签名不通过";
        } else if(result.equals("X06")){
            errorStr = "解密失败";
        } else if(result.equals("X07")){
            errorStr = "指令代码有误";
        } else if(result.equals("X10")){
            errorStr = "缺少必要参数或必要参数的值为空";
        } else if(result.equals("X40")){
            errorStr = "查询无记录";
        } else if(result.equals("X41")){
            errorStr = "查询参数匹配错误";
        } else if(result.equals("X42")){
            errorStr = "结果字段映射未配置";
        } else if(result.equals("E14")){
            errorStr = "账号不存在";
        } else if(result.equals("E98")){
            errorStr = "数据库连接失败";
        } else if(result.equals("X99")){
            errorStr = "未定义错误";
        }
        return errorStr;
    }

}
