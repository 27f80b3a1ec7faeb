package com.ralnonor.shoppingguide.model.response;

import com.ralnonor.shoppingguide.model.XbtjBean;

import java.util.List;

/**
 * Answer of home/xbtj: the editor posts of one classify.
 */
public class ResponseXbtjList extends BaseResponse<List<XbtjBean>> {
}
