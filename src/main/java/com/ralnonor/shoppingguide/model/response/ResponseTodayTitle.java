/*
 * data carries two strings, a logo address in logo and the hint text in hot_search, both read as
 * the server sent them.
 */
package com.ralnonor.shoppingguide.model.response;

/**
 * The today home's title: its logo and the hot-search hint.
 */
public class ResponseTodayTitle extends BaseResponse<ResponseTodayTitle.TitleInfo> {

    public static class TitleInfo {
        private String logo;
        private String hot_search;

        public String getLogo() {
            return logo;
        }

        public String getHot_search() {
            return hot_search;
        }
    }
}
