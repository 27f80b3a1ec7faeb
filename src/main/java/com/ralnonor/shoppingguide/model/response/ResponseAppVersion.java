/*
 * The version answer, whose data is an AppVersionBean.
 */
package com.ralnonor.shoppingguide.model.response;

import com.ralnonor.shoppingguide.model.AppVersionBean;

public class ResponseAppVersion extends BaseResponse<AppVersionBean> {
}
