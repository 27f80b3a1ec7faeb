package com.ralnonor.shoppingguide.network;

import com.ralnonor.shoppingguide.model.response.ResponseEveryRush;
import com.ralnonor.shoppingguide.model.response.ResponseEveryRushIntentData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * Every request is a GET on the base URL; the route is the "r" query parameter.
 */
public interface ApiService {

    // editor-recommend feed


    // 9.9


    // daily rush
    @GET(".") Observable<ResponseEveryRush> getEveryRushList(@QueryMap(encoded = true) Map<String, String> params);
    @GET(".") Observable<ResponseEveryRushIntentData> getEveryRushIntentData(@QueryMap(encoded = true) Map<String, String> params);


    // hourly rush


    // editor say


    // personal


    // search


    // today home

}
