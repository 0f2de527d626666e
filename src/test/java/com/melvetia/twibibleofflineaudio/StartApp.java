/*
 * Starts the app the way a launcher would and records its first screen. It resolves the app's own
 * ACTION_MAIN/CATEGORY_LAUNCHER activity, builds it, prints the text of every visible text view
 * and saves a 480 by 800 PNG of the window. Under native graphics mode the drawing goes to a real
 * bitmap, so the PNG holds rendered pixels.
 */
package com.melvetia.twibibleofflineaudio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric, the app's host here, launches the launcher activity named in the
 * manifest (as a returning user, after the first-run redirect has run once), prints the text its
 * screen shows and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // setPackage keeps the query to this app's own activities.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // The first match is taken and loaded by name, so the test follows whatever the manifest
        // declares.
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name)
                .asSubclass(Activity.class);
        // This first build is discarded; it runs the first-run path once, so the next build opens
        // as a returning user.
        Robolectric.buildActivity(launcher).setup();
        Activity activity = Robolectric.buildActivity(launcher).setup().visible().get();
        assertFalse(activity.isFinishing());

        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("Screen of " + launcher.getSimpleName() + ":\n" + text);
        // The assertion fails only when no visible text was collected.
        assertNotNull(text.length() > 0 ? text : null);

        int width = 480, height = 800;
        // An exact measure and layout give the decor view a 480 by 800 size even though no display
        // exists.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The first frame starts the screen's animations (the fact fades in over 6 s); the picture
        // is the frame a user sees once they have run.
        root.draw(new Canvas(bitmap));
        // Seven seconds of looper time pass, which is longer than the 6 s fade.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // The first frame is cleared so the second draw is not laid over it.
        bitmap.eraseColor(0);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; FileOutputStream throws if the target
        // folder does not exist.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Collects text depth-first in view order. An invisible or gone view is skipped together with
     * its whole subtree, and buttons count because they are TextViews.
     */
    private static void collectText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
