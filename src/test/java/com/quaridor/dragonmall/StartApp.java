/*
 * Walks the app from launch without asserting anything, printing what a user would see. start
 * launches the launcher activity twice, and follow sets each activity up, then steps the real
 * clock, the simulated clock and the main looper until the app starts another screen, which it
 * follows in turn. Each screen is printed once as an indented tree of visible views and saved as a
 * PNG when native graphics are on. Intents without a component are logged and dropped, and each
 * launch stops after ten screens.
 */
package com.quaridor.dragonmall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README): the manifest's Application, then its launcher activity, with the backend
 * replacement running, twice (a first run and a later one); follows each screen the app opens and
 * prints it as a tree of its visible views. With native graphics (Linux x86_64) each screen is
 * also saved as target/screens/*.png.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // The count carries over into the second run, so screen numbers and file names keep rising
        // instead of overwriting the first run's images.
        int count = 0;
        // A first run, then a later one: the app opened again from the launcher.
        for (int run = 1; run <= 2; run++) {
            System.out.println("== launch " + run);
            count = follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), count);
            System.out.println("== the app waits for the user");
        }
    }

    private int follow(Intent intent, int count) throws Exception {
        // Ten screens per launch at most, so screens that keep opening each other still end.
        int last = count + 10;
        while (intent != null && count < last) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            count++;
            // Cleared so the step loop runs until the app starts a new screen.
            intent = null;
            boolean shown = false;
            // Each step sleeps 40 ms of real time for background threads, moves the clock 100 ms
            // and drains the looper; 150 steps allow 15 simulated seconds per screen.
            for (int step = 0; step < 150 && intent == null; step++) {
                Thread.sleep(40);
                ShadowSystemClock.advanceBy(Duration.ofMillis(100));
                idle();
                // Printed at step 10, about one simulated second in, or earlier if a next screen
                // is already queued; peek leaves that intent for the line below.
                if (!shown && (step == 10 || shadowOf(app).peekNextStartedActivity() != null)) {
                    show(count, activity);
                    shown = true;
                }
                intent = shadowOf(app).getNextStartedActivity();
                // An intent without a component goes to the system, so following stops here.
                if (intent != null && intent.getComponent() == null) {
                    System.out.println("   (the app asks the system: " + intent.getAction() + ")");
                    intent = null;
                }
            }
        }
        return count;
    }

    private static void show(int count, Activity activity) throws Exception {
        System.out.println("== screen " + count + ": " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // A width of 0 means no layout took place, and creating a zero-width bitmap would throw.
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode")) && root.getWidth() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/screens/" + count + "-" + activity.getClass().getSimpleName() + ".png");
            out.getParentFile().mkdirs();
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("   saved " + out);
        }
    }

    private static void print(View view, String indent) {
        // Hidden views are skipped together with their subtrees.
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // An id without a resource entry throws, so its number is printed instead.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
