package com.ralnonor.shoppingguide.model.response;

import com.ralnonor.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.List;

/** Search words: hot words, categories or the related words of a prefix. */
public class ResponseSearchHotNew extends BaseResponse<List<Goods_Search_Hot_New>> {
}
