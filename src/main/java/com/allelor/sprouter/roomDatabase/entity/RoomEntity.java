/*
 * Defines the app's Room database: one abstract accessor per DAO, plus a single shared instance
 * created on first use. getDatabase builds that instance once under a class lock and registers the
 * version 1 to 2 migration. It also allows queries on the main thread, so DAO reads such as
 * getFeedsData may run synchronously from UI code.
 */
package com.allelor.sprouter.roomDatabase.entity;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.allelor.sprouter.roomDatabase.dao.FbFeedsDao;
import com.allelor.sprouter.roomDatabase.dao.InstagramFeedsDao;
import com.allelor.sprouter.roomDatabase.dao.PinterestFeedsDao;
import com.allelor.sprouter.roomDatabase.dao.PostHistoryDao;
import com.allelor.sprouter.roomDatabase.dao.RecentSearchedUserDao;
import com.allelor.sprouter.roomDatabase.dao.TwitterFeedsDao;
import com.allelor.sprouter.roomDatabase.dao.UserHolderDao;
import com.allelor.sprouter.roomDatabase.dao.YtFeedsDao;

public abstract class RoomEntity extends RoomDatabase {

    public abstract InstagramFeedsDao instagramFeedsDao();

    public abstract TwitterFeedsDao twitterFeedsDao();

    public abstract FbFeedsDao fbFeedsDao();

    public abstract YtFeedsDao youtubeFeedsDao();

    public abstract UserHolderDao userHolderDao();

    public abstract RecentSearchedUserDao recentSearchedUserDao();

    public abstract PostHistoryDao postHistoryDao();

    public abstract PinterestFeedsDao pinterestFeedsDao();

    /**
     * volatile makes the instance assigned inside the lock visible to threads that read it without
     * taking the lock.
     */
    public static volatile RoomEntity roomEntity;

    // Schema 1 -> 2 needs no changes
    static Migration migration = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };

    public static RoomEntity getDatabase(final Context context) {
        if (roomEntity == null) {
            synchronized (RoomEntity.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each building a database.
                if (roomEntity == null) {
                    // Using the application context keeps the shared instance from holding a
                    // reference to the caller's shorter-lived context.
                    roomEntity = Room.databaseBuilder(context.getApplicationContext(), RoomEntity.class, "SprouterRoom").allowMainThreadQueries().addMigrations(migration).build();
                }
            }
        }

        return roomEntity;
    }
}
