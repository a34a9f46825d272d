/*
 * Retrofit endpoint: POSTs the raw body to addmob_admin/api.php, parsing the reply into AdsModel.
 */
package com.live.building.master.mod.Utils;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiInterface {

    @POST("addmob_admin/api.php")
    Call<AdsModel> getAds(
            @Body RequestBody userPost_body
    );


}
