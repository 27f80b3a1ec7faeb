package com.ralnonor.shoppingguide.model.response;

import com.ralnonor.shoppingguide.model.GoodsBean;

import java.util.List;

/**
 * The goods of one hourly-rush round ("ddq/goods").
 */
public class ResponseRushGoods extends BaseResponse<List<GoodsBean>> {
}
