package com.garbetia.tostayproject;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Shared by the tests: the app runs under Robolectric against the local server of stubs/server, which the
 * setting "tostay.server" points it at; the main looper runs until the server's replies have arrived.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * This runs once before the tests of each subclass, so the stub server answers before the
     * first launch.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** Runs the main looper until the condition holds, 10 s at most. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline uses the wall clock: replies arrive on other threads, so looper time alone
        // would not bound the wait.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // This advances the looper clock 10 ms so posted and delayed tasks run, then sleeps so
            // network threads progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the step with the server unreachable: the setting points at a port nothing listens on. */
    protected static void offline(Runnable step) {
        // The setting must already be set: restoring a null value would make setProperty throw
        // NullPointerException.
        String server = System.getProperty("tostay.server");
        System.setProperty("tostay.server", "http://127.0.0.1:1");
        try {
            step.run();
        } finally {
            // The previous value is restored even when the step throws.
            System.setProperty("tostay.server", server);
        }
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() runs create, start, resume and visible, so views are laid out before a test
        // touches them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the activity that `from` starts next and opens it as the system would. */
    protected static Activity next(Activity from) {
        // Peeking leaves the intent queued until it has arrived; getNextStartedActivity then
        // removes it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The activity is built with the same intent, so its extras reach the new activity.
            return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The class name of the activity that `from` starts next, or null. */
    protected static String started(Activity from) {
        // Pending looper tasks run first so a start posted by a click is seen. The intent is
        // consumed, so a second call sees the next start. The short name is relative to the
        // package, such as ".MainActivity".
        idle(0);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(View view) {
        assertNotNull(view);
        view.performClick();
        // performClick runs the listener directly; idle(0) then runs what it posted without
        // advancing time.
        idle(0);
    }

    protected static String toast() {
        idle(0);
        // This is null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static int count(Activity activity, int listId) {
        return count(activity.getWindow().getDecorView(), listId);
    }

    protected static int count(View root, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(listId)).getAdapter();
        // A list without an adapter counts as empty.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    protected static View row(Activity activity, int listId, int position) {
        return row(activity.getWindow().getDecorView(), listId, position);
    }

    /** Row `position` of the list, bound by its adapter as the list binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is built outside the list, so the row exists even when the list never
        // laid it out; it is not the child the list shows.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The shown view under root whose text is the given text, or null. */
    protected static View byText(View root, String text) {
        // Only shown views match, so hidden tabs are skipped. contentEquals compares styled text
        // by its characters. The search is depth first and returns the first match in child order.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
