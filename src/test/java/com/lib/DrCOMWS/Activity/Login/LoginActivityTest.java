/*
 * Runs the login flow end to end against GatewayServer, which is started before and stopped after
 * each test, on a simulated Wi-Fi network named campus-wifi. openLogin starts the main screen,
 * waits until it reports it is offline, taps 登录, answers the permission screen if it comes first,
 * and builds LoginActivity from the resulting intent. The tests cover login with a chosen carrier
 * and remembered credentials, choosing and deleting saved accounts from the gallery, a wrong
 * password reported by the gateway, and empty fields being refused. Saved accounts are checked in
 * LitePal's UserInfo table, where the password is stored DES-encoded.
 */
package com.lib.DrCOMWS.Activity.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lib.DrCOMWS.Activity.Main.PullLayoutActivity;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.obj.UserInfo;
import com.lib.Tool.Des.DES_Tool;
import com.lib.Tool.System.Permissions.PermissionsActivity;
import com.lib.drcomws.dial.gateway.GatewayServer;
import com.quadafen.DuoDianSchool.R;
import com.quadafen.DuoDianSchool.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by openLogin and read later to check the main screen after LoginActivity has finished.
     */
    private PullLayoutActivity main;

    @Before
    public void start() throws Exception {
        // Each test gets a freshly started GatewayServer, stopped again in stop().
        GatewayServer.start();
        Screens.wifi(app, "campus-wifi");
    }

    @After
    public void stop() {
        GatewayServer.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Stores a remembered account for campus-wifi with its password encoded using the app's DES
     * key. The time decides which account fills the form: the gallery test saves times 1000 and
     * 2000, and the 2000 account is shown.
     */
    private static void save(String name, String password, String carrier, long time) throws Exception {
        UserInfo u = new UserInfo();
        u.setUserName(name);
        u.setUserPsd(DES_Tool.encode(DrcomwsApplicationManager.KEY_PW_DES, password));
        u.setServiceId(carrier);
        u.setRememberPsd(true);
        u.setSSID("campus-wifi");
        u.setLoginTime(new Date(time));
        u.save();
    }

    /** Starts the app, waits for the gateway's offline state and taps 登录 on the main screen. */
    private LoginActivity openLogin() throws Exception {
        main = Screens.startMain();
        // The login button is only tapped after the main screen shows 网络未连通, waiting up to 10
        // seconds.
        assertTrue(Screens.waitFor(() -> "网络未连通".equals(text(main, R.id.pull_tv_networkState)), 10000));
        main.findViewById(R.id.btn_login_out).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        if (PermissionsActivity.class.getName().equals(next.getComponent().getClassName())) {
            // the one-time storage permission request; the login screen follows whatever the answer
            shadowOf(main).receiveResult(next, Activity.RESULT_CANCELED, null);
            next = shadowOf(main).getNextStartedActivity();
        }
        // The login intent must carry FROMMAINACTIVITY = 10; a missing extra reads as 0 and fails
        // here.
        assertEquals(10, next.getIntExtra("FROMMAINACTIVITY", 0));
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    private static void type(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.edit_user_name)).setText(account);
        ((EditText) login.findViewById(R.id.edit_user_psd)).setText(password);
    }

    /**
     * Index 0 is 校园网, 1 is 中国电信 and 2 is 中国移动, in the order the carrier row lists them.
     */
    private static boolean carrierChosen(LoginActivity login, int index) {
        ViewGroup carriers = login.findViewById(R.id.service_kind_content);
        return ((RadioButton) carriers.getChildAt(index).findViewById(R.id.service_kind_item_radio)).isChecked();
    }

    private static String dialogMessage() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no dialog has been shown or the latest one is closed, so a missing
        // dialog is told apart from a wrong message.
        return d != null && d.isShowing() ? shadowOf(d).getMessage().toString() : null;
    }

    @Test
    public void logInWithTheChosenCarrierAndRememberTheAccount() throws Exception {
        LoginActivity login = openLogin();
        ViewGroup carriers = login.findViewById(R.id.service_kind_content);
        assertEquals("校园网\n中国电信\n中国移动\n", Screens.texts(carriers));
        for (int i = 0; i < 3; i++) {
            // A positive width shows that each carrier item was actually laid out, not just added.
            assertTrue(carriers.getChildAt(i).getWidth() > 0);
        }
        // The first carrier is selected by default.
        assertTrue(carrierChosen(login, 0));
        carriers.getChildAt(1).performClick();
        assertTrue(carrierChosen(login, 1));
        type(login, "2023002", "dx2023");
        // Ticking auto-login is what makes isAutoLogin true in the saved row below.
        login.findViewById(R.id.login_cb_autologin).performClick();
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(Screens.waitFor(login::isFinishing, 10000));
        // The used-flow text comes from the gateway after login, so it is polled for up to 10
        // seconds.
        assertTrue(Screens.waitFor(() -> "2.00GB(2097152KB)".equals(text(main, R.id.tv_used_flow)), 10000));
        assertEquals("2023002，欢迎接入，网络已连通", text(main, R.id.pull_tv_networkState));
        assertEquals("注销", text(main, R.id.btn_login_out));
        List<UserInfo> saved = DataSupport.findAll(UserInfo.class);
        assertEquals(1, saved.size());
        UserInfo u = saved.get(0);
        assertEquals("2023002", u.getUserName());
        // The saved service id is the carrier index plus one: index 1 (中国电信) is stored as "2".
        assertEquals("2", u.getServiceId());
        assertTrue(u.isRememberPsd() && u.isAutoLogin());
        // The stored password must differ from the plain text and decode back to it with the same
        // key.
        assertNotEquals("dx2023", u.getUserPsd());
        assertEquals("dx2023", DES_Tool.decodeValue(DrcomwsApplicationManager.KEY_PW_DES, u.getUserPsd()));
    }

    @Test
    public void savedAccountsInTheGalleryFillTheFormAndCanBeDeleted() throws Exception {
        save("2023002", "dx2023", "2", 1000);
        save("2023001", "123456", "1", 2000);
        LoginActivity login = openLogin();
        // The form opens filled with the account that has the latest login time (2000).
        assertEquals("2023001", text(login, R.id.edit_user_name));
        assertEquals("123456", text(login, R.id.edit_user_psd));
        login.findViewById(R.id.imgview_showusers).performClick();
        Gallery gallery = login.findViewById(R.id.myGallery);
        assertTrue(Screens.waitFor(() -> gallery.isShown() && gallery.getChildCount() == 2, 10000));
        // The gallery lists accounts newest first, so position 1 holds the account saved at 1000.
        View other = gallery.getChildAt(1);
        assertEquals("2023002", ((TextView) other.findViewById(R.id.main_item_textView)).getText().toString());
        // Picking it fills both fields and, because its service id is "2", selects carrier index
        // 1.
        gallery.performItemClick(other, 1, 1);
        assertEquals("2023002", text(login, R.id.edit_user_name));
        assertEquals("dx2023", text(login, R.id.edit_user_psd));
        assertTrue(carrierChosen(login, 1));

        // Child 0 is 2023001, which the confirmation message below names.
        gallery.getChildAt(0).findViewById(R.id.main_item_del_imageView).performClick();
        Screens.idle(10);
        assertEquals("确定删除账号2023001?", dialogMessage());
        // Confirming deletes the row; the table afterwards holds only 2023002.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(10);
        List<UserInfo> saved = DataSupport.findAll(UserInfo.class);
        assertEquals(1, saved.size());
        assertEquals("2023002", saved.get(0).getUserName());

        // Logs in with the 2023002 account still in the form, which proves the remaining account
        // works.
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(Screens.waitFor(login::isFinishing, 10000));
        assertTrue(Screens.waitFor(() -> "2023002，欢迎接入，网络已连通".equals(text(main, R.id.pull_tv_networkState)), 10000));
    }

    @Test
    public void wrongPasswordShowsTheGatewayMessage() throws Exception {
        LoginActivity login = openLogin();
        type(login, "2023001", "654321");
        login.findViewById(R.id.btn_login).performClick();
        // The message text comes from the gateway's reply, so it is polled rather than read at
        // once.
        assertTrue(Screens.waitFor(() -> "密码错误，请重新输入".equals(dialogMessage()), 10000));
        assertFalse(login.isFinishing());
        // A failed login leaves the main button at 登录 and saves no account.
        assertEquals("登录", text(main, R.id.btn_login_out));
        assertTrue(DataSupport.findAll(UserInfo.class).isEmpty());
    }

    @Test
    public void emptyAccountOrPasswordIsRefused() throws Exception {
        LoginActivity login = openLogin();
        type(login, "2023001", "");
        login.findViewById(R.id.btn_login).performClick();
        // The check runs before any request, so the dialog is read at once without waiting.
        assertEquals(app.getString(R.string.cantnull), dialogMessage());
        // dialogMessage reports the latest dialog only while it is showing, so without this
        // dismiss the next check could pass on this same dialog.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        type(login, "", "123456");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(app.getString(R.string.cantnull), dialogMessage());
        // A fixed half-second pause lets any delayed finish happen before isFinishing is checked.
        Screens.waitFor(() -> false, 500);
        assertFalse(login.isFinishing());
        assertTrue(DataSupport.findAll(UserInfo.class).isEmpty());
    }
}
