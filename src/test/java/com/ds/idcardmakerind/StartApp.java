/*
 * Finds the launcher activity through the package manager rather than naming a class, builds it
 * with the launch intent, lets queued main-thread work run, then draws the decor view into an ARGB
 * bitmap and writes it out as PNG. NATIVE graphics mode is what makes the drawing produce real
 * pixels.
 */
package com.ds.idcardmakerind;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, as a device does: launches the manifest's launcher activity and
 * saves a picture of the screen to target/screen.png. Run it with the README's start command;
 * it is kept out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) throws when no activity answers the launcher intent, and only the first match is
        // used.
        ActivityInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo;
        // The intent is made explicit with the found class, so the built activity gets the same
        // intent a launcher would send.
        launch.setClassName(launcher.packageName, launcher.name);
        // asSubclass fails with ClassCastException if the manifest names a class that is not an
        // Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.name).asSubclass(Activity.class), launch).setup().get();
        // Runs tasks posted to the main looper during setup, so the screen is drawn in its settled
        // state.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the decor view must already be laid
        // out here.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The relative path resolves against the working directory, and the target folder must
        // exist or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher.name + "; screen saved to target/screen.png");
    }
}
