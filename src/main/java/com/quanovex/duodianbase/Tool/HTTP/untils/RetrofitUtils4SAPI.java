/*
 * Wraps the SAPIService Retrofit interface in a lazily created singleton that turns app-level
 * calls into Observables for feedback, version checks, push and portal binding, organization
 * lookup, network logs and diagnostics. getInstance must run first: it builds the Retrofit client
 * and stores the application context, app version, app name and package name in static fields that
 * several request builders read. Most methods forward their arguments plus fixed values such as OS
 * code "1" and the API version mApiver. The two multipart methods first assemble a map of
 * RequestBody parts, including file parts, and then forward it. Nothing is sent until a caller
 * subscribes to the returned Observable.
 */
package com.quanovex.duodianbase.Tool.HTTP.untils;

import android.content.Context;
import android.os.Build;

import com.quadafen.duodianstatistics.Global;
import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.HTTP.interfaceDefine.SAPIService;

import com.quanovex.duodianbase.obj.AllBusinessInfoResult;
import com.quanovex.duodianbase.obj.FeedbackReplyContentResult;
import com.quanovex.duodianbase.obj.FeedbackReplyListResult;
import com.quanovex.duodianbase.obj.FeedbackResult;
import com.quanovex.duodianbase.obj.HttpOpret;
import com.quanovex.duodianbase.obj.MsgCenterListResult;
import com.quanovex.duodianbase.obj.OrganizationNodeResult;
import com.quanovex.duodianbase.obj.QRResult;
import com.quanovex.duodianbase.obj.SearchOrganizationResult;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.obj.DiagnoseOpret;
import com.lib.DrCOMWS.obj.LogPath;
import com.lib.DrCOMWS.obj.SimpermitResult;
import com.lib.DrCOMWS.obj.SubmitHistoryResult;
import com.lib.DrCOMWS.obj.SubmitNum;
import com.lib.DrCOMWS.obj.VersionInfoResult;
import com.lib.DrCOMWS.obj.dial.IsBlacklistResult;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.HTTPGlobal;
import com.lib.Tool.Image.BitmapUtil;
import com.lib.Tool.String.NullUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.litepal.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class RetrofitUtils4SAPI {
    /**
     * Retrofit proxy built once in the constructor; every request method goes through it.
     */
    private SAPIService mSAPIService;

    /**
     * Single shared instance. The static fields below are filled only when it is first created, so
     * later getInstance calls ignore their context argument.
     */
    private static RetrofitUtils4SAPI mInstance = null;
    private static Context mContext = null;
    public static String mAppver;
    public static String mMobilekey;
    public static String mAppname;
    public static String mPkgname;

    /**
     * API version sent as the last argument of most requests. The multipart uploads,
     * getAllBusinessInfo, bindSsoPortalid, getSubmitHistory and submitNetworkDiagnose do not send
     * it.
     */
    public static String mApiver = "2.6";
    /**
     * Keeps the application context rather than the caller's context, so the singleton does not
     * hold on to an Activity. The static fields are set after the constructor runs, which works
     * because the constructor reads none of them.
     */
    public static RetrofitUtils4SAPI getInstance(Context context){
        if(mInstance == null){
            mInstance = new RetrofitUtils4SAPI();
            mContext = context.getApplicationContext();
            mAppver = Global.appVersion;
            mAppname = mContext.getString(R.string.app_name);
            mPkgname = mContext.getPackageName();
        }
        return  mInstance;
    }


    /**
     * Logs full request and response bodies in debug builds and nothing in release builds. Both
     * SDK branches build the same client: a 130-second connect timeout, with read and write
     * timeouts left at OkHttp defaults.
     */
    private RetrofitUtils4SAPI(){
        MyLogInterceptor logInterceptor = new MyLogInterceptor();
        if(Application.IsRelease){
            logInterceptor.setLevel(MyLogInterceptor.Level.NONE);
        }
        else{
            logInterceptor.setLevel(MyLogInterceptor.Level.BODY);
        }

        OkHttpClient.Builder okBuilder;
        if(android.os.Build.VERSION.SDK_INT<=19){
            okBuilder = new OkHttpClient.Builder()
                    .connectTimeout(130, TimeUnit.SECONDS)
                    .addInterceptor(logInterceptor);
        }
        else{
            okBuilder = new OkHttpClient.Builder()
                    .connectTimeout(130, TimeUnit.SECONDS)
                    .addInterceptor(logInterceptor);
        }

        // Gson parses JSON responses into the result types, and the RxJava adapter lets each
        // SAPIService method return an Observable. The base URL is fixed at construction, so a
        // later change to HTTPGlobal.getServiceURL() does not reach this instance.
        mSAPIService = new Retrofit.Builder()
                .baseUrl(HTTPGlobal.getServiceURL())   //请求接口域名
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okBuilder.build())
                .build()
                .create(SAPIService.class);
    }

    /**
     * Builds a multipart form with one text part per field, fixed parts for os and tokentype, and
     * device and app details from the static fields, so getInstance must have been called first.
     * fileList must not be null; an empty list sends no file parts.
     */
    public Observable<FeedbackResult> SendFeedBack(String uuid, String Token, String UserId,
                                                   String UserName, String TypeId, String Content,
                                                   String SchoolName, String PhoneNumber,
                                                   String Email, String DouDianUserId,String Portalid,String Portalname, List<String> fileList) {

        Map<String,RequestBody> paramsMap = new HashMap<>();
        paramsMap.put("uuid", RequestBody.create(MediaType.parse("text/plain"),uuid));
        paramsMap.put("token", RequestBody.create(MediaType.parse("text/plain"),Token));
        paramsMap.put("userid", RequestBody.create(MediaType.parse("text/plain"),UserId));
        paramsMap.put("username", RequestBody.create(MediaType.parse("text/plain"),UserName));
        paramsMap.put("typeid", RequestBody.create(MediaType.parse("text/plain"),TypeId));
        paramsMap.put("content", RequestBody.create(MediaType.parse("text/plain"),Content));
        paramsMap.put("doudianuserid", RequestBody.create(MediaType.parse("text/plain"),DouDianUserId));
        paramsMap.put("schoolname", RequestBody.create(MediaType.parse("text/plain"),SchoolName));
        paramsMap.put("phonenumber", RequestBody.create(MediaType.parse("text/plain"),PhoneNumber));
        paramsMap.put("email", RequestBody.create(MediaType.parse("text/plain"),Email));
        paramsMap.put("os", RequestBody.create(MediaType.parse("text/plain"), "1"));
        // Combines model and OS version as model(version); for example, a model X1 with version 9
        // gives X1(9).
        paramsMap.put("modelno", RequestBody.create(MediaType.parse("text/plain"),
                DeviceManagement.getInstance(mContext).getMoelno()+"("+DeviceManagement.getInstance(mContext).getOSVersion()+")"));
        paramsMap.put("tokentype", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "0"));
        paramsMap.put("portalid", RequestBody.create(MediaType.parse("text/plain"),Portalid));
        paramsMap.put("portalname", RequestBody.create(MediaType.parse("text/plain"),Portalname));
        paramsMap.put("appver", RequestBody.create(MediaType.parse("text/plain"),mAppver));
        paramsMap.put("appname", RequestBody.create(MediaType.parse("text/plain"),mAppname));
        paramsMap.put("bagname", RequestBody.create(MediaType.parse("text/plain"),mPkgname));

        // Each image is re-encoded by BitmapUtil with the argument 1024 before upload. The map key
        // carries a filename into the part header: for i = 0 and /sdcard/a.jpg the part is named
        // myfile0 with filename a.jpg. The index keeps keys distinct when two paths share a file
        // name.
        int len = fileList.size();
        for(int i = 0;i<len;i++){
            File file = new File(fileList.get(i));
            RequestBody requestbody = RequestBody.create(MediaType.parse("image/*"), BitmapUtil.getBitmapBytesWithCompressLongsize(fileList.get(i), 1024));
            paramsMap.put("myfile" + i + "\"; filename=\"" + file.getName(), requestbody);
        }
        return mSAPIService.SendFeedBack(paramsMap);
    }

    /**
     * Reads the device version and push token through DrcomwsApplicationManager.mContext rather
     * than this class's context, so that context must be set before this call.
     */
    public Observable<VersionInfoResult> GetAppversion(String OS,String Token) {
        return mSAPIService.GetAppversion("1",DeviceManagement.getInstance(DrcomwsApplicationManager.mContext).getVersion(),OS,Token,
                DeviceManagement.getInstance(DrcomwsApplicationManager.mContext).getPushTokenId(),mApiver);
    }

    public Observable<OrganizationNodeResult> GetOrganizationNode(String SchoolId){
        return mSAPIService.GetOrganizationNode(SchoolId,mApiver);
    }

    public Observable<SearchOrganizationResult> SearchOrganization(String searchinput){
        return mSAPIService.SearchOrganization(searchinput,mApiver);
    }

    public Observable<QRResult> GetQRCode(){
        return mSAPIService.GetQRCode("1",mApiver);
    }

    /**
     * Builds the device string as Android, the SDK level, an underscore and the release, e.g.
     * Android28_9. The app version is read directly from Global.appVersion instead of the cached
     * mAppver.
     */
    public Observable<HttpOpret> Registpush(String userId,String DeviceToken,String TokenApp){
        return mSAPIService.Registpush(userId,DeviceToken,TokenApp,"1",
                "Android"+android.os.Build.VERSION.SDK_INT+"_"+android.os.Build.VERSION.RELEASE,
                DeviceManagement.getInstance(mContext).getMoelno(),
                Global.appVersion,mApiver);
    }

    /**
     * Sends OS code "1" first and the device version obtained through DrcomwsApplicationManager's
     * context last before the API version.
     */
    public Observable<HttpOpret> SendBug(String Content,String Phone,String AccountName,
                                                    String UserName,String Email) {
        return mSAPIService.SendBug("1",Content,Phone,AccountName,UserName,Email,
                DeviceManagement.getInstance(DrcomwsApplicationManager.mContext).getVersion(),mApiver);
    }

    public Observable<FeedbackReplyContentResult> getFeedbackReplyContent(String FeedbackId) {
        return mSAPIService.getFeedbackReplyContent(
                FeedbackId,mApiver);
    }

    /**
     * A network log's detail reuses the feedback reply content result type.
     */
    public Observable<FeedbackReplyContentResult> getNetworkLogDetail(String LogFileId) {
        return mSAPIService.getNetworkLogDetail(LogFileId,mApiver);
    }

    public Observable<FeedbackReplyListResult> getFeedbackReplyList(String Token,String UserId,String PageIndex,String PageSize) {
        return mSAPIService.getFeedbackReplyList(Token,UserId,PageIndex,PageSize,mApiver);
    }

    public Observable<com.lib.DrCOMWS.obj.HttpOpret> Bindmobileinfokey(String Token,String mobilekey) {
        return mSAPIService.Bindmobileinfokey(Token,mobilekey,mApiver);
    }

    /**
     * Uses the string Build.VERSION.SDK, which gives the same Android28_9 form as Registpush. "1"
     * and "3" are fixed codes passed as they stand.
     */
    public Observable<com.lib.DrCOMWS.obj.HttpOpret> Bindportalid(String Token,String Portalid) {
        return mSAPIService.Bindportalid(Token,Portalid,
                DeviceManagement.getInstance(mContext).getPushTokenId(),"1",
                "Android"+ Build.VERSION.SDK + "_" + Build.VERSION.RELEASE,
                DeviceManagement.getInstance(mContext).getMoelno(),
                "3",mAppver,mApiver);
    }

    public Observable<IsBlacklistResult> Isbacklist(String Token) {
        return mSAPIService.Isblacklist(Token, mApiver);
    }

    public Observable<IsBlacklistResult> StartupBacklist(String Token) {
        return mSAPIService.StartupBacklist(Token, mApiver);
    }

    /**
     * Unlike SendFeedBack, the log file is attached unmodified as a text/plain part named myfile
     * under its own file name. OkHttp reads the file when the body is written, so the file must
     * still exist when the Observable is subscribed.
     */
    public Observable<DiagnoseOpret> NetworkLog(LogPath networklog){
        Map<String,RequestBody> paramsMap = new HashMap<>();
        paramsMap.put("uuid", RequestBody.create(MediaType.parse("text/plain"), networklog.getUuid()));
        paramsMap.put("ssid", RequestBody.create(MediaType.parse("text/plain"), networklog.getSsid()));
        paramsMap.put("redirectUrl", RequestBody.create(MediaType.parse("text/plain"), networklog.getRedirectUrl()));
        // type and tokentype are declared as form-urlencoded parts, while the other fields are
        // text/plain.
        paramsMap.put("type", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), networklog.getType()));

        paramsMap.put("ssoaccount", RequestBody.create(MediaType.parse("text/plain"), networklog.getSsoName()));
        paramsMap.put("appver", RequestBody.create(MediaType.parse("text/plain"), networklog.getAppver()));
        paramsMap.put("dialver", RequestBody.create(MediaType.parse("text/plain"), networklog.getDialver()));
        paramsMap.put("token", RequestBody.create(MediaType.parse("text/plain"), networklog.getToken()));
        paramsMap.put("tokentype", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "0"));

        File file = new File(networklog.getPathLog());
        RequestBody requestbody = RequestBody.create(MediaType.parse("text/plain"), file);
        paramsMap.put("myfile\"; filename=\"" + file.getName(), requestbody);
        return mSAPIService.NetworkLog(paramsMap);
    }

    /**
     * Coordinates travel as floats; "1" is the fixed OS code.
     */
    public Observable<com.lib.DrCOMWS.obj.HttpOpret> sendSpeedTestResult(String Token,float Latitude,
                             float Longitude, String Testday,String SchoolId, String TestTime){
        return mSAPIService.sendSpeedTestResult(Token,Latitude,Longitude,Testday,SchoolId,TestTime,"1",mApiver);
    }

    public Observable<SimpermitResult> SimPermit(String Token){
        return mSAPIService.SimPermit(Token,mApiver);
    }

    public Observable<MsgCenterListResult> getPersonCenterList(String Token,String SSOId,String page,String size) {
        return mSAPIService.getPersonCenterList(Token,SSOId,page,size,mApiver);
    }

    public Observable<FeedbackReplyListResult> getFeedbackAndNetworkList(String Token,String SSOId,String page,String size){
        return mSAPIService.getFeedbackAndNetworkList(Token,SSOId,page,size,mApiver);
    }

    /**
     * No API version is sent for this call.
     */
    public Observable<AllBusinessInfoResult> getAllBusinessInfo(String Token) {
        return mSAPIService.getAllBusinessInfo(Token);
    }

    /**
     * A missing latitude or longitude falls back to "0", so Float.valueOf yields 0.0. A stored
     * value such as "30.25" becomes 30.25f, while a non-numeric string throws
     * NumberFormatException before any request is built.
     */
    public Observable<com.lib.DrCOMWS.obj.HttpOpret> bindSsoPortalid(String Token,String portalId){
        return mSAPIService.bindSsoPortalid(Token,portalId, DeviceManagement.getInstance(mContext).getUuId(),
                Float.valueOf(NullUtils.isNull(GlobalVariables.latitude)?"0":GlobalVariables.latitude),
                Float.valueOf(NullUtils.isNull(GlobalVariables.longitude)?"0":GlobalVariables.longitude),
                "2",
                mAppver);
    }

    public Observable<SubmitHistoryResult> getSubmitHistory(String accountname){
        return mSAPIService.getSubmitHistory(accountname);
    }

    /**
     * Pure pass-through: all 21 values, including the four lists, go to SAPIService unchanged.
     */
    public Observable<SubmitNum> submitNetworkDiagnose(String AppToken,int OSType,String AppVersion,String PhoneModel,
                                                       int NetworkType,int Intensity,String IP,String Gateway, String DNS,
                                                       int NeedPort,List<String> NeedPingurl,List<String> NeedTraceurl,
                                                       List<String> imagePath,List<String> logPath,String SchoolId,int Nas,int NasPort,
                                                       String NasAddress,String SSID,String UserName,String CreateTime){
        return mSAPIService.submitNetworkDiagnose(
                AppToken,OSType,AppVersion,PhoneModel,NetworkType,Intensity,IP,Gateway,DNS,NeedPort,NeedPingurl,NeedTraceurl,
                imagePath,logPath,SchoolId,Nas,NasPort,NasAddress,SSID,UserName,CreateTime);
    }
}
