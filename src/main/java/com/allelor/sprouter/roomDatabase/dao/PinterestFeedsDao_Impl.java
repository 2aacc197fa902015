/*
 * Stores Pinterest feed items in the pinterestFeeds table and reads them back as pinterestModel
 * objects, implementing PinterestFeedsDao. The constructor prepares three statements: an insert
 * that replaces a row with the same id, an update that aborts on a constraint conflict, and a
 * delete-all. Each write method runs one of them inside its own transaction. getFeedsData maps
 * each row back by column name, including the saves and comments counters, and sets medias without
 * any conversion step.
 */
package com.allelor.sprouter.roomDatabase.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.allelor.sprouter.view.feeds.pinterest.model.pinterestModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation for pinterestFeeds. Each write runs in its own transaction, and the
 * statement texts must stay in step with the pinterestModel columns that RoomEntity_Impl creates.
 * medias is a single media URL stored as plain text, as in ytFeeds.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PinterestFeedsDao_Impl implements PinterestFeedsDao {
    // Database that every statement and transaction here runs on, fixed at construction.
    private final RoomDatabase __db;

    // Insert statement whose bound values come from one pinterestModel per call.
    private final EntityInsertionAdapter __insertionAdapterOfPinterestModel;

    // Update statement keyed on id, run through handle by updateFeedsData.
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfPinterestModel;

    // Delete-all statement with no arguments, borrowed and returned around each use.
    private final SharedSQLiteStatement __preparedStmtOfRemoveFeedsData;

    // Only builds the adapters. The SQL is compiled when a statement is first acquired, not here.
    public PinterestFeedsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPinterestModel = new EntityInsertionAdapter<pinterestModel>(__db) {
            @Override
            public String createQuery() {
                // Placeholder order defines the bind indexes below: 1 is id and 11 is medias.
                return "INSERT OR REPLACE INTO `pinterestFeeds`(`id`,`uuid`,`user`,`avatar`,`board_name`,`message`,`permalink`,`saves_count`,`comments_count`,`created_at`,`medias`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, pinterestModel value) {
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
                if (value.getBoard_name() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getBoard_name());
                }
                if (value.getMessage() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMessage());
                }
                if (value.getPermalink() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPermalink());
                }
                // The counters have no null branch because they are bound as numbers with
                // bindLong.
                stmt.bindLong(8, value.getSaves_count());
                stmt.bindLong(9, value.getComments_count());
                if (value.getCreated_at() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCreated_at());
                }
                // medias is bound as the raw string with no converter in between, unlike the
                // instaFeeds list.
                if (value.getMedias() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getMedias());
                }
            }
        };
        // With OR ABORT, a constraint conflict makes the statement throw instead of replacing a
        // row, unlike the instaFeeds update.
        this.__updateAdapterOfPinterestModel = new EntityDeletionOrUpdateAdapter<pinterestModel>(__db) {
            @Override
            public String createQuery() {
                // 12 placeholders: 1-11 set every column and 12 is the WHERE id.
                return "UPDATE OR ABORT `pinterestFeeds` SET `id` = ?,`uuid` = ?,`user` = ?,`avatar` = ?,`board_name` = ?,`message` = ?,`permalink` = ?,`saves_count` = ?,`comments_count` = ?,`created_at` = ?,`medias` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, pinterestModel value) {
                // Binding order follows the SET list: 8 and 9 are the counters, 10 is created_at
                // and 11 is medias.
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
                if (value.getBoard_name() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getBoard_name());
                }
                if (value.getMessage() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMessage());
                }
                if (value.getPermalink() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPermalink());
                }
                stmt.bindLong(8, value.getSaves_count());
                stmt.bindLong(9, value.getComments_count());
                if (value.getCreated_at() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCreated_at());
                }
                if (value.getMedias() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getMedias());
                }
                // The WHERE key is the same value as index 1, so an update never moves a row to
                // another id.
                stmt.bindLong(12, value.getId());
            }
        };
        // Clears the whole table. This class has no per-row delete.
        this.__preparedStmtOfRemoveFeedsData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM pinterestFeeds";
            }
        };
    }

    // One call saves one model in its own transaction, so saving a list item by item commits after
    // every item.
    @Override
    public void setFeedsData(final pinterestModel feedsData) {
        // If setTransactionSuccessful is not reached, endTransaction rolls back.
        __db.beginTransaction();
        try {
            // An SQL failure here reaches the caller as an exception, and nothing from this call
            // is kept.
            __insertionAdapterOfPinterestModel.insert(feedsData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // An update that hits a constraint conflict throws out of this method instead of returning.
    @Override
    public void updateFeedsData(final pinterestModel feedsData) {
        __db.beginTransaction();
        try {
            // The count of changed rows is discarded, so callers cannot tell whether any row
            // matched.
            __updateAdapterOfPinterestModel.handle(feedsData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Removes every stored Pinterest item. The statement is borrowed before the transaction opens
    // and returned only after it closes.
    @Override
    public void removeFeedsData() {
        // The compiled statement is borrowed here and released after the transaction ends, even
        // on failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFeedsData.acquire();
        __db.beginTransaction();
        try {
            // Executes the DELETE and drops the count of removed rows.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfRemoveFeedsData.release(_stmt);
        }
    }

    // Returns a new list on every call. Rows come in the order SQLite returns them, since the
    // query has no ORDER BY.
    @Override
    public List<pinterestModel> getFeedsData() {
        final String _sql = "select * from pinterestFeeds";
        // Zero bind arguments. The pooled query object is handed back in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are resolved by name once, before any row is read, so the mapping
            // does not depend on the table's column order. A missing name throws.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
            final int _cursorIndexOfUser = _cursor.getColumnIndexOrThrow("user");
            final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
            final int _cursorIndexOfBoardName = _cursor.getColumnIndexOrThrow("board_name");
            final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            final int _cursorIndexOfPermalink = _cursor.getColumnIndexOrThrow("permalink");
            final int _cursorIndexOfSavesCount = _cursor.getColumnIndexOrThrow("saves_count");
            final int _cursorIndexOfCommentsCount = _cursor.getColumnIndexOrThrow("comments_count");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfMedias = _cursor.getColumnIndexOrThrow("medias");
            // Returns an empty list, never null, when the table has no rows.
            final List<pinterestModel> _result = new ArrayList<pinterestModel>(_cursor.getCount());
            // Builds one new model per row, setting each field from its own column.
            while(_cursor.moveToNext()) {
                final pinterestModel _item;
                _item = new pinterestModel();
                final int _tmpId;
                // The id is read as an int, so stored ids must fit in int range.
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
                final String _tmpBoard_name;
                _tmpBoard_name = _cursor.getString(_cursorIndexOfBoardName);
                _item.setBoard_name(_tmpBoard_name);
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                _item.setMessage(_tmpMessage);
                final String _tmpPermalink;
                _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
                _item.setPermalink(_tmpPermalink);
                final int _tmpSaves_count;
                // Counters written with bindLong come back through getInt, so they too must fit in
                // int range.
                _tmpSaves_count = _cursor.getInt(_cursorIndexOfSavesCount);
                _item.setSaves_count(_tmpSaves_count);
                final int _tmpComments_count;
                _tmpComments_count = _cursor.getInt(_cursorIndexOfCommentsCount);
                _item.setComments_count(_tmpComments_count);
                final String _tmpCreated_at;
                _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
                _item.setCreated_at(_tmpCreated_at);
                final String _tmpMedias;
                _tmpMedias = _cursor.getString(_cursorIndexOfMedias);
                // The stored text is set unchanged, the same string that was bound at index 11.
                _item.setMedias(_tmpMedias);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and returning the query object happen even if a column lookup or
            // setter throws.
            _cursor.close();
            _statement.release();
        }
    }
}
