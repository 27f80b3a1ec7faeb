/*
 * The envelope's data is an IntentData whose only field, url, is read through getUrl.
 */
package com.ralnonor.shoppingguide.model.response;

/**
 * The answer of "ddq/miu": the coupon link of a goods.
 */
public class ResponseEveryRushIntentData extends BaseResponse<ResponseEveryRushIntentData.IntentData> {

    public static class IntentData {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
