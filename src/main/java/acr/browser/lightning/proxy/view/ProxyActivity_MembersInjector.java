/*
 * Fills ProxyActivity's two @Inject fields, userPreferences and proxyUtils, from the providers
 * given at construction. Each injectMembers call asks both providers for a value again, so whether
 * the same objects are reused depends on those providers. The static setters assign the fields
 * directly, which works only because those fields are package-private and this class shares their
 * package.
 */
package acr.browser.lightning.proxy.view;

import acr.browser.lightning.preference.UserPreferences;
import acr.browser.lightning.utils.ProxyUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProxyActivity_MembersInjector implements MembersInjector<ProxyActivity> {
    private final Provider<UserPreferences> userPreferencesProvider;
    private final Provider<ProxyUtils> proxyUtilsProvider;

    public ProxyActivity_MembersInjector(
            Provider<UserPreferences> userPreferencesProvider,
            Provider<ProxyUtils> proxyUtilsProvider) {
        this.userPreferencesProvider = userPreferencesProvider;
        this.proxyUtilsProvider = proxyUtilsProvider;
    }

    /**
     * Factory that does the same as the constructor.
     */
    public static MembersInjector<ProxyActivity> create(
            Provider<UserPreferences> userPreferencesProvider,
            Provider<ProxyUtils> proxyUtilsProvider) {
        return new ProxyActivity_MembersInjector(userPreferencesProvider, proxyUtilsProvider);
    }

    @Override
    public void injectMembers(ProxyActivity instance) {
        injectUserPreferences(instance, userPreferencesProvider.get());
        injectProxyUtils(instance, proxyUtilsProvider.get());
    }

    public static void injectUserPreferences(
            ProxyActivity instance, UserPreferences userPreferences) {
        instance.userPreferences = userPreferences;
    }

    public static void injectProxyUtils(ProxyActivity instance, ProxyUtils proxyUtils) {
        instance.proxyUtils = proxyUtils;
    }
}
