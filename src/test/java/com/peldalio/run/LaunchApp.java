/*
 * Resolves the app's launcher activity the way a home screen would, brings it up with Robolectric,
 * and runs the main looper for three seconds of looper time. It then draws the window, and any
 * dialog still showing, into a PNG and prints which screen was reached. The StubServer is started
 * before the activity is created, because startup requests go out during setup, and it is stopped
 * at the end. A started activity is only recorded, never created, so the screenshot always shows
 * the launcher activity itself.
 */
package com.peldalio.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.peldalio.run.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start, not a test (its name keeps it out of the normal run): with the stand-in backend running, starts the
 * launcher activity as a launcher does, lets the main looper run, prints the screen reached and saves a screenshot
 * to target/screenshots/. Run: mvn -B test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        StubServer.start();
        Context ctx = RuntimeEnvironment.getApplication();
        // Limiting the intent to this package makes resolveActivity return the app's own launcher
        // entry rather than another app's.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        ResolveInfo ri = ctx.getPackageManager().resolveActivity(launch, 0);
        // Setting the class name makes the intent explicit, matching the class that buildActivity
        // is given on the next line.
        launch.setClassName(ctx, ri.activityInfo.name);
        Activity activity = Robolectric.buildActivity(Class.forName(ri.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        // 30 rounds of 100 ms advance the looper by 3 s, and each round's 20 ms sleep gives
        // background threads real time to post their replies back.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Read after the loop so that an activity started by delayed code is still caught; it is
        // null when nothing was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        View root = activity.getWindow().getDecorView();
        // The qualifiers give 360×640 dp at xhdpi (2 px per dp), so a full-screen decor view
        // yields a 720×1280 bitmap.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean privacy = dialog != null && dialog.isShowing();
        if (privacy) { // the dialog has its own window: draw it centred over the screen
            View d = dialog.getWindow().getDecorView();
            // Offsets the canvas by half the size difference, e.g. a 600 px wide dialog on 720 px
            // is drawn 60 px in.
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        // The screenshot.dir system property overrides the folder.
        File out = new File(System.getProperty("screenshot.dir", "target/screenshots"), "start.png");
        // The folder must exist before FileOutputStream opens the file there.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("launched " + ri.activityInfo.name + (next == null ? "" : ", which opened " + next.getComponent().getClassName())
                + (privacy ? "; the privacy dialog is showing" : "") + "; screenshot " + out.getAbsolutePath());
        StubServer.stop();
    }
}
