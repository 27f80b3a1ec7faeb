package com.ralnonor.shoppingguide.model.response;

import com.ralnonor.shoppingguide.model.RushBuyRoundBean;

import java.util.List;

/**
 * Today's hourly-rush rounds ("ddq/rounds").
 */
public class ResponseRushRounds extends BaseResponse<List<RushBuyRoundBean>> {
}
