/*
 * Sets up a Room database over eight tables and builds the open helper that creates, opens,
 * migrates and checks them. When the file is first created, createAllTables runs and stores a
 * schema hash; each later open hands the connection to the invalidation tracker and to any
 * registered callbacks. After a migration, validateMigration compares each table's live shape with
 * the expected columns and stops the open on the first mismatch. The same table names must appear
 * in the CREATE, DROP and DELETE statements, the column maps and the tracker list. Each DAO is
 * built lazily, once per database instance, and then shared.
 */
package com.allelor.sprouter.roomDatabase.entity;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.allelor.sprouter.roomDatabase.dao.FbFeedsDao;
import com.allelor.sprouter.roomDatabase.dao.FbFeedsDao_Impl;
import com.allelor.sprouter.roomDatabase.dao.InstagramFeedsDao;
import com.allelor.sprouter.roomDatabase.dao.InstagramFeedsDao_Impl;
import com.allelor.sprouter.roomDatabase.dao.PinterestFeedsDao;
import com.allelor.sprouter.roomDatabase.dao.PinterestFeedsDao_Impl;
import com.allelor.sprouter.roomDatabase.dao.PostHistoryDao;
import com.allelor.sprouter.roomDatabase.dao.PostHistoryDao_Impl;
import com.allelor.sprouter.roomDatabase.dao.RecentSearchedUserDao;
import com.allelor.sprouter.roomDatabase.dao.RecentSearchedUserDao_Impl;
import com.allelor.sprouter.roomDatabase.dao.TwitterFeedsDao;
import com.allelor.sprouter.roomDatabase.dao.TwitterFeedsDao_Impl;
import com.allelor.sprouter.roomDatabase.dao.UserHolderDao;
import com.allelor.sprouter.roomDatabase.dao.UserHolderDao_Impl;
import com.allelor.sprouter.roomDatabase.dao.YtFeedsDao;
import com.allelor.sprouter.roomDatabase.dao.YtFeedsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Database class whose eight volatile fields each cache one DAO; the open helper built in
 * createOpenHelper drives schema setup, and clearAllTables empties the same tables it creates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomEntity_Impl extends RoomEntity {
  // Volatile because the DAO getters use double-checked locking: a thread that reads a non-null
  // value without the lock must see a fully constructed DAO, which the volatile write guarantees.
  private volatile UserHolderDao _userHolderDao;

  private volatile InstagramFeedsDao _instagramFeedsDao;

  private volatile FbFeedsDao _fbFeedsDao;

  private volatile PinterestFeedsDao _pinterestFeedsDao;

  private volatile TwitterFeedsDao _twitterFeedsDao;

  private volatile YtFeedsDao _ytFeedsDao;

  // Cached by postHistoryDao() under the same lock-and-recheck rule as the other DAO fields; it
  // stays null until that getter is first called.
  private volatile PostHistoryDao _postHistoryDao;

  private volatile RecentSearchedUserDao _recentSearchedUserDao;

  // Wraps the schema delegate in a RoomOpenHelper and asks the configured factory for a
  // SupportSQLiteOpenHelper; Room calls this once when the database object is built.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the Delegate is the schema version. RoomOpenHelper compares it with the
    // file's stored version to decide whether to create, migrate or open as is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Uses a TEXT primary key. Apart from id, only account_type is NOT NULL, so every other
        // column here may hold NULL. This column list must match the 33 entries checked in
        // validateMigration, or a migrated database will be rejected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `userHolder` (`id` TEXT NOT NULL, `firstName` TEXT, `lastName` TEXT, `website` TEXT, `bio` TEXT, `email` TEXT, `phone` TEXT, `username` TEXT, `searchablePhone` INTEGER, `searchableEmail` INTEGER, `isConnected` INTEGER, `viewableProfile` INTEGER, `viewableConnections` INTEGER, `viewableEmail` INTEGER, `viewablePhone` INTEGER, `is_request_recieved` INTEGER, `is_request_sent` INTEGER, `is_following` INTEGER, `is_followed` INTEGER, `is_blocked` INTEGER, `totalConnections` TEXT, `totalFollowers` TEXT, `totalFollowings` TEXT, `avatar` TEXT, `follower_id` TEXT, `email_verified` INTEGER, `banner_image` TEXT, `verified_user` INTEGER, `account_type` INTEGER NOT NULL, `local_banner_image` TEXT, `local_avatar_image` TEXT, `networks` TEXT, `phone_verified` TEXT, PRIMARY KEY(`id`))");
        // The feed tables all use an INTEGER NOT NULL id as the single key. IF NOT EXISTS lets
        // this statement run again against an existing table without error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `instaFeeds` (`id` INTEGER NOT NULL, `uuid` TEXT, `user` TEXT, `avatar` TEXT, `account_name` TEXT, `message` TEXT, `permalink` TEXT, `created_at` TEXT, `medias` TEXT, PRIMARY KEY(`id`))");
        // Its three count columns are NOT NULL, unlike the TEXT fields around them, and
        // validateMigration expects exactly that flag on each.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fbFeeds` (`id` INTEGER NOT NULL, `uuid` TEXT, `user` TEXT, `avatar` TEXT, `page_name` TEXT, `message` TEXT, `story` TEXT, `permalink` TEXT, `like_count` INTEGER NOT NULL, `comment_count` INTEGER NOT NULL, `share_count` INTEGER NOT NULL, `created_at` TEXT, `place_id` TEXT, `place_name` TEXT, `place_country` TEXT, `medias` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pinterestFeeds` (`id` INTEGER NOT NULL, `uuid` TEXT, `user` TEXT, `avatar` TEXT, `board_name` TEXT, `message` TEXT, `permalink` TEXT, `saves_count` INTEGER NOT NULL, `comments_count` INTEGER NOT NULL, `created_at` TEXT, `medias` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `twitterFeeds` (`id` INTEGER NOT NULL, `uuid` TEXT, `user` TEXT, `avatar` TEXT, `message` TEXT, `permalink` TEXT, `retweet_count` INTEGER NOT NULL, `favorite_count` INTEGER NOT NULL, `created_at` TEXT, `screen_name` TEXT, `place_id` TEXT, `place_name` TEXT, `medias` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ytFeeds` (`id` INTEGER NOT NULL, `uuid` TEXT, `user` TEXT, `avatar` TEXT, `channel_title` TEXT, `message` TEXT, `embeddable` TEXT, `video_id` TEXT, `medias` TEXT, `views_count` INTEGER NOT NULL, `like_count` INTEGER NOT NULL, `comment_count` INTEGER NOT NULL, `created_at` TEXT, PRIMARY KEY(`id`))");
        // postHistory stores its lists in plain TEXT columns (boards, networksList, mediaList), so
        // any structure inside them comes from the entity side, not from the schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `postHistory` (`id` INTEGER NOT NULL, `message` TEXT, `posted_on` TEXT, `boards` TEXT, `address` TEXT, `networksList` TEXT, `mediaList` TEXT, PRIMARY KEY(`id`))");
        // Its key is TEXT like userHolder, unlike the INTEGER keys of the feed and history tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentSearchedUser` (`id` TEXT NOT NULL, `firstName` TEXT, `lastName` TEXT, `username` TEXT, `avatar` TEXT, `verified_user` INTEGER, PRIMARY KEY(`id`))");
        // room_master_table holds the schema identity hash, which RoomOpenHelper reads on each
        // open to detect a schema mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps exactly one row, so recreating tables overwrites
        // the hash instead of adding rows. The string must equal the first hash passed to
        // RoomOpenHelper after this delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7846309a1d65237794d511141b5c4d09\")");
      }

      // Drops only the eight app tables, never room_master_table. RoomOpenHelper calls this before
      // createAllTables when it recreates the schema instead of migrating.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `userHolder`");
        _db.execSQL("DROP TABLE IF EXISTS `instaFeeds`");
        _db.execSQL("DROP TABLE IF EXISTS `fbFeeds`");
        _db.execSQL("DROP TABLE IF EXISTS `pinterestFeeds`");
        _db.execSQL("DROP TABLE IF EXISTS `twitterFeeds`");
        _db.execSQL("DROP TABLE IF EXISTS `ytFeeds`");
        _db.execSQL("DROP TABLE IF EXISTS `postHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `RecentSearchedUser`");
      }

      // Runs after the tables exist. It passes the new database to each callback added when the
      // database was built; mCallbacks is null when none were added.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection before tracker setup and callbacks, so anything they trigger
        // through this database object uses the connection just opened.
        mDatabase = _db;
        // Prepares change tracking on this connection so that writes to the tables named in
        // createInvalidationTracker can notify observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations. For each table in turn it builds the expected TableInfo, reads the
      // actual one from the file and throws on the first mismatch, which aborts the open with both
      // shapes in the message.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The initial capacity of 33 equals the number of columns put below; adding a column to
        // the CREATE statement needs a matching entry here.
        final HashMap<String, TableInfo.Column> _columnsUserHolder = new HashMap<String, TableInfo.Column>(33);
        // The Column arguments are name, declared type, notNull and primary-key position. id gets
        // true and 1 because it is NOT NULL and the first and only key column; every other column
        // uses position 0.
        _columnsUserHolder.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsUserHolder.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsUserHolder.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsUserHolder.put("website", new TableInfo.Column("website", "TEXT", false, 0));
        _columnsUserHolder.put("bio", new TableInfo.Column("bio", "TEXT", false, 0));
        _columnsUserHolder.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsUserHolder.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsUserHolder.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsUserHolder.put("searchablePhone", new TableInfo.Column("searchablePhone", "INTEGER", false, 0));
        _columnsUserHolder.put("searchableEmail", new TableInfo.Column("searchableEmail", "INTEGER", false, 0));
        _columnsUserHolder.put("isConnected", new TableInfo.Column("isConnected", "INTEGER", false, 0));
        _columnsUserHolder.put("viewableProfile", new TableInfo.Column("viewableProfile", "INTEGER", false, 0));
        _columnsUserHolder.put("viewableConnections", new TableInfo.Column("viewableConnections", "INTEGER", false, 0));
        _columnsUserHolder.put("viewableEmail", new TableInfo.Column("viewableEmail", "INTEGER", false, 0));
        _columnsUserHolder.put("viewablePhone", new TableInfo.Column("viewablePhone", "INTEGER", false, 0));
        _columnsUserHolder.put("is_request_recieved", new TableInfo.Column("is_request_recieved", "INTEGER", false, 0));
        _columnsUserHolder.put("is_request_sent", new TableInfo.Column("is_request_sent", "INTEGER", false, 0));
        _columnsUserHolder.put("is_following", new TableInfo.Column("is_following", "INTEGER", false, 0));
        _columnsUserHolder.put("is_followed", new TableInfo.Column("is_followed", "INTEGER", false, 0));
        _columnsUserHolder.put("is_blocked", new TableInfo.Column("is_blocked", "INTEGER", false, 0));
        _columnsUserHolder.put("totalConnections", new TableInfo.Column("totalConnections", "TEXT", false, 0));
        _columnsUserHolder.put("totalFollowers", new TableInfo.Column("totalFollowers", "TEXT", false, 0));
        _columnsUserHolder.put("totalFollowings", new TableInfo.Column("totalFollowings", "TEXT", false, 0));
        _columnsUserHolder.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsUserHolder.put("follower_id", new TableInfo.Column("follower_id", "TEXT", false, 0));
        _columnsUserHolder.put("email_verified", new TableInfo.Column("email_verified", "INTEGER", false, 0));
        _columnsUserHolder.put("banner_image", new TableInfo.Column("banner_image", "TEXT", false, 0));
        _columnsUserHolder.put("verified_user", new TableInfo.Column("verified_user", "INTEGER", false, 0));
        // The only non-key column with notNull true here, matching the NOT NULL in the CREATE
        // statement; if a migration leaves it nullable, this table fails the check.
        _columnsUserHolder.put("account_type", new TableInfo.Column("account_type", "INTEGER", true, 0));
        _columnsUserHolder.put("local_banner_image", new TableInfo.Column("local_banner_image", "TEXT", false, 0));
        _columnsUserHolder.put("local_avatar_image", new TableInfo.Column("local_avatar_image", "TEXT", false, 0));
        _columnsUserHolder.put("networks", new TableInfo.Column("networks", "TEXT", false, 0));
        _columnsUserHolder.put("phone_verified", new TableInfo.Column("phone_verified", "TEXT", false, 0));
        // Both sets are empty because the CREATE statement declares no foreign keys or indices, so
        // the expected shape contains none.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserHolder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserHolder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserHolder = new TableInfo("userHolder", _columnsUserHolder, _foreignKeysUserHolder, _indicesUserHolder);
        // Reads the table's current columns, foreign keys and indices from the open file, the
        // state the migration actually produced.
        final TableInfo _existingUserHolder = TableInfo.read(_db, "userHolder");
        // Compares by value; for example, a column created as TEXT where INTEGER is expected, or
        // missing its NOT NULL, makes the two differ and triggers the throw below.
        if (! _infoUserHolder.equals(_existingUserHolder)) {
          throw new IllegalStateException("Migration didn't properly handle userHolder(com.allelor.sprouter.data.model.User).\n"
                  + " Expected:\n" + _infoUserHolder + "\n"
                  + " Found:\n" + _existingUserHolder);
        }
        // Nine entries, one for each column in the instaFeeds CREATE statement; only id is NOT
        // NULL and part of the key.
        final HashMap<String, TableInfo.Column> _columnsInstaFeeds = new HashMap<String, TableInfo.Column>(9);
        _columnsInstaFeeds.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsInstaFeeds.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0));
        _columnsInstaFeeds.put("user", new TableInfo.Column("user", "TEXT", false, 0));
        _columnsInstaFeeds.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsInstaFeeds.put("account_name", new TableInfo.Column("account_name", "TEXT", false, 0));
        _columnsInstaFeeds.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsInstaFeeds.put("permalink", new TableInfo.Column("permalink", "TEXT", false, 0));
        _columnsInstaFeeds.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsInstaFeeds.put("medias", new TableInfo.Column("medias", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInstaFeeds = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInstaFeeds = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInstaFeeds = new TableInfo("instaFeeds", _columnsInstaFeeds, _foreignKeysInstaFeeds, _indicesInstaFeeds);
        final TableInfo _existingInstaFeeds = TableInfo.read(_db, "instaFeeds");
        if (! _infoInstaFeeds.equals(_existingInstaFeeds)) {
          throw new IllegalStateException("Migration didn't properly handle instaFeeds(com.allelor.sprouter.view.feeds.instagram.model.InstagramModel).\n"
                  + " Expected:\n" + _infoInstaFeeds + "\n"
                  + " Found:\n" + _existingInstaFeeds);
        }
        // Sixteen columns. Besides id, three count columns carry notNull true, matching the NOT
        // NULL flags in fbFeeds.
        final HashMap<String, TableInfo.Column> _columnsFbFeeds = new HashMap<String, TableInfo.Column>(16);
        _columnsFbFeeds.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFbFeeds.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0));
        _columnsFbFeeds.put("user", new TableInfo.Column("user", "TEXT", false, 0));
        _columnsFbFeeds.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsFbFeeds.put("page_name", new TableInfo.Column("page_name", "TEXT", false, 0));
        _columnsFbFeeds.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsFbFeeds.put("story", new TableInfo.Column("story", "TEXT", false, 0));
        _columnsFbFeeds.put("permalink", new TableInfo.Column("permalink", "TEXT", false, 0));
        // The like, comment and share counts are the only NOT NULL columns besides id in fbFeeds,
        // so each gets notNull true with key position 0.
        _columnsFbFeeds.put("like_count", new TableInfo.Column("like_count", "INTEGER", true, 0));
        _columnsFbFeeds.put("comment_count", new TableInfo.Column("comment_count", "INTEGER", true, 0));
        _columnsFbFeeds.put("share_count", new TableInfo.Column("share_count", "INTEGER", true, 0));
        _columnsFbFeeds.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsFbFeeds.put("place_id", new TableInfo.Column("place_id", "TEXT", false, 0));
        _columnsFbFeeds.put("place_name", new TableInfo.Column("place_name", "TEXT", false, 0));
        _columnsFbFeeds.put("place_country", new TableInfo.Column("place_country", "TEXT", false, 0));
        _columnsFbFeeds.put("medias", new TableInfo.Column("medias", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFbFeeds = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFbFeeds = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFbFeeds = new TableInfo("fbFeeds", _columnsFbFeeds, _foreignKeysFbFeeds, _indicesFbFeeds);
        final TableInfo _existingFbFeeds = TableInfo.read(_db, "fbFeeds");
        if (! _infoFbFeeds.equals(_existingFbFeeds)) {
          throw new IllegalStateException("Migration didn't properly handle fbFeeds(com.allelor.sprouter.view.feeds.facebook.model.FacebookModel).\n"
                  + " Expected:\n" + _infoFbFeeds + "\n"
                  + " Found:\n" + _existingFbFeeds);
        }
        // Eleven columns; saves_count and comments_count are the two NOT NULL count columns
        // besides id.
        final HashMap<String, TableInfo.Column> _columnsPinterestFeeds = new HashMap<String, TableInfo.Column>(11);
        _columnsPinterestFeeds.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPinterestFeeds.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0));
        _columnsPinterestFeeds.put("user", new TableInfo.Column("user", "TEXT", false, 0));
        _columnsPinterestFeeds.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsPinterestFeeds.put("board_name", new TableInfo.Column("board_name", "TEXT", false, 0));
        _columnsPinterestFeeds.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsPinterestFeeds.put("permalink", new TableInfo.Column("permalink", "TEXT", false, 0));
        _columnsPinterestFeeds.put("saves_count", new TableInfo.Column("saves_count", "INTEGER", true, 0));
        _columnsPinterestFeeds.put("comments_count", new TableInfo.Column("comments_count", "INTEGER", true, 0));
        _columnsPinterestFeeds.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsPinterestFeeds.put("medias", new TableInfo.Column("medias", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPinterestFeeds = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPinterestFeeds = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPinterestFeeds = new TableInfo("pinterestFeeds", _columnsPinterestFeeds, _foreignKeysPinterestFeeds, _indicesPinterestFeeds);
        final TableInfo _existingPinterestFeeds = TableInfo.read(_db, "pinterestFeeds");
        if (! _infoPinterestFeeds.equals(_existingPinterestFeeds)) {
          throw new IllegalStateException("Migration didn't properly handle pinterestFeeds(com.allelor.sprouter.view.feeds.pinterest.model.pinterestModel).\n"
                  + " Expected:\n" + _infoPinterestFeeds + "\n"
                  + " Found:\n" + _existingPinterestFeeds);
        }
        // Thirteen columns, with retweet_count and favorite_count as the NOT NULL counts.
        final HashMap<String, TableInfo.Column> _columnsTwitterFeeds = new HashMap<String, TableInfo.Column>(13);
        _columnsTwitterFeeds.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTwitterFeeds.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0));
        _columnsTwitterFeeds.put("user", new TableInfo.Column("user", "TEXT", false, 0));
        _columnsTwitterFeeds.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsTwitterFeeds.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsTwitterFeeds.put("permalink", new TableInfo.Column("permalink", "TEXT", false, 0));
        _columnsTwitterFeeds.put("retweet_count", new TableInfo.Column("retweet_count", "INTEGER", true, 0));
        _columnsTwitterFeeds.put("favorite_count", new TableInfo.Column("favorite_count", "INTEGER", true, 0));
        _columnsTwitterFeeds.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsTwitterFeeds.put("screen_name", new TableInfo.Column("screen_name", "TEXT", false, 0));
        _columnsTwitterFeeds.put("place_id", new TableInfo.Column("place_id", "TEXT", false, 0));
        _columnsTwitterFeeds.put("place_name", new TableInfo.Column("place_name", "TEXT", false, 0));
        _columnsTwitterFeeds.put("medias", new TableInfo.Column("medias", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTwitterFeeds = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTwitterFeeds = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTwitterFeeds = new TableInfo("twitterFeeds", _columnsTwitterFeeds, _foreignKeysTwitterFeeds, _indicesTwitterFeeds);
        final TableInfo _existingTwitterFeeds = TableInfo.read(_db, "twitterFeeds");
        if (! _infoTwitterFeeds.equals(_existingTwitterFeeds)) {
          throw new IllegalStateException("Migration didn't properly handle twitterFeeds(com.allelor.sprouter.view.feeds.twitter.model.TwitterModel).\n"
                  + " Expected:\n" + _infoTwitterFeeds + "\n"
                  + " Found:\n" + _existingTwitterFeeds);
        }
        // Thirteen columns; views, like and comment counts are NOT NULL, while embeddable and
        // video_id stay nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsYtFeeds = new HashMap<String, TableInfo.Column>(13);
        _columnsYtFeeds.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsYtFeeds.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0));
        _columnsYtFeeds.put("user", new TableInfo.Column("user", "TEXT", false, 0));
        _columnsYtFeeds.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsYtFeeds.put("channel_title", new TableInfo.Column("channel_title", "TEXT", false, 0));
        _columnsYtFeeds.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsYtFeeds.put("embeddable", new TableInfo.Column("embeddable", "TEXT", false, 0));
        _columnsYtFeeds.put("video_id", new TableInfo.Column("video_id", "TEXT", false, 0));
        _columnsYtFeeds.put("medias", new TableInfo.Column("medias", "TEXT", false, 0));
        _columnsYtFeeds.put("views_count", new TableInfo.Column("views_count", "INTEGER", true, 0));
        _columnsYtFeeds.put("like_count", new TableInfo.Column("like_count", "INTEGER", true, 0));
        _columnsYtFeeds.put("comment_count", new TableInfo.Column("comment_count", "INTEGER", true, 0));
        _columnsYtFeeds.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysYtFeeds = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesYtFeeds = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoYtFeeds = new TableInfo("ytFeeds", _columnsYtFeeds, _foreignKeysYtFeeds, _indicesYtFeeds);
        final TableInfo _existingYtFeeds = TableInfo.read(_db, "ytFeeds");
        if (! _infoYtFeeds.equals(_existingYtFeeds)) {
          throw new IllegalStateException("Migration didn't properly handle ytFeeds(com.allelor.sprouter.view.feeds.youtube.model.YoutubeModel).\n"
                  + " Expected:\n" + _infoYtFeeds + "\n"
                  + " Found:\n" + _existingYtFeeds);
        }
        // Seven columns; only id is NOT NULL, so the migrated postHistory table may hold NULL in
        // every other column.
        final HashMap<String, TableInfo.Column> _columnsPostHistory = new HashMap<String, TableInfo.Column>(7);
        _columnsPostHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPostHistory.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsPostHistory.put("posted_on", new TableInfo.Column("posted_on", "TEXT", false, 0));
        _columnsPostHistory.put("boards", new TableInfo.Column("boards", "TEXT", false, 0));
        _columnsPostHistory.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsPostHistory.put("networksList", new TableInfo.Column("networksList", "TEXT", false, 0));
        _columnsPostHistory.put("mediaList", new TableInfo.Column("mediaList", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPostHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPostHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPostHistory = new TableInfo("postHistory", _columnsPostHistory, _foreignKeysPostHistory, _indicesPostHistory);
        final TableInfo _existingPostHistory = TableInfo.read(_db, "postHistory");
        if (! _infoPostHistory.equals(_existingPostHistory)) {
          throw new IllegalStateException("Migration didn't properly handle postHistory(com.allelor.sprouter.data.model.PostUpdateResponse).\n"
                  + " Expected:\n" + _infoPostHistory + "\n"
                  + " Found:\n" + _existingPostHistory);
        }
        // Six columns mirroring the RecentSearchedUser CREATE statement, with the TEXT id as the
        // only NOT NULL and key column.
        final HashMap<String, TableInfo.Column> _columnsRecentSearchedUser = new HashMap<String, TableInfo.Column>(6);
        _columnsRecentSearchedUser.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsRecentSearchedUser.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsRecentSearchedUser.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsRecentSearchedUser.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsRecentSearchedUser.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsRecentSearchedUser.put("verified_user", new TableInfo.Column("verified_user", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentSearchedUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentSearchedUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentSearchedUser = new TableInfo("RecentSearchedUser", _columnsRecentSearchedUser, _foreignKeysRecentSearchedUser, _indicesRecentSearchedUser);
        final TableInfo _existingRecentSearchedUser = TableInfo.read(_db, "RecentSearchedUser");
        if (! _infoRecentSearchedUser.equals(_existingRecentSearchedUser)) {
          throw new IllegalStateException("Migration didn't properly handle RecentSearchedUser(com.allelor.sprouter.data.model.RecentSearchedUser).\n"
                  + " Expected:\n" + _infoRecentSearchedUser + "\n"
                  + " Found:\n" + _existingRecentSearchedUser);
        }
      }
    }, "7846309a1d65237794d511141b5c4d09", "268d65988283f486e59aa40a7e878529");
    // Carries the app context, the database name from the configuration and the RoomOpenHelper
    // callback, which is how the delegate above gets invoked.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Whichever factory the configuration holds builds the helper; the file is opened, and the
    // callbacks run, only when a database is first requested from it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists the tables that observers can watch. A table left out here would still accept writes,
    // but those writes would not be reported to the tracker.
    return new InvalidationTracker(this, "userHolder","instaFeeds","fbFeeds","pinterestFeeds","twitterFeeds","ytFeeds","postHistory","RecentSearchedUser");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes and VACUUM below can block.
    super.assertNotMainThread();
    // Asks for a writable database, which opens the file, and runs the create or migration
    // callbacks, if it is not open yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Begins through the database object rather than the raw connection so its own transaction
      // handling applies; all eight deletes then commit or roll back together.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `userHolder`");
      _db.execSQL("DELETE FROM `instaFeeds`");
      _db.execSQL("DELETE FROM `fbFeeds`");
      _db.execSQL("DELETE FROM `pinterestFeeds`");
      _db.execSQL("DELETE FROM `twitterFeeds`");
      _db.execSQL("DELETE FROM `ytFeeds`");
      _db.execSQL("DELETE FROM `postHistory`");
      _db.execSQL("DELETE FROM `RecentSearchedUser`");
      // Reached only if every DELETE succeeded; if one throws, endTransaction in the finally block
      // rolls all of them back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint copies logged pages into the main file so the VACUUM that follows can
      // shrink it. The cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still has an
      // outer transaction open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns one shared DAO per database instance. The unlocked read serves the common case, and
  // the lock is taken only while the field is still null.
  @Override
  public UserHolderDao userHolderDao() {
    if (_userHolderDao != null) {
      return _userHolderDao;
    } else {
      // Locks on the database object itself, which every DAO getter uses, so two getters
      // initializing at the same time wait for each other.
      synchronized(this) {
        // Checked again under the lock: when two threads both saw null above, only the first
        // builds the DAO, and the second returns that same instance.
        if(_userHolderDao == null) {
          _userHolderDao = new UserHolderDao_Impl(this);
        }
        return _userHolderDao;
      }
    }
  }

  // Same lock-and-recheck lazy creation as userHolderDao(), caching its result in
  // _instagramFeedsDao.
  @Override
  public InstagramFeedsDao instagramFeedsDao() {
    if (_instagramFeedsDao != null) {
      return _instagramFeedsDao;
    } else {
      synchronized(this) {
        if(_instagramFeedsDao == null) {
          _instagramFeedsDao = new InstagramFeedsDao_Impl(this);
        }
        return _instagramFeedsDao;
      }
    }
  }

  // Same single-instance pattern, backed by _fbFeedsDao; the DAO receives this database as its
  // constructor argument.
  @Override
  public FbFeedsDao fbFeedsDao() {
    if (_fbFeedsDao != null) {
      return _fbFeedsDao;
    } else {
      synchronized(this) {
        if(_fbFeedsDao == null) {
          _fbFeedsDao = new FbFeedsDao_Impl(this);
        }
        return _fbFeedsDao;
      }
    }
  }

  // Lazily builds and caches the DAO in _pinterestFeedsDao with the same double check under the
  // lock.
  @Override
  public PinterestFeedsDao pinterestFeedsDao() {
    if (_pinterestFeedsDao != null) {
      return _pinterestFeedsDao;
    } else {
      synchronized(this) {
        if(_pinterestFeedsDao == null) {
          _pinterestFeedsDao = new PinterestFeedsDao_Impl(this);
        }
        return _pinterestFeedsDao;
      }
    }
  }

  // Follows the same pattern for _twitterFeedsDao; after the first call it returns without
  // locking.
  @Override
  public TwitterFeedsDao twitterFeedsDao() {
    if (_twitterFeedsDao != null) {
      return _twitterFeedsDao;
    } else {
      synchronized(this) {
        if(_twitterFeedsDao == null) {
          _twitterFeedsDao = new TwitterFeedsDao_Impl(this);
        }
        return _twitterFeedsDao;
      }
    }
  }

  // The method name differs from the field it fills, _ytFeedsDao, but the caching follows the same
  // lock-and-recheck rule as the other getters.
  @Override
  public YtFeedsDao youtubeFeedsDao() {
    if (_ytFeedsDao != null) {
      return _ytFeedsDao;
    } else {
      synchronized(this) {
        if(_ytFeedsDao == null) {
          _ytFeedsDao = new YtFeedsDao_Impl(this);
        }
        return _ytFeedsDao;
      }
    }
  }

  // Lazily creates the DAO held in _postHistoryDao; any later call returns that instance.
  @Override
  public PostHistoryDao postHistoryDao() {
    if (_postHistoryDao != null) {
      return _postHistoryDao;
    } else {
      synchronized(this) {
        if(_postHistoryDao == null) {
          _postHistoryDao = new PostHistoryDao_Impl(this);
        }
        return _postHistoryDao;
      }
    }
  }

  // Last of the eight getters; it caches in _recentSearchedUserDao and builds the instance at most
  // once, even when called from several threads.
  @Override
  public RecentSearchedUserDao recentSearchedUserDao() {
    if (_recentSearchedUserDao != null) {
      return _recentSearchedUserDao;
    } else {
      synchronized(this) {
        if(_recentSearchedUserDao == null) {
          _recentSearchedUserDao = new RecentSearchedUserDao_Impl(this);
        }
        return _recentSearchedUserDao;
      }
    }
  }
}
