package com.garbetia.tostayproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.garbetia.tostayproject.utlis.SpUtils;
import com.garbetia.tostayproject.view.WellcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The launcher's branches beside the first-run agree of StartTest. */
public class WellcomeTest extends AppTest {

    /** Job 1: the consent dialog's links open the agreement and the privacy page; 不同意 closes the app. */
    @Test
    public void consentLinksAndRefusal() {
        WellcomeActivity welcome = launch(WellcomeActivity.class, null);
        // 1250 ms is past the consent delay, which StartTest pins between 1200 and 1250 ms.
        idle(1250);
        Dialog consent = ShadowDialog.getLatestDialog();
        TextView text = consent.findViewById(R.id.tv_tag6);
        Spanned spanned = (Spanned) text.getText();
        // The spans are found by character range in the consent text: the agreement link within
        // 66–72 and the privacy link within 73–79. Edits to the text before them shift these
        // numbers.
        spanned.getSpans(66, 72, ClickableSpan.class)[0].onClick(text);
        assertEquals("用户协议", shadowOf(welcome).getNextStartedActivity().getStringExtra("type"));
        spanned.getSpans(73, 79, ClickableSpan.class)[0].onClick(text);
        assertEquals(".view.WebViewPActivity", started(welcome));

        // Refusing closes the launcher, keeps the first-run flag and asks for no permission, so
        // the next start shows the consent again.
        click(consent.findViewById(R.id.tv_bty));
        assertTrue(welcome.isFinishing());
        assertTrue(SpUtils.INSTANCE.getFirst(welcome));
        assertNull(shadowOf(welcome).getLastRequestedPermission());
    }

    /** Back before the delay ends closes the launcher, and nothing runs after it is gone. */
    @Test
    public void backDuringDelayRunsNothing() {
        ActivityController<WellcomeActivity> controller = Robolectric.buildActivity(WellcomeActivity.class).setup();
        // Back is pressed and the activity destroyed before the delay runs out. Idling past the
        // delay must then show no dialog.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        idle(1250);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Job 1: on later runs, with the permissions held, a logged-in user goes straight to the main screen. */
    @Test
    public void laterRunLoggedInOpensMain() {
        // All three permissions are granted beforehand, so no request comes between the launcher
        // and the main screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // saveIsFirst takes the flag first, unlike saveIsLogin, which takes the context first.
        SpUtils.INSTANCE.saveIsFirst(false, RuntimeEnvironment.getApplication());
        SpUtils.INSTANCE.saveIsLogin(RuntimeEnvironment.getApplication(), true);
        WellcomeActivity welcome = launch(WellcomeActivity.class, null);
        idle(1250);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(next(welcome) instanceof MainActivity);
    }
}
