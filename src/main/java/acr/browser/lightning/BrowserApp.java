package acr.browser.lightning;

import android.app.Application;

import com.google.firebase.FirebaseApp;

/**
 * Creates the app's one component at start, for every screen to inject itself through.
 */
public class BrowserApp extends Application {

    public static AppComponent appComponent;

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Remote config reads its XML defaults through the app that this registers.
        FirebaseApp.initializeApp(this);
        appComponent = new AppComponent(this);
    }
}
