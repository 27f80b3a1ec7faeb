/*
 * Declares the single write used to save a post's like state.
 */
package com.ralnonor.shoppingguide.dao.contract;

import com.ralnonor.shoppingguide.model.db.Xbtj_Like;

public interface XbtjLikeDao {

    /** Stores the like state of the post rid, replacing the one stored before. */
    void updateLike(Xbtj_Like like);
}
