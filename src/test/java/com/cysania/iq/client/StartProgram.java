/*
 * Launches the app the way a launcher would and follows the chain of screens it starts under
 * Robolectric. It resolves the package's launcher activity and builds it, then repeatedly idles
 * the main looper until an activity start is recorded and builds that screen. It stops after eight
 * hops or when nothing new starts. It then prints the final screen's visible texts, plus those of
 * any showing dialog, and renders its decor view into a 1080x1920 PNG. StubServer is started
 * before launching and stopped in a finally block.
 */
package com.cysania.iq.client;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start, the way Android starts it: the manifest's launcher with the manifest's Application,
 * against the server stand-in. Follows the screens it starts, then prints the one it lands on
 * (title and visible texts, and those of a dialog showing on it) and saves a screenshot to target/start-screen.png.
 * Run by the README's start command (not part of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartProgram {

    @Test
    public void start() throws Exception {
        StubServer.start();
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Queries activities matching MAIN plus LAUNCHER within this package; the first match
            // is used, so get(0) throws if the manifest declares no launcher activity.
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
            launch.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
            Activity current = start(launch);
            // At most eight further screens are followed, which bounds screens that keep starting
            // one another.
            for (int step = 0; step < 8; step++) {
                Intent next = null;
                // Each hop waits up to 50 rounds of 100 ms of main-looper time, about five
                // seconds, checking both the application and the current activity for a recorded
                // start.
                for (int i = 0; i < 50 && next == null; i++) {
                    ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                    if (next == null) next = shadowOf(current).getNextStartedActivity();
                }
                // A start without a component, such as an implicit intent, ends the walk because
                // start() needs a class name.
                if (next == null || next.getComponent() == null) break;
                System.out.println("-> " + next.getComponent().getClassName());
                current = start(next);
            }
            print(current);
        } finally {
            StubServer.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Loads the activity class named by the intent's component and drives it through setup(),
        // which creates, starts, resumes and makes it visible.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void print(Activity activity) throws Exception {
        System.out.println("Screen: " + activity.getClass().getName() + "  title: " + activity.getTitle());
        View root = activity.getWindow().getDecorView();
        texts(root, "  ");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog on top:");
            texts(dialog.getWindow().getDecorView(), "  ");
        }
        // Measures and lays out at exactly 1080x1920 so the decor view has the bitmap's size
        // before it is drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so it resolves against the working directory, and the target
        // folder must already exist or FileOutputStream throws.
        File out = new File("target/start-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    private static void texts(View view, String indent) {
        // A non-visible view cuts off its whole subtree; only TextViews with non-empty text are
        // printed, all at the same indent.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
