/*
 * Stores Instagram feed items in the instaFeeds table and reads them back as InstagramModel
 * objects. The constructor prepares three reusable statements on the given database: an insert, an
 * update and a delete-all. Each write method runs one of them. getFeedsData runs a fresh query on
 * each call and maps every cursor row, field by field, into a new model. The medias list is turned
 * into text on write and back into a list on read, so the two converter methods must agree.
 */
package com.allelor.sprouter.roomDatabase.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.allelor.sprouter.roomDatabase.typeConvertor.InstaFeedsDataConverter;
import com.allelor.sprouter.view.feeds.instagram.model.InstagramModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation for instaFeeds. Each write runs in its own transaction, and the
 * statement texts must stay in step with the InstagramModel columns that RoomEntity_Impl creates.
 * medias is stored as JSON text through InstaFeedsDataConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InstagramFeedsDao_Impl implements InstagramFeedsDao {
    // Database that the statements are compiled against and that every transaction runs on,
    // supplied once by the constructor.
    private final RoomDatabase __db;

    // Reuses one compiled INSERT OR REPLACE statement, binding a model's fields before each
    // execution.
    private final EntityInsertionAdapter __insertionAdapterOfInstagramModel;

    // Compiled UPDATE matched on id. Its handle call returns the changed-row count, which
    // updateFeedsData ignores.
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfInstagramModel;

    // Shared delete-all statement, borrowed with acquire and given back with release so it can be
    // reused.
    private final SharedSQLiteStatement __preparedStmtOfRemoveFeedsData;

    // Only builds the adapters. Each statement is compiled when it is first acquired, not here.
    public InstagramFeedsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfInstagramModel = new EntityInsertionAdapter<InstagramModel>(__db) {
            @Override
            public String createQuery() {
                // Placeholder order defines the bind indexes below: 1 is id and 9 is medias.
                return "INSERT OR REPLACE INTO `instaFeeds`(`id`,`uuid`,`user`,`avatar`,`account_name`,`message`,`permalink`,`created_at`,`medias`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InstagramModel value) {
                // String fields are bound as SQL NULL when null. The numeric id is bound as a long
                // and is never null.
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
                if (value.getAccount_name() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAccount_name());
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
                if (value.getCreated_at() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCreated_at());
                }
                // If the converter yields null, medias is stored as SQL NULL rather than as text.
                final String _tmp = InstaFeedsDataConverter.ListToString(value.getMedias());
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp);
                }
            }
        };
        this.__updateAdapterOfInstagramModel = new EntityDeletionOrUpdateAdapter<InstagramModel>(__db) {
            @Override
            public String createQuery() {
                // 10 placeholders: 1-9 set every column and 10 is the WHERE id. OR REPLACE, as
                // InstagramFeedsDao declares, drops a row that would conflict instead of failing.
                return "UPDATE OR REPLACE `instaFeeds` SET `id` = ?,`uuid` = ?,`user` = ?,`avatar` = ?,`account_name` = ?,`message` = ?,`permalink` = ?,`created_at` = ?,`medias` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InstagramModel value) {
                // Binds the same values at the same indexes as the insert, then adds the key at
                // index 10.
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
                if (value.getAccount_name() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAccount_name());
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
                if (value.getCreated_at() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCreated_at());
                }
                final String _tmp = InstaFeedsDataConverter.ListToString(value.getMedias());
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp);
                }
                // The WHERE key is the same value as index 1, so an update never moves a row to
                // another id.
                stmt.bindLong(10, value.getId());
            }
        };
        // Takes no bind arguments, so the same compiled statement can be reused unchanged across
        // calls.
        this.__preparedStmtOfRemoveFeedsData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM instaFeeds";
            }
        };
    }

    // One call saves one model in its own transaction, so saving a list item by item commits after
    // every item.
    @Override
    public void setFeedsData(final InstagramModel feedsData) {
        // If setTransactionSuccessful is not reached, endTransaction rolls back.
        __db.beginTransaction();
        try {
            // Any SQL error thrown here reaches the caller as an exception after the finally block
            // has ended the transaction.
            __insertionAdapterOfInstagramModel.insert(feedsData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // A model whose id has no stored row updates nothing and raises no error.
    @Override
    public void updateFeedsData(final InstagramModel feedsData) {
        __db.beginTransaction();
        try {
            // Finds the row by the model's id and rewrites every column from the model's fields.
            __updateAdapterOfInstagramModel.handle(feedsData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Empties the whole table. On an already empty table it deletes nothing and succeeds.
    @Override
    public void removeFeedsData() {
        // The compiled statement is borrowed here and released after the transaction ends, even
        // on failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFeedsData.acquire();
        __db.beginTransaction();
        try {
            // The returned count of deleted rows is dropped.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfRemoveFeedsData.release(_stmt);
        }
    }

    // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
    @Override
    public List<InstagramModel> getFeedsData() {
        final String _sql = "select * from instaFeeds";
        // A pooled query object with zero bind arguments. It is released in the finally block so
        // the pool can reuse it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Columns are looked up by name once, before the loop, so the mapping does not depend
            // on column order. A missing column throws IllegalArgumentException instead of reading
            // the wrong field.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
            final int _cursorIndexOfUser = _cursor.getColumnIndexOrThrow("user");
            final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
            final int _cursorIndexOfAccountName = _cursor.getColumnIndexOrThrow("account_name");
            final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            final int _cursorIndexOfPermalink = _cursor.getColumnIndexOrThrow("permalink");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfMedias = _cursor.getColumnIndexOrThrow("medias");
            // Returns an empty list, never null, when the table has no rows.
            final List<InstagramModel> _result = new ArrayList<InstagramModel>(_cursor.getCount());
            // Each pass builds a fresh model from one row. The list was sized from getCount
            // beforehand, so it need not grow while rows are added.
            while(_cursor.moveToNext()) {
                final InstagramModel _item;
                _item = new InstagramModel();
                final int _tmpId;
                // The id was written with bindLong but is read back as an int, so stored ids are
                // expected to fit in int range.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUuid;
                // getString returns null for SQL NULL, so string fields saved as null come back as
                // null.
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                _item.setUuid(_tmpUuid);
                final String _tmpUser;
                _tmpUser = _cursor.getString(_cursorIndexOfUser);
                _item.setUser(_tmpUser);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                _item.setAvatar(_tmpAvatar);
                final String _tmpAccount_name;
                _tmpAccount_name = _cursor.getString(_cursorIndexOfAccountName);
                _item.setAccount_name(_tmpAccount_name);
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                _item.setMessage(_tmpMessage);
                final String _tmpPermalink;
                _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
                _item.setPermalink(_tmpPermalink);
                final String _tmpCreated_at;
                _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
                _item.setCreated_at(_tmpCreated_at);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfMedias);
                // Turns the stored medias text back into a list with the counterpart of the
                // ListToString call used on write.
                _item.setMedias(InstaFeedsDataConverter.stringToList(_tmp));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query both run even if mapping throws, so
            // neither is left open.
            _cursor.close();
            _statement.release();
        }
    }
}
