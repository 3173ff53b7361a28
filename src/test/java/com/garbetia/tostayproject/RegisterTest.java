/*
 * Drives RegisterActivity in both its modes against the stub server: registration, and password
 * reset when the ispwd extra is set. Every submission goes through submit, which fills the phone
 * and both password fields and then taps the button. Each test uses its own phone, so server state
 * doesn't clash. Success paths check the login state, the next screen and that the screen
 * finishes. Refusals and failures check the server's text or the failure toast, and that the
 * screen stays open.
 */
package com.garbetia.tostayproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalbetra.baselib.retrofit.RetrofitUtil;
import com.garbetia.tostayproject.utlis.SpUtils;
import com.garbetia.tostayproject.view.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends AppTest {

    /** A new phone registers: logged in as that phone, MainActivity opens, the screen finishes. */
    @Test
    public void newPhoneRegistersAndLogsIn() {
        RegisterActivity reg = launch(RegisterActivity.class, null);
        // Consent is ticked first, so the input checks pass and the request is actually sent.
        click(reg.findViewById(R.id.check_box));
        submit(reg, "13900000021", "secret1", "secret1");
        waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
        assertEquals(".MainActivity", started(reg));
        // toast() returns the latest toast, which is still the success message after the next
        // activity has started.
        assertEquals("注册成功", toast());
        assertTrue(SpUtils.INSTANCE.getLogin(reg));
        assertEquals("13900000021", SpUtils.INSTANCE.getUser(reg).getAccount());
        assertTrue(reg.isFinishing());
    }

    /** Phone, its length, password, 6-18 length, equal passwords and consent are checked in order. */
    @Test
    public void inputIsCheckedInOrder() {
        RegisterActivity reg = launch(RegisterActivity.class, null);
        // With everything empty, the first check, the empty phone, is the one that stops the
        // submit.
        submit(reg, "", "", "");
        assertEquals("请输入电话号码", toast());
        // Ten digits fail the eleven-digit length check.
        submit(reg, "1390000002", "", "");
        assertEquals("请输入正确电话号码", toast());
        submit(reg, "13900000022", "", "");
        assertEquals("请输入密码", toast());
        // Five characters is just below the 6-18 range. Both fields match, so only the length is
        // wrong.
        submit(reg, "13900000022", "12345", "12345");
        assertEquals("密码为6-18位", toast());
        // Six characters passes the length check, so the mismatch message shows that equality is
        // checked after length.
        submit(reg, "13900000022", "123456", "123457");
        assertEquals("两次密码输入不一致", toast());
        // Nineteen characters, one above 18, with matching fields, shows that the upper bound is
        // enforced too.
        submit(reg, "13900000022", "1234567890123456789", "1234567890123456789");
        assertEquals("密码为6-18位", toast());
        // Eighteen characters is accepted. The box was never ticked, so the checks stop at
        // consent.
        submit(reg, "13900000022", "123456789012345678", "123456789012345678");
        assertEquals("请勾选同意隐私政策和用户协议", toast());
        // No dialog means none of these submits reached the stage that shows the loading dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** A phone already held is refused with the server's message and nobody is logged in. */
    @Test
    public void heldPhoneIsRefused() {
        // Registers the phone beforehand, so the screen's own attempt finds it already taken.
        RetrofitUtil.getInstance().Api().registerNew("13900000023", "secret1").blockingFirst();
        RegisterActivity reg = launch(RegisterActivity.class, null);
        click(reg.findViewById(R.id.check_box));
        submit(reg, "13900000023", "other12", "other12");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The server's reply is shown as sent, a JSON string with its quotes.
        assertEquals("\"该手机号已注册\"", toast()); // the reply as sent
        assertNull(started(reg));
        assertFalse(SpUtils.INSTANCE.getLogin(reg));
        assertFalse(reg.isFinishing());
    }

    /** With ispwd the screen resets the password: success is shown, it finishes, the new password works. */
    @Test
    public void resetPasswordThenLoginWithNewOne() {
        RetrofitUtil.getInstance().Api().registerNew("13900000024", "oldpw1").blockingFirst();
        // The ispwd extra switches the title and turns the submit into a password reset.
        RegisterActivity reset = launch(RegisterActivity.class, new Intent().putExtra("ispwd", true));
        assertEquals("修改密码", text(reset, R.id.tv_title));
        click(reset.findViewById(R.id.check_box));
        submit(reset, "13900000024", "newpw2", "newpw2");
        // Waits for the success text itself, not just any toast.
        waitFor(() -> "找回密码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(reset.isFinishing());
        // Logging in with the new password returns the quoted "S" body, which shows the server
        // stored it.
        assertEquals("\"S\"", RetrofitUtil.getInstance().Api().loginNew("13900000024", "newpw2").blockingFirst());
    }

    /** Resetting an unknown phone shows the server's message and keeps the screen open. */
    @Test
    public void resetOfUnknownPhoneIsRefused() {
        // This phone is never registered, so the reset meets an unknown account.
        RegisterActivity reset = launch(RegisterActivity.class, new Intent().putExtra("ispwd", true));
        click(reset.findViewById(R.id.check_box));
        submit(reset, "13900000025", "newpw2", "newpw2");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("\"账号不存在\"", toast()); // the reply as sent
        assertFalse(reset.isFinishing());
    }

    /** Register and reset that can't reach the server hide the loading dialog, say so and stay open. */
    @Test
    public void unreachableServerShowsFailure() {
        RegisterActivity reg = launch(RegisterActivity.class, null);
        // Both screens exist at once and tick consent before going offline, so both requests go to
        // the closed port.
        RegisterActivity reset = launch(RegisterActivity.class, new Intent().putExtra("ispwd", true));
        click(reg.findViewById(R.id.check_box));
        click(reset.findViewById(R.id.check_box));
        offline(() -> {
            submit(reg, "13900000026", "secret1", "secret1");
            // Waiting on the exact texts matters: once the first toast is up, a plain not-null
            // check would pass before the reset's toast ever arrived.
            waitFor(() -> "注册失败".equals(ShadowToast.getTextOfLatestToast()));
            submit(reset, "13900000026", "secret1", "secret1");
            waitFor(() -> "修改密码失败".equals(ShadowToast.getTextOfLatestToast()));
        });
        // Neither loading dialog stays shown after its failure.
        assertFalse(reg.getTipDialog().isShowing() || reset.getTipDialog().isShowing());
        assertFalse(reg.isFinishing() || reset.isFinishing());
        assertFalse(SpUtils.INSTANCE.getLogin(reg));
    }

    /**
     * Sets all three fields on every call, so a value from an earlier submit is always
     * overwritten. An empty string clears its field.
     */
    private static void submit(RegisterActivity reg, String phone, String pwd, String pwd2) {
        type(reg, R.id.ed_account, phone);
        type(reg, R.id.ed_pwd, pwd);
        type(reg, R.id.ed_pwd_two, pwd2);
        click(reg.findViewById(R.id.btn_login));
    }
}
