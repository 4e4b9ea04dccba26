/*
 * Keeps a static handle on the running application and installs a crash handler at start-up. The
 * handler opens ACRASendMail in a new task with the stack trace as the "Log" extra, then hands the
 * exception to the handler that was installed before.
 */
package com.oblavia.taxpayreports;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

public class MyApplication extends Application {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Captured before it is replaced, so the crash still reaches the earlier handler after the
        // mail screen is started.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            startActivity(new Intent(this, ACRASendMail.class).putExtra("Log", Log.getStackTraceString(e))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, e);
            }
        });
    }

    public static synchronized MyApplication getInstance() {
        return instance;
    }
}
