/*
 * Reads the device's last known position from Android's LocationManager and hands it back as a
 * two-element String array, with longitude at index 0 and latitude at index 1. getInstance creates
 * one shared instance on its first call. getLocationUseCriteria lets the system pick a provider
 * from coarse, low-power criteria and stores it in the provider field that getProvider returns.
 * getCurrentLocation instead picks among enabled providers in a fixed order, checks permission,
 * and falls back between network and GPS when the chosen provider has no cached fix. Neither
 * method asks for fresh updates, so results are only as recent as the last fix the system has
 * cached.
 */
package com.lib.Tool.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;

import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;

import java.util.List;

public class LocationManger {
    private static final String TAG = "LocationManager";
    /**
     * Single shared instance, created by getInstance on its first call and held in a static field
     * from then on.
     */
    private static LocationManger mLoactionManager;
    /**
     * Set only by getLocationUseCriteria once it finds a provider, so it stays null until then;
     * getCurrentLocation uses a local variable of the same name and never changes this field.
     */
    private String provider;

    public static LocationManger getInstance() {
        if (mLoactionManager == null) {
            mLoactionManager = new LocationManger();
        }
        return mLoactionManager;
    }

    //方案一
    public String[] getLocationUseCriteria(Context context) {
        // Both slots start null and stay null when the provider has no cached fix, so callers must
        // check each element, not only the array.
        String locationInfo[] = new String[2];

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //定义一个Criteria对象，设置其精度之类的信息
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        criteria.setCostAllowed(true);

        //根据Criteria对象获取最适合的定位方式
        String poverBest = locationManager.getBestProvider(criteria, false);
        // Passing false lets getBestProvider return a provider even if it is disabled; when the
        // result counts as null for NullUtils, the method returns null and leaves the stored
        // provider unchanged.
        if (NullUtils.isNull(poverBest)) {
            return null;
        }
        provider = poverBest;
        LogDebug.i(TAG, "---------bestProvider=" + poverBest);

        //使用最适合的Provider对象来初始化位置信息
        Location location = locationManager.getLastKnownLocation(poverBest);
        // This method does no permission check, so the caller must already hold a location
        // permission, since getLastKnownLocation throws SecurityException without one.
        if (location != null) {
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            locationInfo[0] = String.valueOf(longitude);
            locationInfo[1] = String.valueOf(latitude);
        }
        return locationInfo;
    }

    /**
     * Returns the provider chosen by the last successful getLocationUseCriteria call, or null if
     * no call has succeeded yet.
     */
    public String getProvider() {
        return provider;
    }
    //方案二

    /**
     * 获取经纬度
     *
     * @param context 上下文
     * @return locationInfo[0] 经度坐标， locationInfo[1] 纬度坐标
     */
    public String[] getCurrentLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //定义一个Criteria对象，设置其精度之类的信息
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);//高精度
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setPowerRequirement(Criteria.POWER_MEDIUM);//中等功耗
        criteria.setCostAllowed(true); //是否允许付费

        //获取能够满足Criteria的位置提供者
        locationManager.getBestProvider(criteria, false);
        // Only enabled providers are listed, and the order of the checks below sets the
        // preference: network, then GPS, then passive. So with network and GPS both enabled,
        // network is used.
        List<String> list = locationManager.getProviders(true);
        String provider;
        if (list.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
            LogDebug.i(TAG, "NETWORK_PROVIDER:");
        } else if (list.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
            LogDebug.i(TAG, "GPS_PROVIDER:");
        } else if (list.contains(LocationManager.PASSIVE_PROVIDER)) {
            provider = LocationManager.PASSIVE_PROVIDER;
            LogDebug.i(TAG, "PASSIVE_PROVIDER:");
        } else {
            LogDebug.i(TAG, "没有可用的位置提供器");
            // Returning null here, before the permission check, marks that no provider is enabled;
            // a provider with no fix gives an array of nulls instead.
            return null;
        }
        // Either fine or coarse permission is enough; only when both are denied does the method
        // return null, before any location call that could throw.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            LogDebug.i(TAG, "checkSelfPermission = false");
            return null;
        }
        String locationInfo[] = new String[2];
        //根据provider获取Location信息
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
            locationInfo[0] = String.valueOf(location.getLongitude());
            locationInfo[1] = String.valueOf(location.getLatitude());

            //经纬度为空时，改用另一个位置提供者
            if (locationInfo[0] == null || "".equals(locationInfo[0]) || locationInfo[1] == null || "".equals(locationInfo[1])) {
                String retProvider = location.getProvider();
                //如果用NETWORK_PROVIDER选定之后，经纬度还是无效的
                if (retProvider.equals(LocationManager.NETWORK_PROVIDER)) { //网络
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (null != location) {
                        locationInfo[0] = String.valueOf(location.getLongitude());
                        locationInfo[1] = String.valueOf(location.getLatitude());
                    }
                } else if (retProvider.equals(LocationManager.GPS_PROVIDER)) { //GPS
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (null != location) {
                        locationInfo[0] = String.valueOf(location.getLongitude());
                        locationInfo[1] = String.valueOf(location.getLatitude());
                    }
                }
            }
        } else { //provide 不可用时
            // The chosen provider had no cached fix, so the other of network and GPS is tried
            // once; for example, if network was chosen and has no fix while GPS holds one, the GPS
            // coordinates are returned. Passive has no fallback, so it yields an array of nulls.
            if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (null != location) {
                    locationInfo[0] = String.valueOf(location.getLongitude());
                    locationInfo[1] = String.valueOf(location.getLatitude());
                }
            } else if (provider.equals(LocationManager.GPS_PROVIDER)) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (null != location) {
                    locationInfo[0] = String.valueOf(location.getLongitude());
                    locationInfo[1] = String.valueOf(location.getLatitude());
                }
            }
        }
        // May hold null in both slots when neither the chosen provider nor its fallback had a fix.
        return locationInfo;
    }
}
