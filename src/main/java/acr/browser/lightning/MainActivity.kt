/*
 * Shows whether a proxy is on, with its country, host and port, and starts ProxyActivity for a
 * result. The chosen ProxyModel comes back in the "server" extra, and onActivityResult writes it
 * into UserPreferences and turns the proxy on. The onResume that follows has ProxyUtils apply the
 * stored values and redraws the label.
 */
package acr.browser.lightning

import acr.browser.lightning.preference.UserPreferences
import acr.browser.lightning.proxy.model.ProxyModel
import acr.browser.lightning.proxy.view.ProxyActivity
import acr.browser.lightning.utils.ProxyUtils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.TextView

import javax.inject.Inject

/**
 * Shows the current proxy and opens the proxy list, whose choice becomes the proxy.
 */
class MainActivity : AppCompatActivity() {
    /**
     * Request code checked in onActivityResult, so results of other requests change nothing.
     */
    private val PROXY_REQUEST = 1

    private var textView: TextView? = null

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var proxyUtils: ProxyUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills both lateinit fields; it has to come before onResume, which reads them.
        BrowserApp.getAppComponent().inject(this)
        setContentView(R.layout.activity_main)

        textView = findViewById<TextView>(R.id.proxyText)
        findViewById<View>(R.id.proxyButton)!!.setOnClickListener {
            startActivityForResult(Intent(this, ProxyActivity::class.java), PROXY_REQUEST)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code but RESULT_OK keeps the stored proxy unchanged.
        if (requestCode == PROXY_REQUEST && resultCode == Activity.RESULT_OK) {
            // Stored as the splash stores the default proxy; onResume, which follows, applies it.
            val server = data!!.getSerializableExtra("server") as ProxyModel
            userPreferences.proxyHost = server.ip
            userPreferences.proxyPort = server.port
            userPreferences.proxyCountry = server.country
            userPreferences.proxyStatus = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the JVM proxy settings follow the preferences even when no
        // result came back.
        proxyUtils.updateProxySettings(this)
        textView!!.text = if (userPreferences.proxyStatus) {
            getString(R.string.proxy_on, userPreferences.proxyCountry, userPreferences.proxyHost,
                    userPreferences.proxyPort)
        } else {
            getString(R.string.proxy_off)
        }
    }
}
