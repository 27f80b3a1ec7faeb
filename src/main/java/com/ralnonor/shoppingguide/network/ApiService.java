package com.ralnonor.shoppingguide.network;

import com.ralnonor.shoppingguide.model.response.ResponseXbtjList;
import com.ralnonor.shoppingguide.model.response.ResponseXbtjSetLike;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * Every request is a GET on the base URL; the route is the "r" query parameter.
 */
public interface ApiService {

    // editor-recommend feed
    @GET(".") Observable<ResponseXbtjList> getXbtjList(@QueryMap(encoded = true) Map<String, String> params);
    @GET(".") Observable<ResponseXbtjSetLike> setXbtjLike(@QueryMap(encoded = true) Map<String, String> params);


    // 9.9


    // daily rush


    // hourly rush


    // editor say


    // personal


    // search
    @retrofit2.http.GET(".") rx.Observable<com.ralnonor.shoppingguide.model.response.ResponseSearchHotNew> getSearchWords(@retrofit2.http.QueryMap(encoded = true) Map<String, String> params);
    @retrofit2.http.GET(".") rx.Observable<com.ralnonor.shoppingguide.model.response.ResponseSearchUrl> getSearchUrl(@retrofit2.http.QueryMap(encoded = true) Map<String, String> params);


    // today home
    @retrofit2.http.GET(".") rx.Observable<com.ralnonor.shoppingguide.model.response.ResponseTodayClassify> getTodayClassify(@retrofit2.http.QueryMap(encoded = true) Map<String, String> params);
    @retrofit2.http.GET(".") rx.Observable<com.ralnonor.shoppingguide.model.response.ResponseTodayTitle> getTodayTitle(@retrofit2.http.QueryMap(encoded = true) Map<String, String> params);
    @retrofit2.http.GET(".") rx.Observable<com.ralnonor.shoppingguide.model.response.ResponseTodayFloat> getTodayFloat(@retrofit2.http.QueryMap(encoded = true) Map<String, String> params);
    @retrofit2.http.GET(".") rx.Observable<com.ralnonor.shoppingguide.model.response.ResponseNewsArrival> getNewsArrival(@retrofit2.http.QueryMap(encoded = true) Map<String, String> params);

}
