/*
 * Each property reads or writes one key of the private "settings" SharedPreferences file, so every
 * instance made in the same app shares the same values. Writes use apply, which updates the
 * in-memory values at once and saves to disk in the background. A key never written reads as off,
 * an empty country, localhost and port 8118.
 */
package acr.browser.lightning.preference

import android.content.Context

/**
 * The proxy settings, kept in SharedPreferences so that they hold between screens and launches.
 */
class UserPreferences(context: Context) {

    private val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    var proxyStatus: Boolean
        get() = preferences.getBoolean(PROXY_STATUS, false)
        set(value) = preferences.edit().putBoolean(PROXY_STATUS, value).apply()

    var proxyCountry: String
        get() = preferences.getString(PROXY_COUNTRY, "")!!
        set(value) = preferences.edit().putString(PROXY_COUNTRY, value).apply()

    var proxyHost: String
        get() = preferences.getString(PROXY_HOST, "localhost")!!
        set(value) = preferences.edit().putString(PROXY_HOST, value).apply()

    var proxyPort: Int
        get() = preferences.getInt(PROXY_PORT, 8118)
        set(value) = preferences.edit().putInt(PROXY_PORT, value).apply()

    companion object {
        private const val PROXY_STATUS = "proxyStatus"
        private const val PROXY_COUNTRY = "proxyCountry"
        private const val PROXY_HOST = "proxyHost"
        private const val PROXY_PORT = "proxyPort"
    }
}
