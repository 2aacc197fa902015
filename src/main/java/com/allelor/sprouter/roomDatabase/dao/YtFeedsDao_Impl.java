/*
 * Stores YoutubeModel objects as rows of the ytFeeds table in the given RoomDatabase and reads
 * them back. The constructor builds three reusable statement holders on that one database: an
 * insert-or-replace, an update keyed by id, and a delete of every row. Each write method runs its
 * statement between beginTransaction and endTransaction, and marks the transaction successful only
 * after the statement returns. getFeedsData selects every row and maps each one to a new
 * YoutubeModel using the same thirteen columns the binders write. A column's position in each SQL
 * string must match the bind index used for it.
 */
package com.allelor.sprouter.roomDatabase.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.allelor.sprouter.view.feeds.youtube.model.YoutubeModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class YtFeedsDao_Impl implements YtFeedsDao {
    // Every statement, query and transaction in this class runs against this database, which is
    // also handed to each adapter so it can compile its SQL there.
    private final RoomDatabase db;

    // Binds all thirteen columns from one model, and because the SQL is INSERT OR REPLACE, a model
    // whose id already has a row overwrites that row instead of failing.
    private final EntityInsertionAdapter __insertionAdapterOfYoutubeModel;

    // Writes every column of an existing row, and finds that row by the model's id.
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfYoutubeModel;

    // Compiled once and lent out through acquire and release, so repeated clears reuse the same
    // statement.
    private final SharedSQLiteStatement __preparedStmtOfRemoveFeedsData;

    public YtFeedsDao_Impl(RoomDatabase db) {
        this.db = db;
        this.__insertionAdapterOfYoutubeModel = new EntityInsertionAdapter<YoutubeModel>(db) {
            public String createQuery() {
                // Placeholders are filled by position, so bind index n sets the nth column named
                // here; a new column needs a name, a ?, and a bind call at the matching index.
                return "INSERT OR REPLACE INTO `ytFeeds`(`id`,`uuid`,`user`,`avatar`,`channel_title`,`message`,`embeddable`,`video_id`,`medias`,`views_count`,`like_count`,`comment_count`,`created_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, YoutubeModel value) {
                stmt.bindLong(1, value.getId());
                // Null strings are bound as SQL NULL through an explicit bindNull call rather than
                // being passed to bindString.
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
                if (value.getChannel_title() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getChannel_title());
                }
                if (value.getMessage() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMessage());
                }
                if (value.getEmbeddable() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getEmbeddable());
                }
                if (value.getVideo_id() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getVideo_id());
                }
                if (value.getMedias() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getMedias());
                }
                // The three counts and the id are bound with bindLong and have no null branch.
                stmt.bindLong(10, value.getViews_count());
                stmt.bindLong(11, value.getLike_count());
                stmt.bindLong(12, value.getComment_count());
                if (value.getCreated_at() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCreated_at());
                }
            }
        };
        this.__updateAdapterOfYoutubeModel = new EntityDeletionOrUpdateAdapter<YoutubeModel>(db) {
            public String createQuery() {
                // OR ABORT makes a constraint violation fail this statement, and its exception
                // leaves the calling transaction unmarked, so it rolls back.
                return "UPDATE OR ABORT `ytFeeds` SET `id` = ?,`uuid` = ?,`user` = ?,`avatar` = ?,`channel_title` = ?,`message` = ?,`embeddable` = ?,`video_id` = ?,`medias` = ?,`views_count` = ?,`like_count` = ?,`comment_count` = ?,`created_at` = ? WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, YoutubeModel value) {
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
                if (value.getChannel_title() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getChannel_title());
                }
                if (value.getMessage() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMessage());
                }
                if (value.getEmbeddable() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getEmbeddable());
                }
                if (value.getVideo_id() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getVideo_id());
                }
                if (value.getMedias() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getMedias());
                }
                stmt.bindLong(10, value.getViews_count());
                stmt.bindLong(11, value.getLike_count());
                stmt.bindLong(12, value.getComment_count());
                if (value.getCreated_at() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCreated_at());
                }
                // Index 14 fills the WHERE clause with the same id as index 1, so a model whose id
                // has no row updates nothing and raises no error.
                stmt.bindLong(14, value.getId());
            }
        };
        this.__preparedStmtOfRemoveFeedsData = new SharedSQLiteStatement(db) {
            public String createQuery() {
                // No WHERE clause, so every cached feed row is removed.
                String _query = "DELETE FROM ytFeeds";
                return _query;
            }
        };
    }

    // Inserts or replaces a single model inside its own transaction.
    public void setFeedsData(YoutubeModel mediaTwitterModel) {
        this.db.beginTransaction();
        try {
            this.__insertionAdapterOfYoutubeModel.insert(mediaTwitterModel);
            // Reached only if the insert did not throw; endTransaction in finally commits when
            // this was called and rolls back otherwise.
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    public void updateFeedsData(YoutubeModel mediaTwitterModel) {
        this.db.beginTransaction();
        try {
            // handle runs the update for this model; the count of changed rows it returns is not
            // used.
            this.__updateAdapterOfYoutubeModel.handle(mediaTwitterModel);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    public void removeFeedsData() {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back to the shared holder even when the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfRemoveFeedsData.acquire();
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.__preparedStmtOfRemoveFeedsData.release(_stmt);
        }
    }

    public List<YoutubeModel> getFeedsData() {
        String _sql = "select * from ytFeeds";
        // Zero bind arguments, since the query has no placeholders.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Runs on the calling thread; RoomEntity builds the database with main-thread queries
        // allowed, so this can be called from UI code.
        Cursor _cursor = this.db.query(_statement);
        try {
            // Each column index is looked up once by name before the loop, and
            // getColumnIndexOrThrow throws if the table lacks that column.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
            int _cursorIndexOfUser = _cursor.getColumnIndexOrThrow("user");
            int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
            int _cursorIndexOfChannelTitle = _cursor.getColumnIndexOrThrow("channel_title");
            int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            int _cursorIndexOfEmbeddable = _cursor.getColumnIndexOrThrow("embeddable");
            int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("video_id");
            int _cursorIndexOfMedias = _cursor.getColumnIndexOrThrow("medias");
            int _cursorIndexOfViewsCount = _cursor.getColumnIndexOrThrow("views_count");
            int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("like_count");
            int _cursorIndexOfCommentCount = _cursor.getColumnIndexOrThrow("comment_count");
            int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            // The row count sets the initial capacity; an empty table gives an empty list, never
            // null.
            List<YoutubeModel> _result = new ArrayList<YoutubeModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                YoutubeModel _item = new YoutubeModel();
                // The id and the three counts are read with getInt, so they come back as int
                // values.
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                // getString returns null for a NULL column, which matches the bindNull used when
                // writing.
                _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
                _item.setUser(_cursor.getString(_cursorIndexOfUser));
                _item.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
                _item.setChannel_title(_cursor.getString(_cursorIndexOfChannelTitle));
                _item.setMessage(_cursor.getString(_cursorIndexOfMessage));
                _item.setEmbeddable(_cursor.getString(_cursorIndexOfEmbeddable));
                _item.setVideo_id(_cursor.getString(_cursorIndexOfVideoId));
                _item.setMedias(_cursor.getString(_cursorIndexOfMedias));
                _item.setViews_count(_cursor.getInt(_cursorIndexOfViewsCount));
                _item.setLike_count(_cursor.getInt(_cursorIndexOfLikeCount));
                _item.setComment_count(_cursor.getInt(_cursorIndexOfCommentCount));
                _item.setCreated_at(_cursor.getString(_cursorIndexOfCreatedAt));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query object happen in finally, so both occur
            // even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
