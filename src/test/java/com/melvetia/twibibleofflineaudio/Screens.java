/*
 * Shared test helpers for screens that load their data through AsyncTask. countTasks replaces
 * Robolectric's AsyncTask executor with one that runs each task on the real thread pool and keeps
 * a count of unfinished tasks. settle() reads that count and runs the main looper until both are
 * empty. Call countTasks before the screen starts any task; otherwise settle cannot see that task.
 * open builds an activity, makes it visible and settles. findText and titles look up views and
 * drawer entries by their visible text.
 */
package com.melvetia.twibibleofflineaudio;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.melvetia.twibibleofflineaudio.utils.DrawerItem;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Test helpers for the bookmark and note screens: wait for AsyncTasks, find views by text. */
final class Screens {
    private Screens() {}

    /**
     * The count of tasks handed to the executor that have not yet finished. The executor wrapper
     * increments and decrements it from the pool threads, and settle reads it from the test
     * thread.
     */
    private static final AtomicInteger pending = new AtomicInteger();

    /** AsyncTasks still run on AsyncTask's thread pool, counted so that settle() knows when they end. */
    static void countTasks() {
        // The counter is static, so it is reset for each test that installs the executor.
        pending.set(0);
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            pending.incrementAndGet();
            // Tasks run on AsyncTask's real thread pool, off the paused main looper. Their
            // onPostExecute messages are posted back to that looper and run only when settle idles
            // it.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                try {
                    task.run();
                } finally {
                    pending.decrementAndGet();
                }
            });
        });
    }

    /** Runs the main looper until no AsyncTask is pending and no message is left. */
    static void settle() {
        // At most 2000 rounds with a 5 ms sleep each, about 10 seconds, before the test fails.
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Both checks are needed: a task that just finished may have posted its result, and a
            // message that just ran may have queued another task.
            if (pending.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) return;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("background tasks did not finish");
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        settle();
        return activity;
    }

    static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The visible view showing exactly this text, or null. */
    static TextView findText(View view, String text) {
        // A view that is not VISIBLE is skipped with all its children, so a GONE or INVISIBLE
        // parent hides any text under it.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The match is exact and case-sensitive on the whole text, and the first match in
        // depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static List<String> titles(List<DrawerItem> items) {
        List<String> titles = new ArrayList<>();
        // Each item keeps its list position, so tests can compare the whole drawer order at once.
        for (DrawerItem item : items) titles.add(item.getTitle());
        return titles;
    }
}
