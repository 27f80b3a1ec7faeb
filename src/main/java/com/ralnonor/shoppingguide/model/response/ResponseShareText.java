/*
 * An envelope whose data arrives as one plain string.
 */
package com.ralnonor.shoppingguide.model.response;

public class ResponseShareText extends BaseResponse<String> {
}
