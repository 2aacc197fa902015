/*
 * Keeps a local copy of PostUpdateResponse objects in the postHistory table through Room's SQLite
 * wrapper. The constructor builds an insert adapter and a shared DELETE statement, and the three
 * public methods use them. setPostHistory binds the seven fields of one object into the insert,
 * getPostHistory turns each cursor row into a new PostUpdateResponse, and removePostHistory
 * empties the table. Bind indexes, the column list in the SQL text and the names passed to
 * getColumnIndexOrThrow must all name the same columns in the same order. The two list fields pass
 * through ListToString on write and stringToList on read.
 */
package com.allelor.sprouter.roomDatabase.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.allelor.sprouter.data.model.PostUpdateResponse;
import com.allelor.sprouter.roomDatabase.typeConvertor.PhMediaDataConverter;
import com.allelor.sprouter.roomDatabase.typeConvertor.PhNetworkDataConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation for postHistory. Each write runs in its own transaction, and the
 * statement texts must stay in step with the PostUpdateResponse columns that RoomEntity_Impl
 * creates. networksList and mediaList are stored as JSON text through PhNetworkDataConverter and
 * PhMediaDataConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PostHistoryDao_Impl implements PostHistoryDao {
    // Database handle used by every method here, both to run statements and to open and close
    // transactions.
    private final RoomDatabase __db;

    // Declared without a type argument, so the insert call is unchecked; the class-level
    // SuppressWarnings covers that.
    private final EntityInsertionAdapter __insertionAdapterOfPostUpdateResponse;

    // Handed out by acquire and given back by release, so the compiled DELETE can be reused across
    // calls instead of being prepared each time.
    private final SharedSQLiteStatement __preparedStmtOfRemovePostHistory;

    // Only builds the statement holders; no SQL runs until a public method is called.
    public PostHistoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPostUpdateResponse = new EntityInsertionAdapter<PostUpdateResponse>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT: a second row with a stored id fails the statement with
                // SQLiteConstraintException and leaves the stored row as it was.
                return "INSERT OR ABORT INTO `postHistory`(`id`,`message`,`posted_on`,`boards`,`address`,`networksList`,`mediaList`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PostUpdateResponse value) {
                // The id is always bound as a number, never NULL, and getPostHistory reads it back
                // with getInt.
                stmt.bindLong(1, value.getId());
                // Each String field becomes SQL NULL when null, not an empty string, so getString
                // returns null for it on read.
                if (value.getMessage() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getMessage());
                }
                if (value.getPosted_on() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPosted_on());
                }
                if (value.getBoards() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getBoards());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAddress());
                }
                // The list is turned into text before binding, and a null result from the
                // converter is stored as NULL.
                final String _tmp = PhNetworkDataConverter.ListToString(value.getNetworksList());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                final String _tmp_1 = PhMediaDataConverter.ListToString(value.getMediaList());
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_1);
                }
            }
        };
        this.__preparedStmtOfRemovePostHistory = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM postHistory";
            }
        };
    }

    @Override
    public void setPostHistory(final PostUpdateResponse data) {
        // If the insert throws, setTransactionSuccessful is not reached and endTransaction rolls
        // back; the exception reaches the caller.
        __db.beginTransaction();
        try {
            // insert borrows the adapter's statement, binds data through bind above, runs it and
            // gives the statement back.
            __insertionAdapterOfPostUpdateResponse.insert(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<PostUpdateResponse> getPostHistory() {
        final String _sql = "select * from postHistory";
        // Pooled query object with zero arguments; it must be released, which the finally block
        // does after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Indexes are looked up by name once, before the loop; a column that is missing throws
            // IllegalArgumentException here instead of reading the wrong data.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            final int _cursorIndexOfPostedOn = _cursor.getColumnIndexOrThrow("posted_on");
            final int _cursorIndexOfBoards = _cursor.getColumnIndexOrThrow("boards");
            final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfNetworksList = _cursor.getColumnIndexOrThrow("networksList");
            final int _cursorIndexOfMediaList = _cursor.getColumnIndexOrThrow("mediaList");
            // Returns an empty list, never null, when the table has no rows.
            final List<PostUpdateResponse> _result = new ArrayList<PostUpdateResponse>(_cursor.getCount());
            // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
            while(_cursor.moveToNext()) {
                final PostUpdateResponse _item;
                _item = new PostUpdateResponse();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                _item.setMessage(_tmpMessage);
                final String _tmpPosted_on;
                _tmpPosted_on = _cursor.getString(_cursorIndexOfPostedOn);
                _item.setPosted_on(_tmpPosted_on);
                final String _tmpBoards;
                _tmpBoards = _cursor.getString(_cursorIndexOfBoards);
                _item.setBoards(_tmpBoards);
                final String _tmpAddress;
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                _item.setAddress(_tmpAddress);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfNetworksList);
                // A NULL column gives getString null, and that null is what stringToList receives.
                _item.setNetworksList(PhNetworkDataConverter.stringToList(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfMediaList);
                _item.setMediaList(PhMediaDataConverter.stringToList(_tmp_1));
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

    @Override
    public void removePostHistory() {
        // The statement is acquired before the transaction starts and released in finally after
        // endTransaction, on success and on failure alike.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemovePostHistory.acquire();
        __db.beginTransaction();
        try {
            // The count of deleted rows is discarded; on an empty table this deletes 0 rows and
            // does not fail.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfRemovePostHistory.release(_stmt);
        }
    }
}
