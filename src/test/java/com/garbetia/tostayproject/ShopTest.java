/*
 * Tests the shop list and the shop detail against a server whose data the numbers below rely on.
 * The keyword 火锅 gives two shops, the first with id 101. An empty keyword gives pages of six, then
 * a third page that is empty. Shop 105 has a fixed set of fields. Each screen is started through
 * its companion helper from a bare activity, and next picks up the screen that was opened. Results
 * arrive asynchronously, so the tests wait on row counts and on the refresh state.
 */
package com.garbetia.tostayproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garbetia.tostayproject.view.main.ShopInfoActivity;
import com.garbetia.tostayproject.view.main.ShopListActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;

import org.junit.Test;

/** The shop list and the shop detail. */
public class ShopTest extends AppTest {

    /**
     * Starts the list with this keyword from a plain activity and returns the list screen that was
     * opened.
     */
    private static Activity list(String keyword) {
        Activity context = launch(Activity.class, new Intent());
        ShopListActivity.Companion.start(context, keyword);
        return next(context);
    }

    /** Job 7: a keyword lists the matching shops; a tap opens the shop's detail. */
    @Test
    public void keywordListsMatchingShops() {
        Activity list = list("火锅");
        assertEquals("火锅", text(list, R.id.tv_title));
        // Two rows match; row 1 is checked so the test looks past the first match.
        waitFor(() -> count(list, R.id.recycler) == 2);
        assertTrue(((android.widget.TextView) row(list, R.id.recycler, 1).findViewById(R.id.shop_name))
                .getText().toString().contains("火锅"));
        click(row(list, R.id.recycler, 0));
        // The detail is started with the "id" extra 101, and the default 0 would show the extra is
        // missing.
        assertEquals(101L, shadowOf(list).getNextStartedActivity().getLongExtra("id", 0));
    }

    /** Job 7: load-more appends the next page until an empty one; refresh goes back to page 1. */
    @Test
    public void pagesAppendAndRefreshReplaces() {
        Activity list = list("");
        SmartRefreshLayout refresh = list.findViewById(R.id.shop_refresh);
        // The first page gives 6 rows, and the state None means the refresh has finished.
        waitFor(() -> count(list, R.id.recycler) == 6 && refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        // The second page appends six more: 6 + 6 = 12.
        waitFor(() -> count(list, R.id.recycler) == 12 && refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        waitFor(() -> refresh.getState() == RefreshState.None);
        // The third page is empty, so after the extra 500 ms of idle time the count must still be
        // 12.
        idle(500);
        assertEquals(12, count(list, R.id.recycler));
        refresh.autoRefresh();
        // A refresh replaces the rows with page 1 rather than appending, so the count drops back
        // to 6.
        waitFor(() -> count(list, R.id.recycler) == 6);
    }

    /** Job 8: the detail of a shop by id fills the banner, the fields and the HTML introduction. */
    @Test
    public void detailShowsTheShop() {
        Activity context = launch(Activity.class, new Intent());
        ShopInfoActivity.Companion.start(context, 105L);
        Activity info = next(context);
        // An empty title means the detail hasn't arrived yet.
        waitFor(() -> text(info, R.id.tv_title).length() > 0);
        assertEquals("小博士早教中心", text(info, R.id.tv_title));
        assertEquals("北京小博士教育科技有限公司", text(info, R.id.tv_company));
        assertEquals("30-60万", text(info, R.id.tv_money));
        assertEquals("25家", text(info, R.id.tv_zyd_num));
        assertEquals("2011年", text(info, R.id.tv_ppzcsj));
        assertEquals("200/人", text(info, R.id.tv_dj));
        assertEquals("18月", text(info, R.id.tv_hbzq));
        // The introduction is HTML rendered into the view, so only the sentence it contains is
        // checked.
        assertTrue(text(info, R.id.html_text).contains("提供师资培训与课程体系。"));
        assertEquals(2, ((Banner<?, ?>) info.findViewById(R.id.banner)).getRealCount());
        click(info.findViewById(R.id.iv_back));
        assertTrue(info.isFinishing());
    }
}
