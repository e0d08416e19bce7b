/*
 * Makes one UserPreferences and one ProxyUtils that wraps it, then gives those same instances to
 * each screen passed to an inject method. The screens and the proxy code therefore read and write
 * the same stored settings.
 */
package acr.browser.lightning;

import acr.browser.lightning.preference.UserPreferences;
import acr.browser.lightning.proxy.view.ProxyActivity;
import acr.browser.lightning.proxy.view.ProxyActivity_MembersInjector;
import acr.browser.lightning.utils.ProxyUtils;

import android.content.Context;

/**
 * The app's component, written by hand: it holds one UserPreferences and one ProxyUtils and
 * injects them into the screens.
 */
public class AppComponent {

    private final UserPreferences userPreferences;
    private final ProxyUtils proxyUtils;

    AppComponent(Context context) {
        userPreferences = new UserPreferences(context);
        proxyUtils = new ProxyUtils(userPreferences);
    }

    public void inject(SplashActivity activity) {
        activity.setUserPreferences(userPreferences);
    }

    public void inject(MainActivity activity) {
        activity.setUserPreferences(userPreferences);
        activity.setProxyUtils(proxyUtils);
    }

    public void inject(ProxyActivity activity) {
        // ProxyActivity is filled through its members injector, whose suppliers return these two
        // same instances.
        ProxyActivity_MembersInjector.create(() -> userPreferences, () -> proxyUtils)
                .injectMembers(activity);
    }
}
