/*
 * data wraps a single int flag, read through getSuccess.
 */
package com.ralnonor.shoppingguide.model.response;

/**
 * Answer of home/setlike: success 1 when the like (or cancel) was taken, 0 when refused.
 */
public class ResponseXbtjSetLike extends BaseResponse<ResponseXbtjSetLike.SetLike> {

    public static class SetLike {

        private int success;

        public int getSuccess() {
            return success;
        }
    }
}
