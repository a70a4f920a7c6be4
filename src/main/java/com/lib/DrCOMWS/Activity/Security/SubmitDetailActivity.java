/*
 * Shows the details of one submitted check result. The activity is opened with the extra
 * SUBMIT_SN. onInitData looks up the first stored SubmitItem with that sn and maps its fields and
 * numeric codes to texts in the views that onInitUI looked up, so onInitUI must run first. The
 * copy button puts the shown sn on the clipboard. finish records this class's simple name in
 * GlobalVariables.lastActivity, and SecuritySubmitHistoryActivity's next onResume reads it to skip
 * its network refresh.
 */
package com.lib.DrCOMWS.Activity.Security;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quadafen.DuoDianSchool.R;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.View.TimeUtils;
import com.lib.DrCOMWS.Activity.BaseActivity;
import com.lib.DrCOMWS.obj.SubmitItem;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;

import org.litepal.crud.DataSupport;

public class SubmitDetailActivity extends BaseActivity {
    private View mBodyView;
    private LayoutInflater mInflater;
    private TextView tv_ssid;
    private TextView tv_bssid;
    private TextView security_tv_netType;
    private TextView security_tv_Ip;
    private TextView security_tv_Mac;
    private TextView security_tv_DNS;
    private TextView security_tv_current_env;
    private TextView security_tv_terminal_check;
    private TextView security_tv_net_status;
    private TextView security_tv_username;
    private TextView security_tv_contact_info;
    private TextView security_tv_company;
    private TextView security_tv_submit_sn;
    private Button btn_security_copy_sn;
    private TextView security_tv_submit_time;
    private TextView tv_portalname;
    private TextView security_tv_question_desc;
    /**
     * Row loaded in onInitData; stays null when sn is empty or no stored row matches.
     */
    private SubmitItem submitItem;
    private String sn;
    private TextView security_tv_DNS_ipv6;
    private TextView security_tv_Ipv6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitUI() {
        super.onInitUI();
        mInflater = getLayoutInflater();
        // Inflated with no parent and passed to setBodyView; the findViewById calls below rely on
        // it being attached by then.
        mBodyView = mInflater.inflate(R.layout.activity_submit_detail, null);
        this.setBodyView(mBodyView);
        setTitleText("提交详情");
        security_tv_submit_time = (TextView) findViewById(R.id.security_tv_submit_time);
        security_tv_terminal_check = (TextView) findViewById(R.id.security_tv_terminal_check);
        tv_ssid = (TextView) findViewById(R.id.security_tv_ssid);
        tv_bssid = (TextView) findViewById(R.id.security_tv_bssid);
        tv_portalname = (TextView) findViewById(R.id.security_tv_portalname);
        security_tv_netType = (TextView) findViewById(R.id.security_tv_netType);
        security_tv_Ip = (TextView) findViewById(R.id.security_tv_Ip);

        security_tv_Ipv6 = (TextView) findViewById(R.id.security_tv_Ipv6);
        security_tv_Mac = (TextView) findViewById(R.id.security_tv_Mac);
        security_tv_DNS = (TextView) findViewById(R.id.security_tv_DNS);
        security_tv_DNS_ipv6 = (TextView) findViewById(R.id.security_tv_DNS_ipv6);
        security_tv_current_env = (TextView) findViewById(R.id.security_tv_current_env);
        security_tv_terminal_check = (TextView) findViewById(R.id.security_tv_terminal_check);
        security_tv_net_status = (TextView) findViewById(R.id.security_tv_net_status);
        security_tv_username = (TextView) findViewById(R.id.security_tv_username);
        security_tv_contact_info = (TextView) findViewById(R.id.security_tv_contact_info);
        security_tv_company = (TextView) findViewById(R.id.security_tv_company);
        security_tv_question_desc = (TextView) findViewById(R.id.security_tv_question_desc);
        security_tv_submit_sn = (TextView) findViewById(R.id.security_tv_submit_sn);
        btn_security_copy_sn = (Button) findViewById(R.id.btn_security_copy_sn);
        btn_security_copy_sn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while copying is swallowed, so a failed copy shows no toast and no
                // error.
                try {
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText("text copy", security_tv_submit_sn.getText().toString()));
                    ToastUtil.makeText(mContext, "已复制", Toast.LENGTH_SHORT).show();
                }catch (Exception e){

                }
            }
        });

    }

    @Override
    public void onInitData() {
        super.onInitData();
        // getExtras returns null when the intent carries no extras, which would make the next line
        // throw; SecuritySubmitHistoryActivity always puts SUBMIT_SN when it starts this screen.
        Bundle b = getIntent().getExtras();
        sn = b.getString("SUBMIT_SN", "");
        LogDebug.i("APInfo", "detail sn=  " + sn);
        // With an empty or missing sn nothing is looked up and every view keeps its layout text.
        if (!TextUtils.isEmpty(sn)) {
            LogDebug.i("APInfo", "22 ");
            // findFirst returns the first matching row, so if the same sn was saved more than once
            // only one copy is shown; no match leaves the views untouched.
            submitItem = DataSupport.where("sn = ?", sn).findFirst(SubmitItem.class);
            if (submitItem != null) {
                LogDebug.i("APInfo", "11  ");
                // cdate is scaled by a long 1000 before formatting, so the product is computed in
                // long: 1700000000 times 1000 is 1.7e12, far past the int limit of 2147483647.
                security_tv_submit_time.setText(TimeUtils.stampToDate3(submitItem.getCdate() * 1000L));
                tv_ssid.setText(submitItem.getWificaption());
                tv_bssid.setText(submitItem.getBssid());
                security_tv_username.setText(submitItem.getUsername());
                security_tv_contact_info.setText(submitItem.getPhone());
                security_tv_submit_sn.setText(submitItem.getSn());

                tv_portalname.setText(submitItem.getPortalname());
                // Only 1 and 0 are mapped; any other networkcheck value leaves the layout's text.
                if (submitItem.getNetworkcheck() == 1) {
                    security_tv_terminal_check.setText("本机内核已安装了IPv6模块");
                }else if (submitItem.getNetworkcheck() == 0) {
                    security_tv_terminal_check.setText("本机未检测到IPv6模块");
                }
                // currencyNetwork uses 1 for IPv4, 2 for both and 3 for IPv6; any other value
                // shows the unknown text.
                if (submitItem.getCurrencyNetwork() == 2) {
                    security_tv_current_env.setText("IPv4+IPv6");
                } else if (submitItem.getCurrencyNetwork() == 1) {
                    security_tv_current_env.setText("IPv4");
                }else if (submitItem.getCurrencyNetwork() == 3) {
                        security_tv_current_env.setText("IPv6");
                }else {
                    security_tv_current_env.setText("未知");
                }
                // isConnect numbers differently from currencyNetwork: 1 is IPv4, 2 is IPv6 and 3
                // is both, and any other value shows not connected.
                if (submitItem.getIsConnect() == 3) {
                    security_tv_net_status.setText("已连通IPv4+IPv6网络");
                } else  if (submitItem.getIsConnect() == 1) {
                    security_tv_net_status.setText("已连通IPv4网络");
                }else if (submitItem.getIsConnect() == 2) {
                    security_tv_net_status.setText("已连通IPv6网络");
                } else {
                    security_tv_net_status.setText("未连通网络");
                }
                String ipv4IP = submitItem.getIpv4();
                if (!NullUtils.isNull(ipv4IP) && !ipv4IP.equals("0.0.0.0") && !ipv4IP.equals("[]")) {
                    String ipv4Ip2 = ipv4IP.replace(" ", "").replace("[", "").replace("\"", "")
                            .replace("]", "").replace(",", "\n");
                    security_tv_Ip.setText(ipv4Ip2.trim());
                } else {
                    security_tv_Ip.setText("未检测到IP");
                }

                String ipv6IP = submitItem.getIpv6();
                if (!NullUtils.isNull(ipv6IP) && !ipv6IP.equals("[]")) {
                    Log.i("TAGASDS", "ipv6Ip: " + ipv6IP);
                    String ipv6Ip2 = ipv6IP.replace(" ", "").replace("[", "")
                            .replace("]", "").replace("\"", "")
                            .replace(",", "\n");
                    Log.i("TAGASDS", "ipv6Ip 2: " + ipv6Ip2);
                    security_tv_Ipv6.setText(ipv6Ip2.trim());
                } else {
                    security_tv_Ipv6.setText("未检测到IP");
                }

                TextUtils.isEmpty(submitItem.getIpv6());


                String ipv4DnsMsg = submitItem.getIpv4Dns();
                // DNS lists use the same array text and stripping; [] or a null value shows the
                // no-DNS message.
                if (!NullUtils.isNull(ipv4DnsMsg) && !ipv4DnsMsg.equals("[]")) {
                    String ipv4DnsMsg2 = ipv4DnsMsg.replace(" ", "").replace("[", "").replace("]", "")
                            .replace("\"", "").replace(",", "\n");
                    security_tv_DNS.setText(ipv4DnsMsg2.trim());
                } else {
                    security_tv_DNS.setText("未检测到DNS");
                }

                String ipv6DnsMsg = submitItem.getIpv6Dns();
                if (!NullUtils.isNull(ipv6DnsMsg) && !ipv6DnsMsg.equals("[]")) {
                    String ipv6DnsMsg2 = ipv6DnsMsg.replace(" ", "").replace("[", "").replace("]", "")
                            .replace("\"", "").replace(",", "\n");
                    security_tv_DNS_ipv6.setText(ipv6DnsMsg2);
                } else {
                    security_tv_DNS_ipv6.setText("未检测到DNS");
                }

                // These three fields are shown as stored, with no fallback text for empty values.
                security_tv_Mac.setText(submitItem.getMacdddress());
                security_tv_company.setText(submitItem.getSchoolname());
                security_tv_question_desc.setText(submitItem.getDescript());
                // networktype values 0 to 4 map to fixed labels; any other value leaves the
                // layout's text as it is.
                switch (submitItem.getNetworktype()) {
                    case 0:
                        security_tv_netType.setText("未知网络");
                        break;
                    case 1:
                        security_tv_netType.setText("2G/3G/4G");
                        break;
                    case 2:
                        security_tv_netType.setText("Wi-Fi");
                        break;
                    case 3:
                        security_tv_netType.setText("哆点认证WiFi（已登录）");
                        break;
                    case 4:
                        security_tv_netType.setText("哆点认证WiFi（未登录）");
                        break;
                    default:
                        break;
                }
            }
        }
    }
    private void setRightImage(TextView textView) {
        Drawable drawable = getResources().getDrawable(R.drawable.icon_ipv6_tag);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        //把图片放在文字右边，也可以让图片放在上下左
        //分别为左上右下，把你的图片资源赋值给对应位置就行，没用的就是null
        textView.setCompoundDrawables(null,null,drawable,null);
    }

    @Override
    public void finish() {
        super.finish();
        // Set after finishing so that SecuritySubmitHistoryActivity, when it resumes, sees this
        // screen was the last one, clears the flag and skips reloading from the server.
        GlobalVariables.lastActivity = SubmitDetailActivity.class.getSimpleName();
    }
}
