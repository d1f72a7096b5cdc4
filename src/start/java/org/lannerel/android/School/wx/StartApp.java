/*
 * Boots the app in a Robolectric host against a locally started school server and follows it
 * screen by screen. start builds the launcher activity, then repeatedly waits for the app to ask
 * for another activity, builds that activity from the recorded intent and prints its visible
 * texts. When nothing is asked for, it tries the first-run guide's enter button before stopping.
 * run drives the paused main looper in short steps with real sleeps, so that timers fire and
 * background threads can deliver their answers.
 */
package org.lannerel.android.School.wx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lannerel.android.School.wx.module.welcome.WelcomeActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import schoolserver.SchoolServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a device would, with Robolectric as its host (README: the start command): the
 * school server replacement, the Application class, then the launcher WelcomeActivity, its timers
 * and the screens its intents open. Prints each screen reached with its visible texts and saves a
 * PNG of the last one to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server must be up before the first activity, so the app's first requests find it.
        SchoolServer server = SchoolServer.start(SchoolServer.DEFAULT_PORT);
        try {
            Activity current = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            print(current);
            // At most five transitions are followed, so screens that keep opening each other still
            // end the run.
            for (int screens = 0; screens < 5; screens++) {
                Intent next = null;
                // Robolectric records requested starts instead of launching them, so each round
                // runs 200 ms and then polls for a recorded intent, for up to 8 seconds.
                for (long end = System.currentTimeMillis() + 8000; next == null && System.currentTimeMillis() < end; ) {
                    run(200);
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                // Only when the wait yields nothing is the guide tried; false means the screen had
                // no pager and enter view, or the tap ran no listener.
                if (next == null && enterFromGuide(current)) {
                    run(500);
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                if (next == null) {
                    break;
                }
                // Loading the class named in the intent lets buildActivity create it with the same
                // intent and its extras.
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                current = Robolectric.buildActivity(type, next).setup().get();
                // Gives the new screen about 3 seconds to finish its loads before its texts are
                // printed.
                run(3000);
                print(current);
            }
            // Drawing the decor view into a bitmap of its laid-out size captures the last screen;
            // the class's NATIVE graphics mode is what lets the canvas produce pixels.
            View root = current.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("last screen saved to " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** On the first-run guide, does what a user does: pages to the last page and taps enter. */
    private static boolean enterFromGuide(Activity activity) {
        // Ids are looked up by name at run time; on screens other than the guide these lookups are
        // expected to find nothing, and the method returns false.
        ViewPager pager = activity.findViewById(activity.getResources().getIdentifier("pager", "id", activity.getPackageName()));
        View enter = activity.findViewById(activity.getResources().getIdentifier("tv_enter", "id", activity.getPackageName()));
        if (pager == null || enter == null) {
            return false;
        }
        // Jumps straight to the last page; idling the looper lets the pager settle before the tap.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        print(activity);
        System.out.println("tap: " + ((TextView) enter).getText());
        // performClick returns true only when a click listener ran.
        return enter.performClick();
    }

    /** Lets the app's threads and the main looper run for about the given time. */
    private static void run(long millis) throws InterruptedException {
        // Alternates 100 ms of looper time with 50 ms of real sleep: idleFor advances the looper
        // clock and fires due messages, while the sleep lets worker threads run. A 200 ms call
        // thus takes about four rounds and advances the clock about 400 ms.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("screen: " + activity.getClass().getSimpleName() + " " + texts);
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view is skipped together with its whole subtree, so only what a user would see
        // is printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
