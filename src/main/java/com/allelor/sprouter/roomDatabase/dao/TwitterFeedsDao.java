package com.allelor.sprouter.roomDatabase.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.allelor.sprouter.view.feeds.twitter.model.TwitterModel;

import java.util.List;

@Dao
public interface TwitterFeedsDao {

    /**
     * REPLACE removes any row with the same primary key and inserts this one, so repeated saves
     * overwrite instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void setFeedsData(TwitterModel feedsData);

    /**
     * Rows are matched by primary key. A model with no stored row changes nothing.
     */
    @Update
    void updateFeedsData(TwitterModel feedsData);

    @Query("DELETE FROM twitterFeeds")
    void removeFeedsData();

    @Query("select * from twitterFeeds")
    List<TwitterModel> getFeedsData();
}
