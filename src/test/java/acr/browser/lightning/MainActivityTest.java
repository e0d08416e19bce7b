/*
 * Runs MainActivity under Robolectric through one choice of proxy. At start nothing is stored, so
 * traffic goes direct and the label reads off. After a ProxyModel parsed by Gson comes back in the
 * "server" extra, the preference, the HTTP and HTTPS routes and the label all show that proxy.
 */
package acr.browser.lightning;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.lightning.proxy.model.ProxyModel;
import acr.browser.lightning.proxy.view.ProxyActivity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Asks the JVM's default ProxySelector which route it would use for the URL; it reads the
     * http(s).proxyHost and proxyPort properties, and with them unset the answer is NO_PROXY.
     */
    private static Proxy proxyFor(String url) {
        return ProxySelector.getDefault().select(URI.create(url)).get(0);
    }

    @Test
    public void appliesTheProxyThatTheListHandsBack() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TextView text = main.findViewById(R.id.proxyText);
        assertEquals(Proxy.NO_PROXY, proxyFor("http://example.com/"));
        assertEquals("Proxy: off", text.getText().toString());

        main.findViewById(R.id.proxyButton).performClick();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ProxyActivity.class.getName(), request.getComponent().getClassName());
        ProxyModel server = new Gson().fromJson(
                "{\"ip\": \"192.0.2.7\", \"port\": 3128, \"country\": \"FR\"}", ProxyModel.class);
        // Pause, result, resume follows the real order, so onResume runs after onActivityResult
        // and applies the stored proxy.
        controller.pause();
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("server", server));
        controller.resume();

        assertEquals("192.0.2.7", main.getUserPreferences().getProxyHost());
        // The default selector builds an unresolved address from the properties, so this compares
        // equal without any DNS lookup.
        Proxy expected = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("192.0.2.7", 3128));
        assertEquals(expected, proxyFor("http://example.com/"));
        assertEquals(expected, proxyFor("https://example.com/"));
        assertEquals("Proxy: FR, 192.0.2.7:3128", text.getText().toString());
    }
}
