/*
 * Runs ProxyActivity under Robolectric against a MockWebServer serving the list. Opening it turns
 * the stored proxy off and clears the JVM proxy property, and it shows progress until the reply
 * arrives. Entries are listed by country name, and refresh empties the list and fetches again. A
 * tapped row finishes the activity with RESULT_OK and its ProxyModel. Errors end in a toast of
 * their message.
 */
package acr.browser.lightning.proxy.view;

import static acr.browser.lightning.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.lightning.R;
import acr.browser.lightning.preference.UserPreferences;
import acr.browser.lightning.proxy.model.ProxyModel;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProxyActivityTest {

    /**
     * Two entries whose codes DE and FR the rows must show as Germany and France.
     */
    private static final String PROXIES = "[{\"ip\": \"192.0.2.1\", \"port\": 3128, \"country\": \"DE\"},"
            + " {\"ip\": \"192.0.2.2\", \"port\": 8080, \"country\": \"FR\"}]";

    @Rule
    public final MockWebServer server = new MockWebServer();

    @Before
    public void serveProxyList() {
        // fetch copies the remoteconfig.* properties, and activateFetched makes them the values
        // getString returns. Both calls are needed before the activity reads api_url.
        System.setProperty("remoteconfig.api_url", server.url("/proxies").toString());
        FirebaseRemoteConfig.getInstance().fetch(0);
        FirebaseRemoteConfig.getInstance().activateFetched();
    }

    private static String rowText(RecyclerView list, int row) {
        // Rows become children only after layout, which this idle lets happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return ((TextView) list.getChildAt(row).findViewById(R.id.countryText)).getText().toString();
    }

    @Test
    public void listsRefreshesAndHandsBackTheTappedProxy() throws Exception {
        // Opens the same settings file the activity uses, to set and read its stored status.
        UserPreferences preferences = new UserPreferences(RuntimeEnvironment.getApplication());
        // Status on and a property set beforehand, so the checks after setup prove the activity
        // turns both off.
        preferences.setProxyStatus(true);
        System.setProperty("http.proxyHost", "192.0.2.9");

        ProxyActivity activity = Robolectric.buildActivity(ProxyActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertFalse(preferences.getProxyStatus());
        assertNull(System.getProperty("http.proxyHost"));
        assertEquals("Proxy", activity.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress).getVisibility());

        server.enqueue(new MockResponse().setBody(PROXIES));
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        assertEquals("Germany", rowText(list, 0));
        assertEquals("France", rowText(list, 1));

        server.enqueue(new MockResponse().setBody(PROXIES));
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        // Refresh empties the list at once, before the second reply arrives.
        assertEquals(0, list.getAdapter().getItemCount());
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Germany", rowText(list, 0));

        list.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ProxyModel server = (ProxyModel) shadowOf(activity).getResultIntent().getSerializableExtra("server");
        assertEquals("192.0.2.2", server.getIp());
        assertEquals(8080, server.getPort());
    }

    @Test
    public void toastsTheMessageOfAnHttpErrorOrAFailure() throws Exception {
        ProxyActivity activity = Robolectric.buildActivity(ProxyActivity.class).setup().get();
        server.enqueue(new MockResponse().setResponseCode(500));
        // MockWebServer sends a 500 with the reason "Server Error", and that status message is
        // what the toast shows.
        idleUntil(() -> "Server Error".equals(ShadowToast.getTextOfLatestToast()));

        // The port is read before shutdown. The refresh then cannot connect, and the failure's
        // message ends with that port.
        int port = server.getPort();
        server.shutdown();
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("Failed to connect")
                && ShadowToast.getTextOfLatestToast().endsWith(":" + port));
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }
}
