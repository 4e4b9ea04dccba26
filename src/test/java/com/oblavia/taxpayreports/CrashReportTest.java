/*
 * Checks the crash-report path end to end. After the application's onCreate, an uncaught exception
 * is passed on to the handler that was in place before. It also starts ACRASendMail as a new task.
 * That activity mails the crash text to a local GreenMail SMTP server, or, when there is no active
 * network, shows a toast and finishes without mailing. The server is bound to the host and port in
 * the app's own mail_host and mail_port strings, so the activity's mail arrives there. The earlier
 * default handler is saved first and restored in finally, along with stopping the server, so later
 * tests keep the runtime's handler.
 */
package com.oblavia.taxpayreports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void crashStartsTheReportWhichMailsTheCrashTextOrClosesOffline() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestServer.signIn(app);
        GreenMail smtp = new GreenMail(new ServerSetup(Integer.parseInt(app.getString(R.string.mail_port)),
                app.getString(R.string.mail_host), ServerSetup.PROTOCOL_SMTP));
        smtp.setUser("MAIL_USERNAME", "MAIL_PASSWORD");
        smtp.start();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            // the runtime's default handler, in place when the process starts, ends the process
            List<Throwable> ended = new ArrayList<>();
            // The recording handler replaces the process-ending one so the test survives the
            // crash. It is set before onCreate, so the handler in place after onCreate can pass
            // the crash on to it; the assertion below checks that it received exactly this one
            // throwable.
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> ended.add(e));
            app.onCreate();
            Throwable crash = new IllegalStateException("total went negative");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(Arrays.asList(crash), ended);
            // The report is started from the application context, which is why it is read from the
            // shadow application and why FLAG_ACTIVITY_NEW_TASK must be set on it.
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(ACRASendMail.class.getName(), intent.getComponent().getClassName());
            assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

            ACRASendMail report = Robolectric.buildActivity(ACRASendMail.class, intent).setup().get();
            // The wait ends only when two messages have arrived and the activity is finishing.
            // Only the first message is inspected below.
            TestServer.waitFor(() -> smtp.getReceivedMessages().length == 2 && report.isFinishing());
            MimeMessage mail = smtp.getReceivedMessages()[0];
            assertEquals("TaxPay Report Exception", mail.getSubject());
            assertEquals("[reports@vendor.example, support@vendor.example]",
                    Arrays.toString(mail.getRecipients(Message.RecipientType.TO)));
            // SMTP bodies use CRLF, so line ends are normalised first. The body must start with
            // the signed-in email, then the exception's toString on the next line.
            assertTrue(GreenMailUtil.getBody(mail).replace("\r\n", "\n")
                    .startsWith(TestServer.EMAIL + "\njava.lang.IllegalStateException: total went negative\n"));

            // Clearing the active network info makes the second launch see no connection.
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            ACRASendMail offline = Robolectric.buildActivity(ACRASendMail.class, intent).setup().get();
            assertTrue(offline.isFinishing());
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith(
                    "Sorry application has stopped working.java.lang.IllegalStateException: total went negative"));
            TestServer.waitFor(() -> true);
            // The count is still two, so the offline launch mailed nothing.
            assertEquals(2, smtp.getReceivedMessages().length);
        } finally {
            // Restored even when an assertion fails, so the recording handler never leaks into
            // other tests.
            Thread.setDefaultUncaughtExceptionHandler(before);
            smtp.stop();
        }
    }
}
