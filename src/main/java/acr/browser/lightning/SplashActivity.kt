/*
 * Shows a splash screen while two independent tasks run: restoring a proxy setting from a remote
 * endpoint, and loading a full-screen interstitial ad. onCreate first resets the proxy
 * preferences, then fetches Firebase Remote Config; when that completes, getData requests the
 * proxy details and writes them into UserPreferences. Meanwhile the ad loads. When it loads, it is
 * shown and closing it opens MainActivity; if it fails, MainActivity opens after a delay.
 * Navigation does not wait for the proxy request, so its callback can update preferences after
 * MainActivity has started.
 */
package acr.browser.lightning

import acr.browser.lightning.preference.UserPreferences
import acr.browser.lightning.proxy.model.DefaultModel
import acr.browser.lightning.proxy.rest.ApiClient

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.widget.TextView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashActivity : AppCompatActivity() {
    /**
     * Wait in milliseconds before leaving the splash after an ad fails to load.
     */
    private val SPLASH_DELAY:Long = 1000;

    private lateinit var mInterstitialAd: InterstitialAd
    private var mDelayHandler: Handler? = null
    private var textView: TextView? = null
    private lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * The isFinishing check keeps a late-posted run from starting MainActivity after this activity
     * has already finished.
     */
    internal val mRunnable = Runnable {
        if (!isFinishing) {
            toMainActivity()
        }
    }

    /**
     * Filled by the inject call in onCreate, which must run before defaultProxy reads this field.
     */
    @Inject
    protected lateinit var userPreferences: UserPreferences

    private fun toMainActivity() {
        startActivity(Intent(applicationContext, MainActivity::class.java))
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BrowserApp.getAppComponent().inject(this)
        setContentView(R.layout.activity_splash)
        defaultProxy()

        remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build()
        remoteConfig.setConfigSettings(configSettings)
        remoteConfig.setDefaults(R.xml.remote_config_defaults)
        // A zero expiration makes the fetch ignore cached values and request fresh ones.
        val cacheExpiration: Long=0
        remoteConfig.fetch(cacheExpiration).addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                remoteConfig.activateFetched()
            }
            // Loads the default proxy from the activated value, or from the default if the
            // fetch failed.
            getData()
        }

        textView = findViewById<TextView>(R.id.textView1)
        // Must be set before loadAds, because the ad callbacks dereference textView with !!.
        textView!!.text = getString(R.string.splash_loading)

        MobileAds.initialize(this,getString(R.string.ads_id))
        // Created before loadAds because onAdFailedToLoad posts to this handler.
        mDelayHandler = Handler()
        loadAds()
    }

    // Resets the proxy settings to the local default before any remote values are applied.
    private fun defaultProxy() {
        userPreferences.proxyStatus = false
        userPreferences.proxyCountry = ""
        userPreferences.proxyHost = "localhost"
        userPreferences.proxyPort = 8118
    }

    private fun getData() {
        // Uses the activated remote value, or the XML default set in onCreate if no fetch was
        // activated.
        var url = FirebaseRemoteConfig.getInstance().getString("default_url")
        ApiClient.get().getDefault(url).enqueue(object : Callback<DefaultModel> {
            override fun onResponse(call: Call<DefaultModel>, response: Response<DefaultModel>) {
                if (response.isSuccessful) {
                    userPreferences.proxyHost = response.body()!!.ip
                    userPreferences.proxyPort = response.body()!!.port
                    userPreferences.proxyCountry = response.body()!!.country
                    // proxyStatus is set to true only after host, port and country have been
                    // written.
                    userPreferences.proxyStatus = true
                } else {
                    userPreferences.proxyStatus = false
                }
            }

            override fun onFailure(call: Call<DefaultModel>, t: Throwable) {
                userPreferences.proxyStatus = false
            }
        })
    }

    private fun showAds() {
        if (mInterstitialAd.isLoaded) {
            mInterstitialAd.show()
        } else {
            toMainActivity()
        }
    }

    private fun loadAds() {
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = getString(R.string.ads_inter)
        mInterstitialAd.loadAd(AdRequest.Builder().build())
        // The listener is attached right after loadAd; ad callbacks arrive on the main thread, so
        // it is in place before any callback fires.
        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdClosed() {
                toMainActivity()
            }
            override fun onAdLeftApplication() {
            }
            override fun onAdLoaded() {
                textView!!.text = getString(R.string.splash_loaded)
                // The ad is shown as soon as it loads, with no minimum splash time.
                mInterstitialAd.show()
            }

            override fun onAdOpened() {
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                textView!!.text = getString(R.string.splash_loaded)
                // The delayed runnable opens MainActivity unless onDestroy removes it first.
                mDelayHandler!!.postDelayed(mRunnable, SPLASH_DELAY)
            }
        }
    }

    public override fun onDestroy() {
        if (mDelayHandler != null) {
            // Removing the pending runnable stops it from firing after this activity is destroyed.
            mDelayHandler!!.removeCallbacks(mRunnable)
        }

        super.onDestroy()
    }
}
