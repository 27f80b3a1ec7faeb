/*
 * Declares every server call as a GET on "." relative to the base URL, so all calls reach the same
 * address and differ only in the query map. Retrofit builds the implementation in
 * ApiClient.create; each method returns an Observable that sends its request when subscribed and
 * emits the matching Response envelope parsed by Gson. With encoded = true the map's keys and
 * values go into the URL as they are, so callers must percent-encode any value that needs it, such
 * as a search word with spaces or non-ASCII text.
 */
package com.ralnonor.shoppingguide.network;

import com.ralnonor.shoppingguide.model.response.ResponseAppVersion;
import com.ralnonor.shoppingguide.model.response.ResponseEditorSay;
import com.ralnonor.shoppingguide.model.response.ResponseEveryRush;
import com.ralnonor.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.ralnonor.shoppingguide.model.response.ResponseNewsArrival;
import com.ralnonor.shoppingguide.model.response.ResponseNineNine;
import com.ralnonor.shoppingguide.model.response.ResponsePersonalLink;
import com.ralnonor.shoppingguide.model.response.ResponseRushGoods;
import com.ralnonor.shoppingguide.model.response.ResponseRushRounds;
import com.ralnonor.shoppingguide.model.response.ResponseSearchHotNew;
import com.ralnonor.shoppingguide.model.response.ResponseSearchUrl;
import com.ralnonor.shoppingguide.model.response.ResponseShareText;
import com.ralnonor.shoppingguide.model.response.ResponseTodayClassify;
import com.ralnonor.shoppingguide.model.response.ResponseTodayFloat;
import com.ralnonor.shoppingguide.model.response.ResponseTodayTitle;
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
    /**
     * A state change sent as a GET like the reads; the outcome is the success flag in the answer's
     * data, not the HTTP status alone.
     */
    @GET(".") Observable<ResponseXbtjSetLike> setXbtjLike(@QueryMap(encoded = true) Map<String, String> params);

    // 9.9
    @GET(".") Observable<ResponseNineNine> getNineNineList(@QueryMap(encoded = true) Map<String, String> params);

    // daily rush
    @GET(".") Observable<ResponseEveryRush> getEveryRushList(@QueryMap(encoded = true) Map<String, String> params);
    /**
     * Answers only with an address for the goods; opening it is left to the caller.
     */
    @GET(".") Observable<ResponseEveryRushIntentData> getEveryRushIntentData(@QueryMap(encoded = true) Map<String, String> params);

    // hourly rush
    @GET(".") Observable<ResponseRushRounds> getRushRounds(@QueryMap(encoded = true) Map<String, String> params);
    /**
     * Rounds come first from getRushRounds; the goods of each round are asked for separately
     * through this call.
     */
    @GET(".") Observable<ResponseRushGoods> getRushGoods(@QueryMap(encoded = true) Map<String, String> params);

    // editor say
    @GET(".") Observable<ResponseEditorSay> getEditorSayUrl(@QueryMap(encoded = true) Map<String, String> params);

    // personal
    @GET(".") Observable<ResponsePersonalLink> getPersonalLink(@QueryMap(encoded = true) Map<String, String> params);
    /**
     * The share text, editor-say and search-URL answers all extend BaseResponse<String>, so their
     * data is the string itself.
     */
    @GET(".") Observable<ResponseShareText> getShareText(@QueryMap(encoded = true) Map<String, String> params);
    @GET(".") Observable<ResponseAppVersion> getAppVersion(@QueryMap(encoded = true) Map<String, String> params);

    // search
    @GET(".") Observable<ResponseSearchHotNew> getSearchWords(@QueryMap(encoded = true) Map<String, String> params);
    /**
     * Answers only with the address of the results page; the word itself goes in the query map,
     * where the caller must encode it.
     */
    @GET(".") Observable<ResponseSearchUrl> getSearchUrl(@QueryMap(encoded = true) Map<String, String> params);

    // today home
    @GET(".") Observable<ResponseTodayClassify> getTodayClassify(@QueryMap(encoded = true) Map<String, String> params);
    @GET(".") Observable<ResponseTodayTitle> getTodayTitle(@QueryMap(encoded = true) Map<String, String> params);
    @GET(".") Observable<ResponseTodayFloat> getTodayFloat(@QueryMap(encoded = true) Map<String, String> params);
    /**
     * Answers with a bare list of goods and no total, unlike the paged 9.9 call.
     */
    @GET(".") Observable<ResponseNewsArrival> getNewsArrival(@QueryMap(encoded = true) Map<String, String> params);

}
