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
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host does against the running stand-in server (README, "Start the app"): the manifest's
 * providers and launcher activity are created and the services it starts get their intents; then the screen's
 * texts are printed and a PNG saved. -Demail=… -Dpassword=… sign in first. Not a test: surefire's default
 * includes skip it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        URL server = new URL(app.getString(R.string.base_url));
        // Fails fast with a clear message instead of letting the app's requests time out. The
        // probe socket is closed at once.
        try (Socket ignored = new Socket(server.getHost(), server.getPort())) {
            System.out.println("Taxpay server: " + server);
        } catch (Exception e) {
            throw new AssertionError("No Taxpay server at " + server + ": start the stand-in with the README's server command first.");
        }
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Each manifest provider is created under its own authority before any screen starts,
            // as on a device.
            Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
        }
        Activity screen = create(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), 500);
        // Signs in only when -Demail is given and the first screen has the email field.
        if (System.getProperty("email") != null && screen.findViewById(R.id.etEmail) != null) {
            ((TextView) screen.findViewById(R.id.etEmail)).setText(System.getProperty("email"));
            ((TextView) screen.findViewById(R.id.etPassword)).setText(System.getProperty("password", ""));
            screen.findViewById(R.id.btnSubmit).performClick();
            settle(screen, 1000);
        }
        // Only the first started activity that has a component is opened, and later ones are left.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {   // not the permission request
                screen = create(next, 1000);
                break;
            }
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + "\n" + texts(root, new StringBuilder())
                + (ShadowToast.getLatestToast() != null ? "Toast: " + ShadowToast.getTextOfLatestToast() + "\n" : ""));
        File png = new File(System.getProperty("screenshot", "target/app-start.png")).getAbsoluteFile();
        try (OutputStream out = new FileOutputStream(png)) {
            // A zero-size root makes createBitmap throw. Like missing native graphics, that only
            // skips the PNG, since the texts are already printed.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("Screenshot: " + png);
        } catch (RuntimeException | LinkageError e) {
            System.out.println("No screenshot (" + e + ")");
        }
    }

    /** The host's part: the activity is created and shown, each service it started gets its intent, the clock runs. */
    private Activity create(Intent intent, long millis) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // Drains the queue, including services started by the ones just run. Each gets flags 0 and
        // start id 1.
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            Robolectric.buildService(Class.forName(s.getComponent().getClassName()).asSubclass(Service.class), s)
                    .create().startCommand(0, 1);
        }
        settle(activity, millis);
        return activity;
    }

    /** Runs the clock, then waits (15 s at most) until the screen's texts stay the same for half a second. */
    private static void settle(Activity activity, long millis) throws InterruptedException {
        // First the fake clock moves on, so delayed posts such as timers run.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        String last = "";
        // stable starts at the current time, so at least 500 ms pass. The loop ends once the texts
        // have stayed the same that long, or after 15 s.
        for (long end = System.currentTimeMillis() + 15000, stable = end - 15000; System.currentTimeMillis() < end
                && System.currentTimeMillis() - stable < 500; Thread.sleep(50)) {
            // Runs what other threads posted in the meantime, such as network answers.
            ShadowLooper.idleMainLooper();
            String now = texts(activity.getWindow().getDecorView(), new StringBuilder()).toString();
            if (!now.equals(last)) {
                last = now;
                stable = System.currentTimeMillis();
            }
        }
    }

    /** The texts on screen, with the labels of empty input fields in brackets. */
    private static StringBuilder texts(View view, StringBuilder out) {
        // A hidden or off-screen view leaves out its whole subtree too.
        if (view.getVisibility() == View.VISIBLE && view.getGlobalVisibleRect(new Rect())) {
            TextView t = view instanceof TextView ? (TextView) view : null;   // as drawn: a password as dots, caps
            // Each TextInputLayout adds its hint in brackets, and its field's own text then comes
            // from the child.
            CharSequence text = t != null ? (t.getTransformationMethod() == null ? t.getText()
                    : t.getTransformationMethod().getTransformation(t.getText(), t))
                    : view instanceof TextInputLayout ? "[" + ((TextInputLayout) view).getHint() + "]" : "";
            if (text.length() > 0) {
                // Newlines become spaces, giving one line per view.
                out.append("  ").append(text.toString().replace('\n', ' ')).append('\n');
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
