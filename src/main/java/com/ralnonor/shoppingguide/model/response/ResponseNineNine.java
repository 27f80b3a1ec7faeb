/*
 * data holds one page of goods in list and the size of the whole list in total, so a caller can
 * compare how many it has loaded with total to know whether more pages remain.
 */
package com.ralnonor.shoppingguide.model.response;

import com.ralnonor.shoppingguide.model.GoodsBean;

import java.util.List;

/**
 * One page of a 9.9 goods list and the total of that list.
 */
public class ResponseNineNine extends BaseResponse<ResponseNineNine.Data> {

    public static class Data {
        private int total;
        private List<GoodsBean> list;

        public int getTotal() {
            return total;
        }

        public List<GoodsBean> getList() {
            return list;
        }
    }
}
