/*
 * Drives the registration screen under Robolectric against the test server. The first test is a
 * full sign-up started from the login screen: it picks a region, waits through the SMS code
 * countdown, submits, ends logged in and finds the new profile stored. The second test checks the
 * order of the form's checks, and the third shows the code request refused for a malformed number.
 * Screens are reached by tapping and then taking the started activity with opened. Results from
 * child screens are handed back by hand through the shadow's receiveResult, since Robolectric does
 * not deliver them on its own.
 */
package com.syrodex.bls.flowershop.ui.activity.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.syrodex.bls.flowershop.AppTestBase;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.ui.activity.address_select.AddressSelectActivity;
import com.syrodex.bls.flowershop.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class RegisterActivityTest extends AppTestBase {

    /**
     * Eleven digits; the third test uses the same number with one digit dropped so that the
     * mobile-number check fails.
     */
    private static final String TEL = "13900139000";

    @Test
    public void registersWithTheIssuedCodeAndEndsLoggedIn() throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        tap(login.get().findViewById(R.id.btn_register));
        RegisterActivity register = opened(login.get(), RegisterActivity.class);
        // Moves the login screen to the background, as opening a screen over it would, so that
        // restart() can later replay the return to it.
        login.pause().stop();
        type(register, R.id.et_username, "新花友");
        type(register, R.id.et_shop_name, "新花店");
        pickRegion(register);
        assertEquals("广东省-广州市-天河区", text(register, R.id.et_address));
        type(register, R.id.et_address_detail, "体育西路1号");
        type(register, R.id.et_account, TEL);
        Button code = register.findViewById(R.id.btn_code);
        tap(code);
        waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // The main looper's clock is advanced by hand. Three seconds after the request the button
        // reads 7 s and stays disabled, which fits a countdown from ten. Eight more seconds,
        // eleven in all, bring back the 验证码 label and enable the button again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("7 s", code.getText().toString());
        assertFalse(code.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals("验证码", code.getText().toString());
        assertTrue(code.isEnabled());
        // The code is read from the server for this number, so the submission passes only with the
        // code actually issued.
        type(register, R.id.et_code, server.smsCode(TEL));
        type(register, R.id.et_pwd, "abcdef");
        type(register, R.id.et_invite_code, "RH8K2M");
        tap(register.findViewById(R.id.btn_register));
        waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        // Advances the clock 1.5 s past the success toast so that the screen has closed itself by
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(register.isFinishing());
        // Returning to the login screen after registration must make it finish as well.
        login.restart().resume();
        assertTrue(login.get().isFinishing());
        // The profile is fetched straight from the server to show that the nickname and the
        // district picked in the region screen were saved.
        String profile = ask(String.class, "My_Detail_2");
        assertTrue(profile, profile.contains("\"U_Name\":\"新花友\"") && profile.contains("\"U_District\":\"天河区\""));
    }

    /**
     * Opens the region picker from the address field and taps province, city and district in turn,
     * each only once its row has loaded. It then hands the picker's result back to the register
     * screen; the peeked intent is the request that result must answer.
     */
    private static void pickRegion(RegisterActivity register) {
        tap(register.findViewById(R.id.et_address));
        Intent sent = shadowOf(register).peekNextStartedActivityForResult().intent;
        AddressSelectActivity select = opened(register, AddressSelectActivity.class);
        RecyclerView list = select.findViewById(R.id.rv_list);
        for (String name : new String[]{"广东省", "广州市", "天河区"}) {
            waitFor(() -> hasRow(list, name));
            // No upper bound is needed, because hasRow has just confirmed that the name is among
            // the rows.
            for (int i = 0; ; i++) {
                if (text(row(list, i), R.id.tv_name).equals(name)) {
                    tap(row(list, i));
                    break;
                }
            }
        }
        assertTrue(select.isFinishing());
        shadowOf(register).receiveResult(sent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    /**
     * Scans every adapter position for a row whose tv_name matches, serving as the wait condition
     * while the next level of the picker loads.
     */
    private static boolean hasRow(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text(row(list, i), R.id.tv_name).equals(name)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void eachCheckInItsOrderToastsAndSendsNothing() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Triples of expected toast, field to fill and value for it. Each tap of the register
        // button stops at the first unmet check, so filling that field moves the next tap on to
        // the next check, which proves their order. A null field stands for the region, which is
        // set by handing the screen a result.
        Object[] steps = {
                "请填写用户昵称", R.id.et_username, "新花友",
                "请填写花店名称", R.id.et_shop_name, "新花店",
                "请选择所在区域", null, null,
                "请填写详细地址", R.id.et_address_detail, "体育西路1号",
                "手机号格式错误", R.id.et_account, TEL,
                "请填写验证码", R.id.et_code, "123456",
                "密码长度至少六位", R.id.et_pwd, "abcde"};
        for (int i = 0; i < steps.length; i += 3) {
            tap(register.findViewById(R.id.btn_register));
            assertEquals(steps[i], ShadowToast.getTextOfLatestToast());
            if (steps[i + 1] == null) {
                tap(register.findViewById(R.id.et_address));
                // Supplies province, city and district as the result of the intent the tap
                // started, without opening the picker.
                shadowOf(register).receiveResult(shadowOf(register).getNextStartedActivity(), 103, new Intent()
                        .putExtra("selectProvince", "广东省").putExtra("selectCity", "广州市").putExtra("selectDistrict", "天河区"));
            } else {
                type(register, (Integer) steps[i + 1], (String) steps[i + 2]);
            }
        }
        // The password is left at five characters, abcde, so the last check still fails.
        tap(register.findViewById(R.id.btn_register));
        assertEquals("密码长度至少六位", ShadowToast.getTextOfLatestToast());
        // With a check still failing nothing may go further, which the absence of any dialog
        // shows.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theSmsCodeIsRefusedForABadMobileNumber() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Ten digits, one short of TEL.
        type(register, R.id.et_account, "1390013900");
        tap(register.findViewById(R.id.btn_code));
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // The server holds no code for this number, so no request for one reached it.
        assertNull(server.smsCode("1390013900"));
    }
}
