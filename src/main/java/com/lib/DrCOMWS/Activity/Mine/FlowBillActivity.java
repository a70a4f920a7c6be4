/*
 * Displays a bill summary for the current online session: the account name, the current time, the
 * total online time, the total traffic and the portal name. onInitUI inflates the layout into the
 * base activity's body and looks up the views. onInitData then fills those views from
 * DrcomwsApplicationManager's shared onlineInfo and gAuthProtocolInfo, so it relies on onInitUI
 * having run first. The values are read once and are not refreshed while the screen stays open.
 */
package com.lib.DrCOMWS.Activity.Mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadafen.DuoDianSchool.R;
import com.lib.DrCOMWS.Activity.BaseActivity;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.DateTimeUtil;
import com.lib.DrCOMWS.Tool.FlowConverter;
import com.lib.DrCOMWS.Tool.Login.LoginManagement;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.DrCOMWS.obj.UserInfo;
import com.lib.Tool.DateFormatter;

/**
 * Implements an activity of displaying flow bill.
 *
 */
public class FlowBillActivity extends BaseActivity {

    // inflaters
    private LayoutInflater inflater;

    // views
    private TextView mTextViewUsername;
    private TextView mTextViewOffTime;
    private TextView mTextViewTotletime;
    private TextView mTextViewTotleflux;
    private LinearLayout mHead_tv;

    // layouts
    private LinearLayout mFlow_bill_Layout;

    private Handler mHandler;
    private TextView mTv_org;

    private String mUsername = "";
    private LoginManagement mLoginManagement;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onInitData() {
        super.onInitData();

        // Only the else branch below uses this, asking it for a user by the current Wi-Fi SSID.
        mLoginManagement = new LoginManagement(mContext);

        // Status 584: take the account from the current online info.
        if (DrcomwsApplicationManager.onlineInfo.statusType == 584) {

            mUsername = DrcomwsApplicationManager.onlineInfo.loginAccount;

        } else {
            UserInfo userInfo = mLoginManagement.getLastUserinfo(WifiToolManagement.getSSID(mContext));

            // When no user is found for this SSID, mUsername keeps its initial empty string and
            // the username view shows nothing.
            if (userInfo != null) {

                mUsername = userInfo.getUserName();
            }

        }


        mTextViewUsername.setText(mUsername);

        // The off time shown is the moment this screen is built, taken from the system clock, not
        // a value stored with the session.
        mTextViewOffTime.setText(DateFormatter.gettDateFromStr(System.currentTimeMillis()));

        mTextViewTotletime.setText(DateTimeUtil.minConvertDayHourMin(DrcomwsApplicationManager.onlineInfo.time));
        mTextViewTotleflux.setText(FlowConverter.Convert(DrcomwsApplicationManager.onlineInfo.flow));

        // schoolinfo must already be set on gAuthProtocolInfo; if it is null this line throws a
        // NullPointerException.
        mTv_org.setText(DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalname);

    }


    @Override
    public void onInitUI() {
        super.onInitUI();

        // Set title of the activity.
        setTitleText(mContext.getResources().getString(R.string.flow_bill));

        // Initial view (user interface) of the activity.
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating into mLayout_body attaches the bill layout to the base activity's body, which
        // is why the plain findViewById calls below can find its views.
        inflater.inflate(R.layout.flow_bill, mLayout_body);

        // Get references of views.
        mTextViewUsername = (TextView) findViewById(R.id.tv_username);
        mTextViewOffTime = (TextView) findViewById(R.id.tv_offtime);
        mFlow_bill_Layout = (LinearLayout) findViewById(R.id.flow_bill_Layout);
        mHead_tv = (LinearLayout) findViewById(R.id.head_tv);
        mTextViewTotletime = (TextView) findViewById(R.id.bill_tv_totletime);
        mTextViewTotleflux = (TextView) findViewById(R.id.bill_tv_totleflux);
        mTv_org = (TextView) findViewById(R.id.tv_billorg);
    }


}
