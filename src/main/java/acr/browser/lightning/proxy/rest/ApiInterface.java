/*
 * Declares two GET requests whose full address the caller supplies through @Url, one decoding a
 * proxy list and one a single DefaultModel.
 */
package acr.browser.lightning.proxy.rest;

import acr.browser.lightning.proxy.model.DefaultModel;
import acr.browser.lightning.proxy.model.ProxyModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiInterface {

    @GET
    Call<List<ProxyModel>> getProxies(@Url String url);

    @GET
    Call<DefaultModel> getDefault(@Url String url);
}
