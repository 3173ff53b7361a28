package com.garbetia.tostayproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garbetia.tostayproject.base.BaseViewFragment;
import com.garbetia.tostayproject.mode.User;
import com.garbetia.tostayproject.utlis.SpUtils;
import com.garbetia.tostayproject.view.main.MainFragment;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The main screen: its tabs, the home page, the categories and the mine page. */
public class MainTest extends AppTest {

    private static MainActivity open() {
        MainActivity main = launch(MainActivity.class, null);
        // recycler3 filling shows that the home page's server content has arrived.
        waitFor(() -> count(main, R.id.recycler3) > 0);
        return main;
    }

    /** Job 5: each tab's fragment is created once and shown in the one container. */
    @Test
    public void tabsShareOneContainer() {
        MainActivity main = open();
        // Before any tab tap, the fragment in the container is the home tab.
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fragment);
        click(main.findViewById(R.id.btn_classify));
        click(main.findViewById(R.id.btn_mien));
        // Tapping every tab, then home again, must not create any fragment twice.
        click(main.findViewById(R.id.btn_main));
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only BaseViewFragment instances are counted among the manager's fragments.
            if (fragment instanceof BaseViewFragment) {
                tabs.add(fragment);
            }
        }
        assertEquals(3, tabs.size());
        // Home is the first fragment added and the one kept, not a new one.
        assertSame(home, tabs.get(0));
        assertTrue(home.isVisible());
        assertTrue(tabs.get(1).isHidden() && tabs.get(2).isHidden());
    }

    /** Job 5: a recreated main screen (after rotation) keeps one home page, the one restored. */
    @Test
    public void recreatedKeepsOneHome() {
        // The screen is built without open(), so content need not arrive before recreating.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate saves and restores state as a rotation does, and the fragments are restored
        // with it.
        controller.recreate();
        idle(0);
        int homes = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            // A second home beside the restored one would make the count two.
            homes += fragment instanceof MainFragment && fragment.isVisible() ? 1 : 0;
        }
        assertEquals(1, homes);
    }

    /** Job 5: Back ends the main screen only when pressed twice within 3 s. */
    @Test
    public void backTwiceWithinThreeSecondsEnds() throws InterruptedException {
        MainActivity main = open();
        main.onBackPressed();
        assertEquals("再按一次退出加盟项目", toast());
        // The 3001 ms just passes the three-second window; idle() would not move a wall-clock
        // measure.
        Thread.sleep(3001); // the window is measured on the wall clock
        main.onBackPressed();
        // A press after the window starts a new window instead of ending the screen.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Job 6: the home page's menu, banner, new shops, hot topics and recommended list, and their taps. */
    @Test
    public void homeShowsServerContent() {
        MainActivity main = open();
        // These counts come from the stub server's data: 10 menu items, 4 banner pages and 6
        // recommended rows per page.
        assertEquals(10, count(main, R.id.recycler_menu));
        assertEquals(4, ((Banner<?, ?>) main.findViewById(R.id.main_banner)).getRealCount());
        // The new shops load separately, so the test waits for their 5 rows.
        waitFor(() -> count(main, R.id.recycler1) == 5);
        assertEquals(6, count(main, R.id.recycler3));

        click(row(main, R.id.recycler_menu, 0));
        assertEquals("火锅", shadowOf(main).getNextStartedActivity().getStringExtra("key"));
        click(row(main, R.id.recycler3, 1));
        // The ids and keys asserted here come from the stub data for the tapped rows.
        assertEquals(102L, shadowOf(main).getNextStartedActivity().getLongExtra("id", 0));
        click(row(main, R.id.recycler1, 0));
        assertEquals(".view.main.ShopInfoActivity", started(main));
        // The test waits until the topic images are clickable before tapping one.
        waitFor(() -> main.findViewById(R.id.iv_tag3).hasOnClickListeners());
        click(main.findViewById(R.id.iv_tag2));
        assertEquals(103L, shadowOf(main).getNextStartedActivity().getLongExtra("id", 0));
    }

    /** Job 6: load-more appends the next page, refresh replaces the list with page 1. */
    @Test
    public void homePagesAppendAndRefreshReplaces() {
        MainActivity main = open();
        SmartRefreshLayout refresh = main.findViewById(R.id.main_refresh);
        refresh.autoLoadMore();
        // Page 2 appends 6 rows, making 12. The state check makes sure loading ended before
        // refresh starts.
        waitFor(() -> count(main, R.id.recycler3) == 12 && refresh.getState() == RefreshState.None);
        refresh.autoRefresh();
        // Refresh replaces the 12 rows with page 1's 6.
        waitFor(() -> count(main, R.id.recycler3) == 6);
    }

    /** Job 9: the categories, the first selected with its brands and sub-categories; a tap reloads them. */
    @Test
    public void categoriesLoadAndSelect() {
        MainActivity main = open();
        click(main.findViewById(R.id.btn_classify));
        // recycler3 also names the home page's list: the category grids are looked up beside recycler2.
        View grids = (View) main.findViewById(R.id.recycler2).getParent();
        // The first category gives 4 and 3 rows in the two grids; the third category gives 3 and
        // 2.
        waitFor(() -> count(grids, R.id.recycler3) == 4 && count(grids, R.id.recycler2) == 3);
        assertTrue(row(main, R.id.recycler, 0).findViewById(R.id.tv_type).isSelected());
        click(row(main, R.id.recycler, 2));
        waitFor(() -> count(grids, R.id.recycler3) == 3 && count(grids, R.id.recycler2) == 2);
        for (int i = 0; i < 4; i++) {
            // Only the tapped category stays selected afterwards.
            assertEquals(i == 2, row(main, R.id.recycler, i).findViewById(R.id.tv_type).isSelected());
        }

        click(row(grids, R.id.recycler3, 0));
        assertEquals(107L, shadowOf(main).getNextStartedActivity().getLongExtra("id", 0));
        click(row(grids, R.id.recycler2, 0));
        assertEquals("便利店", shadowOf(main).getNextStartedActivity().getStringExtra("key"));
    }

    /** Job 10: logged out, the mine page offers login, its rows open their screens, settings asks to log in. */
    @Test
    public void mineWhenLoggedOut() {
        MainActivity main = open();
        click(main.findViewById(R.id.btn_mien));
        assertEquals("登录/注册", text(main, R.id.tv_nick_name));
        click(main.findViewById(R.id.rl_feedback));
        assertEquals(".view.mine.FeedbackActivity", started(main));
        click(main.findViewById(R.id.rl_agreement));
        assertEquals("用户协议", shadowOf(main).getNextStartedActivity().getStringExtra("type"));
        click(main.findViewById(R.id.rl_privacy));
        // The privacy row passes a page bundled in the assets, not a server page.
        assertEquals("file:///android_asset/隐私政策.html", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        click(main.findViewById(R.id.rl_about));
        assertEquals(".view.mine.AboutActivity", started(main));

        click(main.findViewById(R.id.rl_setting));
        // While logged out, settings opens nothing and a dialog asks instead.
        assertNull(started(main));
        QMUIDialog ask = (QMUIDialog) ShadowDialog.getLatestDialog();
        // The dialog button is found by its text among the dialog's shown views.
        click(byText(ask.getWindow().getDecorView(), "登录"));
        assertEquals(".view.LoginActivity", started(main));
    }

    /** Job 10: logged in, the header masks the account and settings opens. */
    @Test
    public void mineWhenLoggedIn() {
        Activity context = launch(Activity.class, new Intent());
        // The user is saved before the main screen opens, so the mine page reads the login when it
        // is created.
        SpUtils.INSTANCE.saveUser(context, new Gson().toJson(new User("13812345678")));
        SpUtils.INSTANCE.saveIsLogin(context, true);
        MainActivity main = open();
        click(main.findViewById(R.id.btn_mien));
        // An 11-digit account keeps its first 3 and last 4 digits, with four dots between:
        // 13812345678 gives 138....5678.
        assertEquals("138....5678", text(main, R.id.tv_nick_name));
        click(main.findViewById(R.id.rl_setting));
        assertEquals(".view.mine.SettingActivity", started(main));
    }
}
