/*
 * Walks the first run from the launcher to the login screen. The test runs under native graphics,
 * so each screen's views can be drawn into bitmaps. At each step, show prints the visible texts of
 * a view tree, which collect gathers depth-first, and writes a PNG of it. The timing matters:
 * there is no consent dialog after 1200 ms of idle time, and there is one after 50 ms more.
 * Agreeing clears the first-run flag and requests three permissions. Granting all three opens the
 * login screen and finishes the launcher.
 */
package com.garbetia.tostayproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbetia.tostayproject.utlis.SpUtils;
import com.garbetia.tostayproject.view.LoginActivity;
import com.garbetia.tostayproject.view.NewFirstDialog;
import com.garbetia.tostayproject.view.WellcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): the launcher, the first-run consent, agree, the permissions, the login screen. Prints
 * each screen it reaches and saves a picture of it under build/app/target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void agreeingOnFirstRunLeadsToLogin() throws IOException {
        WellcomeActivity welcome = launch(WellcomeActivity.class, null);
        show("1-wellcome", welcome.getWindow().getDecorView());
        // The dialog must not appear before its delay, which ends somewhere between 1200 and 1250
        // ms.
        idle(1200);
        assertNull(ShadowDialog.getLatestDialog());
        idle(50);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof NewFirstDialog);
        show("2-consent", consent.getWindow().getDecorView());

        click(consent.findViewById(R.id.btn_ty));
        // The first-run flag is cleared as soon as the user agrees, before the permission answer
        // comes back.
        assertFalse(SpUtils.INSTANCE.getFirst(welcome));
        PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        assertEquals(3, request.requestedPermissions.length);
        // Robolectric records a permission request as a started activity with this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(welcome).getNextStartedActivity().getAction());
        // The user allows all three in the system's dialog.
        welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
                        PackageManager.PERMISSION_GRANTED});

        // With all three granted, the launcher opens the login screen and finishes itself.
        Activity login = next(welcome);
        assertTrue(login instanceof LoginActivity);
        assertTrue(welcome.isFinishing());
        show("3-login", login.getWindow().getDecorView());
    }

    /**
     * The root must already be laid out, because a zero width or height makes createBitmap throw.
     */
    private static void show(String name, View root) throws IOException {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + name + ":" + texts);
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the test run's working directory, and mkdirs leaves an existing
        // folder as it is.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // Buttons count too because they are TextViews; hidden or empty ones are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        // Children are visited in index order, so the printed texts follow the layout's order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
