/*
 * Caches TwitterModel feed items in the twitterFeeds table and reads them back. The constructor
 * builds an INSERT OR REPLACE adapter, an UPDATE adapter keyed by id and a shared DELETE
 * statement. setFeedsData and updateFeedsData wrap their adapter in a transaction, removeFeedsData
 * empties the table, and getFeedsData rebuilds one TwitterModel per row. Both bind methods list
 * the thirteen columns in the same order, and getFeedsData reads the same names, so a new column
 * must be added to the SQL text, to both bind methods and to the read loop. The media list is
 * turned into text on write and parsed back on read.
 */
package com.allelor.sprouter.roomDatabase.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.allelor.sprouter.roomDatabase.typeConvertor.TwitterFeedsDataConverter;
import com.allelor.sprouter.view.feeds.twitter.model.TwitterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation for twitterFeeds. Each write runs in its own transaction, and the
 * statement texts must stay in step with the TwitterModel columns that RoomEntity_Impl creates.
 * medias is stored as JSON text through TwitterFeedsDataConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TwitterFeedsDao_Impl implements TwitterFeedsDao {
    // Database handle shared by every method and adapter here, used to run statements and to open
    // and close transactions.
    private final RoomDatabase __db;

    // Declared without a type argument, so the insert call is unchecked; the class-level
    // SuppressWarnings covers that.
    private final EntityInsertionAdapter __insertionAdapterOfTwitterModel;

    // Declared without a type argument like the insert adapter; handle binds one model into the
    // UPDATE and runs it.
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfTwitterModel;

    // Shared DELETE with no WHERE clause, reused across calls through acquire and release.
    private final SharedSQLiteStatement __preparedStmtOfRemoveFeedsData;

    // Only builds the statement holders; no SQL runs until a public method is called.
    public TwitterFeedsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTwitterModel = new EntityInsertionAdapter<TwitterModel>(__db) {
            @Override
            public String createQuery() {
                // Placeholder order defines the bind indexes below: 1 is id and 13 is medias.
                return "INSERT OR REPLACE INTO `twitterFeeds`(`id`,`uuid`,`user`,`avatar`,`message`,`permalink`,`retweet_count`,`favorite_count`,`created_at`,`screen_name`,`place_id`,`place_name`,`medias`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TwitterModel value) {
                // String fields are bound as SQL NULL when null. The numeric id and counters are
                // bound as longs and are never null.
                stmt.bindLong(1, value.getId());
                if (value.getUuid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUuid());
                }
                if (value.getUser() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUser());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAvatar());
                }
                if (value.getMessage() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMessage());
                }
                if (value.getPermalink() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPermalink());
                }
                // The two counters sit between permalink at 6 and created_at at 9, so they take
                // indexes 7 and 8.
                stmt.bindLong(7, value.getRetweet_count());
                stmt.bindLong(8, value.getFavorite_count());
                if (value.getCreated_at() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCreated_at());
                }
                if (value.getScreen_name() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getScreen_name());
                }
                if (value.getPlace_id() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPlace_id());
                }
                if (value.getPlace_name() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getPlace_name());
                }
                // The media list is turned into text before binding, and a null result from the
                // converter is stored as NULL.
                final String _tmp = TwitterFeedsDataConverter.ListToString(value.getMedias());
                if (_tmp == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp);
                }
            }
        };
        this.__updateAdapterOfTwitterModel = new EntityDeletionOrUpdateAdapter<TwitterModel>(__db) {
            @Override
            public String createQuery() {
                // 14 placeholders: 1-13 set every column and 14 is the WHERE id.
                return "UPDATE OR ABORT `twitterFeeds` SET `id` = ?,`uuid` = ?,`user` = ?,`avatar` = ?,`message` = ?,`permalink` = ?,`retweet_count` = ?,`favorite_count` = ?,`created_at` = ?,`screen_name` = ?,`place_id` = ?,`place_name` = ?,`medias` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TwitterModel value) {
                // Indexes 1 to 13 repeat the insert bind exactly, so the two methods must change
                // together.
                stmt.bindLong(1, value.getId());
                if (value.getUuid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUuid());
                }
                if (value.getUser() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUser());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAvatar());
                }
                if (value.getMessage() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMessage());
                }
                if (value.getPermalink() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPermalink());
                }
                stmt.bindLong(7, value.getRetweet_count());
                stmt.bindLong(8, value.getFavorite_count());
                if (value.getCreated_at() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCreated_at());
                }
                if (value.getScreen_name() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getScreen_name());
                }
                if (value.getPlace_id() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPlace_id());
                }
                if (value.getPlace_name() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getPlace_name());
                }
                // The same converter as on insert, so an updated row stores medias in the same
                // text form as a new row.
                final String _tmp = TwitterFeedsDataConverter.ListToString(value.getMedias());
                if (_tmp == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp);
                }
                // The WHERE key is the same value as index 1, so an update never moves a row to
                // another id.
                stmt.bindLong(14, value.getId());
            }
        };
        this.__preparedStmtOfRemoveFeedsData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM twitterFeeds";
            }
        };
    }

    @Override
    public void setFeedsData(final TwitterModel feedsData) {
        // If setTransactionSuccessful is not reached, endTransaction rolls back.
        __db.beginTransaction();
        try {
            // With REPLACE, saving a model whose id is already stored first removes the old row,
            // so no stored value of the old row remains afterwards.
            __insertionAdapterOfTwitterModel.insert(feedsData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateFeedsData(final TwitterModel feedsData) {
        __db.beginTransaction();
        try {
            // handle returns the number of rows updated, and this method discards it, so a caller
            // cannot tell whether a row matched.
            __updateAdapterOfTwitterModel.handle(feedsData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void removeFeedsData() {
        // The compiled statement is borrowed here and released after the transaction ends, even
        // on failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFeedsData.acquire();
        __db.beginTransaction();
        try {
            // This removes every row. On an empty table it deletes 0 rows and does not fail.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfRemoveFeedsData.release(_stmt);
        }
    }

    @Override
    public List<TwitterModel> getFeedsData() {
        final String _sql = "select * from twitterFeeds";
        // Pooled query object with zero arguments; it is released in finally after the cursor is
        // closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Thirteen indexes are looked up by name once, before the loop; a column that is
            // missing throws IllegalArgumentException here.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
            final int _cursorIndexOfUser = _cursor.getColumnIndexOrThrow("user");
            final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
            final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            final int _cursorIndexOfPermalink = _cursor.getColumnIndexOrThrow("permalink");
            final int _cursorIndexOfRetweetCount = _cursor.getColumnIndexOrThrow("retweet_count");
            final int _cursorIndexOfFavoriteCount = _cursor.getColumnIndexOrThrow("favorite_count");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfScreenName = _cursor.getColumnIndexOrThrow("screen_name");
            final int _cursorIndexOfPlaceId = _cursor.getColumnIndexOrThrow("place_id");
            final int _cursorIndexOfPlaceName = _cursor.getColumnIndexOrThrow("place_name");
            final int _cursorIndexOfMedias = _cursor.getColumnIndexOrThrow("medias");
            // Returns an empty list, never null, when the table has no rows.
            final List<TwitterModel> _result = new ArrayList<TwitterModel>(_cursor.getCount());
            // There is no ORDER BY, so items come back in SQLite's row order; any ordering by
            // created_at has to be done by the caller.
            while(_cursor.moveToNext()) {
                final TwitterModel _item;
                _item = new TwitterModel();
                final int _tmpId;
                // The id and the two counters are read with getInt, so a NULL in those columns
                // would come back as 0.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUuid;
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                _item.setUuid(_tmpUuid);
                final String _tmpUser;
                _tmpUser = _cursor.getString(_cursorIndexOfUser);
                _item.setUser(_tmpUser);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                _item.setAvatar(_tmpAvatar);
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                _item.setMessage(_tmpMessage);
                final String _tmpPermalink;
                _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
                _item.setPermalink(_tmpPermalink);
                final int _tmpRetweet_count;
                _tmpRetweet_count = _cursor.getInt(_cursorIndexOfRetweetCount);
                _item.setRetweet_count(_tmpRetweet_count);
                final int _tmpFavorite_count;
                _tmpFavorite_count = _cursor.getInt(_cursorIndexOfFavoriteCount);
                _item.setFavorite_count(_tmpFavorite_count);
                final String _tmpCreated_at;
                _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
                _item.setCreated_at(_tmpCreated_at);
                final String _tmpScreen_name;
                _tmpScreen_name = _cursor.getString(_cursorIndexOfScreenName);
                _item.setScreen_name(_tmpScreen_name);
                final String _tmpPlace_id;
                _tmpPlace_id = _cursor.getString(_cursorIndexOfPlaceId);
                _item.setPlace_id(_tmpPlace_id);
                final String _tmpPlace_name;
                _tmpPlace_name = _cursor.getString(_cursorIndexOfPlaceName);
                _item.setPlace_name(_tmpPlace_name);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfMedias);
                // A NULL medias column gives getString null, and that null is what stringToList
                // receives.
                _item.setMedias(TwitterFeedsDataConverter.stringToList(_tmp));
                _result.add(_item);
            }
            // The list is returned only after finally has closed the cursor and released the
            // query.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
