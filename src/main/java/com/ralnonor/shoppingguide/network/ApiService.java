package com.ralnonor.shoppingguide.network;

import com.ralnonor.shoppingguide.model.response.ResponseSearchHotNew;
import com.ralnonor.shoppingguide.model.response.ResponseSearchUrl;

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


    // hourly rush


    // editor say


    // personal


    // search
    @GET(".") Observable<ResponseSearchHotNew> getSearchWords(@QueryMap(encoded = true) Map<String, String> params);
    @GET(".") Observable<ResponseSearchUrl> getSearchUrl(@QueryMap(encoded = true) Map<String, String> params);


    // today home

}
