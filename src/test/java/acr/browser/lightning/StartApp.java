/*
 * Each Intent that a screen starts is turned back into a running activity by start. Launcher,
 * splash, main and list therefore follow one another as on a device, and the list's result is
 * handed back by hand.
 */
package acr.browser.lightning;

import static acr.browser.lightning.MainLooper.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The README's start, not a test (the default run leaves it out): launches the app from its
 * launcher intent against the proxy-list server in stubs/api, lets the splash run out, chooses
 * the first proxy of the list and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static void print(String screen, Activity activity, int textId) {
        System.out.println(screen + ": " + ((TextView) activity.findViewById(textId)).getText());
    }

    /**
     * Loads the class that the Intent's component names and brings it up with setup, passing that
     * Intent as its launch Intent. An Intent with no component throws.
     */
    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup();
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch).get();
        idleUntil(() -> ((SplashActivity) splash).getUserPreferences().getProxyStatus());
        // One more second lets the splash's delay end, so it has started MainActivity for the next
        // step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        print("Splash", splash, R.id.textView1);

        ActivityController<? extends Activity> main = start(shadowOf(splash).getNextStartedActivity());
        print("Main", main.get(), R.id.proxyText);
        main.get().findViewById(R.id.proxyButton).performClick();
        Intent request = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        Activity list = start(request).get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        // Lets the RecyclerView lay out its rows. Only laid-out rows are children, so the print
        // covers the visible rows, not every adapter item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        for (int row = 0; row < rows.getChildCount(); row++) {
            System.out.println("List: " + ((TextView) rows.getChildAt(row).findViewById(R.id.countryText)).getText());
        }

        rows.getChildAt(0).performClick();
        main.pause();
        // The list's own result code and intent are passed on unchanged. Pausing around the result
        // makes MainActivity's onResume apply the choice before the last print.
        shadowOf(main.get()).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        main.resume();
        print("Main", main.get(), R.id.proxyText);
    }
}
