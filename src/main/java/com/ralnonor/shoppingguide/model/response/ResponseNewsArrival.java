/*
 * An envelope whose data is a plain list of GoodsBean.
 */
package com.ralnonor.shoppingguide.model.response;

import com.ralnonor.shoppingguide.model.GoodsBean;

import java.util.List;

public class ResponseNewsArrival extends BaseResponse<List<GoodsBean>> {
}
