/*
 * Stores the users from the recent-search list in the RecentSearchedUser table and reads them
 * back. The constructor prepares four statements: an insert that replaces a row with the same id,
 * a delete keyed by id, an update that rewrites all six columns, and a DELETE that clears the
 * table. Each write method runs one of these inside a transaction. geRecentSearchedUsersData maps
 * cursor rows back to objects, and isUserExist reduces an EXISTS query to a boolean. Here id is a
 * String, so a null id is bound as SQL NULL in every statement. verified_user goes from Boolean to
 * 1, 0 or NULL on write and back again on read.
 */
package com.allelor.sprouter.roomDatabase.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.allelor.sprouter.data.model.RecentSearchedUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation for RecentSearchedUser. Each write runs in its own transaction, and the
 * statement texts must stay in step with the RecentSearchedUser columns that RoomEntity_Impl
 * creates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentSearchedUserDao_Impl implements RecentSearchedUserDao {
    // Database handle shared by every adapter and method here, used to run statements and to open
    // and close transactions.
    private final RoomDatabase __db;

    // Used only by setRecentSearchedUserData; it binds all six columns of one user into the INSERT
    // OR REPLACE.
    private final EntityInsertionAdapter<RecentSearchedUser> __insertionAdapterOfRecentSearchedUser;

    // Used only by deleteRecentSearchedUserData; it binds nothing but the id.
    private final EntityDeletionOrUpdateAdapter<RecentSearchedUser> __deletionAdapterOfRecentSearchedUser;

    // Used only by updateRecentSearchedUserData; it binds six SET values and then the id again for
    // the WHERE clause.
    private final EntityDeletionOrUpdateAdapter<RecentSearchedUser> __updateAdapterOfRecentSearchedUser;

    // Shared DELETE with no WHERE clause, reused across calls through acquire and release.
    private final SharedSQLiteStatement __preparedStmtOfClearAllRecentSearchedUserData;

    // Only builds the statement holders; no SQL runs until a public method is called.
    public RecentSearchedUserDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRecentSearchedUser = new EntityInsertionAdapter<RecentSearchedUser>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE: a row with the same id is removed and this one is stored instead.
                return "INSERT OR REPLACE INTO `RecentSearchedUser`(`id`,`firstName`,`lastName`,`username`,`avatar`,`verified_user`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecentSearchedUser value) {
                // verified_user is a nullable Boolean stored as 1/0, and null stays SQL NULL.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    // The indexes here follow the column list in createQuery: id 1, firstName 2,
                    // lastName 3, username 4, avatar 5, verified_user 6.
                    stmt.bindString(1, value.getId());
                }
                if (value.getFirstName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFirstName());
                }
                if (value.getLastName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLastName());
                }
                if (value.getUsername() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUsername());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAvatar());
                }
                final Integer _tmp;
                if (value.getVerified_user() == null) {
                    _tmp = null;
                } else {
                    // getVerified_user is called twice, once for the null check and once for the
                    // value, so the getter must return the same value on both calls. For example,
                    // TRUE gives 1 and FALSE gives 0.
                    _tmp = value.getVerified_user() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp);
                }
            }
        };
        // Deletes only by id. No other field takes part in the match.
        this.__deletionAdapterOfRecentSearchedUser = new EntityDeletionOrUpdateAdapter<RecentSearchedUser>(__db) {
            @Override
            public String createQuery() {
                // In SQL, id = NULL is never true, so a user with a null id deletes no row.
                return "DELETE FROM `RecentSearchedUser` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecentSearchedUser value) {
                // The same null handling as the insert; with NULL bound, the WHERE clause matches
                // nothing.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfRecentSearchedUser = new EntityDeletionOrUpdateAdapter<RecentSearchedUser>(__db) {
            @Override
            public String createQuery() {
                // 7 placeholders: 1-6 set every column and 7 is the WHERE id.
                return "UPDATE OR ABORT `RecentSearchedUser` SET `id` = ?,`firstName` = ?,`lastName` = ?,`username` = ?,`avatar` = ?,`verified_user` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecentSearchedUser value) {
                // The SET values use the same order and the same null handling as the insert bind,
                // so a new column has to be added to both methods.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getFirstName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFirstName());
                }
                if (value.getLastName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLastName());
                }
                if (value.getUsername() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUsername());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAvatar());
                }
                final Integer _tmp;
                if (value.getVerified_user() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getVerified_user() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp);
                }
                // The WHERE key is the same id as index 1, so an update never moves a row to
                // another id; a null id matches no row.
                if (value.getId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getId());
                }
            }
        };
        this.__preparedStmtOfClearAllRecentSearchedUserData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM RecentSearchedUser";
            }
        };
    }

    @Override
    public void setRecentSearchedUserData(final RecentSearchedUser user) {
        __db.beginTransaction();
        try {
            // insert borrows the adapter's statement, binds the user, runs it and gives the
            // statement back, all inside this transaction.
            __insertionAdapterOfRecentSearchedUser.insert(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateRecentSearchedUserData(final RecentSearchedUser user) {
        __db.beginTransaction();
        try {
            // A user whose id matches no row changes nothing; this never inserts.
            __updateAdapterOfRecentSearchedUser.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteRecentSearchedUserData(final RecentSearchedUser user) {
        __db.beginTransaction();
        try {
            // handle returns the number of rows deleted, and this method discards it; an id that
            // is not stored deletes nothing and does not fail.
            __deletionAdapterOfRecentSearchedUser.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearAllRecentSearchedUserData() {
        // The statement is acquired before the transaction starts and released in finally after
        // endTransaction, so a failure still gives it back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllRecentSearchedUserData.acquire();
        __db.beginTransaction();
        try {
            // This removes every row. On an empty table it deletes 0 rows and does not fail.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearAllRecentSearchedUserData.release(_stmt);
        }
    }

    @Override
    public List<RecentSearchedUser> geRecentSearchedUsersData() {
        final String _sql = "select * from RecentSearchedUser";
        // Pooled query object with zero arguments; it is released in finally after the cursor is
        // closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Indexes are looked up by name once, before the loop; a column that is missing throws
            // IllegalArgumentException here.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
            final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
            final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
            final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
            final int _cursorIndexOfVerifiedUser = _cursor.getColumnIndexOrThrow("verified_user");
            // Returns an empty list, never null, when the table has no rows.
            final List<RecentSearchedUser> _result = new ArrayList<RecentSearchedUser>(_cursor.getCount());
            // There is no ORDER BY, so the list follows SQLite's row order, not the order in which
            // users were stored.
            while(_cursor.moveToNext()) {
                final RecentSearchedUser _item;
                _item = new RecentSearchedUser();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpFirstName;
                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                _item.setFirstName(_tmpFirstName);
                final String _tmpLastName;
                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                _item.setLastName(_tmpLastName);
                final String _tmpUsername;
                _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                _item.setUsername(_tmpUsername);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                _item.setAvatar(_tmpAvatar);
                final Boolean _tmpVerified_user;
                final Integer _tmp;
                // The isNull check is needed because getInt returns 0 for NULL, which would turn a
                // stored NULL into false and lose the third state.
                if (_cursor.isNull(_cursorIndexOfVerifiedUser)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfVerifiedUser);
                }
                // Any nonzero value reads as true. For example, 1 gives true, 0 gives false and
                // NULL gives null.
                _tmpVerified_user = _tmp == null ? null : _tmp != 0;
                _item.setVerified_user(_tmpVerified_user);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public boolean isUserExist(final String id) {
        final String _sql = "SELECT EXISTS(SELECT 1 FROM RecentSearchedUser WHERE id = ?)";
        // One bind argument: the id, passed as a parameter and never spliced into the SQL text.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id is bound as NULL, and id = NULL matches no row, so a null id makes this method
        // return false.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // EXISTS always yields one row holding 1 or 0.
            final boolean _result;
            if(_cursor.moveToFirst()) {
                final int _tmp;
                // The EXISTS result column has no name, so it is read by position 0.
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
