package com.oblavia.taxpayreports;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oblavia.taxpayreports.api.model.CustomerPayments;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Opening a screen signed in, and reading its rows. */
public final class Screens {

    private Screens() {
    }

    /** A report as the reports menu opens it. */
    public static Intent menu(Class<?> screen) {
        // isSales true, as the reports menu sets it.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("isSales", true);
    }

    /** The transaction numbers an aging list is opened with. */
    public static List<String> numbers(Intent aging) {
        List<String> out = new ArrayList<>();
        for (CustomerPayments p : aging.<CustomerPayments>getParcelableArrayListExtra("CustomerPayments")) {
            out.add(p.getTransactionNo());
        }
        return out;
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        // Signs in before every open. The screen's first request may still be running on return.
        TestServer.signIn(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Row i of a list, laid out. */
    public static View row(RecyclerView rv, int i) {
        // 4000 px tall so longer lists are laid out far enough for row i to exist.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The next screen the activity starts, once a network answer has led to it. */
    public static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so the one found is kept in the array for
        // the return.
        TestServer.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
