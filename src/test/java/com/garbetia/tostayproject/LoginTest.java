/*
 * Drives LoginActivity against the stub server. A registered account logs in, the input checks run
 * in order, and a refusal or a network failure leaves the user logged out. The register link, the
 * forgotten-password link and the back keys lead where expected. Accounts are created directly
 * through the account service with blockingFirst. Each test uses its own phone number, so tests
 * don't collide on the server's state.
 */
package com.garbetia.tostayproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dalbetra.baselib.retrofit.RetrofitUtil;
import com.garbetia.tostayproject.utlis.SpUtils;
import com.garbetia.tostayproject.view.LoginActivity;
import com.garbetia.tostayproject.view.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    /** A registered account logs in: the user and flag are saved, MainActivity opens, login finishes. */
    @Test
    public void registeredAccountLogsIn() {
        // Registers through the service and blocks until the reply, so the account exists before
        // the screen submits.
        RetrofitUtil.getInstance().Api().registerNew("13900000011", "secret1").blockingFirst();
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.ed_account, "13900000011");
        type(login, R.id.ed_pwd, "secret1");
        // Ticks the consent box. Without it, the checks stop at the consent message and no request
        // is made.
        click(login.findViewById(R.id.check_box));
        click(login.findViewById(R.id.btn_login));
        // The login reply arrives asynchronously, so this waits with peek. started() then takes
        // the intent off the queue.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(".MainActivity", started(login));
        assertTrue(SpUtils.INSTANCE.getLogin(login));
        assertEquals("13900000011", SpUtils.INSTANCE.getUser(login).getAccount());
        assertTrue(login.isFinishing());
    }

    /** Phone, its length, password and consent are checked in that order, each stopping the login. */
    @Test
    public void inputIsCheckedInOrder() {
        LoginActivity login = launch(LoginActivity.class, null);
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入电话号码", toast());
        // Ten digits, one short of eleven, trigger the length message and not the empty-phone one.
        type(login, R.id.ed_account, "1390000001");
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入正确电话号码", toast());
        type(login, R.id.ed_account, "13900000013");
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入密码", toast());
        type(login, R.id.ed_pwd, "secret1");
        click(login.findViewById(R.id.btn_login));
        assertEquals("请勾选同意隐私政策和用户协议", toast());
        // With no dialog shown, none of the refused attempts got as far as showing the loading
        // dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** A refused login shows the server's message and leaves the user logged out on the login screen. */
    @Test
    public void wrongPasswordShowsServerMessage() {
        RetrofitUtil.getInstance().Api().registerNew("13900000012", "secret1").blockingFirst();
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.ed_account, "13900000012");
        // A wrong password for an account that exists, so the server refuses the login rather than
        // failing to find the account.
        type(login, R.id.ed_pwd, "wrong12");
        click(login.findViewById(R.id.check_box));
        click(login.findViewById(R.id.btn_login));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast shows the body as received, a JSON string, so the quotes are part of the text.
        assertEquals("\"密码错误\"", toast()); // the reply as sent
        assertNull(started(login));
        assertFalse(SpUtils.INSTANCE.getLogin(login));
        assertFalse(login.isFinishing());
    }

    /** A login that can't reach the server hides the loading dialog and says it failed. */
    @Test
    public void unreachableServerShowsFailure() {
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.ed_account, "13900000014");
        type(login, R.id.ed_pwd, "secret1");
        click(login.findViewById(R.id.check_box));
        // The request has to start inside the step, while the setting still points at the closed
        // port. The setting is restored afterwards.
        offline(() -> {
            click(login.findViewById(R.id.btn_login));
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        });
        assertEquals("登录失败", toast());
        // After a failure, the loading dialog from getTipDialog has to be hidden again.
        assertFalse(login.getTipDialog().isShowing());
        assertFalse(login.isFinishing());
    }

    /** The register link and forgotten password open RegisterActivity; Back and rl_back end the app. */
    @Test
    public void linksAndBack() {
        LoginActivity login = launch(LoginActivity.class, null);
        TextView register = login.findViewById(R.id.tv_register);
        int end = register.getText().length();
        ((Spanned) register.getText()).getSpans(end - 4, end, ClickableSpan.class)[0].onClick(register);
        assertEquals(".view.RegisterActivity", started(login));
        click(login.findViewById(R.id.tv_login_forget_pwd));
        // getNextStartedActivity is used here instead of started(), because the ispwd extra has to
        // be read from the intent.
        Intent forgot = shadowOf(login).getNextStartedActivity();
        assertEquals(".view.RegisterActivity", forgot.getComponent().getShortClassName());
        assertTrue(forgot.getBooleanExtra("ispwd", false));

        // A second open activity lets the Back check show that more than the login screen gets
        // finished.
        RegisterActivity other = launch(RegisterActivity.class, null);
        // onKeyDown returns true, meaning the login screen consumed Back rather than passing it
        // on.
        assertTrue(login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(login.isFinishing());
        assertTrue(other.isFinishing());
        // A fresh login screen is needed because the first one is already finishing.
        LoginActivity again = launch(LoginActivity.class, null);
        click(again.findViewById(R.id.rl_back));
        assertTrue(again.isFinishing());
    }
}
