package com.ralnonor.shoppingguide.model.response;

/** The address of a word's results page. */
public class ResponseSearchUrl extends BaseResponse<String> {
}
