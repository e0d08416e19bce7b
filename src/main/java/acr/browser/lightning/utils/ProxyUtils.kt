package acr.browser.lightning.utils

import acr.browser.lightning.preference.UserPreferences

import android.app.Activity

/**
 * Points the app's HTTP and HTTPS connections at the stored proxy, through the JVM's proxy
 * properties that the default ProxySelector, and so OkHttp, reads on each connection.
 */
class ProxyUtils(private val userPreferences: UserPreferences) {

    fun updateProxySettings(activity: Activity) {
        for (scheme in listOf("http", "https")) {
            if (userPreferences.proxyStatus) {
                System.setProperty("$scheme.proxyHost", userPreferences.proxyHost)
                System.setProperty("$scheme.proxyPort", userPreferences.proxyPort.toString())
            } else {
                System.clearProperty("$scheme.proxyHost")
                System.clearProperty("$scheme.proxyPort")
            }
        }
    }
}
