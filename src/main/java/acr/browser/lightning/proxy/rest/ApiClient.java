/*
 * Lazily builds one shared Retrofit instance, with an OkHttp client that gives up after 10 seconds
 * of connecting or reading and with Gson decoding bodies, and hands out ApiInterface proxies from
 * it.
 */
package acr.browser.lightning.proxy.rest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static final String BASE_URL = "https://203.0.113.10/";

    private static Retrofit retrofit = null;

    public static ApiInterface get() {

        if (retrofit == null) {

            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(10, TimeUnit.SECONDS)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .build();

            retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        // Each call makes a new proxy, but every proxy shares the one Retrofit and HTTP client.
        return retrofit.create(ApiInterface.class);
    }
}
