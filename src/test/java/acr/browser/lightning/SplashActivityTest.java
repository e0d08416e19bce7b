/*
 * Runs SplashActivity under Robolectric while a MockWebServer answers its default-proxy request. A
 * good reply is stored and turns the proxy on, and the label shows the loaded text. MainActivity
 * starts exactly one second later as the splash finishes. A 500 reply turns the proxy off, and a
 * splash destroyed during the wait starts nothing.
 */
package acr.browser.lightning;

import static acr.browser.lightning.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.lightning.preference.UserPreferences;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public final MockWebServer server = new MockWebServer();

    @Before
    public void serveDefaultProxy() {
        // The FirebaseRemoteConfig in use fetches from remoteconfig.* system properties, so this
        // points the default_url key at the mock server.
        System.setProperty("remoteconfig.default_url", server.url("/default").toString());
    }

    @Test
    public void storesTheDefaultProxyAndOpensMainActivityOneSecondAfterNoAd() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        UserPreferences preferences = splash.getUserPreferences();
        // The mock server holds the request until a response is queued, so queueing after create
        // still answers it.
        server.enqueue(new MockResponse().setBody("{\"ip\": \"192.0.2.1\", \"port\": 3128, \"country\": \"DE\"}"));
        // Gives up after 1000 rounds of 10 ms, about ten seconds.
        idleUntil(preferences::getProxyStatus);

        assertEquals("/default", server.takeRequest().getPath());
        assertEquals("192.0.2.1", preferences.getProxyHost());
        assertEquals(3128, preferences.getProxyPort());
        assertEquals("DE", preferences.getProxyCountry());
        assertEquals(splash.getString(R.string.splash_loaded),
                ((TextView) splash.findViewById(R.id.textView1)).getText().toString());

        // 999 ms then 1 ms more pins the launch to exactly one second of looper time after the
        // wait above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anHttpErrorTurnsTheProxyOffAndADestroyedSplashMovesNowhere() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        UserPreferences preferences = controller.get().getUserPreferences();
        // Forced on first, so the error's effect shows as a change to false.
        preferences.setProxyStatus(true);
        server.enqueue(new MockResponse().setResponseCode(500));
        idleUntil(() -> !preferences.getProxyStatus());

        // Destroyed before any looper time passes; then 1000 ms run, and the pending launch must
        // not start MainActivity.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
