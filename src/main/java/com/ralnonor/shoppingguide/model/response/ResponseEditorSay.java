package com.ralnonor.shoppingguide.model.response;

/**
 * 小编说: data is the address of the page to show.
 */
public class ResponseEditorSay extends BaseResponse<String> {
}
