package com.oblavia.taxpayreports;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URL;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host does, against the stand-in server already running (README, "Start the app"):
 * the manifest's providers and launcher activity are created, the services it starts get their intents,
 * then what the screen shows is printed and saved as a PNG. With -Demail=… -Dpassword=… it signs in
 * through the sign-in screen and shows the main window. Not a test: surefire's default includes skip it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        URL server = new URL(app.getString(R.string.base_url));
        try (Socket ignored = new Socket(server.getHost(), server.getPort())) {
            System.out.println("Taxpay server: " + server);
        } catch (Exception e) {
            throw new AssertionError("No Taxpay server at " + server + ": start the stand-in with the README's server command first.");
        }
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
        }
        Activity screen = create(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle(screen, Duration.ofMillis(500));
        String email = System.getProperty("email");
        if (email != null && screen.findViewById(R.id.etEmail) != null) {
            ((TextView) screen.findViewById(R.id.etEmail)).setText(email);
            ((TextView) screen.findViewById(R.id.etPassword)).setText(System.getProperty("password", ""));
            screen.findViewById(R.id.btnSubmit).performClick();
            settle(screen, Duration.ofSeconds(1));
        }
        Intent next = nextActivity(screen);
        if (next != null) {
            screen = create(next);
            settle(screen, Duration.ofSeconds(1));
        }
        show(screen);
    }

    /** The host's part: the activity is created and shown, and each service it started gets its intent. */
    private Activity create(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            Robolectric.buildService(Class.forName(s.getComponent().getClassName()).asSubclass(Service.class), s)
                    .create().startCommand(0, 1);
        }
        return activity;
    }

    /** The next activity started by name (a permission request has no component). */
    private static Intent nextActivity(Activity activity) {
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) {
                return i;
            }
        }
        return null;
    }

    /** Lets the clock run, then waits (at most 15 s) until the screen's texts stay the same for half a second. */
    private static void settle(Activity activity, Duration clock) throws InterruptedException {
        ShadowLooper.idleMainLooper(clock.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        String last = "";
        long end = System.currentTimeMillis() + 15000, stable = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - stable < 500) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            String now = texts(activity.getWindow().getDecorView(), new StringBuilder()).toString();
            if (!now.equals(last)) {
                last = now;
                stable = System.currentTimeMillis();
            }
        }
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return out;
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof TextInputLayout ? "[" + ((TextInputLayout) view).getHint() + "]" : "";
        if (text.length() > 0) {
            out.append("  ").append(text.toString().replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName() + "\n" + texts(root, new StringBuilder()));
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        File png = new File(System.getProperty("screenshot", "target/app-start.png")).getAbsoluteFile();
        try (OutputStream out = new FileOutputStream(png)) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("Screenshot: " + png);
        } catch (RuntimeException | LinkageError e) {
            System.out.println("No screenshot (" + e + ")");
        }
    }
}
