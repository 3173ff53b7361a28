/*
 * Drives the settings screen with a user already stored as logged in, and checks what each row
 * does to the stored login flag and to the next screen started. loggedIn writes the user and the
 * login flag through SpUtils before the launch, so every test starts from the same logged-in
 * state. Each test uses its own phone number, so accounts on the server don't collide between
 * tests.
 */
package com.garbetia.tostayproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalbetra.baselib.retrofit.RetrofitUtil;
import com.garbetia.tostayproject.mode.User;
import com.garbetia.tostayproject.utlis.SpUtils;
import com.garbetia.tostayproject.view.mine.SettingActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingTest extends AppTest {

    /** Deleting the account after confirming: the server drops it, the login is cleared, login opens. */
    @Test
    public void deleteAccount() {
        // blockingFirst makes the registration finish before the screen opens, so the account
        // exists when the deletion is confirmed.
        RetrofitUtil.getInstance().Api().registerNew("13900000031", "secret1").blockingFirst();
        SettingActivity set = loggedIn("13900000031");
        click(set.findViewById(R.id.layout_setting_delete_account));
        // The confirmation is the latest dialog shown, and its confirm button is found by its
        // label in the dialog's view tree.
        click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // The server's reply arrives later, so the test waits for the success toast before
        // checking what followed.
        waitFor(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(".view.LoginActivity", started(set));
        assertFalse(SpUtils.INSTANCE.getLogin(set));
        assertTrue(set.isFinishing());
        // The deleted number now gets the server's not-found reply on login, with the JSON quotes
        // kept in the body.
        assertEquals("\"账号不存在\"", RetrofitUtil.getInstance().Api().loginNew("13900000031", "secret1").blockingFirst());
    }

    /** Change password opens the reset screen, clear cache has nothing to clear, log out clears the login. */
    @Test
    public void otherRows() {
        SettingActivity set = loggedIn("13900000032");
        click(set.findViewById(R.id.layout_setting_change_pwd));
        // This takes the change-password intent off Robolectric's queue of started intents.
        Intent change = shadowOf(set).getNextStartedActivity();
        assertEquals(".view.RegisterActivity", change.getComponent().getShortClassName());
        assertTrue(change.getBooleanExtra("ispwd", false));
        click(set.findViewById(R.id.layout_setting_change_cache));
        assertEquals("暂无缓存", toast());
        // Clearing the cache leaves the login flag set, so the log-out below starts from a
        // logged-in state.
        assertTrue(SpUtils.INSTANCE.getLogin(set));
        click(set.findViewById(R.id.tv_logout));
        assertEquals("退出成功", toast());
        assertEquals(".view.LoginActivity", started(set));
        assertFalse(SpUtils.INSTANCE.getLogin(set));
        assertTrue(set.isFinishing());
    }

    /** Deleting an account the server doesn't hold shows its message and keeps the login. */
    @Test
    public void refusedDeletionKeepsLogin() {
        // Unlike deleteAccount, this number is never registered, so the server refuses the
        // deletion.
        SettingActivity set = loggedIn("13900000033");
        click(set.findViewById(R.id.layout_setting_delete_account));
        click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Any toast will do here, because the assertion below checks its exact text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("\"账号不存在\"", toast()); // the reply as sent
        assertNull(started(set));
        assertTrue(SpUtils.INSTANCE.getLogin(set));
        assertFalse(set.isFinishing());
    }

    /**
     * Stores a user with only this phone and the login flag, then launches the settings screen.
     */
    private static SettingActivity loggedIn(String phone) {
        SpUtils.INSTANCE.saveUser(RuntimeEnvironment.getApplication(), new Gson().toJson(new User(phone)));
        SpUtils.INSTANCE.saveIsLogin(RuntimeEnvironment.getApplication(), true);
        return launch(SettingActivity.class, null);
    }
}
