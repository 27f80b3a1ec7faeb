/*
 * An envelope whose data is a PersonalLinkBean holding one address.
 */
package com.ralnonor.shoppingguide.model.response;

import com.ralnonor.shoppingguide.model.PersonalLinkBean;

public class ResponsePersonalLink extends BaseResponse<PersonalLinkBean> {
}
