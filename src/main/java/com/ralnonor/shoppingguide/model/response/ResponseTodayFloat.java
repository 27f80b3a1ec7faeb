/*
 * When data is present it gives a picture address and the link that goes with it; callers must
 * check data for null before reading either.
 */
package com.ralnonor.shoppingguide.model.response;

/**
 * The today home's float ad or effects page (data is null when the server has none).
 */
public class ResponseTodayFloat extends BaseResponse<ResponseTodayFloat.FloatInfo> {

    public static class FloatInfo {
        private String pic;
        private String link;

        public String getPic() {
            return pic;
        }

        public String getLink() {
            return link;
        }
    }
}
