package com.garbetia.tostayproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.garbetia.tostayproject.view.PrivacyActivity;
import com.garbetia.tostayproject.view.WebViewPActivity;
import com.garbetia.tostayproject.view.mine.AboutActivity;

import org.junit.Test;

/** The about, agreement, privacy and web page screens. */
public class ScreensTest extends AppTest {

    /** Job 12: the about screen's title, and its update row has no update. */
    @Test
    public void aboutHasNoUpdate() {
        Activity about = launch(AboutActivity.class, null);
        assertEquals("关于我们", text(about, R.id.tv_title));
        click(about.findViewById(R.id.ll_gx));
        assertEquals("暂无更新", toast());
    }

    /** Job 14: the agreement and privacy texts by type, each under its title. */
    @Test
    public void textsByType() {
        // A plain Activity serves only as the context that the companion starters launch from.
        Activity context = launch(Activity.class, new Intent());
        PrivacyActivity.Companion.startActivity(context, PrivacyActivity.TYPE_PRIVACY);
        Activity privacy = next(context);
        assertEquals("隐私政策", text(privacy, R.id.tv_title));
        // The text is compared against the string resource, so edits to the wording don't break
        // the test.
        assertEquals(privacy.getString(R.string.privacy_policy_txt), text(privacy, R.id.tv_content));
        // The same context starts both screens, so each next(context) must follow its own start
        // before the other type is launched.
        PrivacyActivity.Companion.startActivity(context, PrivacyActivity.TYPE_AGREEMENT);
        Activity agreement = next(context);
        assertEquals("用户协议", text(agreement, R.id.tv_title));
        assertEquals(agreement.getString(R.string.user_agreement_txt), text(agreement, R.id.tv_content));
        click(agreement.findViewById(R.id.rl_back));
        assertTrue(agreement.isFinishing());
    }

    /** Job 15: the web page screen shows the url it is given. */
    @Test
    public void webPageShowsUrl() {
        String url = "file:///android_asset/隐私政策.html";
        Activity web = launch(WebViewPActivity.class,
                new Intent().putExtra("url", url).putExtra("type", 0));
        WebView view = web.findViewById(R.id.web_view);
        // The shadow records what the WebView was asked to load. This checks that the url extra,
        // non-ASCII file name included, arrives unchanged.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        click(web.findViewById(R.id.rl_back));
        assertTrue(web.isFinishing());
    }
}
