package com.ralnonor.shoppingguide.network;

import java.util.Map;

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
    @retrofit2.http.GET(".") rx.Observable<com.ralnonor.shoppingguide.model.response.ResponseSearchHotNew> getSearchWords(@retrofit2.http.QueryMap(encoded = true) Map<String, String> params);
    @retrofit2.http.GET(".") rx.Observable<com.ralnonor.shoppingguide.model.response.ResponseSearchUrl> getSearchUrl(@retrofit2.http.QueryMap(encoded = true) Map<String, String> params);


    // today home

}
