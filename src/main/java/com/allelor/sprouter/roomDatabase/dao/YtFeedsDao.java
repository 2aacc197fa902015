package com.allelor.sprouter.roomDatabase.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.allelor.sprouter.view.feeds.youtube.model.YoutubeModel;

import java.util.List;

@Dao
public interface YtFeedsDao {

    /**
     * REPLACE removes any row with the same primary key and inserts this one, so repeated saves
     * overwrite instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void setFeedsData(YoutubeModel feedsData);

    /**
     * Rows are matched by primary key. A model with no stored row changes nothing.
     */
    @Update
    void updateFeedsData(YoutubeModel feedsData);

    @Query("DELETE FROM ytFeeds")
    void removeFeedsData();

    @Query("select * from ytFeeds")
    List<YoutubeModel> getFeedsData();
}
