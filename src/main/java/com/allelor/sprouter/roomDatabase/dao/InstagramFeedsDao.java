/*
 * Room access to the instaFeeds table of InstagramModel rows. Unlike FbFeedsDao, updateFeedsData
 * uses REPLACE, so an update that hits a constraint conflict replaces the clashing row instead of
 * aborting.
 */
package com.allelor.sprouter.roomDatabase.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.allelor.sprouter.view.feeds.instagram.model.InstagramModel;

import java.util.List;

@Dao
public interface InstagramFeedsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void setFeedsData(InstagramModel feedsData);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateFeedsData(InstagramModel feedsData);

    @Query("DELETE FROM instaFeeds")
    void removeFeedsData();

    @Query("SELECT * FROM instaFeeds")
    List<InstagramModel> getFeedsData();
}
