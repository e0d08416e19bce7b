/*
 * Shows a list of proxies fetched from the "api_url" value in Firebase Remote Config and returns
 * the one the user taps to the calling activity. On creation it injects its dependencies, sets the
 * proxy status to false, updates proxy settings, then queues an asynchronous load. The list
 * proxyModels is shared by reference with ProxyAdapter, so loads and refreshes change it in place
 * and then notify the adapter. A tap puts the chosen model in the "server" extra, sets RESULT_OK
 * and finishes.
 */
package acr.browser.lightning.proxy.view;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.MainActivity;
import acr.browser.lightning.R;
import acr.browser.lightning.preference.UserPreferences;
import acr.browser.lightning.proxy.model.ProxyModel;
import acr.browser.lightning.proxy.rest.ApiClient;
import acr.browser.lightning.utils.ProxyUtils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProxyActivity extends AppCompatActivity implements ProxyAdapter.ClickListener {

    private final static String TAG = "ProxyActivity";

    private ProxyActivity activity;
    private ProgressBar progressBar;

    @Inject
    UserPreferences userPreferences;

    @Inject
    ProxyUtils proxyUtils;

    private ProxyAdapter adapter;
    /**
     * Created once and handed to the adapter, so change its contents rather than replace the
     * reference, or the adapter keeps showing the old list.
     */
    List<ProxyModel> proxyModels = new ArrayList<>();

    /**
     * The request in flight, kept so that a refresh can cancel it before starting another.
     */
    private Call<List<ProxyModel>> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before userPreferences and proxyUtils are used a few lines below.
        BrowserApp.appComponent.inject(this);

        setContentView(R.layout.activity_proxy);

        Toolbar toolbar = findViewById(pekob.master.browser.R.id.toolbar);
        toolbar.setTitle("Proxy");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressBar = findViewById(R.id.progress);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProxyAdapter(proxyModels, this);
        recyclerView.setAdapter(adapter);

        activity = this;

        userPreferences.setProxyStatus(false);
        proxyUtils.updateProxySettings(activity);

        getData();
    }

    private void getData() {
        progressBar.setVisibility(View.VISIBLE);

        String apiUrl = FirebaseRemoteConfig.getInstance().getString("api_url");

        // Stored in call so that refresh can cancel it; enqueue runs the request in the background
        // and delivers the callbacks on the main thread.
        call =  ApiClient.get().getProxies(apiUrl);
        call.enqueue(new Callback<List<ProxyModel>>() {
            @Override
            public void onResponse(Call<List<ProxyModel>> call, Response<List<ProxyModel>> response) {
                progressBar.setVisibility(View.GONE);

                if (response.isSuccessful() && response.body() != null) {
                    // Appends rather than replaces; refresh clears the list first, so entries are
                    // not duplicated.
                    proxyModels.addAll(response.body());
                    adapter.notifyDataSetChanged();
                } else {
                    // Reached on a non-2xx status or a null body, and shows the HTTP status
                    // message.
                    Toast.makeText(activity,response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ProxyModel>> call, Throwable t) {
                // A call cancelled by refresh has been replaced by a new load, which owns the
                // progress bar.
                if (call.isCanceled()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                Toast.makeText(activity,t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.proxy_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:  // Respond to the action bar's Up/Home button
                onBackPressed();
                break;
            case R.id.action_refresh:
                // Cancelling makes the old call's onFailure return early, so its failure cannot
                // hide the progress bar of the new load.
                if (call != null && call.isExecuted()) {
                    call.cancel();
                }
                // Cleared and notified before reloading, so the list is empty while the new
                // request runs.
                proxyModels.clear();
                adapter.notifyDataSetChanged();
                getData();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(int position) {
        // position comes from the adapter at click time and indexes the same shared list.
        ProxyModel model = proxyModels.get(position);

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("server", model);
        setResult(RESULT_OK, intent);
        finish();
    }
}
