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


    // today home
    @retrofit2.http.GET(".") rx.Observable<com.ralnonor.shoppingguide.model.response.ResponseTodayClassify> getTodayClassify(@retrofit2.http.QueryMap(encoded = true) Map<String, String> params);
    @retrofit2.http.GET(".") rx.Observable<com.ralnonor.shoppingguide.model.response.ResponseTodayTitle> getTodayTitle(@retrofit2.http.QueryMap(encoded = true) Map<String, String> params);
    @retrofit2.http.GET(".") rx.Observable<com.ralnonor.shoppingguide.model.response.ResponseTodayFloat> getTodayFloat(@retrofit2.http.QueryMap(encoded = true) Map<String, String> params);
    @retrofit2.http.GET(".") rx.Observable<com.ralnonor.shoppingguide.model.response.ResponseNewsArrival> getNewsArrival(@retrofit2.http.QueryMap(encoded = true) Map<String, String> params);

}
