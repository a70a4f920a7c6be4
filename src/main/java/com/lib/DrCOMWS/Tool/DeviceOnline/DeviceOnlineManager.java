/*
 * Finds devices on the local Wi-Fi subnet and labels each with a hardware vendor. getIpList lists
 * every address sharing the phone's first three octets, and ping can be called on each of them.
 * getDevices reads the kernel ARP table, looks up each MAC prefix in the vendor database opened by
 * the constructor, sorts the entries by IP and puts the phone first. One shared instance keeps the
 * database open until Destory closes it and clears the instance.
 */
package com.lib.DrCOMWS.Tool.DeviceOnline;

import android.content.Context;

import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.DrCOMWS.obj.NetDevice;
import com.lib.Tool.Log.LogDebug;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.InetAddress;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class DeviceOnlineManager
{
	private static String TAG = "deviceonline";
	private Context mContext;
	private VendorsDbHelper myDbHelper;

	private static DeviceOnlineManager mInstance;

	public static DeviceOnlineManager getInstance(Context context)
	{
		// The first caller's context is used; later calls return the same instance whatever
		// context they pass, until Destory sets it to null.
		if (mInstance == null)
		{
			mInstance = new DeviceOnlineManager(context);
		}

		return mInstance;
	}

	public DeviceOnlineManager(Context context)
	{
		mContext = context.getApplicationContext();

		myDbHelper = new VendorsDbHelper(mContext);
		// Create and open are tried separately, so a failure to create is only logged and opening
		// is still attempted.
		try
		{
			myDbHelper.createDatabase();
		}
		catch (Exception e)
		{
			LogDebug.i(TAG, "can't create db" + e);
		}
		try
		{
			myDbHelper.openDatabase();
		}
		catch (Exception e)
		{
			LogDebug.i(TAG, "can't open db" + e);
		}
	}

	public void Destory()
	{
		try
		{
			myDbHelper.closeDataBase();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		mInstance = null;
	}

	public ArrayList<String> getIpList()
	{
		ArrayList<String> iplist = new ArrayList<String>();

		String IpString = WifiToolManagement.getIpAddress(mContext);
		String base = IpString.substring(0, IpString.lastIndexOf("."));
		for (int i = 1; i <= 255; i++)
		{// 遍历~
			String ip = base + "." + i;
			iplist.add(ip);
		}

		LogDebug.i(TAG, "ip数目: " + iplist.size());

		return iplist;
	}

	/* should be done in a thread */
	public boolean ping(String ip)
	{
		try
		{
			// getByName on a dotted address parses it without a DNS lookup; any exception is only
			// logged.
			InetAddress addr = InetAddress.getByName(ip);
			// 如果是网管，需要较大的时间参数
			if (ip.endsWith(".254"))
			{
				addr.isReachable(3 * 1000);
			}
			else
			{
				addr.isReachable(80);
			}
		}
		catch (Exception e)
		{
			LogDebug.i(TAG, "ping Exception" + e.toString());
		}
		return true;
	}

	public ArrayList<NetDevice> getDevices()
	{
		LogDebug.i(TAG, "在ARP表中取当前网络设备");

		ArrayList<NetDevice> devicelist = new ArrayList<NetDevice>();

		BufferedReader br = null;
		try
		{
			String line;
			br = new BufferedReader(new FileReader("/proc/net/arp"));
			int lineno = 1;
			while ((line = br.readLine()) != null)
			{
				// The first line of /proc/net/arp is the column header, so parsing starts at the
				// second.
				if (lineno > 1)
				{
					// Columns are split on runs of spaces; field 0 is the IP and field 3 the
					// hardware address, so rows with fewer than four fields are skipped.
					String[] splitted = line.split(" +");
					if (splitted != null && splitted.length >= 4)
					{
						String ip = splitted[0];// ip
						String mac = splitted[3];// mac
						if (!mac.equals("00:00:00:00:00:00"))
						{// 排除不完整的arp条目
							// The first eight characters, such as "aa:bb:cc" of
							// "aa:bb:cc:dd:ee:ff", are the vendor prefix, upper-cased to
							// "AA:BB:CC" as the database key.
							String tag = mac.substring(0, 8);
							NetDevice device = new NetDevice();
							device.setIp(ip);
							device.setMac(mac);
							device.setMyself(false);
							device.setVendor(myDbHelper.getVendor(tag.toUpperCase()));

							// 加入数组
							devicelist.add(device);
						}
					}
				}

				lineno++;
			}

			br.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (br != null)
			{
				try
				{
					br.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}

		// 排序
		devicelist = sortIpAddress(devicelist);

		// 加入自己（置于[0]）
		WifiToolManagement wifimgr = WifiToolManagement.getInstance(mContext);
		// This entry is built after sortIpAddress has run, so the sort cannot move it out of index
		// 0.
		String mymac = wifimgr.getMacAddr();
		String tag = mymac.substring(0, 8);
		NetDevice device = new NetDevice();
		device.setIp(WifiToolManagement.getIpAddress(mContext));
		device.setMac(mymac);
		device.setVendor(myDbHelper.getVendor(tag.toUpperCase()));
		device.setMyself(true);
		devicelist.add(0, device);

		return devicelist;
	}

	// 将ip/mac按照IP排列
	public ArrayList<NetDevice> sortIpAddress(ArrayList<NetDevice> oldIpList)
	{
		Map<Double, NetDevice> map = new TreeMap<Double, NetDevice>();

		for (NetDevice device : oldIpList)
		{
			String[] iplist = device.getIp().split("\\.");
			Double ip = Double.parseDouble(iplist[0]) * 1000 * 1000 + Double.parseDouble(iplist[1]) * 1000 + Double.parseDouble(iplist[2]) + Double.parseDouble(iplist[3]) * 0.001d;
			map.put(ip, device);
		}

		ArrayList<NetDevice> newList = new ArrayList<NetDevice>();
		Set<Double> ips = map.keySet();
		for (Double ip : ips)
		{
			NetDevice value = map.get(ip);
			newList.add(value);
		}

		return newList;
	}
}
