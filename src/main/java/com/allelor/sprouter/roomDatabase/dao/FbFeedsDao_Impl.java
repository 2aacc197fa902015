/*
 * Implements FbFeedsDao with SQL over a RoomDatabase. The constructor prepares an insertion
 * adapter, an update adapter and a shared DELETE statement, all tied to the same database. Each
 * write runs inside a transaction that is marked successful only after the statement finishes, so
 * an exception rolls it back. The read runs a plain query and maps each cursor row into a new
 * FacebookModel. The insert binder, update binder and reader use the same sixteen columns, with
 * medias stored as one string through FbFeedsDataConverter, so a column added to one must be added
 * to all three.
 */
package com.allelor.sprouter.roomDatabase.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.allelor.sprouter.roomDatabase.typeConvertor.FbFeedsDataConverter;
import com.allelor.sprouter.view.feeds.facebook.model.FacebookModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FbFeedsDao_Impl implements FbFeedsDao {
    // Database that owns the statements and transactions used by every method below.
    private final RoomDatabase __db;

    // Fills the 16 placeholders of the INSERT OR REPLACE statement from a FacebookModel.
    private final EntityInsertionAdapter __insertionAdapterOfFacebookModel;

    // Binds 17 values: the 16 columns to SET, then the id again for the WHERE clause.
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfFacebookModel;

    // Deletes every row. It is handed out by acquire and taken back by release, so repeated calls
    // can reuse one compiled statement.
    private final SharedSQLiteStatement __preparedStmtOfRemoveFeedsData;

    public FbFeedsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFacebookModel = new EntityInsertionAdapter<FacebookModel>(__db) {
            @Override
            public String createQuery() {
                // Column order fixes the placeholder positions used by bind: 1 is id, 9 to 11 are
                // the three counts and 16 is medias. With OR REPLACE, inserting a model whose id
                // already exists deletes the old row and writes the new one.
                return "INSERT OR REPLACE INTO `fbFeeds`(`id`,`uuid`,`user`,`avatar`,`page_name`,`message`,`story`,`permalink`,`like_count`,`comment_count`,`share_count`,`created_at`,`place_id`,`place_name`,`place_country`,`medias`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FacebookModel value) {
                // Numeric fields are bound unconditionally, and each String field binds SQL NULL
                // when it is null.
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
                if (value.getPage_name() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPage_name());
                }
                if (value.getMessage() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMessage());
                }
                if (value.getStory() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getStory());
                }
                if (value.getPermalink() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPermalink());
                }
                stmt.bindLong(9, value.getLike_count());
                stmt.bindLong(10, value.getComment_count());
                stmt.bindLong(11, value.getShare_count());
                if (value.getCreated_at() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCreated_at());
                }
                if (value.getPlace_id() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getPlace_id());
                }
                if (value.getPlace_name() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getPlace_name());
                }
                if (value.getPlace_country() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getPlace_country());
                }
                // FbFeedsDataConverter.ListToString flattens the medias list into one string, and
                // a null result stores NULL. stringToList reverses this when reading.
                final String _tmp = FbFeedsDataConverter.ListToString(value.getMedias());
                if (_tmp == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmp);
                }
            }
        };
        this.__updateAdapterOfFacebookModel = new EntityDeletionOrUpdateAdapter<FacebookModel>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT fails the statement on a constraint violation. Because of the WHERE on
                // id, a model whose id has no row changes nothing and raises no error.
                return "UPDATE OR ABORT `fbFeeds` SET `id` = ?,`uuid` = ?,`user` = ?,`avatar` = ?,`page_name` = ?,`message` = ?,`story` = ?,`permalink` = ?,`like_count` = ?,`comment_count` = ?,`share_count` = ?,`created_at` = ?,`place_id` = ?,`place_name` = ?,`place_country` = ?,`medias` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FacebookModel value) {
                // Positions 1 to 16 bind exactly as in the insert binder, so a field changed in
                // one binder must be changed in the other.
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
                if (value.getPage_name() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPage_name());
                }
                if (value.getMessage() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMessage());
                }
                if (value.getStory() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getStory());
                }
                if (value.getPermalink() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPermalink());
                }
                stmt.bindLong(9, value.getLike_count());
                stmt.bindLong(10, value.getComment_count());
                stmt.bindLong(11, value.getShare_count());
                if (value.getCreated_at() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCreated_at());
                }
                if (value.getPlace_id() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getPlace_id());
                }
                if (value.getPlace_name() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getPlace_name());
                }
                if (value.getPlace_country() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getPlace_country());
                }
                final String _tmp = FbFeedsDataConverter.ListToString(value.getMedias());
                if (_tmp == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmp);
                }
                // Position 17 fills the WHERE id = ? placeholder, so the row is found by the
                // model's own id; position 1 rewrites id to that same value.
                stmt.bindLong(17, value.getId());
            }
        };
        this.__preparedStmtOfRemoveFeedsData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM fbFeeds";
            }
        };
    }

    @Override
    public void setFeedsData(final FacebookModel feedsData) {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfFacebookModel.insert(feedsData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateFeedsData(final FacebookModel feedsData) {
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed, which is discarded here, so callers
            // cannot tell whether a matching row existed.
            __updateAdapterOfFacebookModel.handle(feedsData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void removeFeedsData() {
        // The statement is acquired before the transaction and released only after endTransaction,
        // so it stays reserved for this call throughout the DELETE.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFeedsData.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfRemoveFeedsData.release(_stmt);
        }
    }

    @Override
    public List<FacebookModel> getFeedsData() {
        final String _sql = "select * from fbFeeds";
        // The query takes no bind arguments, hence the count 0. The pooled query object is
        // released in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query runs outside any explicit transaction and has no ORDER BY, so it does not fix
        // the order of the returned rows.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Columns are looked up by name once, before the loop. A missing column throws
            // IllegalArgumentException before any row is read.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
            final int _cursorIndexOfUser = _cursor.getColumnIndexOrThrow("user");
            final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
            final int _cursorIndexOfPageName = _cursor.getColumnIndexOrThrow("page_name");
            final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            final int _cursorIndexOfStory = _cursor.getColumnIndexOrThrow("story");
            final int _cursorIndexOfPermalink = _cursor.getColumnIndexOrThrow("permalink");
            final int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("like_count");
            final int _cursorIndexOfCommentCount = _cursor.getColumnIndexOrThrow("comment_count");
            final int _cursorIndexOfShareCount = _cursor.getColumnIndexOrThrow("share_count");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfPlaceId = _cursor.getColumnIndexOrThrow("place_id");
            final int _cursorIndexOfPlaceName = _cursor.getColumnIndexOrThrow("place_name");
            final int _cursorIndexOfPlaceCountry = _cursor.getColumnIndexOrThrow("place_country");
            final int _cursorIndexOfMedias = _cursor.getColumnIndexOrThrow("medias");
            // getCount sizes the list up front. An empty table returns an empty list, not null.
            final List<FacebookModel> _result = new ArrayList<FacebookModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FacebookModel _item;
                // Each row gets a fresh FacebookModel, filled through its setters in the same
                // column order the binders use.
                _item = new FacebookModel();
                final int _tmpId;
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
                final String _tmpPage_name;
                _tmpPage_name = _cursor.getString(_cursorIndexOfPageName);
                _item.setPage_name(_tmpPage_name);
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                _item.setMessage(_tmpMessage);
                final String _tmpStory;
                _tmpStory = _cursor.getString(_cursorIndexOfStory);
                _item.setStory(_tmpStory);
                final String _tmpPermalink;
                _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
                _item.setPermalink(_tmpPermalink);
                final int _tmpLike_count;
                _tmpLike_count = _cursor.getInt(_cursorIndexOfLikeCount);
                _item.setLike_count(_tmpLike_count);
                final int _tmpComment_count;
                _tmpComment_count = _cursor.getInt(_cursorIndexOfCommentCount);
                _item.setComment_count(_tmpComment_count);
                final int _tmpShare_count;
                _tmpShare_count = _cursor.getInt(_cursorIndexOfShareCount);
                _item.setShare_count(_tmpShare_count);
                final String _tmpCreated_at;
                _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
                _item.setCreated_at(_tmpCreated_at);
                final String _tmpPlace_id;
                _tmpPlace_id = _cursor.getString(_cursorIndexOfPlaceId);
                _item.setPlace_id(_tmpPlace_id);
                final String _tmpPlace_name;
                _tmpPlace_name = _cursor.getString(_cursorIndexOfPlaceName);
                _item.setPlace_name(_tmpPlace_name);
                final String _tmpPlace_country;
                _tmpPlace_country = _cursor.getString(_cursorIndexOfPlaceCountry);
                _item.setPlace_country(_tmpPlace_country);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfMedias);
                _item.setMedias(FbFeedsDataConverter.stringToList(_tmp));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement in finally frees both even when a
            // column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }
}
