/*
 * Persists a single user profile in the local userHolder table and reads it back, mapping every
 * User property to its own column. The constructor builds three statement adapters: one inserts a
 * row, one deletes a row by id and one rewrites a row matched by id. Each adapter's bind method
 * must fill the placeholders in exactly the column order its SQL lists. The three write methods
 * each run one adapter inside a transaction on the shared database, while getUserData runs a plain
 * query and builds a User from the first row only. Nullable Booleans are stored as 1, 0 or NULL,
 * and the networks list goes through NetworkDataConverter in both directions.
 */
package com.allelor.sprouter.roomDatabase.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.roomDatabase.typeConvertor.NetworkDataConverter;

/**
 * Implements UserHolderDao against one RoomDatabase. The adapters are created once and reused on
 * every call, so the SQL and bind code stay fixed for the life of the instance.
 */
@SuppressWarnings("unchecked")
public final class UserHolderDao_Impl implements UserHolderDao {
  /**
   * Database shared by all three adapters, the transactions in the write methods and the cursor
   * query in getUserData.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole User as a new row, and setUserData drives it. Its bind method fills 33
   * placeholders.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  /**
   * Removes the row whose id matches the given User. Only the id is bound, so every other property
   * of the passed User is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  /**
   * Overwrites every column of the row whose id matches. It binds 34 values: the 33 new column
   * values and then the id again for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  /**
   * Every adapter receives the same database reference. Each one builds its SQL text in
   * createQuery and fills the placeholders in bind.
   */
  public UserHolderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 33 question marks must stay in step with the bind positions
        // below. OR ABORT means a constraint conflict, such as a duplicate key if the table
        // declares one, aborts this statement and raises an exception. That exception then leaves
        // setUserData before the transaction is marked successful.
        return "INSERT OR ABORT INTO `userHolder`(`id`,`firstName`,`lastName`,`website`,`bio`,`email`,`phone`,`username`,`searchablePhone`,`searchableEmail`,`isConnected`,`viewableProfile`,`viewableConnections`,`viewableEmail`,`viewablePhone`,`is_request_recieved`,`is_request_sent`,`is_following`,`is_followed`,`is_blocked`,`totalConnections`,`totalFollowers`,`totalFollowings`,`avatar`,`follower_id`,`email_verified`,`banner_image`,`verified_user`,`account_type`,`local_banner_image`,`local_avatar_image`,`networks`,`phone_verified`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // String properties have no default. A null value is bound as SQL NULL, and any other
        // value is bound as text unchanged.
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
        if (value.getWebsite() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWebsite());
        }
        if (value.getBio() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBio());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhone());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUsername());
        }
        // Nullable Booleans map to three states. For example, true binds 1, false binds 0 and null
        // binds NULL, so a NULL column can be told apart from false. The same pattern repeats for
        // every flag column through position 28.
        final Integer _tmp;
        if (value.isSearchablePhone() == null) {
          _tmp = null;
        } else {
          _tmp = value.isSearchablePhone() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final Integer _tmp_1;
        if (value.isSearchableEmail() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isSearchableEmail() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isConnected() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isConnected() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.isViewableProfile() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isViewableProfile() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.isViewableConnections() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isViewableConnections() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.isViewableEmail() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.isViewableEmail() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.isViewablePhone() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.isViewablePhone() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.is_request_recieved() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.is_request_recieved() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_7);
        }
        final Integer _tmp_8;
        // This flag is read straight from a field instead of a getter, so renaming or hiding that
        // field in User breaks this line and the matching lines in the update adapter and
        // getUserData.
        if (value.is_request_sent == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.is_request_sent ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.is_following() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.is_following() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.is_followed() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.is_followed() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_10);
        }
        final Integer _tmp_11;
        if (value.is_blocked() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.is_blocked() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_11);
        }
        // The three totals are String properties and are stored as text, not numbers. A count of
        // 12 therefore arrives as the string "12", and getUserData gives it back as a string.
        if (value.getTotalConnections() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTotalConnections());
        }
        if (value.getTotalFollowers() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTotalFollowers());
        }
        if (value.getTotalFollowings() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTotalFollowings());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getAvatar());
        }
        if (value.getFollower_id() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getFollower_id());
        }
        // The email verification flag is also read as a public field. It is converted to 1, 0 or
        // NULL in the same way as the getter-based flags.
        final Integer _tmp_12;
        if (value.email_verified == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = value.email_verified ? 1 : 0;
        }
        if (_tmp_12 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_12);
        }
        if (value.getBanner_image() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getBanner_image());
        }
        final Integer _tmp_13;
        if (value.verified_user == null) {
          _tmp_13 = null;
        } else {
          _tmp_13 = value.verified_user ? 1 : 0;
        }
        if (_tmp_13 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_13);
        }
        // This is the only column bound without a null branch. It always receives an integer,
        // taken from getAccount_type.
        stmt.bindLong(29, value.getAccount_type());
        if (value.getLocal_banner_image() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getLocal_banner_image());
        }
        if (value.getLocal_avatar_image() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getLocal_avatar_image());
        }
        // The networks list is turned into one string before binding. If the converter returns
        // null, the column is set to NULL instead.
        final String _tmp_14 = NetworkDataConverter.ListToString(value.getNetworks());
        if (_tmp_14 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_14);
        }
        // Phone verification is a String property, so it is bound as text. The email and user
        // verification flags, by contrast, are stored as 1 or 0.
        if (value.getPhone_verified() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getPhone_verified());
        }
      }
    };
    // The delete statement needs only the id. Any User whose id equals the stored row's id deletes
    // that row, whatever its other fields hold.
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // If the bound id is NULL, the comparison id = NULL is never true in SQL. In that case the
        // statement deletes nothing.
        return "DELETE FROM `userHolder` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // The update statement reuses the full column binding of the insert adapter and appends the
    // key for the WHERE clause.
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // The 33 SET placeholders are followed by one WHERE placeholder, for 34 in total. OR ABORT
        // stops the statement if the new values break a table constraint.
        return "UPDATE OR ABORT `userHolder` SET `id` = ?,`firstName` = ?,`lastName` = ?,`website` = ?,`bio` = ?,`email` = ?,`phone` = ?,`username` = ?,`searchablePhone` = ?,`searchableEmail` = ?,`isConnected` = ?,`viewableProfile` = ?,`viewableConnections` = ?,`viewableEmail` = ?,`viewablePhone` = ?,`is_request_recieved` = ?,`is_request_sent` = ?,`is_following` = ?,`is_followed` = ?,`is_blocked` = ?,`totalConnections` = ?,`totalFollowers` = ?,`totalFollowings` = ?,`avatar` = ?,`follower_id` = ?,`email_verified` = ?,`banner_image` = ?,`verified_user` = ?,`account_type` = ?,`local_banner_image` = ?,`local_avatar_image` = ?,`networks` = ?,`phone_verified` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Positions 1 to 33 mirror the insert adapter exactly. Any change to one bind method must
        // be made in the other as well.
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
        if (value.getWebsite() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWebsite());
        }
        if (value.getBio() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBio());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhone());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUsername());
        }
        final Integer _tmp;
        if (value.isSearchablePhone() == null) {
          _tmp = null;
        } else {
          _tmp = value.isSearchablePhone() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final Integer _tmp_1;
        if (value.isSearchableEmail() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isSearchableEmail() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isConnected() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isConnected() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.isViewableProfile() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isViewableProfile() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.isViewableConnections() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isViewableConnections() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.isViewableEmail() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.isViewableEmail() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.isViewablePhone() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.isViewablePhone() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.is_request_recieved() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.is_request_recieved() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.is_request_sent == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.is_request_sent ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.is_following() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.is_following() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.is_followed() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.is_followed() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_10);
        }
        final Integer _tmp_11;
        if (value.is_blocked() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.is_blocked() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_11);
        }
        if (value.getTotalConnections() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTotalConnections());
        }
        if (value.getTotalFollowers() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTotalFollowers());
        }
        if (value.getTotalFollowings() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTotalFollowings());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getAvatar());
        }
        if (value.getFollower_id() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getFollower_id());
        }
        final Integer _tmp_12;
        if (value.email_verified == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = value.email_verified ? 1 : 0;
        }
        if (_tmp_12 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_12);
        }
        if (value.getBanner_image() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getBanner_image());
        }
        final Integer _tmp_13;
        if (value.verified_user == null) {
          _tmp_13 = null;
        } else {
          _tmp_13 = value.verified_user ? 1 : 0;
        }
        if (_tmp_13 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_13);
        }
        // As in the insert adapter, the account type is always bound as an integer.
        stmt.bindLong(29, value.getAccount_type());
        if (value.getLocal_banner_image() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getLocal_banner_image());
        }
        if (value.getLocal_avatar_image() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getLocal_avatar_image());
        }
        final String _tmp_14 = NetworkDataConverter.ListToString(value.getNetworks());
        if (_tmp_14 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_14);
        }
        if (value.getPhone_verified() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getPhone_verified());
        }
        // Position 34 feeds the WHERE clause. With id "u1", for example, "u1" is bound at both 1
        // and 34, so the row keyed "u1" is rewritten and keeps that id. If no row has that id,
        // nothing is changed and no row is added.
        if (value.getId() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getId());
        }
      }
    };
  }

  /**
   * Inserts the user as a new row. It does not replace an existing one, so storing a changed
   * profile under an existing key needs updateUserData or a delete first.
   */
  @Override
  public void setUserData(final User data) {
    // The transaction wraps the single statement. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(data);
      // This must run after the write and before endTransaction. Otherwise the transaction is
      // rolled back when it ends.
      __db.setTransactionSuccessful();
    } finally {
      // The finally block makes sure every beginTransaction is matched by an endTransaction, even
      // when binding or the insert fails.
      __db.endTransaction();
    }
  }

  /**
   * Deletes the stored row whose id matches data. Nothing is thrown when no row matches.
   */
  @Override
  public void deleteUserData(final User data) {
    __db.beginTransaction();
    try {
      // handle runs the delete and returns the number of affected rows. That count is discarded
      // here, so callers cannot tell whether a row was removed.
      __deletionAdapterOfUser.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the row whose id matches data with all of data's current values. Properties that are
   * null in data overwrite the stored values with NULL.
   */
  @Override
  public void updateUserData(final User data) {
    __db.beginTransaction();
    try {
      // handle binds the User, runs the UPDATE and returns the number of changed rows, which is
      // ignored here. A constraint failure throws before the transaction is marked successful.
      __updateAdapterOfUser.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the stored user, or null when the table is empty. The query has no ORDER BY, so if the
   * table holds several rows, which one comes first depends on SQLite.
   */
  @Override
  public User getUserData() {
    final String _sql = "select * from userHolder";
    // The query takes no arguments, so the statement is acquired with zero bind slots. It goes
    // back to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This read runs outside any transaction, unlike the three write methods.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once before any row is read. If a column is missing
      // from the table, getColumnIndexOrThrow throws instead of reading the wrong field.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfWebsite = _cursor.getColumnIndexOrThrow("website");
      final int _cursorIndexOfBio = _cursor.getColumnIndexOrThrow("bio");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfSearchablePhone = _cursor.getColumnIndexOrThrow("searchablePhone");
      final int _cursorIndexOfSearchableEmail = _cursor.getColumnIndexOrThrow("searchableEmail");
      final int _cursorIndexOfIsConnected = _cursor.getColumnIndexOrThrow("isConnected");
      final int _cursorIndexOfViewableProfile = _cursor.getColumnIndexOrThrow("viewableProfile");
      final int _cursorIndexOfViewableConnections = _cursor.getColumnIndexOrThrow("viewableConnections");
      final int _cursorIndexOfViewableEmail = _cursor.getColumnIndexOrThrow("viewableEmail");
      final int _cursorIndexOfViewablePhone = _cursor.getColumnIndexOrThrow("viewablePhone");
      final int _cursorIndexOfIsRequestRecieved = _cursor.getColumnIndexOrThrow("is_request_recieved");
      final int _cursorIndexOfIsRequestSent = _cursor.getColumnIndexOrThrow("is_request_sent");
      final int _cursorIndexOfIsFollowing = _cursor.getColumnIndexOrThrow("is_following");
      final int _cursorIndexOfIsFollowed = _cursor.getColumnIndexOrThrow("is_followed");
      final int _cursorIndexOfIsBlocked = _cursor.getColumnIndexOrThrow("is_blocked");
      final int _cursorIndexOfTotalConnections = _cursor.getColumnIndexOrThrow("totalConnections");
      final int _cursorIndexOfTotalFollowers = _cursor.getColumnIndexOrThrow("totalFollowers");
      final int _cursorIndexOfTotalFollowings = _cursor.getColumnIndexOrThrow("totalFollowings");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfFollowerId = _cursor.getColumnIndexOrThrow("follower_id");
      final int _cursorIndexOfEmailVerified = _cursor.getColumnIndexOrThrow("email_verified");
      final int _cursorIndexOfBannerImage = _cursor.getColumnIndexOrThrow("banner_image");
      final int _cursorIndexOfVerifiedUser = _cursor.getColumnIndexOrThrow("verified_user");
      final int _cursorIndexOfAccountType = _cursor.getColumnIndexOrThrow("account_type");
      final int _cursorIndexOfLocalBannerImage = _cursor.getColumnIndexOrThrow("local_banner_image");
      final int _cursorIndexOfLocalAvatarImage = _cursor.getColumnIndexOrThrow("local_avatar_image");
      final int _cursorIndexOfNetworks = _cursor.getColumnIndexOrThrow("networks");
      final int _cursorIndexOfPhoneVerified = _cursor.getColumnIndexOrThrow("phone_verified");
      final User _result;
      // Only the first row is mapped. If there are no rows, moveToFirst returns false and the
      // method returns null.
      if(_cursor.moveToFirst()) {
        _result = new User();
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
        _result.setLastName(_cursor.getString(_cursorIndexOfLastName));
        _result.setWebsite(_cursor.getString(_cursorIndexOfWebsite));
        _result.setBio(_cursor.getString(_cursorIndexOfBio));
        _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _result.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _result.setUsername(_cursor.getString(_cursorIndexOfUsername));
        // Flags are decoded with isNull first, so a NULL column becomes a null Boolean. Any
        // non-zero integer becomes true: a stored 1 or 2 reads as true, and a stored 0 reads as
        // false.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfSearchablePhone)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfSearchablePhone);
        }
        _result.setSearchablePhone(_tmp == null ? null : _tmp != 0);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSearchableEmail)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSearchableEmail);
        }
        _result.setSearchableEmail(_tmp_1 == null ? null : _tmp_1 != 0);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsConnected)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsConnected);
        }
        _result.setConnected(_tmp_2 == null ? null : _tmp_2 != 0);
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfViewableProfile)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfViewableProfile);
        }
        _result.setViewableProfile(_tmp_3 == null ? null : _tmp_3 != 0);
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfViewableConnections)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfViewableConnections);
        }
        _result.setViewableConnections(_tmp_4 == null ? null : _tmp_4 != 0);
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfViewableEmail)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfViewableEmail);
        }
        _result.setViewableEmail(_tmp_5 == null ? null : _tmp_5 != 0);
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfViewablePhone)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfViewablePhone);
        }
        _result.setViewablePhone(_tmp_6 == null ? null : _tmp_6 != 0);
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsRequestRecieved)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsRequestRecieved);
        }
        _result.setIs_request_recieved(_tmp_7 == null ? null : _tmp_7 != 0);
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsRequestSent)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsRequestSent);
        }
        // The request-sent flag is written straight to its public field. This mirrors how bind
        // reads that same field.
        _result.is_request_sent = _tmp_8 == null ? null : _tmp_8 != 0;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfIsFollowing)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsFollowing);
        }
        _result.setIs_following(_tmp_9 == null ? null : _tmp_9 != 0);
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfIsFollowed)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsFollowed);
        }
        _result.setIs_followed(_tmp_10 == null ? null : _tmp_10 != 0);
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfIsBlocked)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsBlocked);
        }
        _result.setIs_blocked(_tmp_11 == null ? null : _tmp_11 != 0);
        _result.setTotalConnections(_cursor.getString(_cursorIndexOfTotalConnections));
        _result.setTotalFollowers(_cursor.getString(_cursorIndexOfTotalFollowers));
        _result.setTotalFollowings(_cursor.getString(_cursorIndexOfTotalFollowings));
        _result.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
        _result.setFollower_id(_cursor.getString(_cursorIndexOfFollowerId));
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfEmailVerified)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfEmailVerified);
        }
        // The email verification flag is restored the same way, straight into its field, with NULL
        // mapping back to null.
        _result.email_verified = _tmp_12 == null ? null : _tmp_12 != 0;
        _result.setBanner_image(_cursor.getString(_cursorIndexOfBannerImage));
        final Integer _tmp_13;
        if (_cursor.isNull(_cursorIndexOfVerifiedUser)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getInt(_cursorIndexOfVerifiedUser);
        }
        // The user verification flag is written to its field directly. It completes the three
        // flags that bypass setters.
        _result.verified_user = _tmp_13 == null ? null : _tmp_13 != 0;
        // The account type is read with getInt and no NULL check, matching the unconditional
        // integer bind on the write side.
        _result.setAccount_type(_cursor.getInt(_cursorIndexOfAccountType));
        _result.setLocal_banner_image(_cursor.getString(_cursorIndexOfLocalBannerImage));
        _result.setLocal_avatar_image(_cursor.getString(_cursorIndexOfLocalAvatarImage));
        // The stored networks string is turned back into a list by the same converter class used
        // in bind. The raw cursor string, which may be null, is passed through unchanged.
        _result.setNetworks(NetworkDataConverter.stringToList(_cursor.getString(_cursorIndexOfNetworks)));
        _result.setPhone_verified(_cursor.getString(_cursorIndexOfPhoneVerified));
      } else {
        // An empty table yields null here, so callers must handle the no-user case.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released whether mapping succeeds or throws.
      // Both happen after the result has been fully built.
      _cursor.close();
      _statement.release();
    }
  }
}
