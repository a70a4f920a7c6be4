/*
 * Logs account 2023001 in through LoginManagement.login2 against the local gateway and waits for
 * the handler to receive LOGIN_SUCCEED. It then opens FlowBillActivity and checks the account,
 * time and flux it shows, and that the left title button finishes it. The one-element result array
 * carries the main-thread Handler's message code to the polling lambda.
 */
package com.lib.DrCOMWS.Activity.Mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.Login.LoginManagement;
import com.lib.DrCOMWS.obj.UserInfo;
import com.lib.Tool.Des.DES_Tool;
import com.lib.drcomws.dial.gateway.GatewayServer;
import com.lib.drcomws.dial.manager.InternalToolsDial;
import com.quadafen.DuoDianSchool.R;
import com.quadafen.DuoDianSchool.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlowBillActivityTest {

    @After
    public void stop() {
        GatewayServer.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAccountTimeAndFlowOfTheLogIn() throws Exception {
        GatewayServer.start();
        Context app = RuntimeEnvironment.getApplication();
        Screens.wifi(app, "campus-wifi");
        UserInfo user = new UserInfo();
        user.setUserName("2023001");
        user.setUserPsd(DES_Tool.encode(DrcomwsApplicationManager.KEY_PW_DES, "123456"));
        user.setServiceId("1");
        // Stays -1 until a message arrives; an array is used because the anonymous Handler and the
        // lambda can only capture effectively final locals.
        final int[] result = {-1};
        Handler done = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                result[0] = msg.what;
            }
        };
        // an earlier test's main screen may still listen to the dial singleton
        InternalToolsDial.getInstance(app).setStateChangeListener(null);
        // The handler runs on the main looper, so waitFor has to run that looper for handleMessage
        // to be called.
        new LoginManagement(app).login2(done, user, 1);
        assertTrue(Screens.waitFor(() -> result[0] == LoginManagement.LOGIN_SUCCEED, 10000));

        Activity bill = Robolectric.buildActivity(FlowBillActivity.class).setup().get();
        assertEquals("2023001", text(bill, R.id.tv_username));
        assertEquals("0分钟", text(bill, R.id.bill_tv_totletime));
        // The flux is shown in MB with two decimals.
        assertEquals("1.50MB", text(bill, R.id.bill_tv_totleflux));
        bill.findViewById(R.id.title_button_left).performClick();
        assertTrue(bill.isFinishing());
    }
}
