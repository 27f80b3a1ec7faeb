/*
 * An envelope whose data is the list of Today_Classify pages.
 */
package com.ralnonor.shoppingguide.model.response;

import com.ralnonor.shoppingguide.model.db.Today_Classify;

import java.util.List;

public class ResponseTodayClassify extends BaseResponse<List<Today_Classify>> {
}
