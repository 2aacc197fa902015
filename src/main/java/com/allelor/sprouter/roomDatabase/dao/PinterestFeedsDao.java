package com.allelor.sprouter.roomDatabase.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.allelor.sprouter.view.feeds.pinterest.model.pinterestModel;

import java.util.List;

@Dao
public interface PinterestFeedsDao {

    /**
     * REPLACE removes any row with the same primary key and inserts this one, so repeated saves
     * overwrite instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void setFeedsData(pinterestModel feedsData);

    /**
     * Rows are matched by primary key. A model with no stored row changes nothing.
     */
    @Update
    void updateFeedsData(pinterestModel feedsData);

    @Query("DELETE FROM pinterestFeeds")
    void removeFeedsData();

    @Query("select * from pinterestFeeds")
    List<pinterestModel> getFeedsData();
}
