/*
 * Keeps the like state of editor posts in a small SQLite table keyed by rid, opened through a
 * helper built on the application context. updateLike writes with INSERT OR REPLACE, so the first
 * write for a rid adds a row and later writes overwrite it.
 */
package com.ralnonor.shoppingguide.dao;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralnonor.shoppingguide.GuideApplication;
import com.ralnonor.shoppingguide.dao.contract.XbtjLikeDao;
import com.ralnonor.shoppingguide.model.db.Xbtj_Like;

/**
 * The like states of editor posts in SQLite, one row per rid.
 */
public class XbtjLikeDaoImpl implements XbtjLikeDao {

    public static final String DB_NAME = "xbtj_like.db";
    public static final String TABLE = "xbtj_like";

    /**
     * Uses the application set in GuideApplication.onCreate, so the DAO should be made after that;
     * the database file opens only on the first getWritableDatabase call.
     */
    private final SQLiteOpenHelper helper = new SQLiteOpenHelper(GuideApplication.getAppContext(), DB_NAME, null, 1) {
        @Override
        public void onCreate(SQLiteDatabase db) {
            // rid as primary key is what makes INSERT OR REPLACE overwrite a post's row rather
            // than add a second one.
            db.execSQL("CREATE TABLE " + TABLE + " (rid TEXT PRIMARY KEY, is_like INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    };

    @Override
    public void updateLike(Xbtj_Like like) {
        // The values are bound as parameters rather than joined into the SQL text.
        helper.getWritableDatabase().execSQL("INSERT OR REPLACE INTO " + TABLE + " (rid, is_like) VALUES (?, ?)",
                new Object[]{like.getRid(), like.getIs_like()});
    }
}
