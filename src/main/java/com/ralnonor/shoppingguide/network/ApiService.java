package com.ralnonor.shoppingguide.network;

import com.ralnonor.shoppingguide.model.response.ResponseNewsArrival;
import com.ralnonor.shoppingguide.model.response.ResponseTodayClassify;
import com.ralnonor.shoppingguide.model.response.ResponseTodayFloat;
import com.ralnonor.shoppingguide.model.response.ResponseTodayTitle;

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


    // today home
    @GET(".") Observable<ResponseTodayClassify> getTodayClassify(@QueryMap(encoded = true) Map<String, String> params);
    @GET(".") Observable<ResponseTodayTitle> getTodayTitle(@QueryMap(encoded = true) Map<String, String> params);
    @GET(".") Observable<ResponseTodayFloat> getTodayFloat(@QueryMap(encoded = true) Map<String, String> params);
    @GET(".") Observable<ResponseNewsArrival> getNewsArrival(@QueryMap(encoded = true) Map<String, String> params);

}
