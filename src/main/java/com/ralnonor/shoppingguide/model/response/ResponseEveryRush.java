package com.ralnonor.shoppingguide.model.response;

import com.ralnonor.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/**
 * The answer of "ddq/every": the goods of the asked rush list.
 */
public class ResponseEveryRush extends BaseResponse<List<EveryRushGoodsBean>> {
}
