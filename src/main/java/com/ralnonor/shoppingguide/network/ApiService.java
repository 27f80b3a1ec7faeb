package com.ralnonor.shoppingguide.network;

import com.ralnonor.shoppingguide.model.response.ResponseAppVersion;
import com.ralnonor.shoppingguide.model.response.ResponseEditorSay;
import com.ralnonor.shoppingguide.model.response.ResponseNineNine;
import com.ralnonor.shoppingguide.model.response.ResponsePersonalLink;
import com.ralnonor.shoppingguide.model.response.ResponseShareText;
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
    @GET(".") Observable<ResponseNineNine> getNineNineList(@QueryMap(encoded = true) Map<String, String> params);


    // daily rush
    @retrofit2.http.GET(".") rx.Observable<com.ralnonor.shoppingguide.model.response.ResponseEveryRush> getEveryRushList(@retrofit2.http.QueryMap(encoded = true) Map<String, String> params);
    @retrofit2.http.GET(".") rx.Observable<com.ralnonor.shoppingguide.model.response.ResponseEveryRushIntentData> getEveryRushIntentData(@retrofit2.http.QueryMap(encoded = true) Map<String, String> params);


    // hourly rush
    @GET(".") Observable<com.ralnonor.shoppingguide.model.response.ResponseRushRounds> getRushRounds(@QueryMap(encoded = true) Map<String, String> params);
    @GET(".") Observable<com.ralnonor.shoppingguide.model.response.ResponseRushGoods> getRushGoods(@QueryMap(encoded = true) Map<String, String> params);


    // editor say
    @GET(".") Observable<ResponseEditorSay> getEditorSayUrl(@QueryMap(encoded = true) Map<String, String> params);


    // personal
    @GET(".") Observable<ResponsePersonalLink> getPersonalLink(@QueryMap(encoded = true) Map<String, String> params);
    @GET(".") Observable<ResponseShareText> getShareText(@QueryMap(encoded = true) Map<String, String> params);
    @GET(".") Observable<ResponseAppVersion> getAppVersion(@QueryMap(encoded = true) Map<String, String> params);


    // search
    @retrofit2.http.GET(".") rx.Observable<com.ralnonor.shoppingguide.model.response.ResponseSearchHotNew> getSearchWords(@retrofit2.http.QueryMap(encoded = true) Map<String, String> params);
    @retrofit2.http.GET(".") rx.Observable<com.ralnonor.shoppingguide.model.response.ResponseSearchUrl> getSearchUrl(@retrofit2.http.QueryMap(encoded = true) Map<String, String> params);


    // today home
    @retrofit2.http.GET(".") rx.Observable<com.ralnonor.shoppingguide.model.response.ResponseTodayClassify> getTodayClassify(@retrofit2.http.QueryMap(encoded = true) Map<String, String> params);
    @retrofit2.http.GET(".") rx.Observable<com.ralnonor.shoppingguide.model.response.ResponseTodayTitle> getTodayTitle(@retrofit2.http.QueryMap(encoded = true) Map<String, String> params);
    @retrofit2.http.GET(".") rx.Observable<com.ralnonor.shoppingguide.model.response.ResponseTodayFloat> getTodayFloat(@retrofit2.http.QueryMap(encoded = true) Map<String, String> params);
    @retrofit2.http.GET(".") rx.Observable<com.ralnonor.shoppingguide.model.response.ResponseNewsArrival> getNewsArrival(@retrofit2.http.QueryMap(encoded = true) Map<String, String> params);

}
