package com.lib.Tool.siminfo;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Carrier of the SIM card, from its MCC+MNC code.
 */
public class SIMCardInfo {
    public static final String TYPE_GSM = "中国移动";
    public static final String TYPE_WCDMA = "中国联通";
    public static final String TYPE_CDMA = "中国电信";

    private TelephonyManager mTelephonyManager;

    public SIMCardInfo(Context context) {
        mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * One of the TYPE_ constants for the three mainland carriers, otherwise the name the SIM
     * reports ("" without a SIM).
     */
    public String getProvidersName() {
        if (mTelephonyManager == null) {
            return "";
        }
        String operator = mTelephonyManager.getSimOperator();
        if (operator != null) {
            switch (operator) {
                case "46000":
                case "46002":
                case "46004":
                case "46007":
                case "46008":
                    return TYPE_GSM;
                case "46001":
                case "46006":
                case "46009":
                    return TYPE_WCDMA;
                case "46003":
                case "46005":
                case "46011":
                    return TYPE_CDMA;
            }
        }
        String name = mTelephonyManager.getSimOperatorName();
        return name == null ? "" : name;
    }
}
