/*
 * Logs in through the login screen, opened from the personal centre tab, and checks that the
 * centre then shows the account's name and invite code. A wrong password keeps the login screen
 * open, toasts the server's message and leaves the account logged out.
 */
package com.syrodex.bls.flowershop.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.syrodex.bls.flowershop.AppTestBase;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.ui.activity.main.MainActivity;
import com.syrodex.bls.flowershop.ui.fragment.personal_center.PersonalCenterFragment;
import com.syrodex.bls.flowershop.utils.AccountUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void logsInFromThePersonalCentreWhichThenShowsNameAndInviteCode() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        tap(main.get().findViewById(R.id.btn_tab_4));
        // The centre fragment is found by its class name used as a tag; its view is kept and read
        // again after login.
        View centre = main.get().getSupportFragmentManager()
                .findFragmentByTag(PersonalCenterFragment.class.getName()).getView();
        assertEquals("请登录", text(centre, R.id.tv_invite_code));
        tap(centre.findViewById(R.id.rl_top));
        LoginActivity login = opened(main.get(), LoginActivity.class);
        // Main is paused and stopped while login is in front, so that restart().resume() below
        // replays the return to it, after which the centre is expected to show the account.
        main.pause().stop();
        type(login, R.id.et_account, "13800138000");
        type(login, R.id.et_pwd, "123456");
        tap(login.findViewById(R.id.btn_login));
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        main.restart().resume();
        waitFor(() -> text(centre, R.id.tv_invite_code).equals("我的邀请码：RH8K2M"));
        assertEquals("花小美", text(centre, R.id.tv_name));
    }

    @Test
    public void aWrongPasswordToastsTheServersInfo() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, "13800138000");
        type(login, R.id.et_pwd, "654321");
        tap(login.findViewById(R.id.btn_login));
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // No session is kept after the refused login.
        assertFalse(AccountUtil.isLogin());
    }
}
