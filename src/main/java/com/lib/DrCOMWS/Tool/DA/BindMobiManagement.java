/*
 * Reports this device's client details to a server once for each distinct set of details. Submit
 * builds a JSON description of the device, app and last-used account, hashes it with MD5 into a
 * key, and checks that key against rows in the local LitePal database. A new key is saved and sent
 * with the JSON through RetrofitUtils4SAPI on an io thread, and the result is observed on the main
 * thread. Any change in the details gives a new key and so a new submission.
 */
package com.lib.DrCOMWS.Tool.DA;

import android.content.Context;

import com.quadafen.duodianstatistics.Global;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI;
import com.google.gson.Gson;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.Login.LoginManagement;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.DrCOMWS.obj.AccountInfo;
import com.lib.DrCOMWS.obj.Baseinfo;
import com.lib.DrCOMWS.obj.BindmobiInfo;
import com.lib.DrCOMWS.obj.HttpOpret;
import com.lib.DrCOMWS.obj.UserInfo;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.Encryption;
import com.lib.Tool.Log.LogDebug;

import java.util.List;

import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindMobiManagement
{
	private Context mContext;

	public BindMobiManagement(Context context)
	{
		mContext = context.getApplicationContext();
	}

	/*********************************************************************************************
	 * 
	 * 1.7.1.10 绑定客户端相关信息
	 * 
	 ********************************************************************************************/
	public void Submit()
	{
		String baseinfojson = getBaseinfojson();
		// getMobilekey builds the JSON a second time and hashes that copy, so the key matches
		// baseinfojson only while the device and account data stay the same between the two
		// builds.
		final String mobilekey = getMobilekey();
		// The key is stored before the request is made; a failed request deletes it again, so
		// the same info is sent again next time.
		if (isSendMobilekey(mobilekey))
		{
			return;
		}

		LogDebug.e("1.7.1.10 绑定客户端相关信息:" + baseinfojson + ",mobilekey:" + mobilekey);

		RetrofitUtils4SAPI.getInstance(mContext)
				.Bindmobileinfokey(mobilekey, baseinfojson)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<HttpOpret>()
				{
					
					@Override
					public void onCompleted()
					{

					}

					@Override
					public void onError(Throwable e)
					{
						LogDebug.i("retrofit", "Bindmobileinfokey错误:" + e.toString());
						DataSupport.deleteAll(BindmobiInfo.class, "mobilekey = ?", mobilekey);

					}

					@Override
					public void onNext(HttpOpret httpOpret)
					{
						LogDebug.i("retrofit", "Bindmobileinfokey成功");
					}
				});
	}

	/**
	 * Wraps Baseinfo so Gson writes it under a top-level "baseinfo" field, as {"baseinfo":{...}}.
	 */
	private class BaseinfoData
	{
		public Baseinfo baseinfo;
	}

	private String getBaseinfojson()
	{
		Baseinfo baseinfo = new Baseinfo();
		baseinfo.setSchoolinfo("");
		baseinfo.setUuid(DeviceManagement.getInstance(mContext).getUuId());
		baseinfo.setToken(DeviceManagement.getInstance(mContext).getPushTokenId());
		baseinfo.setAppver(Global.appVersion);
		baseinfo.setSystype("2");
		baseinfo.setSystem(android.os.Build.VERSION.RELEASE);
		baseinfo.setModel(android.os.Build.MODEL);
		baseinfo.setSp(DeviceManagement.getInstance(mContext).getSpType());
		baseinfo.setNumber("");
		baseinfo.setIspush("1");
		baseinfo.setExtendinfo("");
		baseinfo.setSystemversion(android.os.Build.VERSION.RELEASE);
		// Reads a static global, so gAuthProtocolInfo and its schoolinfo must already be set
		// before Submit or getMobilekey runs.
		baseinfo.setPortalid(DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid);

		// 获取上一次登录的账号
		String schoolId = "";
		String loginaccount = "";
		LoginManagement loginmgr = new LoginManagement(mContext);
		AccountInfo accountinfo = loginmgr.getLastUserAccountInfo();
		if (accountinfo != null)
		{
			loginaccount = accountinfo.getAccount();
			schoolId = accountinfo.getSchoolId();
		}
		else
		{
			// With no saved account, falls back to the user logged in on the current Wi-Fi SSID;
			// this path gives no school id, so schoolid stays empty.
			String gatewaySSID = WifiToolManagement.getSSID(mContext);
			UserInfo userinfo = loginmgr.getLoginedUserInfo(gatewaySSID);
			if(userinfo!=null)
			{
				loginaccount = userinfo.getUserName();				
			}
		}

		baseinfo.setSchoolid(schoolId);
		baseinfo.setLoginaccount(loginaccount);
		baseinfo.setDrcomaccount("");

		BaseinfoData baseinfoData = new BaseinfoData();
		baseinfoData.baseinfo = baseinfo;
		Gson gson = new Gson();
		String json = gson.toJson(baseinfoData);

		return json;
	}

	public String getMobilekey()
	{
		String baseinfojson = getBaseinfojson();
		String mobilekey = Encryption.toMd5(baseinfojson);

		return mobilekey;
	}

	private boolean isSendMobilekey(String mobilekey)
	{
		// 数据库比较mobilekey
		boolean isSend = false;

		// Compares against every stored row, so an empty table means the key is treated as new.
		List<BindmobiInfo> bindlist = DataSupport.findAll(BindmobiInfo.class);
		for (int i = 0; i < bindlist.size(); i++)
		{
			BindmobiInfo bindmobiInfo = bindlist.get(i);
			if (bindmobiInfo.getMobilekey().equals(mobilekey))
			{
				isSend = true;
				break;
			}
		}

		// Saving here makes the check change state: for one key the first call returns false and
		// each later call returns true.
		if (!isSend)
		{
			// 数据库存入此md5值
			BindmobiInfo bindmobiInfo = new BindmobiInfo();
			bindmobiInfo.setMobilekey(mobilekey);
			bindmobiInfo.save();
		}

		return isSend;
	}

}
